/*
 * Shows the details of one printer passed in the launching Intent as a serializable
 * DeviceListData, and lets the user check for and request a firmware update. initView fills the
 * text views from that object and registers with EventBus, so a sticky DeviceInfoEvent can later
 * overwrite the same views. When getIs_manager returns 1, initView also asks the latest-version
 * presenter about this printer's id. A successful check that carries data enables the firmware row
 * and shows the red marker; tapping the row opens a confirmation dialog whose positive button
 * sends the update request through the second presenter. Both presenters answer through the four
 * view callbacks, where code "1" is success and four listed negative codes clear the token and
 * open the login screen.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.event.DeviceInfoEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LatestVerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateFirmwareBean;
import com.elrivia.fuziprinter.http.retrofit.data.DeviceListData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLatestVerResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLatestVerResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUpdateFirmwareResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUpdateFirmwareResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostLatestVerResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUpdateFirmwareResultView;
import com.elrivia.fuziprinter.ui.dialog.CommonDialog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceInfoActivity extends BaseActivity implements View.OnClickListener, PostLatestVerResultView, PostUpdateFirmwareResultView {

    private static String TAG = DeviceInfoActivity.class.getSimpleName();
    /**
     * Marker that successLatestVer makes visible when newer firmware exists; nothing in this class
     * hides it again.
     */
    private RelativeLayout mRlRed;
    private TextView mTvDeviceName;
    private TextView mTvDeviceModel;
    private TextView mTvDeviceSerialNum;
    private TextView mTvBluetoothAddress;
    private TextView mTvWifiMac;
    private TextView mTvWifiIp;
    private TextView mTvPrinterModel;
    private TextView mTvActivationTime;
    private TextView mTvVoiceProgramVer;
    private TextView mTvPrinterProgramVer;
    private QMUITopBarLayout mTopBar;
    /**
     * The printer shown on this screen, read from the "printerData" extra in initView; its id is
     * sent as print_id with both the version check and the update request.
     */
    private DeviceListData printerData;
    /**
     * Row holding the printer program version; this activity is its click listener, and
     * successLatestVer enables it when newer firmware is reported.
     */
    private RelativeLayout mRlPrinterProgramVer;
    private PostLatestVerResultPresenter postLatestVerResultPresenter;
    private PostUpdateFirmwareResultPresenter postUpdateFirmwareResultPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        initView();
    }

    private void initView() {
        // Both presenters take this activity as their view, so their results come back through
        // errorLatestVer/successLatestVer and errorUpdateFirmware/successUpdateFirmware.
        postLatestVerResultPresenter = new PostLatestVerResultPresenterImpl(this);
        postUpdateFirmwareResultPresenter = new PostUpdateFirmwareResultPresenterImpl(this);
        // The extra must be present and be a DeviceListData, because every following step
        // dereferences printerData without a null check.
        printerData = (DeviceListData) getIntent().getSerializableExtra("printerData");
        Log.e(TAG, "测试数据：" + printerData.toString());
        mTvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        mTvDeviceModel = (TextView) findViewById(R.id.tv_device_model);
        mTvDeviceSerialNum = (TextView) findViewById(R.id.tv_device_serial_num);
        mTvBluetoothAddress = (TextView) findViewById(R.id.tv_bluetooth_address);
        mTvWifiMac = (TextView) findViewById(R.id.tv_wifi_mac);
        mTvWifiIp = (TextView) findViewById(R.id.tv_wifi_ip);
        mTvPrinterModel = (TextView) findViewById(R.id.tv_printer_model);
        mTvActivationTime = (TextView) findViewById(R.id.tv_activation_time);
        mTvPrinterProgramVer = (TextView) findViewById(R.id.tv_printer_program_ver);
        mTvVoiceProgramVer = (TextView) findViewById(R.id.tv_voice_program_ver);
        mRlRed = (RelativeLayout) findViewById(R.id.rl_red);
        mRlPrinterProgramVer = (RelativeLayout) findViewById(R.id.rl_printer_program_ver);
        mRlPrinterProgramVer.setOnClickListener(this);

        // Each getter result is copied straight into its view; a null string shows as empty text
        // in a TextView.
        String active_time = printerData.getActive_time();
        mTvActivationTime.setText(active_time);
        String name = printerData.getName();
        mTvDeviceName.setText(name);
        String model = printerData.getModel();
        mTvDeviceModel.setText(model);
        String voice_serial = printerData.getVoice_serial();
        mTvDeviceSerialNum.setText(voice_serial);
        String bluetooth_ip = printerData.getBluetooth_ip();
        mTvBluetoothAddress.setText(bluetooth_ip);
        String mac_ip = printerData.getMac_ip();
        mTvWifiMac.setText(mac_ip);
        String wifi_ip = printerData.getWifi_ip();
        mTvWifiIp.setText(wifi_ip);
        String support_mode = printerData.getSupport_mode();
        mTvPrinterModel.setText(support_mode);
        String voice_procedure = printerData.getVoice_procedure();
        mTvVoiceProgramVer.setText(voice_procedure);
        String programModel = printerData.getPrint_procedure();
        mTvPrinterProgramVer.setText(programModel);
        // The top bar title uses the same device name as mTvDeviceName, and deviceInfo later
        // replaces both together.
        mTopBar = (QMUITopBarLayout) findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView titleView = mTopBar.setTitle(name);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        QMUIAlphaImageButton imageButton = mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left);
        imageButton.setOnClickListener(v -> finish());

        // Registration comes after every view is bound, because a stored sticky DeviceInfoEvent is
        // delivered during register and deviceInfo writes to those views and to mTopBar. The
        // isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //判断是否有升级更新,等于1代表管理员
        if (printerData.getIs_manager() == 1) {
            // The version check sends only print_id, together with the token from AppConfig.
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("print_id", printerData.getId());
            postLatestVerResultPresenter.postLatestVerResule(AppConfig.getToken(), maps);
        }
    }

    //EventBus接收数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void deviceInfo(DeviceInfoEvent infoEvent) {
        // Runs on the main thread, both at registration with a stored sticky event and for later
        // posts. Some sources differ from initView: the serial comes from getSerial and the
        // activation time from getCreate_time.
        String name = infoEvent.infoBeanData.getName();
        mTopBar.setTitle(name);
        mTvDeviceName.setText(name);
        String model = infoEvent.infoBeanData.getModel();
        mTvDeviceModel.setText(model);
        String serial = infoEvent.infoBeanData.getSerial();
        mTvDeviceSerialNum.setText(serial);
        String bluetooth_ip = infoEvent.infoBeanData.getBluetooth_ip();
        mTvBluetoothAddress.setText(bluetooth_ip);
        String mac_ip = infoEvent.infoBeanData.getMac_ip();
        mTvWifiMac.setText(mac_ip);
        String wifi_ip = infoEvent.infoBeanData.getWifi_ip();
        mTvWifiIp.setText(wifi_ip);
        String support_mode = infoEvent.infoBeanData.getSupport_mode();
        mTvPrinterModel.setText(support_mode);
        String create_time = infoEvent.infoBeanData.getCreate_time();
        mTvActivationTime.setText(create_time);
        String voice_procedure = infoEvent.infoBeanData.getVoice_procedure();
        mTvVoiceProgramVer.setText(voice_procedure);
        String print_procedure = infoEvent.infoBeanData.getPrint_procedure();
        mTvPrinterProgramVer.setText(print_procedure);
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps later posts from reaching the views of a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_printer_program_ver:
                // The dialog is rebuilt on every tap. Its positive handler opens a loading dialog
                // before sending the request, and that dialog is closed only in
                // errorUpdateFirmware or successUpdateFirmware, so both callbacks must cancel it
                // first.
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setSingle(false).setTitle("提示").setMessage("是否需要更新打印机程序")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                UIHelper.showDialogForLoading(DeviceInfoActivity.this, "请稍等···");
                                HashMap<String, Object> maps = new HashMap<>();
                                maps.put("print_id", printerData.getId());
                                postUpdateFirmwareResultPresenter.postUpdateFirmwareResultResule(AppConfig.getToken(), maps);
                                // The confirmation closes right after the request is sent; the
                                // loading dialog stays up until the presenter answers.
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                commonDialog.dismiss();
                            }
                        });
                commonDialog.show();

                break;

        }
    }

    @Override
    public void errorLatestVer(String error) {
        // A failed version check is only logged; the row and marker keep whatever state the layout
        // gave them.
        Log.e(TAG, "获取是否是最新版本号失败");
    }

    @Override
    public void successLatestVer(BaseBean baseBean) {
        // The cast relies on the latest-version presenter delivering a LatestVerBean; any other
        // BaseBean subtype would throw ClassCastException here.
        LatestVerBean latestVerBean = (LatestVerBean) baseBean;
        Log.e(TAG, "获取是否是最新版本号成功：" + latestVerBean.toString());
        // Code "1" with non-null data means newer firmware is available. Code "1" with null data
        // only logs, leaving the screen unchanged.
        if (latestVerBean.getCode().equals("1")) {
            if (latestVerBean.getData() != null) {
                Log.e(TAG, "固件有新版本更新");
                mRlPrinterProgramVer.setEnabled(true);
                mRlRed.setVisibility(View.VISIBLE);
            } else {
                Log.e(TAG, "固件无新版本更新");
            }
        } else {
            // These four codes are handled as a lost session: the token becomes an empty string
            // and LoginActivity starts, while this activity is not finished. Any other code is
            // only logged, with msg appended when it is non-empty.
            if (latestVerBean.getCode().equals("-201") || latestVerBean.getCode().equals("-202") || latestVerBean.getCode().equals("-203") || latestVerBean.getCode().equals("-230")) {
                showToast("登录失效，请重新登陆");
                AppConfig.setToken("");
                startActivity(new Intent(DeviceInfoActivity.this, LoginActivity.class));
            } else {
                if (TextUtils.isEmpty(latestVerBean.getMsg())) {
                    Log.e(TAG, "用户获取打印机是否是最新版本失败");
                } else {
                    String msg = latestVerBean.getMsg();
                    Log.e(TAG, "用户获取打印机是否是最新版本失败：" + msg);
                }
            }
        }
    }

    @Override
    public void errorUpdateFirmware(String error) {
        // The loading dialog opened in onPositiveClick is closed before anything else, on this
        // path and in successUpdateFirmware.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "升级固件失败：" + error);
        showToast("升级失败");
    }

    @Override
    public void successUpdateFirmware(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        UpdateFirmwareBean updateFirmwareBean = (UpdateFirmwareBean) baseBean;
        // Only code "1" with non-null data counts as accepted and shows the preparing toast. For
        // example, code "1" with null data logs a failure and shows the failure toast instead.
        if (updateFirmwareBean.getCode().equals("1")) {
            if (updateFirmwareBean.getData() != null) {
                Log.e(TAG, "固件升级成功");
                showToast("设备准备升级");
            } else {
                Log.e(TAG, "固件升级失败");
                showToast("设备升级失败");
            }
        } else {
            // The same four session codes as in successLatestVer clear the token and open
            // LoginActivity. Other codes toast the server msg, or a fixed failure text when msg is
            // empty.
            if (updateFirmwareBean.getCode().equals("-201") || updateFirmwareBean.getCode().equals("-202") || updateFirmwareBean.getCode().equals("-203") || updateFirmwareBean.getCode().equals("-230")) {
                showToast("登录失效，请重新登陆");
                AppConfig.setToken("");
                startActivity(new Intent(DeviceInfoActivity.this, LoginActivity.class));
            } else {
                if (TextUtils.isEmpty(updateFirmwareBean.getMsg())) {
                    Log.e(TAG, "升级失败");
                    Toast.makeText(this, "设备升级失败", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    String msg = updateFirmwareBean.getMsg();
                    Log.e(TAG, "设备升级失败：" + msg);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
