package com.elrivia.fuziprinter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.standin.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the printer-screen tests share: the list rows, the parameter screen opened from them, and the backend's printer. */
public final class PrinterScreens {
    private PrinterScreens() {
    }

    /** The row of the RecyclerView whose text view textId shows text (after waiting for it). */
    public static View row(RecyclerView list, int textId, String text) {
        View[] found = new View[1];
        TestSupport.waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(textId);
                if (view != null && text.contentEquals(view.getText())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The activity the given one started last, started the way Robolectric would (setup). */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * DeviceParameterActivity opened as the app opens it: DeviceListActivity (started from the home
     * screen with the default printer's id), then a tap on the printer's row, which posts the sticky
     * PrinterDataEvent and passes the row's data.
     */
    public static ActivityController<DeviceParameterActivity> openParameters(String printerName, int defaultPrinterId) {
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent().putExtra("printerId", defaultPrinterId)).setup();
        RecyclerView rows = list.get().findViewById(R.id.recycle);
        row(rows, R.id.tv_device_list_nama, printerName).findViewById(R.id.rl_jump_device_parameter).performClick();
        ActivityController<DeviceParameterActivity> parameters = next(list.get(), DeviceParameterActivity.class);
        list.pause().stop().destroy();
        return parameters;
    }

    /** The printer with this id as the backend lists it for the token's user, or null. */
    public static JsonObject printerOnBackend(BackendServer server, String token, int id) throws Exception {
        JsonArray list = TestSupport.post(server, "60d41fc3d1a62", token, "")
                .getAsJsonObject("data").getAsJsonArray("data");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return list.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** The printer's name as the backend shows it. */
    public static String printerName(BackendServer server, String token, int id) throws Exception {
        return printerOnBackend(server, token, id).get("name").getAsString();
    }
}
