package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.ui.dialog.PermissionDialog;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: the consent dialog on a first launch, then the way to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private BackendServer server;
    private ActivityController<StartActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        controller = Robolectric.buildActivity(StartActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Dialog consentDialog() {
        // Each test reads the dialog that StartActivity showed during setUp.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void acceptingStoresTheConsentAndLeadsToLogin() {
        // The flag is false before any choice, so the later true comes from accepting.
        assertFalse(AppConfig.getFirstStartApp());
        consentDialog().findViewById(R.id.permission_dialog_positive).performClick();
        assertTrue(AppConfig.getFirstStartApp());
        // Moves the main looper's clock forward six seconds so that delayed tasks due by then run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("back from login leaves the app", controller.get().isFinishing());
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() {
        consentDialog().findViewById(R.id.permission_dialog_negative).performClick();
        assertTrue(controller.get().isFinishing());
        assertFalse(AppConfig.getFirstStartApp());
    }

    @Test
    public void theAgreementLinksOpenTheAgreements() {
        Dialog dialog = consentDialog();
        TextView content = dialog.findViewById(R.id.permission_dialog_content);
        Spanned text = (Spanned) content.getText();
        // The test relies on the first span being the service agreement and the second being the
        // privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getNextStartedActivity consumes the intent it returns, so each assertion reads the start
        // caused by the click just before it.
        links[0].onClick(content);
        assertEquals(ServiceProtocolActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(PrivacyProtocolActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
