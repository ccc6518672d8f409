/*
 * Shows a player's order sheet on Robolectric and follows an order through the mock server, from
 * the skill and coupon count to creating and paying. The dispatcher keeps each path's last
 * arguments in asked and answers from fixed bodies. The coupon count can be changed per test, and
 * the payment is always refused. The signed-in user is set to 7, so whether the sheet is for
 * another player or for oneself depends only on the id open() is given. Each test waits for the
 * price to show before tapping, since the sheet fills in after it is shown.
 */
package com.android.ralrorex.sevenle.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.view.popup.AppointmentPopup;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Placing an order: the order sheet of a player's profile lists their skills, counts the
 * orders and the price, creates the order and pays it; the server's refusal to pay is shown, and
 * an order for oneself is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    /**
     * Holds the last arguments per path: a later request to the same path replaces the earlier
     * one, which is why a test removes an entry before waiting on that path again.
     */
    private final Map<String, JsonObject> asked = new ConcurrentHashMap<>();
    /**
     * The coupon count answer, read on every count request, so a value set before open() takes
     * effect; null makes the count endpoint answer with an error instead.
     */
    private volatile String coupons = "{\"couponNum\":0}";
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Opening the sheet for player 7 is therefore an order for oneself.
        UserCache.userId = 7;
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before the switch, so even paths answered with 404 are kept.
                asked.put(request.getPath(), Wire.args(request));
                switch (request.getPath()) {
                    case "/userApi/player/skills/info":
                        // One skill priced 10 with skillType 2, the values the created order is
                        // checked against.
                        return new MockResponse().setBody(Wire.ok("[{\"skillName\":\"Chat\",\"skillType\":\"2\",\"price\":\"10\","
                                + "\"playTime\":30,\"requiredOrderNum\":1,\"skillURL\":\"https://img.example/s.png\"}]"));
                    case "/userApi/player/order/skill/coupon/count":
                        return new MockResponse().setBody(coupons == null ? Wire.error(5001, "Coupons busy") : Wire.ok(coupons));
                    case "/userApi/player/order/coupon":
                        return new MockResponse().setBody(Wire.ok("[{\"couponId\":7,\"discount\":5,\"fullReduction\":10,"
                                + "\"categoryName\":\"Chat\",\"expiresDate\":\"2030-01-01 00:00\",\"couponStatus\":0}]"));
                    case "/orderApi/player/create/order":
                        return new MockResponse().setBody(Wire.ok("{\"orderNo\":\"A1\",\"userId\":7,\"playUserId\":8,\"orderNum\":2}"));
                    case "/orderApi/player/pay/order":
                        // Payment is always refused with code 4001; the sheet is expected to show
                        // it as the message followed by the code in brackets.
                        return new MockResponse().setBody(Wire.error(4001, "Not enough diamonds"));
                    default:
                        // Any path not listed gets 404, so an unexpected request is not answered
                        // as a success.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * One order at price 10 shows 10. The right arrow raises the count to 2, so the total is 2 ×
     * 10 = 20. The create request has to carry player 8, count 2 and skill type 2, and pay then
     * uses orderNo A1 from the create answer.
     */
    @Test
    public void ordersTwiceAndSaysThePaymentWasRefused() throws Exception {
        AppointmentPopup sheet = open("8");
        TextView money = sheet.findViewById(R.id.tv_money);
        Wire.await(() -> "10".equals(money.getText().toString()));
        Wire.tap(sheet.findViewById(R.id.iv_right));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_appoint_number)).getText().toString());
        Wire.await(() -> "20".equals(money.getText().toString()));
        assertEquals("20", money.getText().toString());

        Wire.tap(sheet.findViewById(R.id.tv_pay));
        // The refusal toast comes after both requests, so once a toast shows, asked holds them.
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        JsonObject order = asked.get("/orderApi/player/create/order");
        assertEquals("8", order.get("playUserId").getAsString());
        assertEquals(2, order.get("orderNum").getAsInt());
        assertEquals("2", order.get("skillType").getAsString());
        assertEquals("A1", asked.get("/orderApi/player/pay/order").get("orderNo").getAsString());
        assertEquals("Not enough diamonds(4001)", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Player 7 equals UserCache.userId, so paying shows server_order_intro1 and no create request
     * reaches the server.
     */
    @Test
    public void anOrderForOneselfIsNotSent() throws Exception {
        AppointmentPopup sheet = open("7");
        TextView money = sheet.findViewById(R.id.tv_money);
        Wire.await(() -> "10".equals(money.getText().toString()));
        Wire.tap(sheet.findViewById(R.id.tv_pay));
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(sheet.getContext().getString(R.string.server_order_intro1), ShadowToast.getTextOfLatestToast());
        assertFalse(asked.containsKey("/orderApi/player/create/order"));
    }

    @Test
    public void sendsTheCouponPickedAndNoneWhenNoneIsPicked() throws Exception {
        // The count answer preselects coupon 6 with discount 3, so the price shows 10 − 3 = 7.
        // Picking coupon 7 with discount 5 from the list then gives 10 − 5 = 5.
        coupons = "{\"couponNum\":2,\"playOrderCoupon\":{\"couponId\":6,\"couponName\":\"Best\",\"discount\":3}}";
        AppointmentPopup sheet = open("8");
        TextView money = sheet.findViewById(R.id.tv_money);
        Wire.await(() -> "7".equals(money.getText().toString()));

        // The sheet's context is the activity open() built, and the coupon list is started from
        // it.
        Activity profile = (Activity) sheet.getContext();
        Wire.tap(sheet.findViewById(R.id.ll_coupon));
        CouponListActivity list = Wire.next(profile, CouponListActivity.class);
        Wire.await(() -> list.findViewById(R.id.tv_use) != null);
        Wire.tap(list.findViewById(R.id.tv_use));
        assertEquals("5", money.getText().toString());
        Wire.tap(sheet.findViewById(R.id.tv_pay));
        Wire.await(() -> asked.containsKey("/orderApi/player/pay/order"));
        // Removed so the second order below is awaited on its own create request, not this one.
        assertEquals(7, asked.remove("/orderApi/player/create/order").get("couponId").getAsInt());

        // This time no-use is tapped at once, without waiting for rows. The coupon line then shows
        // the count 2 followed by server_order_intro3, and the next create request has to carry no
        // couponId.
        Wire.tap(sheet.findViewById(R.id.ll_coupon));
        CouponListActivity again = Wire.next(profile, CouponListActivity.class);
        Wire.tap(again.findViewById(R.id.btn_no_use));
        assertEquals("2" + profile.getString(R.string.server_order_intro3), ((TextView) sheet.findViewById(R.id.tv_coupon)).getText().toString());
        Wire.tap(sheet.findViewById(R.id.tv_pay));
        Wire.await(() -> asked.containsKey("/orderApi/player/create/order"));
        assertFalse(asked.get("/orderApi/player/create/order").has("couponId"));
    }

    @Test
    public void ordersWhenTheCouponCountFailed() throws Exception {
        // A null count answer makes the count endpoint fail with 5001; the toast reads Coupons
        // busy(5001), and paying still creates an order without a couponId.
        coupons = null;
        AppointmentPopup sheet = open("8");
        Wire.await(() -> "Coupons busy(5001)".equals(ShadowToast.getTextOfLatestToast()));
        Wire.tap(sheet.findViewById(R.id.tv_pay));
        Wire.await(() -> asked.containsKey("/orderApi/player/create/order"));
        assertFalse(asked.get("/orderApi/player/create/order").has("couponId"));
    }

    /** Shows the order sheet for a player as their profile does. */
    private static AppointmentPopup open(String playerId) {
        // Becomes the sheet's context.
        AppCompatActivity profile = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // playerId is the player the order is for; it is compared with UserCache.userId when
        // paying.
        AppointmentPopup sheet = new AppointmentPopup(profile, 0, playerId);
        // show() returns before the sheet has its data, so callers wait on tv_money before
        // tapping.
        new XPopup.Builder(profile).enableDrag(false).asCustom(sheet).show();
        return sheet;
    }
}
