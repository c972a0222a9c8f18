/*
 * Collects the Wi-Fi name and password that a printer should join, and hands them to the rest of
 * the app over EventBus. When the view is created, and on each refresh tap, it asks for the two
 * location permissions; once both are granted, it reads the SSID of the current connection from
 * WifiManager into the name field. A sticky ConnectTypeEvent sets type, serialNum and id before
 * the connect button is used. With type 1 the button posts a WriteDataEvent and waits for a
 * WriteDataSuccessEvent; with any other type it posts a WriteReSetNetEvent and opens
 * ConnectDevicesActivity at once. A failed write shows a non-cancellable dialog over a dimmed
 * window, and the EventBus registration lasts from view creation to onDestroyView.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.wandersnail.ble.EventObserver;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.event.ConnectTypeEvent;
import com.elrivia.fuziprinter.event.WriteDataEvent;
import com.elrivia.fuziprinter.event.WriteDataSuccessEvent;
import com.elrivia.fuziprinter.event.WriteReSetNetEvent;
import com.elrivia.fuziprinter.ui.activity.ConnectDevicesActivity;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiFragment extends BaseFragment implements View.OnClickListener, EventObserver {
    private static String TAG = WifiFragment.class.getSimpleName();
    /**
     * Filled by the sticky ConnectTypeEvent. type picks the branch in onClick, while serialNum and
     * id are only forwarded as extras on the reset branch; before any event arrives they hold 0,
     * null and 0.
     */
    private int type, id;
    private String serialNum;
    private TextView mTvWiflName;
    private RelativeLayout mRlWifi;
    private ImageView mIvRefreshWifiName;
    private EditText mEtWifiPassword;
    private Button mBtnWifiConnect;

    /**
     * Holds the failure dialog while it is shown. onStop restores window alpha only when this is
     * non-null, and clearDialog and the dialog button set it back to null.
     */
    private AlertDialog alertDialog = null;
    /**
     * SSID with its quotes removed, set only when a connection was found. A later lookup that
     * finds none clears the text field but leaves this at its old value, or null; it is the value
     * the Intents carry as wifiName.
     */
    private String ssid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated view creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvWiflName = (TextView) view.findViewById(R.id.tv_wifi_name);
        mRlWifi = (RelativeLayout) view.findViewById(R.id.rl_wifi);
        mIvRefreshWifiName = (ImageView) view.findViewById(R.id.iv_refresh_wifi_name);
        mEtWifiPassword = (EditText) view.findViewById(R.id.et_wifi_password);
        mBtnWifiConnect = (Button) view.findViewById(R.id.btn_wifi_connect);
        mRlWifi.setOnClickListener(this);
        mIvRefreshWifiName.setOnClickListener(this);
        mBtnWifiConnect.setOnClickListener(this);
        // Starts the permission check as soon as the view exists; the name field is filled only
        // after both permissions are granted.
        checkPer();
    }

    /**
     * Because the event is sticky, one posted before this fragment registered is still delivered
     * on registration; each new event overwrites all three fields.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void connectType(ConnectTypeEvent event) {
        type = event.connectType;
        serialNum = event.serialNum;
        id = event.printerId;
    }

    @Override
    public void onResume() {
        // Posted to the password view's queue with a 300 ms delay, so the keyboard request runs
        // after onResume has returned.
        mEtWifiPassword.postDelayed(new Runnable() {
            public void run() {
                EditTextUtil.showSoftInputFromWindow(getActivity(), mEtWifiPassword);
            }
        }, 300);
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            Log.d(TAG, "隐藏");
        } else {
            Log.d(TAG, "显示");
            // Showing a fragment through a FragmentTransaction does not call onResume, so the
            // keyboard is requested here as well when the fragment becomes visible again.
            mEtWifiPassword.postDelayed(new Runnable() {
                public void run() {
                    EditTextUtil.showSoftInputFromWindow(getActivity(), mEtWifiPassword);
                }
            }, 300);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh_wifi_name:
                checkPer();
                break;
            case R.id.btn_wifi_connect:
                // Both inputs are trimmed, so input made only of spaces counts as empty and stops
                // here with a toast.
                String s = mEtWifiPassword.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getActivity(), "请输入wifi密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String wifiName = mTvWiflName.getText().toString().trim();
                if (TextUtils.isEmpty(wifiName)) {
                    Toast.makeText(getActivity(), "请刷新wifi名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e(TAG, "测试账号密码：" + wifiName);
                // On type 1 the loading dialog stays up until writeDataSubbcee closes it. On other
                // types nothing waits for a reply: the reset event is posted and
                // ConnectDevicesActivity is opened with type 2.
                if (type == 1) {//两个不同入口进来配网
                    Log.e(TAG, "添加设备");
                    UIHelper.showDialogForLoading(getActivity(), "请稍等···");
                    EventBus.getDefault().post(new WriteDataEvent(1, wifiName, s));
                } else {
                    Log.e(TAG, "重新配网");
                    EventBus.getDefault().post(new WriteReSetNetEvent(1, wifiName, s));
                    Intent intent = new Intent(getActivity(), ConnectDevicesActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("serialNum", serialNum);
                    intent.putExtra("id", id);
                    intent.putExtra("wifiName", ssid);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 写入数据成功返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void writeDataSubbcee(WriteDataSuccessEvent writeDataSuccessEvent) {
        // Only replies with connectType 1 are handled, matching the WriteDataEvent(1, ...) posted
        // in onClick. The loading dialog is closed before the result is read, so a value other
        // than "0" or "1" only closes it.
        if (writeDataSuccessEvent.connectType == 1) {
            UIHelper.cancelDialogForLoading();
            String writeDataSuccess = writeDataSuccessEvent.writeDataSuccess;
            //0这个是写入成功标志
            //1这个是写入失败标志
            if (writeDataSuccess.equals("0")) {
                Intent intent = new Intent(getContext(), ConnectDevicesActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("wifiName", ssid);
                startActivity(intent);
            } else if (writeDataSuccess.equals("1")) {
                UIHelper.cancelDialogForLoading();
                wifiConnectFailDialog();
            }
        }
    }

    /**
     * wifi链接失败弹框
     */
    private void wifiConnectFailDialog() {
        // Any earlier dialog is dismissed first, so alertDialog holds at most one failure dialog.
        clearDialog();
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // The window is dimmed to alpha 0.3 while the dialog shows. The dialog cannot be
        // cancelled, so the button handler below, or onStop, restores alpha 1.
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wifi_connect, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        builder.setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        // The handler nulls alertDialog, so a later onStop skips its alpha reset, and it also
        // clears the FLAG_DIM_BEHIND added above.
        view.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * Does nothing when no dialog is held; otherwise it closes the dialog and nulls the field,
     * which onStop and wifiConnectFailDialog both read.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * 检查定位权限
     */
    private void checkPer() {
        // The SSID lookup runs only from onAllPermissionOk; without location permission, recent
        // Android versions report <unknown ssid> instead of the real name.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION),
                new CheckRequestPermissionsListener() {

                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        //开始使用
                        getConnectWifiSsid();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // The toast appears when either or both of the two permissions are
                        // refused.
                        if (refusedPermissions.length > 0) {
                            showToastMsg("请同意权限申请，否则无法正常使用");
                        }
                    }
                });
    }

    /**
     * 获取wifi名称
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);//获取wifimanager
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();//获得连接信息
        Log.d("wifiInfo------", wifiInfo.toString());
        Log.d("SSID------", wifiInfo.getSSID());
        // WifiManager reports the <unknown ssid> placeholder when there is no Wi-Fi connection or
        // the name is withheld. The field is then cleared, so onClick refuses to continue until a
        // refresh succeeds.
        if (wifiInfo.getSSID().contains("<unknown ssid>")) {
            showToastMsg("没有发现wifi连接信息，请检查后重试");
            Log.e(TAG, "没有连接wifi");
            mTvWiflName.setText("");
        } else {
            // getSSID wraps a name in double quotes, so a quoted Home becomes Home. The returned
            // value still has its quotes, and checkPer ignores it.
            ssid = wifiInfo.getSSID().replace("\"", "");
            mTvWiflName.setText(ssid);
        }
        return wifiInfo.getSSID();
    }

    @Override
    public void onStop() {
        // Alpha is restored only while a dialog is still held, and this must run before
        // clearDialog nulls the field.
        if (alertDialog != null) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1f;
            getActivity().getWindow().setAttributes(params);
        }
        clearDialog();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from touching the view fields once the view is gone. The
        // sticky ConnectTypeEvent is delivered again when initView registers on the next view
        // creation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
