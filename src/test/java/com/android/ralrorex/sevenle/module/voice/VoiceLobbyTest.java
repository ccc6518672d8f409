package com.android.ralrorex.sevenle.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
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

import java.util.function.BooleanSupplier;

/** Job 1, the Voice tab of the main screen: one room list per room type, then the followed rooms. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLobbyTest {

    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/userApi/common/label":
                        return answer("{\"roomType\":[{\"id\":5,\"name\":\"Music\"}]}");
                    case "/voiceApi/room/getList":
                        // rooms, each with its cover, named after the type asked for: 1 suggested, 5 music, 2 followed
                        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                        int type = JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                                body.get("data").getAsString())).getAsJsonObject().get("roomType").getAsInt();
                        StringBuilder list = new StringBuilder();
                        for (int i = 0; i < type; i++) {
                            list.append(i == 0 ? "" : ",").append("{\"roomId\":").append(10 * type + i)
                                    .append(",\"coverUrl\":\"https://img.example/c.png\",\"name\":\"Room ").append(type).append("\"}");
                        }
                        return answer("{\"pages\":1,\"list\":[" + list + "]}");
                    default:
                        return new MockResponse().setResponseCode(500);
                }
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse answer(String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", AESEncoder.encrypt(1700000000L, data));
        return new MockResponse().setBody(json.toString());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The rows of the lobby page of the class, or -1 while it is not there (the tab strip puts the pages in the screen's own fragments). */
    private static int rows(MainActivity main, Class<? extends Fragment> page, String id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && id.equals(f.getArguments().getString("ID")) && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.rv_data)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void theVoiceTabListsRoomsByTypeAndTheFollowedOnes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewVoiceFragment lobby = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewVoiceFragment) {
                lobby = (NewVoiceFragment) f;
            }
        }
        NewVoiceFragment voice = lobby;

        // suggested (type 1), the server's type 5, and the followed rooms (type 2)
        await(() -> rows(main, VoiceRoomFragment.class, "1") == 1
                && rows(main, VoiceRoomFragment.class, "5") == 5
                && rows(main, VoiceRoomAttentionFragment.class, "2") == 2);

        voice.getView().findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("id"));
    }
}
