/*
 * Checks the route from the Mine tab to opening a room, and the RoomStartActivity form, against a
 * local TestServer. The dispatcher answers the room check with the code held in checkCode and
 * answers 500 for any path outside /voiceApi/room/. It serves one room type, id 3. Every other
 * room request is taken as the save: its decrypted body is queued in saved and the reply gives
 * room 12. openFromTheMineTab reports the first non-main activity the Mine tab's open button
 * starts, and the form tests read the queued save.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.mine.OpenAboutActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.LinkedBlockingQueue;

/** Opening one's own room (the Mine tab sends the user here when the server answers 202). */
@RunWith(RobolectricTestRunner.class)
public class RoomStartActivityTest {

    private final TestServer server = new TestServer();
    private final LinkedBlockingQueue<String> saved = new LinkedBlockingQueue<>();
    /**
     * Volatile because the dispatcher reads it on the server's thread while a test may set it
     * first. The default of 202 is the code that leads to RoomStartActivity.
     */
    private volatile int checkCode = 202;

    @Before
    public void setUp() throws Exception {
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/voiceApi/room/check")) {
                    // the user has no room yet
                    return new MockResponse().setBody("{\"code\":" + checkCode + ",\"msg\":\"no room\",\"signature\":1700000000}");
                }
                // Paths outside the room API, including loads MainActivity makes during setup,
                // fail with 500 and are never queued as a save.
                if (!request.getPath().startsWith("/voiceApi/room/")) {
                    return new MockResponse().setResponseCode(500);
                }
                if (request.getPath().endsWith("/voiceApi/room/getTypes")) {
                    return new MockResponse().setBody(answer("[{\"id\":3,\"url\":\"\"}]"));
                }
                JsonObject sent = JsonUtil.getBean(request.getBody().readUtf8(), JsonObject.class);
                saved.add(AESEncoder.decrypt(sent.get("signature").getAsLong(), sent.get("data").getAsString()));
                return new MockResponse().setBody(answer("{\"roomId\":\"12\"}"));
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds the same kind of envelope as the settings test: code 0, msg ok, and data encrypted
     * with the fixed signature it also carries.
     */
    private static String answer(String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", AESEncoder.encrypt(1700000000L, data));
        return json.toString();
    }

    /**
     * At most 100 polls, 50 ms apart, about 5 seconds in all; it returns without failing, so
     * callers assert afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theMineTabsOpenButtonLeadsHereWhileTheUserHasNoRoom() throws Exception {
        assertEquals(RoomStartActivity.class.getName(), openFromTheMineTab());
    }

    @Test
    public void anOpeningRoomLeadsToTheAboutPageInstead() throws Exception {
        // A check answered with 201 leads to OpenAboutActivity, whose title must be the open-room
        // string.
        checkCode = 201;
        assertEquals(OpenAboutActivity.class.getName(), openFromTheMineTab());
        OpenAboutActivity about = Robolectric.buildActivity(OpenAboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.mine_open_room),
                ((android.widget.TextView) about.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Taps the Mine tab's open button and returns the screen the answer to the room check opens. */
    private String openFromTheMineTab() throws Exception {
        // lastClickTime is static and keeps its value from earlier tests in the same process, so
        // it is set to 0 before the tap.
        StringUtils.lastClickTime = 0;
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4);
        // The index 4 extra makes MainActivity open on the Mine tab, whose fragment view must
        // exist after setup and an idle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.mMineFragment.getView().findViewById(R.id.ll_open).performClick();
        // A one-element array lets the lambda below store the class name it finds.
        String[] opened = {null};
        idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each poll pops one started intent. Only classes ending in Activity, other than
            // MainActivity, are kept; other intents are dropped. The result is null if none
            // matched before the polling ran out.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("Activity")
                    && !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                opened[0] = next.getComponent().getClassName();
            }
            return opened[0] != null;
        });
        return opened[0];
    }

    @Test
    public void aNamedRoomIsSavedWithTheFirstThemeAndOpened() throws Exception {
        RoomStartActivity start = Robolectric.buildActivity(RoomStartActivity.class).setup().get();
        RecyclerView themes = start.findViewById(R.id.rv_theme);
        idleUntil(() -> themes.getAdapter().getItemCount() == 1);

        ((EditText) start.findViewById(R.id.et_name)).setText("  My room ");
        start.findViewById(R.id.tv_start).performClick();

        // Waits up to 10 seconds for the save to reach the server.
        JsonObject args = JsonUtil.getBean(saved.poll(10, java.util.concurrent.TimeUnit.SECONDS), JsonObject.class);
        assertEquals("My room", args.get("name").getAsString());
        assertEquals(3, args.get("roomType").getAsInt());
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The reply's roomId "12" arrives at RoomActivity as the int extra 12.
        Intent room = shadowOf(start).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(12, room.getIntExtra("roomId", 0));
    }

    @Test
    public void aBlankOrTooLongNameIsRefused() throws Exception {
        RoomStartActivity start = Robolectric.buildActivity(RoomStartActivity.class).setup().get();
        EditText name = start.findViewById(R.id.et_name);

        // A name of only spaces gets the room_set_room_name toast.
        name.setText("   ");
        start.findViewById(R.id.tv_start).performClick();
        String blank = start.getString(R.string.room_set_room_name);
        idleUntil(() -> blank.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(blank, ShadowToast.getTextOfLatestToast());
        // Thirteen characters get the room_set_room_name_12 toast. After both refusals, no save
        // arrives within 300 ms.
        name.setText("abcdefghijklm");
        start.findViewById(R.id.tv_start).performClick();
        String tooLong = start.getString(R.string.room_set_room_name_12);
        idleUntil(() -> tooLong.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(tooLong, ShadowToast.getTextOfLatestToast());
        assertNull(saved.poll(300, java.util.concurrent.TimeUnit.MILLISECONDS));
    }
}
