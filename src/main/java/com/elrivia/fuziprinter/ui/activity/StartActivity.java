/*
 * Splash screen that picks between a first-run consent flow and a normal launch, shows a start
 * image, then opens LoginActivity after a countdown and finishes. When AppConfig's first-start
 * flag is false, it initialises the crash-report, update, PDFBox and IFlyHome SDKs and shows a
 * PermissionDialog. Accepting sets the flag and starts a 5 second countdown; declining finishes
 * all activities. Otherwise it requests storage permissions, asks the banner presenter for a start
 * image, and shows the saved image for 3 seconds or the bundled one for 5. The static
 * countDownTimer is shared by both countdowns, onResume and onStop.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.home.sdk.IFlyHome;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.http.retrofit.RxApiManager;
import com.elrivia.fuziprinter.http.retrofit.bean.BannerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostBannerResultView;
import com.elrivia.fuziprinter.manager.AppManager;
import com.elrivia.fuziprinter.ui.dialog.PermissionDialog;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.List;

import update.UpdateAppUtils;


/**
 * 启动页
 */

public class StartActivity extends BaseActivity implements PostBannerResultView{

    private static String TAG = StartActivity.class.getSimpleName();

    private RxPermissions rxPermissions;
    private ImageView iv_start;
    /**
     * Static, so a running timer outlives a single StartActivity instance; null means no countdown
     * is running, which onResume checks before starting one.
     */
    private static CountDownTimer countDownTimer = null;
    private PostBannerResultPresenter postBannerResultPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
    }

    private void initView(){
        iv_start = (ImageView)findViewById(R.id.iv_start);
        // A false flag takes the first-run path, and the SDK initialisation below runs only in
        // this branch.
        if(!AppConfig.getFirstStartApp()){
            Log.e(TAG,"第一次启动，初始化");
            CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);
            // 更新APP设置
            UpdateAppUtils.init(BaseContent.getContext());
            PDFBoxResourceLoader.init(getApplicationContext());
            IFlyHome iFlyHome = IFlyHome.INSTANCE;
            iFlyHome.init(getApplicationContext(),"IFLYHOME_APP_KEY", IFlyHome.LoginWay.STANDARD);
            BaseContent.getInstance().setiFlyHome(iFlyHome);
            final  PermissionDialog permissionDialog = new PermissionDialog(this);
            permissionDialog.setOnClickBottomListener(new PermissionDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    permissionDialog.dismiss();
                    // The flag is set before start(1), so later launches and onResume take the
                    // normal path.
                    AppConfig.setFirstStartApp(true);
                    start(1);
                }

                @Override
                public void onNegtiveClick() {
                    permissionDialog.dismiss();
                    // Declining closes every activity tracked by AppManager, so the app does not
                    // continue without consent.
                    AppManager.getAppManager().finishAllActivity();
                }

                @Override
                public void onAgreementClick(int type) {
                    // Type 1 opens the service agreement; any other value opens the privacy
                    // agreement.
                    if(type == 1){
                        startActivity(new Intent(StartActivity.this, ServiceProtocolActivity.class));
                    }else{
                        startActivity(new Intent(StartActivity.this, PrivacyProtocolActivity.class));
                    }
                }
            });
            permissionDialog.show();
        }else{
            start(2);
        }
    }

    @SuppressLint("CheckResult")
    private void start(int type){
        if(type == 2){
            postBannerResultPresenter = new PostBannerResultPresenterImpl(this);
            rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            //开始请求接口
                            postBannerResultPresenter.postBannerResule("7", "1", "1");
                            String startPhoto = AppConfig.getStartPhoto();
                            if(!TextUtils.isEmpty(startPhoto)){
                                Glide.with(StartActivity.this).load(startPhoto).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_start);
                                // The 3 second timer starts at once and does not wait for Glide to
                                // finish loading the image.
                                loadGlide();
                            }else{
                                iv_start.setImageResource(R.mipmap.start_one);
                                countDownExit();
                            }
                        } else {
                            // Denied permissions still lead to LoginActivity, via the 5 second
                            // countdown.
                            iv_start.setImageResource(R.mipmap.start_one);
                            countDownExit();
                            showToast("请同意权限申请");
                        }
                    });
        }else{
            iv_start.setImageResource(R.mipmap.start_one);
            countDownExit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Once the flag is true, a resume with no running timer starts the 3 second countdown.
        // Because onStop clears the timer, coming back from another screen restarts it from the
        // beginning.
        boolean startApp = AppConfig.getFirstStartApp();
        if(startApp){
            if(countDownTimer == null)loadGlide();
        }
        super.onResume();
    }

    private void loadGlide(){
        // Any earlier timer is cancelled first, so only one countdown can reach onFinish and
        // launch LoginActivity.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 3000 ms in total, with onTick roughly every 1000 ms (about 3 ticks), and then
        // onFinish opens LoginActivity.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e(TAG,"millisUntilFinished22："+millisUntilFinished);
            }
            @Override
            public void onFinish() {
                startActivity(new Intent(StartActivity.this,LoginActivity.class));
                finish();
            }
        };
        countDownTimer.start();
    }


    private void countDownExit(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Same flow as loadGlide but longer: 5000 ms, ticking about every 1000 ms, before
        // LoginActivity opens.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e(TAG,"millisUntilFinished11："+millisUntilFinished);
            }
            @Override
            public void onFinish() {
                startActivity(new Intent(StartActivity.this,LoginActivity.class));
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void errorBanner(String error) {
        // Failures are only logged. The countdown already running still leads to LoginActivity.
        Log.e(TAG,"获取启动图失败，不做处理");
    }

    @Override
    public void successBanner(BaseBean baseBean) {
        BannerBean bannerBean = (BannerBean)baseBean;
        // Only code "1" counts as success; any other code logs the server message.
        if(bannerBean.getCode().equals("1")){
            List<BannerData> bannerList = bannerBean.getData();
            Log.d(TAG,"开机导航图数据："+bannerList);
            if(null != bannerList && bannerList.size()>0){
                // Only the thumb of the first banner item is used as the start image.
                String newUrl = bannerList.get(0).getThumb();
                if(AppConfig.getStartPhoto().equals(newUrl)){
                    Log.d(TAG,"获取导航图数据一样，不做处理");
                }else{
                    Log.d(TAG,"获取导航图数据不一样，去预加载数据");
                    final  String finalNewUrl = newUrl;
                    // DiskCacheStrategy.DATA keeps the downloaded source on disk, so a later load
                    // of this URL can come from the cache. The URL is saved only in
                    // onResourceReady, so a failed preload keeps the old one. Returning true marks
                    // the result as handled.
                    Glide.with(this).load(newUrl).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e(TAG,"预加载数据失败："+e);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d(TAG,"预加载数据成功");
                            AppConfig.setStartPhoto(finalNewUrl);
                            return true;
                        }
                    }).preload();
                }
            }
        }else{
            String message = bannerBean.getMsg();
            Log.e(TAG,"获取启动页导航图失败："+message);
        }
    }

    @Override
    protected void onStop() {
        // The countdown stops while the screen is hidden, so LoginActivity is not launched in the
        // background. Setting it to null lets onResume start a fresh one.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending requests, such as the banner call, are cancelled through RxApiManager when the
        // screen is destroyed.
        RxApiManager.getInstance().cancelAll();
        super.onDestroy();
    }
}
