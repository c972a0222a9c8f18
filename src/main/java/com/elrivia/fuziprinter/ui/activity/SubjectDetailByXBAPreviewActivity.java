/*
 * Shows a swipeable page preview of the file whose URL arrives in the intent, then hands that
 * preview to the print preview screen. A URL whose extension contains jpg, jpeg or png is shown
 * directly. Any other URL is downloaded into Constant.PATH_LIB_PATH once storage permission is
 * granted. A PDF is rendered into a page list by PdfToBitmap, while other types are posted to a
 * conversion endpoint whose returned address goes through downloadFile again. The fields fileUrl,
 * name, bmp and isPicFile carry state across these asynchronous callbacks, and onClick reads them
 * when building the print intent. Each step opens the shared loading dialog, and its callbacks
 * must close it.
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

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.Banner;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.manager.XUtilsManager;
import com.elrivia.fuziprinter.ui.adapter.SubjectDetailByXBAPreviewBannerAdapter;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.PdfToBitmap;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题汇详情-xba格式预览
 */
public class SubjectDetailByXBAPreviewActivity extends BaseActivity implements IActivity {
    @BindView(R.id.subject_detail_bxa_preview_top_bar)//标题栏
            QMUITopBarLayout mTopBar;
    @BindView(R.id.subject_detail_bxa_preview_banner)//预览区域
            Banner mbanner;
    @BindView(R.id.subject_detail_bxa_preview_file_name)//文件名
            TextView fileNameTv;
    @BindView(R.id.subject_detail_bxa_preview_print_count_tv)//已打印次数
            TextView printCountTv;
    private String fileUrl;//文件地址
    private String fileName;//文件名
    /**
     * Holds the pages shown in the banner. For an image file it holds only the remote URL. For a
     * PDF it is replaced by the list PdfToBitmap returns. onClick passes it to print preview.
     */
    private List<String> bmp = new ArrayList<>();
    private String fileType;//文件类型
    private RxPermissions permissions;//权限管理
    private String name;//下载的文件名称
    /**
     * Chooses which set of extras onClick sends. It is set only when initData finds an image
     * extension.
     */
    private boolean isPicFile = false;//是否为图片文件
    private int printCount;//打印次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. initView uses those views, so it must follow the binding.
        ButterKnife.bind(this);
        initView();
        initListener();
        // initData runs last because it needs the fileUrl that initView reads from the intent.
        initData();
    }

    @Override
    public void initView() {
        permissions = new RxPermissions(this);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView titleTv = mTopBar.setTitle("预览");
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //返回上一页
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> {
                    finish();
                });
        //获取传入参数
        if (getIntent() != null) {
            fileUrl = getIntent().getStringExtra("fileUrl");
            fileName = getIntent().getStringExtra("fileName");
            // Falls back to 0 when the caller sends no count.
            printCount = getIntent().getIntExtra("printCount", 0);
        }
        if (!TextUtils.isEmpty(fileName)) {
            fileNameTv.setText(fileName);
        }

        // With looping off, the pages are stepped through by hand and stop at the first and last
        // page.
        mbanner.isAutoLoop(false);//禁止循环
    }

    @Override
    public void initData() {
        //判断是否为图片文件
        if (!TextUtils.isEmpty(fileUrl)) {
            try {
                // Takes everything from the last dot on, so ".../a.png" gives ".png". If the URL
                // has no dot, lastIndexOf returns -1 and substring throws. The catch below then
                // lets the URL fall through to the download path. The contains checks that follow
                // are case-sensitive, so ".JPG" is not treated as an image.
                fileType = fileUrl.substring(fileUrl.lastIndexOf("."));
                if (fileType.contains("jpg") || fileType.contains("jpeg") || fileType.contains("png")) {
                    isPicFile = true;
                    bmp.add(fileUrl);
                    //展示图片
                    if (bmp != null && bmp.size() > 0) {
                        mbanner.setAdapter(new SubjectDetailByXBAPreviewBannerAdapter(bmp));
                    }
                    // Images need no download, so this return skips the download path below.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The last path segment becomes the local file name, for example ".../files/doc.pdf"
            // gives "doc.pdf". It is saved under PATH_LIB_PATH.
            name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            downloadFile();
        }
    }

    public void downloadFile() {
        //打开进度条,已经下载成功或失败的情况,要关闭进度条.否则一直加载
        ThreadUtil.runOnUIThread(() -> UIHelper.showDialogForLoading(mActivity, "处理中..."));
        if (permissions != null) {
            //申请存储读写权限
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        // The value is true only when every requested permission was granted.
                        if (b) {//申请的权限全部允许
                            //下载文件
                            /**创建文件夹*/
                            File file = new File(Constant.PATH_LIB_PATH);
                            // Creates the target folder before the download writes into it.
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            // Downloads fileUrl to PATH_LIB_PATH plus name. onResponse reads from
                            // the same local path.
                            XUtilsManager.getInstance().getDownLoad(200, new XUtilsManager.HttpCallBack() {
                                @Override
                                public void onStartDownload(int code, String filePath) {
                                }

                                @Override
                                public void onSchedule(int code, int schedule, String filePath) {
                                    Log.d(TAG, "文件下载进度：" + schedule);
                                }

                                @Override
                                public void onEndDownload(int code, String filePath) {
                                }

                                @Override
                                public void onResponse(int code, String filePath) {
                                    Log.e(TAG, "文件下载完成：" + filePath);
                                    try {
                                        //根据本地文件类型做出处理(先获取文件类型)
                                        fileType = fileUrl.substring(fileUrl.lastIndexOf("."));
                                        if (fileType.contains("pdf")) {
                                            // Replaces the whole page list with the pages rendered
                                            // from the local copy, not from the remote URL.
                                            bmp = PdfToBitmap.pdfToBmp_new(Constant.PATH_LIB_PATH + name);//注意:是本地文件地址
                                            // A null or empty page list is treated as an encrypted
                                            // document, so the user is asked to decrypt it first.
                                            if (bmp != null && bmp.size() > 0) {
                                                //展示图片(本地)
                                                mbanner.setAdapter(new SubjectDetailByXBAPreviewBannerAdapter(bmp));
                                            } else {//文件被加密
                                                runOnUiThread(() -> ToastUtil.showLongToastCenter(BaseContent.getContext(), "该文件被加密，请用wps等软件解密后打印!"));
                                            }
                                        } else {
                                            //其他文件类型上传转图片
                                            otherFileUpload(filePath);
                                            // This return skips the dialog cancel at the end of
                                            // the method. otherFileUpload shows its own loading
                                            // text, and its callbacks close the dialog.
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // On any processing error the user sees a retry message,
                                        // and the dialog cancel below still runs.
                                        runOnUiThread(() -> showToast("文件处理失败,请稍后重试"));
                                    }
                                    //关闭进度条
                                    ThreadUtil.runOnUIThread(() -> UIHelper.cancelDialogForLoading());
                                }

                                @Override
                                public void onFailure(int code, String filePath, String msg) {
                                    Log.e(TAG, "文件地址访问失败：" + filePath);
                                    // A download failure shows a short toast and closes the
                                    // dialog. onFinshed closes it as well.
                                    ToastUtils.showShort("文件地址有误");
                                    //关闭进度条
                                    UIHelper.cancelDialogForLoading();
                                }

                                @Override
                                public void onFinshed() {
                                    //关闭进度条
                                    UIHelper.cancelDialogForLoading();
                                }
                            }, Constant.PATH_LIB_PATH + name, fileUrl, "");
                        } else {
                            //关闭进度条
                            UIHelper.cancelDialogForLoading();
                            // Storage permission was refused, so nothing is downloaded.
                            showToast("请同意权限申请");
                        }
                    });
        } else {
            //关闭进度条
            UIHelper.cancelDialogForLoading();
            showToast("请同意权限申请");
        }
    }

    /**
     * 其他文件转行为图片
     *
     * @param url
     */
    private void otherFileUpload(String url) {
        // The argument is the path of the downloaded local file. That file is posted to the
        // conversion endpoint together with its parameters.
        ThreadUtil.runOnUIThread(() -> UIHelper.showDialogForLoading(this, "非pdf处理中···"));
        // The endpoint is a fixed path appended to BASE_URL.
        String api = ApiUrl.BASE_URL + "61dc1b1dae74e";
        OkHttpManager.getInstance().postUpdateImageAndParam(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int code, String response) {
                ThreadUtil.runOnUIThread(() -> UIHelper.cancelDialogForLoading());
                // A body that does not parse to an object is reported as a server error.
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject == null) {
                    showToast("服务器异常，文件处理失败");
                    return;
                }
                Log.e(TAG, "文件上传处理接口数据：" + jsonObject.toString());
                // The text check catches replies that parse but carry a server error page message.
                if (jsonObject.toString().contains("Internal Server Error")) {
                    showToast("服务器异常，文件处理失败");
                    return;
                }
                Integer tag = jsonObject.getInteger("code");
                if (tag == null) {
                    showToast("服务器异常，文件上传保存错误");
                    return;
                }
                // On code 200 the "data" field holds the converted file's address. name is reset
                // so the new file is saved under its own last path segment. downloadFile then runs
                // the whole permission, download and processing chain again.
                if (tag == 200) {
                    fileUrl = jsonObject.getString("data");
                    Log.e(TAG, "pdf文件下载地址：" + fileUrl);
                    //下载文件
                    name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                    downloadFile();
                } else {
                    // Any other code shows the server's own msg text on the UI thread.
                    ThreadUtil.runOnUIThread(() -> {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ThreadUtil.runOnUIThread(() -> {
                    Log.e(TAG, "非pdf文件转图片处理失败：" + msg);
                    UIHelper.cancelDialogForLoading();
                    // A message containing "cancel" is treated as a user or lifecycle cancellation
                    // and gets its own toast. Any other failure asks the user to retry.
                    if (msg.toLowerCase().contains("cancel")) {
                        showToast("已经取消文件处理");
                    } else {
                        showToast("文件处理失败,请稍后重试");
                    }
                });
            }
        }, api, url);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_subject_detail_by_xba_preview;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.subject_detail_bxa_preview_print_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.subject_detail_bxa_preview_print_btn) {
            //跳转到预览打印页
            Intent intent = new Intent(mActivity, PrintPreviewActivity.class);
            intent.putExtra("userFileType", 1);
            intent.putExtra("resCatName", "扩展资料");
            intent.putExtra("resCatId", 9);//固定扩展资料
            // Image files pass the remote URL with type 2 and fileType 1. Everything else passes
            // the rendered page list and the local file path with type 1 and fileType 0.
            if (isPicFile) {
                intent.putExtra("type", 2);
                intent.putExtra("fileAddress", fileUrl);//地址
                intent.putExtra("fileType", 1);
            } else {
                intent.putExtra("type", 1);
                // The list is sent as a Serializable extra.
                intent.putExtra("bmpList", (Serializable) bmp);
                intent.putExtra("fileAddress", Constant.PATH_LIB_PATH + name);
                intent.putExtra("fileType", 0);
            }
            intent.putExtra("isCollect", false);
            this.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending OkHttpManager requests, such as the conversion upload, are cancelled before the
        // activity is torn down.
        OkHttpManager.getInstance().cancelAll();
        super.onDestroy();
    }
}
