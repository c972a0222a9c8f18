/*
 * Collects a feedback report (a description of up to 500 characters, a contact string and up to
 * five photos) and submits it with the stored token. The photo strip is backed by arrayList, whose
 * last entry is an add-photo placeholder appended by setAdapter. Tapping that placeholder removes
 * it and opens the gallery, and onActivityResult rebuilds the strip from the picks plus a fresh
 * placeholder. Submitting without photos posts the text at once. With photos, it first uploads
 * them as multipart parts, and successUploadMorePhoto then posts the text with the returned ids
 * joined by commas. The loading dialog opened in onClick is closed by whichever callback ends that
 * chain.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.AddFeedbackPhotoAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UploadMorePhotoBean;
import com.elrivia.fuziprinter.http.retrofit.data.UploadMorePhotoData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostIdeaResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostIdeaResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUploadMorePhotoResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUploadMorePhotoResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostIdeaResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUploadMorePhotoResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.GlideEngine;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for both presenters, so request results come back through errorIdea/successIdea
 * and errorUploadMorePhoto/successUploadMorePhoto.
 */
public class IdeaActivity extends BaseActivity implements View.OnClickListener, PostIdeaResultView, PostUploadMorePhotoResultView {

    private static String TAG = IdeaActivity.class.getSimpleName();
    private QMUITopBarLayout mTopBar;
    private TextView mTvSize;
    private EditText mEtContactContent;
    private RecyclerView mRecycleContactPhoto;
    private QMUIRoundButton mBtnCommit;
    private EditText mEtContactNum;
    /**
     * Backs the photo strip; setAdapter appends a placeholder LocalMedia to it, so a size of 1
     * means no real photo, and onActivityResult replaces the whole list with the picker's result.
     */
    private List<LocalMedia> arrayList = new ArrayList<>();
    private AddFeedbackPhotoAdapter addFeedbackPhotoAdapter;
    /**
     * Request code shared by selectImage and onActivityResult; only results carrying this code are
     * handled.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private RxPermissions rxPermissions;
    private PostUploadMorePhotoResultPresenter postUploadMorePhotoResultPresenter;
    private PostIdeaResultPresenter postIdeaResultPresenter;
    /**
     * content and num are copied from the inputs on submit and read again in
     * successUploadMorePhoto, so they must be set before the photo upload returns.
     */
    private String content;
    private String num;
    private String idList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        initView();
    }

    private void initView() {
        // Bound to this activity and used by the photo click handler to ask for camera and storage
        // permissions before the gallery opens.
        rxPermissions = new RxPermissions(this);
        mTopBar = (QMUITopBarLayout) findViewById(R.id.top_bar);
        //设置TopBar背景色
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView mTitle = mTopBar.setTitle("意见反馈");
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //添加TopBar的 左按钮
        QMUIAlphaImageButton alphaLeftImageButton = mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left);
        alphaLeftImageButton.setOnClickListener(view -> {
            finish();
        });

        //添加TopBar的 右按钮
        Button mRightTextButton = mTopBar.addRightTextButton("反馈记录", R.color.black);
        mRightTextButton.setTextSize(18);
        mRightTextButton.setOnClickListener(view -> {
            startActivity(new Intent(IdeaActivity.this, IdeaRecordActivity.class));
        });

        //图片上传的适配器
        mRecycleContactPhoto = findViewById(R.id.recycle_contact_photo);
        mEtContactContent = findViewById(R.id.et_contact_content);
        mEtContactNum = findViewById(R.id.et_contact_num);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);

        // Both presenters report back to this activity; onDestroy calls onDestory on each to
        // release them.
        postUploadMorePhotoResultPresenter = new PostUploadMorePhotoResultPresenterImpl(this);
        postIdeaResultPresenter = new PostIdeaResultPresenterImpl(this);

        // Needs mRecycleContactPhoto found above, and adds the placeholder to arrayList.
        setAdapter();

        //设置弹出输入法
        mEtContactContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftInputFromWindow(IdeaActivity.this, mEtContactContent);
            }
        }, 500);

        //编辑文字的显示
        mTvSize = findViewById(R.id.tv_size);
        // The watcher writes to mTvSize, so it is registered only after mTvSize has been looked
        // up.
        mEtContactContent.addTextChangedListener(mTextWatcher);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Inputs are trimmed, so whitespace-only text counts as empty and aborts with a
                // toast before any request is made.
                content = mEtContactContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                num = mEtContactNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(this, "联系方式不能为空～", Toast.LENGTH_SHORT).show();
                    return;
                }

                //加了一个加号图片
                if (arrayList.size() == 1) {
                    HashMap<String, String> mapIdea = new HashMap<>();
                    Log.d(TAG, "用户未选择图片上传意见反馈");
                    mapIdea.put("body", content);
                    mapIdea.put("contact", num);
                    postIdeaResultPresenter.postIdeaResule(AppConfig.getToken(), mapIdea);
                } else {//选择了上传的图片
                    Log.d(TAG, "用户选择了图片上传意见反馈");
                    // The placeholder is skipped in the loop so that only real photos are
                    // uploaded. The list itself keeps the placeholder.
                    MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                    multipartBodyBuilder.setType(MultipartBody.FORM);
                    //跳过末尾添加的图片
                    //开始遍历所选择的图片
                    for (LocalMedia media : arrayList.subList(0, arrayList.size() - 1)) {
                        //压缩后的图片路径数据
                        Log.d(TAG, "压缩后图片路径为：" + media.getCompressPath());
                        File file = new File(media.getCompressPath());
                        RequestBody requestAvatar = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        multipartBodyBuilder.addFormDataPart("file[]", file.getName(), requestAvatar);
                    }
                    // Only the parts are handed on; the presenter receives them as a list, not as
                    // a built body.
                    List<MultipartBody.Part> partList = multipartBodyBuilder.build().parts();
                    //上传多张图片
                    postUploadMorePhotoResultPresenter.postUploadMorePhotoResule(AppConfig.getToken(), partList);
                }

                // Shown after either request is dispatched. Every callback path that ends the
                // submission cancels it, while the success path of successUploadMorePhoto leaves
                // it open during the text request.
                UIHelper.showDialogForLoading(this, "上传中···");
                break;
        }
    }

    /**
     * Appends the placeholder to whatever arrayList currently holds and creates a new adapter and
     * layout manager on each call. It runs on create and after each gallery result, so the
     * placeholder is removed before the gallery opens; otherwise a second one would be appended.
     */
    private void setAdapter() {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath("1");
        arrayList.add(localMedia);

        //设置RecyclerView是否有固定大小
        mRecycleContactPhoto.setHasFixedSize(true);

        //关闭条目变化动画
        final RecyclerView.ItemAnimator itemAnimator = mRecycleContactPhoto.getItemAnimator();
        // Change animations are turned off only when the current animator is a SimpleItemAnimator.
        if (itemAnimator instanceof SimpleItemAnimator) {
            final SimpleItemAnimator decoratedAnimator = (SimpleItemAnimator) itemAnimator;
            decoratedAnimator.setSupportsChangeAnimations(false);
        }

        addFeedbackPhotoAdapter = new AddFeedbackPhotoAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Lays the photos out as a single horizontal strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleContactPhoto.setLayoutManager(linearLayoutManager);
        mRecycleContactPhoto.setAdapter(addFeedbackPhotoAdapter);

        //设置 反馈添加图片适配器需要的数据
        addFeedbackPhotoAdapter.setAddFeedbackPhotoList(arrayList);
        // Both branches below change arrayList, and the delete branch hands the list back to the
        // adapter to redraw.
        addFeedbackPhotoAdapter.setOnItemClickListener(new AddFeedbackPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String text) {
                switch (view.getId()) {
                    case R.id.iv_feedback_photo:
                        // Permissions are requested on every tap; the result arrives
                        // asynchronously in the subscriber.
                        rxPermissions.request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        // Only the last entry (the placeholder) opens the gallery,
                                        // and not when the list has 6 entries: 5 photos plus the
                                        // placeholder, matching the picker's limit of 5. For
                                        // example, with 2 photos the list has 3 entries, so
                                        // tapping position 2 proceeds.
                                        if (position == arrayList.size() - 1 && arrayList.size() != 6) {
                                            // Dropping the placeholder means selectionData in
                                            // selectImage passes only real photos to the picker;
                                            // setAdapter appends it again when the result arrives.
                                            arrayList.remove(arrayList.size() - 1);
                                            selectImage();
                                        }
                                    } else {
                                        showToast("请同意权限申请");
                                    }
                                });
                        break;
                    case R.id.iv_delete_feedback_photo:
                        // Removes the tapped photo and hands the list back to the adapter to
                        // redraw the strip.
                        arrayList.remove(position);
                        addFeedbackPhotoAdapter.setAddFeedbackPhotoList(arrayList);
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // A non-empty result replaces arrayList rather than being appended to it. Every
                // branch calls setAdapter, so the placeholder removed before opening the gallery
                // is appended again.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias.size() > 0) {
                    arrayList = localMedias;
                    setAdapter();
                } else if (arrayList.size() > 0) {
                    setAdapter();
                } else {
                    setAdapter();
                }
                break;
        }
    }

    /**
     * Opens the gallery for 1 to 5 JPEG images with the current photos preselected and compression
     * on; the selection returns to onActivityResult under REQUEST_TAKE_PHOTO.
     */
    private void selectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .isPageStrategy(false)// 是否开启分页策略
                .isSingleDirectReturn(true)//PictureConfig.SINGLE模式下是否直接返回
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .maxSelectNum(5)//最大选择数量 int
                .minSelectNum(1)//最小选择数量 int
                .imageSpanCount(4)//每行显示个数 int
                .selectionData(arrayList)
                .queryMimeTypeConditions(PictureMimeType.ofJPEG())//查询指定后缀格式资源
                .hideBottomControls(true)//是否隐藏底部控制栏
                .isCompress(true)//是否压缩
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .synOrAsy(true)//开始同步还是异步，压缩必须配置参数 boolean
                .forResult(REQUEST_TAKE_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Ends the submission: closes the dialog and keeps the inputs as typed, so the user can press
     * submit again.
     */
    @Override
    public void errorIdea(String msg) {
        //网络请求失败后的处理
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "意见反馈提交失败：" + msg);
        Toast.makeText(this, "提交失败，请重试或者联系客服进行处理", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successIdea(BaseBean baseBean) {
        //网络请求成功后的处理
        UIHelper.cancelDialogForLoading();
        // The presenter's result is cast to IdeaBean; code "1" shows a toast and closes this
        // screen.
        IdeaBean ideaBean = (IdeaBean) baseBean;
        //测试数据输出
        Log.d(TAG, "意见反馈提交数据：" + ideaBean.toString());
        if (ideaBean.getCode().equals("1")) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (ideaBean.getCode().equals("-201") || ideaBean.getCode().equals("-202")
                || ideaBean.getCode().equals("-203") || ideaBean.getCode().equals("-230")) {
            // These four codes are handled as an expired login: the stored token is set to empty
            // and LoginActivity is started on top of this screen, which is not finished.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //错误信息
            String msg = ideaBean.getMsg();
            Log.e(TAG, "意见反馈提交失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorUploadMorePhoto(String msg) {
        //网络请求失败后的处理
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "意见反馈提交图片失败：" + msg);
        Toast.makeText(this, "提交失败，请重试或者联系客服进行处理", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successUploadMorePhoto(BaseBean baseBean) {
        //网络请求成功后的处理
        UploadMorePhotoBean uploadMorePhotoBean = (UploadMorePhotoBean) baseBean;
        // On success the dialog stays open, because the text request that follows will close it in
        // its own callback.
        if (uploadMorePhotoBean.getCode().equals("1")) {
            List<UploadMorePhotoData> uploadMorePhotoData = uploadMorePhotoBean.getData();
            Log.e(TAG, "意见反馈图片数据大小：" + uploadMorePhotoData.size());
            String data = null;
            // Ids are joined with commas in the order returned; for example, ids a, b and c give
            // "a,b,c". With an empty list, data stays null and that is what is put under thumb.
            for (int i = 0; i < uploadMorePhotoData.size(); i++) {
                if (i == 0) {
                    data = uploadMorePhotoData.get(i).getId();
                } else {
                    data = data + "," + uploadMorePhotoData.get(i).getId();
                }
            }
            HashMap<String, String> mapIdea = new HashMap<>();
            Log.e(TAG, "上传意见反馈的图片数据：" + data);
            // content and num hold the values captured by the onClick that started this upload.
            mapIdea.put("body", content);
            mapIdea.put("contact", num);
            mapIdea.put("thumb", data);
            postIdeaResultPresenter.postIdeaResule(AppConfig.getToken(), mapIdea);
        } else if (uploadMorePhotoBean.getCode().equals("-201") || uploadMorePhotoBean.getCode().equals("-202")
                || uploadMorePhotoBean.getCode().equals("-203") || uploadMorePhotoBean.getCode().equals("-230")) {
            UIHelper.cancelDialogForLoading();
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            UIHelper.cancelDialogForLoading();
            //错误信息
            String msg = uploadMorePhotoBean.getMsg();
            Log.e(TAG, "意见反馈提交图片失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Caps the description at 500 characters and keeps mTvSize showing the current count.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the changed text so afterTextChanged can check its length.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEtContactContent.getSelectionStart();
            editEnd = mEtContactContent.getSelectionEnd();
            // The counter shows the text length.
            mTvSize.setText(s.length() + "/500");

            // Over the limit, the character just before the cursor through the selection end is
            // removed. For example, typing a 501st character with the cursor at 501 deletes range
            // 500 to 501, leaving 500. setText fires this watcher again, and the cursor is then
            // moved to the end.
            if (temp.length() > 500) {
                s.delete(editStart - 1, editEnd);
                mEtContactContent.setText(s);
                mEtContactContent.setSelection(s.length());
                mTvSize.setText("500/500");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the picker's cache files, closes a loading dialog that may still be open, and
        // releases both presenters before the activity is torn down.
        PictureCacheManager.deleteAllCacheDirRefreshFile(this);
        UIHelper.cancelDialogForLoading();
        postUploadMorePhotoResultPresenter.onDestory();
        postIdeaResultPresenter.onDestory();
        super.onDestroy();
    }
}
