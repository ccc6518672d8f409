/*
 * Drives the message tab of MainActivity under Robolectric against a local mock server. The
 * server's dispatcher answers each API path with AES-sealed JSON and hands the "/visit" upgrade to
 * a fake chat socket. Each test builds the activity on tab index 3 and finds the fragment by its
 * tag. It then polls the main looper with waitFor until the network answers land, because they
 * arrive off the main thread. The volatile moreChats field is shared between the dispatcher thread
 * and the test, so a test can change the next notice list before it triggers a reload. setUp saves
 * a user id and token before any screen is built, and tearDown disconnects the socket before it
 * stops the server.
 */
package com.android.ralrorex.sevenle.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.message.adapter.RoomMessageListAdapter;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.ralrorex.live.proto.c10001msg.C10001;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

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
 * The message tab, MainActivity's tab 3: the conversations with their unread counts, the notice
 * headers and the people nearby; a chat notice on the socket reloads them; a row, or a friend the
 * tab's search finds, opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * One server per test instance, so each test gets its own request count and dispatcher.
     */
    private final TestServer server = new TestServer();
    /**
     * The dispatcher returns this socket on the "/visit" upgrade, and the socket test pushes
     * frames to the app through its send method.
     */
    private final ChatSocket socket = new ChatSocket();
    /** Conversations the server lists after the first. */
    private volatile String moreChats = "";

    @Before
    public void setUp() throws Exception {
        // The dispatcher runs on the mock server's thread for every request. Paths are matched by
        // suffix, except "/visit", which must match exactly.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The total unread is 5: the system notice has 1, the interactive notices 2, and
                // Bob's chat (targetId 42) 2. moreChats is spliced inside the chatList array, so a
                // non-empty value must begin with a comma.
                if (path.endsWith("/chatApi/notice/getNoticeList")) {
                    return answer("{\"unRead\":5,\"pages\":1,"
                            + "\"systemNotice\":{\"title\":\"Maintenance\",\"unreadNum\":1},"
                            + "\"interactNotice\":{\"noticeSource\":4,\"nickName\":\"Ann\",\"unreadNum\":2},"
                            + "\"chatList\":[{\"sort\":1,\"targetId\":42,\"alias\":\"Bob\",\"message\":\"hi\","
                            + "\"lastTime\":\"2026-12-14 08:00:00\",\"unreadNum\":2}" + moreChats + "]}");
                } else if (path.equals("/visit")) {
                    // This upgrades the connection and hands it to the fake socket, which lets a
                    // test push server frames to the app.
                    return new MockResponse().withWebSocketUpgrade(socket);
                } else if (path.endsWith("/userApi/friend/roster")) {
                    // The roster holds one friend, Bob with user id "42", which the search test
                    // expects to find and open.
                    return answer("{\"friendList\":[{\"userId\":\"42\",\"nickName\":\"Bob\"}]}");
                } else if (path.endsWith("/chatApi/notice/updateNoticeSetting")) {
                    return answer("{}");
                } else if (path.endsWith("/userApi/user/nearbyList")) {
                    // Returns a one-entry nearby list, which the first test expects to show as the
                    // visible nearby section.
                    return answer("[{\"userId\":43,\"nickName\":\"Cy\",\"sex\":1,\"distance\":1.5}]");
                }
                // Any unlisted path gets a 500 response, so a stray request fails instead of
                // getting a made-up success.
                return new MockResponse().setResponseCode(500);
            }
        }).start();
        // Saved in setUp because every screen is built later, inside the test method.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
    }

    @After
    public void tearDown() throws Exception {
        // A static call, so it acts on whatever connection the app opened during this test. It
        // runs before shutdown.
        ChatSocket.disconnectApp();
        server.shutdown();
    }

    /**
     * The body is the data sealed with AESEncoder.encryptArgs, the form the app's network layer
     * reads.
     */
    private static MockResponse answer(String data) {
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    @Test
    public void theTabListsConversationsNoticesAndPeopleNearby() throws Exception {
        // The "index" extra 3 opens MainActivity on the message tab, whose fragment carries the
        // tag TABS[3].
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[3]);
        // Waits for both loads, the conversation list and the nearby section, since either may
        // finish first.
        waitFor(() -> tab.mMessageListBean.size() == 1 && tab.llNearby.getVisibility() == View.VISIBLE);

        assertEquals("Bob", tab.mMessageListBean.get(0).getAlias());
        // The adapter's unReadNum holds the response's overall unRead of 5, not the sum of the
        // rows.
        assertEquals(5, tab.mMessageListAdapter.unReadNum);
        assertEquals("1", tab.mTvNoticeNumber.getText().toString());
        assertEquals("2", tab.mTvInteractiveMessageNumber.getText().toString());

        // opening the interactive notices clears their badge and takes their count off the total
        Wire.tap(tab.mLlInteractiveMessage);
        // The tap must start MessageInteractiveActivity. getNextStartedActivity also consumes that
        // intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageInteractiveActivity.class.getName(), next.getComponent().getClassName());
        // 5 in all, minus the interactive notices' 2, gives 3.
        assertEquals(3, tab.mDataBean.getUnRead());
        assertEquals(View.GONE, tab.mTvInteractiveMessageNumber.getVisibility());
        // Only a lower bound, because the tab may make more requests than the notice list and
        // nearby list.
        assertTrue(server.getRequestCount() >= 2);
    }

    @Test
    public void theTabsSearchFindsAFriendAndOpensTheChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[3]);
        // Set by hand before the search, so the search runs with user 7.
        UserCache.userId = 7;
        // Tapping the search label opens the popup that holds et_search and the iv_search button.
        Wire.tap(tab.getView().findViewById(R.id.rl_search_label));
        tab.et_search.setText("Bo");
        Wire.tap(tab.popWindow.getContentView().findViewById(R.id.iv_search));
        waitFor(() -> tab.searchFriendAdapter.datas.size() == 2); // the friends header and Bob
        assertEquals("Bob", tab.searchFriendAdapter.datas.get(1).getNickName());

        // The list is measured and laid out at 1080x1920 so its rows get view holders. Without a
        // layout pass, findViewHolderForAdapterPosition returns null.
        tab.rv_message.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.rv_message.layout(0, 0, 1080, 1920);
        // Position 1 is Bob, because position 0 is the friends header.
        Wire.tap(tab.rv_message.findViewHolderForAdapterPosition(1).itemView);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The started chat carries a ChatListBean whose targetId 42 comes from the roster's userId
        // "42".
        assertEquals(42, ((MessageListBean.DataBean.ChatListBean) chat.getSerializableExtra(ChatActivity.KEY_DATA_BEAN)).getTargetId());
    }

    @Test
    public void aChatNoticeOnTheSocketReloadsTheListWhoseRowsOpenTheirChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[3]);
        waitFor(() -> tab.mMessageListBean.size() == 1);
        // The socket manager starts only after the first load, so the push below is the reload
        // being tested.
        WsManagerRoomAndChat.getInstance().init();

        // Set before the push, so the reload it triggers lists Dan (targetId 44) after Bob.
        moreChats = ",{\"sort\":1,\"targetId\":44,\"alias\":\"Dan\",\"message\":\"new\",\"lastTime\":\"2026-12-14 09:00:00\",\"unreadNum\":1}";
        // Sends message 10001, sub-type 2, with an empty payload. The tab reacts by fetching the
        // notice list again.
        socket.send(10001, 2, C10001.C100012s2c.getDefaultInstance());
        waitFor(() -> tab.mMessageListBean.size() == 2);
        assertEquals("Dan", tab.mMessageListBean.get(1).getAlias());

        // with the socket open, a conversation row opens its chat
        tab.mRvMessage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.mRvMessage.layout(0, 0, 1080, 1920);
        // Position 1 is the newly listed Dan, so the chat must open with targetId 44.
        Wire.tap(tab.mRvMessage.findViewHolderForAdapterPosition(1).itemView);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(44, ((MessageListBean.DataBean.ChatListBean) chat.getSerializableExtra(ChatActivity.KEY_DATA_BEAN)).getTargetId());
    }

    @Test
    public void deletingAConversationTakesItsUnreadOffTheTotal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[3]);
        waitFor(() -> tab.mMessageListBean.size() == 1);
        tab.mRvMessage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.mRvMessage.layout(0, 0, 1080, 1920);
        // A long press on Bob's row opens the adapter's attachPopup.
        tab.mRvMessage.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ArrayList<View> delete = new ArrayList<>();
        // The delete entry is found by its label text, since the test has no id for it.
        tab.mMessageListAdapter.attachPopup.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        Wire.tap(delete.get(0));
        // The wait has no error of its own: if the row never goes, the assertions below fail.
        waitFor(() -> tab.mMessageListBean.isEmpty());

        assertEquals(0, tab.mMessageListBean.size());
        assertEquals(3, tab.mMessageListAdapter.unReadNum); // 5 in all, less Bob's 2
    }

    @Test
    public void aRoomChatRowWithoutAnIconDropsThePreviousAvatar() {
        // Plain Gson builds the rows. Ann has a thumbIconURL and Bob has none.
        Gson gson = new Gson();
        MessageListBean.DataBean.ChatListBean ann = gson.fromJson("{\"alias\":\"Ann\",\"lastTime\":\"2026-12-14 08:00:00\","
                + "\"thumbIconURL\":\"https://img.example/ann.png\"}", MessageListBean.DataBean.ChatListBean.class);
        MessageListBean.DataBean.ChatListBean bob = gson.fromJson("{\"alias\":\"Bob\",\"lastTime\":\"2026-12-14 08:00:00\"}",
                MessageListBean.DataBean.ChatListBean.class);
        // A bare Activity is enough to host the adapter, so the test needs no server.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView.Adapter adapter = new RoomMessageListAdapter(room, Arrays.asList(ann, bob));
        // One view holder, created once with view type 0 in a throwaway FrameLayout parent, is
        // bound twice to imitate recycling.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(room), 0);
        ImageView icon = row.itemView.findViewById(R.id.iv_icon);

        adapter.bindViewHolder(row, 0);
        // Binding Ann's row must give the icon an image from her URL.
        assertNotNull(icon.getDrawable());
        adapter.bindViewHolder(row, 1); // the row recycled for Bob, who has no icon
        // Rebinding the same holder to Bob must clear the drawable, not leave Ann's avatar in
        // place.
        assertNull(icon.getDrawable());
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is five seconds. On timeout the loop just returns, and the caller's
        // following assertions decide the test.
        long end = System.currentTimeMillis() + 5000;
        do {
            // idle runs every task queued on the main looper, including callbacks posted from
            // network threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The 20 ms pause gives the server and OkHttp threads time to deliver before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing. The caller's assertions still
                // check the result.
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
