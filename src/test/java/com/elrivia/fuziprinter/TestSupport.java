package com.elrivia.fuziprinter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.standin.BackendServer;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the job tests share: the backend stand-in, an account on it, and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in and points the app at it (the fuziprinter.server setting). */
    public static BackendServer startBackend() throws IOException {
        BackendServer server = new BackendServer();
        System.setProperty("fuziprinter.server", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper (and its clock) until done holds; requests run on real threads meanwhile. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in by SMS code over the backend's own protocol and stores the token as the app does. */
    public static String signIn(BackendServer server, String mobile) throws Exception {
        post(server, "60d42d9a66980", null, "mobile=" + mobile + "&is_test=0&type=3");
        JsonObject login = post(server, "60d433d62bb6f", null,
                "mobile=" + mobile + "&code=" + server.smsCode(mobile) + "&type=3");
        String token = login.getAsJsonObject("data").getAsJsonObject("userinfo").get("user_token").getAsString();
        AppConfig.setToken(token);
        return token;
    }

    /** A printer that has joined its Wi-Fi and whose manager (and default printer) is the token's user. */
    public static int ownPrinter(BackendServer server, String token, String serial) throws Exception {
        server.printerJoined(serial, "AA:BB:CC:DD:EE:99", "HomeWiFi");
        JsonObject status = post(server, "614aca0b1b917", token, "serial=" + serial + "&wifi_name=HomeWiFi");
        return status.getAsJsonObject("data").get("id").getAsInt();
    }

    /** One form POST to /api/v1/<path> of the backend stand-in. */
    public static JsonObject post(BackendServer server, String path, String token, String form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.getBaseUrl() + "/api/v1/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form));
        if (token != null) {
            request.header("user-token", token);
        }
        String body = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The list's row at position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
