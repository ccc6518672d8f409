/*
 * Drives the group settings screen under Robolectric against a local test server. The server's
 * dispatcher records the decrypted arguments of each request by path and answers with encrypted
 * JSON. setUp starts the server and stores a logged-in user 7 before any screen opens.
 * openSettings then opens the screen for group 55 through its start method and waits for the
 * loaded name and member count. Each test taps through views and checks the arguments the screen
 * sent. The dispatcher runs on the server's thread, so the map and counter it writes are
 * concurrent types that the test thread reads.
 */
package com.android.ralrorex.sevenle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A group's settings, opened from its chat by the owner: renaming the group (not to an empty
 * name), making a member a manager, removing a member.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupSetActivityTest {

    /**
     * Two members, users 7 and 42. The chat-setting answer and the group-user-list answer both
     * embed this same list, so every screen sees the same two people and the member count comes
     * out as two.
     */
    private static final String MEMBERS = "[{\"userId\":7,\"nickName\":\"Me\",\"flagAuthority\":2},"
            + "{\"userId\":42,\"nickName\":\"Bob\",\"flagAuthority\":0}]";

    /**
     * Started in setUp and shut down in tearDown, so each test gets a fresh server and a fresh
     * record of requests.
     */
    private final TestServer server = new TestServer();
    /** The arguments of the last request to each path. */
    private final Map<String, JsonObject> sent = new ConcurrentHashMap<>();
    /**
     * Counts every notice-setting request, whereas sent keeps only the last one per path. A
     * duplicate request therefore shows up here as a count of 2 instead of being overwritten.
     */
    private final AtomicInteger settingUpdates = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Recorded before answering, so by the time the screen reacts to an answer, the
                // test can already read what was sent. A later request to the same path replaces
                // the earlier entry.
                sent.put(path, Wire.args(request));
                if (path.endsWith("/chatApi/notice/updateNoticeSetting")) {
                    settingUpdates.incrementAndGet();
                }
                // Paths are matched by suffix, so whatever prefix the client puts in front still
                // matches.
                if (path.endsWith("/chatApi/chat/getUserChatSetting")) {
                    return answer("{\"groupName\":\"Team\",\"groupGrade\":0,\"flagAuthority\":2,\"groupUser\":" + MEMBERS + "}");
                } else if (path.endsWith("/chatApi/group/getGroupUserList")) {
                    return answer(MEMBERS);
                }
                // Every other path, including the rename, admin and delete calls, gets an
                // encrypted empty object.
                return answer("{}");
            }
        }).start();
        // The login is stored in preferences and in UserCache as user 7, the same id as the first
        // entry of MEMBERS.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        UserCache.userId = 7;
        UserCache.userInfo = new UserBaseInfoBean();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse answer(String data) {
        // Each answer body is the data sealed by AESEncoder.encryptArgs, not plain JSON.
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    /** The settings of group 55, opened as the group chat's settings button does. */
    private ChatGroupSetActivity openSettings() throws Exception {
        // start is called from a bare host activity, and the intent it started is read from that
        // host's shadow. Building the settings screen from that intent gives it exactly the extras
        // start puts in.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ChatGroupSetActivity.start(chat, 55, 2, 104);
        ChatGroupSetActivity set = Robolectric.buildActivity(ChatGroupSetActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // Waits for both the group name and the member count, since both arrive only after loading
        // and the tests read them next.
        Wire.await(() -> "Team".equals(set.tvName.getText().toString()) && set.tvMemberNum.length() > 0);
        return set;
    }

    /** The row at the position, laid out as on screen. */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv);
        // Measuring and laying out the list at a fixed 1080 by 1920 makes RecyclerView bind its
        // rows. Without this step, findViewHolderForAdapterPosition finds no holder for the
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theOwnerRenamesTheGroupButNotToNothing() throws Exception {
        ChatGroupSetActivity set = openSettings();
        // The two entries of MEMBERS give the count 2 in this label.
        assertEquals("2名群成员", set.tvMemberNum.getText().toString());

        Wire.tap(set.findViewById(R.id.rl_name));
        // The dialog field is emptied before ok, and this tap must not produce a rename request.
        set.mInputDialog.info.setText("");
        Wire.tap(set.mInputDialog.ok);
        // An absence cannot be awaited, so a short sleep gives any wrongly sent request time to
        // reach the server before the check.
        Thread.sleep(200);
        assertFalse(sent.containsKey("/chatApi/group/updGroupInfo"));

        Wire.tap(set.findViewById(R.id.rl_name));
        set.mInputDialog.info.setText("Team B");
        Wire.tap(set.mInputDialog.ok);
        Wire.await(() -> sent.containsKey("/chatApi/group/updGroupInfo"));
        JsonObject rename = sent.get("/chatApi/group/updGroupInfo");
        assertEquals("Team B", rename.get("groupName").getAsString());
        // The rename carries the new name and the group id 55 that was passed to start.
        assertEquals(55, rename.get("groupId").getAsInt());
    }

    @Test
    public void aMemberIsMadeManagerAndAnotherRemoved() throws Exception {
        ChatGroupSetActivity set = openSettings();

        // managers: group management, its managers, the add row, then the member picked
        Wire.tap(set.findViewById(R.id.rl_manage));
        ChatGroupManageActivity manage = Wire.next(set, ChatGroupManageActivity.class);
        Wire.await(() -> manage.getPresenter().chatGroupSet != null);
        Wire.tap(manage.findViewById(R.id.rl_manage));
        AddGroupUserManageActivity managers = Wire.next(manage, AddGroupUserManageActivity.class);
        // The count label reading 0/3 marks the managers screen as loaded before its first row is
        // tapped.
        Wire.await(() -> "0/3".equals(managers.tv_num.getText().toString()));
        Wire.tap(row(managers, 0));
        GroupUserActivity pick = Wire.next(managers, GroupUserActivity.class);
        Wire.await(() -> ((RecyclerView) pick.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        // Row 1 is user 42, the second entry of MEMBERS. The admin arguments are read only once
        // the pick screen is finishing.
        Wire.tap(row(pick, 1));
        Wire.await(pick::isFinishing);
        JsonObject admin = sent.get("/chatApi/group/updateGroupAdmin");
        assertEquals(42, admin.get("targetId").getAsInt());
        assertEquals(1, admin.get("type").getAsInt());

        // members: the owner ticks Bob and removes him
        Wire.tap(set.findViewById(R.id.rl_member));
        GroupUserActivity members = Wire.next(set, GroupUserActivity.class);
        View manageButton = members.findViewById(R.id.tv_right);
        // The right-hand button becomes visible only after loading. It is tapped twice, before and
        // after ticking row 1's checkbox, and only then is a delete request awaited.
        Wire.await(() -> manageButton.getVisibility() == View.VISIBLE);
        Wire.tap(manageButton);
        Wire.tap(row(members, 1).findViewById(R.id.checkBox));
        Wire.tap(manageButton);
        Wire.await(() -> sent.containsKey("/chatApi/group/deleteGroupUser"));
        JsonObject remove = sent.get("/chatApi/group/deleteGroupUser");
        assertEquals(55, remove.get("groupId").getAsInt());
        // userIds is compared as JSON text, so it must be an array holding only 42.
        assertEquals("[42]", remove.get("userIds").toString());
    }

    @Test
    public void aSecondTapRightAfterTheFirstCountsAsOne() throws Exception {
        ChatGroupSetActivity set = openSettings();
        View pin = set.findViewById(R.id.iv_message_top);

        Wire.tap(pin);
        pin.performClick(); // within the tap guard's window: not a second switch
        // The test waits for the first update and then sleeps, which would let a second update
        // arrive if the guard failed. settingUpdates then tells one request apart from two.
        Wire.await(() -> sent.containsKey("/chatApi/notice/updateNoticeSetting"));
        Thread.sleep(200);
        assertEquals(1, settingUpdates.get());
        // The single switch sends flagTop 1 for group 55.
        assertEquals(1, sent.get("/chatApi/notice/updateNoticeSetting").get("flagTop").getAsInt());
        assertEquals(55, sent.get("/chatApi/notice/updateNoticeSetting").get("groupId").getAsInt());
    }
}
