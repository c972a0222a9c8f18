package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service agreement and the privacy policy show the backend's texts (category 15 / 17). */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bothAgreementsShowTheirTextFromTheBackend() {
        TextView service = Robolectric.buildActivity(ServiceProtocolActivity.class).setup().get()
                .findViewById(R.id.tv_service_protocol);
        TextView privacy = Robolectric.buildActivity(PrivacyProtocolActivity.class).setup().get()
                .findViewById(R.id.tv_privacy_protocol);
        // Both texts arrive after setup, so the two conditions are polled together until both
        // hold.
        TestSupport.waitUntil("the agreement texts", () ->
                service.getText().toString().contains("欢迎使用本应用")
                        && privacy.getText().toString().contains("我们只收集提供服务所必需的信息"));
        // Rendered from HTML, not shown as markup.
        assertFalse(service.getText().toString().contains("<p>"));
        assertFalse(privacy.getText().toString().contains("<p>"));
    }
}
