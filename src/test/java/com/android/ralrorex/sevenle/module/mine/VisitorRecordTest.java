/*
 * Runs the visitor-record screen under Robolectric against a local mock server and checks its two
 * list pages, footprints above all. The dispatcher answers each endpoint with fixed JSON and
 * records every request path, and the body of each footprint delete, into lists that the tests
 * then assert on. Each test starts the screen through a host activity's recorded Intent and waits
 * for both rows to load. It then drives the row checkboxes, select-all and the confirm dialog, and
 * reads back the delete the server saw.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.mine.fragment.VisitorList2Fragment;
import com.android.ralrorex.sevenle.module.mine.fragment.VisitorListFragment;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * VisitorRecordActivity (its visitor page opens MemberActivity and both pages confirm with
 * ConfirmNoTitleDialog). The footprints page lists the users visited; a ticked one is deleted after the confirmation and the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorRecordTest {

    /**
     * Mock server started in setUp with the dispatcher below and shut down after each test.
     */
    private final TestServer server = new TestServer();
    /**
     * Synchronized because the dispatcher adds from the server's thread while the test reads on
     * its own; holds every request path in arrival order.
     */
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    /**
     * Parsed bodies of the footprint delete requests, one entry per delete received.
     */
    private final List<JsonObject> deletes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // The cached user id is set before any screen is built.
        UserCache.userId = 7;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if ("/userApi/member/info".equals(request.getPath())) {
                    return new MockResponse().setBody(MineTest.answer(0, "ok", "{\"isMember\":1,\"vip\":1}"));
                }
                // Both visitor endpoints return the same single page of two rows, ids 31 and 32,
                // so either tab shows two rows.
                if ("/userApi/visitor/footprint".equals(request.getPath()) || "/userApi/visitor/list".equals(request.getPath())) {
                    return new MockResponse().setBody(MineTest.answer(0, "ok", "{\"pages\":1,\"list\":["
                            + "{\"id\":31,\"userId\":9,\"nickName\":\"Bo\",\"thumbIconUrl\":\"b.png\",\"level\":3,\"visitTime\":\"2026-12-13 10:00:00\"},"
                            + "{\"id\":32,\"userId\":10,\"nickName\":\"Cy\",\"thumbIconUrl\":\"c.png\",\"level\":4,\"visitTime\":\"2026-12-13 11:00:00\"}]}"));
                }
                // Deletes are recorded and answered with an empty success.
                if ("/userApi/visitor/footprint/del".equals(request.getPath())) {
                    deletes.add(MineTest.args(request));
                    return new MockResponse().setBody(MineTest.answer(0, "ok", null));
                }
                // Any other path gets a 500.
                return new MockResponse().setResponseCode(500);
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void footprints_listAndDeleteOne() throws Exception {
        // A bare host activity lets start() run; Robolectric records the Intent instead of
        // launching it, and the next line picks it up.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VisitorRecordActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VisitorRecordActivity screen = Robolectric.buildActivity(VisitorRecordActivity.class, intent).setup().get();
        Fragment page = null;
        // If no footprints fragment is attached, page stays null and the view lookup below throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitorList2Fragment) {
                page = f;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.rv_item);
        // Polls up to 500 rounds of 10 ms, about 5 s, letting the server thread answer and idling
        // the main looper so posted callbacks run; stops once two rows are in.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        // tv_clear is clicked before any row checkbox is touched.
        screen.findViewById(R.id.tv_clear).performClick();
        // Measures 1080 wide and at most 1920 tall, then lays out; without a layout pass the list
        // binds no rows and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbx)).setChecked(true);
        // With row 0 (id 31) ticked, send opens the confirmation instead of deleting at once.
        page.getView().findViewById(R.id.btn_send).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        // Waits up to about 5 s for the delete; if none comes, deletes.get(0) throws.
        for (int i = 0; i < 500 && deletes.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Action 0 with a single selected id, 31, the first row's id.
        assertEquals(0, deletes.get(0).get("action").getAsInt());
        assertEquals(31, deletes.get(0).getAsJsonArray("selectList").get(0).getAsInt());
        // Counts requests of any kind, so this only needs three to have reached the server.
        assertTrue(paths.size() >= 3);
    }

    // Ticking select-all and unticking it again leaves no row ticked, on both pages; a row
    // unticked alone unticks select-all and the other rows stay ticked.
    @Test
    public void untickingSelectAllUnticksTheRows() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VisitorRecordActivity.start(host);
        VisitorRecordActivity screen = Robolectric.buildActivity(VisitorRecordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // tv_clear is clicked once, on the activity, before either page is touched.
        screen.findViewById(R.id.tv_clear).performClick();
        View footprints = null;
        int pages = 0;
        // Only the two visitor pages are checked; other fragments are skipped.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof VisitorListFragment || page instanceof VisitorList2Fragment)) {
                continue;
            }
            RecyclerView list = page.getView().findViewById(R.id.rv_item);
            for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            CheckBox all = page.getView().findViewById(R.id.cb_choice);
            // Two clicks tick and then untick select-all.
            all.performClick();
            all.performClick();
            // The latest dialog is remembered so that any dialog opened by send would show up as a
            // change.
            Dialog before = ShadowDialog.getLatestDialog();
            page.getView().findViewById(R.id.btn_send).performClick();
            ShadowLooper.idleMainLooper();
            // The same latest dialog means send opened no confirmation.
            assertEquals(before, ShadowDialog.getLatestDialog());
            assertEquals(screen.getString(R.string.user_visibility_select), ShadowToast.getTextOfLatestToast());
            // Keeps the footprints page's root view for the delete step below.
            footprints = page instanceof VisitorList2Fragment ? page.getView() : footprints;
            pages++;
        }
        // Both the visitor and the footprints page were found and checked.
        assertEquals(2, pages);

        ((CheckBox) footprints.findViewById(R.id.cb_choice)).performClick();
        // Select-all is ticked again before this, so row 0 must be laid out before it can be
        // unticked alone.
        RecyclerView list = footprints.findViewById(R.id.rv_item);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbx)).setChecked(false);
        // Send with only row 1 still ticked, then confirm.
        footprints.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Same 5 s wait as above; an empty list makes the next line throw.
        for (int i = 0; i < 500 && deletes.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, deletes.get(0).get("action").getAsInt());
        // Exactly one id, 32; the unticked row 0 (31) is left out of the delete.
        assertEquals(1, deletes.get(0).getAsJsonArray("selectList").size());
        assertEquals(32, deletes.get(0).getAsJsonArray("selectList").get(0).getAsInt());
    }
}
