/*
 * Links a third-party login identity (WX or QQ, passed in the launching Intent) to a phone number
 * verified by a 4-character SMS code. onCreate copies bindingType, jumpType and the profile extras
 * into fields, and initView creates the presenters and wires the two buttons to onClick. The
 * get-code button validates the number and asks the code presenter; its success callback starts a
 * 60-second countdown on that button. The bind button validates again, builds a parameter map from
 * the selected identity's fields and sends it through the WX or QQ presenter. A successful bind
 * stores the token and profile in AppConfig, then either opens MainActivity or closes this screen,
 * and every callback first dismisses the loading dialog its request opened.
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
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PhoneCodeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.QQBindingBean;
import com.elrivia.fuziprinter.http.retrofit.bean.WXBindingBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPhoneCodeResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPhoneCodeResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostQQBindingResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostQQBindingResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostWXBindingResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostWXBindingResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostPhoneCodeResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostQQBindingResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostWXBindingResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.CountDownTimerUtil;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.UIHelper;
import com.elrivia.fuziprinter.utils.ValidationUtils;

import java.util.HashMap;

/**
 * 手机号码绑定界面
 */
public class PhoneBindingActivity extends BaseActivity implements View.OnClickListener, PostQQBindingResultView, PostWXBindingResultView, PostPhoneCodeResultView {

    private static String TAG = PhoneBindingActivity.class.getSimpleName();

    /**
     * Each presenter is built in initView with this activity as its view and answers through one
     * success/error pair below: code requests, QQ binding and WX binding.
     */
    private PostPhoneCodeResultPresenter postPhoneCodeResultPresenter;
    private PostQQBindingResultPresenter postQQBindingResultPresenter;
    private PostWXBindingResultPresenter postWXBindingResultPresenter;
    private EditText mEtPhone;
    private EditText mEtPhoneCode;
    private QMUIRoundButton mBtnGetCode;
    private QMUIRoundButton mBtnPhoneBinding;
    /**
     * Re-read from the phone field on every click, so binding uses the field's current text rather
     * than the number the code was requested for.
     */
    private String phone;
    /**
     * 1 selects the WX fields and presenter in onClick; the bind branch sends any other value down
     * the QQ path.
     */
    private int bindingType;
    private String qqClientId;
    private String qqHeadImgurl;
    private String qqName;
    private String qqUnionId;
    private String qqOpenId;

    private String wxClientId;
    private String wxHeadImgurl;
    private String wxName;
    private String wxUnionId;
    private String wxOpenId;
    /**
     * 1, the default, makes a successful bind start MainActivity; any other value finishes this
     * screen so control returns to the caller.
     */
    private int jumpType;
    /**
     * Created only after a successful code request, so it stays null until then and onDestroy
     * checks for that.
     */
    private CountDownTimerUtil countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);

        Intent intent = getIntent();
        //1 微信登录；2 QQ登录
        bindingType = intent.getIntExtra("bindingType", 1);
        //用于标识该手机号码绑定页面由哪一个界面的第三方登录进入
        jumpType = intent.getIntExtra("jumpType",1);

        // Both types read the same extra keys (nickName, avatarUrl, unionid, openId); bindingType
        // only decides which field set receives them, and values other than 1 or 2 leave every
        // profile field null.
        if (bindingType == 1) {//微信绑定
            wxName = intent.getStringExtra("nickName");
            wxHeadImgurl = intent.getStringExtra("avatarUrl");
            wxUnionId = intent.getStringExtra("unionid");
            wxOpenId = intent.getStringExtra("openId");

            Log.e(TAG, "微信登录绑定数据：" + wxName + ":" + wxHeadImgurl + ":" + wxUnionId + ":" + wxOpenId);
        } else if (bindingType == 2) {//qq绑定
            qqName = intent.getStringExtra("nickName");
            qqHeadImgurl = intent.getStringExtra("avatarUrl");
            qqUnionId = intent.getStringExtra("unionid");
            qqOpenId = intent.getStringExtra("openId");

            Log.e(TAG, "qq登录绑定数据：" + qqName + ":" + qqHeadImgurl + ":" + qqUnionId + ":" + qqOpenId);
        }

        // Must follow setContentView, because initView looks up the views by id.
        initView();
    }

    private void initView() {
        postPhoneCodeResultPresenter = new PostPhoneCodeResultPresenterImpl(this);
        postQQBindingResultPresenter = new PostQQBindingResultPresenterImpl(this);
        postWXBindingResultPresenter = new PostWXBindingResultPresenterImpl(this);

        mEtPhone = findViewById(R.id.et_phone);
        mEtPhoneCode = findViewById(R.id.et_phone_code);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mBtnPhoneBinding = findViewById(R.id.btn_phone_binding);

        mBtnGetCode.setOnClickListener(this);
        mBtnPhoneBinding.setOnClickListener(this);

        //打开软键盘
        mEtPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after initView, posted on the phone field's queue, to bring up the
                // keyboard for that field.
                EditTextUtil.showSoftInputFromWindow(PhoneBindingActivity.this, mEtPhone);
            }
        }, 500);

        //监听输入
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the colour changes: exactly 4 characters turns the button blue and anything
                // else grey (for example "123" or "12345"). The button stays clickable, and
                // onClick repeats the length check.
                if (editable.toString().length() == 4) {
                    mBtnPhoneBinding.setBackgroundColor(Color.parseColor("#5A90FF"));
                } else {
                    mBtnPhoneBinding.setBackgroundColor(Color.parseColor("#DDDDDD"));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_code) {
            // Trimmed so surrounding spaces do not fail the empty or format checks.
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            //检查手机号码是否正确
            if (!(ValidationUtils.isTelPhoneNumber(phone))) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }

            //请求手机验证码
            postPhoneCodeResultPresenter.postPhoneCodeResule(phone, "0", "5");
            // Shown after the request is issued and dismissed by successPostPhoneCode or
            // errorPostPhoneCode.
            UIHelper.showDialogForLoading(this, "请求中，请稍等···");
        } else if (id == R.id.btn_phone_binding) {
            //手机号码绑定
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            //检查手机号码是否正确
            if (!(ValidationUtils.isTelPhoneNumber(phone))) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only emptiness and an exact length of 4 are checked here; the characters themselves
            // are not.
            String code = mEtPhoneCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (code.length() != 4) {
                Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            // Parameter map sent to the binding presenter; type 5 and client_id 0 are fixed
            // values, while the rest come from this screen's fields and inputs.
            HashMap<String, Object> params = new HashMap<>();

            if (bindingType == 1) {//微信绑定
                params.put("unionid", wxUnionId);
                params.put("nickName", wxName);
                params.put("avatarUrl", wxHeadImgurl);
                //用户绑定手机号码
                params.put("mobile", phone);
                //验证码
                params.put("code", code);
                params.put("type", 5);
                params.put("client_id", 0);
                // Only the WX branch adds openId to the request.
                params.put("openId", wxOpenId);

                postWXBindingResultPresenter.postWXBindingResule(params);
            } else {//qq绑定
                params.put("unionid", qqUnionId);
                params.put("nickName", qqName);
                params.put("avatarUrl", qqHeadImgurl);
                //用户绑定手机号码
                params.put("mobile", phone);
                //验证码
                params.put("code", code);
                params.put("type", 5);
                params.put("client_id", 0);

                postQQBindingResultPresenter.postQQBindingResule(params);
            }

            // One loading dialog covers both branches and is closed by the matching success or
            // error callback.
            UIHelper.showDialogForLoading(this, "绑定中···");
        }
    }

    @Override
    public void errorQQBinding(String error) {
        // Transport-level failure: the detail string is only logged, and the user sees a generic
        // message.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "QQ绑定失败：" + error);
        Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successQQBinding(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        QQBindingBean qqBindingBean = (QQBindingBean) baseBean;
        // The server code is compared as the string "1"; any other code shows the server's msg and
        // leaves the user on this screen to retry.
        if (qqBindingBean.getCode().equals("1")) {
            Log.d(TAG, "QQ绑定成功，跳转页面");

            //用户头像
            String headImg = qqBindingBean.getData().getUserinfo().getHead_img();
            //用户绑定的手机号码
            String mobile = qqBindingBean.getData().getUserinfo().getMobile();
            //用户昵称
            String userNickname = qqBindingBean.getData().getUserinfo().getUser_nickname();
            //用户token
            String token = qqBindingBean.getData().getUserinfo().getUser_token();
            // Token and profile are saved before navigating, so the next screen can read them from
            // AppConfig.
            AppConfig.setToken(token);
            AppConfig.setHeadImg(headImg);
            AppConfig.setMobile(mobile);
            AppConfig.setNickName(userNickname);

            // MainActivity is started without finishing this activity; other jumpType values just
            // finish.
            if (jumpType == 1){//进入主界面
                startActivity(new Intent(this, MainActivity.class));
            }else {
                finish();
            }
        } else {
            String msg = qqBindingBean.getMsg();
            Log.e(TAG, "QQ绑定失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorWXBinding(String error) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "WX绑定失败：" + error);
        Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successWXBinding(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        // Same handling as successQQBinding, but casting the response to WXBindingBean.
        WXBindingBean qqBindingBean = (WXBindingBean) baseBean;

        if (qqBindingBean.getCode().equals("1")) {
            Log.d(TAG, "微信绑定成功，跳转页面");

            //用户头像
            String headImg = qqBindingBean.getData().getUserinfo().getHead_img();
            //用户绑定的手机号码
            String mobile = qqBindingBean.getData().getUserinfo().getMobile();
            //用户昵称
            String userNickname = qqBindingBean.getData().getUserinfo().getUser_nickname();
            //用户token
            String token = qqBindingBean.getData().getUserinfo().getUser_token();
            AppConfig.setToken(token);
            AppConfig.setHeadImg(headImg);
            AppConfig.setMobile(mobile);
            AppConfig.setNickName(userNickname);
            if (jumpType == 1){//进入主界面
                startActivity(new Intent(this, MainActivity.class));
            }else {
                finish();
            }
        } else {
            String msg = qqBindingBean.getMsg();
            Log.e(TAG, "微信绑定失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorPostPhoneCode(String error) {
        // Dismisses the dialog and shows a retry message; the countdown is not started, so the
        // button can be pressed again.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "手机验证码请求失败：" + error);
        Toast.makeText(this, "验证码获取失败，请重试或者联系客服进行处理", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successPostPhoneCode(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        PhoneCodeBean phoneCodeBean = (PhoneCodeBean) baseBean;
        Log.d(TAG, "获取验证码请求结果：" + phoneCodeBean.toString());
        if (phoneCodeBean.getCode().equals("1")) {
            phoneCodeBean.getData().getCode();
            Toast.makeText(this, "获取成功", Toast.LENGTH_SHORT).show();
            //开启倒计时
            countDownTimer = new CountDownTimerUtil(mBtnGetCode, 60000, 1000);
            countDownTimer.start();
        } else {
            // A non-"1" code shows the server's msg and starts no countdown.
            String msg = phoneCodeBean.getMsg();
            Log.e(TAG, "手机验证码获取失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both binding presenters and stops any running countdown so it does not keep
        // updating the button after the screen is gone.
        postQQBindingResultPresenter.onDestory();
        postWXBindingResultPresenter.onDestory();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
