/*
 * Tests the main screen's Voice tab and post voice clips under Robolectric, against a TestServer
 * whose dispatcher answers by request path. Request bodies carry a signature and AES-encrypted
 * data that the dispatcher decrypts with AESEncoder, and answer wraps each reply the same way. A
 * room list answer holds as many rooms as the requested roomType number, so each page's row count
 * shows which type it asked for. Unfollow requests are kept in unfollows. The tests poll with
 * await, which idles the main looper between sleeps.
 */
package com.android.ralrorex.sevenle.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The Voice tab of the main screen: one room list per room type, then the followed rooms. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLobbyTest {

    /**
     * The dispatcher is set and the server started in setUp, and it is shut down after each test.
     */
    private final TestServer server = new TestServer();
    /** The unfollow requests the app sent, decrypted. */
    private final List<JsonObject> unfollows = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The same user id is stored through both preference helpers.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/userApi/common/label":
                        // A single server room type, id 5, so the lobby gets a page whose ID
                        // argument is "5".
                        return answer("{\"roomType\":[{\"id\":5,\"name\":\"Music\"}]}");
                    case "/voiceApi/room/getList":
                        // rooms, each with its cover, named after the type asked for: 1 suggested, 5 music, 2 followed
                        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                        // The room type sits inside the decrypted data, not in the outer body.
                        int type = JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                                body.get("data").getAsString())).getAsJsonObject().get("roomType").getAsInt();
                        StringBuilder list = new StringBuilder();
                        // Type n gives n rooms with ids 10n to 10n+n-1. For example, type 2 gives
                        // rooms 20 and 21, and type 5 gives rooms 50 to 54.
                        for (int i = 0; i < type; i++) {
                            list.append(i == 0 ? "" : ",").append("{\"roomId\":").append(10 * type + i)
                                    .append(",\"coverUrl\":\"https://img.example/c.png\",\"name\":\"Room ").append(type).append("\"}");
                        }
                        return answer("{\"pages\":1,\"list\":[" + list + "]}");
                    case "/voiceApi/room/relation":
                        JsonObject sent = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                        unfollows.add(JsonParser.parseString(AESEncoder.decrypt(sent.get("signature").getAsLong(),
                                sent.get("data").getAsString())).getAsJsonObject());
                        return answer("{}");
                    default:
                        // Any path not handled here gets a 500, so an unexpected request cannot
                        // pass as a success.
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
        // The same signature value is used as the encryption input and sent alongside it, so the
        // app can decrypt the data.
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", AESEncoder.encrypt(1700000000L, data));
        return new MockResponse().setBody(json.toString());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks before each sleep and gives up after 200 tries of 25 ms, about five seconds. The
        // final assert fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The rows of the lobby page of the class, or -1 while it is not there (the tab strip puts the pages in the screen's own fragments). */
    private static int rows(MainActivity main, Class<? extends Fragment> page, String id) {
        RecyclerView list = list(main, page, id);
        // Returns -1 so that a page not yet created can be told apart from an empty one.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page, String id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A page matches only by its class, its ID argument and an existing view, so pages
            // whose views are not built yet are skipped.
            if (page.isInstance(f) && id.equals(f.getArguments().getString("ID")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_data);
            }
        }
        return null;
    }

    /** Taps the follow label of the followed room at the position; the dialog it opens. */
    private static Dialog unfollow(RecyclerView followed, int position) throws InterruptedException {
        // Waits until the row at that position is bound before tapping it.
        await(() -> followed.findViewHolderForAdapterPosition(position) != null);
        Dialog before = ShadowDialog.getLatestDialog();
        followed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_attention).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Comparing with the dialog shown before the tap proves that this tap opened a new dialog.
        assertTrue(dialog != before && dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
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
        // Copied into an effectively final variable so the lambdas below can use it.
        NewVoiceFragment voice = lobby;

        // suggested (type 1), the server's type 5, and the followed rooms (type 2)
        await(() -> rows(main, VoiceRoomFragment.class, "1") == 1
                && rows(main, VoiceRoomFragment.class, "5") == 5
                && rows(main, VoiceRoomAttentionFragment.class, "2") == 2);

        voice.getView().findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets id "1", the same id as the suggested page.
        assertEquals("1", search.getStringExtra("id"));
    }

    @Test
    public void unfollowingARoomAsksFirstAndOnlyOkSendsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> rows(main, VoiceRoomAttentionFragment.class, "2") == 2);
        RecyclerView followed = list(main, VoiceRoomAttentionFragment.class, "2");

        Dialog ask = unfollow(followed, 0);
        assertEquals("确定取消关注此派对?", text(ask, R.id.info));
        assertEquals("Cancel", text(ask, R.id.cancel));
        assertEquals("OK", text(ask, R.id.ok));
        // Cancel only closes the dialog. The later check that unfollows holds exactly one request
        // proves that cancel sent nothing.
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());

        ask = unfollow(followed, 0);
        ask.findViewById(R.id.ok).performClick();
        assertFalse(ask.isShowing());
        // the room of the row, relation 0 and type 0: unfollow; the row goes
        await(() -> rows(main, VoiceRoomAttentionFragment.class, "2") == 1);
        assertEquals(1, unfollows.size());
        // "20" is the first followed room: type 2 and index 0 give 10 × 2 + 0.
        assertEquals("20", unfollows.get(0).get("toId").getAsString());
        assertEquals(0, unfollows.get(0).get("relation").getAsInt());
        assertEquals(0, unfollows.get(0).get("type").getAsInt());
    }

    // Tapping play on a post's voice clip: the tap returns while the clip loads, which then plays.
    @Test
    public void aPostsVoiceClipLoadsOffTheMainThreadThenPlays() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // ShadowMediaPlayer gives this URL a 5000 ms duration and a 2000 ms preparation delay, so
        // playback can only start after two seconds of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse("https://img.example/v.amr")),
                new ShadowMediaPlayer.MediaInfo(5000, 2000));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every player created, in order, so each tap can be matched to its own player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The post and its forwarded root post each have a voice clip at the same URL, so the
        // single media info registered above covers both.
        SquareBean.ListBean post = new Gson().fromJson("{\"id\":1,\"userId\":9,\"nickName\":\"Bo\",\"content\":\"hi\","
                + "\"resourceList\":[{\"url\":\"https://img.example/v.amr\",\"duration\":\"5\",\"resourceType\":2}],"
                + "\"rootId\":2,\"rootPost\":{\"id\":2,\"nickName\":\"Cy\",\"content\":\"yo\","
                + "\"resourceList\":[{\"url\":\"https://img.example/v.amr\",\"duration\":\"5\",\"resourceType\":2}]}}", SquareBean.ListBean.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new SquareAdapter(host, new ArrayList<>(Collections.singletonList(post))));
        host.setContentView(list);
        // Lets the adapter bind row 0 before its buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // the forwarded post's clip, then the post's own
        int[] buttons = {R.id.ib_root_play, R.id.ib_play};
        for (int i = 0; i < buttons.length; i++) {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(buttons[i]).performClick();
            // Each tap creates exactly one new player and returns before it plays. It starts only
            // after the looper runs for the two-second preparation delay.
            assertEquals(i + 1, players.size());
            assertFalse(players.get(i).isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(players.get(i).isPlaying());
        }
    }
}
