/*
 * Drives the one-to-one chat screen under Robolectric against a local mock server. The server
 * answers the app's encrypted HTTP calls and upgrades "/visit" to the chat web socket held by a
 * ChatSocket. Each test opens ChatActivity from a conversation row, the way a list would. It then
 * reads the frames the screen sends with socket.take and pushes server frames with socket.send,
 * each keyed by message id 10002 and a sub-command. setUp starts the server and seeds the login
 * identity before calling WsManagerRoomAndChat's init. tearDown clears the room singleton and the
 * socket so no state reaches the next test.
 */
package com.android.ralrorex.sevenle.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.message.adapter.ChatAdapter;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.live.proto.c10002msg.C10002;

import java.time.Duration;
import java.util.List;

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

/**
 * A 1:1 chat: entering it over the chat socket loads the history, text goes out and comes in on
 * the socket, pictures and voice come in; a refused message is shown and an empty one not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own server and
     * socket, and recorded frames never carry over.
     */
    private final TestServer server = new TestServer();
    private final ChatSocket socket = new ChatSocket();
    /**
     * Written on the mock server's dispatcher thread and read on the test thread inside
     * Wire.await, hence volatile; it becomes true once the emoticon list is requested.
     */
    private volatile boolean emojiAsked;
    /**
     * Holds the decoded arguments of the latest game-information request and stays null until the
     * screen asks for a game; it is volatile for the same cross-thread read.
     */
    private volatile JsonObject gameAsked;

    @Before
    public void setUp() throws Exception {
        // "/visit" is matched exactly for the socket upgrade, and every API path is matched by
        // suffix, so any base path in front still matches; unlisted paths get an encrypted empty
        // array.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/visit")) {
                    return new MockResponse().withWebSocketUpgrade(socket);
                } else if (path.endsWith("/chatApi/chat/getChatMessage")) {
                    return answer("{\"pages\":1,\"list\":[{\"recordId\":3,\"userId\":42,\"messageType\":0,"
                            + "\"message\":\"earlier\",\"createTime\":\"2026-12-14 08:00:00\"}]}");
                } else if (path.endsWith("/chatApi/emoticon/get")) {
                    // No answer is returned here, so the emoticon request falls through to the
                    // empty-array default below, which is how the screen receives an empty
                    // category list.
                    emojiAsked = true;
                } else if (path.endsWith("/gameApi/personal/oftenGameList")) {
                    // Two games in this order, so the first and second rows of the game dialog
                    // carry codes 101 and 102.
                    return answer("[{\"gameCode\":101,\"gameName\":\"Darts\"},{\"gameCode\":102,\"gameName\":\"Chess\"}]");
                } else if (path.endsWith("/gameApi/personal/chatGameList")) {
                    return answer("{\"list\":[]}");
                } else if (path.endsWith("/gameApi/home/v2/getGameInformation")) {
                    // Records the arguments and echoes the requested code back, so a request for
                    // 102 is answered with {"gameCode":102}.
                    gameAsked = Wire.args(request);
                    return answer("{\"gameCode\":" + gameAsked.get("gameCode").getAsInt() + "}");
                } else if (path.endsWith("/userApi/user/getStrangerDetail")) {
                    return answer("{\"userId\":42,\"nickName\":\"Bob\",\"isFriend\":1}");
                }
                return answer("[]");
            }
        }).start();
        // User 7 with a token is stored in both preference helpers and in UserCache, so whichever
        // one a code path reads, they agree.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        UserCache.userId = 7;
        UserCache.userInfo = new UserBaseInfoBean();
        // as MainActivity.initSocketManager does once the login is known
        WsManagerRoomAndChat.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        // lets a tap's pending work run, such as the click binder reopening to taps
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the live flag and room id that the game test sets on the shared singleton;
        // otherwise later tests would start inside room 12.
        NewRoomManager.getInstance().setLive(false);
        NewRoomManager.getInstance().setRoomId("");
        ChatSocket.disconnectApp();
        server.shutdown();
    }

    /**
     * Bodies are passed through AESEncoder.encryptArgs, the encoded form the app's HTTP layer
     * reads its responses in.
     */
    private static MockResponse answer(String data) {
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    @Test
    public void aChatLoadsItsHistoryAndSendsAndReceivesText() throws Exception {
        // a conversation row of the message list, as MessageListAdapter opens it
        MessageListBean.DataBean.ChatListBean row = new MessageListBean.DataBean.ChatListBean();
        // Sort 1 and target 42 are the values the join frame must echo back.
        row.setSort(1);
        row.setTargetId(42);
        row.setAlias("Bob");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the plain host activity; the chat is then built from
        // that intent, so it reads the row exactly as a real launch would.
        ChatActivity.start(list, row);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        // Blocks until the join frame (sub-command 0) arrives; the reply lists both participants
        // so the screen can take the peer's alias for its title.
        C10002.C100020c2s join = C10002.C100020c2s.parseFrom(socket.take(10002, 0).body);
        assertEquals(1, join.getSort());
        assertEquals(42, join.getTargetId());
        socket.send(10002, 0, C10002.C100020s2c.newBuilder().setSort(1).setTargetId(42)
                .addUserInfo(C10002.ESUserInfo.newBuilder().setUserId(7).setAlias("Me"))
                .addUserInfo(C10002.ESUserInfo.newBuilder().setUserId(42).setAlias("Bob")).build());
        // Keeps the adapter's live list, so later checks see it grow; index 0 is the single record
        // from the getChatMessage answer.
        List<GetChatRecordBean.DataBean.ListBean> messages = ((ChatAdapter) chat.mRvMessage.getAdapter()).datas;
        Wire.await(() -> messages.size() == 1);
        assertEquals("earlier", messages.get(0).getMessage());
        assertEquals("Bob", chat.mTvTitle.getText().toString());

        // Sending clears the input and appends the text locally at index 1 before any server frame
        // comes back; it goes out as sub-command 1 to target 42.
        chat.mEtContent.setText("hello");
        chat.mIvPlane.performClick();
        C10002.C100021c2s sent = C10002.C100021c2s.parseFrom(socket.take(10002, 1).body);
        assertEquals("hello", sent.getMessage());
        assertEquals(42, sent.getTargetId());
        assertEquals("", chat.mEtContent.getText().toString());
        assertEquals("hello", messages.get(1).getMessage());
        // the server's refusal of a message is shown
        socket.send(10002, 1, C10002.C100021s2c.newBuilder().setResult(1).setError("You were blocked").build());
        // Result 1 with an error text is a refusal, and the toast shows that text as it was sent.
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You were blocked", ShadowToast.getTextOfLatestToast());

        // A pushed message is sub-command 2 from user 42; it is appended after the sent one, which
        // makes three rows.
        socket.send(10002, 2, C10002.C100022s2c.newBuilder().setSort(1).setUserId(42).setRecordId(4)
                .setMessageId("m4").setMessage("hi back").setCreateTime("2026-12-14 08:01:00").build());
        Wire.await(() -> messages.size() == 3);
        assertEquals("hi back", messages.get(2).getMessage());

        // a picture and a voice message come in the same way
        socket.send(10002, 2, C10002.C100022s2c.newBuilder().setSort(1).setUserId(42).setRecordId(5)
                .setMessageId("m5").setMessageType(2).setCreateTime("2026-12-14 08:02:00")
                .setImageInfo(C10002.ESImageInfo.newBuilder().setImageURL("https://media.example/p.jpg")
                        .setWidth(300).setHeight(200)).build());
        // Type 2 carries imageInfo and type 3 carries voiceInfo; each becomes its own row, at
        // indexes 3 and 4.
        socket.send(10002, 2, C10002.C100022s2c.newBuilder().setSort(1).setUserId(42).setRecordId(6)
                .setMessageId("m6").setMessageType(3).setCreateTime("2026-12-14 08:03:00")
                .setVoiceInfo(C10002.ESVoiceInfo.newBuilder().setVoiceURL("https://media.example/v.aac")
                        .setDuration(4)).build());
        Wire.await(() -> messages.size() == 5);
        assertEquals("https://media.example/p.jpg", messages.get(3).getImageInfo().getImageURL());
        assertEquals(4, messages.get(4).getVoiceInfo().getDuration());

        // an empty message is not sent
        chat.mIvPlane.performClick();
        // The input is already empty after the earlier send, so this tap must produce no new
        // sub-command 1 frame and no new row.
        assertFalse(socket.sends(10002, 1));
        assertEquals(5, messages.size());
    }

    @Test
    public void theBackArrowLeavesTheChat() throws Exception {
        ChatActivity chat = openChatWithBob();
        // Drains the join frame first; leaving is then sub-command 7 and names the peer 42.
        socket.take(10002, 0);

        Wire.tap(chat.findViewById(R.id.iv_back));
        C10002.C100027c2s leave = C10002.C100027c2s.parseFrom(socket.take(10002, 7).body);
        assertEquals(42, leave.getTargetId());
    }

    @Test
    public void anEmptyEmojiCategoryListOpensAnEmptyPanel() throws Exception {
        ChatActivity chat = openChatWithBob();

        // the server has no emoji categories yet: the panel opens empty
        Wire.tap(chat.iv_enjoy);
        // Waits until the emoticon request was made and no call is still running on the app's
        // shared OkHttp client, so the dialog is checked only after the empty answer has been
        // handled.
        Wire.await(() -> emojiAsked && HttpUtil.getDefaultOkHttp("").dispatcher().runningCallsCount() == 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inALiveRoomTheGameConfirmedIsTheOneLoaded() throws Exception {
        // Puts the user inside live room 12, which makes picking a game first ask about leaving
        // the party; tearDown clears both settings.
        NewRoomManager.getInstance().setRoomId("12");
        NewRoomManager.getInstance().setLive(true);
        ChatActivity chat = openChatWithBob();
        Wire.tap(chat.findViewById(R.id.iv_game));
        RecyclerView games = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rv_common_game);
        // The dialog's list fills from oftenGameList, giving two rows with codes 101 and 102.
        Wire.await(() -> games.getChildCount() == 2);

        // the first game is tapped and the question to leave the party declined, then the second confirmed
        Wire.tap(games.getChildAt(0));
        Wire.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        Wire.tap(games.getChildAt(1));
        Wire.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // Advances the main looper's clock by a second so any delayed step after the confirm runs
        // before the request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wire.await(() -> gameAsked != null);
        // 102 is the code of the second row, the one that was confirmed.
        assertEquals(102, gameAsked.get("gameCode").getAsInt());
    }

    /** Opens the chat with user 42 from a conversation row, as MessageListAdapter does. */
    private static ChatActivity openChatWithBob() {
        MessageListBean.DataBean.ChatListBean row = new MessageListBean.DataBean.ChatListBean();
        row.setSort(1);
        row.setTargetId(42);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start(list, row);
        return Robolectric.buildActivity(ChatActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
    }
}
