/*
 * Drives the login screen, with three routes: phone number plus SMS code, WeChat OAuth and QQ
 * OAuth. Clicks are validated locally and handed to three presenters, which call back into the
 * success and error methods declared here. Those callbacks close the loading dialog, save the
 * returned profile into AppConfig and open the next screen. The WeChat result arrives as a sticky
 * EventBus event, received only between onResume and onStop, and then takes two chained HTTP
 * calls. The QQ result arrives through BaseUiListener, fed from onActivityResult. Both third-party
 * routes leave their identity in shared fields, which successOtherLogin later sends to the binding
 * screen.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.event.WXLoginEvent;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.OtherLoginBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PhoneCodeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PhoneLoginBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostOtherLoginResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostOtherLoginResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPhoneCodeResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPhoneCodeResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPhoneLoginResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPhoneLoginResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostOtherLoginResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostPhoneCodeResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostPhoneLoginResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.CountDownTimerUtil;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.UIHelper;
import com.elrivia.fuziprinter.utils.ValidationUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters (SMS code, phone login, third-party login), so each
 * presenter reports back through the matching success or error method below.
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, PostPhoneCodeResultView, PostPhoneLoginResultView, PostOtherLoginResultView {
    private static String TAG = PhoneLoginActivity.class.getSimpleName();
    private EditText mEtPhone;
    private EditText mEtPhoneCode;
    private Button mBtnGetCode;
    private TextView mTvRegister;
    private ImageView mIvLoginWx;
    private ImageView mIvLoginQq;
    private Button mBtnPhoneLogin;
    /**
     * Read again from the phone field on every get-code or login click, so it always holds the
     * number from the latest attempt.
     */
    private String phone;
    private PostPhoneCodeResultPresenter postPhoneCodeResultPresenter;
    private TextView mServeAgreement;
    private PostPhoneLoginResultPresenter postPhoneLoginResultPresenter;
    private IWXAPI api;
    private Tencent tencent;
    private CheckBox mCheckAgreement;
    private TextView mPrivacyAgreement;
    /**
     * Holds the QQ access token from BaseUiListener; only getUnionId reads it.
     */
    private String qqToken;
    /**
     * Set by both the WeChat token exchange and QQ authorization; later sent as the openId extra
     * to the binding screen.
     */
    private String openid;
    /**
     * For WeChat it is the unionid from the profile response; for QQ it is copied from openid.
     */
    private String unionid;
    private String nickname;
    private String headimgurl;
    private PostOtherLoginResultPresenter postOtherLoginResultPresenter;
    /**
     * 1 for WeChat and 2 for QQ, set just before the third-party login request; sent as
     * bindingType when the server asks for binding.
     */
    private int loginType;

    /**
     * initView must run after setContentView, because its findViewById calls need the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        initView();
    }

    @Override
    protected void onResume() {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception. Registering in onResume means a sticky WXLoginEvent posted while the screen
        // was hidden is delivered as soon as it returns.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the QQ SDK, which routes the outcome of tencent.login to
        // BaseUiListener; without this, QQ login never completes.
        Tencent.onActivityResultData(requestCode, resultCode, data, BaseUiListener);
    }

    private void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPhone.setOnClickListener(this);
        mEtPhoneCode = (EditText) findViewById(R.id.et_phone_code);
        mEtPhoneCode.setOnClickListener(this);
        mBtnGetCode = (Button) findViewById(R.id.btn_get_code);
        mBtnGetCode.setOnClickListener(this);
        mBtnPhoneLogin = (Button) findViewById(R.id.btn_phone_login);
        mBtnPhoneLogin.setOnClickListener(this);
        mIvLoginWx = (ImageView) findViewById(R.id.iv_login_wx);
        mIvLoginWx.setOnClickListener(this);
        mIvLoginQq = (ImageView) findViewById(R.id.iv_login_qq);
        mIvLoginQq.setOnClickListener(this);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mTvRegister.setOnClickListener(this);
        mServeAgreement = (TextView) findViewById(R.id.serve_agreement);
        mServeAgreement.setOnClickListener(this);
        mPrivacyAgreement = (TextView) findViewById(R.id.privacy_agreement);
        mCheckAgreement = (CheckBox) findViewById(R.id.check_agreement);
        mPrivacyAgreement.setOnClickListener(this);

        // Each presenter gets this activity as its view, so results come back through the
        // interface methods this class implements.
        postPhoneCodeResultPresenter = new PostPhoneCodeResultPresenterImpl(this);
        postPhoneLoginResultPresenter = new PostPhoneLoginResultPresenterImpl(this);
        postOtherLoginResultPresenter = new PostOtherLoginResultPresenterImpl(this);
        // Posting with a delay lets the soft keyboard open once the field is attached and laid
        // out; calling it straight away in onCreate may have no effect.
        mEtPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftInputFromWindow(PhoneLoginActivity.this, mEtPhone);
            }
        }, 500);

        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only changes the colour, not the enabled state: with 4 characters the button
                // turns blue, and any other length (for example 3 or 5) turns it grey. The click
                // handler checks the length again on its own.
                if (s.toString().length() == 4){
                    mBtnPhoneLogin.setBackgroundColor(Color.parseColor("#5A90FF"));
                }else {
                    mBtnPhoneLogin.setBackgroundColor(Color.parseColor("#DDDDDD"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The two text-field cases do nothing, so taps on
        // them just focus the field.
        switch (v.getId()) {
            case R.id.et_phone:
                break;
            case R.id.et_phone_code:
                break;
            case R.id.btn_get_code:
                phone = mEtPhone.getText().toString().trim();
                // Checks run in order: empty number, then format. Each failure shows a toast and
                // returns before any request is sent.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    boolean telPhoneNumber = ValidationUtils.isTelPhoneNumber(phone);
                    if (!telPhoneNumber) {
                        Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The request is sent first and the loading dialog shown afterwards. The
                    // dialog is closed in successPostPhoneCode or errorPostPhoneCode.
                    postPhoneCodeResultPresenter.postPhoneCodeResule(phone, "0", "3");
                    UIHelper.showDialogForLoading(this, "请求中，请稍等···");
                }
                break;
            case R.id.btn_phone_login:
                // The agreement checkbox is checked before any input, so an unticked box blocks
                // login even when the phone and code are valid.
                boolean checked = mCheckAgreement.isChecked();
                if (checked) {
                    phone = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        boolean telPhoneNumber = ValidationUtils.isTelPhoneNumber(phone);
                        if (!telPhoneNumber) {
                            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String phoneCode = mEtPhoneCode.getText().toString().trim();
                        if (TextUtils.isEmpty(phoneCode)) {
                            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Accepts exactly 4 characters, matching the button colour rule in the
                            // TextWatcher. A code of "123" or "12345" only gets a toast.
                            if (phoneCode.length() == 4) {
                                postPhoneLoginResultPresenter.postPhoneLoginResule(phone, phoneCode, "3");
                                UIHelper.showDialogForLoading(this, "登陆中···");
                            } else {
                                Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "请勾选同意《用户服务协议》《隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_login_wx:
                // Both third-party buttons use the same agreement gate as phone login.
                boolean checked1 = mCheckAgreement.isChecked();
                if (checked1) {
                    wxLogin();
                } else {
                    Toast.makeText(this, "请勾选同意《用户服务协议》《隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_login_qq:
                boolean checked2 = mCheckAgreement.isChecked();
                if (checked2) {
                    qqLogin();
                } else {
                    Toast.makeText(this, "请勾选同意《用户服务协议》《隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.serve_agreement:
                // The two agreement links open their screens whether or not the checkbox is
                // ticked.
                startActivity(new Intent(this, ServiceProtocolActivity.class));
                break;
            case R.id.privacy_agreement:
                startActivity(new Intent(this, PrivacyProtocolActivity.class));
                break;
        }
    }

    /**
     * Sticky subscription on the main thread, so an event posted before registration is still
     * delivered in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void WXLogin(WXLoginEvent event) {
        // Removing the sticky event first stops the same authorization code from being handled
        // again the next time the activity registers.
        EventBus.getDefault().removeStickyEvent(event);
        // wxType 2 (denied) and 3 (cancelled) stop here; any other value is treated as a
        // successful authorization and its code is exchanged.
        if (event.wxType == 2) {
            Toast.makeText(this, "您拒绝了授权~~~", Toast.LENGTH_SHORT).show();
            return;
        } else if (event.wxType == 3) {
            Toast.makeText(this, "您取消了登录~~~", Toast.LENGTH_SHORT).show();
            return;
        }

        // First step of the WeChat OAuth exchange: turns the one-time code from the event into an
        // access token and openid.
        String getTokenPath = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET" +
                "&code=" + event.wxCode +
                "&grant_type=authorization_code";

        // 200 is the request code passed through to the callback; this callback does not read it.
        OkHttpManager.getInstance().getAsynHttp(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int requestCode, String response) {
                JSONObject jsonResult = JSONObject.parseObject(response);
                Log.e(TAG, "微信登录获取token数据");
                // The response is treated as an error whenever it has an errcode key, whatever the
                // key's value.
                if (jsonResult.containsKey("errcode")) {
                    Log.e(TAG, "微信登录请求token有误");
                    showToast("微信登录出现了问题~~~");
                } else {
                    String access_token = jsonResult.getString("access_token");
                    String expires_in = jsonResult.getString("expires_in");
                    String refresh_token = jsonResult.getString("refresh_token");
                    // openid goes into the shared field because successOtherLogin may later send
                    // it to the binding screen.
                    openid = jsonResult.getString("openid");
                    String scope = jsonResult.getString("scope");
                    String unionid = jsonResult.getString("unionid");

                    // Chains to the second step; nothing past this point runs unless the token
                    // call succeeds.
                    getUserIndo(access_token, openid);

                }
            }

            @Override
            public void onFailure(int requestCode, String errorMessage) {
                Log.e(TAG, "微信登录获取token没有成功，错误信息：" + errorMessage);
                // The toast is posted to the UI thread with runOnUiThread rather than shown
                // directly from the HTTP callback.
                PhoneLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PhoneLoginActivity.this, "获取用户信息失败，请更换其它方式登录", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, getTokenPath);
    }

    /**
     * Second step of the WeChat flow: fetches the profile with the token and openid. It fills
     * nickname, headimgurl and unionid, then asks the server to log in by WeChat unionid.
     */
    private void getUserIndo(String access_token, String openid) {
        String getUserInfoPath = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token +
                "&openid=" + openid;
        OkHttpManager.getInstance().getAsynHttp(201, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int requestCode, String response) {
                JSONObject jsonResult = JSONObject.parseObject(response);
                Log.e(TAG, "微信登录获取用户数据：" + jsonResult.toString());
                // On an errcode response it only logs, so the user gets no toast and no login
                // request is sent.
                if (jsonResult.containsKey("errcode")) {
                    Log.e(TAG, "微信登录获取用户数据有误");
                } else {
                    nickname = jsonResult.getString("nickname");
                    String sex = jsonResult.getString("sex");
                    String province = jsonResult.getString("province");
                    String city = jsonResult.getString("city");
                    String country = jsonResult.getString("country");
                    headimgurl = jsonResult.getString("headimgurl");
                    String privilege = jsonResult.getString("privilege");
                    unionid = jsonResult.getString("unionid");

                    // The request body carries wx_unionid with type 1, and loginType is set to 1
                    // so a binding redirect knows this was WeChat.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("wx_unionid", unionid);
                    map.put("type", 1);
                    loginType = 1;
                    postOtherLoginResultPresenter.postOtherLoginResule(AppConfig.getToken(), map);
                    // Only the loading dialog is moved to the UI thread; the presenter call above
                    // is made from the callback's own thread.
                    PhoneLoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIHelper.showDialogForLoading(PhoneLoginActivity.this, "登陆中···");
                        }
                    });
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMessage) {
                Log.e(TAG, "微信登录获取用户信息没有成功，错误信息：" + errorMessage);
                PhoneLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PhoneLoginActivity.this, "获取用户信息失败，请更换其它方式登录", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, getUserInfoPath);
    }

    /**
     * Requests the QQ me endpoint with qqToken and only logs the response; a failure is ignored.
     */
    private void getUnionId() {
        String resultPath = "https://graph.qq.com/oauth2.0/me?access_token=" + qqToken;
        OkHttpManager.getInstance().getAsynHttp(202, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int requestCode, String response) {
                Log.e(TAG, "QQ获取unionId数据：" + response);
            }

            @Override
            public void onFailure(int requestCode, String errorMessage) {

            }
        }, resultPath);
    }

    //QQ授权回调
    private IUiListener BaseUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.e(TAG, "QQ授权登录回传的信息");
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(response));
            openid = jsonObject.getString("openid");
            qqToken = jsonObject.getString("access_token");
            String expiresIn = jsonObject.getString("expires_in");
            // The openid and token must be set on the Tencent instance before UserInfo is built,
            // because it takes its credentials from tencent.getQQToken().
            tencent.setOpenId(openid);
            tencent.setAccessToken(qqToken, expiresIn);

            //具体获取用户信息
            UserInfo userInfo = new UserInfo(PhoneLoginActivity.this, tencent.getQQToken());
            // Asynchronous profile fetch; the login request is only sent if this call completes.
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object info) {
                    Log.e(TAG, "获取到的用户信息为：" + info);
                    //获取用户信息
                    PhoneLoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and the presenter call run on the UI thread, so the loading
                            // dialog is shown from the correct thread.
                            JSONObject userJson = JSONObject.parseObject(String.valueOf(info));
                            nickname = userJson.getString("nickname");
                            headimgurl = userJson.getString("figureurl_qq_1");
                            HashMap<String, Object> map = new HashMap<>();
                            // QQ login sends the openid as qq_unionid with type 2, and copies it
                            // into unionid so the binding screen gets an id for either provider.
                            map.put("qq_unionid", openid);
                            map.put("type", 2);
                            loginType = 2;
                            unionid = openid;
                            postOtherLoginResultPresenter.postOtherLoginResule(AppConfig.getToken(), map);
                            UIHelper.showDialogForLoading(PhoneLoginActivity.this, "登陆中···");
                        }
                    });
                }

                @Override
                public void onError(UiError uiError) {
                    // Authorization succeeded but the profile fetch failed, so no login request is
                    // sent.
                    Toast.makeText(PhoneLoginActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    // A cancelled profile fetch gets the same toast as an error.
                    Toast.makeText(PhoneLoginActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onWarning(int i) {

                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            // Authorization itself failed; the fields keep whatever an earlier attempt stored.
            Toast.makeText(PhoneLoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            // The user cancelled authorization; nothing is changed.
            Toast.makeText(PhoneLoginActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWarning(int i) {

        }
    };

    private void qqLogin() {
        // The instance is kept in the tencent field, because BaseUiListener and logout use it
        // after this method returns.
        tencent = BaseContent.getInstance().getTencent(this);
        String scope = "all";
        tencent.login(this, scope, BaseUiListener);
    }

    //判断是否有微信APP
    private boolean isWXAppInstalledAndSupported() {
        int wxSdkVersion = BaseContent.getInstance().getWX(this).getWXAppSupportAPI();
        // Compares the installed app's supported API level with a fixed minimum. A lower value
        // makes wxLogin show the install-or-upgrade toast instead of sending a request.
        return wxSdkVersion >= 570425345;
    }

    public void logout() {
        // Needs qqLogin to have run first, because tencent is assigned only there.
        tencent.logout(this);
    }

    @Override
    public void errorPostPhoneCode(String errorMessage) {
        // Closes the dialog opened by the get-code click before telling the user the request
        // failed.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "手机验证码请求失败：" + errorMessage);
        Toast.makeText(this, "验证码获取失败，请重试或者联系客服进行处理", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successPostPhoneCode(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        PhoneCodeBean phoneCodeBean = (PhoneCodeBean) baseBean;
        Log.d(TAG, "获取验证码请求结果：" + phoneCodeBean.toString());
        String code = phoneCodeBean.getCode();
        // Only code "1" counts as success; any other code shows the server's own message.
        if (code.equals("1")) {
            phoneCodeBean.getData().getCode();
            Toast.makeText(this, "获取成功", Toast.LENGTH_SHORT).show();
            // Runs the countdown on the get-code button: 60000 ms in all, ticking every 1000 ms,
            // so 60 steps.
            CountDownTimerUtil util = new CountDownTimerUtil(mBtnGetCode, 60000L, 1000L);
            util.start();
        } else {
            String msg = phoneCodeBean.getMsg();
            Log.e(TAG, "手机验证码获取失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    //微信登录
    private void wxLogin() {
        // The version check comes first, so a missing or old app gets a toast and no request.
        if (isWXAppInstalledAndSupported()) {
            api = BaseContent.getInstance().getWX(this);
            if (null != api) {
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope is what lets getUserIndo fetch the profile later.
                req.scope = "snsapi_userinfo";
                req.state = "zzcy_fuziprinter";
                // sendReq only launches the authorization. This activity reacts to the outcome in
                // WXLogin, which reads the code and status from a WXLoginEvent.
                api.sendReq(req);
            } else {
                Toast.makeText(this, "微信登录出现了问题，请联系客服进行处理", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "您未安装最新版本微信，不支持微信登录，请安装或升级微信版本", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still showing so it does not outlive the activity, then
        // releases all three presenters.
        UIHelper.cancelDialogForLoading();
        postOtherLoginResultPresenter.onDestory();
        postPhoneCodeResultPresenter.onDestory();
        postPhoneLoginResultPresenter.onDestory();
        super.onDestroy();
    }

    @Override
    public void errorPostPhoneLogin(String errorMessage) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "登录请求失败：" + errorMessage);
        Toast.makeText(this, "登录失败，请重试或者联系客服进行处理", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successPostPhoneLogin(BaseBean bean) {
        UIHelper.cancelDialogForLoading();
        PhoneLoginBean phoneLoginBean = (PhoneLoginBean) bean;
        Log.d(TAG, "手机验证码登录请求结果：" + phoneLoginBean.toString());
        String code = phoneLoginBean.getCode();
        // On code "1" the token, avatar, mobile and nickname are saved before MainActivity starts.
        // This activity is not finished, so it stays in the back stack.
        if (code.equals("1")) {
            Log.d(TAG, "手机验证码登录成功，跳转到主页");
            AppConfig.setToken(phoneLoginBean.getData().getUserinfo().getUser_token());
            AppConfig.setHeadImg(phoneLoginBean.getData().getUserinfo().getHead_img());
            AppConfig.setMobile(phoneLoginBean.getData().getUserinfo().getMobile());
            AppConfig.setNickName(phoneLoginBean.getData().getUserinfo().getUser_nickname());
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            String msg = phoneLoginBean.getMsg();
            Log.e(TAG, "登录失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the two phone presenters when the window detaches. onDestroy calls onDestory on
        // them too, so onDestory must handle repeated calls.
        postPhoneLoginResultPresenter.onDestory();
        postPhoneCodeResultPresenter.onDestory();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStop() {
        // Paired with the registration in onResume, so WXLoginEvent is only handled while the
        // screen is in the foreground.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void errorOtherLogin(String errorMessage) {
        // Network-level failure of the third-party login request; business failures come through
        // successOtherLogin.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "第三方登录失败：" + errorMessage);
        Toast.makeText(this, "登录失败，请更换其它登录方式", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successOtherLogin(BaseBean bean) {
        UIHelper.cancelDialogForLoading();
        OtherLoginBean otherLoginBean = (OtherLoginBean) bean;
        if (otherLoginBean.getCode().equals("1")) {
            Log.d(TAG, "三方登录成功,跳转页面");
            OtherLoginBean.DataEntity data = otherLoginBean.getData();
            OtherLoginBean.DataEntity.UserinfoEntity userinfo = data.getUserinfo();
            String user_name = userinfo.getUser_name();
            String head_img = userinfo.getHead_img();
            String mobile = userinfo.getMobile();
            AppConfig.setToken(userinfo.getUser_token());
            AppConfig.setHeadImg(head_img);
            AppConfig.setNickName(user_name);
            AppConfig.setMobile(mobile);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (otherLoginBean.getCode().equals("-201") ||
                otherLoginBean.getCode().equals("-202") ||
                otherLoginBean.getCode().equals("-203") ||
                otherLoginBean.getCode().equals("-230")
                ) {
            // The token is cleared before LoginActivity starts, so the stale value from
            // AppConfig.getToken() is not sent again.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // The extras come from the shared fields filled by the WeChat or QQ flow. bindingType
            // is loginType (1 or 2) and jumpType is fixed at 1.
            Log.e(TAG, "三方登录失败，进行绑定处理:");
            Intent intent = new Intent(this, PhoneBindingActivity.class);
            intent.putExtra("unionid", unionid);
            intent.putExtra("nickName", nickname);
            intent.putExtra("avatarUrl", headimgurl);
            intent.putExtra("openId", openid);
            intent.putExtra("bindingType", loginType);
            intent.putExtra("jumpType", 1);
            startActivity(intent);
        }
    }
}
