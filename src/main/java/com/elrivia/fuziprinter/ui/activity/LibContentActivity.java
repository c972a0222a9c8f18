/*
 * Shows one knowledge-library entry. Its remote file is cached under Constant.PATH_LIB_PATH, named
 * by the last segment of its URL. A type 1 entry is drawn into a single ImageView with Glide; any
 * other type is turned into a list of page images by PdfToBitmap and shown in a RecyclerView.
 * initView reads the Intent extras, then either shows the cached copy when FileUtil.isFileMissing
 * reports it present, or calls downloadFile, whose success callback runs the same display step.
 * The fields name, type and bmp are shared by these steps and by the print button, which hands the
 * cached path (plus the page list for non-image entries) to PrintPreviewActivity. Collect results
 * update is_collection, which is returned to the caller as the activity result when leaving by the
 * top-bar arrow or the back key.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.tencent.smtt.sdk.TbsReaderView;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.LibPreviewAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.AddCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CancelCollectBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCancelCollectResultView;
import com.elrivia.fuziprinter.manager.XUtilsManager;
import com.elrivia.fuziprinter.ui.view.RoundProgress;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.FileUtil;
import com.elrivia.fuziprinter.utils.PdfToBitmap;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 知识库内容详情页
 */
public class LibContentActivity extends BaseActivity implements View.OnClickListener, PostAddCollectResultView, PostCancelCollectResultView {
    private static final int NEXT = 65537;
    private static final int STOP = 65536;
    private static String TAG = LibContentActivity.class.getSimpleName();

    private QMUITopBarLayout mTopBar;
    private RelativeLayout mRlFilePrevice;
    private TbsReaderView tbsReaderView;
    private PostAddCollectResultPresenter postAddCollectResultPresenter;     //添加收藏网络请求类
    private PostCancelCollectResultPresenter postCancelCollectResultPresenter;        //取消收藏网络请求类

    /**
     * Remote address from the "file" extra; the text after its last slash becomes name, the local
     * cache file name.
     */
    private String fileUrl;
    private int fileId;
    private String imgUrl;
    private int file_id;
    /**
     * Holds 1 when collected and 0 otherwise; the collect button only sends a request while it is
     * 0, and the value is handed back to the caller on exit.
     */
    private int is_collection;                   //判断是否被收藏
    /**
     * A value of 1 means an image entry shown in mIvLibContent; any other value, including the
     * default 0 when the extra is absent, takes the page-list path.
     */
    private int type;
    /**
     * Cache file name, e.g. a URL ending in /docs/a.pdf gives "a.pdf" and the local path
     * Constant.PATH_LIB_PATH + "a.pdf"; it stays null when the URL is empty.
     */
    private String name;
    /**
     * Page list produced by PdfToBitmap on a background thread in openFile; it is null until a
     * conversion succeeds, and printing a non-image entry does nothing while it is null or empty.
     */
    private List<String> bmp;
    /**
     * Created only on the non-image path, before any file is read, so that openFile's UI-thread
     * step can call refreshAdapter on it.
     */
    private LibPreviewAdapter adapter;

    private ImageView mIvLibContent;
    private QMUIRoundRelativeLayout mRlLibContentCollect;
    private QMUIRoundRelativeLayout mRlLibContentPrint;
    /**
     * Download progress ring, made visible when a download starts and hidden again in onResponse.
     */
    private RoundProgress mRoundProgress;
    private ImageView mIvCollect;                   //知识库详情收藏（收藏/取消收藏）
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_content);
        initView();
    }

    private void initView() {
        // Every int extra defaults to 0 when missing, so a caller that omits "type" or
        // "is_collection" gets the page-list path and the not-collected icon.
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        fileUrl = getIntent().getStringExtra("file");
        fileId = getIntent().getIntExtra("id", 0);
        imgUrl = getIntent().getStringExtra("img_url");
        file_id = getIntent().getIntExtra("file_id", 0);                 //知识库详情类收藏用的id
        is_collection = getIntent().getIntExtra("is_collection", 0);              //知识库详情类型判断是否被收藏

        /**
         * 顶部bar
         */
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView qqFaceView = mTopBar.setTitle(title);
        qqFaceView.setTextColor(ContextCompat.getColor(this, R.color.black));
        qqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the current collection state with result code 1, as onKeyDown
                        // does, so the caller sees the same result whichever way the user leaves.
                        Intent intent = new Intent();
                        intent.putExtra("is_collection", is_collection);
                        setResult(1, intent);
                        finish();
                    }
                });

        /**
         * 网络请求
         */
        postAddCollectResultPresenter = new PostAddCollectResultPresenterImpl(this);
        postCancelCollectResultPresenter = new PostCancelCollectResultPresenterImpl(this);

        mIvLibContent = findViewById(R.id.iv_lib_content);
        mRlLibContentCollect = findViewById(R.id.rl_lib_content_collect);
        mRlLibContentCollect.setOnClickListener(this);
        mRlLibContentPrint = findViewById(R.id.rl_lib_content_print);
        mRlLibContentPrint.setOnClickListener(this);
        mRoundProgress = findViewById(R.id.roundProgress);
        mRoundProgress.setOnClickListener(this);

        mIvCollect = findViewById(R.id.iv_collect);
        recyclerView = findViewById(R.id.recycle);       //通过List列表显示

        // 根据收藏状态显示收藏图标
        Log.e(TAG, "知识库文件收藏状态：" + is_collection);
        // Picks the starting icon from the passed-in state; the collect callbacks later swap the
        // same two images.
        if (is_collection == 1) {
            mIvCollect.setBackgroundResource(R.mipmap.webview_printer_collection_yellow);
        } else {
            mIvCollect.setBackgroundResource(R.mipmap.lib_collect);
        }

        if (type == 1) {
            if (!TextUtils.isEmpty(fileUrl)) {
                // If the URL has no slash, lastIndexOf returns -1 and substring(0) keeps the whole
                // URL as the name.
                name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                // A cached copy skips the network and is loaded straight from the local path that
                // downloadFile would have written.
                if (!FileUtil.isFileMissing(Constant.PATH_LIB_PATH + name)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "图片存在直接去打开");
                    mIvLibContent.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(Constant.PATH_LIB_PATH + name)
                            .into(mIvLibContent);
                } else {
                    Log.e(TAG, "图片不存在，去下载:" + name);
                    downloadFile();
                }
            } else {
                showToast("文件地址不存在，请联系我们");
            }
        } else {
            // Vertical list layout, so the converted pages stack top to bottom.
            adapter = new LibPreviewAdapter(this, R.layout.lib_preview_item, 10);
            //创建并设置Adapter
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            Log.e(TAG, "知识库文件下载地址：" + fileUrl);
            if (!TextUtils.isEmpty(fileUrl)) {
                name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                if (!FileUtil.isFileMissing(Constant.PATH_LIB_PATH + name)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "文件存在直接去打开");
                    //转成图片解析显示
                    openFile();
                } else {
                    Log.e(TAG, "文件不存在，去下载:" + name);
                    downloadFile();
                }
            } else {
                showToast("文件地址不存在，请联系我们");
            }
        }
    }

    /**
     * 下载网络文件
     */
    public void downloadFile() {

        // Makes sure the cache directory exists before the download writes Constant.PATH_LIB_PATH
        // + name; the mkdirs result is only logged.
        File file = new File(Constant.PATH_LIB_PATH);
        if (!file.exists()) {
            Log.e(TAG, "知识库文件地址不存在，做处理：");
            boolean mkdirs = file.mkdirs();
            Log.e(TAG, "知识库文件地址不存在，创建文件夹结果：" + mkdirs);
        } else {
            Log.e(TAG, "知识库文件地址存在，做处理：");
        }

        // Saves fileUrl to Constant.PATH_LIB_PATH + name; the callbacks drive the progress ring
        // and, on success, run the same display step that initView uses for a cached file.
        XUtilsManager.getInstance().getDownLoad(200, new XUtilsManager.HttpCallBack() {

            @Override
            public void onStartDownload(int requestId, String url) {
                //开始下载
                ThreadUtil.runOnUIThread(() -> {
                    mRoundProgress.setProgress(10);
                    mRoundProgress.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onSchedule(int requestId, int progress, String url) {
                Log.d(TAG, "知识库文件下载进度：" + progress);
                ThreadUtil.runOnUIThread(() -> mRoundProgress.setProgress(progress));
            }


            @Override
            public void onResponse(int requestId, String result) {
                Log.e(TAG, "知识库文件下载完成：" + result);

                recyclerView.setVisibility(View.VISIBLE);
                mRoundProgress.setVisibility(View.GONE);

                /**
                 * 图片、文件展示
                 */
                if (type == 1) {
                    mIvLibContent.setVisibility(View.VISIBLE);
                    Glide.with(LibContentActivity.this)
                            .load(Constant.PATH_LIB_PATH + name)
                            .into(mIvLibContent);
                } else {
                    /**
                     * 打开文件部分
                     */
                    openFile();
                }
            }

            @Override
            public void onFailure(int requestId, String url, String msg) {
                // A failure only logs and shows a toast; no retry is made.
                Log.e(TAG, "知识库文件地址访问失败：" + url);
                showToast("文件地址有误");
            }

            @Override
            public void onEndDownload(int requestId, String url) {
            }

            @Override
            public void onFinshed() {
            }
        }, Constant.PATH_LIB_PATH + name, fileUrl, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 收藏
             */
            case R.id.rl_lib_content_collect:
                // The request carries type 1 and the entry's collect id plus the stored token; the
                // loading dialog is closed in both add-collect callbacks.
                if (is_collection == 0) {
                    UIHelper.showDialogForLoading(this, "请稍等···");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    map.put("collect_id", file_id);
                    postAddCollectResultPresenter.postAddCollectResule(AppConfig.getToken(), map);
                }
                break;
            /**
             * 打印
             */
            case R.id.rl_lib_content_print:
                /*打印跳转页面*/
                if (TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    showToast("当前用户无打印机");
                } else {
                    // Image entries open the preview with type 2 and just the file path, while
                    // documents use type 1 and also pass the page list.
                    if (type == 1) {
                        if (!TextUtils.isEmpty(fileUrl)) {
                            Intent intent = new Intent(this, PrintPreviewActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("fileAddress", Constant.PATH_LIB_PATH + name);
                            intent.putExtra("fileType", 1);
                            intent.putExtra("isCollect", false);
                            startActivity(intent);
                        }
                    } else {
                        // Needs both a cache name and converted pages, so pressing print before
                        // openFile finishes does nothing.
                        if (!TextUtils.isEmpty(name)) {
                            if (bmp != null && bmp.size() > 0) {
                                Intent intent = new Intent(this, PrintPreviewActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("fileAddress", Constant.PATH_LIB_PATH + name);
                                // The cast relies on the list returned by PdfToBitmap being
                                // Serializable at run time; otherwise it throws
                                // ClassCastException.
                                intent.putExtra("bmpList", (Serializable) bmp);
                                intent.putExtra("fileType", 1);
                                intent.putExtra("isCollect", false);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加收藏
     */
    @Override
    public void errorAddCollect(String errorMsg) {
        // Only closes the dialog and logs; the icon and is_collection keep their previous values.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "知识库收藏失败：" + errorMsg);
    }

    @Override
    public void successAddCollect(BaseBean addCollectBean) {
        UIHelper.cancelDialogForLoading();
        AddCollectBean bean = (AddCollectBean) addCollectBean;
        // Code "1" marks success. Codes -201, -202, -203 and -230 are treated as an expired login:
        // the token is cleared and LoginActivity is opened on top of this screen. Any other code
        // shows the server message if there is one.
        if (bean.getCode().equals("1")) {
            showToast("收藏成功");
            mIvCollect.setBackgroundResource(R.mipmap.webview_printer_collection_yellow);
            is_collection = 1;
        } else if (bean.getCode().equals("-201") || bean.getCode().equals("-202")
                || bean.getCode().equals("-203") || bean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (!TextUtils.isEmpty(bean.getMsg())) {
                String msg = bean.getMsg();
                Log.e(TAG, msg);
                showToast("添加收藏失败:" + msg);
            } else {
                Log.e(TAG, "添加收藏失败");
                showToast("添加收藏失败");
            }
        }
    }

    /**
     * pdf转bitmap显示
     */
    private void openFile() {
        // The loading dialog is shown on the calling thread; conversion runs on a background
        // thread, and the page list reaches the adapter through a UI-thread post.
        UIHelper.showDialogForLoading(this, "处理中···");
        ThreadUtil.runOnBackThread(() -> {
            try {
                // Only the file name is passed, not the full cache path.
                bmp = PdfToBitmap.pdfToBmp(name);
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelDialogForLoading();
                    adapter.refreshAdapter(bmp);
                });
            } catch (IOException e) {
                UIHelper.cancelDialogForLoading();
                showToast("文件处理失败");
                e.printStackTrace();
            }
        });
    }

    /**
     * 初始化文件预览的布局
     */
    private void initFilePreview() {
        // Creates the reader view sized to fill its container; openOtherFile uses tbsReaderView,
        // so this must run first.
        tbsReaderView = new TbsReaderView(this, readerCallback);
        mRlFilePrevice.addView(tbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 打开其他文件
     *
     * @param filePath
     */
    private void openOtherFile(String filePath) {
        // The reader receives the file to show under "filePath" and a scratch directory under
        // "tempPath".
        Bundle params = new Bundle();
        params.putString("filePath", filePath);

        // 创建存放临时文件夹
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator + "腾讯文件TBS");
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            Log.e(TAG, "创建文件：" + mkdirs);
        }
        // 加载插件保存的路径
        params.putString("tempPath",
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "腾讯文件TBS");
        // preOpen is given the extension from getFileType; the file is only opened when it returns
        // true, otherwise the failure is just logged.
        boolean bRet = tbsReaderView.preOpen(getFileType(filePath), false);
        if (bRet) {
            tbsReaderView.openFile(params);
        } else {
            Log.e(TAG, "准备打开文件失败：");
        }
    }

    /**
     * 通过文件路径获取文件格式
     */
    private String getFileType(String path) {
        // Returns the text after the last dot, e.g. "report.pdf" gives "pdf", while "notes" or an
        // empty path gives "".
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return "";
        }
        String str = path.substring(i + 1);
        return str;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reader events arrive here and are ignored.
     */
    TbsReaderView.ReaderCallback readerCallback = (integer, o, o2) -> {
    };

    /**
     * 取消收藏
     */
    @Override
    public void errorCancelCollect(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "知识库取消收藏失败：" + errorMsg);
    }

    @Override
    public void successCancelCollect(BaseBean cancelBean) {
        // Mirrors successAddCollect: code "1" restores the uncollected icon and sets is_collection
        // to 0, the same four codes force a new login, and other codes show the server message.
        UIHelper.cancelDialogForLoading();
        CancelCollectBean bean = (CancelCollectBean) cancelBean;
        if (bean.getCode().equals("1")) {
            showToast("取消收藏成功");
            mIvCollect.setBackgroundResource(R.mipmap.lib_collect);
            is_collection = 0;
        } else if (bean.getCode().equals("-201") || bean.getCode().equals("-202")
                || bean.getCode().equals("-203") || bean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (!TextUtils.isEmpty(bean.getMsg())) {
                String msg = bean.getMsg();
                Log.e(TAG, "取消收藏失败" + msg);
                showToast("取消收藏失败:" + msg);
            } else {
                Log.e(TAG, "取消收藏失败");
                showToast("取消收藏失败");
            }
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is handled; it returns the collection state like
        // the top-bar arrow and consumes the event. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("is_collection", is_collection);
            setResult(1, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
