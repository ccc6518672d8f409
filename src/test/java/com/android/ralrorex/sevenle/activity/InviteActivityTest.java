/*
 * Each test seeds the static UserCache, starts InviteActivity from a host and answers the reward
 * request from the TestServer queue. It then checks the request's path and user id, followed by
 * the totals, the notice list, the share dialogs and the navigation. The error case builds a
 * second screen whose request gets an error reply.
 */
package com.android.ralrorex.sevenle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.testing.TestServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The invite screen shows the rewards and the notices the server sends, opens the share
 * entries, the rules and the invite reward page.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private TestServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, shut down in tearDown.
        server = new TestServer().start();
        // Set before the screen starts, so the reward request can be checked for userId 42.
        UserCache.userId = 42;
        UserCache.userInfo = new UserBaseInfoBean();
        UserCache.userInfo.setNickName("Ann");
        UserCache.userInfo.setThumbIconUrl("https://img.example/a.png");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        InviteActivity.start(host);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsRewardsNoticesAndOpensSharesRulesAndRewards() throws Exception {
        // Queued before Wire.next so the reward request the screen sends finds this answer
        // waiting.
        server.enqueue(Wire.ok("{\"ableMoney\":12,\"inviteNum\":3,\"auditMoney\":5,"
                + "\"noticeList\":[{\"nickName\":\"Bo\",\"getMoney\":\"2\"},{\"nickName\":\"Cy\",\"getMoney\":\"5\"}]}"));
        InviteActivity screen = Wire.next(host, InviteActivity.class);
        RecordedRequest reward = Wire.request(server);
        assertEquals("/userApi/invite/myReward", reward.getPath());
        assertEquals(42, Wire.args(reward).get("userId").getAsInt());
        TextView invited = screen.findViewById(R.id.tv_invite_num);
        // The answer arrives asynchronously, so this polls until the invite count shows. The other
        // two totals are then read directly, so they must be filled in the same update.
        Wire.await(() -> "3".contentEquals(invited.getText()));
        assertEquals("12", ((TextView) screen.findViewById(R.id.tv_crash_num)).getText().toString());
        assertEquals("5", ((TextView) screen.findViewById(R.id.tv_sheng_num)).getText().toString());
        RecyclerView notices = screen.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, notices.getVisibility());
        // The answer has two notices, yet the adapter must report at least 500 items, far more
        // than the notices themselves.
        assertTrue(notices.getAdapter().getItemCount() >= 500);

        Wire.tap(screen.findViewById(R.id.ll_zing));
        // Each dialog is dismissed so that the next getLatestDialog() refers to the dialog the
        // following tap opens; ll_more's dialog is recognised by its rl_pic view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Wire.tap(screen.findViewById(R.id.ll_more));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rl_pic));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        Wire.tap(screen.findViewById(R.id.tv_rule));
        // The rules page is actually launched, while the reward page is checked only through the
        // class named in the started intent.
        assertNotNull(Wire.next(screen, InviteRuleActivity.class));
        Wire.tap(screen.findViewById(R.id.iv_crash));
        assertEquals(InviteWardActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNoticesHideTheListAndAServerErrorIsShown() throws Exception {
        server.enqueue(Wire.ok("{\"ableMoney\":0,\"inviteNum\":0,\"auditMoney\":0,\"noticeList\":[]}"));
        InviteActivity screen = Wire.next(host, InviteActivity.class);
        Wire.request(server);
        // An empty noticeList makes the list INVISIBLE, not GONE.
        Wire.await(() -> screen.findViewById(R.id.rv).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rv).getVisibility());

        server.enqueue(Wire.error(1001, "Invites paused"));
        // The second screen's request is answered by the queued error; the toast joins the message
        // and the code in parentheses, as in "Invites paused(1001)".
        Robolectric.buildActivity(InviteActivity.class).setup();
        Wire.request(server);
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invites paused(1001)", ShadowToast.getTextOfLatestToast());
    }
}
