/*
 * Shows a printer's network-setup screen in one of two modes, picked by the intent's "type" extra.
 * Both modes run a percentage counter driven only by time. Type 1 waits for an AuthSuccessEvent,
 * which opens PrinterAuthActivity, and the result code that comes back picks the success or
 * failure screen. Any other type re-provisions a known device: it arms a 60-second deadline and a
 * ReSetNetTimer, and that timer's callback checks the device's status and then uploads the new
 * Wi-Fi name. Both success paths end in a 3-second countdown that opens MainActivity, and that
 * countdown shares the static countDownTimer with the 60-second deadline.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.event.AuthSuccessEvent;
import com.elrivia.fuziprinter.event.PrinterBgEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeviceInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateWifiNameBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeviceInfoResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeviceInfoResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUpdateWifiNameResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUpdateWifiNameResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeviceInfoResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUpdateWifiNameResultView;
import com.elrivia.fuziprinter.ui.timer.ReSetNetTimer;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectDevicesActivity extends BaseActivity implements View.OnClickListener, ReSetNetTimer.ReSetNetCallBack, PostDeviceInfoResultView, PostUpdateWifiNameResultView {

    private QMUITopBarLayout mTopBar;
    private static String TAG = ConnectDevicesActivity.class.getSimpleName();
    private ImageView mIvConnectUpSuccess;
    private ImageView mIvConnectUpFail;
    private TextView mTvConnectProgress;
    private ImageView mIvConnectDownSuccess;
    private ImageView mIvConnectDownFail;
    private TextView mTvConnectState;
    private QMUIRoundButton mBtnReconnectionWifi;
    private QMUIRoundButton mBtnAmendWifi;
    private QMUIRoundButton mBtnBackHomePage;
    private ImageView mIvPigeon;
    private AlertDialog alertDialog = null;
    private ImageView mIvCross;
    /**
     * Static, so every instance of this activity shares it: starting either countdown cancels
     * whatever countdown is already stored here, including one left by an earlier instance, and
     * any instance's onDestroy cancels it.
     */
    private static CountDownTimer countDownTimer = null;
    private ImageView mIvPrinter;
    private ImageView mIvConnectState;
    private RelativeLayout mRlConnectState;
    /**
     * Percent shown in mTvConnectProgress; the Timer's background thread increments it, and the
     * Runnable posted to the UI thread reads it.
     */
    private int progress = 0;
    /**
     * Rebuilt after every cancelTimer, because a cancelled java.util.Timer cannot schedule tasks
     * again.
     */
    private Timer timer;
    private TimerTask timerTask;
    private ReSetNetTimer reSetNetTimer;
    private PostDeviceInfoResultPresenter postDeviceInfoResultPresenter;
    private PostUpdateWifiNameResultPresenter postUpdateWifiNameResultPresenter;
    private String serialNum;
    /**
     * Device id sent to the server; it is set only in re-provisioning mode and stays 0 otherwise.
     */
    private int id;
    /**
     * Read in both modes; it is forwarded to PrinterAuthActivity, or uploaded as wifi_name after a
     * successful status check.
     */
    private String wifiName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_devices);
        initView();
    }

    /**
     * Creates the presenters first, so they already exist when ReSetNetTimer calls back into
     * onReSetNetCallBack. The views are bound next, and EventBus registration follows them.
     */
    private void initView() {
        postDeviceInfoResultPresenter = new PostDeviceInfoResultPresenterImpl(this);
        postUpdateWifiNameResultPresenter = new PostUpdateWifiNameResultPresenterImpl(this);
        int type = getIntent().getIntExtra("type", 0);
        wifiName = getIntent().getStringExtra("wifiName");
        // Type 1 sets up nothing extra here. Every other value, including the default 0 when the
        // extra is missing, is treated as re-provisioning.
        if (type == 1) {
            Log.e(TAG,"添加设备");

        } else {
            Log.e(TAG,"重新配网");
            serialNum = getIntent().getStringExtra("serialNum");
            id = getIntent().getIntExtra("id", 0);
            // Hands this activity to ReSetNetTimer through its static setter, so
            // onReSetNetCallBack receives that timer's callbacks.
            ReSetNetTimer.setReSetNetCallBack(this);
            // The 60-second countdown is the overall deadline. It is disarmed when countDownExit
            // replaces it after success, or when onDestroy cancels it.
            countDownSetNet();
            openReSetNetTime();
        }
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView title = mTopBar.setTitle("添加设备");
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(view -> {
            finish();
        });


        mIvConnectUpSuccess = findViewById(R.id.iv_connect_up_success);
        mIvConnectUpFail = findViewById(R.id.iv_connect_up_fail);
        mTvConnectProgress = findViewById(R.id.tv_connect_progress);
        mIvConnectDownSuccess = findViewById(R.id.iv_connect_down_success);
        mIvConnectDownFail = findViewById(R.id.iv_connect_down_fail);
        mTvConnectState = findViewById(R.id.tv_connect_state);
        mIvPigeon = findViewById(R.id.iv_pigeon);
        mIvConnectState = findViewById(R.id.iv_connect_state);
        mRlConnectState = findViewById(R.id.rl_search_state);
        mBtnReconnectionWifi = findViewById(R.id.btn_reconnection_wifi);
        mBtnReconnectionWifi.setOnClickListener(this);
        mBtnAmendWifi = findViewById(R.id.btn_amend_wifi);
        mBtnBackHomePage = findViewById(R.id.btn_back_home_page);
        mBtnAmendWifi.setOnClickListener(this);
        mBtnBackHomePage.setOnClickListener(this);
        mIvCross = findViewById(R.id.iv_cross);
        mIvPrinter = findViewById(R.id.iv_printer);


        // Registration must follow the findViewById for mIvPrinter. A sticky PrinterBgEvent posted
        // earlier is delivered to printerBg during register on this main thread, and Glide would
        // otherwise be given a null view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The percentage counter starts in both modes.
        openTimer();


    }


    /**
     * Because it is sticky, a background posted before this activity registered still arrives. A
     * null or empty URL keeps the layout's image, and a failed load shows devices_bj. Removing the
     * event afterwards stops it reaching any later subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void printerBg(PrinterBgEvent printerBgEvent) {
        Log.e(TAG, "打印机背景图片：" + printerBgEvent.printerBg);
        if (!TextUtils.isEmpty(printerBgEvent.printerBg)) {
            Glide
                    .with(this)
                    .load(printerBgEvent.printerBg)
                    .error(R.mipmap.devices_bj)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mIvPrinter);
        }
        EventBus.getDefault().removeStickyEvent(PrinterBgEvent.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Both Wi-Fi buttons simply close this screen. The home button opens MainActivity without
     * finishing this one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_amend_wifi:
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reconnection_wifi:
                finish();
                break;
            case R.id.btn_back_home_page:
                startActivity(new Intent(this, MainActivity.class));
                break;

        }
    }

    /**
     * Receives the result of the PrinterAuthActivity started in autoSuccess; requestCode is not
     * checked. Result code 10 means success. Every other value, such as RESULT_CANCELED (0), takes
     * the failure branch and shows the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "返回值：" + requestCode + ":" + resultCode);

        if (resultCode == 10) {
            Log.e(TAG, "授权成功，倒计时返回");
            mIvConnectUpSuccess.setVisibility(View.VISIBLE);
            mIvConnectDownSuccess.setVisibility(View.VISIBLE);
            mIvConnectUpFail.setVisibility(View.INVISIBLE);
            mIvConnectDownFail.setVisibility(View.INVISIBLE);
            mRlConnectState.setVisibility(View.INVISIBLE);
            mIvPigeon.setVisibility(View.VISIBLE);
            mIvCross.setVisibility(View.INVISIBLE);
            mBtnReconnectionWifi.setVisibility(View.INVISIBLE);
            mBtnAmendWifi.setVisibility(View.INVISIBLE);
            mBtnBackHomePage.setVisibility(View.VISIBLE);
            mIvConnectState.setBackgroundResource(R.mipmap.circle_success);
            mTvConnectProgress.setText("100%");
            mTvConnectState.setTextColor(Color.parseColor("#5A90FF"));
            mTvConnectState.setText("连接成功");
            // Replaces any countdown still stored in the static field, so the 60-second deadline
            // cannot fire after success.
            countDownExit();

        } else {
            Log.e(TAG, "授权失败，倒计时返回");
            mIvConnectUpSuccess.setVisibility(View.INVISIBLE);
            mIvConnectDownSuccess.setVisibility(View.INVISIBLE);
            mIvConnectUpFail.setVisibility(View.VISIBLE);
            mIvConnectDownFail.setVisibility(View.VISIBLE);
            mIvPigeon.setVisibility(View.INVISIBLE);
            mIvCross.setVisibility(View.VISIBLE);
            mBtnReconnectionWifi.setVisibility(View.VISIBLE);
            mBtnAmendWifi.setVisibility(View.VISIBLE);
            mIvConnectState.setBackgroundResource(R.mipmap.circle_fail);
            mTvConnectProgress.setText("0%");
            mTvConnectState.setTextColor(Color.parseColor("#333333"));
            mTvConnectState.setText("连接失败");
            wifiConnectFailDialog();

        }

    }

    /**
     * Builds the authorization address from the event's code and opens PrinterAuthActivity with
     * request code 1, passing the serial and wifiName. The result lands in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoSuccess(AuthSuccessEvent authSuccessEvent) {
        String http = "https://auth.iflyos.cn/oauth/device?user_code=" + authSuccessEvent.autoCode;
        Log.e(TAG, "授权链接==========================：" + http);
        Intent intent = new Intent(this, PrinterAuthActivity.class);
        intent.putExtra("http", http);
        intent.putExtra("serial", authSuccessEvent.serial);
        intent.putExtra("wifiName", wifiName);
        startActivityForResult(intent, 1);

    }

    /**
     * Three-second countdown ticking once a second. It labels the home button with the seconds
     * left, then opens MainActivity without finishing this activity.
     */
    private void countDownExit() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            //            每秒调用一次
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "millisUntilFinished：" + millisUntilFinished);
                // Integer division truncates: 2999 ms gives 2, 1500 gives 1, and anything under
                // 1000 gives 0, which leaves the label unchanged.
                int time = (int) millisUntilFinished / 1000;
                if (time != 0) {
                    mBtnBackHomePage.setText("返回首页（" + time + "s）");
                }

            }

            //            倒计结束
            @Override
            public void onFinish() {
                startActivity(new Intent(ConnectDevicesActivity.this, MainActivity.class));
            }
        }.start();
    }

    /**
     * Sixty-second deadline for re-provisioning, whose onTick only logs. If nothing cancels it in
     * time, it shows a toast, cancels and clears the ReSetNetTimer, and finishes the activity.
     */
    private void countDownSetNet() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            //            每秒调用一次
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "millisUntilFinished：" + millisUntilFinished);
            }

            //            倒计结束
            @Override
            public void onFinish() {
                showToast("重新配网失败");
                Log.e(TAG, "60S配网失败");
                cancelReSetNetTime();
                finish();
            }
        }.start();
    }

    /**
     * Dims this activity's window to alpha 0.3 behind a non-cancelable dialog, so btn_config is
     * the only way to close it. That button restores alpha 1 and clears FLAG_DIM_BEHIND.
     * clearDialog first drops any dialog still showing, so dialogs never stack.
     */
    private void wifiConnectFailDialog() {
        clearDialog();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        @SuppressLint("InflateParams") View mErrorDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_connect_fail, null);
        AlertDialog.Builder mErrorDialog = new AlertDialog.Builder(this, R.style.MyDialog)
                .setCancelable(false);
        mErrorDialog.setView(mErrorDialogView);
        alertDialog = mErrorDialog.create();

        alertDialog.show();

        // These lookups work after show() because the views belong to the inflated layout held in
        // mErrorDialogView.
        TextView mTvTitle = mErrorDialogView.findViewById(R.id.tv_title);
        TextView mTvHint = mErrorDialogView.findViewById(R.id.tv_hint);
        mTvTitle.setText("授权失败");
        mTvHint.setText("请重新连接或者修改网络进行重试");

        mErrorDialogView.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * After a 100 ms delay, the task adds one to progress every 300 ms and posts a UI update. When
     * the UI sees 99, it stops the timer, so the count rests at 99%; the 99th tick lands about 100
     * + 98 × 300 = 29,500 ms in. Only the success paths later show 100%.
     */
    private void openTimer() {
        progress = 0;
        if (timer == null) {
            timer = new Timer();
        }

        // A second call while a task is running only resets progress to 0 and does not schedule
        // another task.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {


                    progress++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progress == 99) {
                                mTvConnectProgress.setText(progress + "%");
                                cancelTimer();
                            } else {
                                mTvConnectProgress.setText(progress + "%");
                            }
                        }
                    });
                }
            };
            timer.schedule(timerTask, 100, 300);
        }
    }

    /**
     * Nulling both fields lets openTimer build a fresh Timer and task. A call when nothing is
     * running does nothing.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * The counter stops when the activity leaves the screen, and onResume does not restart it.
     */
    @Override
    protected void onStop() {
        cancelTimer();
        super.onStop();
    }

    private void openReSetNetTime() {
        if (reSetNetTimer == null) {
            reSetNetTimer = new ReSetNetTimer();
        }
    }

    private void cancelReSetNetTime() {
        if (reSetNetTimer != null) {
            reSetNetTimer.cancel();
            reSetNetTimer = null;
        }
    }

    /**
     * Unregisters from EventBus so no events reach this instance, then closes any dialog. It also
     * cancels the shared static countdown, which another instance may have started, and the
     * ReSetNetTimer.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearDialog();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        cancelReSetNetTime();
        super.onDestroy();
    }

    /**
     * Called through ReSetNetTimer's callback interface. It asks the server for this device's info
     * by id, using the saved token, and the answer arrives in successDeviceInfo or
     * errorDeviceInfo.
     */
    @Override
    public void onReSetNetCallBack() {


        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        postDeviceInfoResultPresenter.postDeviceInfoResule(AppConfig.getToken(), map);

    }

    /**
     * Only reports the failure; the counter and the 60-second deadline keep running.
     */
    @Override
    public void errorDeviceInfo(String yk) {
        Log.e(TAG, "获取设备信息失败：" + yk);
        Toast.makeText(this, "重新配网失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void successDeviceInfo(BaseBean baseBean) {
        // Relies on the presenter passing a DeviceInfoBean; any other BaseBean would throw
        // ClassCastException here.
        DeviceInfoBean deviceInfoBean = (DeviceInfoBean) baseBean;
        if (deviceInfoBean.getCode().equals("1")) {
            // A busy_status of 0 only logs, so the screen keeps waiting. Any other value uploads
            // wifiName for this id, the second step of re-provisioning.
            if (deviceInfoBean.getData().getBusy_status() == 0) {
                Log.e(TAG, "重新配网打印机下线");
            } else {
                Log.e(TAG, "重新配网打印机成功，去上传wifi名字");
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("wifi_name", wifiName);


                postUpdateWifiNameResultPresenter.postUpdateWifiNameResule(AppConfig.getToken(), map);

            }
        } else if (deviceInfoBean.getCode().equals("-201") ||
                deviceInfoBean.getCode().equals("-202") ||
                deviceInfoBean.getCode().equals("-203") ||
                deviceInfoBean.getCode().equals("-230")) {
            // Codes -201, -202, -203 and -230 clear the stored token and open LoginActivity, and
            // this activity is not finished.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Any other code shows the server's message as it stands.
            String msg = deviceInfoBean.getMsg();
            Log.e(TAG, "重新配网失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only logs: the UI does not change and the 60-second deadline stays armed.
     */
    @Override
    public void errorUpdateWifiName(String yk) {
        Log.e(TAG, "更新wifi名字失败：" + yk);

    }

    /**
     * Code 1 completes re-provisioning: the counter stops, the same success layout as in
     * onActivityResult appears, and countDownExit replaces the 60-second deadline with the
     * 3-second return.
     */
    @Override
    public void successUpdateWifiName(BaseBean baseBean) {
        UpdateWifiNameBean updateWifiNameBean = (UpdateWifiNameBean) baseBean;
        if (updateWifiNameBean.getCode().equals("1")) {
            Log.e(TAG, "修改wifi名字成功");
            showToast("重新配网成功");
            cancelTimer();
            mIvConnectUpSuccess.setVisibility(View.VISIBLE);
            mIvConnectDownSuccess.setVisibility(View.VISIBLE);
            mIvConnectUpFail.setVisibility(View.INVISIBLE);
            mIvConnectDownFail.setVisibility(View.INVISIBLE);
            mRlConnectState.setVisibility(View.INVISIBLE);
            mIvPigeon.setVisibility(View.VISIBLE);
            mIvCross.setVisibility(View.INVISIBLE);
            mBtnReconnectionWifi.setVisibility(View.INVISIBLE);
            mBtnAmendWifi.setVisibility(View.INVISIBLE);
            mBtnBackHomePage.setVisibility(View.VISIBLE);
            mIvConnectState.setBackgroundResource(R.mipmap.circle_success);
            mTvConnectProgress.setText("100%");
            mTvConnectState.setTextColor(Color.parseColor("#5A90FF"));
            mTvConnectState.setText("配网成功");
            countDownExit();
        } else if (updateWifiNameBean.getCode().equals("-201") ||
                updateWifiNameBean.getCode().equals("-202") ||
                updateWifiNameBean.getCode().equals("-203") ||
                updateWifiNameBean.getCode().equals("-230")) {
            // Same session-expiry handling as in successDeviceInfo.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String msg = updateWifiNameBean.getMsg();
            Log.e(TAG, "更新wifi名字失败" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }
}
