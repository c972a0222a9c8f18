/*
 * Drives the sign-in screen, which routes a user to phone login, the agreements, or a WeChat login
 * that runs in four steps. A WeChat click needs the agreement box ticked and sends an auth
 * request. The result comes back as a sticky WXLoginEvent on the main thread, and two HTTP GETs
 * turn its code into an access token and then a profile. The profile's unionid is posted to the
 * app backend through the presenter, whose answer lands in successOtherLogin or errorOtherLogin.
 * The openid, nickname, unionid and headimgurl fields carry data between these callbacks, and the
 * EventBus subscription lives from onResume to onStop.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.event.WXLoginEvent;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.OtherLoginBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostOtherLoginResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostOtherLoginResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostOtherLoginResultView;
import com.elrivia.fuziprinter.manager.AppManager;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, PostOtherLoginResultView {
    private static String TAG = LoginActivity.class.getSimpleName();

    private RelativeLayout mRlWxLogin;//微信登陆
    private TextView mTvPhoneLogin;//手机号登陆
    private TextView mTvRegister;//注册
    private TextView mServeAgreement;//服务协议
    private TextView mPrivacyAgreement;//隐私协议
    private CheckBox mCheckAgreement;//同意协议

    /**
     * Holds the WeChat API handle obtained on the most recent wxLogin call; it is null until then.
     */
    private IWXAPI api;
    /**
     * Filled by the token and profile callbacks and read later in successOtherLogin to build the
     * phone-binding intent; they stay null if those responses have not arrived.
     */
    private String openid, nickname, unionid, headimgurl;
    private PostOtherLoginResultPresenter postOtherLoginResultPresenter;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Clears the saved printer ID each time this screen is created, before any login is
        // attempted.
        AppConfig.setPrinterId("");//清空保存的打印机ID
        mRlWxLogin = (RelativeLayout) findViewById(R.id.rl_wx_login);
        mRlWxLogin.setOnClickListener(this);
        mTvPhoneLogin = (TextView) findViewById(R.id.tv_phone_login);
        mTvPhoneLogin.setOnClickListener(this);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mTvRegister.setOnClickListener(this);
        mServeAgreement = (TextView) findViewById(R.id.serve_agreement);
        mServeAgreement.setOnClickListener(this);
        mPrivacyAgreement = (TextView) findViewById(R.id.privacy_agreement);
        mCheckAgreement = (CheckBox) findViewById(R.id.check_agreement);
        mPrivacyAgreement.setOnClickListener(this);

        // The presenter receives this activity as its view, so backend login results come back
        // through errorOtherLogin and successOtherLogin.
        postOtherLoginResultPresenter = new PostOtherLoginResultPresenterImpl(this);
        //如果已记录登录的token，跳转到主页面
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            // A saved token skips login; this activity is not finished, so it stays in the back
            // stack beneath MainActivity.
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onResume() {
        // The guard is needed because onResume runs on every return to the screen, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册该类订阅者到总线
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_login://微信登陆
                // Only the WeChat path checks the agreement box; the phone login and agreement
                // links open without it.
                if (mCheckAgreement.isChecked()) {
                    wxLogin();
                } else {
                    Toast.makeText(this, "请勾选同意《用户服务协议》《隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_phone_login://手机号登陆
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.tv_register://注册
                // Registration only shows a toast here; no screen is opened.
                Toast.makeText(this, "新用户注册", Toast.LENGTH_SHORT).show();
                break;
            case R.id.serve_agreement://服务协议
                startActivity(new Intent(this, ServiceProtocolActivity.class));
                break;
            case R.id.privacy_agreement://隐私协议
                startActivity(new Intent(this, PrivacyProtocolActivity.class));
                break;
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Checked first so the SDK is never asked to authorise when WeChat is missing or too old.
        if (!isWXAppInstalledAndSupported()) {
            Toast.makeText(this, "您未安装最新版本微信，不支持微信登录，请安装或升级微信版本", Toast.LENGTH_SHORT).show();
            return;
        }
        api = BaseContent.getInstance().getWX(this);

        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what lets the later userinfo request return the
            // profile; state is echoed back unchanged by WeChat.
            req.scope = "snsapi_userinfo";
            req.state = "zzcy_fuziprinter"; // 自定义
            // The reply does not come back here; it arrives asynchronously as a WXLoginEvent
            // handled by WXLogin.
            api.sendReq(req);
        } else {
            Toast.makeText(this, "微信登录出现了问题，请联系客服进行处理", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接收微信登录信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void WXLogin(WXLoginEvent weChatLoginEntity) {
        // Because the subscription is sticky, an event posted while the screen was stopped is
        // delivered on the next registration; removing it stops the same code from being handled
        // again on a later onResume.
        EventBus.getDefault().removeStickyEvent(weChatLoginEntity);
        // wxType 2 is treated as refused authorisation and 3 as a cancelled login; any other value
        // goes on to exchange wxCode for a token.
        if (weChatLoginEntity.wxType == 2) {
            Toast.makeText(this, "您拒绝了授权~~~", Toast.LENGTH_SHORT).show();
            return;
        } else if (weChatLoginEntity.wxType == 3) {
            Toast.makeText(this, "您取消了登录~~~", Toast.LENGTH_SHORT).show();
            return;
        }
        //拿取到微信返回的code码去获取token
        String wxGetTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                "YOUR_WX_APP_ID" +
                "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + weChatLoginEntity.wxCode + "&grant_type=authorization_code";
        //通过code获取令牌access_token，同时获取openId、unionId
        OkHttpManager.getInstance().getAsynHttp(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int statusCode, String result) {
                // WeChat signals failure with an errcode key in the JSON body, so the presence of
                // that key alone decides success.
                JSONObject jsonObject = JSONObject.parseObject(result);
                Log.e(TAG, "微信登录获取token数据：" + jsonObject.keySet());
                if (jsonObject.containsKey("errcode")) {
                    Log.e(TAG, "微信登录请求token有误");
                    showToast("微信登录出现了问题~~~");
                } else {
                    String accessToken = jsonObject.getString("access_token");//接口调用的凭证
                    String expiresIn = jsonObject.getString("expires_in");//access_token 接口调用凭证超时时间，单位（秒）
                    String refreshToken = jsonObject.getString("refresh_token");//用户刷新 access_token
                    // openid is kept in the field, both for the profile request and for the
                    // binding intent if the backend knows no such user.
                    openid = jsonObject.getString("openid");//普通用户的标识
                    String scope = jsonObject.getString("scope");//用户授权的作用域
                    String unionId = jsonObject.getString("unionid");
                    //拿到token后通过接口获取用户的微信信息
                    getUserIndo(accessToken, openid);
                }
            }

            @Override
            public void onFailure(int netCode, String error) {
                Log.e(TAG, "微信登录获取token没有成功，错误信息：" + error);
                // The toast is posted through runOnUiThread so it is shown on the main thread
                // whichever thread the callback runs on.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(LoginActivity.this, "获取用户信息失败，请更换其它方式登录", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, wxGetTokenUrl);
    }

    /**
     * 获取用户信息
     */
    private void getUserIndo(String accessToken, String openId) {
        // Uses the access token and openid from the previous step; the call that produces the
        // result is issued with request tag 201, separate from the token step's 200.
        String wxGetUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken +
                "&openid=" + openId;
        OkHttpManager.getInstance().getAsynHttp(201, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int statusCode, String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                Log.e(TAG, "微信登录获取用户数据：" + jsonObject.toString());
                if (jsonObject.containsKey("errcode")) {
                    Log.e(TAG, "微信登录获取用户数据有误");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(LoginActivity.this, "获取用户信息失败，请更换其它方式登录", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    nickname = jsonObject.getString("nickname");//普通用户昵称
                    String sex = jsonObject.getString("sex");//普通用户性别
                    String province = jsonObject.getString("province");//普通用户个人资料填写的省份
                    String city = jsonObject.getString("city");//普通用户个人资料填写的城市
                    String country = jsonObject.getString("country");//国家
                    headimgurl = jsonObject.getString("headimgurl");//用户头像
                    String privilege = jsonObject.getString("privilege");//用户特权信息
                    // unionid is the only profile value sent to the backend; nickname and
                    // headimgurl are kept only for a possible phone-binding step.
                    unionid = jsonObject.getString("unionid");//用户统一标识
                    //请求微信已登录后走接口登录
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("wx_unionid", unionid);//微信unionid
                    // type 1 marks the request as a WeChat login.
                    params.put("type", 1);//1微信登录
                    //发送接口请求
                    postOtherLoginResultPresenter.postOtherLoginResule(AppConfig.getToken(), params);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The loading dialog shown here is dismissed in both errorOtherLogin
                            // and successOtherLogin.
                            UIHelper.showDialogForLoading(LoginActivity.this, "登陆中···");
                        }
                    });
                }
            }

            @Override
            public void onFailure(int netCode, String error) {
                Log.e(TAG, "微信登录获取用户信息没有成功，错误信息：" + error);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(LoginActivity.this, "获取用户信息失败，请更换其它方式登录", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, wxGetUserInfoUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at time t shows the hint and sets exitTime to t; a
            // press at t+1500 (≤2000 ms) closes every activity, while one at t+2500 shows the hint
            // again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用！", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            // Returning true consumes the back key so the default handling never finishes this
            // activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 第三方登录返回错误
     */
    @Override
    public void errorOtherLogin(String error) {
        // Dismisses the loading dialog opened after the profile request before reporting the
        // failure.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "第三方登录失败：" + error);
        Toast.makeText(this, "登录失败，请更换其它登录方式", Toast.LENGTH_SHORT).show();
    }

    /**
     * 第三方登录返回成功
     */
    @Override
    public void successOtherLogin(BaseBean infoBean) {
        UIHelper.cancelDialogForLoading();
        OtherLoginBean user = (OtherLoginBean) infoBean;
        // The backend code is compared as a string; "1" means the user exists and a token was
        // issued.
        if (user.getCode().equals("1")) {
            Log.d(TAG, "第三方登录成功,跳转页面");
            OtherLoginBean.DataEntity.UserinfoEntity userinfo = user.getData().getUserinfo();
            String nickName = userinfo.getUser_name();
            String headImg = userinfo.getHead_img();
            String mobile = userinfo.getMobile();
            //存储用户授权Token
            AppConfig.setToken(userinfo.getUser_token());
            AppConfig.setHeadImg(headImg);
            AppConfig.setNickName(nickName);
            AppConfig.setMobile(mobile);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (user.getCode().equals("-201") || user.getCode().equals("-202") || user.getCode().equals("-203")
                || user.getCode().equals("-230")) {
            // These four codes are handled as an expired login: the stored token is cleared and
            // this login screen is started again.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String msg = user.getMsg();
            Log.e(TAG, "第三方登录失败，进行绑定处理:" + msg);
            // Only this exact backend message leads to phone binding; any other message is just
            // shown to the user.
            if (msg.equals("没有此用户，开始注册绑定跳转")) {
                Intent intent = new Intent(this, PhoneBindingActivity.class);
                // The extras come from fields set in the earlier WeChat callbacks; bindingType 1
                // marks WeChat binding and jumpType selects where binding leads afterwards.
                intent.putExtra("unionid", unionid);
                intent.putExtra("nickName", nickname);
                intent.putExtra("avatarUrl", headimgurl);
                intent.putExtra("openId", openid);
                intent.putExtra("bindingType", 1);//微信绑定
                intent.putExtra("jumpType", 1);//绑定后跳转的页面
                startActivity(intent);
            } else {
                showToast(msg);
            }
        }
    }

    /**
     * 判断微信是否安装并支持当前登录接口
     */
    private boolean isWXAppInstalledAndSupported() {
        // A local handle, separate from the api field, fetched only for the version check.
        IWXAPI api = BaseContent.getInstance().getWX(this);
        // WeChat counts as available only when the API level the SDK reports is at least this
        // fixed minimum.
        return api.getWXAppSupportAPI() >= 570425345;
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the registration in onResume; events posted while stopped
        // are still received, because the subscriber is sticky.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);// 注销订阅者
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is destroyed.
        postOtherLoginResultPresenter.onDestory();
        super.onDestroy();
    }
}
