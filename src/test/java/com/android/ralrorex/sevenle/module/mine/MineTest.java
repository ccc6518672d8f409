package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Mine tab's screens, each opened the way the program opens it (the screen's start call from
 * the screen that leads to it), against answers the test gives on the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final TestServer server = new TestServer();
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        JsonUtil.init();
        SharedPreferenceUtil.saveString("key_language", "en");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "t7");
        UserCache.userId = 7;
        server.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** An answer as the server sends it: data AES-encrypted under the signature. */
    static String answer(int code, String msg, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        long signature = 1700000000L;
        json.addProperty("signature", signature);
        json.addProperty("data", data == null ? null : AESEncoder.encrypt(signature, data));
        return json.toString();
    }

    /** The arguments of a request, decrypted as the server reads them. */
    static JsonObject args(RecordedRequest request) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        return JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                body.get("data").getAsString())).getAsJsonObject();
    }

    /** Opens the screen the host was asked to start. */
    private <T extends Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the app's answers arrive on OkHttp's thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Job 6: the level screen lists the levels and offers "claim all" while a reward is unclaimed.
    @Test
    public void level_listsLevelsAndOffersClaimAll() throws Exception {
        server.enqueue(answer(0, "ok", "[{\"level\":1,\"experience\":5,\"threshold\":10,\"isGot\":1},"
                + "{\"level\":2,\"experience\":0,\"threshold\":20,\"isGot\":0}]"));
        PersonCenterBean bean = new PersonCenterBean();
        bean.setNickName("Ann");
        LevelActivity.start(host, bean);
        LevelActivity level = opened(LevelActivity.class);

        RecordedRequest request = server.takeRequest();
        assertEquals("/userApi/level/bar", request.getPath());
        assertEquals(7, args(request).get("userId").getAsInt());
        await(() -> level.findViewById(R.id.btn_getAll).isEnabled());
        assertEquals("Ann", text(level, R.id.tv_name));
    }

    // Job 10: feedback is sent with the user's id and closes the screen; an empty one is refused.
    @Test
    public void advice_sendsFeedbackAndRefusesAnEmptyOne() throws Exception {
        AdviceActivity.start(host);
        AdviceActivity advice = opened(AdviceActivity.class);

        advice.findViewById(R.id.tv_commit).performClick();
        await(() -> advice.getString(R.string.help_input).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.getRequestCount());

        server.enqueue(answer(0, "ok", null));
        ((TextView) advice.findViewById(R.id.et_detail_desc)).setText("  too slow  ");
        advice.findViewById(R.id.tv_commit).performClick();
        RecordedRequest request = server.takeRequest();
        assertEquals("/manageApi/centerService/feedback", request.getPath());
        JsonObject sent = args(request);
        assertEquals("too slow", sent.get("content").getAsString());
        assertEquals(7, sent.get("userId").getAsInt());
        await(advice::isFinishing);
    }

    // Job 10: a server error keeps the feedback screen open and shows the server's message.
    @Test
    public void advice_serverErrorIsShown() throws Exception {
        server.enqueue(answer(3001, "too many", null));
        AdviceActivity.start(host);
        AdviceActivity advice = opened(AdviceActivity.class);
        ((TextView) advice.findViewById(R.id.et_detail_desc)).setText("hello");
        advice.findViewById(R.id.tv_commit).performClick();
        await(() -> "too many".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(advice.isFinishing());
    }
}
