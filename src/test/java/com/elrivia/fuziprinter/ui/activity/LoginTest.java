/*
 * Drives the login screens under Robolectric against a BackendServer started before each test, and
 * checks that each way in ends on MainActivity with a token the backend accepts. Robolectric
 * records started activities but does not launch them, so waitForStart drains the application's
 * queue of started intents until the wanted screen turns up, and the test then opens that screen
 * itself with the intent it found. Screens are opened through open, which keeps their controllers
 * so tearDown can close them before stopping the server. AppConfig holds the token and mobile the
 * app saved, and myInfo reads the user the backend ties to that token.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by SMS code, WeChat and QQ (binding a phone to a new identity), the saved
 * token and an expired session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The same eleven-digit mobile is used by every test here. requestCode and bindPhone type it,
     * and server.smsCode looks up the code the backend sent to it.
     */
    private static final String MOBILE = "13800138000";
    private BackendServer server;
    /**
     * Holds the controller of every screen created through open, so that tearDown can close each
     * of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped after it.
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Closed screens leave EventBus, so later tests' events do not reach them.
        opened.forEach(ActivityController::close);
        // Stopped last, after every screen has been closed.
        server.stop();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen is laid out and can take clicks.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Waits until the screen is started (other started screens are passed over) and returns its intent. */
    static Intent waitForStart(Class<?> screen) {
        // A one-element array lets the lambda, which can only read effectively final locals, store
        // the matching intent.
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(screen.getSimpleName() + " to start", () -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns. Intents of other screens
            // passed over here are therefore consumed and not seen by a later call. When the queue
            // is empty, this check returns false.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // The match is on the component's class name, so implicit intents with no
                // component are skipped as well.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Types the mobile into the screen's et_phone and asks for a code (btn_get_code) until the app says it came. */
    private void requestCode(Activity screen) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(MOBILE);
        screen.findViewById(R.id.btn_get_code).performClick();
        // The wait is on the latest toast's text, because the screen reports the code with the
        // toast 获取成功 only once the backend has answered.
        TestSupport.waitUntil("the SMS code", () -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject myInfo() throws Exception {
        // Posts with the token AppConfig holds and an empty body, and returns the response's data
        // object. The tests read mobile, wx_unionid and qq_unionid from it.
        return TestSupport.post(server, "60e6ae280930a", AppConfig.getToken(), "").getAsJsonObject("data");
    }

    /**
     * The user signs in inside WeChat, which then answers through the app's WXEntryActivity as
     * the WeChat app does; the login screen is stopped meanwhile, covered by WeChat.
     */
    private void weChatSignsIn(ActivityController<?> screen, String code) {
        // Pausing and stopping first matches the login screen being hidden behind WeChat, so the
        // reply is handled while it is in the background. restart and resume afterwards bring it
        // back to the front.
        screen.pause().stop();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "zzcy_fuziprinter";
        Bundle extras = new Bundle();
        // toBundle writes the response into extras, the form in which WXEntryActivity receives it.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The _mmessage extras give the reply a sender package, SDK version, content and checksum.
        // The checksum is built from the same content, version and package strings that the other
        // extras carry.
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        // Opening WXEntryActivity through open lets tearDown close it too.
        open(WXEntryActivity.class, reply);
        screen.restart().resume();
    }

    /** PhoneBindingActivity as opened with these extras: the user binds MOBILE with the code the backend sent. */
    private void bindPhone(Intent binding) {
        PhoneBindingActivity screen = open(PhoneBindingActivity.class, binding).get();
        requestCode(screen);
        ((EditText) screen.findViewById(R.id.et_phone_code)).setText(server.smsCode(MOBILE));
        screen.findViewById(R.id.btn_phone_binding).performClick();
        // The binding counts as done once MainActivity is started. Its intent is consumed here and
        // is not opened.
        waitForStart(MainActivity.class);
    }

    @Test
    public void smsCodeLoginOpensTheMainScreenWithTheToken() throws Exception {
        LoginActivity login = open(LoginActivity.class, null).get();
        // The tap only queues a start of PhoneLoginActivity, which the next line finds and opens.
        login.findViewById(R.id.tv_phone_login).performClick();
        PhoneLoginActivity screen = open(PhoneLoginActivity.class, waitForStart(PhoneLoginActivity.class)).get();
        requestCode(screen);
        ((CheckBox) screen.findViewById(R.id.check_agreement)).setChecked(true);
        ((EditText) screen.findViewById(R.id.et_phone_code)).setText(server.smsCode(MOBILE));
        screen.findViewById(R.id.btn_phone_login).performClick();
        waitForStart(MainActivity.class);
        // AppConfig.getMobile is what the app saved. myInfo then confirms that the backend ties
        // the saved token to the same mobile.
        assertEquals(MOBILE, AppConfig.getMobile());
        assertEquals(MOBILE, myInfo().get("mobile").getAsString());
    }

    @Test
    public void phoneLoginRefusesABadNumberItselfAndAWrongCodeByTheBackend() {
        PhoneLoginActivity screen = open(PhoneLoginActivity.class, null).get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1380013800");
        screen.findViewById(R.id.btn_get_code).performClick();
        // 1380013800 has only ten digits, so the screen refuses it with a toast before sending any
        // request.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull("no request (no loading dialog)", ShadowDialog.getLatestDialog());

        requestCode(screen);
        // Picks a code that differs from the issued one, whatever that is: if the backend sent
        // 0000, the wrong code is 1111, and otherwise it is 0000.
        String wrong = server.smsCode(MOBILE).equals("0000") ? "1111" : "0000";
        ((CheckBox) screen.findViewById(R.id.check_agreement)).setChecked(true);
        ((EditText) screen.findViewById(R.id.et_phone_code)).setText(wrong);
        screen.findViewById(R.id.btn_phone_login).performClick();
        TestSupport.waitUntil("the backend's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No token is saved after the backend refuses the code.
        assertEquals("", AppConfig.getToken());
        // shadowOf(screen) sees only starts made through this activity, so nothing followed the
        // refused login.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void weChatLoginOfANewUserBindsAPhoneAndLaterGoesStraightIn() throws Exception {
        ActivityController<LoginActivity> login = open(LoginActivity.class, null);
        ((CheckBox) login.get().findViewById(R.id.check_agreement)).setChecked(true);
        // Code c1 belongs to a WeChat user the backend does not know yet. As the asserts below
        // show, the backend answers with unionid wxu-c1, openId wxo-c1 and nickname 微信用户c1.
        weChatSignsIn(login, "c1");
        Intent binding = waitForStart(PhoneBindingActivity.class);
        assertEquals("wxu-c1", binding.getStringExtra("unionid"));
        assertEquals("wxo-c1", binding.getStringExtra("openId"));
        assertEquals("微信用户c1", binding.getStringExtra("nickName"));
        // bindingType is 1 for WeChat here and 2 for QQ in the next test.
        assertEquals(1, binding.getIntExtra("bindingType", 0));
        bindPhone(binding);
        // After binding, the account that the new token belongs to carries the WeChat unionid.
        assertEquals("wxu-c1", myInfo().get("wx_unionid").getAsString());
        assertEquals(MOBILE, AppConfig.getMobile());

        // Clearing the token keeps the second LoginActivity on screen, whereas a saved token would
        // skip it, as aSavedTokenSkipsTheLoginScreen shows.
        AppConfig.setToken("");
        ActivityController<LoginActivity> again = open(LoginActivity.class, null);
        // The same code c1 means the same WeChat identity, now bound, so it goes straight to
        // MainActivity without a binding screen.
        weChatSignsIn(again, "c1");
        waitForStart(MainActivity.class);
        assertEquals(MOBILE, myInfo().get("mobile").getAsString());
    }

    @Test
    public void qqLoginOfANewUserBindsAPhoneAndLaterGoesStraightIn() throws Exception {
        // QQ login starts from the phone login screen's QQ icon. Unlike WeChat, no reply is built
        // in this test.
        PhoneLoginActivity screen = open(PhoneLoginActivity.class, null).get();
        ((CheckBox) screen.findViewById(R.id.check_agreement)).setChecked(true);
        screen.findViewById(R.id.iv_login_qq).performClick();
        Intent binding = waitForStart(PhoneBindingActivity.class);
        assertEquals(2, binding.getIntExtra("bindingType", 0));
        bindPhone(binding);
        // The unionid handed to the binding screen is the one the backend now stores as
        // qq_unionid.
        assertEquals(binding.getStringExtra("unionid"), myInfo().get("qq_unionid").getAsString());

        AppConfig.setToken("");
        PhoneLoginActivity again = open(PhoneLoginActivity.class, null).get();
        ((CheckBox) again.findViewById(R.id.check_agreement)).setChecked(true);
        again.findViewById(R.id.iv_login_qq).performClick();
        waitForStart(MainActivity.class);
        assertEquals(MOBILE, myInfo().get("mobile").getAsString());
    }

    @Test
    public void aSavedTokenSkipsTheLoginScreen() throws Exception {
        // The test relies on signIn leaving the token saved in AppConfig, so that LoginActivity
        // starts MainActivity at once.
        TestSupport.signIn(server, MOBILE);
        open(LoginActivity.class, null);
        waitForStart(MainActivity.class);
    }

    @Test
    public void anExpiredSessionDropsTheTokenAndReturnsToLogin() throws Exception {
        String token = TestSupport.signIn(server, MOBILE);
        // The token from signIn is posted to the backend. After that, MainActivity is expected to
        // meet an ended session and send the user back to login.
        TestSupport.post(server, "60fa21d76a8f1", token, "");
        open(MainActivity.class, null);
        waitForStart(LoginActivity.class);
        // The app clears the saved token on its way back to login.
        assertEquals("", AppConfig.getToken());
        // MainActivity and its DevicesFragment each start it; as singleTask they reach one login screen.
        ActivityInfo login = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), LoginActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, login.launchMode);
    }
}
