/*
 * Tests the member center and the VIP settings with a queue-driven TestServer. Each test enqueues
 * answers in the order the screen will request them, then reads each request back with
 * Wire.request to check its path and arguments. A plain host activity starts MemberActivity, and
 * Wire.next builds the screen that was started. Dialogs opened by taps are found through
 * ShadowDialog and searched by id, or by visible text with withText.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * The member center shows one card per VIP level the server lists, opens its explanation,
 * orders the package picked and pays it the way chosen, and the VIP settings send the switch tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    /**
     * Three levels give three cards; vip 2 is the user's level and is shown as "V2".
     */
    private static final String CENTER = "{\"userId\":42,\"nickName\":\"Ann\",\"isMember\":1,\"vip\":2,"
            + "\"growth\":30,\"growthLine\":100,\"expiration\":\"2027-01-01\",\"thumbIconUrl\":\"https://img.example/a.png\",\"vipIconUrl\":\"https://img.example/v.png\",\"vipCategoryList\":["
            + "{\"name\":\"V1\",\"url\":\"https://img.example/V1.png\",\"threshold\":0},{\"name\":\"V2\",\"url\":\"https://img.example/V2.png\",\"threshold\":50},{\"name\":\"V3\",\"url\":\"https://img.example/V3.png\",\"threshold\":100}]}";

    private TestServer server;
    private Activity mine;

    @Before
    public void setUp() throws Exception {
        // User 42 is the id the center request must carry.
        server = new TestServer().start();
        UserCache.userId = 42;
        UserCache.userInfo = new UserBaseInfoBean();
        mine = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheLevelsAndOpensTheExplanation() throws Exception {
        server.enqueue(Wire.ok(CENTER));
        MemberActivity.start(mine);
        MemberActivity screen = Wire.next(mine, MemberActivity.class);
        RecordedRequest center = Wire.request(server);
        assertEquals("/userApi/member/center", center.getPath());
        assertEquals(42, Wire.args(center).get("userId").getAsInt());
        RecyclerView cards = screen.findViewById(R.id.rv_card);
        Wire.await(() -> cards.getAdapter().getItemCount() == 3);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("V2", ((TextView) screen.findViewById(R.id.tv_level)).getText().toString());

        Wire.tap(screen.findViewById(R.id.iv_explain));
        assertEquals(MemberExplainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        // An error code with its message; the toast joins them as message(code), here "Member
        // center closed(1001)".
        server.enqueue(Wire.error(1001, "Member center closed"));
        MemberActivity.start(mine);
        MemberActivity screen = Wire.next(mine, MemberActivity.class);
        Wire.request(server);
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Member center closed(1001)", ShadowToast.getTextOfLatestToast());
        // When the center fails, no cards are shown.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_card)).getAdapter().getItemCount());
    }

    @Test
    public void opensAPackageAndPaysItTheWayChosen() throws Exception {
        server.enqueue(Wire.ok(CENTER));
        MemberActivity.start(mine);
        MemberActivity screen = Wire.next(mine, MemberActivity.class);
        Wire.request(server);

        // Two packages are offered, and the second row, priceId 32, is the one tapped.
        server.enqueue(Wire.ok("[{\"priceId\":31,\"price\":\"30\",\"duration\":1},{\"priceId\":32,\"price\":\"60\",\"duration\":3}]"));
        Wire.tap(screen.findViewById(R.id.tv_open));
        assertEquals("/userApi/member/rechargePackage", Wire.request(server).getPath());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView plans = sheet.findViewById(R.id.rv_item);
        Wire.await(() -> plans.getChildCount() == 2);
        Wire.tap(plans.getChildAt(1).findViewById(R.id.ll));
        Wire.tap(sheet.findViewById(R.id.tv_confirm));

        // The answers for the order call and then the payment call are enqueued before the tap
        // that sends both, in that same order.
        server.enqueue(Wire.ok("{\"orderNo\":\"M1\",\"productName\":\"VIP\",\"totalAmount\":\"60\"}"));
        server.enqueue(Wire.error(3001, "Pay closed"));
        // The payment method is chosen by its label text in the latest dialog.
        Wire.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付"));
        RecordedRequest order = Wire.request(server);
        assertEquals("/orderApi/payment/paymentVIP", order.getPath());
        // The order body is parsed directly as JSON, and its priceId must be that of the package
        // tapped.
        assertEquals(32, JsonParser.parseString(order.getBody().readUtf8()).getAsJsonObject().get("priceId").getAsInt());
        RecordedRequest pay = Wire.request(server);
        assertEquals("/orderApi/payment/weChatPay/appSignSignatureAction", pay.getPath());
        assertEquals("M1", JsonParser.parseString(pay.getBody().readUtf8()).getAsJsonObject().get("orderNo").getAsString());
        // The payment call's error is shown as the plain message, without the code.
        Wire.await(() -> "Pay closed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Pay closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packagesThatFailedToLoadOrderNothing() throws Exception {
        server.enqueue(Wire.ok(CENTER));
        MemberActivity.start(mine);
        MemberActivity screen = Wire.next(mine, MemberActivity.class);
        Wire.request(server);

        // With the package list failed, the sheet has no package to pick, so confirming and
        // choosing a payment method must not place an order.
        server.enqueue(Wire.error(1002, "Packages closed"));
        Wire.tap(screen.findViewById(R.id.tv_open));
        Wire.request(server);
        Wire.await(() -> "Packages closed".equals(ShadowToast.getTextOfLatestToast()));
        Wire.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_confirm));
        Wire.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝支付"));
        // Only the center and package requests reached the server, two in all.
        assertEquals(2, server.getServer().getRequestCount());
    }

    @Test
    public void vipSettingsSendTheSwitchTapped() throws Exception {
        // hideShow 0 and rankingShow 1, so only the rank switch starts selected.
        server.enqueue(Wire.ok("{\"hideShow\":0,\"rankingShow\":1}"));
        VipSetActivity screen = Robolectric.buildActivity(VipSetActivity.class).setup().get();
        assertEquals("/userApi/member/info", Wire.request(server).getPath());
        Wire.await(() -> screen.findViewById(R.id.iv_rank).isSelected());
        assertTrue(screen.findViewById(R.id.iv_rank).isSelected());

        server.enqueue(Wire.ok("{\"hideShow\":1,\"rankingShow\":1}"));
        // Tapping the room switch sends hideShow 1, and the answer echoes it so the switch shows
        // as selected.
        Wire.tap(screen.findViewById(R.id.iv_room));
        JsonObject set = Wire.args(Wire.request(server));
        assertEquals(1, set.get("hideShow").getAsInt());
        Wire.await(() -> screen.findViewById(R.id.iv_room).isSelected());
        assertTrue(screen.findViewById(R.id.iv_room).isSelected());
    }

    /**
     * Searches depth-first from view, visiting children in index order, for the first TextView
     * whose text equals text, and returns null when none matches; contentEquals compares against
     * the CharSequence, so styled text matches too.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
