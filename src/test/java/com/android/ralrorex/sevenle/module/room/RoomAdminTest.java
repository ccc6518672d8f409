/*
 * Checks the owner's manager and blacklist screens reached from the room settings, run in
 * Robolectric against a local mock server. setUp signs in user 7 with role 1, puts room 12 in
 * NewRoomManager and installs a dispatcher that decrypts every request body into `sent` by path.
 * The dispatcher replies with encrypted canned lists, and for the ban list it picks the reply by
 * the relation that request asked for. Each test opens the settings, follows the started intent to
 * the next screen with next, waits for the list with await and then asserts on the decrypted
 * request fields.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** The owner's room admin reached from the room settings: managers and the blacklist (muted and kicked users). */
@RunWith(RobolectricTestRunner.class)
public class RoomAdminTest {

    /**
     * Started in setUp with the dispatcher and shut down in tearDown; JUnit 4 builds a new test
     * instance per test, so each test gets its own server.
     */
    private final TestServer server = new TestServer();
    /** The app's requests by path, decrypted. */
    private final Map<String, JsonObject> sent = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // The user id is written to both preference stores and to UserCache, so every reader of
        // the current user sees 7.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        UserCache.userId = 7;
        UserCache.role = 1;
        // Cleared so the first click of this test is not measured against a click time left by an
        // earlier test.
        StringUtils.lastClickTime = 0;
        // The id set here is the "12" the tests expect in every request and in the room_id extra.
        NewRoomManager.getInstance().setRoomId("12");
        // the room screen keeps the room it shows before it opens the settings
        NewRoomManager.getInstance().setRoomInfo(JsonUtil.getBean("{\"roomId\":\"12\",\"name\":\"Night talk\",\"roomType\":3}", RoomInfoBean.class));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is an envelope whose data field is decrypted with its signature value;
                // the decrypted request is stored before the switch, so the banList case below can
                // read the relation of this very request.
                JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                sent.put(request.getPath(), JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                        body.get("data").getAsString())).getAsJsonObject());
                switch (request.getPath()) {
                    case "/voiceApi/room/getRoomRoleUserList":
                        return answer("[{\"userId\":21,\"nickName\":\"Ann\",\"role\":2}]");
                    case "/voiceApi/room/getRoomUserList":
                        return answer("{\"list\":[{\"userId\":31,\"nickName\":\"Bob\"},{\"userId\":32,\"nickName\":\"Cid\"}]}");
                    case "/voiceApi/room/getTypes":
                        return answer("[]");
                    // Relation 2 gets the single muted user 41; any other relation gets users 42
                    // and 43, which is what the kicked tab, sending relation 3, expects.
                    case "/voiceApi/room/banList":
                        // one muted user, two kicked out
                        return answer(sent.get("/voiceApi/room/banList").get("relation").getAsInt() == 2
                                ? "[{\"userId\":41,\"nickName\":\"Dan\"}]"
                                : "[{\"userId\":42,\"nickName\":\"Eve\"},{\"userId\":43,\"nickName\":\"Fay\"}]");
                    // Every other path, such as the role change, gets an empty object with code 0,
                    // which the app takes as success.
                    default:
                        return answer("{}");
                }
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Shut down only after the idle above, so callbacks already queued on the main looper run
        // while the server is still up.
        server.shutdown();
    }

    /**
     * Builds the envelope the app decodes: code 0, msg "ok", and data encrypted with the same
     * signature value that is sent beside it, so the app can decrypt it with the signature it
     * receives.
     */
    private static MockResponse answer(String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", AESEncoder.encrypt(1700000000L, data));
        return new MockResponse().setBody(json.toString());
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so that
     * callbacks posted from network threads reach the views; if the condition is still false,
     * assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen the given one was asked to start. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the intent the screen started, checks its target class and the "12" room_id extra,
        // then creates, starts and resumes that screen with it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("room_id"));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RoomSetActivity settings() {
        // Starts the settings with the room_id extra, as the room screen does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetActivity.class).putExtra("room_id", "12");
        return Robolectric.buildActivity(RoomSetActivity.class, intent).setup().get();
    }

    /** Lays a list out at phone size so its rows exist. */
    private static void layOut(RecyclerView list) {
        // The width is exactly 1080 and the height at most 1920; the layout uses the measured
        // height. Without this pass the list creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The view in the tree showing the text. */
    private static View withText(View view, String text) {
        // Depth-first in child order, so the first matching view wins; returns null when no
        // TextView in the tree has exactly this text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theManagersAreListedAndAUserIsMadeManager() throws Exception {
        RoomSetActivity set = settings();
        set.findViewById(R.id.rl_set_manager).performClick();
        RoomManagerActivity managers = next(set, RoomManagerActivity.class);

        RecyclerView list = managers.findViewById(R.id.rv);
        // One row is the single manager, user 21, from the canned reply; the request must ask for
        // role 2 in room 12.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, sent.get("/voiceApi/room/getRoomRoleUserList").get("role").getAsInt());
        assertEquals("12", sent.get("/voiceApi/room/getRoomRoleUserList").get("roomId").getAsString());

        // Idled so the next click is not dropped while ButterKnife still treats the previous click
        // as active, as described in tearDown.
        shadowOf(Looper.getMainLooper()).idle();
        managers.findViewById(R.id.ll_upload).performClick();
        RoomManagerAddActivity add = next(managers, RoomManagerAddActivity.class);
        RecyclerView users = add.findViewById(R.id.rv_item);
        await(() -> users.getAdapter().getItemCount() == 2);
        layOut(users);
        // Position 1 is user 32 in the canned room user list; tapping the row opens a dialog, and
        // its option with the room_set_manage text sends the role change.
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.room_set_manage)).performClick();

        // Expected role request for user 32: role 2, type 1, room 12.
        await(() -> sent.containsKey("/voiceApi/room/role"));
        JsonObject role = sent.get("/voiceApi/room/role");
        assertEquals("32", role.get("targetUserId").getAsString());
        assertEquals(2, role.get("role").getAsInt());
        assertEquals(1, role.get("type").getAsInt());
        assertEquals("12", role.get("roomId").getAsString());
    }

    @Test
    public void theBlacklistShowsTheMutedThenTheKickedUsers() throws Exception {
        RoomSetActivity set = settings();
        set.findViewById(R.id.rl_set_black_list).performClick();
        RoomBlackActivity black = next(set, RoomBlackActivity.class);

        RecyclerView list = black.findViewById(R.id.rv);
        // The first tab lists the single muted user, so one row.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("12", sent.get("/voiceApi/room/banList").get("roomId").getAsString());

        shadowOf(Looper.getMainLooper()).idle();
        // Idled for the same reason as in the manager test; the kicked-out tab requests relation 3
        // and shows the two kicked users.
        black.findViewById(R.id.ll_kick_out).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(3, sent.get("/voiceApi/room/banList").get("relation").getAsInt());
    }
}
