package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile's nickname from the "me" tab, and its avatar (the picker's cropped photo handed back). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The default nickname asserted later, "用户8002", ends in the last four digits of this number.
     */
    private static final String MOBILE = "13800138002";
    private BackendServer server;
    private String token;
    /**
     * Every controller made by open() is kept here so tearDown can close it. Screens built any
     * other way are not tracked.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The token is needed before AppConfig is seeded, because backendNickname sends the
        // request with it.
        token = TestSupport.signIn(server, MOBILE);
        // As a login stores it.
        AppConfig.setNickName(backendNickname());
    }

    @After
    public void tearDown() {
        // Closed screens leave EventBus, so later tests' events do not reach them.
        opened.forEach(ActivityController::close);
        // The server is stopped last, after every tracked screen has been closed.
        server.stop();
    }

    /**
     * Builds the screen and runs setup, so it is resumed before it is returned. A null intent
     * leaves Robolectric to build the launch intent for the class.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private JsonObject backendInfo() throws Exception {
        // Each call is a fresh round trip with the signed-in token and an empty body, so it
        // reflects whatever the screens have saved so far.
        return TestSupport.post(server, "60e6ae280930a", token, "").getAsJsonObject("data");
    }

    private String backendNickname() throws Exception {
        return backendInfo().get("user_nickname").getAsString();
    }

    @Test
    public void aNewNicknameReachesTheBackendAndTheScreens() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.main_my).performClick();
        // The me tab's views exist only once the tab has been shown, so the test waits for
        // rl_head_info before reading them.
        TestSupport.waitUntil("the me tab", () -> main.findViewById(R.id.rl_head_info) != null);
        // The view is kept from before the edit, so the last assertion proves that this same view
        // was updated.
        TextView meName = main.findViewById(R.id.tv_show_name);
        assertEquals("用户8002", meName.getText().toString());
        main.findViewById(R.id.rl_head_info).performClick();

        // waitForStart returns the intent the app started, and the screen is then built from it by
        // hand, because Robolectric does not launch started activities on its own.
        EditDataActivity edit = open(EditDataActivity.class, LoginTest.waitForStart(EditDataActivity.class));
        edit.findViewById(R.id.rl_nickname).performClick();
        Intent request = LoginTest.waitForStart(NickNameEdidActivity.class);
        NickNameEdidActivity nick = open(NickNameEdidActivity.class, request);
        EditText field = nick.findViewById(R.id.et_nickname);
        assertEquals("用户8002", field.getText().toString());
        field.setText("小明");
        nick.findViewById(R.id.btn_nickname).performClick();
        // Finishing the nickname screen marks the end of the save round trip.
        TestSupport.waitUntil("the save", nick::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver activity results, so the nickname screen's result code and
        // intent are passed into the edit screen against the original request intent.
        shadowOf(edit).receiveResult(request, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());

        assertEquals("小明", backendNickname());
        assertEquals("小明", ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString());
        // No result was handed to MainActivity, so the me tab must learn of the new name by some
        // path other than an activity result.
        assertEquals("小明", meName.getText().toString());
    }

    @Test
    public void aCroppedPhotoBecomesTheAvatar() throws Exception {
        // With these permissions granted, tapping the avatar goes straight to the picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // From here on, starting an activity that cannot be resolved fails, so the picker launch
        // must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String before = backendInfo().get("head_img").getAsString();
        EditDataActivity edit = open(EditDataActivity.class, null);
        edit.findViewById(R.id.rl_head_portrait).performClick();
        // Runs the work that the click posted, so the picker has been started before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();

        File photo = File.createTempFile("avatar", ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 80×80 JPEG at quality 90 gives the upload an actual image file.
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The media item is marked as cropped, with cutPath pointing at the same file, so the
        // screen takes the cropped path.
        media.setCut(true);
        media.setCutPath(photo.getPath());
        // putIntentResult wraps the list the way the picker returns it. picker.intent ties the
        // result to the request the screen made.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The toast shown after the save marks the end of the upload.
        TestSupport.waitUntil("the avatar saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject info = backendInfo();
        String avatar = info.get("head_img").getAsString();
        assertNotEquals(before, avatar);
        assertTrue(avatar.endsWith(".jpg"));
        // The stored head image must equal the new backend value, not merely differ from the old
        // one.
        assertEquals(avatar, AppConfig.getHeadImg());
    }
}
