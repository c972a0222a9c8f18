/*
 * Settings screen that shows the app version and cache size, and lets the user check for updates,
 * clear the cache, open the two agreement pages, log out or close the account. On creation it
 * sends one update check at once. The `first` flag tells successAppUpdate and errorAppUpdate
 * whether a reply belongs to that silent check or to a later tap on the update row. Only the tap
 * shows a loading dialog, so only those later replies cancel one. Logout, cache clearing and
 * account closing each go through a confirmation dialog; the cache and logout dialogs dim the
 * window and share the alertDialog field, which clearDialog and onDestroy dismiss. Session-expired
 * codes, logout and a closed account all clear the stored token and open LoginActivity.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.AppUpdateBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CloseAmountBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAppUpdateResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAppUpdateResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCloseAccountResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCloseAccountResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAppUpdateResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCloseAccountResultView;
import com.elrivia.fuziprinter.manager.DataCleanManager;
import com.elrivia.fuziprinter.ui.dialog.CommonDialog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.SystemUtil;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import me.jessyan.autosize.internal.CancelAdapt;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener
        , PostAppUpdateResultView, CancelAdapt, PostCloseAccountResultView {
    private static String TAG = SettingActivity.class.getSimpleName();
    private ImageView iv_back;
    private TextView tv_version;
    private RelativeLayout rl_app_update;
    private RelativeLayout rl_cache;
    private RelativeLayout rl_service_agreement;
    private RelativeLayout rl_privacy_agreement;
    private TextView tv_cache_size;
    private Button btn_exit_login;
    /**
     * Holds the cache or logout dialog currently shown, or null; each builder first dismisses any
     * previous one through clearDialog, and both dialog buttons reset the field to null.
     */
    private AlertDialog alertDialog = null;
    private PostAppUpdateResultPresenter postAppUpdateResultPresenter;
    private QMUITopBarLayout top_bar;
    /**
     * Badge on the update row: shown when the server reports a version code above the installed
     * one, and hidden again when a manual check finds none.
     */
    private TextView tv_corner_mark;
    /**
     * Starts false and is set true by the first update reply, whether it succeeded or failed;
     * until then a reply is taken as the automatic check. Because the error path flips it too, a
     * failed automatic check does not swallow the result of a later manual one.
     */
    private boolean first = false;
    private Button btn_close_account;
    private PostCloseAccountResultPresenter postCloseAccountResultPresenter;
    private TextView tv_show_me_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }


    /**
     * Finds and wires every view, fills in the cache size and version text, then fires the
     * automatic update check. The presenters must exist before that last call, since its reply
     * comes back through this activity's PostAppUpdateResultView methods.
     */
    private void initView() {
        top_bar = findViewById(R.id.top_bar);
        top_bar.updateBottomDivider(0, 0, 0, R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));

        // setTitle returns the title view, so the color and bold style are set on that object
        // rather than on the bar.
        QMUIQQFaceView content = top_bar.setTitle("设置");
        content.setTextColor(ContextCompat.getColor(this, R.color.black));
        content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The left arrow simply finishes this activity.
        top_bar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());


        // Both presenters take this activity as their result view, so their replies arrive in the
        // error and success callbacks further down.
        postAppUpdateResultPresenter = new PostAppUpdateResultPresenterImpl(this);
        postCloseAccountResultPresenter = new PostCloseAccountResultPresenterImpl(this);
        tv_version = findViewById(R.id.tv_version);
        rl_app_update = findViewById(R.id.rl_app_update);
        tv_cache_size = findViewById(R.id.tv_cache_size);
        rl_cache = findViewById(R.id.rl_cache);
        rl_privacy_agreement = findViewById(R.id.rl_privacy_agreement);
        rl_service_agreement = findViewById(R.id.rl_service_agreement);
        btn_exit_login = findViewById(R.id.btn_exit_login);

        rl_app_update.setOnClickListener(this);
        btn_exit_login.setOnClickListener(this);
        rl_cache.setOnClickListener(this);
        rl_service_agreement.setOnClickListener(this);
        rl_privacy_agreement.setOnClickListener(this);
        btn_close_account = findViewById(R.id.btn_close_account);
        btn_close_account.setOnClickListener(this);

        // Computed here and again only after the cache is cleared in cleanCacheDialog.
        tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));

        // 获取版本号
        tv_version.setText("版本" + SystemUtil.getVersionName());
        tv_corner_mark = findViewById(R.id.tv_corner_mark);

        // 进入页面先自动检查一次更新：successAppUpdate / errorAppUpdate 把第一次结果当作这次自动检查（只显示角标）
        HashMap<String, Object> map = new HashMap<>();
        // These two entries are the whole request body, identical to the one the update row sends
        // in onClick, so both replies reach the same successAppUpdate.
        map.put("app_ident", "user");
        map.put("client", 3);
        // No loading dialog is opened for this request, which is why the first reply never calls
        // cancelDialogForLoading.
        postAppUpdateResultPresenter.postAppUpdateResule(AppConfig.getToken(), map);
    }

    /**
     * Dispatches on the clicked view's id; any id not listed does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_account:

                // Confirmation step before closing the account; only the positive button sends a
                // request.
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setSingle(false).setTitle("提示")
                        .setMessage("注销账户将会清除所有数据和信息，您是否确认注销？")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The loading dialog opened here is closed in both errorCloseAccount and
                        // successCloseAccount.
                        UIHelper.showDialogForLoading(SettingActivity.this, "请稍等···");
                        commonDialog.dismiss();
                        HashMap<String, Object> map = new HashMap<>();
                        // The request carries only the token; the map is sent empty.
                        postCloseAccountResultPresenter.postCloseAccountResule(AppConfig.getToken(), map);
                    }

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
                break;
            case R.id.btn_exit_login:
                exitLoginDialog();
                break;
            case R.id.rl_app_update:
                // Manual check. Once the automatic check has replied, first is true, so this reply
                // closes the loading dialog opened just below and reports its outcome with a
                // toast.
                HashMap<String, Object> map = new HashMap<>();
                map.put("app_ident", "user");
                map.put("client", 3);
                postAppUpdateResultPresenter.postAppUpdateResule(AppConfig.getToken(), map);
                UIHelper.showDialogForLoading(SettingActivity.this, "获取中···");
                break;
            case R.id.rl_cache:
                cleanCacheDialog();
                break;
            case R.id.rl_privacy_agreement:
                startActivity(new Intent(SettingActivity.this, PrivacyProtocolActivity.class));
                break;
            case R.id.rl_service_agreement:
                startActivity(new Intent(SettingActivity.this, ServiceProtocolActivity.class));
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void cleanCacheDialog() {
        // Closes any dialog still held before a new one takes over the alertDialog field.
        clearDialog();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Fades the activity window to 30% opacity while the dialog is up; each button handler
        // sets alpha back to 1 and clears FLAG_DIM_BEHIND.
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_clear_cache, null);
        // Not cancelable, so back presses and outside taps leave it open; its two buttons are the
        // only way out and the only code that restores the window's opacity.
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.MyDialog).setCancelable(false);
        builder.setView(inflate);
        alertDialog = builder.create();
        alertDialog.show();
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            // dismiss then cancel, then the field is cleared so clearDialog and onDestroy see no
            // open dialog.
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
            WindowManager.LayoutParams layoutParams1 = getWindow().getAttributes();
            layoutParams1.alpha = 1f;
            getWindow().setAttributes(layoutParams1);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
        inflate.findViewById(R.id.btn_config).setOnClickListener(view12 -> {
            // The cache is cleared before the dialog closes, and the size label is read again at
            // the end so it shows the new total.
            DataCleanManager.clearAllCache(SettingActivity.this);
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
            WindowManager.LayoutParams layoutParams2 = getWindow().getAttributes();
            layoutParams2.alpha = 1f;
            getWindow().setAttributes(layoutParams2);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        });
    }

    /**
     * 退出登录
     */
    private void exitLoginDialog() {
        // Same dimming and dialog handling as cleanCacheDialog; only the confirm action differs.
        clearDialog();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_exit_login, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.MyDialog).setCancelable(false);
        builder.setView(inflate);
        alertDialog = builder.create();
        alertDialog.show();
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
            WindowManager.LayoutParams layoutParams1 = getWindow().getAttributes();
            layoutParams1.alpha = 1f;
            getWindow().setAttributes(layoutParams1);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
        inflate.findViewById(R.id.btn_config).setOnClickListener(view12 -> {
            // An empty token is what this activity stores for a logged-out user, here and on the
            // session-expired and account-closed paths, before opening LoginActivity.
            AppConfig.setToken("");
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
            WindowManager.LayoutParams layoutParams2 = getWindow().getAttributes();
            layoutParams2.alpha = 1f;
            getWindow().setAttributes(layoutParams2);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        });
    }

    /**
     * Dismisses and drops the held dialog if there is one; it leaves the window's alpha and dim
     * flag unchanged, since only the button handlers restore those.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    @Override
    public void errorAppUpdate(String msg) {
        // With first true, this failure answers a tap on the update row, so that tap's loading
        // dialog is closed before the toast.
        if (first) {
            UIHelper.cancelDialogForLoading();
            Log.e(TAG, "获取更新失败：" + msg);
            showToast("获取更新失败");
        } else {
            // Failure of the automatic check: there is no dialog to close and no toast, only the
            // flag change and a log line.
            first = true;
            Log.e(TAG, "首次获取更新失败");
        }
    }

    @Override
    public void successAppUpdate(BaseBean baseBean) {
        // The presenter must hand over an AppUpdateBean here; any other BaseBean subtype throws
        // ClassCastException at this cast.
        AppUpdateBean appUpdateBean = (AppUpdateBean) baseBean;
        if (first) {
            UIHelper.cancelDialogForLoading();
            if (appUpdateBean.getCode().equals("1")) {
                if (appUpdateBean.getData() != null) {
                    AppUpdateBean.DataEntity data = appUpdateBean.getData();
                    // An update exists only when the server's version code is strictly greater.
                    // For example, server 12 against installed 11 opens the update dialog, while
                    // 11 against 11 leads to the 'latest version' toast.
                    if (data.getVersion() > SystemUtil.getVersionCode()) {
                        //自定义配置
                        tv_corner_mark.setVisibility(View.VISIBLE);
                        UpdateConfig config = new UpdateConfig();
                        // Allows the download on any network and skips the MD5 check of the
                        // package.
                        config.setCheckWifi(false);
                        config.setNeedCheckMd5(false);
                        config.setNotifyImgRes(R.mipmap.logo);
                        // An is_force of 1 makes the update forced; any other value, 0 included,
                        // leaves it optional.
                        if (data.getIs_force() == 1) {
                            config.setForce(true);
                        } else {
                            config.setForce(false);
                        }

                        UiConfig uiConfig = new UiConfig();
                        uiConfig.setUiType("PLENTIFUL");
                        // UpdateAppUtils builds and shows the update prompt from the server's
                        // download URL and readme; the listeners passed below take no action.
                        UpdateAppUtils
                                .getInstance()
                                .apkUrl(data.getUrl())
                                .updateTitle(getString(R.string.update_title))
                                .updateContent(data.getReadme())
                                .uiConfig(uiConfig)
                                .updateConfig(config)
                                .setMd5CheckResultListener(new Md5CheckResultListener() {
                                    @Override
                                    public void onResult(boolean result) {

                                    }
                                })
                                .setUpdateDownloadListener(new UpdateDownloadListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onDownload(int progress) {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }

                                    @Override
                                    public void onError(Throwable t) {

                                    }
                                })
                                .update();
                    } else {
                        // Hides the badge in case an earlier reply had shown it.
                        tv_corner_mark.setVisibility(View.INVISIBLE);
                        showToast("已是最新版本～");
                    }
                } else {
                    // Success code but no data: show the server's message, or a fixed text when
                    // that message is empty.
                    String msg = appUpdateBean.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtil.showShortToast(this, "检查更新失败");
                        Log.e(TAG, "检查更新失败");
                    } else {
                        Log.e(TAG, "检查更新失败，错误原因:" + msg);
                        ToastUtil.showShortToast(this, msg);
                    }
                }
            } else if (appUpdateBean.getCode().equals("-201") || appUpdateBean.getCode().equals("-202") || appUpdateBean.getCode().equals("-203") || appUpdateBean.getCode().equals("-230")) {
                showToast("登录失效，请重新登陆");
                AppConfig.setToken("");
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
            } else {
                // Any other code shows the server's message if there is one, and a generic failure
                // toast otherwise.
                if (TextUtils.isEmpty(appUpdateBean.getMsg())) {
                    Log.e(TAG, "获取更新失败");
                    showToast("获取更新失败");
                } else {
                    String msg = appUpdateBean.getMsg();
                    Log.e(TAG, "获取更新失败：" + msg);
                    showToast(msg);
                }

            }
        } else {
            // First reply: set the flag and update at most the badge; nothing is shown to the user
            // and no loading dialog is closed, because none was opened.
            first = true;
            if (appUpdateBean.getCode().equals("1")) {
                Log.e(TAG, "首次检查更新有更新包");
                // Both checks are needed because data may be null even with code 1; on this path
                // the badge is only ever shown, never hidden.
                if (appUpdateBean.getData() != null && appUpdateBean.getData().getVersion() > SystemUtil.getVersionCode()) {
                    tv_corner_mark.setVisibility(View.VISIBLE);
                }
            } else {
                // Any non-1 code on the automatic check, session-expired codes included, is only
                // logged; the login redirect happens only on a manual check.
                String msg = appUpdateBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    Log.e(TAG, "首次检查更新失败");
                } else {
                    Log.e(TAG, "首次检查更新失败，错误原因:" + msg);
                }
            }
        }
    }

    @Override
    public void errorCloseAccount(String msg) {
        // Request-level failure: the loading dialog is closed, the detail goes only to the log,
        // and the user sees a generic toast.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "注销账号失败：" + msg);
        showToast("注销失败");
    }

    @Override
    public void successCloseAccount(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        // Same cast contract as successAppUpdate: the presenter must pass a CloseAmountBean.
        CloseAmountBean closeAmountBean = (CloseAmountBean) baseBean;
        // Code 1 means the account was closed, so the token is cleared exactly as on logout before
        // LoginActivity opens.
        if (closeAmountBean.getCode().equals("1")) {
            showToast("注销成功");
            AppConfig.setToken("");
            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        } else if (closeAmountBean.getCode().equals("-201") || closeAmountBean.getCode().equals("-202") || closeAmountBean.getCode().equals("-203") || closeAmountBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        } else {
            // Any other code shows the server's message as it is; unlike the update path, there is
            // no fallback text when it is empty.
            String msg = closeAmountBean.getMsg();
            Log.e(TAG, "注销失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open as the activity ends, before its window goes away.
        clearDialog();
        super.onDestroy();
    }
}
