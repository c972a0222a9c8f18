/*
 * Tests sending feedback, its history list, its detail screen, and a photo attached through the
 * picker, all against a fresh backend for each test. submit fills the two text fields, sends the
 * form and waits for the screen to finish, so each test goes on only after the backend has
 * accepted the feedback. The reply is added straight on the backend, and each screen is built
 * again to see it, since every activity loads its data when it is set up.
 */
package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Send feedback, find it in the history, read the reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        token = TestSupport.signIn(server, "13800000033");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills the content and contact fields, sends the form, waits for the screen to close and
     * checks the success toast; any later backend query relies on that wait.
     */
    private static void submit(IdeaActivity idea, String body) {
        ((TextView) idea.findViewById(R.id.et_contact_content)).setText(body);
        ((TextView) idea.findViewById(R.id.et_contact_num)).setText("13800000033");
        idea.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitUntil("the feedback sent", idea::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentFeedbackIsListedAndShowsTheReplyOnceThereIsOne() {
        submit(Robolectric.buildActivity(IdeaActivity.class).setup().get(), "打印机经常没有反应");

        IdeaRecordActivity records = Robolectric.buildActivity(IdeaRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle_idea_record);
        // Rows load from the backend after setup, so the test waits for the single submitted
        // entry.
        TestSupport.waitUntil("the feedback history", () -> list.getAdapter().getItemCount() == 1);
        View row = TestSupport.row(list, 0);
        assertEquals("打印机经常没有反应", ((TextView) row.findViewById(R.id.tv_record_content)).getText().toString());
        assertEquals("未回复", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.findViewById(R.id.rl_idea_record).performClick();
        // Tapping the row starts the detail screen, and its intent carries the record id used
        // below.
        Intent intent = shadowOf(records).getNextStartedActivity();

        IdeaRecordDetailsActivity details = Robolectric.buildActivity(IdeaRecordDetailsActivity.class, intent).setup().get();
        TestSupport.waitUntil("the details", () -> !text(details, R.id.tv_idea_record_details_content).isEmpty());
        assertEquals("打印机经常没有反应", text(details, R.id.tv_idea_record_details_content));
        // With no reply yet, the service section stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.rl_idea_record_details_service).getVisibility());

        // Adds a reply on the backend for the id taken from the intent; if the extra were missing
        // the id would fall back to 0.
        server.setReply(intent.getIntExtra("ideaRecordId", 0), "您好，请重启打印机后再试。");
        // A new detail screen is built from the same intent, because the first one has already
        // loaded its data.
        IdeaRecordDetailsActivity again = Robolectric.buildActivity(IdeaRecordDetailsActivity.class, intent).setup().get();
        TestSupport.waitUntil("the reply", () -> !text(again, R.id.tv_idea_record_details_service_content).isEmpty());
        assertEquals("您好，请重启打印机后再试。", text(again, R.id.tv_idea_record_details_service_content));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_idea_record_details_service).getVisibility());
        // A fresh history list has to show the new reply status as well.
        RecyclerView answered = Robolectric.buildActivity(IdeaRecordActivity.class).setup().get().findViewById(R.id.recycle_idea_record);
        TestSupport.waitUntil("the answered feedback", () -> answered.getAdapter().getItemCount() == 1);
        assertEquals("已回复", ((TextView) TestSupport.row(answered, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aChosenPhotoIsSentWithTheFeedback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric then makes starting an intent that no activity resolves fail instead of just
        // being recorded, so the picker launch must be real.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        // The first slot of the photo grid opens the picker.
        TestSupport.row(idea.findViewById(R.id.recycle_contact_photo), 0).findViewById(R.id.iv_feedback_photo).performClick();
        // Runs pending main-thread work so the picker start has happened before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(idea).getNextStartedActivityForResult();

        File photo = File.createTempFile("feedback", ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Path and compressed path point to the same real JPEG, marked as compressed, as the
        // picker would report it after compression.
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        // Returns the picked photo to the feedback screen as a successful picker result.
        shadowOf(idea).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        submit(idea, "打印出来的照片发白");

        // Reads back feedback id 1, which the test expects to be the one just sent, and checks its
        // text and its one attached photo.
        JsonObject details = TestSupport.post(server, "60e6ba927de14", token, "id=1").getAsJsonObject("data");
        assertEquals("打印出来的照片发白", details.get("body").getAsString());
        assertEquals(1, details.getAsJsonArray("thumb").size());
    }
}
