/*
 * Test helpers for the app's sealed wire format and for moving through screens under Robolectric.
 * ok seals data under a fixed signature the way the server does, and args reads a request body and
 * unseals its data with the signature it carries. request and await poll with short sleeps and
 * keep idling the main looper, because answers arrive on OkHttp's threads and screens handle them
 * on the main thread. tap clears the click-throttle clocks before each click, and next builds
 * whichever screen an activity asked to open.
 */
package com.android.ralrorex.sevenle.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's wire format in the login tests: answers are sealed under a signature as the
 * server does, and the arguments of a request are opened from its body.
 */
public final class Wire {

    /**
     * One fixed value for every answer; encrypt and decrypt both take the signature, so the app
     * can unseal with the value carried beside the data.
     */
    private static final long SIGNATURE = 1700000000L;

    private Wire() {
    }

    /** A success answer whose data is the given JSON, sealed as the server sends it. */
    public static String ok(String dataJson) {
        // The sealed data goes in as a JSON string next to the signature it was sealed with.
        return "{\"code\":0,\"signature\":" + SIGNATURE + ",\"data\":\"" + AESEncoder.encrypt(SIGNATURE, dataJson) + "\"}";
    }

    /** A failure answer with the server's code and message. */
    public static String error(int code, String msg) {
        // Error answers carry no signature or data, only the code and msg.
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    /** The arguments of a request, which the app sends sealed under the request's signature. */
    public static JsonObject args(RecordedRequest request) {
        // readUtf8 consumes the recorded body, so args can be called only once per request; a
        // second call finds the body empty.
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        long signature = body.get("signature").getAsLong();
        return JsonParser.parseString(AESEncoder.decrypt(signature, body.get("data").getAsString())).getAsJsonObject();
    }

    /** The next request the app makes, running the main looper meanwhile (screens answer there); null after ten seconds. */
    public static RecordedRequest request(TestServer server) throws InterruptedException {
        // 200 polls of 50 ms give the ten-second limit.
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = server.getServer().takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            // Idling between polls runs posted main-thread work, which is often what sends the
            // next request.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** Runs the main looper until the condition holds or five seconds pass (answers come on OkHttp's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make five seconds; a timeout returns quietly and leaves the failure
        // to the caller's asserts.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs pending main-thread work even when the condition held at the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does, some time after any earlier tap (the screens drop taps that come too fast). */
    public static void tap(View view) throws Exception {
        // Both click clocks go to 0 so the throttle sees a long gap since the last tap; the second
        // one is set through reflection.
        StringUtils.lastClickTime = 0;
        Field clock2 = StringUtils.class.getDeclaredField("lastClickTime2");
        clock2.setAccessible(true);
        clock2.setLong(null, 0);
        view.performClick();
        // performClick runs the listener right away; idling then runs whatever it posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the given screen asked to open, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // built only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
