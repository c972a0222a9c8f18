/*
 * Collects this phone's hotspot name and a password and hands them on through EventBus. The SSID
 * is shown when the hotspot is on, and a sticky ConnectTypeEvent supplies the type, serial number
 * and id. On connect, type 1 posts a WriteDataEvent and waits for a WriteDataSuccessEvent, while
 * any other type posts WriteReSetNetEvent and opens ConnectDevicesActivity at once. A failed
 * result shows a non-cancellable dialog that dims the window. EventBus registration runs from
 * initView until onDestroyView.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.event.ConnectTypeEvent;
import com.elrivia.fuziprinter.event.WriteDataEvent;
import com.elrivia.fuziprinter.event.WriteDataSuccessEvent;
import com.elrivia.fuziprinter.event.WriteReSetNetEvent;
import com.elrivia.fuziprinter.ui.activity.ConnectDevicesActivity;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.UIHelper;
import com.elrivia.fuziprinter.utils.WifiHostBiz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热点配网
 */
public class HotspotFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = HotspotFragment.class.getSimpleName();

    private EditText mEtHotspotPassword;
    private TextView mTvHotspotName;
    private ImageView mIvRefreshHotspotName;
    private Button mBtnHotspotConnect;
    /**
     * Last SSID read by getHostSsid. Unlike the label, it keeps its value when the hotspot is
     * found off. onClick checks the label text, but the intents send this field as wifiName.
     */
    private String wiFiApSSID;
    /**
     * Set from ConnectTypeEvent. A value of 1 takes the add-device path in onClick; any other
     * value, including the default 0 before an event arrives, takes the reset path.
     */
    private int type;
    /**
     * id and serialNum also come from ConnectTypeEvent and are forwarded only on the reset path.
     */
    private int id;
    private String serialNum;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_hotspot, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        // Registering delivers the pending sticky ConnectTypeEvent at once. The event is not
        // removed, so each new view receives the latest one again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvHotspotName = (TextView) inflate.findViewById(R.id.tv_hotspot_name);
        mIvRefreshHotspotName = (ImageView) inflate.findViewById(R.id.iv_refresh_hotspot_name);
        mEtHotspotPassword = (EditText) inflate.findViewById(R.id.et_hotspot_password);
        mBtnHotspotConnect = (Button) inflate.findViewById(R.id.btn_hotspot_connect);

        mIvRefreshHotspotName.setOnClickListener(this);
        mBtnHotspotConnect.setOnClickListener(this);

        getHostSsid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void connectType(ConnectTypeEvent connectTypeEvent) {
        type = connectTypeEvent.connectType;
        serialNum = connectTypeEvent.serialNum;
        id = connectTypeEvent.printerId;
    }

    /**
     * Shows the hotspot name only when WifiHostBiz reports the hotspot on. Otherwise it clears the
     * label, so onClick refuses to connect until a refresh finds one.
     */
    private void getHostSsid() {
        WifiHostBiz wifiHostBiz = new WifiHostBiz(getActivity());
        if (wifiHostBiz.isApOn()) {
            wiFiApSSID = getWiFiApSSID(getActivity());
            Log.d(TAG, "测试热点ssid:" + wiFiApSSID);
            mTvHotspotName.setText(wiFiApSSID);
        } else {
            mTvHotspotName.setText("");
            showToastMsg("没有发现热点信息，请检查后重试");
        }
    }

    @Override
    public void onResume() {
        // Asks for the soft keyboard on the password field through a Runnable posted on that view
        // 300 ms after resume.
        mEtHotspotPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftInputFromWindow(getActivity(), mEtHotspotPassword);
            }
        }, 300);
        super.onResume();
    }

    /**
     * Fragments switched with hide and show get no onResume, so showing the fragment again repeats
     * the delayed keyboard request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            Log.d(TAG, "隐藏");
        } else {
            Log.d(TAG, "显示");
            mEtHotspotPassword.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditTextUtil.showSoftInputFromWindow(getActivity(), mEtHotspotPassword);
                }
            }, 300);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh_hotspot_name:
                getHostSsid();
                break;
            case R.id.btn_hotspot_connect:
                // The SSID is read from the label, so a refresh that found no hotspot blocks
                // connecting. Both fields are trimmed before the empty checks.
                String ssid = mTvHotspotName.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    Toast.makeText(getActivity(), "请刷新热点名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = mEtHotspotPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(getActivity(), "请输入热点密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (type == 1) {
                    // 1：添加设备  2：重新配网
                    Log.e(TAG, "添加设备");
                    UIHelper.showDialogForLoading(getActivity(), "请稍等···");
                    // The loading dialog shown here is closed only by writeDataSubbcss, when a
                    // result with connectType 2 arrives.
                    EventBus.getDefault().post(new WriteDataEvent(2, ssid, password));
                } else {
                    // 1：添加设备  2：重新配网
                    Log.e(TAG, "重新配网");
                    // No loading dialog or result wait on this path: the reset event is posted and
                    // ConnectDevicesActivity opens at once with the serial number and id from
                    // ConnectTypeEvent.
                    EventBus.getDefault().post(new WriteReSetNetEvent(2, ssid, password));
                    Intent intent = new Intent(getActivity(), ConnectDevicesActivity.class);
                    intent.putExtra("type", 2);// 1：添加设备  2：重新配网
                    intent.putExtra("serialNum", serialNum);
                    intent.putExtra("id", id);
                    intent.putExtra("wifiName", wiFiApSSID);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Handles only results whose connectType is 2. "0" opens ConnectDevicesActivity to add a
     * device and "1" shows the failure dialog. Any other string just closes the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void writeDataSubbcss(WriteDataSuccessEvent writeDataSuccessEvent) {
        int connectType = writeDataSuccessEvent.connectType;
        if (connectType == 2) {
            UIHelper.cancelDialogForLoading();
            String writeDataSuccess = writeDataSuccessEvent.writeDataSuccess;
            // 0:成功  1:失败
            if (writeDataSuccess.equals("0")) {
                Log.e(TAG, "添加设备");
                Intent intent = new Intent(getActivity(), ConnectDevicesActivity.class);
                intent.putExtra("type", 1);// 1：添加设备  2：重新配网
                intent.putExtra("wifiName", wiFiApSSID);
                startActivity(intent);
            } else if (writeDataSuccess.equals("1")) {
                UIHelper.cancelDialogForLoading();
                wifiConnectFailDialog();
            }
        }
    }

    /**
     * Below API 26 it calls WifiManager's non-public getWifiApConfiguration through reflection and
     * returns that configuration's SSID. It returns "" when one of the three caught exceptions is
     * thrown. From API 26 on it returns the default Bluetooth adapter's name instead.
     */
    public static String getWiFiApSSID(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = null;
            try {
                method = wifimanager.getClass().getDeclaredMethod("getWifiApConfiguration");
                WifiConfiguration config = (WifiConfiguration) method.invoke(wifimanager);
                return config.SSID;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            return BluetoothAdapter.getDefaultAdapter().getName();
        }
    }

    /**
     * The failure dialog on screen, or null. clearDialog and onDestroyView use it to close the
     * dialog, and onDestroyView also undoes the dim.
     */
    private AlertDialog alertDialog = null;

    /**
     * Dims the whole activity window to alpha 0.3 while shown. The dialog cannot be cancelled, so
     * only its button, or destroying the view, closes it and restores alpha 1.
     */
    private void wifiConnectFailDialog() {
        // Closing any earlier dialog first keeps a second failure result from stacking another
        // dialog on top.
        clearDialog();
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wifi_connect, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Reverses the window changes made above, setting alpha back to 1 and clearing the dim
        // flag.
        view.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * Closes the dialog and drops the reference but leaves the window alpha and dim flag alone, so
     * callers restore those themselves.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * Unregisters along with the view, so results that arrive while the fragment has no view are
     * not delivered. A dialog still open is closed and the window's alpha and dim flag are reset,
     * so the activity is not left dimmed.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (alertDialog != null) {
            clearDialog();
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        super.onDestroyView();
    }
}
