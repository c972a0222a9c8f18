package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.dialog.CommonDialog;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import update.UpdateAppUtils;

/** The update check (settings and main screen), and the settings: cache, log out, close the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String MOBILE = "13800138001";
    private BackendServer server;
    private String token;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, MOBILE);
        // The mobile is stored so the log-out test can show that it survives while the token is
        // dropped.
        AppConfig.setMobile(MOBILE);
        // As the start screen does on a first start.
        UpdateAppUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Closed screens leave EventBus, so later tests' events do not reach them.
        opened.forEach(ActivityController::close);
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static File downloadedApk() {
        // The update download is expected at this path; tests check that it is absent before the
        // button and non-empty after it.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "update/update.apk");
    }

    private String backendCode(String userToken) throws Exception {
        // Returns only the response's code for the user-info request sent with the given token.
        // "1" means the account is still accepted, and "-201" is what the test expects once the
        // account is closed.
        return TestSupport.post(server, "60e6ae280930a", userToken, "").get("code").getAsString();
    }

    @Test
    public void aNewerVersionIsMarkedAndDownloadedOnRequest() {
        // Without this call the server reports the same version and the screen answers with
        // "already the latest", which the next test relies on.
        server.setAppVersion(8);
        SettingActivity screen = open(SettingActivity.class, null);
        View mark = screen.findViewById(R.id.tv_corner_mark);
        // The mark is set once the check's response arrives, so its visibility is polled.
        TestSupport.waitUntil("the new-version mark", () -> mark.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.rl_app_update).performClick();
        acceptTheUpdate();
    }

    /** The update dialog shows the server's release notes and downloads only after its button. */
    private static void acceptTheUpdate() {
        TestSupport.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("优化打印体验"));
        // Nothing may have been downloaded before the user accepts.
        assertFalse(downloadedApk().exists());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // length() is 0 for a missing file, so this one wait covers both that the file exists and
        // that it is non-empty.
        TestSupport.waitUntil("the APK download", () -> downloadedApk().length() > 0);
    }

    @Test
    public void theSameVersionIsReportedAsTheLatest() {
        SettingActivity screen = open(SettingActivity.class, null);
        screen.findViewById(R.id.rl_app_update).performClick();
        TestSupport.waitUntil("the answer", () -> "已是最新版本～".equals(ShadowToast.getTextOfLatestToast()));
        // The mark stays INVISIBLE rather than GONE when no update is found.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_corner_mark).getVisibility());
        assertFalse(downloadedApk().exists());
    }

    @Test
    public void theMainScreenDownloadsANewerVersionByItself() {
        server.setAppVersion(8);
        open(MainActivity.class, null);
        acceptTheUpdate();
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        // 4096 bytes is 4096 / 1024 = 4 KB, which the screen shows as "4.00KB".
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity screen = open(SettingActivity.class, null);
        TextView size = screen.findViewById(R.id.tv_cache_size);
        assertEquals("4.00KB", size.getText().toString());
        screen.findViewById(R.id.rl_cache).performClick();
        // The assertions follow without a wait, so the clear must finish within the confirm click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_config).performClick();
        assertFalse(cached.exists());
        // The empty cache is shown as "0K", a different format from the non-empty "4.00KB".
        assertEquals("0K", size.getText().toString());
    }

    @Test
    public void loggingOutDropsOnlyTheSavedToken() throws Exception {
        SettingActivity screen = open(SettingActivity.class, null);
        screen.findViewById(R.id.btn_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_config).performClick();
        // Reaching the login screen marks the end of the log-out.
        LoginTest.waitForStart(LoginActivity.class);
        assertEquals("", AppConfig.getToken());
        assertEquals(MOBILE, AppConfig.getMobile());
        // The old token still gets "1", so logging out only forgets the token locally.
        assertEquals("the account stays", "1", backendCode(token));
    }

    @Test
    public void closingTheAccountAsksFirstAndThenTheBackendRefusesTheToken() throws Exception {
        SettingActivity screen = open(SettingActivity.class, null);
        screen.findViewById(R.id.btn_close_account).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CommonDialog);
        // The negative button only closes the dialog; the token in AppConfig stays as it was.
        ask.findViewById(R.id.common_dialog_negative).performClick();
        assertFalse(ask.isShowing());
        assertEquals(token, AppConfig.getToken());

        screen.findViewById(R.id.btn_close_account).performClick();
        // The second tap shows a new dialog, so the latest dialog is fetched again before its
        // positive button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        LoginTest.waitForStart(LoginActivity.class);
        assertEquals("", AppConfig.getToken());
        // After closing the account, the same token that worked before now gets "-201".
        assertEquals("-201", backendCode(token));
    }
}
