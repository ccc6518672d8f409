/*
 * Opens RoomSetActivity for room 12 against a local TestServer and checks the single settings
 * request it sends. The dispatcher answers the room info, background, user-background and type
 * lookups with encrypted canned data. It treats any other request as the save: it decrypts that
 * body's data with the body's signature and queues the plain JSON in settings. Tests fill the
 * form, drive the notice dialog and the background picker by hand, tap finish, and then poll the
 * queue.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.testing.TestServer;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The owner's room settings: name, notice, password and background go out in one setting request. */
@RunWith(RobolectricTestRunner.class)
public class RoomSetActivityTest {

    private final TestServer server = new TestServer();
    /**
     * This queue receives requests from the server's dispatch thread and is read by the test
     * thread, which is why it is a blocking queue.
     */
    private final LinkedBlockingQueue<String> settings = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // User 7 is logged in both in saved preferences and in UserCache, with role 1.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        UserCache.userId = 7;
        UserCache.role = 1;
        NewRoomManager.getInstance().setRoomId("12");
        // the room screen keeps the room it shows before it opens the settings
        NewRoomManager.getInstance().setRoomInfo(JsonUtil.getBean("{\"roomId\":\"12\",\"name\":\"Old name\",\"roomType\":3}", RoomInfoBean.class));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/voiceApi/room/info")) {
                    return new MockResponse().setBody(answer("{\"roomId\":\"12\",\"name\":\"Old name\",\"roomType\":3}"));
                }
                if (path.endsWith("/voiceApi/room/getBackgrounds")) {
                    return new MockResponse().setBody(answer("{\"list\":[{\"id\":1,\"picUrl\":\"sea.png\",\"name\":\"Sea\"}]}"));
                }
                if (path.endsWith("/voiceApi/room/getUserBackgrounds")) {
                    return new MockResponse().setBody(answer("[]"));
                }
                if (path.endsWith("/voiceApi/room/getTypes")) {
                    return new MockResponse().setBody(answer("[{\"id\":3,\"url\":\"\"}]"));
                }
                // Every path not matched above counts as the save. Its JSON body must hold a
                // numeric signature and an encrypted data string, which are decrypted together; a
                // body without them makes this line throw. The reply is an empty object.
                JsonObject sent = JsonUtil.getBean(request.getBody().readUtf8(), JsonObject.class);
                settings.add(AESEncoder.decrypt(sent.get("signature").getAsLong(), sent.get("data").getAsString()));
                return new MockResponse().setBody(answer("{}"));
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /**
     * Builds a server envelope with code 0 and msg ok. The data is encrypted with the same fixed
     * signature the envelope carries, so decrypting with that signature gives back the plain text.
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
     * Polls at most 100 times, 50 ms apart, idling the main looper each time, which is about 5
     * seconds in all. It returns quietly on timeout, so callers assert on the result afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the name field shows "Old name" from the info answer, so the form is loaded
     * before the test edits it. A timeout here does not fail the test.
     */
    private RoomSetActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetActivity.class).putExtra("room_id", "12");
        RoomSetActivity set = Robolectric.buildActivity(RoomSetActivity.class, intent).setup().get();
        EditText name = set.findViewById(R.id.et_room_name);
        for (int i = 0; i < 100 && !"Old name".equals(name.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return set;
    }

    @Test
    public void aNewNameNoticeLockAndBackgroundAreSaved() throws Exception {
        RoomSetActivity set = open();

        ((EditText) set.findViewById(R.id.et_room_name)).setText("New name");
        // iv_open turns the room lock on, so the password typed next goes into the save.
        set.findViewById(R.id.iv_open).performClick();
        // ButterKnife takes one click per frame
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) set.findViewById(R.id.et_room_password)).setText("123456");
        // rl_active opens the notice dialog. The idle lets it show before getLatestDialog reads
        // it.
        set.findViewById(R.id.rl_active).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        ((EditText) notice.findViewById(R.id.title)).setText("Welcome");
        ((EditText) notice.findViewById(R.id.info)).setText("Be kind");
        notice.findViewById(R.id.ok).performClick();

        // the background is picked on its own screen, which hands it back
        set.findViewById(R.id.id_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(RoomBgListActivity.class.getName(), pick.getComponent().getClassName());
        RoomBgListActivity backgrounds = Robolectric.buildActivity(RoomBgListActivity.class, pick).setup().get();
        RecyclerView list = backgrounds.findViewById(R.id.rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at 1080 wide because, without a layout pass,
        // findViewHolderForAdapterPosition has no view holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(backgrounds.isFinishing());
        // Hands the picker's result code and intent back to the settings screen as the result of
        // the pick intent.
        shadowOf(set).receiveResult(pick, shadowOf(backgrounds).getResultCode(), shadowOf(backgrounds).getResultIntent());

        set.findViewById(R.id.tv_finish).performClick();
        idleUntil(() -> !settings.isEmpty());
        // All seven fields arrive in one request: name, password, notice title and content,
        // background URL and name, and room id "12".
        JsonObject sent = JsonUtil.getBean(settings.poll(), JsonObject.class);
        assertEquals("New name", sent.get("name").getAsString());
        assertEquals("123456", sent.get("password").getAsString());
        assertEquals("Welcome", sent.get("notice").getAsString());
        assertEquals("Be kind", sent.get("noticeContent").getAsString());
        assertEquals("sea.png", sent.get("backgroundUrl").getAsString());
        assertEquals("Sea", sent.get("backgroundName").getAsString());
        assertEquals("12", sent.get("roomId").getAsString());
    }

    @Test
    public void aLockNeedsASixCharacterPassword() throws Exception {
        RoomSetActivity set = open();

        // With the lock on, the three-character "123" gets the room_set_pwd_six toast, and no save
        // arrives within 300 ms.
        set.findViewById(R.id.iv_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) set.findViewById(R.id.et_room_password)).setText("123");
        set.findViewById(R.id.tv_finish).performClick();

        String six = set.getString(R.string.room_set_pwd_six);
        idleUntil(() -> six.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(six, ShadowToast.getTextOfLatestToast());
        assertNull(settings.poll(300, TimeUnit.MILLISECONDS));
    }
}
