/*
 * Runs a voice room end to end on Robolectric against one mock server that answers both the
 * encrypted HTTP calls and the room WebSocket. The dispatcher decrypts each request body and files
 * its arguments by path in sent. It builds answers from fields the tests set first: role, micMode,
 * seats and queued. Binary frames from the app land in frames, and push sends server frames back
 * on the captured socket. Each test enters room 12 through enter() and then drives taps and
 * pushes, idling the main looper through await until the expected request, frame or view appears.
 * tearDown leaves the room and closes the socket so the shared singletons start clean.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.MicView;
import com.android.ralrorex.sevenle.module.room.fragment.RoomVipFragment;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.service.RoomFloatService;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.live.proto.c20001msg.C20001;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Entering a room from the lobby: room info and seats from the server, chat over the room
 * WebSocket both ways, taking a seat, the mic switch, leaving the seat and the mic queue.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    /**
     * Nine seats with only the host seated; this is the answer until a test seats this user.
     */
    private static final String SEATS_EMPTY = seats("");

    /**
     * Created here and started in setUp once its dispatcher is set.
     */
    private final TestServer server = new TestServer();
    /** The app's requests by path, decrypted. */
    private final Map<String, JsonObject> sent = new ConcurrentHashMap<>();
    /** The app's WebSocket frames: channel, child, body. */
    private final List<ByteBuffer> frames = new CopyOnWriteArrayList<>();
    /**
     * Captured in onOpen on the server's thread; push sends through it, so the app must have
     * opened the room socket before any push.
     */
    private volatile WebSocket socket;
    /**
     * Sent as micMode in the room info answer; the queue tests set it to 1 before entering.
     */
    private volatile int micMode;
    /** The user's role in the room: 0 a guest, 1 the owner. */
    private volatile int role;
    /**
     * Answered by both room info and the seat list call and read on every request, so a change
     * shows on the room's next reload.
     */
    private volatile String seats = SEATS_EMPTY;
    /** Whether this user is in the mic queue, as the server keeps it. */
    private volatile boolean queued;

    @Before
    public void setUp() throws Exception {
        // User 7 goes into both preference stores and UserCache, so whichever the room code reads,
        // the user is 7, matching seat 1 and the userInfo answer.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        UserCache.userId = 7;
        UserCache.userInfo = new UserBaseInfoBean();
        // Zeroed so the test's first tap takes effect; the tests zero it again before taps that
        // follow closely on another.
        StringUtils.lastClickTime = 0;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // An upgrade request becomes the room socket; every other request falls through to
                // the encrypted JSON handling.
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            socket = webSocket;
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, ByteString bytes) {
                            frames.add(ByteBuffer.wrap(bytes.toByteArray()));
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            // Answers the app's close with the same code so the close handshake
                            // completes for closeBlocking in tearDown.
                            webSocket.close(code, null);
                        }
                    });
                }
                String path = request.getPath();
                // Every non-upgrade request is read as a JSON body with signature and data; data
                // is decrypted with that request's own signature and parsed again as JSON.
                JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                JsonObject args = JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                        body.get("data").getAsString())).getAsJsonObject();
                // Stored before answering, so a test waiting on a path sees its arguments once the
                // request arrives; a repeated request to the path overwrites them.
                sent.put(path, args);
                switch (path) {
                    case "/voiceApi/room/baseInfo":
                        return answer("{\"roomId\":12,\"userId\":9,\"status\":1,\"isLock\":0,\"role\":0}");
                    case "/voiceApi/room/info":
                        // The room name Night talk is what enter() waits for; role, micMode and
                        // seats are taken from the fields as they stand when the request arrives.
                        return answer("{\"roomId\":12,\"name\":\"Night talk\",\"role\":" + role + ",\"micMode\":" + micMode
                                + ",\"roomMaster\":{\"userId\":9},\"charmRanking\":[],\"seatList\":" + seats + "}");
                    case "/voiceApi/room/getRoomSeatList":
                        return answer(seats);
                    case "/voiceApi/room/userInfo":
                        // targetId 9 gets the host on seat 0; any other target is answered as this
                        // user, 7, on seat 1.
                        boolean host = "9".equals(args.get("targetId").getAsString());
                        return answer("{\"userId\":\"" + (host ? 9 : 7) + "\",\"nickName\":\"" + (host ? "Host" : "Me")
                                + "\",\"isOnSeat\":1,\"seatId\":" + (host ? 0 : 1) + ",\"isInRoom\":1,\"isBanned\":{\"isBanned\":0}}");
                    case "/voiceApi/room/getRoomUserList":
                        // Two users, the host and this user: the two rows the member list check
                        // waits for.
                        return answer("{\"pages\":1,\"list\":[{\"userId\":9,\"nickName\":\"Host\"},{\"userId\":7,\"nickName\":\"Me\"}]}");
                    case "/userApi/common/label":
                        // A single ban duration with id 3; the mute check confirms the first
                        // option offered and expects type 3.
                        return answer("{\"roomBannedType\":[{\"id\":3,\"name\":\"1 hour\"}]}");
                    case "/voiceApi/room/queueMic":
                        // type 1 joins the queue and any other value leaves it; getMicList then
                        // lists user 7 or nothing.
                        queued = args.get("type").getAsInt() == 1;
                        return answer("{}");
                    case "/voiceApi/room/getMicList":
                        return answer(queued ? "[{\"userId\":\"7\",\"nickName\":\"Me\"}]" : "[]");
                    case "/voiceApi/treasure/activity/display":
                    case "/voiceApi/redPackets/list":
                        return answer("[]");
                    default:
                        return answer("{}");
                }
            }
        }).start();
        // Initialised after the server is running and before any test enters a room.
        WsManagerRoomAndChat.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        // the next test enters afresh
        NewRoomManager.getInstance().quitRoom();
        // closed before it is dropped, so its close does not leave a socket for the next test
        WsManagerRoomAndChat.getInstance().ws.closeBlocking();
        WsManagerRoomAndChat.getInstance().ws = null;
        server.shutdown();
    }

    /** Nine seats, the host on seat 0 and, when given, this user on seat 1. */
    private static String seats(String seat1) {
        // Seat 0 is always the host, user 9. The loop fills seats 1 to 8 with an empty userId and
        // nickName, except seat 1 when seat1 is non-empty. For example, seats("7") gives seat 1
        // userId 7 and nickName Me, while seats("") leaves it blank.
        StringBuilder list = new StringBuilder("[{\"userId\":\"9\",\"seatId\":\"0\",\"nickName\":\"Host\"}");
        for (int i = 1; i < 9; i++) {
            list.append(",{\"userId\":\"").append(i == 1 ? seat1 : "").append("\",\"seatId\":\"").append(i)
                    .append("\",\"nickName\":\"").append(i == 1 && !seat1.isEmpty() ? "Me" : "").append("\"}");
        }
        return list.append(']').toString();
    }

    /**
     * Builds the answer envelope: code 0 and msg ok, with data encrypted under the same fixed
     * signature value the envelope carries, matching how requests pair their own signature and
     * data.
     */
    private static MockResponse answer(String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", AESEncoder.encrypt(1700000000L, data));
        return new MockResponse().setBody(json.toString());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about 5 s in all, and idles the main looper
        // after each sleep so posted answers get handled. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The body of the app's last frame on the channel and child, or null. */
    private byte[] frame(int channel, int child) {
        // Searches from the newest frame, so a message type sent more than once returns its latest
        // body.
        for (int i = frames.size() - 1; i >= 0; i--) {
            // duplicate() gives a separate position, so reading the header leaves the stored
            // buffer as it was for later searches.
            ByteBuffer frame = frames.get(i).duplicate();
            if (frame.getInt() == channel && frame.getShort() == child) {
                // App frames carry a longer header than push writes: after the 4-byte channel and
                // 2-byte child, the body starts at offset 22.
                frame.position(22);
                byte[] body = new byte[frame.remaining()];
                frame.get(body);
                return body;
            }
        }
        return null;
    }

    /** The server's frame: channel, child, then the message. */
    private void push(int channel, int child, byte[] message) {
        // Server frames have only a 6-byte header, the 4-byte channel and 2-byte child, before the
        // message; an empty message gives a 6-byte frame.
        ByteBuffer frame = ByteBuffer.allocate(6 + message.length);
        frame.putInt(channel).putShort((short) child).put(message);
        socket.send(ByteString.of(frame.array()));
    }

    /** Enters room 12 from the lobby, as a tap on a room there does. */
    private RoomActivity enter() throws Exception {
        AppCompatActivity lobby = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The intent is taken from the lobby and built by hand below, because Robolectric records
        // activity starts but does not perform them.
        RoomInManager.getInstance(lobby).attemptEnterRoom("lobby", 12, null);
        await(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        // The enter request must have named room 12.
        assertEquals(12, sent.get("/voiceApi/room/in").get("roomId").getAsInt());
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        await(() -> "Night talk".equals(((TextView) room.findViewById(R.id.tv_room_name)).getText().toString()));
        return room;
    }

    private static PopupWindow popup() {
        // The latest popup window shown in the app, or null if none has been shown; callers also
        // check isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The rows of the member list's first page, or -1 while it is not shown. */
    private static int members(RoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            // The fragment must also have a view, or its list is not on screen.
            if (f instanceof RoomVipFragment && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    /** The texts shown in the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count; buttons are TextViews too, so dialog button labels are
        // included.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are walked depth-first in order, so the list follows the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static MicView seat(RoomActivity room, int id) {
        return room.findViewById(id);
    }

    /**
     * Seats come from the info answer. The first frame the app sends on channel 20001, child 1,
     * must parse as C200011c2s naming room 12. A chat typed in the input dialog goes out on child
     * 2 with its text and room. A server message pushed on child 3 adds one chat line and ends the
     * chat history.
     */
    @Test
    public void aRoomEnteredShowsItsSeatsAndCarriesChatBothWays() throws Exception {
        RoomActivity room = enter();

        assertEquals("Host", seat(room, R.id.mic_0).name.getText().toString());
        assertTrue(seat(room, R.id.mic_1).isEmpty());
        await(() -> frame(20001, 1) != null);
        assertEquals(12, C20001.C200011c2s.parseFrom(frame(20001, 1)).getRoomId());

        // The chat button opens an input dialog; its send button writes the frame.
        room.findViewById(R.id.iv_bottom_chat).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_chat_content)).setText("hello");
        input.findViewById(R.id.tv_chat_send).performClick();
        await(() -> frame(20001, 2) != null);
        C20001.C200012c2s chat = C20001.C200012c2s.parseFrom(frame(20001, 2));
        assertEquals("hello", chat.getMessage());
        assertEquals(12, chat.getRoomId());

        RecyclerView list = room.findViewById(R.id.rv_chat);
        // Counted before the push, so the await sees exactly one added line.
        int before = list.getAdapter().getItemCount();
        push(20001, 3, C20001.C200013s2c.newBuilder().setRoomId(12).setUserId(9).setAlias("Host")
                .setMessage("hi all").setMessageType(0).build().toByteArray());
        await(() -> list.getAdapter().getItemCount() == before + 1);
        List<?> history = NewRoomManager.getInstance().getChatHistory();
        assertEquals("hi all", ((SocketRoomChatBean) history.get(history.size() - 1)).getMessage());

        // the member list: the users in the room
        StringUtils.lastClickTime = 0;
        // Idled before the tap, as tearDown does, so the member button's click is taken.
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.iv_gui).performClick();
        await(() -> members(room) == 2);
        assertEquals(0, sent.get("/voiceApi/room/getRoomUserList").get("type").getAsInt());
    }

    @Test
    public void aRoomLeftForTheFloatWindowIsBackFromItsButton() throws Exception {
        // Overlay drawing is allowed, so back goes to the float window instead of asking for the
        // permission.
        ShadowSettings.setCanDrawOverlays(true);
        RoomActivity room = enter();
        await(() -> frame(20001, 1) != null);
        RecyclerView chat = room.findViewById(R.id.rv_chat);
        int lines = chat.getAdapter().getItemCount();
        push(20001, 3, C20001.C200013s2c.newBuilder().setRoomId(12).setUserId(9).setAlias("Host")
                .setMessage("hi all").setMessageType(0).build().toByteArray());
        await(() -> chat.getAdapter().getItemCount() == lines + 1);

        // leaving the room keeps it live in the float window
        room.onBackPressed();
        assertTrue(room.isFinishing());
        Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may be started first, so the loop takes started services until the float
        // one.
        while (!RoomFloatService.class.getName().equals(show.getComponent().getClassName())) {
            show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Built and given its start intent by hand, since Robolectric only records the start.
        Robolectric.buildService(RoomFloatService.class, show).create().startCommand(0, 1);
        frames.clear();
        // Cleared so the checks at the end see only what reopening sends.
        sent.clear();

        // its button reopens the same room: seats and chat as left, no second entry
        StringUtils.lastClickTime = 0;
        RoomScreen.shown(R.id.side_button).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), back.getComponent().getClassName());
        // started from the service: Android refuses it outside a new task
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        RoomActivity again = Robolectric.buildActivity(RoomActivity.class, back).setup().get();
        await(() -> "Night talk".equals(((TextView) again.findViewById(R.id.tv_room_name)).getText().toString()));
        assertEquals("Host", seat(again, R.id.mic_0).name.getText().toString());
        RecyclerView chatAgain = again.findViewById(R.id.rv_chat);
        assertEquals(lines + 1, chatAgain.getAdapter().getItemCount());
        List<?> history = NewRoomManager.getInstance().getChatHistory();
        assertEquals("hi all", ((SocketRoomChatBean) history.get(history.size() - 1)).getMessage());
        // No 20001/1 frame and no enter request after the clear: the room was resumed, not joined
        // again.
        assertNull(frame(20001, 1));
        assertFalse(sent.containsKey("/voiceApi/room/in"));
    }

    @Test
    public void aSeatIsTakenMutedAndLeft() throws Exception {
        // With empty seats the mic switch is hidden. The seat button sends joinSeat for user 7,
        // and after the server's 20001/5 push the reload with seats("7") puts Me on seat 1 and
        // shows the switch, starting muted. Tapping this user's own avatar opens a popup whose
        // tv_down_mc leaves seat 1.
        RoomActivity room = enter();
        View mic = room.findViewById(R.id.iv_bottom_voice);
        assertEquals(View.GONE, mic.getVisibility());

        room.findViewById(R.id.rl_shangmai).performClick();
        await(() -> sent.containsKey("/voiceApi/room/joinSeat"));
        assertEquals(1, sent.get("/voiceApi/room/joinSeat").get("isJoin").getAsInt());
        assertEquals(7, sent.get("/voiceApi/room/joinSeat").get("userId").getAsInt());
        // Removed so the leave request later is awaited on its own.
        sent.remove("/voiceApi/room/joinSeat");

        // the server tells the room the seats changed; the room reloads them
        seats = seats("7");
        push(20001, 5, C20001.C200015s2c.newBuilder().setTargetUserId(7).build().toByteArray());
        await(() -> "Me".equals(seat(room, R.id.mic_1).name.getText().toString()));
        assertEquals(View.VISIBLE, mic.getVisibility());
        // a seat is taken with the mic off; the switch turns it on, then off again
        assertTrue(NewRoomManager.getInstance().isMicMute());
        StringUtils.lastClickTime = 0;
        mic.performClick();
        assertFalse(NewRoomManager.getInstance().isMicMute());
        // Idled between the two taps so work posted by the first toggle runs before the second
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        StringUtils.lastClickTime = 0;
        mic.performClick();
        assertTrue(NewRoomManager.getInstance().isMicMute());
        shadowOf(Looper.getMainLooper()).idle();

        seat(room, R.id.mic_1).avatar.performClick();
        await(() -> popup() != null
                && popup().isShowing());
        StringUtils.lastClickTime = 0;
        popup().getContentView().findViewById(R.id.tv_down_mc).performClick();
        await(() -> sent.containsKey("/voiceApi/room/joinSeat"));
        assertEquals(0, sent.get("/voiceApi/room/joinSeat").get("isJoin").getAsInt());
        assertEquals(1, sent.get("/voiceApi/room/joinSeat").get("seatId").getAsInt());
    }

    @Test
    public void aQueuedRoomPutsTheUserInTheMicQueue() throws Exception {
        // micMode 1 goes into room info before entering; the seat button then opens a popup whose
        // tv_paimai sends queueMic with type 1 and the room id as a string.
        micMode = 1;
        RoomActivity room = enter();

        room.findViewById(R.id.rl_shangmai).performClick();
        await(() -> popup() != null);
        StringUtils.lastClickTime = 0;
        popup().getContentView().findViewById(R.id.tv_paimai).performClick();
        await(() -> sent.containsKey("/voiceApi/room/queueMic"));
        assertEquals(1, sent.get("/voiceApi/room/queueMic").get("type").getAsInt());
        assertEquals("12", sent.get("/voiceApi/room/queueMic").get("roomId").getAsString());
    }

    @Test
    public void aUserInTheMicQueueIsOfferedToLeaveIt() throws Exception {
        // The queue label starts at its join text. After joining, queued makes getMicList list
        // user 7 and the label switches to its other text; a second tap then sends queueMic with
        // type 0.
        micMode = 1;
        RoomActivity room = enter();
        room.findViewById(R.id.rl_shangmai).performClick();
        await(() -> popup() != null);
        TextView join = popup().getContentView().findViewById(R.id.tv_paimai);
        await(() -> "加入排麦".equals(join.getText().toString()));

        StringUtils.lastClickTime = 0;
        join.performClick();
        await(() -> "取消排麦".equals(join.getText().toString()));
        // Removed so the await below waits for the second queueMic, not the first.
        sent.remove("/voiceApi/room/queueMic");
        StringUtils.lastClickTime = 0;
        join.performClick();
        await(() -> sent.containsKey("/voiceApi/room/queueMic"));
        assertEquals(0, sent.get("/voiceApi/room/queueMic").get("type").getAsInt());
    }

    // In the room, the owner mutes a member for the chosen time, then kicks them out.
    @Test
    public void theOwnerMutesAndKicksAMember() throws Exception {
        // role 1 in the info answer makes this user the owner, whose card for the host offers the
        // mute and kick actions.
        role = 1;
        RoomActivity room = enter();

        JsonObject mute = moderate(room, R.id.tv_stop_said);
        // toId is the host's id 9 and fromId carries the room id 12; the asserts fix relation at 2
        // for the mute and 3 for the kick, and type at 3, the id of the one ban duration offered.
        assertEquals("9", mute.get("toId").getAsString());
        assertEquals("12", mute.get("fromId").getAsString());
        assertEquals(2, mute.get("relation").getAsInt());
        assertEquals(3, mute.get("type").getAsInt());

        JsonObject kick = moderate(room, R.id.tv_kick_out);
        assertEquals("9", kick.get("toId").getAsString());
        assertEquals(3, kick.get("relation").getAsInt());
    }

    /** Opens the host's card from seat 0, taps the action, confirms the first time offered; the request sent. */
    private JsonObject moderate(RoomActivity room, int action) throws Exception {
        // The content of any earlier popup, so the await below waits for a new card instead of
        // finding the last one still showing.
        View before = popup() == null ? null : popup().getContentView();
        seat(room, R.id.mic_0).avatar.performClick();
        await(() -> popup() != null && popup().isShowing() && popup().getContentView() != before);
        View card = popup().getContentView();
        StringUtils.lastClickTime = 0;
        card.findViewById(action).performClick();
        // Waits for the popup's content to change from the card before tapping its ok.
        await(() -> popup().getContentView() != card);
        StringUtils.lastClickTime = 0;
        popup().getContentView().findViewById(R.id.ok).performClick();
        await(() -> sent.containsKey("/voiceApi/room/relation"));
        // Removed so the next call waits for its own relation request.
        return sent.remove("/voiceApi/room/relation");
    }

    // Back in a live room without the floating-window permission asks for it first.
    @Test
    public void backAsksForTheFloatingWindowOkOpensItsSettingCancelLeavesTheRoom() throws Exception {
        // Overlay permission is not granted here, so back shows the ask dialog. OK starts the
        // overlay settings screen for result with request code 1002 and keeps the room. Cancel
        // finishes the room and ends its live state.
        RoomActivity room = enter();

        room.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog's shown texts, depth-first, are the message and then the Cancel and OK
        // labels, in layout order.
        assertEquals(Arrays.asList("Allow the app to show a floating window?", "Cancel", "OK"), texts(ask.getWindow().getDecorView()));
        ask.findViewById(R.id.ok).performClick();
        assertFalse(ask.isShowing());
        ShadowActivity.IntentForResult setting = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.intent.getAction());
        assertEquals(1002, setting.requestCode);
        assertFalse(room.isFinishing());

        // refused: the room is left
        room.onBackPressed();
        // The same dialog is shown again on the second back.
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(room.isFinishing());
        assertFalse(NewRoomManager.getInstance().isLive());
    }

    // The owner closes the room: confirming the notice leaves the room and closes its screen.
    @Test
    public void aRoomClosedByItsOwnerIsLeftOnceTheNoticeIsConfirmed() throws Exception {
        RoomActivity room = enter();
        // The first 20001/1 frame means the app has opened the socket, so the push below has a
        // socket to go through.
        await(() -> frame(20001, 1) != null);

        // The close notice this test pushes is 20001/7 with an empty body.
        push(20001, 7, new byte[0]);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Advances the main looper by 700 ms so work scheduled within that time runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(NewRoomManager.getInstance().isLive());
        assertTrue(room.isFinishing());
    }
}
