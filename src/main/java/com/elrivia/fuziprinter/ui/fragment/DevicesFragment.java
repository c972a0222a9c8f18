package com.elrivia.fuziprinter.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.wandersnail.ble.Connection;
import cn.wandersnail.ble.ConnectionConfiguration;
import cn.wandersnail.ble.Device;
import cn.wandersnail.ble.EasyBLE;
import cn.wandersnail.ble.EventObserver;
import cn.wandersnail.ble.Request;
import cn.wandersnail.ble.RequestBuilderFactory;
import cn.wandersnail.ble.RequestType;
import cn.wandersnail.ble.SetNotificationBuilder;
import cn.wandersnail.ble.WriteCharacteristicBuilder;
import cn.wandersnail.ble.WriteOptions;
import cn.wandersnail.ble.callback.ScanListener;
import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.Tag;
import cn.wandersnail.commons.util.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.event.AuthSuccessEvent;
import com.elrivia.fuziprinter.event.NoticEvent;
import com.elrivia.fuziprinter.event.RefreshDefaultDeviceEvent;
import com.elrivia.fuziprinter.event.WriteDataEvent;
import com.elrivia.fuziprinter.event.WriteDataSuccessEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.AddDevicebBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BannerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterStatusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserChangePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddDeviceResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddDeviceResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddDeviceResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostBannerResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterStatusResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserChangePrinterResultView;
import com.elrivia.fuziprinter.ui.activity.AddDeviceActivity;
import com.elrivia.fuziprinter.ui.activity.CollectActivity;
import com.elrivia.fuziprinter.ui.activity.DeviceListActivity;
import com.elrivia.fuziprinter.ui.activity.FilePrintActivity;
import com.elrivia.fuziprinter.ui.activity.HelpActivity;
import com.elrivia.fuziprinter.ui.activity.LoginActivity;
import com.elrivia.fuziprinter.ui.activity.MainActivity;
import com.elrivia.fuziprinter.ui.activity.MusicWebViewActivity;
import com.elrivia.fuziprinter.ui.activity.PrintPreviewActivity;
import com.elrivia.fuziprinter.ui.activity.PrinterRecordActivity;
import com.elrivia.fuziprinter.ui.activity.ScanActivity;
import com.elrivia.fuziprinter.ui.activity.WebPrinterActivity;
import com.elrivia.fuziprinter.ui.adapter.ImageAdapter;
import com.elrivia.fuziprinter.ui.timer.PrinterStatusTimer;
import com.elrivia.fuziprinter.utils.ActivityIsShowUtil;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BleData;
import com.elrivia.fuziprinter.utils.ByteUtil;
import com.elrivia.fuziprinter.utils.CheckBleAddress;
import com.elrivia.fuziprinter.utils.FileSizeUtil;
import com.elrivia.fuziprinter.utils.GlideEngine;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设备页面
 */
public class DevicesFragment extends BaseFragment implements View.OnClickListener, PostBannerResultView, EventObserver, PostUserChangePrinterResultView, PostPrinterStatusResultView, PostAddDeviceResultView, PrinterStatusTimer.PrinterStatusCallBack {
    private static final String TAG = DevicesFragment.class.getSimpleName();
    private ImageView mIvAddDevices, mIvFuZiShop, mIvAddQr, mIvScan, mIvMusic, mDeviceBg, mIvPriter, mIvElectricQuantity, mIvWifiState, mIvPriterState, mIvHelp, mIvUserHelp;
    private RelativeLayout mRlNoDevices;
    private RelativeLayout mRlDevicesConnect;
    private RelativeLayout mPhotoPrint;
    private RelativeLayout mFilePrint;
    private RelativeLayout mRlCollect;
    private RelativeLayout mRlPrintRecord;
    private RelativeLayout mRlWebPrint;
    private RelativeLayout mRlDeviceParameters, mRlTip;
    private Banner banner;
    private RxPermissions permissions;
    private IFlyHome iFlyHome;
    //请求码
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Request code handed to the QR scanner in openQr, so the scan text comes back to
     * onActivityResult in the branch that parses an address and a serial number.
     */
    private static final int ADD_DEVICE_CODE = 2;
    /**
     * Nothing here starts a scan with this code; its branch in onActivityResult only logs what
     * comes back.
     */
    private static final int DEVICE_CODE = 3;
    /**
     * Request code for the system "enable Bluetooth" prompt started by checkBlueOpen; the
     * RESULT_OK branch carries on to connectDevice.
     */
    private static final int REQUEST_BLUE = 0x04;
    /**
     * Bluetooth address taken from the part of the QR text before "&"; connectDevice compares each
     * scan result against it, and the REQUEST_BLUE and permission paths connect only while it is
     * non-null.
     */
    private String deviceAddress;
    /**
     * Serial number taken from the QR text after "&"; it is sent in the printer-status and
     * add-device requests, passed to AddDeviceActivity and attached to AuthSuccessEvent.
     */
    private String serialNum;

    /**
     * Last default-printer response; the music button reads its voice serial, so that click relies
     * on a response having arrived.
     */
    private UserChangePrinterBean userChangePrinterBean;//默认绑定打印机
    /**
     * Id of the default printer from the last successful response; it stays 0 until one arrives
     * and is passed to DeviceListActivity as "printerId".
     */
    private int printerId;//默认绑定设备id

    private PostBannerResultPresenter postBannerResultPresenter;//获取导航图接口
    private PostUserChangePrinterResultPresenter postUserChangePrinterResultPresenter;//获取用户默认绑定打印机
    private PostPrinterStatusResultPresenter postPrinterStatusResultPresenter;//打印机状态
    private PostAddDeviceResultPresenter postAddDeviceResultPresenter;//用户新增打印机

    /**
     * Static, so one countdown is shared by every instance of this fragment; dialogCount, the
     * success dialog's exit button and onDestroy all cancel it and set it back to null.
     */
    private static CountDownTimer countDownTimer = null;
    /**
     * Only one dialog is tracked at a time; each dialog builder calls clearDialog first, so a new
     * dialog replaces the reference to the old one only after that one is dismissed.
     */
    private AlertDialog alertDialog = null;//弹窗

    /**
     * Filled by the first banner response and handed to ImageAdapter by getBanner; if that
     * response failed it is still null when getBanner runs.
     */
    private List<BannerData> bannerData;//广告导航图

    /**
     * The three lists below are filled in step, index by index, from bannerData, so position n in
     * the carousel matches entry n in each list; they are only appended to on the first banner
     * response.
     */
    private ArrayList<String> thumbList = new ArrayList<>();//广告导航图列表
    private ArrayList<String> hrefList = new ArrayList<>();//导航地址列表
    private ArrayList<String> nameList = new ArrayList<>();//导航图标题

    private TextView mTvShowPrinterName, mTvWifiState, mTvPriterState, mTvElectricQuantity;
    /**
     * Created in onResume when null and cancelled and nulled in onPause, so each return to the
     * screen gets a fresh instance.
     */
    private PrinterStatusTimer printerStatusTimer;//轮询定时器

    /**
     * Tells successBanner which of its two requests is being answered: true for the first one (the
     * carousel), then false for the follow-up background-image request.
     */
    boolean isBanner = true;//是否初次进入，查询导航图
    //连接相关参数
    private int connectType;

    //连接蓝牙设置
    private int bleType;
    /**
     * Service and characteristic used for writes; both are set only when services are discovered,
     * and writeData and setNotification both read them.
     */
    private UUID serUuid;
    private UUID charUuid;
    /**
     * Kept from the last WriteDataEvent.
     */
    private String wifiPassword;//wifi密码
    /**
     * The one scan listener registered by this fragment; connectDevice removes the previous one
     * before adding a new one, so repeated retries do not stack listeners.
     */
    private ScanListener scanListener;//搜索监听

    /**
     * Connection returned by EasyBLE.connect on a matching scan result; writeData and
     * setNotification work on it, so they depend on a connect having happened first.
     */
    private Connection connection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);
        // onCreateView can run more than once for the same fragment while unregistering happens
        // only in onDestroy, and EventBus throws if the same subscriber registers twice, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Makes this fragment receive the @Observe callbacks below (connection state,
        // notifications, writes); onDestroyView undoes it.
        EasyBLE.getInstance().registerObserver(this);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        // onPause cancels the timer and sets the field to null, so it is rebuilt here each time
        // the screen comes back.
        if (printerStatusTimer == null) {
            printerStatusTimer = new PrinterStatusTimer();
        }
        //断开蓝牙连接回到当前界面
        if (EasyBLE.getInstance().getLastConnection() != null) {
            //有蓝牙连接
            Log.e(TAG, "有蓝牙连接，取消所有连接");
            // Coming back to this screen drops any Bluetooth link left over from the authorization
            // flow, so the next add-printer attempt starts without an open connection.
            EasyBLE.getInstance().disconnectAllConnections();
        } else {
            Log.e(TAG, "沒有蓝牙连接，不做断开处理");
        }
        super.onResume();
    }

    private void initView(View view) {
        // The callback is set through a static method, so the most recently created view of this
        // fragment is the one that gets the timer's status callbacks.
        PrinterStatusTimer.setPrinterStatusCallBack(this);
        permissions = new RxPermissions(getActivity());
        mRlTip = view.findViewById(R.id.rl_tip);
        mIvAddDevices = view.findViewById(R.id.iv_add_devices);
        mIvAddDevices.setOnClickListener(this);

        mRlNoDevices = view.findViewById(R.id.rl_no_devices);
        mRlDevicesConnect = view.findViewById(R.id.rl_devices_connect);
        mIvScan = view.findViewById(R.id.iv_scan);
        mPhotoPrint = view.findViewById(R.id.rl_photo_print);
        mFilePrint = view.findViewById(R.id.rl_file_print);
        mRlCollect = view.findViewById(R.id.rl_collect);
        mRlPrintRecord = view.findViewById(R.id.rl_print_record);
        mRlWebPrint = view.findViewById(R.id.rl_web_print);
        mIvAddQr = view.findViewById(R.id.iv_add_qr);
        mIvHelp = view.findViewById(R.id.iv_help);
        mIvMusic = view.findViewById(R.id.iv_music);
        mIvHelp.setOnClickListener(this);
        mIvMusic.setOnClickListener(this);
        banner = view.findViewById(R.id.banner);
        mIvFuZiShop = view.findViewById(R.id.iv_fu_zi_shop);
        mTvShowPrinterName = view.findViewById(R.id.tv_show_prnter_name);
        mTvWifiState = view.findViewById(R.id.tv_wifi_state);
        mTvPriterState = view.findViewById(R.id.tv_printer_state);
        mTvElectricQuantity = view.findViewById(R.id.tv_electric_quantity);
        mDeviceBg = view.findViewById(R.id.device_bg);//背景图

        mIvPriterState = view.findViewById(R.id.iv_printer_state);
        //打印机
        mIvPriter = view.findViewById(R.id.iv_printer);
        mIvElectricQuantity = view.findViewById(R.id.iv_electric_quantity);
        mIvWifiState = view.findViewById(R.id.iv_wifi_state);

        mIvFuZiShop.setOnClickListener(this);


        mRlDeviceParameters = view.findViewById(R.id.rl_device_parameters);
        mIvUserHelp = view.findViewById(R.id.iv_user_help);
        mIvUserHelp.setOnClickListener(this);

        mIvScan.setOnClickListener(this);
        mRlDeviceParameters.setOnClickListener(this);
        mIvAddQr.setOnClickListener(this);
        mPhotoPrint.setOnClickListener(this);
        mFilePrint.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
        mRlPrintRecord.setOnClickListener(this);
        mRlWebPrint.setOnClickListener(this);

        postAddDeviceResultPresenter = new PostAddDeviceResultPresenterImpl(this);
        postBannerResultPresenter = new PostBannerResultPresenterImpl(this);
        postUserChangePrinterResultPresenter = new PostUserChangePrinterResultPresenterImpl(this);
        postPrinterStatusResultPresenter = new PostPrinterStatusResultPresenterImpl(this);

        // printer_id 0 asks the server for the default printer; the same request is repeated after
        // a refresh event, after a successful add and on each timer callback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("printer_id", 0);//0：查询默认打印机
        postUserChangePrinterResultPresenter.postUserChangePrinterResult(AppConfig.getToken(), params);
        // The loading dialog opened here is dismissed by successBanner or errorBanner, which
        // answer the banner request sent on the next line.
        UIHelper.showDialogForLoading(getActivity(), "请稍等···");

        //获取导航图信息
        postBannerResultPresenter.postBannerResule("2", "3", "3");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // The print shortcuts first check that AppConfig holds a printer id, which
        // successUserChangePrinter stores or clears, then ask for the runtime permissions each
        // screen needs before opening it.
        switch (view.getId()) {
            // Adding a device and both scan icons share the same flow: the camera permission must
            // be granted before the QR scanner opens.
            case R.id.iv_add_devices:
                //添加设备
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                openQr();//申请成功
                            } else {
                                showToastMsg("请同意权限申请");
                            }
                        });
                break;
            case R.id.iv_scan://扫码
            case R.id.iv_add_qr://扫码
                //申请权限
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                openQr();//申请成功
                            } else {
                                showToastMsg("请同意权限申请");
                            }
                        });
                break;
            case R.id.rl_photo_print://照片打印
                //是否提示用户未配置设备
                if (!TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    // Photo printing needs the camera as well as storage permissions, because the
                    // picker offers taking a new photo.
                    permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    selectImage();//申请成功
                                } else {
                                    showToastMsg("请同意权限申请");
                                }
                            });
                } else {
                    showToastMsg("当前用户无打印机");
                }

                break;
            case R.id.rl_file_print://文件打印
                //是否提示用户未配置设备
                if (!TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(getActivity(), FilePrintActivity.class);
                                    startActivity(intent);
                                } else {
                                    showToastMsg("请同意权限申请");
                                }
                            });
                } else {
                    showToastMsg("当前用户无打印机");
                }

                break;
            case R.id.rl_collect://收藏夹
                //是否提示用户未配置设备
                if (!TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(getActivity(), CollectActivity.class);
                                    startActivity(intent);
                                } else {
                                    showToastMsg("请同意权限申请");
                                }
                            });
                } else {
                    showToastMsg("当前用户无打印机");
                }
                break;
            case R.id.rl_print_record://打印记录
                //是否提示用户未配置设备
                if (!TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(getActivity(), PrinterRecordActivity.class);
                                    startActivity(intent);
                                } else {
                                    showToastMsg("请同意权限申请");
                                }
                            });
                } else {
                    showToastMsg("当前用户无打印机");
                }
                break;
            case R.id.rl_web_print://网页打印
                //是否提示用户未配置设备
                if (!TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(getActivity(), WebPrinterActivity.class);
                                    startActivity(intent);
                                } else {
                                    showToastMsg("请同意权限申请");
                                }
                            });
                } else {
                    showToastMsg("当前用户无打印机");
                }
                break;
            // Opens the device list for the current default printer; printerId is 0 if no
            // default-printer response has been received.
            case R.id.rl_device_parameters://跳转设备列表
                Intent intent = new Intent(getActivity(), DeviceListActivity.class);
                intent.putExtra("printerId", printerId);
                startActivity(intent);
                break;
            case R.id.iv_help://操作帮助
            case R.id.iv_user_help:
                Intent helpIntent = new Intent(getActivity(), HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.iv_music://音乐
                //跳转音乐地址
                String voice_serial = userChangePrinterBean.getData().getVoice_serial();
                // The voice serial comes from the default-printer response, and the music button
                // is only made visible for printer managers in successUserChangePrinter.
                Log.e(TAG, "语音模组序列号：" + voice_serial);

                // With no voice serial there is nothing to look up, so the flow stops here with a
                // toast.
                if (TextUtils.isEmpty(voice_serial)) {
                    showToastMsg("未获取到语音序列号");
                    return;
                }

                //初始化
                iFlyHome = BaseContent.getInstance().getiFlyHome();
                // The SDK instance is fetched from BaseContent on each click before musicAuth uses
                // it.
                musicAuth(voice_serial);
                break;
        }
    }

    /**
     * 打开扫码
     */
    private void openQr() {
        // forSupportFragment routes the scan result back to this fragment's onActivityResult
        // rather than to the host activity.
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
        intentIntegrator.setRequestCode(ADD_DEVICE_CODE);
        intentIntegrator.setDesiredBarcodeFormats("QR_CODE");//二维码
        intentIntegrator.setCaptureActivity(ScanActivity.class);//扫码界面修改
        intentIntegrator.initiateScan();//开始扫码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arrive here for four codes: picked images, the add-device QR scan, the
        // DEVICE_CODE scan (log only) and the Bluetooth enable prompt.
        Log.e(TAG, "返回数据：" + requestCode + ":" + resultCode);
        //获选择图片返回数据
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // data is null when the picker is left without a result, and then nothing happens.
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // One picked image goes to the preview as fileType 1 with its path in fileAddress;
                // two or more go as fileType 2 with the path list; an empty list shows a toast.
                if (selectList.size() == 1) {
                    String imgPath = selectList.get(0).getRealPath();
                    //计算大小
                    double s = FileSizeUtil.getFileOrFilesSize(imgPath, 3);
                    Log.d(TAG, "图片路径：" + imgPath + "大小：" + s);

                    // The decoded bitmap is only logged; the preview gets the file path, not the
                    // bitmap.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    Log.e(TAG, "测试：" + imgPath + ":" + bitmap);
                    Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                    intent.putExtra("type", 2);//本地文件打印
                    intent.putExtra("fileAddress", imgPath);
                    intent.putExtra("fileType", 1);//单图打印
                    intent.putExtra("isCollect", false);//是否收藏过
                    startActivity(intent);
                } else if (selectList.size() > 1) {
                    ArrayList<String> stringList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        String imgPath = selectList.get(i).getRealPath();
                        stringList.add(imgPath);
                    }
                    Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                    intent.putExtra("type", 2);//本地文件打印
                    intent.putExtra("fileType", 2);//多图打印
                    //多图都在这里
                    intent.putExtra("fileAddress", stringList.toString());
                    intent.putExtra("imgPath", stringList);
                    intent.putExtra("isCollect", false);//是否收藏过
                    startActivity(intent);
                } else {
                    showToastMsg("未选择图片");
                }

            }
        } else if (requestCode == ADD_DEVICE_CODE) {
            //解析扫码结果
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // A null result means the returned intent was not a scan result for this code; a null
            // content inside a result means the scan was cancelled.
            if (result != null) {
                if (result.getContents() == null) {
                    Log.e(TAG, "取消扫码：" + result.getContents());
                } else {
                    // result.getContents()这里面存储的是二维码的内容
                    String issScanee = result.getContents();
                    // Only 40-character texts with an "&" are split; for example a 17-character
                    // address such as AA:BB:CC:DD:EE:FF, the "&" and a 22-character serial add up
                    // to 40. Any other length is rejected as an invalid code.
                    if (issScanee.length() == 40 && issScanee.contains("&")) {
                        String[] b = issScanee.split("&");
                        // Parts after a second "&" are ignored; only the first two pieces are
                        // kept.
                        deviceAddress = b[0];

                        serialNum = b[1];
                        Log.e(TAG, "测试序列号：" + deviceAddress + ":" + serialNum);

                        //判断是否是蓝牙地址
                        if (!CheckBleAddress.checkBluetoothAddress(deviceAddress)) {
                            //二维码无效
                            voidQrDialog();
                        } else {
                            //先去查询是否已经授权
                            Log.e(TAG, "扫描结果：先查询是否已经授权" + serialNum);
                            // Reached only when the first part passes the Bluetooth-address check;
                            // the serial is what the server uses to look up the printer's status.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("serial", serialNum);
                            // The server's answer decides the next step: successPrinterStatus
                            // either adds the user to a printer that has a manager or starts
                            // Bluetooth authorization.
                            postPrinterStatusResultPresenter.postPrinterStatusResule(AppConfig.getToken(), params);
                            // This loading dialog is dismissed in successPrinterStatus or
                            // errorPrinterStatus.
                            UIHelper.showDialogForLoading(getActivity(), "请稍等~");

                        }
                    } else {
                        //二维码无效
                        showToastMsg("二维码无效");
                    }
                }
            } else {
                Log.e(TAG, "扫描到的内容为空");
            }
        } else if (requestCode == DEVICE_CODE) {
            //解析扫码结果
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // This branch only logs the scan text and takes no further action.
            if (result != null) {
                if (result.getContents() == null) {
                    Log.e(TAG, "取消扫码：" + result.getContents());
                } else {
                    Log.e(TAG, "扫描结果：" + result.getContents());
                }
            } else {
                Log.e(TAG, "扫描到的内容为空");
            }
        } else if (requestCode == REQUEST_BLUE) {
            // After the user agrees to turn Bluetooth on, the connection attempt resumes, provided
            // an address from the QR scan is still held.
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "用户已经打开蓝牙");
                if (deviceAddress != null) {
                    connectDevice();
                }
            } else {
                //不允许
                Log.e(TAG, "用户未打开蓝牙");
                showToastMsg("请同意蓝牙权限申请");
            }

        }

    }

    /**
     * 检查蓝牙状态
     */
    @SuppressLint("CheckResult")
    private void checkBlueOpen() {
        // Order of checks: Bluetooth hardware present, then location permission (which Bluetooth
        // scanning asks for), then adapter enabled; only when all pass does connectDevice run
        // directly.
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        /// 先检查蓝牙硬件是否可用
        if (bluetoothAdapter == null) {
            Log.e(TAG, "--------------- 不支持蓝牙");
            showToastMsg("此设备不支持蓝牙");
            return;
        }
        //申请位置权限弹窗
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // The enable prompt returns through onActivityResult with REQUEST_BLUE,
                        // which calls connectDevice if the user agrees.
                        if (!bluetoothAdapter.isEnabled()) {
                            //有权限没打开蓝牙
                            Log.d(TAG, "蓝牙没有打开，申请打开蓝牙");
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, REQUEST_BLUE);
                        } else if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                            // The scan needs a target address; without one from the QR code the
                            // permission result does nothing further.
                            if (deviceAddress != null) {
                                Log.d(TAG, "蓝牙已经打开，去连接设备");

                                connectDevice();
                            }
                        } else {
                            Log.d(TAG, "蓝牙没有打开");
                            showToastMsg("蓝牙打开失败");
                        }
                    } else {
                        showToastMsg("请同意权限申请");
                    }
                });


    }

    //刷新默认设备事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDefaultDevice(RefreshDefaultDeviceEvent refreshDefaultDevice) {
        // A value of 1 only logs; any other value re-requests the default printer so the card
        // shows the latest binding.
        if (refreshDefaultDevice.refreshDefaultDevice == 1) {
            Log.e(TAG, "授权结束断开蓝牙连接");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("printer_id", 0);//0：查询默认打印机
            postUserChangePrinterResultPresenter.postUserChangePrinterResult(AppConfig.getToken(), params);
        }

    }

    //是否处理留言事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notic(NoticEvent noticEvent) {
        // Switches the card to the "no devices" panel; the connected panel is made INVISIBLE,
        // which keeps its layout space, unlike the GONE used in successUserChangePrinter.
        mRlNoDevices.setVisibility(View.VISIBLE);
        mRlDevicesConnect.setVisibility(View.INVISIBLE);
    }

    /**
     * 文件太大
     */
    private void FileSizeDialog() {
        // Same dialog pattern as the other dialogs below: clear any open dialog, dim the window,
        // inflate a layout and wire the button that restores the window.
        clearDialog();//先清理弹窗
        //设置弹窗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Each dialog in this class sets the window alpha to 0.3 and adds FLAG_DIM_BEHIND; every
        // close handler sets alpha back to 1 and clears the flag, otherwise the screen stays
        // dimmed after the dialog is gone.
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
        View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_file_printe_size, null);
        // Not cancelable, so back presses and outside taps do not close it; the window is restored
        // only through the button handlers or by onStop.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
        builder.setView(alertLayout);
        alertDialog = builder.create();
        alertDialog.show();

        alertLayout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog.cancel();
                // Setting the field to null makes a later clearDialog skip this already-closed
                // dialog.
                alertDialog = null;
                //恢复透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
            }
        });
    }

    /**
     * 无效二维码
     */
    private void voidQrDialog() {
        // Shown when the first part of a 40-character QR text fails the Bluetooth-address check.
        clearDialog();//先清理弹窗
        //设置弹窗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
        View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_void_qr, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
        builder.setView(alertLayout);
        alertDialog = builder.create();
        alertDialog.show();

        alertLayout.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定按钮操作
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                //恢复透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
            }
        });
    }

    /**
     * 蓝牙连接成功弹窗
     */
    private void BlueToothSuccessDialog() {
        // Runs after service discovery; clearing first keeps alertDialog pointing at the dialog
        // that is actually on screen.
        clearDialog();//先清理弹窗
        // It is reached from Bluetooth callbacks, so the fragment may no longer be attached;
        // without an activity no dialog is built.
        if (getActivity() != null) {
            //设置弹窗
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.3f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
            View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bluetooth_connect_success, null);
            TextView mTvContent = alertLayout.findViewById(R.id.tv_bluetooth_jump_count);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
            builder.setView(alertLayout);
            alertDialog = builder.create();
            alertDialog.show();

            // Starts the countdown that moves on to AddDeviceActivity when it finishes.
            dialogCount(mTvContent);//3秒后跳转

            alertLayout.findViewById(R.id.iv_bluetooth_success_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving from the success dialog drops the Bluetooth link and cancels the
                    // countdown, so AddDeviceActivity is not opened afterwards.
                    EasyBLE.getInstance().disconnectAllConnections();

                    clearDialog();
                    //清理定时器
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    //恢复透明度
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
                }
            });
        }
    }

    /**
     * 蓝牙连接失败
     */
    private void BlueToothFailDialog(String content) {
        // The message passed in becomes the dialog title, so one layout covers scan failure,
        // missing permission, location off and connect timeout.
        clearDialog();//先清理弹窗
        if (getActivity() != null) {
            //设置弹窗
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.3f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
            View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bluetooth_connect_fail, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
            builder.setView(alertLayout);
            alertDialog = builder.create();
            alertDialog.show();

            TextView textView = alertLayout.findViewById(R.id.tv_title);
            textView.setText(content);

            alertLayout.findViewById(R.id.iv_bluetooth_fail_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出操作
                    alertDialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                    //恢复透明度
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
                }
            });

            alertLayout.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //确定按钮
                    //重试操作
                    alertDialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                    //恢复透明度
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
                    // Retry reruns the whole scan-and-connect sequence; connectDevice swaps out
                    // the old scan listener first.
                    connectDevice();
                }
            });
        }
    }

    /**
     * 弹窗时间计时
     *
     * @param mTvContent
     */
    private void dialogCount(TextView mTvContent) {
        // Cancelling any earlier countdown keeps two timers from both opening AddDeviceActivity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs 3 s with a tick each second. The first tick arrives with just under 3000 ms left,
        // for example 2999, which shows as "2s"; the cast to int happens before dividing, and
        // values up to 3000 fit.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                int nn = (int) l / 1000;
                if (nn >= 0) {
                    mTvContent.setText(nn + "s后自动跳转");
                }

            }

            @Override
            public void onFinish() {
                //主动跳转
                clearDialog();
                //恢复透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // The countdown ends by closing the dialog, restoring the window and opening
                // AddDeviceActivity as type 1 with the scanned serial.
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 代码部分：添加背景色为昏暗的色彩flag
                Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                intent.putExtra("type", 1);//连接新打印机
                intent.putExtra("serialNum", serialNum);
                startActivity(intent);
            }
        }.start();
    }

    /**
     * 清理弹窗
     */
    private void clearDialog() {
        // Dismisses and drops the tracked dialog only; it does not restore window alpha or the dim
        // flag, which is left to the callers.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * 选择单张或多张图，按照尺寸选择或按版面选择
     */
    private void selectImage() {

        // Opens the gallery for 1 to 9 images, with a camera entry and preview; the chosen list
        // comes back to onActivityResult under REQUEST_TAKE_PHOTO.
        PictureSelector.create(DevicesFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isPageStrategy(false)//不使用分页模式
                .isSingleDirectReturn(true)////是否单选模式下返回
                .isCamera(true)
                .isZoomAnim(false)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .forResult(REQUEST_TAKE_PHOTO);
    }

    @Override
    public void errorBanner(String msg) {
        // Even on failure the carousel is built, using whatever bannerData holds at that point.
        UIHelper.cancelDialogForLoading();
        getBanner();
    }

    @Override
    public void successBanner(BaseBean bean) {
        // Dismisses the loading dialog opened in initView; the same method answers both banner
        // requests, split by isBanner.
        UIHelper.cancelDialogForLoading();
        //数据解析
        BannerBean bannerBean = (BannerBean) bean;
        // First answer: fill the carousel lists, show the carousel, then ask for the home
        // background image with the second request.
        if (isBanner) {
            isBanner = false;
            String s = bannerBean.toString();
            Log.d(TAG, "获取导航图数据：" + s + ":>>>>>>>>>" + bannerBean.getData().toString());

            // Code "1" is success; the thumb, name and href of each entry are appended at the same
            // index.
            if (bannerBean.getCode().equals("1")) {
                bannerData = bannerBean.getData();
                for (int i = 0; i < bannerData.size(); i++) {
                    thumbList.add(bannerData.get(i).getThumb());
                    nameList.add(bannerData.get(i).getName());
                    hrefList.add(bannerData.get(i).getHref());
                }
            } else if (bannerBean.getCode().equals("-201") || bannerBean.getCode().equals("-202") || bannerBean.getCode().equals("-203") || bannerBean.getCode().equals("-230")) {
                // The codes -201, -202, -203 and -230 are treated as an expired login throughout
                // this class: the token is cleared and the login screen opens.
                showToastMsg("登录失效，请重新登陆");
                AppConfig.setToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                // Any other code leaves bannerData unset and the carousel is built from it as it
                // is.
                Log.e(TAG, "获取导航图失败：" + bannerBean.getMsg() + "：播放默认广告");
            }

            //立即显示导航图
            getBanner();
            //继续获取背景图
            postBannerResultPresenter.postBannerResule("9", "1", "1");//查询首页背景图
        } else {
            // Second answer: only the first entry is used, as the background image.
            if (bannerBean.getCode().equals("1")) {
                if (bannerBean.getData().size() > 0) {
                    BannerData bannerData = bannerBean.getData().get(0);
                    Log.e(TAG, "获取设备背景成功：" + bannerData.getThumb());
                    if (getActivity() != null) {
                        // Glide falls back to the bundled devices_bj image if loading fails, and
                        // caches both source and resized images on disk.
                        Glide.with(getActivity()).load(bannerData.getThumb()).error(R.mipmap.devices_bj).diskCacheStrategy(DiskCacheStrategy.ALL).into(mDeviceBg);
                    }
                }
            } else if (bannerBean.getCode().equals("-201") || bannerBean.getCode().equals("-202") || bannerBean.getCode().equals("-203") || bannerBean.getCode().equals("-230")) {
                showToastMsg("登录失效，请重新登陆");
                AppConfig.setToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                Log.e(TAG, "获取首页背景图失败");
            }

        }

    }

    private void getBanner() {
        Log.e(TAG, "banner测试闪退日志：" + getActivity() + ":" + banner);

        // Without an attached activity nothing is set up, since both the lifecycle observer and
        // the indicator need it.
        if (getActivity() != null) {
            // The lifecycle observer ties carousel playback to the activity's lifecycle.
            banner.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                    .setAdapter(new ImageAdapter(bannerData))
                    .setIndicator(new CircleIndicator(getActivity()));
            // A tap only logs the link at the same position in hrefList.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    Log.d(TAG, "点击了：" + hrefList.get(position));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void writeData(WriteDataEvent writeDataEvent) {
        // connectType is kept so that the later notification reply can be posted back with the
        // same value in WriteDataSuccessEvent.
        connectType = writeDataEvent.connectType;
        String wifiUserName = writeDataEvent.wifiUserName;
        this.wifiPassword = writeDataEvent.wifiPassword;

        bleType = 1;
        // BleData.setData packs the name and password into the byte payload sent to the device.
        byte[] bytes = BleData.setData(wifiUserName, wifiPassword);
        writeData(bytes);
    }

    /**
     * 连接蓝牙
     */
    private void connectDevice() {
        // Only one scan listener belongs to this fragment at a time; an older one from a previous
        // attempt is removed before the new one is added.
        if (scanListener != null) {
            EasyBLE.getInstance().removeScanListener(scanListener);
        }
        scanListener = new ScanListener() {
            @Override
            public void onScanStart() {
                Log.e(TAG, "开始搜索蓝牙");
            }

            @Override
            public void onScanStop() {
                Log.e(TAG, "停止搜索蓝牙");
                // A scan that stops is reported as a failed search, with the loading dialog closed
                // on the UI thread.
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelBlueDialogForLoading();
                    BlueToothFailDialog("搜索失败···");
                });
            }

            @Override
            public void onScanResult(Device device, boolean b) {
                // Only the device whose address matches the QR text exactly, as a case-sensitive
                // string, triggers a connect; other results are ignored.
                if (device.getAddress().equals(deviceAddress)) {
                    Log.e(TAG, "搜索到蓝牙设备，开始连接");
                    ThreadUtil.runOnUIThread(() -> {
                        UIHelper.cancelBlueDialogForLoading();
                        UIHelper.showBlueDialogForLoading(getActivity(), "连接中···");
                    });
                    //先停掉搜索
                    EasyBLE.getInstance().stopScanQuietly();//再去连接
                    // 30 s to connect, 1 s per request, no automatic reconnect; a timeout arrives
                    // in onConnectTimeout.
                    ConnectionConfiguration conf = new ConnectionConfiguration();
                    conf.setConnectTimeoutMillis(30000);
                    conf.setRequestTimeoutMillis(1000);
                    conf.setAutoReconnect(false);
                    connection = EasyBLE.getInstance().connect(deviceAddress, conf);
                }
            }

            @Override
            public void onScanError(int errorCode, String errorMsg) {
                //没有位置权限
                final int SCAN_FAILED_NO_LOCATION_PERMISSION = 0;
                //位置服务没有开启
                final int SCAN_FAILED_LOCATION_SERVICE_DISABLE = 1;
                //扫描时发生错误
                final int SCAN_FAILED_SCAN_FAILED = 2;
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelBlueDialogForLoading();
                });
                switch (errorCode) {
                    case SCAN_FAILED_NO_LOCATION_PERMISSION:
                        BlueToothFailDialog("缺少定位权限···");
                        break;
                    case SCAN_FAILED_LOCATION_SERVICE_DISABLE:
                        BlueToothFailDialog("位置服务未开启···");
                        break;
                    case SCAN_FAILED_SCAN_FAILED:
                        BlueToothFailDialog("搜索失败···");
                        break;
                    default:
                        break;
                }
            }


        };
        // The listener is added before scanning starts so that no early result is missed.
        EasyBLE.getInstance().addScanListener(scanListener);
        //开始搜索 去连接
        if (!EasyBLE.getInstance().isScanning()) {
            // An already running scan is reused rather than started again.
            EasyBLE.getInstance().startScan();
        }
        ThreadUtil.runOnUIThread(() -> {
            Log.e(TAG, "蓝牙连接弹窗");
            // The "searching" dialog is replaced by the "connecting" one when the target device is
            // found.
            UIHelper.showBlueDialogForLoading(getActivity(), "搜索中···");
        });
    }

    /**
     * 写入数据
     *
     * @param bytes
     */
    private void writeData(byte[] bytes) {
        // Requires serUuid, charUuid and connection from the connect and discovery steps; the
        // payload is split into packages and queued as EasyBLE requests.
        Log.d("EasyBLE", "开始写入：" + bytes.length);
        //写入Characteristic
        RequestBuilderFactory factory = new RequestBuilderFactory();
        WriteCharacteristicBuilder builder = factory.getWriteCharacteristicBuilder(serUuid,
                charUuid,
                bytes);
        //写选项，设置包大小，写的间隔
        builder.setWriteOptions(new WriteOptions.Builder()
                .setPackageSize(connection.getMtu() - 3)//设置包大小
                .setPackageWriteDelayMillis(5)//包间写入间隔
                .setRequestWriteDelayMillis(10)//requestQueue写入间隔
                .setWaitWriteResult(true)//每个Request都等待执行结果
                .setWriteType(connection.hasProperty(serUuid, charUuid, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .build());
        //执行写
        builder.build().execute(connection);
    }

    @Observe
    @Override
    public void onCharacteristicChanged(Device device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        // The value becomes an uppercase-hex string without spaces so that replies can be matched
        // by prefix.
        String s = StringUtils.toHex(value).replace(" ", "");
        Log.e(TAG, "=========" + value.length);
        if (s.startsWith("FA20010000")) {
            //配网成功
            Log.d(TAG, "配网成功");
            // Both configuration replies post WriteDataSuccessEvent with the stored connectType,
            // "0" for the success prefix and "1" for the failure prefix.
            EventBus.getDefault().post(new WriteDataSuccessEvent(connectType, "0"));
        } else if (s.startsWith("FA20020000")) {
            //配网失败
            Log.d(TAG, "配网失败");
            EventBus.getDefault().post(new WriteDataSuccessEvent(connectType, "1"));
        } else if (s.startsWith("FA1001")) {
            //授权码
            String shouquan = s.substring(18, s.length() - 6);
            // The hex text between the first 18 and the last 6 characters is converted to ASCII;
            // for a 20-byte value, 40 hex characters, that is characters 18 to 34, so 8 bytes.
            String convertHexToAscll = ByteUtil.convertHexToAscll(shouquan);
            Log.d(TAG, "收到授权码");
            // Posted as sticky so that a subscriber that registers after this point still gets the
            // code together with the serial number.
            EventBus.getDefault().postSticky(new AuthSuccessEvent(convertHexToAscll, serialNum));
        }
    }


    @Observe
    @RunOn(cn.wandersnail.commons.poster.ThreadMode.MAIN)
    @Tag("onConnectionStateChanged")
    @Override
    public void onConnectionStateChanged(Device device) {
        // Delivered on the main thread because of @RunOn, so dialogs can be shown directly here.
        Log.d("EasyBLE", "主线程：" + (Looper.getMainLooper() == Looper.myLooper()) + ", 连接状态：" + device.getConnectionState());
        switch (device.getConnectionState()) {
            case CONNECTING:
                Log.e(TAG, "CONNECTING");

                break;
            case SERVICE_DISCOVERED:
                // Discovery is handled only while MainActivity is in the foreground; otherwise no
                // dialog is shown and the UUIDs are left as they were.
                if (ActivityIsShowUtil.isForeground(getActivity(), MainActivity.class.getSimpleName())) {
                    Log.e(TAG, "已连接，成功发现服务");
                    UIHelper.cancelBlueDialogForLoading();
                    BlueToothSuccessDialog();

                    // The third discovered service is used: its first characteristic becomes the
                    // write target and its second gets notifications.
                    List<BluetoothGattService> services = connection.getGatt().getServices();
                    BluetoothGattService serv_0 = services.get(2);
                    BluetoothGattCharacteristic chars_0 = serv_0.getCharacteristics().get(0);
                    UUID cuuid_0 = chars_0.getUuid();
                    //拿到serviceUUID
                    UUID serviceUUID = serv_0.getUuid();
                    //拿到characteristicUUID（这个UUID可以在onNotificationChanged回调中判断是不是这个UUID）
                    BluetoothGattCharacteristic chars_1 = serv_0.getCharacteristics().get(1);
                    UUID characteristicUUID = chars_1.getUuid();

                    //去发送数据
                    charUuid = cuuid_0;
                    // serUuid is set before setNotification runs, because that method reads it.
                    serUuid = serviceUUID;
                    //设置通知
                    setNotification(characteristicUUID);
                    Log.e(TAG, ">>>>>>>>>>蓝牙charUUid:" + charUuid + ":>>>>>>serUuid:" + serUuid);
                }
                break;
            case DISCONNECTED:
                Log.e(TAG, "已断开连接");
                break;
            case SCANNING_FOR_RECONNECTION:
                Log.e(TAG, "正在搜索重连");
                break;
        }
    }

    private void setNotification(UUID characteristicUUID) {
        // Requests the opposite of the current state, so a characteristic that is already
        // notifying would be switched off.
        boolean enable = !connection.isNotificationOrIndicationEnabled(serUuid, characteristicUUID);
        RequestBuilderFactory factory = new RequestBuilderFactory();
        SetNotificationBuilder builder = factory.getSetNotificationBuilder(serUuid, characteristicUUID, enable);
        //执行
        builder.build().execute(connection);
    }

    @Observe
    @Override
    public void onNotificationChanged(Request request, boolean isEnabled) {
        //如果是通知
        if (request.getType() == RequestType.SET_NOTIFICATION) {
            // Only logs; nothing else waits on the notification state.
            if (isEnabled) {
                Log.d("EasyBLE", "通知开启了");
            } else {
                Log.d("EasyBLE", "通知关闭了");
            }
        } else { //剩下的是Indication
            if (isEnabled) {
                Log.d("EasyBLE", "Indication开启了");
            } else {
                Log.d("EasyBLE", "Indication关闭了");
            }
        }
    }

    @Observe
    @Override
    public void onCharacteristicWrite(Request request, byte[] value) {
        // Logged for each successful write callback.
        Log.d("EasyBLE", "成功写入：" + value.length);
    }

    @Observe
    @Override
    public void onConnectFailed(Device device, int failType) {
        // Only logged; the failure dialog is shown on timeout, not here.
        Log.e(TAG, "连接超时1···");
    }

    @Observe
    @Override
    public void onConnectTimeout(Device device, int failType) {
        Log.e(TAG, "连接超时2···");
        // A timeout replaces the connecting dialog with the failure dialog, whose retry button
        // calls connectDevice again.
        UIHelper.cancelBlueDialogForLoading();
        BlueToothFailDialog("连接超时···");
    }


    @Override
    public void onStop() {
        // A dialog still open when the screen stops would leave the window at alpha 0.3, so alpha
        // is reset before the dialog is cleared; the dim flag is left as it is.
        if (alertDialog != null && getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
        clearDialog();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops any running scan and cancels the static countdown so no callback opens a screen
        // after the fragment is gone.
        EasyBLE.getInstance().stopScanQuietly();//结束搜索
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        UIHelper.cancelBlueDialogForLoading();
        // Each presenter is shut down here, after which its callbacks should no longer reach this
        // fragment.
        postBannerResultPresenter.onDestory();
        postAddDeviceResultPresenter.onDestory();
        postPrinterStatusResultPresenter.onDestory();
        postUserChangePrinterResultPresenter.onDestory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Releases every EasyBLE connection and removes this observer when the view goes; EventBus
     * stays registered until onDestroy.
     */
    @Override
    public void onDestroyView() {

        //释放所有资源
        EasyBLE.getInstance().releaseAllConnections();
        //注销观察者
        EasyBLE.getInstance().unregisterObserver(this);

        super.onDestroyView();
    }

    @Override
    public void errorUserChangePrinter(String msg) {
        //获取更新失败
        Log.e(TAG, "获取用户绑定默认设备失败");
        // Only a toast; the card keeps showing whatever was loaded before.
        showToastMsg("获取默认绑定打印机失败，请重试");
    }

    @Override
    public void successUserChangePrinter(BaseBean bean) {
        //请求默认打印机显示
        userChangePrinterBean = (UserChangePrinterBean) bean;
        // Code "1" with data fills the card and stores the printer's status, id, thickness and
        // mode in AppConfig; code "1" without data clears the stored id, thickness and mode.
        if (userChangePrinterBean.getCode().equals("1")) {
            Log.d(TAG, "获取默认打印机成功:" + String.valueOf(userChangePrinterBean.getData()));

            if (userChangePrinterBean.getData() != null) {
                //数据都在里面
                printerId = userChangePrinterBean.getData().getId();
                String printerImg = userChangePrinterBean.getData().getImage();
                Log.e(TAG, "默认打印机图片：" + printerImg);
                if (getActivity() != null) {
                    // Glide falls back to the bundled printer image if the server image fails.
                    Glide.with(getActivity()).load(printerImg).error(R.mipmap.printer).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvPriter);
                }

                //储存打印机作业模式 是否繁忙 值为1表示该打印机处于空闲状态（此值为0时）表示繁忙
                AppConfig.setPrinterStatus(userChangePrinterBean.getData().getBusy());
                //储存打印机id
                AppConfig.setPrinterId(String.valueOf(printerId));
                //储存打印机精度
                AppConfig.setPrinterMmol(userChangePrinterBean.getData().getThickness());
                //储存打印机型号
                AppConfig.setPrinterModel(userChangePrinterBean.getData().getDefault_mode());

                // With a stored printer id the print shortcuts in onClick become usable.
                mRlNoDevices.setVisibility(View.GONE);
                mRlDevicesConnect.setVisibility(View.VISIBLE);
                //加载其他数据
                String printerName = userChangePrinterBean.getData().getName();
                int battery = userChangePrinterBean.getData().getBattery();//电池电量
                int busy = userChangePrinterBean.getData().getBusy();//是否繁忙
                int online = userChangePrinterBean.getData().getOnline();//在线离线状态


                mIvElectricQuantity.setBackgroundResource(R.mipmap.electric_quantity);
                mTvElectricQuantity.setTextColor(Color.parseColor("#5A90FF"));
                mTvElectricQuantity.setText(battery + "%");
                // online 1 shows "connected" in blue; any other value shows "not connected" in
                // grey.
                if (online == 1) {
                    mTvWifiState.setText("已连接");
                    mTvWifiState.setTextColor(Color.parseColor("#5A90FF"));
                    mIvWifiState.setBackgroundResource(R.mipmap.wifi_state);
                } else {
                    mTvWifiState.setText("未连接");
                    mTvWifiState.setTextColor(Color.parseColor("#CCCCCC"));
                    mIvWifiState.setBackgroundResource(R.mipmap.wifi_offine);
                }

                // busy 1 is shown as idle in blue; any other value is shown as busy in red.
                if (busy == 1) {
                    mTvPriterState.setText("空闲");
                    mTvPriterState.setTextColor(Color.parseColor("#5A90FF"));
                    mIvPriterState.setBackgroundResource(R.mipmap.devices_state);
                } else {
                    mTvPriterState.setText("繁忙");
                    mTvPriterState.setTextColor(Color.parseColor("#FF0000"));
                    mIvPriterState.setBackgroundResource(R.mipmap.devices_state_gray);
                }


                mTvShowPrinterName.setText(printerName);

                //自己是否是管理员
                int is_manager = userChangePrinterBean.getData().getIs_manager();
                // The music icon is shown only to managers, and the tip bar is widened or narrowed
                // along with it.
                if (is_manager == 1) {
                    Log.d(TAG, "当前用户是打印机管理员");
                    //是管理员显示图标
                    if (mIvMusic.getVisibility() == View.GONE) {
                        // Widening happens only when the icon is hidden, so repeated status polls
                        // do not widen the bar again; for example 200 becomes 300.
                        ViewGroup.LayoutParams layoutParams = mRlTip.getLayoutParams();
                        layoutParams.width = (layoutParams.width / 2) * 3;
                        mRlTip.setLayoutParams(layoutParams);
                        mIvMusic.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mIvMusic.getVisibility() == View.VISIBLE) {
                        //还原控件尺寸
                        ViewGroup.LayoutParams layoutParams = mRlTip.getLayoutParams();
                        // The reverse step: 300 becomes 200. Integer division drops remainders, so
                        // a width of 201 goes to 300 and back to 200.
                        layoutParams.width = (layoutParams.width / 3) * 2;
                        mRlTip.setLayoutParams(layoutParams);

                        Log.d(TAG, "当前用户不是打印机管理员");
                        //不是管理员隐藏图标
                        mIvMusic.setVisibility(View.GONE);
                    }
                }

            } else {
                // No default printer: the stored id is cleared, so the print shortcuts show "no
                // printer" until one is bound.
                AppConfig.setPrinterId("");
                AppConfig.setPrinterMmol(0);
                AppConfig.setPrinterModel(0);
                //清理默认设备绑定状态
                Log.e(TAG, "暂无绑定默认打印机设备");
            }

        } else if (userChangePrinterBean.getCode().equals("-201") || userChangePrinterBean.getCode().equals("-202") || userChangePrinterBean.getCode().equals("-203") || userChangePrinterBean.getCode().equals("-230")) {
            showToastMsg("登录失效，请重新登陆");
            AppConfig.setToken("");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            // Other codes: only the exact message "当前用户无打印机" switches the card to the empty panel
            // and clears the stored printer settings; other messages are only logged.
            String msg = userChangePrinterBean.getMsg();
            Log.e(TAG, "获取默认打印机状态：" + msg);
            if (!TextUtils.isEmpty(msg)) {
                if (msg.equals("当前用户无打印机")) {
                    mRlNoDevices.setVisibility(View.VISIBLE);
                    mRlDevicesConnect.setVisibility(View.GONE);
                    AppConfig.setPrinterId("");
                    AppConfig.setPrinterMmol(0);
                    AppConfig.setPrinterModel(0);
                    // Same narrowing as above, done only when the icon is visible, so the bar is
                    // not shrunk twice.
                    if (mIvMusic.getVisibility() == View.VISIBLE) {
                        ViewGroup.LayoutParams layoutParams = mRlTip.getLayoutParams();
                        layoutParams.width = (layoutParams.width / 3) * 2;
                        mRlTip.setLayoutParams(layoutParams);
                        mIvMusic.setVisibility(View.GONE);
                    }
                }
            } else {
                showToastMsg("获取失败");
            }
        }


    }

    @Override
    public void errorPrinterStatus(String msg) {
        // Closes the loading dialog opened after the QR scan.
        UIHelper.cancelDialogForLoading();
        //获取打印机授权状态失败
        Log.e(TAG, "用户扫描打印机拉取打印机授权状态失败：" + msg);
        showToastMsg("获取失败");
    }

    @Override
    public void successPrinterStatus(BaseBean bean) {
        // Answer to the status request sent after a valid QR scan; every branch first closes the
        // loading dialog.
        PrinterStatusBean printerStatusBean = (PrinterStatusBean) bean;
        if (printerStatusBean.getCode().equals("1")) {
            // Status 2 means the printer already has a manager, so the user is added to it without
            // Bluetooth, and successAddDevice refreshes the default printer. Any other status goes
            // through Bluetooth authorization.
            if (printerStatusBean.getData().getStatus() == 2) {
                //有管理员
                UIHelper.cancelDialogForLoading();
                Log.e(TAG, "当前打印机存在管理员，直接做绑定处理");
                HashMap<String, Object> params = new HashMap<>();
                params.put("serial", serialNum);
                // Binds the user to the printer by serial; successAddDevice then refreshes the
                // card.
                postAddDeviceResultPresenter.postAddDeviceResule(AppConfig.getToken(), params);
            } else {
                //做蓝牙授权连接去绑定
                UIHelper.cancelDialogForLoading();
                Log.e(TAG, "当前打印机不存在管理员，做授权处理");
                // The Bluetooth path starts by checking hardware, permission and adapter state.
                checkBlueOpen();
            }
        } else if (printerStatusBean.getCode().equals("-201") || printerStatusBean.getCode().equals("-202") || printerStatusBean.getCode().equals("-203") || printerStatusBean.getCode().equals("-230")) {
            // Same expired-login handling as in the other callbacks.
            UIHelper.cancelDialogForLoading();
            showToastMsg("登录失效，请重新登陆");
            AppConfig.setToken("");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            UIHelper.cancelDialogForLoading();
            String msg = printerStatusBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG, "获取打印机授权状态失败：" + msg);
                showToastMsg(msg);
            } else {
                showToastMsg("获取打印机授权状态失败");
                Log.e(TAG, "获取打印机授权状态失败");
            }
        }


    }


    @Override
    public void errorAddDevice(String msg) {
        // Closes the loading dialog; errorPrinterStatus already closed it, so this call has
        // nothing to close here.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "用户新增已有管理员的打印机失败：" + msg);
        showToastMsg("添加失败，请重试");
    }

    @Override
    public void successAddDevice(BaseBean bean) {
        UIHelper.cancelDialogForLoading();
        AddDevicebBean addDevicebBean = (AddDevicebBean) bean;
        // Code "1" confirms the binding, and the default printer is requested again so the card
        // shows it.
        if (addDevicebBean.getCode().equals("1")) {
            Log.d(TAG, "用户新增已有管理员的打印机成功");
            showToastMsg("添加成功");
            //刷新列表
            HashMap<String, Object> params = new HashMap<>();
            params.put("printer_id", 0);//0：查询默认打印机
            postUserChangePrinterResultPresenter.postUserChangePrinterResult(AppConfig.getToken(), params);
        } else if (addDevicebBean.getCode().equals("-201") || addDevicebBean.getCode().equals("-202") || addDevicebBean.getCode().equals("-203") || addDevicebBean.getCode().equals("-230")) {
            showToastMsg("登录失效，请重新登陆");
            AppConfig.setToken("");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            // A server message is shown as given; with no message a generic retry toast is shown.
            String msg = addDevicebBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG, "用户新增已有管理员的打印机失败：" + msg);
                showToastMsg(msg);
            } else {
                showToastMsg("添加失败，请重试");
                Log.e(TAG, "用户新增已有管理员的打印机失败");
            }
        }

    }


    @Override
    public void onPause() {
        // Cancelling here stops status polling while the screen is not in front; onResume builds a
        // new timer.
        if (printerStatusTimer != null) {
            printerStatusTimer.cancel();
            printerStatusTimer = null;
        }
        super.onPause();
    }

    @Override
    public void onPrinterStatusCallBack() {
        // Each timer callback re-requests the default printer, which refreshes battery, network
        // and busy state on the card.
        HashMap<String, Object> params = new HashMap<>();
        params.put("printer_id", 0);//0：查询默认打印机
        postUserChangePrinterResultPresenter.postUserChangePrinterResult(AppConfig.getToken(), params);
    }

    private void musicAuth(String voice_serial) {
        //是否初始化成功
        boolean ready = iFlyHome.isReady();
        // If the SDK is not ready, only a log line is written and the user sees nothing.
        if (ready) {
            Log.d(TAG, "初始化完成");
            //是否登录
            boolean loginStatus = iFlyHome.isLogin();
            // A logged-in user goes straight to the device lookup; otherwise login runs first and
            // the lookup follows in onLoginSuccess.
            if (loginStatus) {
                //直接查询设备
                Log.e(TAG, "已经登陆");
                // The device id is a fixed prefix joined to the voice serial by a dot.
                String id = "YOUR_IFLYOS_CLIENT_ID." + voice_serial;
                iFlyHome.getDeviceDetail(id, new ResponseCallback() {
                    @Override
                    public void onResponse(Response<String> response) {
                        Log.e(TAG, "数据信息：" + response.toString());
                        if (response.isSuccessful()) {
                            // The response body is parsed as JSON; music_access.redirect_url is
                            // opened in MusicWebViewActivity as "custom_url".
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            Log.e(TAG, "查询设备成功：" + jsonObject.toString());
                            JSONObject musicAccess = jsonObject.getJSONObject("music_access");
                            String url = musicAccess.getString("redirect_url");
                            Log.e(TAG, "打开文件地址：" + url);
                            Intent intent = new Intent(getActivity(), MusicWebViewActivity.class);
                            intent.putExtra("custom_url", url);
                            startActivity(intent);
                        } else {
                            showToastMsg("查询设备信息失败");
                            // A failed HTTP response shows a toast and logs the error body.
                            String s = response.errorBody().toString();
                            Log.e(TAG, "查询设备信息失败：" + s);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        showToastMsg("查询设备信息失败");
                        Log.e(TAG, "失败数据信息：" + throwable.toString());
                    }
                });
            } else {
                Log.e(TAG, "未登录，进行登录");
                //开始登录
                iFlyHome.openLogin(new IFlyHomeLoginCallback() {
                    @Override
                    public boolean openNewPage(String url) {
                        // Login pages are opened in MusicWebViewActivity under the "tag" extra;
                        // returning true tells the SDK the page was handled.
                        Intent intent = new Intent(getActivity(), MusicWebViewActivity.class);
                        intent.putExtra("tag", url);
                        startActivity(intent);
                        return true;
                    }

                    @Override
                    public void onLoginFailed(int code, Throwable t) {
                        // Login failure only shows a toast; the lookup is not attempted.
                        showToastMsg("登录失败");
                    }

                    @Override
                    public void onLoginSuccess() {
                        //登录成功后查询设备
                        String id = "YOUR_IFLYOS_LOGIN_CLIENT_ID." + voice_serial;
                        // After login the lookup runs with a different id prefix and handles the
                        // response the same way as the logged-in path above.
                        iFlyHome.getDeviceDetail(id, new ResponseCallback() {
                            @Override
                            public void onResponse(Response<String> response) {
                                Log.e(TAG, "数据信息：" + response.toString());
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                                    Log.e(TAG, "查询设备成功：" + jsonObject.toString());
                                    JSONObject musicAccess = jsonObject.getJSONObject("music_access");
                                    String url = musicAccess.getString("redirect_url");
                                    Log.e(TAG, "打开文件地址：" + url);
                                    Intent intent = new Intent(getActivity(), MusicWebViewActivity.class);
                                    intent.putExtra("custom_url", url);
                                    startActivity(intent);
                                } else {
                                    showToastMsg("查询设备信息失败");
                                    String s = response.errorBody().toString();
                                    Log.e(TAG, "查询设备信息失败：" + s);
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable throwable) {
                                showToastMsg("查询设备信息失败");
                                Log.e(TAG, "失败数据信息：" + throwable.toString());
                            }
                        });
                    }
                });
            }

        } else {
            // Nothing else happens on this path; the click can simply be repeated.
            Log.d(TAG, "初始化失败，请重试");
        }
    }

}
