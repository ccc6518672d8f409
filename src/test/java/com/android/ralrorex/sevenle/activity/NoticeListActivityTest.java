/*
 * Drives the notice screens under Robolectric against a local mock web server whose dispatcher
 * picks an answer from the end of the request path. setUp installs answers for the kinds list, one
 * kind's list and one notice's detail, then saves a user id and token before any screen is built.
 * The first test follows each started intent from screen to screen, while the other two swap in a
 * dispatcher that answers every path the same way. waitFor pumps the main looper between polls so
 * that server results posted there reach the adapters and views being checked.
 */
package com.android.ralrorex.sevenle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.message.MessageNoticeActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;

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
import org.robolectric.shadows.ShadowToast;

/** Notices: the kinds of notice, the notices of one kind, and one notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Each endpoint is matched by path suffix; any other path falls through to an
                // unencrypted error body with code 500.
                if (path.endsWith("/chatApi/notice/systemNotice")) {
                    return answer("[{\"noticeType\":3,\"noticeTime\":\"2026-12-14 08:00:00\",\"unreadNum\":2,\"contentIntro\":\"Maintenance\"}]");
                } else if (path.endsWith("/chatApi/notice/systemNoticeList")) {
                    return answer("{\"pages\":1,\"list\":[{\"noticeId\":5,\"title\":\"Maintenance\"}]}");
                } else if (path.endsWith("/chatApi/notice/getSystemNoticeInfo")) {
                    return answer("{\"title\":\"Maintenance\",\"content\":\"The servers rest tonight.\"}");
                }
                return new MockResponse().setBody("{\"code\":500,\"msg\":\"Server error\"}");
            }
        }).start();
        // Saved before any activity is built, so the login values are already stored when the
        // screens start.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The server's answer: the data encrypted under its signature, as the app reads it. */
    private static MockResponse answer(String data) {
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    @Test
    public void aNoticeOpensFromTheKindsThroughItsList() {
        NoticeListActivity kinds = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        // waitFor returns quietly on timeout, so a slow or missing answer shows up as a failure of
        // the following assertion.
        waitFor(() -> kinds.mAdapter.getData().size() == 1);
        assertEquals(2, kinds.mAdapter.getData().get(0).unreadNum);

        // Besides starting the next screen, the click is expected to clear the kind's unread count
        // locally, from 2 to 0.
        kinds.onItemClick(kinds.mAdapter, null, 0);
        Intent next = shadowOf(kinds).getNextStartedActivity();
        assertEquals(MessageNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, kinds.mAdapter.getData().get(0).unreadNum);

        MessageNoticeActivity list = Robolectric.buildActivity(MessageNoticeActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_item);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // At least two requests, the kinds list and this kind's list, must have reached the server
        // by now.
        assertTrue(server.getServer().getRequestCount() >= 2);
        // The list is given a size of 1080 by 1920 and laid out; without this no view holder
        // exists and the lookup below returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The list answer's numeric noticeId 5 is expected to travel to the detail screen as the
        // string "5".
        assertEquals("5", detail.getStringExtra("id"));

        NoticeDetailActivity notice = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        TextView content = notice.findViewById(R.id.tv_content);
        waitFor(() -> "The servers rest tonight.".contentEquals(content.getText()));
        assertEquals("Maintenance", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aNoticeWhoseTimeHasAnotherPatternIsStillShown() {
        // Replaces setUp's dispatcher, so every path, whatever it asks for, gets this one kinds
        // entry whose time holds only a date.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer("[{\"noticeType\":3,\"noticeTime\":\"2026-12-14\",\"unreadNum\":1,\"contentIntro\":\"Maintenance\"}]");
            }
        });
        NoticeListActivity kinds = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        waitFor(() -> kinds.mAdapter.getData().size() == 1);
        kinds.rv.measure(0, 0);
        kinds.rv.layout(0, 0, 1080, 1920);
        // The row's intro text proves the entry was bound despite its shorter time pattern.
        TextView content = kinds.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals("Maintenance", content.getText().toString());
    }

    @Test
    public void aServerErrorIsShownAndTheListStaysEmpty() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":500,\"msg\":\"Server error\"}");
            }
        });
        // The kind is passed directly as the extra, skipping the kinds screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageNoticeActivity.class).putExtra("noticeType", 3);
        MessageNoticeActivity list = Robolectric.buildActivity(MessageNoticeActivity.class, intent).setup().get();
        server.takeRequest();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the start is compared, so the body's msg value must lead the toast text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server error"));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_item)).getAdapter().getItemCount());
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    private static void waitFor(BooleanSupplier condition) {
        // Five-second deadline measured from the wall clock.
        long end = System.currentTimeMillis() + 5000;
        do {
            // Runs every task already queued on the main looper before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and leaves the outcome to the caller's
                // assertion.
                return;
            }
        } while (System.currentTimeMillis() < end && !Thread.currentThread().isInterrupted());
    }
}
