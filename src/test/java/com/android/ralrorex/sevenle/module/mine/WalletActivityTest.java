/*
 * Tests the wallet screen against a mock server that logs every request and answers by path with a
 * product, its prices, the pay types, a guild, the balances, an order and the exchange result.
 * setUp opens WalletActivity for every test and waits until the second balance reads "33" and the
 * guild check has gone out, so each test starts from a loaded screen. The recharge test checks
 * that the order is placed with the picked product and price, and that the order number goes to
 * the WeChat payment call. The exchange test checks that 50 is refused without a request, and that
 * 20 is sent and the returned balance is shown.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet shows the balances and recharge packages the
 * server sends, a recharge ends unpaid (the cashier stand-in pays nothing), and diamonds are
 * exchanged; an amount over the balance is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WalletActivityTest {

    /**
     * Balances as loaded: 120.7 is expected on screen as "120", and 33 as is.
     */
    private static final String CONVERT = "{\"verifiedCompleteness\":1,\"userConvert1\":{\"userConvert\":\"120.7\"},"
            + "\"userConvert2\":{\"userConvert\":\"33\"}}";

    private TestServer server;
    private WalletActivity screen;
    /**
     * Guarded by synchronized blocks on itself, since the dispatcher appends while tests read.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        UserCache.userId = 42;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                switch (request.getPath()) {
                    case "/orderApi/product/getProductInfo":
                        // One package, product 11 with price 31, which the order body must echo.
                        return ok("{\"lastPage\":1,\"list\":[{\"productId\":11,\"productName\":\"60 diamonds\","
                                + "\"prices\":[{\"priceId\":31,\"priceList\":[{\"payType\":1,\"price\":\"6\"}]}]}]}");
                    case "/orderApi/product/dynamicPayType":
                        return ok("[{\"payType\":2,\"payExtra\":\"SAND\"},{\"payType\":1,\"payExtra\":\"ALI\"}]");
                    case "/userApi/guild/isJoinGuild":
                        return ok("{\"guildId\":5}");
                    case "/orderApi/convert/info":
                        return ok(CONVERT);
                    case "/userApi/user/getDetail":
                        return ok("{\"userId\":42,\"nickName\":\"Ann\",\"diamond\":80,\"iconUrl\":\"https://img.example/a.png\"}");
                    case "/orderApi/payment/pricePayment":
                        // The order number N1 must be passed on to the WeChat payment call.
                        return ok("{\"orderNo\":\"N1\",\"productName\":\"60 diamonds\",\"totalAmount\":\"6\"}");
                    // After exchanging 20, the answer reports 13 for the second balance, which is
                    // 33 minus 20; the screen is expected to show this server value.
                    case "/orderApi/convert/currency":
                        return ok("{\"verifiedCompleteness\":1,\"userConvert1\":{\"userConvert\":\"120.7\"},"
                                + "\"userConvert2\":{\"userConvert\":\"13\"}}");
                    default:
                        return ok("{}");
                }
            }
        });
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(mine);
        screen = Wire.next(mine, WalletActivity.class);
        TextView leZuan = screen.findViewById(R.id.tv_left_le_zuan);
        // Waits for both the balances and the guild check, so neither test races the initial
        // loads.
        Wire.await(() -> "33".contentEquals(leZuan.getText()) && sent("/userApi/guild/isJoinGuild") != null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsBalancesAndPackagesAndARechargeEndsUnpaid() throws Exception {
        assertEquals("120", ((TextView) screen.findViewById(R.id.tv_left_bin)).getText().toString());
        assertEquals("33", ((TextView) screen.findViewById(R.id.tv_left_le_zuan)).getText().toString());
        RecyclerView packages = screen.findViewById(R.id.rv_crash);
        Wire.await(() -> packages.getAdapter().getItemCount() == 1);
        assertEquals(1, packages.getAdapter().getItemCount());

        // Paying with no package picked must give the select-amount toast rather than a request.
        Wire.tap(screen.findViewById(R.id.tv_crash));
        Wire.tap(screen.findViewById(R.id.tv_pay));
        assertToast(screen.getString(R.string.wallet_select_top_up_amount));
        Wire.tap(packages.getChildAt(0));
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        // Picking wxpay and paying is expected to place the order first and then call the WeChat
        // payment path with the returned order number.
        Wire.tap(screen.findViewById(R.id.wxpay));
        Wire.tap(screen.findViewById(R.id.tv_pay));
        // Waiting for the WeChat payment call implies pricePayment has already been logged, since
        // the order number comes from its answer.
        Wire.await(() -> sent("/orderApi/payment/sandPay/wechat/app") != null);

        JsonObject order = Wire.args(sent("/orderApi/payment/pricePayment"));
        assertEquals(11, order.get("productId").getAsInt());
        assertEquals(31, order.get("priceId").getAsInt());
        assertEquals("N1", Wire.args(sent("/orderApi/payment/sandPay/wechat/app")).get("orderNo").getAsString());
        // The cashier pays nothing: the balance stays what the server said.
        assertEquals("33", ((TextView) screen.findViewById(R.id.tv_left_le_zuan)).getText().toString());
    }

    @Test
    public void exchangesDiamondsAndRefusesMoreThanTheBalance() throws Exception {
        Wire.tap(screen.findViewById(R.id.tv_excharge_zuan));
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText amount = popup.findViewById(R.id.ed_num);
        // 50 is more than the 33 shown, so the screen refuses it with a toast and sends nothing.
        amount.setText("50");
        Wire.tap(popup.findViewById(R.id.tv_crash));
        assertToast(screen.getString(R.string.wallet_enter_diamond_number_fail));
        assertNull(sent("/orderApi/convert/currency"));

        amount.setText("20");
        Wire.tap(popup.findViewById(R.id.tv_crash));
        // After a valid amount, the latest dialog is a confirmation whose ok button sends the
        // exchange.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm.findViewById(R.id.ok));
        Wire.tap(confirm.findViewById(R.id.ok));
        Wire.await(() -> "13".contentEquals(((TextView) screen.findViewById(R.id.tv_left_le_zuan)).getText()));
        assertEquals(20, Wire.args(sent("/orderApi/convert/currency")).get("convertNum").getAsInt());
        assertEquals("13", ((TextView) screen.findViewById(R.id.tv_left_le_zuan)).getText().toString());
    }

    /**
     * Waits for the toast first, so the assertion only fails with the expected text after the wait
     * runs out.
     */
    private static void assertToast(String text) throws InterruptedException {
        Wire.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Wraps Wire's success envelope around the data JSON.
     */
    private static MockResponse ok(String dataJson) {
        return new MockResponse().setBody(Wire.ok(dataJson));
    }

    /**
     * Returns the first logged request with exactly this path, or null if it has not arrived yet.
     */
    private RecordedRequest sent(String path) {
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (path.equals(request.getPath())) {
                    return request;
                }
            }
        }
        return null;
    }
}
