/*
 * Opens the coupon screen for an order on Robolectric and checks both what it asks the mock server
 * and what it hands back. Every request's arguments are recorded, and each answer holds coupon 7
 * with discount 15. The dispatcher only varies couponStatus with the couponType asked for. The
 * choice travels back over the default EventBus to this test's subscriber, which stores it for the
 * asserts.
 */
package com.android.ralrorex.sevenle.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.event.CouponSelectEvent;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Coupons: the order's coupon screen asks for the usable and the unusable coupons of the
 * skill and amount, and choosing a usable one hands its discount back to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    /**
     * Filled on the mock server's thread and read on the test thread, hence a copy-on-write list;
     * it gets one entry per request, in arrival order.
     */
    private final List<JsonObject> asked = new CopyOnWriteArrayList<>();
    /**
     * Null until the screen posts its choice.
     */
    private CouponSelectEvent chosen;
    private TestServer server;

    /**
     * No thread mode is given, so EventBus delivers on the posting thread, and chosen is already
     * set when the tap returns.
     */
    @Subscribe
    public void onCoupon(CouponSelectEvent event) {
        chosen = event;
    }

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                JsonObject args = Wire.args(request);
                asked.add(args);
                // couponType 0 gets couponStatus 0 and any other type gets 2, so the two lists the
                // screen asks for differ only in status.
                int status = args.get("couponType").getAsInt() == 0 ? 0 : 2;
                return new MockResponse().setBody(Wire.ok("[{\"couponId\":7,\"discount\":15,\"fullReduction\":100,"
                        + "\"categoryName\":\"Games\",\"expiresDate\":\"2030-01-01 00:00\",\"couponStatus\":" + status + "}]"));
            }
        });
        // Registered before the screen opens so no choice is missed; tearDown unregisters it so
        // the default bus keeps no test instance for later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Test
    public void listsTheCouponsAndHandsBackTheOneChosen() throws Exception {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // Skill type 3 and amount 120 are expected to reach both requests unchanged, as the loop
        // below checks.
        CouponListActivity.start(order, 3, 120);
        CouponListActivity screen = Wire.next(order, CouponListActivity.class);
        // Waits for both requests and for a use button, which is looked up from a bound coupon
        // row.
        Wire.await(() -> asked.size() == 2 && screen.findViewById(R.id.tv_use) != null);

        assertEquals(2, asked.size());
        for (JsonObject args : asked) {
            assertEquals(3, args.get("skillType").getAsInt());
            assertEquals(120, args.get("orderAmount").getAsInt());
        }
        TextView use = screen.findViewById(R.id.tv_use);
        assertNotNull(use);
        // 15 and 7 are the discount and id the dispatcher returned; the tap also has to finish the
        // screen.
        Wire.tap(use);
        assertNotNull(chosen);
        assertEquals(15, chosen.discount);
        assertEquals(7, chosen.couponId);
        assertTrue(screen.isFinishing());
    }
}
