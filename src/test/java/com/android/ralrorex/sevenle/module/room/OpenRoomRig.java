package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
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
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.net.BindException;
import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Enters room 12 as user 7 the way the lobby does (room socket open, RoomActivity started with the
 * room id), against the test's answers on the local server: the user owns the room and sits on its
 * first seat. Paths without an answer get a server error.
 */
final class OpenRoomRig {

    final TestServer server = new TestServer();
    /** Answers by request path, set by the test before the app asks. */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Filled by the server thread and drained by take() with timed polls.
     */
    private final LinkedBlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();
    RoomActivity room;
    /**
     * Set on OkHttp's thread in onOpen and read by push() on the test thread.
     */
    private volatile WebSocket socket;

    /** An answer as the server sends it: data AES-encrypted under the signature. */
    static String answer(int code, String msg, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        // The data is encrypted under the value sent as signature, so a reader decrypts with the
        // signature it is handed, as take() does.
        json.addProperty("signature", 1700000000L);
        // A null data stays a JSON null rather than being encrypted.
        json.addProperty("data", data == null ? null : AESEncoder.encrypt(1700000000L, data));
        return json.toString();
    }

    static String ok(String data) {
        return answer(0, "ok", data);
    }

    OpenRoomRig start() throws Exception {
        JsonUtil.init();
        // User 7 and token t7 go into both preference helpers and UserCache, so every store agrees
        // on who is logged in.
        SharedPreferenceUtil.saveString("key_language", "en");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "t7");
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "t7");
        UserCache.userId = 7;
        UserCache.userInfo = JsonUtil.getBean("{\"nickName\":\"Ann\"}", UserBaseInfoBean.class);
        // Cleared so the first tap is not taken for a repeat of an earlier click; it is cleared
        // again before each tap below.
        StringUtils.lastClickTime = 0;
        // Nine seats: user 7 on seat 0, then seats 1 to 8 held by user "0".
        StringBuilder seats = new StringBuilder("{\"userId\":\"7\",\"seatId\":\"0\",\"nickName\":\"Ann\"}");
        for (int i = 1; i < 9; i++) {
            seats.append(",{\"userId\":\"0\",\"seatId\":\"").append(i).append("\"}");
        }
        // role 1 makes user 7 the owner, and roomMaster is user 7 as well.
        answers.put("/voiceApi/room/info", ok("{\"roomId\":\"12\",\"name\":\"Night talk\",\"role\":1,\"heat\":\"5\","
                + "\"roomMaster\":{\"userId\":7,\"nickName\":\"Ann\"},\"seatList\":[" + seats + "]}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Upgrades are answered before being recorded, so sockets never show up in take()
                // and never look up an answer.
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            // Only the "/visit" socket is kept for push(). An upgrade on any other
                            // path leaves the earlier one in place.
                            socket = "/visit".equals(request.getPath()) ? webSocket : socket;
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            // Answering the client's close finishes the handshake, so
                            // closeBlocking() in stop() returns.
                            webSocket.close(code, null);
                        }
                    });
                }
                requests.add(request);
                String path = request.getPath();
                // Answers are keyed by the bare path: "/voiceApi/room/info?x=1" looks up
                // "/voiceApi/room/info".
                String body = answers.get(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        // Port 443 is shared with the other test runs on this machine: wait for it.
        for (int i = 0; ; i++) {
            try {
                server.start();
                break;
            } catch (BindException e) {
                // After 600 retries 100 ms apart, about a minute, the bind failure is thrown to
                // the test.
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        // The room socket is opened before any activity, as the lobby leaves it, and must be open
        // before the rig is used.
        WsManagerRoomAndChat.getInstance().init();
        await(() -> WsManagerRoomAndChat.getInstance().ws.isOpen());
        return this;
    }

    /** Opens the room as the lobby does and waits until its info is shown. */
    RoomActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra(RoomActivity.EXTRA_ROOM_ID, 12);
        room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        // The room name appears only once the info answer has been applied.
        await(() -> "Night talk".equals(((TextView) room.findViewById(R.id.tv_room_name)).getText().toString()));
        return room;
    }

    /** The arguments of the next request to this path, decrypted as the server reads them. */
    JsonObject take(String path) throws InterruptedException {
        // Up to 1000 polls of 10 ms, about 10 s plus looper turns. Requests to other paths are
        // taken off the queue and lost, so ask for paths in the order the app sends them.
        for (int i = 0; i < 1000; i++) {
            RecordedRequest r = requests.poll(10, TimeUnit.MILLISECONDS);
            if (r == null) {
                ShadowLooper.idleMainLooper(); // a request may follow an answer handled there
            } else if (r.getPath().equals(path)) {
                String text = r.getBody().readUtf8();
                // A body that is not JSON counts as a file upload and yields an empty object.
                if (!text.startsWith("{")) {
                    return new JsonObject(); // a file upload
                }
                JsonObject body = JsonParser.parseString(text).getAsJsonObject();
                // Encrypted bodies are opened with their own signature. Plain JSON is returned as
                // it is.
                return body.has("signature") ? JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                        body.get("data").getAsString())).getAsJsonObject() : body;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /** Sends a server frame on the room socket: channel, child, then the protobuf body. */
    void push(int channel, int child, byte[] body) throws InterruptedException {
        await(() -> socket != null);
        // The header is 6 bytes, a 4-byte int channel then a 2-byte child, in ByteBuffer's
        // big-endian order. For channel 20001, child 3 and a 10-byte body, the frame is 16 bytes.
        socket.send(ByteString.of(ByteBuffer.allocate(6 + body.length).putInt(channel).putShort((short) child).put(body).array()));
    }

    /** Forgets the requests made so far. */
    void clearRequests() {
        requests.clear();
    }

    /** Whether a toast with this text was shown; the app shows toasts from threads of their own. */
    static boolean toastShown(String text) {
        try {
            return ShadowToast.showedToast(text);
        } catch (ConcurrentModificationException e) {
            // The shadow's toast list changed while it was being read.
            return false; // a toast came meanwhile: asked again on the next turn
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 turns of 10 ms, about 15 s, after which the assertion fails.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The view with this id in the newest window showing it (popups are windows of their own). */
    static <T extends View> T inWindows(int id) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The newest window is searched first, so a popup wins over the activity below it. Views
        // that are not shown are skipped.
        for (int i = views.size() - 1; i >= 0; i--) {
            T view = views.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Taps the entry of the room's "more" menu with this label. */
    static void tapMoreEntry(RoomActivity room, int label) throws InterruptedException {
        StringUtils.lastClickTime = 0;
        room.findViewById(R.id.iv_bottom_more).performClick();
        RecyclerView grid = inWindows(R.id.rv);
        await(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // label is a string resource, matched against the shown text of each entry.
            if (room.getString(label).equals(((TextView) item.findViewById(R.id.name)).getText().toString())) {
                StringUtils.lastClickTime = 0;
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + room.getString(label));
    }

    void stop() throws Exception {
        NewRoomManager.getInstance().quitRoom();
        // the socket is a singleton: closed, kept from reconnecting and dropped for the next test
        WsManagerRoomAndChat.getInstance().ws.closeBlocking();
        WsManagerRoomAndChat.getInstance().cancelReconnect();
        WsManagerRoomAndChat.getInstance().ws = null;
        // Shut down only after the socket has closed, so the close handshake can finish.
        server.shutdown();
    }
}
