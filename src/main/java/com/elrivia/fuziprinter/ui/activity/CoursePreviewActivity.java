/*
 * Shows a course resource as an image banner with its file name and print count, and on the print
 * button gets a printable file and opens PrintPreviewActivity. onCreate binds the views, sets up
 * the top bar, then reads the intent extras and posts a preview request; successCoursePreview
 * fills bannerStrs and the banner. When fromType is 0, a print click uses fileUrl and isPicFile,
 * which getFileType sets after the detail callback. An image opens at once; otherwise the file is
 * downloaded. For any other fromType, a click requests file info, and successCoursePreviewFile
 * reuses a cached copy under Constant.PATH_LIB_PATH or downloads one. goPrintPreviewActivity then
 * turns the local PDF into a page list on a background thread and launches the print preview. The
 * fields name, fileUrl, resCatId and bmp are shared across these steps. name must be set before
 * downloadFile or goPrintPreviewActivity runs, because both build the local path as
 * Constant.PATH_LIB_PATH + name.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.Banner;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.CoursePreviewBody;
import com.elrivia.fuziprinter.apiBody.CoursePreviewFileBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.CoursePreviewBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CoursePreviewEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.CoursePreviewFileDownEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailPreviewBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCoursePreviewPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCoursePreviewPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPreviewPrensenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPreviewPrensenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostCoursePreviewResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailPreviewResultView;
import com.elrivia.fuziprinter.manager.XUtilsManager;
import com.elrivia.fuziprinter.ui.adapter.ImageTitleNumAdapter;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.FileUtil;
import com.elrivia.fuziprinter.utils.PdfToBitmap;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter result views, so the two presenters built in initData deliver their
 * success and error callbacks straight into this activity.
 */
public class CoursePreviewActivity extends BaseActivity implements IActivity, PostCoursePreviewResultView ,PostSubjectDetailPreviewResultView{
    @BindView(R.id.course_preview_top_bar)
    QMUITopBarLayout mTopBar;//头部
    @BindView(R.id.course_preview_banner)
    Banner mbanner;
    @BindView(R.id.course_preview_file_name)
    TextView fileNameTv;
    @BindView(R.id.course_preview_print_count_tv)
    TextView printCountTv;
    private PostCoursePreviewPresenter presenter;
    private PostSubjectDetailPreviewPrensenter SubjectPrensenter;
    /**
     * Set only by getFileType when the file URL's extension is an image. When fromType is 0, it
     * decides whether a print click opens the preview directly or downloads and converts a PDF
     * first.
     */
    private boolean isPicFile =false;//是否图片格式文件
    /**
     * Holds the page list from PdfToBitmap, which is passed to PrintPreviewActivity as a
     * Serializable extra; getFileType also appends the image URL to it.
     */
    private List<String> bmp;
    /**
     * name is the last path segment of the file and forms the local path Constant.PATH_LIB_PATH +
     * name. fileUrl is the full remote address with ApiUrl.BASE_PIC_URL in front.
     */
    private String fileName,name,fileUrl,fileType;
    /**
     * resCatId defaults to 1 when the extra is absent, and -99 is replaced by the server's
     * funcModule. pageTopicResourceId defaults to -1 and is sent in whichever body field fromType
     * selects.
     */
    private int resCatId,pageTopicResourceId;
    private int fromType = -1;
    /**
     * Only ever appended to, so each success callback adds its paths after any already present
     * before a new adapter is set.
     */
    private List<String> bannerStrs = new ArrayList<>();

    private RxPermissions permissions;// 用于权限申请

    @Override
    public int layoutId() {
        return R.layout.activity_course_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Views must be bound before initView touches mTopBar and before initData writes
        // fileNameTv, which is why the three init calls follow in this order.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        permissions = new RxPermissions(this);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView view = mTopBar.setTitle("预览");
        view.setTextColor(ContextCompat.getColor(this,R.color.black));
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());//返回按钮
        mbanner.isAutoLoop(false);//关闭自动轮播
    }

    @Override
    public void initData() {
        resCatId = getIntent().getIntExtra("resCatId",1);
        // fromType picks the request field: 2 sends menuResourceId, 3 sends resourceId (id in the
        // file body), and any other value sends pageTopicResourceId. A value of 0 also chooses the
        // local print path in onClick.
        fromType = getIntent().getIntExtra("fromType", -1);
        fileName = getIntent().getStringExtra("fileName");
        pageTopicResourceId = getIntent().getIntExtra("pageTopicResourceId", -1);
        fileNameTv.setText(fileName);//显示文件名
        presenter = new PostCoursePreviewPresenterImpl(this, fromType);
        SubjectPrensenter = new PostSubjectDetailPreviewPrensenterImpl(this);
        // The loading dialog stays up until a callback cancels it; every preview callback path
        // calls cancelDialogForLoading.
        UIHelper.showDialogForLoading(this, "加载中...");
        CoursePreviewBody previewBody = new CoursePreviewBody();
        // Example: fromType 2 with an id of 57 sends setMenuResourceId(57), while fromType -1 with
        // the same id sends setPageTopicResourceId(57).
        if (fromType==2){
            previewBody.setMenuResourceId(pageTopicResourceId);
        }else if (fromType==3){
            previewBody.setResourceId(pageTopicResourceId);
        }else{
            previewBody.setPageTopicResourceId(pageTopicResourceId);
        }
        presenter.PostCoursePreview(previewBody);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.course_preview_print_btn})
    public void onClick(View view) {
        if(view.getId() == R.id.course_preview_print_btn){//打印按钮点击事件
            // When fromType is 0, no new request is made and the click relies on data already
            // loaded into bannerStrs and fileUrl.
            if (fromType==0){
                // An empty bannerStrs means no preview data has arrived yet, so the user is only
                // told to retry.
                if (null != bannerStrs && bannerStrs.size() > 0) {
                    if (isPicFile) {//是图片的话可以直接跳转至打印预览页面
                        // Images skip download and conversion: type 2 marks an image, fileAddress
                        // is the remote URL, and resCatId is fixed at 9.
                        Intent intent = new Intent(mActivity, PrintPreviewActivity.class);
                        intent.putExtra("userFileType", 1);
                        intent.putExtra("resCatName", "扩展资料");//标题
                        intent.putExtra("resCatId", 9);//模块ID
                        intent.putExtra("type", 2);//文件类型 1：PDF 2：图片格式
                        intent.putExtra("fileAddress", fileUrl);//文件地址
                        intent.putExtra("fileType", 0);
                        intent.putExtra("isCollect", false);//是否收藏
                        startActivity(intent);
                    }else{
                        //下载文件，解析PDF后，跳转至打印预览
                        downloadFile(fileUrl);
                    }
                }else{
                    ToastUtils.showShort("暂未获取到数据,请稍后重试");
                }
            }else{
                // The dialog shown here is cancelled by a file callback, by the download
                // callbacks, or by goPrintPreviewActivity.
                UIHelper.showDialogForLoading(this, "加载中...");
                CoursePreviewFileBody body = new CoursePreviewFileBody();
                if (fromType==2){
                    body.setMenuResourceId(pageTopicResourceId);
                }else if (fromType==3){
                    body.setId(pageTopicResourceId);
                }else{
                    body.setPageTopicResourceId(pageTopicResourceId);
                }
                presenter.PostCoursePreviewFile(body);
            }
        }
    }

    @Override
    public void errorCoursePreview(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    //预览接口
    @Override
    public void successCoursePreview(CoursePreviewEntity coursePreviewEntity) {
        UIHelper.cancelDialogForLoading();
        // A null or empty list only shows a toast. Otherwise each bean's filePath is appended and
        // the banner gets a new adapter over the whole list.
        if (coursePreviewEntity.getData() != null && coursePreviewEntity.getData().size() > 0) {
            for (CoursePreviewBean bean : coursePreviewEntity.getData()) {
                bannerStrs.add(bean.getFilePath());
            }
            mbanner.setAdapter(new ImageTitleNumAdapter(bannerStrs));
        } else {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
        }
    }

    @Override
    public void errorCoursePreviewFile(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    //文件打印接口
    @Override
    public void successCoursePreviewFile(CoursePreviewFileDownEntity fileDownEntity) {
        // The loading dialog stays open on the success branches below, because
        // goPrintPreviewActivity or the download callbacks close it later.
        if (fileDownEntity.getData() != null) {
            // -99 means the module is unknown at launch, so the server's funcModule replaces it;
            // this value later picks the title in goPrintPreviewActivity.
            if (resCatId==-99){
                resCatId = fileDownEntity.getData().getFuncModule();
            }
            if (!TextUtils.isEmpty(fileDownEntity.getData().getFilePath())) {
                // Keeps only the last path segment; for example, "/res/a/b.pdf" gives "b.pdf".
                // With no slash, lastIndexOf returns -1 and the whole path is kept.
                name = fileDownEntity.getData().getFilePath().substring(fileDownEntity.getData().getFilePath().lastIndexOf("/") + 1);
                // A file already at Constant.PATH_LIB_PATH + name is converted without downloading
                // again.
                if (!FileUtil.isFileMissing(Constant.PATH_LIB_PATH + name)) {
                    Log.e(TAG, "文件存在直接去打开");
                    goPrintPreviewActivity();
                } else {
                    Log.e(TAG, "文件不存在，去下载:" + name);
                    // The server returns a relative path, so BASE_PIC_URL is prepended for the
                    // download, and the file is saved under the local name derived above.
                    downloadFile(ApiUrl.BASE_PIC_URL + fileDownEntity.getData().getFilePath());
                }
            } else {
                UIHelper.cancelDialogForLoading();
                ToastUtils.showShort("文件地址不存在，请联系我们");
            }
        } else {
            UIHelper.cancelDialogForLoading();
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
        }
    }

    //下载文件
    public void downloadFile(String urlStr) {
        // RxPermissions emits a single boolean for the request, which is true only when both
        // storage permissions are granted.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(granted -> {
                    if (granted) {
                        File file = new File(Constant.PATH_LIB_PATH);
                        // The target directory is created first so the download can write
                        // Constant.PATH_LIB_PATH + name.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The callbacks ignore the request code they get back. The file is saved
                        // to Constant.PATH_LIB_PATH + name, so name must already be set.
                        XUtilsManager.getInstance().getDownLoad(200, new XUtilsManager.HttpCallBack() {
                            @Override
                            public void onStartDownload(int i, String url) {
                            }

                            @Override
                            public void onSchedule(int i, int progress, String url) {
                                Log.d(TAG, "文件下载进度：" + progress);
                            }

                            @Override
                            public void onEndDownload(int i, String url) {
                            }

                            @Override
                            public void onResponse(int i, String result) {
                                Log.e(TAG, "文件下载完成：" + result);
                                // A completed download goes straight to PDF conversion on a
                                // background thread, which then launches the print preview.
                                goPrintPreviewActivity();
                            }

                            @Override
                            public void onFailure(int i, String url, String reason) {
                                // On failure the dialog is cancelled and no conversion runs.
                                Log.e(TAG, "文件地址访问失败：" + url);
                                ToastUtils.showShort("文件地址有误");
                                UIHelper.cancelDialogForLoading();
                            }

                            @Override
                            public void onFinshed() {
                                UIHelper.cancelDialogForLoading();
                            }
                        }, Constant.PATH_LIB_PATH + name, urlStr, "");
                    } else {
                        showToast("请同意权限申请");
                    }
                });
    }

    private void goPrintPreviewActivity() {
        // Conversion runs off the main thread. A null or empty page list, or an IOException, ends
        // in a "file processing failed" toast instead of navigation.
        ThreadUtil.runOnBackThread(() -> {
            try {
                //解析PDF
                bmp = PdfToBitmap.pdfToBmp_new(Constant.PATH_LIB_PATH+name);
                UIHelper.cancelDialogForLoading();
                if (null != bmp && bmp.size() > 0) {
                    String resCatName = "未知";
                    // resCatId values 1 to 8 map to module titles; any other value, including a
                    // funcModule outside that range, keeps "未知".
                    switch (resCatId) {
                        case 1:
                            resCatName = "首页学习拓展";
                            break;
                        case 2:
                            resCatName = "教辅试卷";
                            break;
                        case 3:
                            resCatName = "口算练习";
                            break;
                        case 4:
                            resCatName = "默写单词";
                            break;
                        case 5:
                            resCatName = "默写汉字";
                            break;
                        case 6:
                            resCatName = "字帖练习";
                            break;
                        case 7:
                            resCatName = "精品资料";
                            break;
                        case 8:
                            resCatName = "涂鸦乐园";
                            break;
                    }
                    Intent intent = new Intent(mActivity, PrintPreviewActivity.class);
                    intent.putExtra("userFileType", 1);
                    intent.putExtra("resCatName", resCatName);
                    intent.putExtra("resCatId", resCatId);
                    intent.putExtra("type", 1);//1:PDF 2：图片格式
                    intent.putExtra("fileAddress", Constant.PATH_LIB_PATH+name);
                    // The cast makes the extra depend on the list returned by pdfToBmp_new being
                    // Serializable at runtime; otherwise a ClassCastException is thrown.
                    intent.putExtra("bmpList", (Serializable) bmp);
                    intent.putExtra("fileType", 0);
                    intent.putExtra("isCollect", false);//是否收藏
                    startActivity(intent);

                } else {
                    ToastUtils.showShort("文件处理失败");
                }
            }catch (IOException e) {
                UIHelper.cancelDialogForLoading();
                ToastUtils.showShort("文件处理失败");
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before super.onDestroy.
        presenter.onDestory();
        SubjectPrensenter.onDestroy();
        super.onDestroy();
    }

    //详情预览接口
    @Override
    public void errorPostSubjectDetailPreview(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void successPostSubjectDetailPreview(BaseBean<SubjectDetailPreviewBean> bean) {
        UIHelper.cancelDialogForLoading();
        // A null obj leaves all views unchanged. The dialog has already been cancelled, so nothing
        // further signals the user.
        if (bean.getObj()!=null){
            //前面添加默认地址
            fileUrl = ApiUrl.BASE_PIC_URL +bean.getObj().getFilePath();
            //显示文件名称
            fileNameTv.setText(bean.getObj().getFileName());
            // The count is shown by concatenating it onto an empty string.
            printCountTv.setText(""+bean.getObj().getPrintCount());
            // The lib entries' paths are appended to bannerStrs, so the banner shows them after
            // any preview images already loaded.
            for (SubjectDetailPreviewBean.LibsBean bb : bean.getObj().getLibs()) {
                bannerStrs.add(bb.getFilePath());
            }
            //初始化轮播图组件
            mbanner.setAdapter(new ImageTitleNumAdapter(bannerStrs));
            //判断文件的类型
            getFileType();
        }
    }

    //判断文件类型
    private void getFileType(){
        // An empty fileUrl leaves isPicFile false and name unchanged.
        if (TextUtils.isEmpty(fileUrl)){
            return;
        }
        //判断是否是图片格式
        try {
            // Takes the extension from the last dot; for example, ".../p.png" gives ".png", which
            // sets isPicFile. A URL with no dot calls substring(-1), which throws and is caught,
            // so it falls through to the PDF branch.
            fileType = fileUrl.substring(fileUrl.lastIndexOf("."));
            // The test is a case-sensitive substring match on the extension, so ".PNG" is treated
            // as a PDF.
            if (fileType.contains("jpg") || fileType.contains("jpeg") || fileType.contains("png")){
                isPicFile =true;
                bmp.add(fileUrl);
                return;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        //pdf
        name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }
}
