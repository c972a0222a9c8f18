/*
 * Runs an in-app browser on the com.tencent.smtt WebView. It opens the address passed in the
 * "webAddress" extra and lets the user type a new address, step back and forward, resize text,
 * bookmark the current page and capture the visible page as a JPEG for the print preview screen.
 * The title callback stores the page URL and title in webViewUrl and addWebName. The bookmark
 * dialog pre-fills from those two fields, and its confirm button sends them to the add-collect
 * presenter. That presenter reports back through successAddCollect, which closes the dialog and
 * restores the window alpha. EventBus is registered in onCreate and torn down in onDestroy along
 * with the WebView.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.event.CollectListDataBeanEvent;
import com.elrivia.fuziprinter.event.NoticWebCollectEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.AddCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.data.CollectListData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCancelCollectResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.EditTextUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrinterWebViewActivity extends BaseActivity implements View.OnClickListener, PostAddCollectResultView, PostCancelCollectResultView {
    private static String TAG = PrinterWebViewActivity.class.getSimpleName();

    private RelativeLayout mRlWebViewOperation;
    private WebView webView;
    private ProgressBar mProgressBar;
    private WebSettings webSetting;

    private EditText mEtWebviewPrinterSearch;
    private Button mBtnWebPrinter;
    private ImageView mIvWebviewPrinteBack;
    private ImageView mIvWebviewPrinterSearch;
    private ImageView mIvWebviewPrinteCollect;
    private ImageView mIvWebViewBackUp;
    private ImageView mIvWebViewGoForWard;
    private ImageView mIvWebViewTextBig;
    private ImageView mIvWebViewTextSmall;
    /**
     * Start address read from the launching Intent; initWeb loads it once, right after the WebView
     * is configured.
     */
    private String webAddress;

    private PostAddCollectResultPresenter postAddCollectResultPresenter;
    /**
     * URL of the current page, set by onReceivedTitle and overwritten by the bookmark dialog's
     * confirm button, so reopening the dialog shows what was last typed.
     */
    private String webViewUrl;
    private AlertDialog alertDialog = null;
    /**
     * Page title from onReceivedTitle, used as the default bookmark name; shares its lifecycle
     * with webViewUrl.
     */
    private String addWebName;
    private PostCancelCollectResultPresenter postCancelCollectResultPresenter;

    private final int disable = 120;
    private final int enable = 255;
    /**
     * Filled from the sticky CollectListDataBeanEvent delivered to collectListData.
     */
    private List<CollectListData> collectListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_webview);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be read before initView, because initWeb, which initView calls, loads this address
        // immediately.
        webAddress = getIntent().getStringExtra("webAddress");
        initView();
    }

    private void initView() {
        // The WebView is looked up before initWeb, since initWeb reads its settings and starts the
        // first load.
        webView = (WebView) findViewById(R.id.webView);
        initWeb();

        mIvWebviewPrinteBack = (ImageView) findViewById(R.id.iv_webview_printe_back);
        mBtnWebPrinter = (Button) findViewById(R.id.btn_web_printer);
        mBtnWebPrinter.setOnClickListener(this);
        mIvWebviewPrinteBack.setOnClickListener(this);

        mEtWebviewPrinterSearch = (EditText) findViewById(R.id.et_webview_printer_search);
        mIvWebviewPrinterSearch = (ImageView) findViewById(R.id.iv_webview_printer_search);
        mIvWebviewPrinterSearch.setOnClickListener(this);


        mIvWebviewPrinteCollect = (ImageView) findViewById(R.id.iv_webview_printe_collect);
        mIvWebviewPrinteCollect.setOnClickListener(this);

        mIvWebViewBackUp = (ImageView) findViewById(R.id.iv_webview_back_up);
        mIvWebViewBackUp.setOnClickListener(this);

        mIvWebViewGoForWard = (ImageView) findViewById(R.id.iv_webview_go_forward);
        mIvWebViewGoForWard.setOnClickListener(this);

        mIvWebViewTextBig = (ImageView) findViewById(R.id.iv_webview_text_big);
        mIvWebViewTextBig.setOnClickListener(this);

        mIvWebViewTextSmall = (ImageView) findViewById(R.id.iv_webview_text_small);
        mIvWebViewTextSmall.setOnClickListener(this);

        mRlWebViewOperation = findViewById(R.id.rl_webview_operation);
        mRlWebViewOperation.setOnClickListener(this);

        mProgressBar = findViewById(R.id.progressBar);
        // Both presenters get this activity as their view, so network results come back through
        // the success and error callbacks below.
        postAddCollectResultPresenter = new PostAddCollectResultPresenterImpl(this);
        postCancelCollectResultPresenter = new PostCancelCollectResultPresenterImpl(this);
    }

    private void initWeb() {
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);// 设置支持Java脚本
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 设置wb允许打开javascript的各种窗口
        webSetting.setAllowFileAccess(true);// 设置wb允许加载文件
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置wb的排版方式
        webSetting.setSupportZoom(true);// 设置wb支持缩放
        webSetting.setBuiltInZoomControls(true);// 设置wb自带缩放功能
        webSetting.setUseWideViewPort(true);//将图片调整到合适webView的大小
        webSetting.setSupportMultipleWindows(true);// 设置wb支持多窗口
        webSetting.setAppCacheEnabled(true);// 允许wb使用缓存
        webSetting.setDomStorageEnabled(true);// 设置wb使用本地存储功能
        webSetting.setGeolocationEnabled(true);// 设置wb使用GPS功能
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);// 设置wb缓存大小
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置wb支持使用插件功能
        // This overrides the app cache enabled above for page loads: content is fetched from the
        // network rather than taken from the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // These clients are the anonymous fields declared further down; they drive the progress
        // bar, the back and forward icons and the bookmark data.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        if (webView != null) {
            webView.loadUrl(webAddress);
        }

        // 同步Cookie
        CookieSyncManager.createInstance(this);
        // getInstance only works after createInstance on the line above has run, so the two calls
        // must stay in this order.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in initView routes here by its id; unknown ids fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_webview_printe_back:
                finish();
                break;
            case R.id.iv_webview_printer_search:
                // The trimmed text is loaded exactly as typed, with no scheme added; empty input
                // shows a toast and returns without loading.
                String webWiewAddress = mEtWebviewPrinterSearch.getText().toString().trim();
                if (TextUtils.isEmpty(webWiewAddress)) {
                    Toast.makeText(this, "请输入网址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (webView != null) {
                    webView.loadUrl(webWiewAddress);
                }
                break;
            case R.id.iv_webview_printe_collect:
                addWebDialog();
                break;
            case R.id.iv_webview_back_up:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.iv_webview_go_forward:
                if (webView != null && webView.canGoForward()) {
                    webView.goForward();

                }
                break;
            case R.id.iv_webview_text_big:
                // Text zoom rises in steps of 20 and is capped at 200; for example 100 becomes
                // 120, and 190 becomes 200 rather than 210.
                int textZoom = webSetting.getTextZoom();
                if (textZoom > 180) {
                    textZoom = 200;
                } else {
                    textZoom += 20;
                }
                webSetting.setTextZoom(textZoom);
                break;
            case R.id.iv_webview_text_small:
                // Text zoom falls in steps of 20 while it is positive; for example 100 becomes 80
                // and 20 becomes 0, and a zoom of 0 stays at 0.
                textZoom = webSetting.getTextZoom();
                if (textZoom > 0) {
                    textZoom -= 20;
                } else {
                    textZoom = 0;
                }
                webSetting.setTextZoom(textZoom);

                break;

            case R.id.btn_web_printer:
                // addWebPrinter returns the saved JPEG path, or an empty string when the capture
                // or the write failed; only a non-empty path opens PrintPreviewActivity with these
                // extras.
                String fileAddress = addWebPrinter();
                if (TextUtils.isEmpty(fileAddress)) {
                    showToast("图片截取失败，请重试");
                } else {
                    Log.d(TAG, "图片截取成功，跳转预览界面");
                    Intent intent = new Intent(this, PrintPreviewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("fileAddress", fileAddress);
                    intent.putExtra("fileType", 1);
                    intent.putExtra("isCollect", false);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Being sticky, this subscriber also receives the most recent CollectListDataBeanEvent posted
     * before registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void collectListData(CollectListDataBeanEvent event) {
        collectListData = event.collectListData;
    }

    private void addWebDialog() {
        // Any earlier dialog is closed first. The activity window is then faded to 30% alpha, and
        // it returns to 1.0 only through the exit button or a successful add.
        clearDialog();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_web, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyDialog).setCancelable(false);
        dialog.setView(view);
        alertDialog = dialog.create();
        final EditText mEtAddWebAddress = (EditText) view.findViewById(R.id.et_add_web_address);
        // Pre-fills the address and name from the last page title callback and puts the cursor at
        // the end of each field.
        mEtAddWebAddress.setText(webViewUrl);
        mEtAddWebAddress.setSelection(webViewUrl.length());

        final EditText mEtAddWebName = (EditText) view.findViewById(R.id.et_add_web_name);
        mEtAddWebName.setText(addWebName);
        mEtAddWebName.setSelection(addWebName.length());

        alertDialog.show();
        // Opens the soft keyboard for the address field 500 ms after the dialog is shown.
        mEtAddWebAddress.postDelayed(new Runnable() {

            @Override
            public void run() {
                EditTextUtil.showSoftInputFromWindow(PrinterWebViewActivity.this, mEtAddWebAddress);
            }
        }, 500);

        // The exit button closes the dialog, clears the reference so that a later clearDialog call
        // does nothing, and restores full window opacity.
        view.findViewById(R.id.iv_add_web_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        view.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited values are written back to the fields before validation, so they
                // survive even when the request is not sent. The dialog stays open until
                // successAddCollect closes it.
                webViewUrl = mEtAddWebAddress.getText().toString().trim();
                addWebName = mEtAddWebName.getText().toString().trim();

                if (TextUtils.isEmpty(webViewUrl)) {
                    Toast.makeText(PrinterWebViewActivity.this, "请输入网址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(addWebName)) {
                    Toast.makeText(PrinterWebViewActivity.this, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 2);//收藏类型：网址
                map.put("collect_title", addWebName);//收藏标题
                map.put("collect_url", webViewUrl);//收藏的资源
                Log.e(TAG, "收藏网址数据：" + map.toString());
                // Sends the bookmark with the stored login token; the result arrives in
                // successAddCollect or errorAddCollect.
                postAddCollectResultPresenter.postAddCollectResule(AppConfig.getToken(), map);
            }
        });
    }

    /**
     * Captures the WebView's visible area and writes it as a quality-100 JPEG named "<current
     * millis>.jpg" under Constant.PATH_PICTURE, creating the folder if needed. It returns the
     * absolute path on success, or an empty string when opening or writing the file throws. The
     * finally block closes the stream when an exception skipped the close inside try; closing an
     * already closed FileOutputStream has no effect.
     */
    private String addWebPrinter() {
        String fileNames = "";
        Bitmap bitmap = loadBitmapFromView(webView);
        File parentFile = new File(Constant.PATH_PICTURE);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        File newFile = new File(parentFile, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return newFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileNames;
    }

    /**
     * Draws the view into an RGB_565 bitmap (no alpha, two bytes per pixel) the size of the view,
     * and returns null for a null view. The canvas is shifted by minus the scroll offset, so
     * content drawn at the current scroll position lands at the bitmap origin. The result is what
     * is on screen, not the whole page.
     */
    private Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }

        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);

        Canvas c = new Canvas(screenshot);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        return screenshot;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history and steps back one page; otherwise the
        // default handling runs, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack(); // 后退
                // Build.VERSION.SDK is the API level as a string, parsed here; the arrow icons are
                // refreshed only from level 16 upward.
                if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                    changGoForwardButton(webView);
                }
                return true; // 已处理
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows black arrow icons when the WebView can move in that direction and gray icons when it
     * cannot; it runs after every finished page and after the back key.
     */
    private void changGoForwardButton(WebView view) {
        if (view.canGoBack()) {
            mIvWebViewBackUp.setImageResource(R.mipmap.webview_back_up_black);
        } else {
            mIvWebViewBackUp.setImageResource(R.mipmap.webview_back_up_gray);
        }
        if (view.canGoForward()) {
            mIvWebViewGoForWard.setImageResource(R.mipmap.webview_go_forward_black);
        } else {
            mIvWebViewGoForWard.setImageResource(R.mipmap.webview_go_forward_gray);
        }
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * client already exists when initWeb installs it.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                changGoForwardButton(view);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            return false; // 由WebView自行加载新的网页
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                // The progress value from the WebView, 0 to 100, is passed straight to the bar;
                // any exception while setting it is only printed.
                mProgressBar.setProgress(newProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(TAG, "网址title:" + title);
            // A non-empty title marks a page worth bookmarking. Its URL and title are saved for
            // the dialog, the URL is shown in the search box, and the bookmark button is
            // re-enabled with the gray icon.
            if (!TextUtils.isEmpty(title)) {
                webViewUrl = view.getUrl();
                addWebName = title;
                mEtWebviewPrinterSearch.setText(webViewUrl);

                mIvWebviewPrinteCollect.setEnabled(true);
                mIvWebviewPrinteCollect.setBackgroundResource(R.mipmap.webview_printer_collection_gray);
            }
        }
    };


    @Override
    public void errorAddCollect(String errorMsg) {
        Log.e(TAG, "网页预览添加收藏失败：" + errorMsg);
        Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();

    }

    /**
     * Code "1" marks the bookmark as saved with the yellow icon, closes the dialog and restores
     * window opacity. Codes -201, -202, -203 and -230 clear the token and open LoginActivity. Any
     * other code shows the server message and leaves the dialog open.
     */
    @Override
    public void successAddCollect(BaseBean baseBean) {
        AddCollectBean addCollectBean = (AddCollectBean) baseBean;
        if (addCollectBean.getCode().equals("1")) {//成功
            Log.d(TAG, "网页预览添加收藏成功");
            mIvWebviewPrinteCollect.setBackgroundResource(R.mipmap.webview_printer_collection_yellow);
            mIvWebviewPrinteCollect.setFocusable(false);
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
            clearDialog();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else if (addCollectBean.getCode().equals("-201")
                || addCollectBean.getCode().equals("-202")
                || addCollectBean.getCode().equals("-203")
                || addCollectBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String errorMsg = addCollectBean.getMsg();
            Log.e(TAG, "网页预览添加收藏失败：" + errorMsg);
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses and drops the current dialog; with no dialog open it does nothing, so repeated
     * calls have no effect.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestory");
        // NoticWebCollectEvent(0) is posted before this activity unregisters. The sticky
        // CollectListDataBeanEvent is then removed so that later subscribers do not receive it.
        EventBus.getDefault().post(new NoticWebCollectEvent(0));
        clearDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(CollectListDataBeanEvent.class);
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy, after all other cleanup has run.
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Cancel results need no handling here; these two methods only satisfy
     * PostCancelCollectResultView.
     */
    @Override
    public void errorCancelCollect(String errorMgs) {

    }

    @Override
    public void successCancelCollect(BaseBean baseBean) {

    }

}
