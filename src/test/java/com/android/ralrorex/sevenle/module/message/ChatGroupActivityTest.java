/*
 * Runs the group chat screens against one local server that carries both HTTP and the chat socket.
 * Requests to /visit are upgraded to a WebSocket handled by ChatSocket; the rest are recorded by
 * path with their arguments and answered with sealed JSON. setUp stores user 7's login in both
 * preference stores and in UserCache, then initialises the socket manager, before any chat screen
 * opens. Socket traffic is read and written with ChatSocket and parsed with the C10002 protobuf
 * classes. tearDown disconnects the app before shutting the server down.
 */
package com.android.ralrorex.sevenle.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.GroupListActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.live.proto.c10002msg.C10002;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

/**
 * Group chat: a group made from the friends ticked in the address book opens its chat, where text
 * goes out and comes in on the chat socket; the group list opens a group's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupActivityTest {

    private final TestServer server = new TestServer();
    /**
     * One socket object per test: messages the app sends are taken from it, and messages to the
     * app are sent through it.
     */
    private final ChatSocket socket = new ChatSocket();
    /** The arguments of the last request to each path. */
    private final Map<String, JsonObject> sent = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The /visit check comes before recording, so the socket handshake never enters
                // sent and never needs decrypting.
                if (path.equals("/visit")) {
                    return new MockResponse().withWebSocketUpgrade(socket);
                }
                sent.put(path, Wire.args(request));
                if (path.endsWith("/userApi/friend/roster")) {
                    return answer("{\"friendList\":[{\"userId\":\"42\",\"nickName\":\"Bob\",\"letter\":\"B\"},"
                            + "{\"userId\":\"43\",\"nickName\":\"Cy\",\"letter\":\"C\"}]}");
                } else if (path.endsWith("/chatApi/group/newGroupChat")) {
                    // The new group's id comes back as the bare number 55, which the join and
                    // history checks later expect.
                    return answer("55");
                } else if (path.endsWith("/chatApi/chat/getChatMessage")) {
                    return answer("{\"pages\":1,\"list\":[{\"recordId\":3,\"userId\":42,\"messageId\":\"m3\","
                            + "\"message\":\"earlier\",\"createTime\":\"2026-12-14 08:00:00\"}]}");
                } else if (path.endsWith("/chatApi/group/getUserGroupList")) {
                    return answer("[{\"groupId\":55,\"groupName\":\"Team\"}]");
                }
                // Every other path gets an encrypted empty array.
                return answer("[]");
            }
        }).start();
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        // The same login goes into SharedPreferenceUtil, SharedPreferenceUtils and UserCache
        // alike.
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "token-1");
        UserCache.userId = 7;
        UserCache.userInfo = new UserBaseInfoBean();
        // init runs after the login is stored and before any screen is built.
        WsManagerRoomAndChat.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        // The app's socket is disconnected while the server is still up, and only then is the
        // server shut down.
        ChatSocket.disconnectApp();
        server.shutdown();
    }

    private static MockResponse answer(String data) {
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    /** The row at the position, laid out as on screen. */
    static View row(RecyclerView list, int position) {
        // Laying the list out at a fixed size makes RecyclerView bind its rows, so a holder exists
        // for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aGroupOfTickedFriendsOpensItsChatWhereTextGoesBothWays() throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        AddressBookActivity.start(tab, 1, true); // the message tab's "+" menu, "group chat"
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        RecyclerView friends = book.findViewById(R.id.rv_data);
        Wire.await(() -> friends.getAdapter().getItemCount() == 2);

        // nobody ticked: no group is made
        Wire.tap(book.findViewById(R.id.tv_confirm));
        // Row 0 is user 42, the first roster entry. Only after ticking it and confirming again
        // does the screen start another activity. peekNextStartedActivity leaves that intent in
        // place for building the chat.
        Wire.tap(row(friends, 0).findViewById(R.id.rl_item));
        Wire.tap(book.findViewById(R.id.tv_confirm));
        Wire.await(() -> shadowOf(book).peekNextStartedActivity() != null);
        JsonObject create = sent.get("/chatApi/group/newGroupChat");
        assertEquals(7, create.get("sponsorId").getAsInt());
        // userIds holds only the ticked friend, 42, and sponsorId is the logged-in user 7.
        assertEquals("[42]", create.get("userIds").toString());

        ChatGroupActivity group = Robolectric.buildActivity(ChatGroupActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        // Opening the chat sends a join message on the socket, and take reads it for checking.
        C10002.C100020c2s join = C10002.C100020c2s.parseFrom(socket.take(10002, 0).body);
        assertEquals(2, join.getSort());
        assertEquals(55, join.getGroupId());
        // The reply lists both members. The history answer then supplies its single earlier
        // message, so the list reaches one item.
        socket.send(10002, 0, C10002.C100020s2c.newBuilder().setSort(2).setGroupId(55)
                .addUserInfo(C10002.ESUserInfo.newBuilder().setUserId(7).setAlias("Me"))
                .addUserInfo(C10002.ESUserInfo.newBuilder().setUserId(42).setAlias("Bob")).build());
        RecyclerView.Adapter<?> messages = group.mRvMessage.getAdapter();
        Wire.await(() -> messages.getItemCount() == 1);
        // The history request targets group 55.
        assertEquals(55, sent.get("/chatApi/chat/getChatMessage").get("targetId").getAsInt());

        group.mEtContent.setText("hello all");
        Wire.tap(group.mIvPlane);
        // Sending puts the text on the socket and adds it to the list at once, so the list holds
        // two items.
        C10002.C100021c2s text = C10002.C100021c2s.parseFrom(socket.take(10002, 1).body);
        assertEquals("hello all", text.getMessage());
        assertEquals(55, text.getGroupId());
        assertEquals(2, messages.getItemCount());

        // a message of another group stays out; one of this group comes in
        socket.send(10002, 2, C10002.C100022s2c.newBuilder().setSort(2).setGroupId(56).setUserId(43)
                .setMessageId("m8").setMessage("elsewhere").setCreateTime("2026-12-14 08:01:00").build());
        socket.send(10002, 2, C10002.C100022s2c.newBuilder().setSort(2).setGroupId(55).setUserId(42)
                .setMessageId("m9").setMessage("welcome").setCreateTime("2026-12-14 08:02:00").build());
        // Only the group 55 message raises the count to three. The sleep and extra idle give the
        // group 56 message time to arrive and be dropped before the count is checked again.
        Wire.await(() -> messages.getItemCount() == 3);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, messages.getItemCount());
        // an empty message is not sent
        Wire.tap(group.mIvPlane);
        // The text field is now empty, so this tap must not put another text message on the
        // socket.
        assertFalse(socket.sends(10002, 1));
    }

    @Test
    public void theGroupListOpensAGroupsChat() throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        AddressBookActivity.start(tab, true); // the message tab's head icon
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        Wire.tap(book.findViewById(R.id.rl_group_chat));
        // The group-chat row opens GroupListActivity, whose single group comes from the group list
        // answer.
        Activity list = Wire.next(book, GroupListActivity.class);
        RecyclerView groups = list.findViewById(R.id.rv);
        Wire.await(() -> groups.getAdapter().getItemCount() == 1);

        Wire.tap(row(groups, 0));
        // Tapping row 0 starts the group chat. The intent carries the group as a serialized bean
        // under KEY_DATA_BEAN, whose group id must be 55.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatGroupActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(55, ((MessageListBean.DataBean.ChatListBean) open.getSerializableExtra(ChatGroupActivity.KEY_DATA_BEAN)).getGroupId());
    }
}
