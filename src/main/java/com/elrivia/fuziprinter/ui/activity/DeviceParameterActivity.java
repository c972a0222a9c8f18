/*
 * Shows one printer's status and lets the user unbind it, set its Wi‑Fi again over Bluetooth LE,
 * or share a QR image to QQ or WeChat. initView builds the screen from the DeviceListData in the
 * intent, choosing either the manager layout with two tab fragments or the single-user summary.
 * The Wi‑Fi path runs camera permission, QR scan, onActivityResult, checkBlueOpen, connectDevice
 * (scan, then connect) and onConnectionStateChanged, which stores the UUIDs that writeData needs
 * when a WriteReSetNetEvent later arrives. On discovery a 3‑second countdown opens
 * AddDeviceActivity. Server results come back through the presenter view callbacks, and one
 * alertDialog field holds the confirmation and Bluetooth status dialogs.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.wandersnail.ble.Connection;
import cn.wandersnail.ble.ConnectionConfiguration;
import cn.wandersnail.ble.Device;
import cn.wandersnail.ble.EasyBLE;
import cn.wandersnail.ble.EventObserver;
import cn.wandersnail.ble.RequestBuilderFactory;
import cn.wandersnail.ble.WriteCharacteristicBuilder;
import cn.wandersnail.ble.WriteOptions;
import cn.wandersnail.ble.callback.ScanListener;
import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.Tag;
import cn.wandersnail.commons.poster.ThreadMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.event.PrintIdEvent;
import com.elrivia.fuziprinter.event.RefreshDefaultDeviceEvent;
import com.elrivia.fuziprinter.event.WXShareEvent;
import com.elrivia.fuziprinter.event.WriteReSetNetEvent;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeviceInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DisablePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ShareBean;
import com.elrivia.fuziprinter.http.retrofit.data.DeviceListData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeviceInfoResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeviceInfoResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDisablePrinterResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDisablePrinterResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostShareResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostShareResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeviceInfoResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostDisablePrinterResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostShareResultView;
import com.elrivia.fuziprinter.ui.dialog.ShareDialog;
import com.elrivia.fuziprinter.ui.fragment.DevicesParameterFragment;
import com.elrivia.fuziprinter.ui.fragment.DevicesPersionFragment;
import com.elrivia.fuziprinter.utils.ActivityIsShowUtil;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.BleData;
import com.elrivia.fuziprinter.utils.CheckBleAddress;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for three presenters (device info, unbind, share) and as its own click
 * listener. It is also an EasyBLE EventObserver: initView registers it, and its
 * onConnectionStateChanged then receives connection state changes.
 */
public class DeviceParameterActivity extends BaseActivity implements PostDeviceInfoResultView,PostDisablePrinterResultView, View.OnClickListener,
        EventObserver, PostShareResultView {


    private static String TAG = DeviceParameterActivity.class.getSimpleName();

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvTitleRight;
    private ImageView mIvDeviceWifiState;
    private TextView mTvDeviceWifiState;
    private ImageView mIvDeviceState;
    private TextView mTvDeviceState;
    private ImageView mIvDeviceKwhState;
    private TextView mTvDeviceKwhState;
    private QMUIRoundButton mBtnGeneralUnbind;  //单台打印机解绑按钮
    private Button mBtnDeviceParamterRelieveDevice;
    private QMUIRoundButton mBtnDeviceDisconnection;
    private QMUIRoundButton mBtnDeviceParamterUpdateNet; //修改wifi
    private TextView mTvDeviceInfo;
    private RelativeLayout mRlDeviceParameter; //打印机参数选项卡
    private RelativeLayout mRlDevicePersion; //授权用户选项卡
    private RelativeLayout mRlNormalPersion;
    private TextView mTvNetType;
    private TextView mTvMmolType;
    private TextView mTvVoicetype;
    private TextView mTvPrinteType;
    private ImageView mIvPrinter;
    private DeviceListData printerData;
    private QMUITopBarLayout mTopBar;
    private RelativeLayout mRlAdmin;
    private RelativeLayout mRlGeneral;
    private TextView mTvGeneralType;  //单台打印机打印类型
    private TextView mTvGeneralNetType;
    private TextView mTvGeneralMmolType;
    /**
     * Selected tab in the manager layout: 1 for printer parameters, 2 for authorized users.
     * onClick skips restyling when the tapped tab is already current. The field is static, so it
     * outlives an instance, and initView resets it to 1.
     */
    private static int rlId;

    private DevicesParameterFragment devicesParameterFragment;
    private DevicesPersionFragment devicesPersionFragment;
    private Fragment[] fragments;
    /**
     * Index into fragments of the fragment now showing: 0 for parameters, 1 for users.
     * switchFragment hides this one before it shows the new one.
     */
    private int lastfragment = 0;
    private int printId;
    /**
     * Assigned in onScanResult when the target printer is found. onConnectionStateChanged,
     * setNotification and writeData all dereference it, so they rely on a connect having started.
     */
    private Connection connection;
    /**
     * Write characteristic and its service, filled in on SERVICE_DISCOVERED. writeData needs both,
     * so discovery must come before any WriteReSetNetEvent is handled.
     */
    private UUID charUuid;
    private UUID serUuid;
    /**
     * Current scan callback. It is kept so that connectDevice can remove the previous one before
     * adding a new one, and so that onDestroy can detach it.
     */
    private ScanListener scanListener;

    private static final int SET_UP_NET_CODE = 10; //扫码
    private String headImg;   //用户头像地址
    private DeviceInfoBean.DataEntity infoBeanData;
    /**
     * Read by successDeviceInfo to draw the Wi‑Fi badge and the battery text.
     */
    private int linkStatus;
    private String battery;
    private PostDeviceInfoResultPresenter postDeviceInfoResultPresenter;
    private PostDisablePrinterResultPresenter postDisablePrinterResultPresenter;
    private PostShareResultPresenter postShareResultPresenter;
    private ShareDialog sharedDialog;
    private AlertDialog alertDialog = null;
    /**
     * Static, so the timer stays reachable across instances until it is cancelled. dialogCount,
     * the success dialog's exit button and onDestroy each cancel it and reset it to null.
     */
    private static CountDownTimer countDownTimer = null; //跳转wifi设置页倒计时

    private RxPermissions permissions;    //动态权限

    /**
     * Taken from the scanned QR code. onScanResult compares scan results with it, and both
     * onActivityResult and checkBlueOpen connect only when it is non-null.
     */
    private String deviceAddress;   //设置的设备地址
    /**
     * Second part of the QR payload; it is passed to AddDeviceActivity when the countdown ends.
     */
    private String serialNum;
    private static final int REQUEST_BLUE = 11;  //开启手机蓝牙


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_parameter);
        // initView does all setup, including the EasyBLE and EventBus registrations that onDestroy
        // undoes.
        initView();
    }

    @Override
    protected void onDestroy() {
        // The pending countdown is cancelled first, so its onFinish cannot launch
        // AddDeviceActivity once this screen is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Stops any scan and detaches the listener, so scan callbacks no longer try to show
        // dialogs on this activity.
        EasyBLE.getInstance().stopScanQuietly();
        if (scanListener != null) {
            EasyBLE.getInstance().removeScanListener(scanListener);
            scanListener = null;
        }
        cancelSharedDialog();
        clearDialog();
        // Undoes the registrations made in initView. The EventBus call is guarded by isRegistered,
        // like the register call.
        EasyBLE.getInstance().unregisterObserver(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        postDeviceInfoResultPresenter.onDestory();  //阻断任务
        super.onDestroy();
    }

    private void initView() {
        // Registers for BLE connection events and for EventBus before any scan or event can
        // arrive.
        EasyBLE.getInstance().registerObserver(this);
        permissions = new RxPermissions(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        postDeviceInfoResultPresenter = new PostDeviceInfoResultPresenterImpl(this);
        postDisablePrinterResultPresenter = new PostDisablePrinterResultPresenterImpl(this);
        postShareResultPresenter = new PostShareResultPresenterImpl(this);

        // initView reads this object at once, so the caller must put a DeviceListData under
        // "printerData".
        printerData = (DeviceListData) getIntent().getSerializableExtra("printerData");
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);  //去除线条
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        // Starts on the parameters tab, which matches the fragment committed below for managers.
        rlId = 1;

        mIvDeviceWifiState = findViewById(R.id.iv_device_wifi_state);
        mTvDeviceWifiState = findViewById(R.id.tv_device_wifi_state);
        mIvDeviceState = findViewById(R.id.iv_device_state);
        mTvDeviceState = findViewById(R.id.tv_device_state);
        mIvDeviceKwhState = findViewById(R.id.iv_device_kwh_state);
        mTvDeviceKwhState = findViewById(R.id.tv_device_kwh_state);
        mBtnDeviceParamterRelieveDevice = findViewById(R.id.btn_device_paramter_relieve_device);
        mBtnGeneralUnbind = findViewById(R.id.btn_general_unbind); //单台
        mBtnGeneralUnbind.setOnClickListener(this);

        mBtnDeviceParamterRelieveDevice.setOnClickListener(this);
        mBtnDeviceDisconnection = findViewById(R.id.btn_device_disconnection);
        mBtnDeviceDisconnection.setOnClickListener(this);

        mRlDeviceParameter = findViewById(R.id.rl_device_parameter);
        mRlDeviceParameter.setOnClickListener(this);
        mRlDevicePersion = findViewById(R.id.rl_device_persion);
        mRlDevicePersion.setOnClickListener(this);

        mIvPrinter = findViewById(R.id.iv_printer);
        String image = printerData.getImage(); //图片地址
        // Loads the printer image from its URL and falls back to the bundled printer icon when the
        // load fails. Both the source image and the resized result are cached on disk.
        Glide.with(this)
                .load(image)
                .error(R.mipmap.printer)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvPrinter);

        //选择不同布局
        mRlAdmin = findViewById(R.id.rl_admin);//多个用户
        mRlGeneral = findViewById(R.id.rl_general);//单个用户

        // Shows the battery value as a percentage by appending "%", so 80 becomes "80%".
        mTvDeviceKwhState.setText(printerData.getBattery() + "%");
        mBtnDeviceParamterUpdateNet = findViewById(R.id.btn_device_paramter_update_net);
        mBtnDeviceParamterUpdateNet.setOnClickListener(this);

        mTvGeneralType = findViewById(R.id.tv_general_type);
        mTvGeneralNetType = findViewById(R.id.tv_general_net_type);
        mTvGeneralMmolType = findViewById(R.id.tv_general_mmol_type);
        printId = printerData.getId();    //获取打印机id
        // An is_manager value of 1 selects the manager layout with tab fragments. Any other value
        // selects the single-user summary.
        if (printerData.getIs_manager() == 1) {
            mRlAdmin.setVisibility(View.VISIBLE);
            // Marks the parameters tab as active: white fill, with the first four outer radii at
            // 20 to round the top corners and the last four at 0 to keep the bottom square.
            updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.WHITE, mRlDeviceParameter);
            devicesParameterFragment = new DevicesParameterFragment();
            devicesPersionFragment = new DevicesPersionFragment();
            // These indices are the ones lastfragment and switchFragment use. The printer id below
            // is posted as a sticky event, so a subscriber that registers later still receives it.
            fragments = new Fragment[]{devicesParameterFragment, devicesPersionFragment};
            // replace puts only the parameters fragment in the container. switchFragment adds the
            // users fragment the first time that tab is chosen.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, devicesParameterFragment).
                    show(devicesParameterFragment).commit();
            /**粘性事件**/
            EventBus.getDefault().postSticky(new PrintIdEvent(printId));
        } else {
            mRlGeneral.setVisibility(View.VISIBLE);
            // A default_mode of 1 is labelled remote printing. Any other value is labelled LAN
            // printing.
            if (printerData.getDefault_mode() == 1) {
                mTvGeneralType.setText("远程打印");
            } else {
                mTvGeneralType.setText("局域网打印");
            }
            // The label is left untouched when the Wi‑Fi name is null or empty, so the layout's
            // own text stays.
            if (!TextUtils.isEmpty(printerData.getWifi_name())) {
                mTvGeneralNetType.setText(printerData.getWifi_name());
            }

            // Thickness 3 shows high and 2 shows medium. Every other value, including 0 or an
            // unexpected number, shows low.
            int mmolType = printerData.getThickness();
            if (mmolType == 3) {
                mTvGeneralMmolType.setText("高");
            } else if (mmolType == 2) {
                mTvGeneralMmolType.setText("中");
            } else {
                mTvGeneralMmolType.setText("低");
            }
        }

        //获取打印机名称
        String name = printerData.getName();
        // setTitle returns the title view, so its colour and weight can be styled directly.
        QMUIQQFaceView qqFaceView = mTopBar.setTitle(name);
        qqFaceView.setTextColor(ContextCompat.getColor(this, R.color.black));
        qqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // A link_status of 1 shows the connected icon in blue. Any other value shows the offline
        // icon in grey. successDeviceInfo repeats the same mapping.
        if (printerData.getLink_status() == 1) {
            mIvDeviceWifiState.setBackgroundResource(R.mipmap.wifi_state);
            mTvDeviceWifiState.setText("已连接");
            mTvDeviceWifiState.setTextColor(Color.parseColor("#5A90FF"));
        } else {
            mIvDeviceWifiState.setBackgroundResource(R.mipmap.wifi_offine);
            mTvDeviceWifiState.setText("未连接");
            mTvDeviceWifiState.setTextColor(Color.parseColor("#CCCCCC"));
        }
        // Only busy_status 1 counts as idle; any other value is shown as busy in red.
        if (printerData.getBusy_status() == 1) {   //空闲
            mIvDeviceState.setBackgroundResource(R.mipmap.devices_state);
            mTvDeviceState.setText("空闲");
            mTvDeviceState.setTextColor(Color.parseColor("#5A90FF"));
        } else {    //繁忙
            mIvDeviceState.setBackgroundResource(R.mipmap.devices_state_red);
            mTvDeviceState.setText("繁忙");
            mTvDeviceState.setTextColor(Color.parseColor("#FF0000"));
        }

        //管理员显示wifi配网按钮，普通用户隐藏
        if (printerData.getIs_manager() == 1) {
            mBtnDeviceParamterUpdateNet.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the views
            // around it do not move.
            mBtnDeviceParamterUpdateNet.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // A tap on the tab that is already current does nothing. Otherwise both tab backgrounds
        // are swapped, rlId is updated and the fragment is switched.
        switch (v.getId()) {
            case R.id.rl_device_parameter:  //打印机参数
                if (rlId != 1) {
                    updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.WHITE, mRlDeviceParameter);
                    // The inactive tab gets the light_gray1 fill, with its first four radii at 0
                    // so its top corners stay square.
                    updateStyle(new float[]{0, 0, 0, 0, -20, -20, -20, -20}, getResources().getColor(R.color.light_gray1), mRlDevicePersion);
                    rlId = 1;

                    // lastfragment is checked apart from rlId, so switchFragment runs only when a
                    // different fragment is actually showing.
                    if (lastfragment != 0) {
                        switchFragment(lastfragment, 0);
                        lastfragment = 0;
                    }
                }
                break;
            case R.id.rl_device_persion:   //授权用户
                if (rlId != 2) {
                    updateStyle(new float[]{0, 0, 0, 0, -20, -20, -20, -20}, getResources().getColor(R.color.light_gray1), mRlDeviceParameter);
                    updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.WHITE, mRlDevicePersion);
                    rlId = 2;

                    if (lastfragment != 1) {
                        switchFragment(lastfragment, 1);
                        lastfragment = 1;
                    }
                }
                break;
            // Changing the Wi‑Fi starts with the camera permission. Only a grant leads to openQr,
            // and the scan result comes back through onActivityResult.
            case R.id.btn_device_paramter_update_net:
                //开启扫码
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                openQr();
                            } else {
                                showToast("请同意权限申请");
                            }
                        });
                break;
            // Both unbind buttons, one in each layout, open the same confirmation dialog.
            case R.id.btn_device_paramter_relieve_device:
            case R.id.btn_general_unbind:  //单打印机解绑
                unBindDeviceDialog();
                break;
            default:
                break;
        }
    }

    private void openQr() {
        // Launches ScanActivity for QR codes only. The SET_UP_NET_CODE tag lets onActivityResult
        // tell this result apart from the Bluetooth and QQ results.
        IntentIntegrator intentIntegrator = new IntentIntegrator(DeviceParameterActivity.this);
        intentIntegrator.setRequestCode(SET_UP_NET_CODE);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        intentIntegrator.setCaptureActivity(ScanActivity.class);
        intentIntegrator.initiateScan();
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int lastfragment, int index) {
        // Hides the previous fragment instead of removing it, so its views and state are kept for
        // the next switch. A fragment is added only the first time it is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastfragment]);//隐藏上个Fragment
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.frameLayout, fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, where commit would throw.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }


    /**
     * 分享Dialog
     */
    private void showShared(String imgPath) {
        // Kept in sharedDialog so that cancelSharedDialog and onDestroy can close it.
        sharedDialog = new ShareDialog(this, R.style.dialog_setting);
        Window window = sharedDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);
        sharedDialog.show();

        // Once the dialog is showing, its window attributes are rewritten so the bottom sheet
        // spans the full display width.
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = sharedDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        sharedDialog.getWindow().setAttributes(p); //设置生效


        //QQ分享
        sharedDialog.findViewById(R.id.rl_shared_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares first and then closes the sheet. imgPath is the local file written by
                // uploadImg.
                sharedQQ(imgPath);
                cancelSharedDialog();
            }
        });
        //微信分享
        sharedDialog.findViewById(R.id.rl_shared_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedWX(imgPath);
                cancelSharedDialog();
            }
        });
    }

    /**
     * 单台打印机解绑设备
     */
    private void unBindDeviceDialog() {
        // Dims the activity window to 30% opacity while the dialog is up. Both buttons call
        // setBri(1f) to restore it.
        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        params1.alpha = 0.3f;
        getWindow().setAttributes(params1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_unbind_device, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog)
                .setCancelable(false);
        builder.setView(v);
        // Stored in alertDialog so that clearDialog and onDestroy can dismiss it. It is not
        // cancelable, so only its two buttons close it.
        alertDialog = builder.create();
        alertDialog.show();
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog();
                setBri(1f);
            }
        });
        v.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, then sends the printer id to the unbind request. The loading
                // dialog shown here is closed in errorDisablePrinter or successDisablePrinter.
                clearDialog();
                setBri(1f);

                HashMap<String, Object> params = new HashMap<>();
                params.put("printer_id", printId);
                postDisablePrinterResultPresenter.postDisablePrinterResule(AppConfig.getToken(), params);
                UIHelper.showDialogForLoading(DeviceParameterActivity.this, "解绑中···");
            }
        });
    }

    /**
     * Sets the window alpha: 1f makes it fully opaque after a dialog closes, and 0.3f dims it
     * while a dialog is open.
     */
    private void setBri(float n) { //设置透明度
        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        params1.alpha = n;
        getWindow().setAttributes(params1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Closes whichever dialog alertDialog holds and clears the field, so a second call, as in
     * onDestroy, does nothing.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }


    /**
     * Builds a filled rounded-rectangle background from eight outer radii with no inner hole. The
     * radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left corners.
     */
    private void updateStyle(float[] outR, int color, RelativeLayout view) {
        RoundRectShape rr = new RoundRectShape(outR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * 分享QQ
     */
    private void sharedQQ(String imgPath) {

        // Takes the Tencent instance from BaseContent and shares the local image file. Results
        // reach a BaseUiListener, both here and through onActivityResult.
        Tencent mTencent = BaseContent.getInstance().getTencent(this);
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);   //分享图片
        params.putString("imageLocalUrl", imgPath);    //分享本地图片
        params.putString("appName", "夫子说");
        params.putInt("cflag", 2);
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    /**
     * 分享QQ回调
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(DeviceParameterActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Log.e(TAG, "QQ分享失败");
            Toast.makeText(DeviceParameterActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "?????????");
            Toast.makeText(DeviceParameterActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWarning(int arg0) {

        }
    }

    /**
     * 分享微信
     */
    private void sharedWX(String imgPath) {
        // When BaseContent gives no WeChat API instance, only an error toast is shown and nothing
        // is sent.
        IWXAPI mWXapi = BaseContent.getInstance().getWX(this);
        if (mWXapi != null) {
            // Decodes the downloaded file from disk and wraps the bitmap as a WeChat image
            // message.
            Bitmap bmp = BitmapUtil.getDiskBitmap(imgPath);
            WXImageObject wxImageObject = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = "夫子说";
            msg.description = "设备分享";
            msg.mediaObject = wxImageObject;//  分享图片
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // buildTransaction gives the request an id made of "img" followed by the current time
            // in milliseconds.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  //发给微信会话
            // 调用api接口发送数据到微信
            req.userOpenId = "YOUR_WX_APP_ID";
            mWXapi.sendReq(req);
        } else {
            Toast.makeText(this, "微信分享出现了问题，请联系客服进行处理", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * 将Bitmap转成字节数组，超过给定大小时逐步降低JPEG质量
     */
    public static byte[] bitmapBytes(Bitmap bitmap, int quality) {
        // 将Bitmap转换成指定格式的数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts with a lossless PNG. If those bytes already fit within the limit, they are
        // returned unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // quality is used as a byte limit, not a compression level. Each pass re-encodes as JPEG
        // at the current level and then lowers the level by 10. Levels 100, 90 and so on down to
        // 20 are tried, and level 10 never is. Example: with a 32000-byte limit, JPEG at 100 gives
        // 50000 bytes, so the loop continues; JPEG at 90 gives 30000 bytes, so that encoding is
        // returned.
        while (baos.toByteArray().length > quality && options != 10) {
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        byte[] bt = baos.toByteArray();
        return bt;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles three result sources: the QR scan, the system prompt to turn on Bluetooth, and
        // everything else, which is passed to the QQ SDK.
        if (requestCode == SET_UP_NET_CODE) {
            // A null result, or a result with null contents, is only logged, and the user sees no
            // message.
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String resultUrl = result.getContents();
                    // Only a 40-character payload containing "&" is accepted. split with limit -1
                    // keeps empty parts: "ADDR&SERIAL" gives address "ADDR" and serial "SERIAL",
                    // and a trailing "&" gives an empty serial rather than too few parts. Anything
                    // after a second "&" is ignored.
                    if (resultUrl.length() == 40 && resultUrl.contains("&")) {
                        String[] splitStr = resultUrl.split("&", -1);
                        deviceAddress = splitStr[0];
                        serialNum = splitStr[1];
                        Log.e(TAG, "测试序列号：" + deviceAddress + ":" + serialNum);

                        // An address that fails CheckBleAddress shows the invalid-QR dialog. A
                        // valid one goes on to the Bluetooth checks, which end in connectDevice.
                        if (!CheckBleAddress.checkBluetoothAddress(deviceAddress)) {
                            voidQrDialog();
                        } else {
                            checkBlueOpen();
                        }
                    } else {
                        showToast("二维码无效");
                    }
                } else {
                    Log.e(TAG, "取消扫码：" + result.getContents());
                }
            } else {
                Log.e(TAG, "扫描到的内容为空");
            }
        } else if (requestCode == REQUEST_BLUE) {
            // When the user turns Bluetooth on, the flow resumes where checkBlueOpen stopped and
            // connects to the scanned address.
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "用户已经打开蓝牙");
                if (deviceAddress != null) {
                    connectDevice();
                }
            } else {
                Log.e(TAG, "用户未打开蓝牙");
                showToast("请同意蓝牙申请，否则无法正常使用");
            }
        } else {    //QQ分享回调
            // Gets the Tencent instance before handing the result to the SDK, which reports to a
            // new BaseUiListener.
            BaseContent.getInstance().getTencent(this);
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        }

    }

    /**
     * 申请定位权限后检查蓝牙是否开启
     */
    private void checkBlueOpen() {
        // A null default adapter means the phone has no Bluetooth, and the flow ends with a toast.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "--------------- 不支持蓝牙");
            showToast("此设备不支持蓝牙");
            return;
        } else {
            // Coarse location is requested before scanning, because BLE scans need a location
            // permission on many Android versions. A denial ends the flow with a toast.
            permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {

                            if (!mBluetoothAdapter.isEnabled()) { //用于判断蓝牙是否开启
                                //开启蓝牙的方法
                                Log.d(TAG, "蓝牙没有打开，申请打开蓝牙");
                                // The answer to this system prompt arrives in onActivityResult
                                // under REQUEST_BLUE, which then calls connectDevice.
                                Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(bluetoothIntent, REQUEST_BLUE);
                            } else {
                                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                                    if (deviceAddress != null) {
                                        /**搜索并连接设备**/
                                        Log.d(TAG, "蓝牙已经打开，去连接设备");
                                        connectDevice();
                                    }
                                } else {
                                    Log.d(TAG, "蓝牙没有打开");
                                    showToast("蓝牙打开失败");
                                }
                            }

                        } else {
                            showToast("请同意权限申请");
                        }
                    });
        }
    }

    /**
     * 连接设备--先搜索
     */
    private void connectDevice() {
        // Each call replaces the listener registered by the previous call. The failure dialog's
        // retry button calls this method again.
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
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelDialogForLoading();
                    BlueToothFailDialog("搜索失败···");
                });
            }

            @Override
            public void onScanResult(Device device, boolean isConnectedDevice) {
                //过滤不需要的蓝牙设备
                if (device.getAddress().equals(deviceAddress)) {
                    ThreadUtil.runOnUIThread(() -> {
                        UIHelper.cancelDialogForLoading();
                        UIHelper.showDialogForLoading(DeviceParameterActivity.this, "连接中···");
                    });

                    Log.e(TAG, "搜索到蓝牙设备，开始连接");
                    // Scanning stops before the connect starts. From here on, progress arrives
                    // through onConnectionStateChanged.
                    EasyBLE.getInstance().stopScanQuietly(); //停止扫描
                    // Allows 30 s to connect and 1 s per request. Auto-reconnect is off, so a
                    // dropped link ends in the DISCONNECTED branch instead of a reconnect attempt.
                    ConnectionConfiguration config = new ConnectionConfiguration();
                    config.setConnectTimeoutMillis(30000); //连接超时时间
                    config.setRequestTimeoutMillis(1000); //请求超时时间
                    config.setAutoReconnect(false);  //关闭自动重连
                    connection = EasyBLE.getInstance().connect(deviceAddress, config);
                }

            }

            @Override
            public void onScanError(int errorCode, String message) {
                ThreadUtil.runOnUIThread(() -> UIHelper.cancelBlueDialogForLoading());
                // Error codes 0, 1 and 2 each show a failure dialog with its own title. Any other
                // code only closes the loading dialog.
                switch (errorCode) {
                    case 1: //定位服务没开启
                        BlueToothFailDialog("位置服务未开启···");
                        break;
                    case 2:
                        BlueToothFailDialog("搜索失败···");
                        break;
                    case 0: //缺少定位权限
                        BlueToothFailDialog("缺少定位权限···");
                        break;
                }
            }
        };
        // A new scan starts only when none is running. Otherwise the new listener joins the scan
        // already in progress.
        EasyBLE.getInstance().addScanListener(scanListener);
        if (!EasyBLE.getInstance().isScanning()) {
            EasyBLE.getInstance().startScan();
        }
        // The searching dialog is shown last. onScanResult, onScanStop or onScanError later
        // replaces or closes it.
        ThreadUtil.runOnUIThread(() -> {
            Log.e(TAG, "蓝牙连接弹窗");
            UIHelper.showDialogForLoading(DeviceParameterActivity.this, "搜索中···");
        });
    }


    /**
     * 监测链接状态
     */
    @Override
    @Observe
    @Tag("onConnectionStateChanged")   //连接状态的变化
    @RunOn(ThreadMode.MAIN)
    public void onConnectionStateChanged(Device device) {
        Log.d("EasyBLE", "主线程：" + (Looper.getMainLooper() == Looper.myLooper()) + ", 连接状态：" + device.getConnectionState());
        // Only DISCONNECTED and SERVICE_DISCOVERED change the UI. Scanning for reconnection and
        // connecting are logged, and other states are ignored.
        switch (device.getConnectionState()) {
            case SCANNING_FOR_RECONNECTION: //扫描自动重连
                Log.e(TAG, "正在搜索重连");
                break;
            case CONNECTING:
                Log.e(TAG, "CONNECTING");
                break;
            case DISCONNECTED://设备已断开连接
                Log.e(TAG, "已断开连接");
                // Closes the loading dialog and shows the disconnected dialog, whose retry button
                // runs connectDevice again.
                UIHelper.cancelDialogForLoading();
                BlueToothFailDialog("连接断开···");
                break;
            case SERVICE_DISCOVERED: //设备已连接，成功发现服务
                Log.e(TAG, "已连接，成功发现服务");
                UIHelper.cancelDialogForLoading();
                BlueToothSuccessDialog();
                //获取到服务和特性
                BluetoothGattService service_ble = connection.getGatt().getServices().get(2);  //获取服务及特征值
                BluetoothGattCharacteristic characteristic = service_ble.getCharacteristics().get(0);
                charUuid = characteristic.getUuid();
                serUuid = service_ble.getUuid();

                BluetoothGattCharacteristic characteristic_notify = service_ble.getCharacteristics().get(1);
                UUID notifyUiid = characteristic_notify.getUuid();
                // Notifications are set on the second characteristic right after discovery.
                setNotification(notifyUiid);
                Log.e(TAG, ">>>>>>>>>>蓝牙charUUid:" + charUuid + ":>>>>>>serUuid:" + serUuid);
                break;
            default:
                break;
        }
    }

    /**
     * 设置通知
     */
    private void setNotification(UUID uiID) {
        // Asks for the opposite of the current state: it turns notifications on when they are off
        // and off when they are already on.
        boolean isNotificationEnabled = connection.isNotificationOrIndicationEnabled(serUuid, uiID);
        new RequestBuilderFactory().getSetNotificationBuilder(serUuid, uiID, !isNotificationEnabled).build().execute(connection);
    }


    /**
     * 蓝牙连接失败
     */
    private void BlueToothFailDialog(String title) {
        // Shows nothing when this activity is not in the foreground, for example after the user
        // has left while a scan was running.
        if (!ActivityIsShowUtil.isForeground(BaseContent.getContext(), DeviceParameterActivity.class.getSimpleName())) {
            return;
        } else {
            // Closes any current dialog first, so the old one is not left open once alertDialog
            // points to the new one.
            clearDialog();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.3f;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_bluetooth_connect_fail, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog)
                    .setCancelable(false);
            builder.setView(v);
            alertDialog = builder.create();
            alertDialog.show();
            TextView text = v.findViewById(R.id.tv_title);
            text.setText(title);
            v.findViewById(R.id.iv_bluetooth_fail_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearDialog();
                    setBri(1f);
                }
            });
            v.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry closes this dialog and runs the whole search-and-connect sequence
                    // again, starting a new scan if none is running.
                    clearDialog();
                    setBri(1f);
                    connectDevice();
                }
            });
        }

    }


    //写入数据--只写到wifi和密码
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void writeReSetNet(WriteReSetNetEvent event) {
        // Received from EventBus on the main thread. BleData packs the Wi‑Fi name and password
        // into the payload, and the write needs the connection and UUIDs set on
        // SERVICE_DISCOVERED.
        byte[] write = BleData.setReSetNetData(event.reSetNetHostName, event.reSetNetHostPas);
        writeData(write);
    }

    /**
     * 写入数据
     */
    private void writeData(byte[] data) {
        Log.d("EasyBLE", "开始写入：" + data.length + " bytes");
        // Splits the data into packets of MTU − 3 bytes, the 3 being the ATT header. With the
        // default MTU of 23, a 50-byte payload goes out as 20 + 20 + 10. Packets are 5 ms apart
        // and requests 10 ms apart, and the write result is awaited. Write-without-response is
        // used when the characteristic supports it; otherwise a normal acknowledged write is used.
        WriteCharacteristicBuilder builder = new RequestBuilderFactory().getWriteCharacteristicBuilder(serUuid, charUuid, data);
        builder.setWriteOptions(new WriteOptions.Builder()
                .setPackageSize(connection.getMtu() - 3)
                .setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(10)
                .setWaitWriteResult(true)
                .setWriteType(connection.hasProperty(serUuid, charUuid, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .build());
        builder.build().execute(connection);
    }

    /**
     * 蓝牙连接成功界面
     */
    private void BlueToothSuccessDialog() {
        // Shown on service discovery. It starts a 3-second countdown that opens AddDeviceActivity
        // unless the exit button is pressed first.
        clearDialog();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_bluetooth_connect_success, null);
        TextView tvCount = v.findViewById(R.id.tv_bluetooth_jump_count);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog)
                .setCancelable(false);
        builder.setView(v);
        alertDialog = builder.create();
        alertDialog.show();
        dialogCount(tvCount);
        v.findViewById(R.id.iv_bluetooth_success_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit drops the BLE link and cancels the countdown, so AddDeviceActivity does not
                // open.
                EasyBLE.getInstance().disconnectAllConnections();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                clearDialog();
                setBri(1f);
            }
        });
    }

    /**
     * 倒计时跳转wifi设置页面
     */
    private void dialogCount(TextView text) {
        // Cancels a timer left from an earlier success dialog, so only one countdown runs at a
        // time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {  //返回倒计时的值
                // The cast applies to millisUntilFinished before the division, and integer
                // division truncates. A tick at 2990 ms shows "2s", and one at 1990 ms shows "1s".
                int countValue = (int) millisUntilFinished / 1000;
                if (countValue >= 0) {
                    text.setText(countValue + "s后自动跳转");
                }
            }

            @Override
            public void onFinish() {   //返回0的时候执行的方法
                // When time runs out, the dialog closes and the window is restored.
                // AddDeviceActivity then opens with type 2, the QR serial number, and the
                // printer's id and image.
                clearDialog();
                setBri(1f);
                Intent wifiIntent = new Intent(DeviceParameterActivity.this, AddDeviceActivity.class);
                wifiIntent.putExtra("type", 2);
                wifiIntent.putExtra("serialNum", serialNum);
                wifiIntent.putExtra("id", printerData.getId());
                wifiIntent.putExtra("image", printerData.getImage());
                startActivity(wifiIntent);
            }
        }.start();
    }

    /**
     * 二维码无效弹窗
     */
    private void voidQrDialog() {
        // Uses the same dimmed, non-cancelable pattern as the other dialogs, with a single button
        // that closes it.
        clearDialog();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_void_qr, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog)
                .setCancelable(false);
        builder.setView(v);
        alertDialog = builder.create();
        alertDialog.show();
        v.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog();
                setBri(1f);
            }
        });
    }

/*****分享请求*****/

    /**
     * 分享二维码获取失败
     */
    @Override
    public void errorShare(String error) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "获取分享图片失败");
        showToast("获取分享内容失败");
    }

    @Override
    public void successShare(BaseBean baseBean) {
        ShareBean shareBean = (ShareBean) baseBean;
        // Code "1" carries the QR image URL, which is downloaded off the main thread. The loading
        // dialog stays up until uploadImg's callback closes it.
        if (shareBean.getCode().equals("1")) {
            String url = shareBean.getData().getQrcode_url();  //图片文件地址
            Log.e(TAG, "图片文件：" + url);
            ThreadUtil.runOnBackThread(new Runnable() {
                @Override
                public void run() {
                    uploadImg(url);
                }
            });
        } else if (shareBean.getCode().equals("-201") || shareBean.getCode().equals("-202") || shareBean.getCode().equals("-203") || shareBean.getCode().equals("-230")) {
            // These four codes mean the login is no longer valid: the token is cleared and
            // LoginActivity opens. The device-info and unbind callbacks treat the same codes the
            // same way.
            UIHelper.cancelDialogForLoading();
            showToast("登录失效，请重新登陆");
            AppConfig.setToken(""); //置空
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            UIHelper.cancelDialogForLoading();
            // Any other code shows the server message, or a fixed text when that message is empty.
            if (TextUtils.isEmpty(shareBean.getMsg())) {
                Log.e(TAG, "获取分享图片失败");
                showToast("获取分享内容失败");
            } else {
                String msg = shareBean.getMsg();
                Log.e(TAG, "获取分享图片失败：" + msg);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * OkHttp下载图片
     */
    private void uploadImg(String uploadImgUrl) {
        // Creates the share directory if it is missing. The file takes the URL's last path segment
        // as its name, so ".../share/qr.png" is saved as "qr.png".
        File file = new File(Constant.PATH_SHARE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        String name = uploadImgUrl.substring(uploadImgUrl.lastIndexOf("/") + 1);
        // 200 is the request code passed back to the callbacks. Both callbacks switch to the UI
        // thread before they touch dialogs.
        OkHttpManager.getInstance().downAsynFile(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int requestCode, String response) {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.cancelDialogForLoading();
                        showShared(Constant.PATH_SHARE_PATH + name);
                    }
                });

            }

            @Override
            public void onFailure(int requestCode, String msg) { //下载图片初始化失败
                Log.e(TAG, "分享下载图片失败");
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelDialogForLoading();
                    showToast("获取分享图片失败");
                });
            }
        }, uploadImgUrl, Constant.PATH_SHARE_PATH + name);
    }


    private String buildTransaction(final String type) {
        // Each id is made from the current millisecond time, prefixed with type when type is
        // given. A null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 取消dialog
     */
    public void cancelSharedDialog() {
        // Clears the field after closing the dialog, so a later call, such as the one from
        // onDestroy after a share button, does nothing.
        if (sharedDialog != null) {
            sharedDialog.cancel();
            sharedDialog.dismiss();
            sharedDialog = null;
        }
    }

    /**
     * Receives the WeChat result event on the main thread and confirms it with a toast.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void wxShared(WXShareEvent wxShareEvent) {
        showToast("分享成功~");
    }

/*****设备信息请求*****/

    /**
     * 设备信息失败
     */
    @Override
    public void errorDeviceInfo(String error) {
        Log.e(TAG, "获取设备信息失败：" + error);
        Toast.makeText(this, "获取设备参数失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successDeviceInfo(BaseBean baseBean) {
        DeviceInfoBean infoBean = (DeviceInfoBean) baseBean;
        // On success, stores the user's avatar and the device data and retitles the top bar. It
        // then redraws the Wi‑Fi, busy and battery indicators with the same mappings as initView,
        // taking the Wi‑Fi state from linkStatus and the battery text from battery.
        if (infoBean.getCode().equals("1")) {
            headImg = infoBean.getUser().getHead_img();   //用户头像
            infoBeanData = infoBean.getData();
            int busyStatus = infoBeanData.getStatus();
            String name = infoBeanData.getName();
            mTopBar.setTitle(name);

            if (linkStatus == 1) {
                mIvDeviceWifiState.setBackgroundResource(R.mipmap.wifi_state);
                mTvDeviceWifiState.setText("已连接");
                mTvDeviceWifiState.setTextColor(Color.parseColor("#5A90FF"));
            } else {
                mIvDeviceWifiState.setBackgroundResource(R.mipmap.wifi_offine);
                mTvDeviceWifiState.setText("未连接");
                mTvDeviceWifiState.setTextColor(Color.parseColor("#CCCCCC"));
            }

            if (busyStatus == 1) {
                mIvDeviceState.setBackgroundResource(R.mipmap.devices_state);
                mTvDeviceState.setText("空闲");
                mTvDeviceState.setTextColor(Color.parseColor("#5A90FF"));
            } else {
                mIvDeviceState.setBackgroundResource(R.mipmap.devices_state_red);
                mTvDeviceState.setText("繁忙");
                mTvDeviceState.setTextColor(Color.parseColor("#FF0000"));
            }

            mTvDeviceKwhState.setText(battery);
        } else if (infoBean.getCode().equals("-201") || infoBean.getCode().equals("-202") || infoBean.getCode().equals("-203") || infoBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken(""); //置空
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String msg = infoBean.getMsg();
            Log.e(TAG, "获取设备信息失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /*****解绑设备请求*****/
    @Override
    public void errorDisablePrinter(String error) {
        // Closes the loading dialog that was shown when the user confirmed unbinding.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "解绑设备失败：" + error);
        Toast.makeText(this, "解绑设备失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successDisablePrinter(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        DisablePrinterBean disablePrinterBean = (DisablePrinterBean) baseBean;
        // On success, a RefreshDefaultDeviceEvent is posted for other subscribers and MainActivity
        // is opened.
        if (disablePrinterBean.getCode().equals("1")) {  //解绑成功
            Log.d(TAG, "设备解绑成功");
            Toast.makeText(this, "解除成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new RefreshDefaultDeviceEvent(10));
            startActivity(new Intent(this, MainActivity.class));
        } else if (disablePrinterBean.getCode().equals("-201") || disablePrinterBean.getCode().equals("-202")
                || disablePrinterBean.getCode().equals("-203") || disablePrinterBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken(""); //置空
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String msg = disablePrinterBean.getMsg();
            Log.e(TAG, "设备解绑失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
