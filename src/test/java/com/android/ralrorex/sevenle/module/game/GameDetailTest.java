/*
 * Each test starts from a plain host activity, opens the detail through DiZhuDetailActivity.start
 * and follows every screen it opens with Wire.next, polling views with Wire.await because replies
 * come from server threads. One dispatcher answers every endpoint with a canned reply. For each
 * request that has a body, it also stores the request's JSON arguments in asked, keyed by path, so
 * the tests can check both what a screen shows and what it sent. Ranking requests are also
 * appended to ranked in arrival order, because the week and total lists share one path and a map
 * keyed by path would keep only the last. Any other path gets a 404.
 */
package com.android.ralrorex.sevenle.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * A game's detail (the landlord game, which has a shop and a backpack): it shows the
 * player's wins, opens the week and total rank lists and their rules, sells a prop for diamonds
 * (the server's refusal is shown) and lists the props in the backpack.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    /**
     * The code the detail is opened with. It also matches the gameCode in the information reply
     * and the gameCode the first ranking request must carry.
     */
    private static final int LANDLORD = 30101;

    /**
     * Concurrent, because the dispatcher writes from the server's threads while the test thread
     * reads. A later request on the same path overwrites the earlier entry.
     */
    private final Map<String, JsonObject> asked = new ConcurrentHashMap<>();
    /**
     * Keeps every ranking request in order: index 0 is sent when the rank screen opens, and index
     * 1 after the total button is tapped.
     */
    private final List<JsonObject> ranked = new CopyOnWriteArrayList<>();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // A static field, so the value also stays set for any later test in the same run.
        UserCache.userId = 7;
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Only requests with a body are recorded, and the v2 information call is left out.
                // The entry added to ranked is the same object just put in asked.
                if (request.getBodySize() > 0 && !path.startsWith("/gameApi/home/v2")) {
                    asked.put(path, Wire.args(request));
                    if (path.endsWith("gameRanking")) {
                        ranked.add(asked.get(path));
                    }
                }
                // getPath includes any query string, so a request that adds query parameters
                // matches no case and gets a 404.
                switch (path) {
                    case "/gameApi/home/v2/getGameInformation":
                        return new MockResponse().setBody(Wire.ok("{\"gameCode\":30101,\"victories\":7}"));
                    case "/gameApi/home/gameRanking":
                        // One ranked player, plus a personal record named "Me" with victories 7
                        // and onRanking 1. The rank test reads its name and label from this
                        // record.
                        return new MockResponse().setBody(Wire.ok("{\"ranking\":[{\"userName\":\"Ann\",\"victories\":20,\"serialNo\":1}],"
                                + "\"personal\":{\"userName\":\"Me\",\"victories\":7,\"onRanking\":1,\"thumbIconUrl\":\"https://img.example/me.png\"}}"));
                    case "/orderApi/gameProp/storeCategory":
                        return new MockResponse().setBody(Wire.ok("[{\"categoryName\":\"Props\",\"categoryType\":2}]"));
                    case "/orderApi/gameProp/goodsList":
                        // One product (productId 9) with one price (priceId 4) paid with payType
                        // 2. The purchase test expects exactly these three values back in the
                        // payment request.
                        return new MockResponse().setBody(Wire.ok("[{\"productId\":9,\"productName\":\"Bomb\",\"picUrl\":\"https://img.example/p.png\","
                                + "\"prices\":[{\"priceId\":4,\"timeLimit\":-1,\"priceList\":[{\"payType\":2,\"price\":\"10\"}]}]}]"));
                    case "/orderApi/payment/pricePayment":
                        // Every payment is refused with code 3001, so the test can check how the
                        // screen words a server error.
                        return new MockResponse().setBody(Wire.error(3001, "Not enough diamonds"));
                    case "/orderApi/gameProp/backpack":
                        return new MockResponse().setBody(Wire.ok("[{\"id\":5,\"productName\":\"Bomb\",\"picUrl\":\"https://img.example/p.png\","
                                + "\"sort\":2,\"productNum\":3}]"));
                    case "/userApi/user/getDetail":
                        return new MockResponse().setBody(Wire.ok("{\"diamond\":2,\"gold\":30}"));
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server after each test so the next setUp starts on a fresh one.
        server.shutdown();
    }

    @Test
    public void detailOpensTheRankListsAndTheirRules() throws Exception {
        DiZhuDetailActivity detail = open();
        TextView wins = detail.findViewById(R.id.tv_num);
        // The win count comes from the information reply's victories, 7.
        Wire.await(() -> "7".equals(wins.getText().toString()));
        assertEquals("7", wins.getText().toString());

        Wire.tap(detail.findViewById(R.id.rl_rank));
        // The rank screen's own fields, tvNo and tvName, are read directly rather than through
        // findViewById.
        GameRankListActivity ranks = Wire.next(detail, GameRankListActivity.class);
        TextView me = ranks.tvNo;
        // Waits until the personal row is filled in, then checks the text the screen picks for
        // this personal record.
        Wire.await(() -> me.getText().length() > 0);
        assertEquals("未上榜", me.getText().toString());
        assertEquals("Me", ranks.tvName.getText().toString());
        // The list opened from the detail asks with rankingType 1 for this game's code.
        assertEquals(1, ranked.get(0).get("rankingType").getAsInt());
        assertEquals(LANDLORD, ranked.get(0).get("gameCode").getAsInt());

        Wire.tap(ranks.findViewById(R.id.btn_total));
        // The total button sends a second ranking request; waiting on the count avoids reading
        // index 1 before the server has recorded it.
        Wire.await(() -> ranked.size() == 2);
        assertEquals(3, ranked.get(1).get("rankingType").getAsInt());
        // The tapped button is left in the selected state.
        assertTrue(ranks.findViewById(R.id.btn_total).isSelected());

        Wire.tap(ranks.findViewById(R.id.iv_remind));
        GameRankRuleActivity rules = Wire.next(ranks, GameRankRuleActivity.class);
        // Still open means the rule screen stayed up after starting.
        assertFalse(rules.isFinishing());
    }

    @Test
    public void shopSaysARefusedPurchaseAndTheBackpackListsTheProps() throws Exception {
        DiZhuDetailActivity detail = open();
        Wire.tap(detail.findViewById(R.id.ll_shop));
        StoreGameActivity shop = Wire.next(detail, StoreGameActivity.class);
        RecyclerView goods = shop.findViewById(R.id.rv_detail);
        // Rows appear only after both the category and the goods replies have arrived.
        Wire.await(() -> goods.getChildCount() > 0);
        // The categoryType 2 from the category reply is passed on to the goods request.
        assertEquals(2, asked.get("/orderApi/gameProp/goodsList").get("categoryType").getAsInt());

        // Tapping the product opens a popup; its price list lives in its own window, not the
        // shop's view tree, so it is found through topWindow.
        Wire.tap(goods.getChildAt(0));
        RecyclerView prices = topWindow().findViewById(R.id.rv_money);
        Wire.await(() -> prices.getChildCount() > 0);
        // Taps the ll_zuan view in the first price row, which sends the payment request.
        Wire.tap(prices.getChildAt(0).findViewById(R.id.ll_zuan));
        // Waits for the toast that carries the refusal code, because the payment reply arrives
        // asynchronously.
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("3001"));
        JsonObject bought = asked.get("/orderApi/payment/pricePayment");
        assertEquals(9, bought.get("productId").getAsInt());
        assertEquals(4, bought.get("priceId").getAsInt());
        assertEquals(2, bought.get("payType").getAsInt());
        // The server message is followed by the code in parentheses.
        assertEquals("Not enough diamonds(3001)", ShadowToast.getTextOfLatestToast());

        Wire.tap(shop.findViewById(R.id.iv_package));
        PackageGameActivity backpack = Wire.next(shop, PackageGameActivity.class);
        RecyclerView props = backpack.findViewById(R.id.rv_detail);
        Wire.await(() -> props.getChildCount() > 0);
        // productNum 3 from the backpack reply is shown as "x3".
        assertEquals("x3", ((TextView) props.getChildAt(0).findViewById(R.id.tv_using)).getText().toString());
    }

    /** Opens the detail as GameInManager does for this game once its resources are there. */
    private static DiZhuDetailActivity open() {
        // A bare activity serves only as the context that starts the detail.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        DiZhuDetailActivity.start(tab, LANDLORD);
        return Wire.next(tab, DiZhuDetailActivity.class);
    }

    /** The window shown last (a popup), as the window manager holds it. */
    @SuppressWarnings("unchecked")
    private static View topWindow() throws Exception {
        // Reads the private mViews list of WindowManagerGlobal by reflection. A popup adds its own
        // root view there, and the last root added is the newest window. If the field is missing,
        // this throws instead of returning a view.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(instance);
        return roots.get(roots.size() - 1);
    }
}
