package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A voice room as the tests see it: the local server answers the room's HTTP calls by path
 * ({@link #answers}; any other path fails with code 1) and holds its socket, whose frames the
 * app sent are kept in {@link #frames}. User 7 enters room 12 ({@link #roomInfo}).
 */
final class RoomScreen {

    /** Room 12 of master 9, user 11 on seat 1 and the given user on seat 2 ("" for none). */
    static String roomInfo(String seat2) {
        // Seats 0 to 8 are written, so the room always has nine, and enter() waits for exactly
        // nine. For roomInfo("") the list starts
        // {"seatId":"0","userId":""},{"seatId":"1","userId":"11"}.
        StringBuilder seats = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            String user = i == 1 ? "11" : i == 2 ? seat2 : "";
            seats.append(i == 0 ? "" : ",").append("{\"seatId\":\"").append(i).append("\",\"userId\":\"").append(user).append("\"}");
        }
        return "{\"roomId\":\"12\",\"name\":\"Room A\",\"heat\":\"5\",\"micMode\":0,\"charmRanking\":[],"
                + "\"roomMaster\":{\"userId\":9,\"nickName\":\"Bob\",\"sex\":1},\"seatList\":[" + seats + "]}";
    }

    final TestServer server = new TestServer();
    /** Answers (the data part, sent encrypted with code 0) by request path. */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Answers made from the request's arguments, by request path. */
    final Map<String, Function<JsonObject, String>> replies = new ConcurrentHashMap<>();
    /** Failures (code, message) by request path. */
    final Map<String, Object[]> failures = new ConcurrentHashMap<>();
    /**
     * Holds every HTTP request except the socket upgrade, in order of arrival; sent() drains it.
     */
    final LinkedBlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();
    /** Frames the app sent on the socket, past its login frame. */
    final LinkedBlockingQueue<ByteBuffer> frames = new LinkedBlockingQueue<>();
    /**
     * This is set on OkHttp's thread when the socket opens and read on the test thread, hence
     * volatile.
     */
    private volatile WebSocket socket;
    RoomActivity room;

    RoomScreen start() throws Exception {
        JsonUtil.init();
        SharedPreferenceUtil.saveString("key_language", "en");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "t7");
        UserCache.userId = 7;
        UserCache.userInfo = new UserBaseInfoBean();
        // A zero last click time lets the first tap through the app's own debounce.
        StringUtils.lastClickTime = 0;
        answers.put("/voiceApi/room/info", roomInfo(""));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The socket upgrade returns here, so it is never recorded in requests nor
                // answered by path.
                if (request.getPath().equals("/visit")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            socket = webSocket;
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, ByteString bytes) {
                            ByteBuffer frame = ByteBuffer.wrap(bytes.toByteArray());
                            // Frames on channel 10000 are dropped here, so sentFrame never has to
                            // skip them.
                            if (frame.getInt(0) != 10000) {
                                frames.add(frame);
                            }
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            // Answers the app's close with the same code so the close handshake
                            // completes.
                            webSocket.close(code, null);
                        }
                    });
                }
                requests.add(request);
                String data = answers.get(request.getPath());
                if (replies.containsKey(request.getPath())) {
                    // The body is cloned so that sent() can still read it, because reading a
                    // Buffer consumes it.
                    data = replies.get(request.getPath()).apply(args(request.getBody().clone().readUtf8()));
                }
                // A failure wins over a reply, and a reply over a fixed answer; a path with none
                // of them gets code 1.
                Object[] failure = failures.get(request.getPath());
                return new MockResponse().setBody(failure != null ? body((Integer) failure[0], (String) failure[1], null)
                        : data != null ? body(0, "ok", data) : body(1, "none", null));
            }
        }).start();
        // the socket and the room manager are kept in statics: a fresh socket, no seats yet
        WsManagerRoomAndChat.getInstance().ws = null;
        WsManagerRoomAndChat.getInstance().init();
        NewRoomManager.getInstance().micStatusList.clear();
        return this;
    }

    /** Enters the room as the lobby does, and waits for its seats. */
    RoomActivity enter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("roomId", 12);
        room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        // Seats were cleared in start(), so nine entries means this room's info has arrived.
        await(() -> NewRoomManager.getInstance().micStatusList.size() == 9);
        return room;
    }

    void stop() throws Exception {
        WsManagerRoomAndChat.getInstance().disconnect();
        server.shutdown();
    }

    static String body(int code, String msg, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        // The same value is written as the signature and passed to encrypt, and args() decrypts
        // with whatever signature it finds.
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", data == null ? null : AESEncoder.encrypt(1700000000L, data));
        return json.toString();
    }

    /** The next request to path (earlier ones to other paths are skipped), decrypted. */
    JsonObject sent(String path) throws InterruptedException {
        RecordedRequest[] found = new RecordedRequest[1];
        await(() -> {
            // Requests to other paths are taken off the queue and dropped while searching.
            for (RecordedRequest r = requests.poll(); r != null && found[0] == null; r = requests.poll()) {
                found[0] = r.getPath().equals(path) ? r : null;
            }
            return found[0] != null;
        });
        // This reads the body itself; the dispatcher only read a clone.
        return args(found[0].getBody().readUtf8());
    }

    /** A request's arguments, decrypted as the server reads them. */
    private static JsonObject args(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        return JsonParser.parseString(AESEncoder.decrypt(json.get("signature").getAsLong(),
                json.get("data").getAsString())).getAsJsonObject();
    }

    /** The next frame the app sent on channel/child (others skipped); positioned at its protobuf body. */
    ByteBuffer sentFrame(int channel, int child) throws InterruptedException {
        ByteBuffer[] found = new ByteBuffer[1];
        await(() -> {
            for (ByteBuffer f = frames.poll(); f != null && found[0] == null; f = frames.poll()) {
                // The channel is the int at byte 0 and the child is the short at byte 4. A child
                // above 32767 reads back negative and never matches.
                found[0] = f.getInt(0) == channel && f.getShort(4) == child ? f : null;
            }
            return found[0] != null;
        });
        // The app's frames carry 22 bytes before the protobuf body, unlike the 6 that push()
        // writes.
        found[0].position(22);
        return found[0];
    }

    /** The view with this id in the windows shown over the room, the top one first; null if none shows it. */
    static <T extends View> T shown(int id) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // Windows are listed in the order they were added, so walking backwards finds the topmost
        // one first.
        for (int i = views.size() - 1; i >= 0; i--) {
            T view = views.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Pushes a server frame: channel, child, then the protobuf body. */
    void push(int channel, int child, MessageLite body) throws Exception {
        // The socket exists only after the app has connected and onOpen has run.
        await(() -> socket != null);
        byte[] bytes = body.toByteArray();
        // Four bytes of channel, two of child, then the body: a 10-byte body makes a 16-byte
        // frame.
        ByteBuffer frame = ByteBuffer.allocate(6 + bytes.length).putInt(channel).putShort((short) child).put(bytes);
        socket.send(ByteString.of(frame.array()));
    }

    /** The list's row at position, scrolled to and laid out. */
    static RecyclerView.ViewHolder item(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // Holders exist only after the looper has run the layout the scroll asked for.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the bottom bar's "more" and returns the labels it offers, tapping the one named (null: none). */
    static List<String> more(RoomActivity room, String tap) throws Exception {
        tap(room.findViewById(R.id.iv_bottom_more));
        await(() -> room.mRoomActionBottomPopup != null && room.mRoomActionBottomPopup.isShowing());
        RecyclerView list = room.mRoomActionBottomPopup.findViewById(R.id.rv);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = item(list, i);
            String label = ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString();
            labels.add(label);
            // The loop stops at the tapped label, so later labels are left out; with tap null, all
            // labels are returned.
            if (label.equals(tap)) {
                holder.itemView.performClick();
                break;
            }
        }
        return labels;
    }

    /** Taps a view as a user would: after the last tap's debounce (ButterKnife's and the app's) is over. */
    static void tap(View view) {
        // Running pending tasks lets ButterKnife take clicks again, and clearing lastClickTime
        // does the same for the app's own check.
        ShadowLooper.idleMainLooper();
        StringUtils.lastClickTime = 0;
        view.performClick();
    }

    /**
     * Runs the main looper one task at a time until the condition holds (answers arrive on OkHttp's
     * and the socket's threads), so a view shown for a few seconds is seen before it goes again.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This runs at most 5000 rounds, and each idle round sleeps 5 ms, so an unmet condition
        // fails after at least 25 seconds of idle waiting.
        for (int i = 0; i < 5000 && !condition.getAsBoolean(); i++) {
            if (looper.isIdle()) {
                // Sleeping only while idle gives OkHttp's and the socket's threads time to post
                // their results.
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        // Fails the test if the condition never held.
        assertTrue(condition.getAsBoolean());
    }
}
