/*
 * Covers the store and backpack screens with a mock server that logs every request in arrival
 * order and answers by path. It serves a category list, one product with one price, and a backpack
 * whose single item's productStatus comes from a field that each consumption call toggles between
 * 0 and 2. It also serves an empty campaign list and a payment that always fails. Tests read
 * logged requests back through sent and args to check their JSON bodies, and find popups through
 * topWindow because those popups live in their own windows. The backpack and categories fields let
 * one test swap in empty answers before its screen starts.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.storedeco.DecorateNewActivity;
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The store lists its categories and the first category's goods, buying an item from its
 * popup sends the price picked; in the backpack a decoration is worn and taken off, both in the
 * decorate screen and in the backpack the Mine tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    private TestServer server;
    /**
     * A plain ArrayList, so every access is wrapped in synchronized on the list itself; the
     * dispatcher appends on the server thread while tests read.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();
    /**
     * The worn state that the next backpack answer reports. Consumption flips it 0 to 2 and back,
     * so a wear followed by a take-off returns to the start.
     */
    private volatile int status = 0;
    /**
     * Null gives the default one-item backpack; a test sets it to replace the whole answer, as
     * "[]" does for an empty backpack.
     */
    private volatile String backpack;
    /**
     * Two categories, ids 3 and 4; the goods request is expected to use 3, the first listed.
     */
    private String categories = "[{\"id\":3,\"categoryName\":\"Frames\"},{\"id\":4,\"categoryName\":\"Cars\"}]";

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // Expected back as the string "42" in the consumption body.
        UserCache.userId = 42;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Logged before the answer is returned, so a request is already in the log when
                // its response reaches the app.
                synchronized (requests) {
                    requests.add(request);
                }
                switch (request.getPath()) {
                    case "/orderApi/product/getCategoryList":
                        return new MockResponse().setBody(Wire.ok(categories));
                    case "/orderApi/product/getProductInfo":
                        // A single product (id 9) with a single price (id 21); the purchase test
                        // expects exactly these ids in the payment body.
                        return new MockResponse().setBody(Wire.ok("{\"lastPage\":1,\"list\":[{\"productId\":9,"
                                + "\"productName\":\"Gold frame\",\"picUrl\":\"https://img.example/f.png\",\"oneCategoryId\":3,"
                                + "\"prices\":[{\"priceId\":21,\"timeLimit\":7,\"priceList\":[{\"payType\":2,\"price\":\"30\"}]}]}]}"));
                    case "/orderApi/productBackpack/queryBackpack":
                        if (backpack != null) {
                            return new MockResponse().setBody(Wire.ok(backpack));
                        }
                        // productStatus is spliced in on every call, so the item reads as worn
                        // only after an odd number of consumption calls.
                        return new MockResponse().setBody(Wire.ok("[{\"categoryName\":\"Frames\",\"list\":[{\"id\":5,"
                                + "\"productName\":\"Gold frame\",\"picUrl\":\"https://img.example/f.png\",\"termDescribe\":\"7 days\","
                                + "\"productStatus\":" + status + "}]}]"));
                    case "/orderApi/productBackpack/consumption":
                        // 0 becomes 2 and 2 becomes 0; any other value would also become 2.
                        status = status == 2 ? 0 : 2;
                        return new MockResponse().setBody(Wire.ok("{}"));
                    case "/manageApi/homeMessage/getCampaign":
                        return new MockResponse().setBody(Wire.ok("{\"list\":[]}"));
                    case "/orderApi/payment/pricePayment":
                        // The payment always fails, so the test can check that the server's
                        // message surfaces as a toast.
                        return new MockResponse().setBody(Wire.error(1005, "Not enough diamonds"));
                    default:
                        // Unlisted paths succeed with an empty object rather than an error.
                        return new MockResponse().setBody(Wire.ok("{}"));
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsCategoriesAndGoodsAndBuysThePricePicked() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StoreActivity.start(host);
        StoreActivity screen = Wire.next(host, StoreActivity.class);
        RecyclerView categoryList = screen.findViewById(R.id.rv_category);
        Wire.await(() -> categoryList.getAdapter().getItemCount() == 2);
        assertEquals(2, categoryList.getAdapter().getItemCount());
        RecyclerView goods = screen.findViewById(R.id.rv_detail);
        // The goods adapter may not be attached yet, so it is null-checked before its count is
        // read.
        Wire.await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("3", args("/orderApi/product/getProductInfo").get("oneCategoryId").getAsString());

        // Tapping the first goods row opens a popup in a separate window, which is why the price
        // view is looked up in the topmost window instead of the activity.
        Wire.tap(goods.getChildAt(0));
        View price = topWindow().findViewById(R.id.ll_diamond_price);
        assertTrue(price.isShown());
        Wire.tap(price);
        // The purchase goes out asynchronously, so the test waits for it to be logged before
        // reading its body.
        Wire.await(() -> sent("/orderApi/payment/pricePayment") != null);
        JsonObject buy = args("/orderApi/payment/pricePayment");
        assertEquals(9, buy.get("productId").getAsInt());
        assertEquals(21, buy.get("priceId").getAsInt());
        Wire.await(() -> "Not enough diamonds".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast());
    }

    /**
     * RecyclerView only attaches children that fit on screen, so the tall 360 by 1600 dp qualifier
     * gives room for all four expected children. The assertion message reports the item count and
     * height when the count falls short.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void wearsAndTakesOffADecoration() throws Exception {
        DecorateActivity screen = Robolectric.buildActivity(DecorateActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_detail);
        Wire.await(() -> grid.getChildCount() == 4);
        assertEquals("items " + grid.getAdapter().getItemCount() + " height " + grid.getHeight(), 4, grid.getChildCount());
        // Child 2 is the one worn and taken off. Its in-use label starts hidden because status
        // starts at 0.
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.tv_using).getVisibility());

        // First round: consumption flips status to 2 and the label must show. Second round: it
        // flips back to 0 and the label must hide.
        for (int worn : new int[]{View.VISIBLE, View.GONE}) {
            int before;
            synchronized (requests) {
                // The log size is taken before tapping, so requests.get(before) is the first
                // request the tap caused, which must be the consumption call.
                before = requests.size();
            }
            Wire.tap(grid.getChildAt(2));
            // The confirm button belongs to the popup's window, not to the activity.
            Wire.tap(topWindow().findViewById(R.id.tv_confirm));
            Wire.await(() -> grid.getChildAt(2).findViewById(R.id.tv_using).getVisibility() == worn);
            assertEquals(worn, grid.getChildAt(2).findViewById(R.id.tv_using).getVisibility());
            synchronized (requests) {
                assertEquals("/orderApi/productBackpack/consumption", requests.get(before).getPath());
                // The body is cloned before reading because readUtf8 consumes the buffer, which
                // would leave the logged body empty for later reads.
                assertEquals(5, JsonParser.parseString(requests.get(before).getBody().clone().readUtf8())
                        .getAsJsonObject().get("id").getAsInt());
            }
        }
    }

    /**
     * Same item, same toggling server state and same tall screen as above, but reached through
     * DecorateNewActivity's gift list.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void mineTabBackpackWearsAndTakesOffADecoration() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DecorateNewActivity.start(host);
        DecorateNewActivity screen = Wire.next(host, DecorateNewActivity.class);
        // findViewById returns null until the list is in the hierarchy, so that check comes before
        // the cast.
        Wire.await(() -> screen.findViewById(R.id.rv_gift) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_gift)).getChildCount() == 1);
        RecyclerView grid = screen.findViewById(R.id.rv_gift);
        assertEquals("Gold frame", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_using).getVisibility());

        for (int worn : new int[]{View.VISIBLE, View.GONE}) {
            int before;
            synchronized (requests) {
                before = requests.size();
            }
            Wire.tap(grid.getChildAt(0));
            Wire.tap(topWindow().findViewById(R.id.tv_confirm));
            Wire.await(() -> grid.getChildAt(0).findViewById(R.id.tv_using).getVisibility() == worn);
            assertEquals(worn, grid.getChildAt(0).findViewById(R.id.tv_using).getVisibility());
            synchronized (requests) {
                assertEquals("/orderApi/productBackpack/consumption", requests.get(before).getPath());
                JsonObject use = Wire.args(requests.get(before));
                assertEquals(5, use.get("id").getAsInt());
                // userId is compared as text, so a numeric 42 in the JSON would also read as "42".
                assertEquals("42", use.get("userId").getAsString());
            }
        }
    }

    @Test
    public void anEmptyBackpackOpensWithNoTabs() throws Exception {
        // Set before the screen starts, so its only backpack answer is an empty array.
        backpack = "[]";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DecorateNewActivity.start(host);
        DecorateNewActivity screen = Wire.next(host, DecorateNewActivity.class);
        // A set fragment list is taken as the sign that the answer has been handled before the tab
        // count is checked.
        Wire.await(() -> screen.getPresenter().mFragmentList != null);

        assertEquals(0, ((SlidingTabLayout) screen.findViewById(R.id.tab)).getTabCount());
    }

    @Test
    public void anEmptyStoreOpensWithNoTabs() throws Exception {
        // An empty category list, so the store has nothing to make tabs from.
        categories = "[]";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StoreNewActivity.start(host);
        StoreNewActivity screen = Wire.next(host, StoreNewActivity.class);
        Wire.await(() -> screen.getPresenter().mFragmentList != null);

        assertEquals(0, ((SlidingTabLayout) screen.findViewById(R.id.tab)).getTabCount());

        // pulled to refresh, it has no tab to reload: the refresh ends, so a second pull starts one again
        SmartRefreshLayout refresh = screen.findViewById(R.id.page_refreshLayout);
        refresh.autoRefresh();
        // Idling the main looper runs what the first refresh posted, so it can finish before the
        // second call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refresh.autoRefresh());
    }

    /** The window shown last (the item's popup), as the window manager holds it. */
    @SuppressWarnings("unchecked")
    private static View topWindow() throws Exception {
        // WindowManagerGlobal is a hidden platform class, so its singleton and its mViews field
        // are reached by reflection; the raw list cast is why the unchecked warning is suppressed.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(instance);
        // Takes the last root view on the assumption that the list is in order of addition; this
        // throws if no window exists.
        return roots.get(roots.size() - 1);
    }

    /**
     * Returns the first logged request whose path matches exactly, or null if none has arrived. A
     * path that carries a query string would not match.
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

    /** The body of a Retrofit call, which goes out as plain JSON. */
    private JsonObject args(String path) {
        // Throws a NullPointerException when no request with that path was logged. The body is
        // cloned so it can be read again later.
        return JsonParser.parseString(sent(path).getBody().clone().readUtf8()).getAsJsonObject();
    }
}
