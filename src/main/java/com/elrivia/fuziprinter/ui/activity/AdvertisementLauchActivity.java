/*
 * Shows a campaign advertisement picture and sends the user either out of the screen (back or
 * home) or on to the ad detail page. On create it reads the intent extras, builds the three
 * presenters and loads the picture with Glide, showing it in a plain ImageView or in a
 * zoom-limited long-image view depending on its proportions. Both declining and joining post an
 * analytics event and a join record. Joining then checks the saved default printer name. With no
 * printer, a dialog offers camera QR scanning, which leads to a printer status request and then a
 * default-printer request that saves the printer to AppConfig and reruns the join check.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.event.RefreshDefaultDeviceEvent;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterStatusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserChangePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostRecordActivityJoinResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostRecordActivityJoinResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterStatusResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserChangePrinterResultView;
import com.elrivia.fuziprinter.ui.dialog.AdConfirDeviceDialog;
import com.elrivia.fuziprinter.ui.dialog.QrErrorDialog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the printer-status and default-printer results through the two result-view interfaces;
 * the OnApiListener callbacks are left empty.
 */
public class AdvertisementLauchActivity extends BaseActivity implements IActivity,
        PostUserChangePrinterResultView,
        OnApiListener,
        PostPrinterStatusResultView {

    @BindView(R.id.activity_advertisement_ig)
    ImageView normalIg;
    @BindView(R.id.activity_ad_back_ig)
    ImageView backIg;
    @BindView(R.id.activity_advertisement_longImg)
    SubsamplingScaleImageView longImageView;
    @BindView(R.id.activity_advertisement_home_btn)
    Button homeButton;

    /**
     * Created in initView and used only to ask for the camera before scanning.
     */
    private RxPermissions permissions;

    //是否为启动时展示的广告，决定显示返回按钮还是首页按钮
    private boolean startAppAd = true;
    //广告ID，小于0表示没有
    private int adverId = -1;
    //广告图片路径
    private String adverUrl = "";

    //以下参数传给广告详情页
    private int effectStatus;
    /**
     * Sent both in the join record and to the detail page; it is -1 when the extra is missing.
     */
    private int adId;
    /**
     * getStringExtra returns null when the extra is absent, and that null is passed on unchanged.
     */
    private String partakeMode;
    //参加或不参加活动请求接口
    private PostRecordActivityJoinResultPresenter activityJoinResultPresenter;
    //查询打印机授权状态接口
    private PostPrinterStatusResultPresenter postPrinterStatusResultPresenter;
    //获取默认打印机接口
    private PostUserChangePrinterResultPresenter postUserChangePrinterResultPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must come before initView, because initView reads backIg, homeButton and
        // longImageView straight away.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            startAppAd = getIntent().getBooleanExtra("startAppAd", true);
            // getStringExtra returns null when the extra is absent, which replaces the
            // empty-string default.
            adverUrl = getIntent().getStringExtra("adverUrl");
            adverId = getIntent().getIntExtra("adverId", -1);
            adId = getIntent().getIntExtra("adId", -1);
            effectStatus = getIntent().getIntExtra("effectStatus", -1);
            partakeMode = getIntent().getStringExtra("partakeMode");
        }

        // A launch ad shows the home button and any other ad shows the back arrow; onClick routes
        // both through the same decline branch.
        backIg.setVisibility(startAppAd ? View.GONE : View.VISIBLE);
        homeButton.setVisibility(startAppAd ? View.VISIBLE : View.GONE);

        setLongPicConfig();

        // The presenters are built here, so they exist before any click or scan result can use
        // them.
        permissions = new RxPermissions(mActivity);
        activityJoinResultPresenter = new PostRecordActivityJoinResultPresenterImpl(this);
        postPrinterStatusResultPresenter = new PostPrinterStatusResultPresenterImpl(this);
        postUserChangePrinterResultPresenter = new PostUserChangePrinterResultPresenterImpl(this);
        loadPicByUrl(adverUrl);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int layoutId() {
        return R.layout.activity_advertisement_lauch;
    }

    @OnClick({R.id.activity_ad_back_ig, R.id.activity_advertisement_start_advertise_btn, R.id.activity_advertisement_home_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and home share one case: the decline is recorded and the screen closes without
            // waiting for the request.
            case R.id.activity_ad_back_ig:
            case R.id.activity_advertisement_home_btn:
                //提交用户不参加活动记录
                postUserRecord(0);
                finish();
                break;
            case R.id.activity_advertisement_start_advertise_btn:
                //提交用户参加活动记录
                postUserRecord(1);

                //判断当前设备是否存在
                if (TextUtils.isEmpty(AppConfig.getPrinterName().trim())) {
                    //当前登录用户账号，已经注册但是没有绑定默认设备
                    AdConfirDeviceDialog mDialog = AdConfirDeviceDialog.newInstance(true, "");
                    // The first argument is true here and false in the printer-prefix branch of
                    // checkDeviceCanJoinAd; both dialogs get the same callback.
                    mDialog.setMargin(60);
                    mDialog.show(getSupportFragmentManager());
                    setAdDialogCallback(mDialog);
                } else {
                    //首先要判断设备是否可以发布广告
                    checkDeviceCanJoinAd();
                }
                break;
        }
    }

    //发请求提交用户是否要参加活动
    public void postUserRecord(int joinType) {
        //友盟统计事件，是否参加活动
        Map<String, Object> map = new HashMap<>();
        // The analytics event carries the user's mobile and the same 0/1 join flag that the server
        // record gets.
        map.put("userPhone", AppConfig.getMobile());
        map.put("isJoin", joinType);           // 0 不参加; 1 参加
        MobclickAgent.onEventObject(mActivity, "activity_apply_action", map);



        //上传参加活动的数据
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("activityId", adId);
        stringObjectHashMap.put("mobileSystem", 1);
        stringObjectHashMap.put("isJoin", joinType);
        // The join record is sent without waiting for a reply; any result this activity receives
        // through OnApiListener is ignored.
        activityJoinResultPresenter.postRecordActivityJoin(stringObjectHashMap);
    }

    //判断当前设备能否参加活动
    private void checkDeviceCanJoinAd() {
        //FZAA开头的打印机不能参加，弹窗提示
        if (AppConfig.getPrinterName().trim().startsWith("FZAA")) {
            AdConfirDeviceDialog mDialog = AdConfirDeviceDialog.newInstance(false, "知道了");
            mDialog.setMargin(60);
            mDialog.show(getSupportFragmentManager());
            setAdDialogCallback(mDialog);
        } else {
            // The ad is marked as not to be shown again only when a real ad id (0 or more) was
            // passed in.
            if (adverId >= 0) {
                AppConfig.setNevelShowAdverViewById(true,adverId);
            }
            //跳转到广告详情页面
            Intent intent = new Intent(mActivity, AdvertisementDetailActivity.class);
            intent.putExtra("adId", adId);
            intent.putExtra("effectStatus", effectStatus);
            intent.putExtra("partakeMode", partakeMode);
            startActivity(intent);
            // Finishing here means that pressing back on the detail page does not return to this
            // ad.
            finish();
        }
    }

    /**
     * goHome closes this screen and addDevice starts the camera and QR flow; both dialog variants
     * use this callback.
     */
    private void setAdDialogCallback(AdConfirDeviceDialog mDialog) {
        mDialog.setListener(new AdConfirDeviceDialog.OnClickListener() {
            @Override
            public void goHome() {
                finish();
            }

            @Override
            public void addDevice() {
                ScanAddDevice();
            }
        });
    }

    private void ScanAddDevice() {
        // Permission is requested on each tap; on denial the user only sees a toast and no scan
        // starts.
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(grant -> {
                    if (grant) {
                        openQr();
                    } else {
                        ToastUtils.showShort("请同意权限申请");
                    }
                });
    }

    private void openQr() {
        Intent i = new Intent(mActivity, ScanActivity.class);
        i.putExtra("scanTitle","扫描设备二维码");
        // Request code 2 is the one that onActivityResult matches to handle the scan result.
        startActivityForResult(i, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
            if (scanResult != null) {
                // Null contents are treated as a cancelled scan and only logged.
                if (scanResult.getContents() != null) {
                    String result = scanResult.getContents();
                    Log.e(TAG, "二维码扫描内容：" + result);
                    /**
                     * 设备二维码内容格式：MAC地址&serial&蓝牙地址
                     */
                    if (result.contains("&")) {
                        //测试序列号 ，需要连接该序列号的设备
                        String[] serialNumber = result.split("&");

                        String ipMacAddr = serialNumber.length > 0 ? serialNumber[0].trim() : "";
                        String toDeviceSerial = serialNumber.length > 1 ? serialNumber[1].trim() : "";
                        String toDeviceBlueAddress = serialNumber.length > 2 ? serialNumber[2].trim() : "";

                        Log.e(TAG, "测试序列号：" + ipMacAddr + ":" + toDeviceSerial);

                        //验证蓝牙地址是否正确，不正确直接弹窗提示异常
                        if (!BluetoothAdapter.checkBluetoothAddress(ipMacAddr)) {
                            ToastUtils.showShort("蓝牙异常地址异常");
                            QrErrorDialog dialog = new QrErrorDialog("蓝牙异常地址异常");
                            dialog.setMargin(60);
                            dialog.show(getSupportFragmentManager());
                        } else {
                            //先查询打印机授权状态
                            Log.e(TAG, "扫描结果：先查询是否已经授权" + toDeviceSerial);
                            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                            stringObjectHashMap.put("serial", toDeviceSerial);
                            stringObjectHashMap.put("bluetooth_ip", toDeviceBlueAddress);
                            stringObjectHashMap.put("mac_ip", ipMacAddr);
                            // The loading dialog opened next stays up until errorPrinterStatus, a
                            // status other than 2, or the default-printer response closes it.
                            postPrinterStatusResultPresenter.postPrinterStatusResule(stringObjectHashMap);
                            UIHelper.showDialogForLoading(mActivity, "请稍等~");
                        }
                    } else if (result.length() == 14 && result.contains("-")) {
                        showToast("您扫的是纸张，请您扫描打印机");
                    } else {
                        ToastUtils.showShort("二维码无效");
                    }
                } else {
                    Log.e(TAG, "取消扫码：" + scanResult.getContents());
                }
            } else {
                Log.e(TAG, "扫描到的内容为空");
            }
        }
    }

    private void setLongPicConfig() {
        // Zoom and quick-scale gestures are switched off before any image is set, since initView
        // calls this before loadPicByUrl.
        longImageView.setQuickScaleEnabled(false);//快速放大失效
        longImageView.setZoomEnabled(false);// 禁止缩放
        longImageView.setDoubleTapZoomDuration(100);//双击放大（缩小）动画时间
        longImageView.setMinimumScaleType(2);
        longImageView.setDoubleTapZoomDpi(2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //记录该广告今天的展示时间
        if (adverId >= 0) {
            AppConfig.setMobileShowAdTodayByTime(adverId, TimeUtils.getNowMills());
        }
        // Every presenter is released here; each one is null-checked.
        if (postPrinterStatusResultPresenter != null) {
            postPrinterStatusResultPresenter.onDestory();
        }

        //释放参加活动接口
        if (activityJoinResultPresenter != null) {
            activityJoinResultPresenter.onDestory();
        }

        if (postUserChangePrinterResultPresenter != null) {
            postUserChangePrinterResultPresenter.onDestory();
        }
    }

    /**
     * No-op, so errors delivered through OnApiListener are dropped without any UI.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(BaseBean result) {
    }

    //---------------------------蓝牙验证打印机------------------------------

    @Override
    public void errorPrinterStatus(String error) {
        UIHelper.cancelDialogForLoading();
        showToast("获取打印机授权状态失败");
        Log.e(TAG, "用户扫描打印机拉取打印机授权状态失败：" + error);
    }

    @Override
    public void successPrinterStatus(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean data) {
        // The cast assumes the status presenter always delivers a PrinterStatusBean. Only status 2
        // goes on to fetch the default printer; any other value closes the loading dialog and
        // stops.
        PrinterStatusBean printerStatusBean = (PrinterStatusBean) data;
        if (printerStatusBean.getData().getStatus() == 2) {
            Log.e(TAG, "当前打印机存在管理员，直接做绑定处理");
            showToast("添加成功");
            //调取用户默认打印机
            HashMap<String, Object> map = new HashMap<>();
            // The loading dialog is deliberately left open in this branch until the
            // default-printer callbacks close it.
            map.put("printer_id", 0);
            postUserChangePrinterResultPresenter.postUserChangePrinterResult(map);
        } else {
            UIHelper.cancelDialogForLoading();
            Log.e(TAG, "当前打印机不存在管理员，做授权处理");
            showToast("当前打印机不存在管理员，做授权处理");
        }
    }

    //获取用户默认绑定设备
    @Override
    public void errorUserChangePrinter(String error) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "获取用户绑定默认设备失败");

        ToastUtils.showShort("获取默认绑定打印机失败，请重试");
    }

    @Override
    public void successUserChangePrinter(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean data) {
        UIHelper.cancelDialogForLoading();
        // Null data means the account has no default printer, so nothing is saved and the user
        // stays on this screen.
        UserChangePrinterBean printerBean = (UserChangePrinterBean) data;
        Log.d(TAG, "获取默认打印机成功:" + String.valueOf(printerBean.getData()));
        if (printerBean.getData() != null) {
            // These values overwrite the saved default-printer fields that later checks read,
            // including the name used by checkDeviceCanJoinAd.
            AppConfig.setPrinterSerial(printerBean.getData().getSerial());
            AppConfig.setPrinterStatus(printerBean.getData().getBusy());
            AppConfig.setPrinterId(String.valueOf(printerBean.getData().getId()));
            AppConfig.setPrinterMmol(printerBean.getData().getThickness());
            AppConfig.setPrinterModel(printerBean.getData().getDefault_mode());
            AppConfig.setPrinterName(printerBean.getData().getName());
            AppConfig.setPrinterMacId(printerBean.getData().getMac_ip().trim());

            //通知刷新默认设备
            EventBus.getDefault().post(new RefreshDefaultDeviceEvent(10));
            // The check is rerun with the newly saved name, so a printer with the excluded prefix
            // still gets the dialog instead of the detail page.
            checkDeviceCanJoinAd();
        } else {
            Log.e(TAG, "暂无绑定默认打印机设备");
            ToastUtils.showShort("暂无绑定默认打印机设备");
        }
    }


    //加载网络图片
    private void loadPicByUrl(String picUrl) {
        // The full address is BASE_PIC_URL followed by the relative path from the intent;
        // DiskCacheStrategy.ALL caches both the source and the decoded result.
        Glide.with(mActivity).load(ApiUrl.BASE_PIC_URL + picUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                        // If the drawable cannot be turned into a bitmap, both views keep the
                        // visibility they had before.
                        if (bitmap == null) {
                            return;
                        }
                        //先通过bitmap判断图片是否是长图
                        boolean longImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                        normalIg.setVisibility(longImg ? View.GONE : View.VISIBLE);
                        longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
                        if (longImg) {
                            // The start state gives orientation 0 with the centre point at (0,0).
                            longImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                        } else {
                            // The bitmap passes through BitmapUtil.autoBitmapToScreenWith before
                            // display instead of being shown as decoded.
                            normalIg.setImageBitmap(BitmapUtil.autoBitmapToScreenWith(bitmap));
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }
}
