/*
 * Drives the ranking screens under Robolectric against a local mock HTTP server. The server
 * answers every request with the same three-entry leader list and records each request's path and
 * parsed body in two parallel lists. The test starts RankActivity from a bare host activity and
 * polls until the first leader's name appears. It then scans the recorded requests for the
 * day-ranking call and checks that the call carries the cached user id. Finally it clicks the
 * last-period control, builds the RankLastActivity that the click started, and waits for the
 * past-ranking path to be requested.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.rank.RankActivity;
import com.android.ralrorex.sevenle.module.rank.RankLastActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The day ranking shows its leaders; "last period" asks for the past ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    private final TestServer server = new TestServer();
    /**
     * paths and sent are filled in step, so index i in one list matches index i in the other. A
     * synchronized list only guards single calls, so the pair is kept consistent by locking paths.
     */
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> sent = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // A static field that the screens read when they build requests; the day-request assertion
        // below expects this 7.
        UserCache.userId = 7;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Both lists are appended under the same monitor, so a reader that holds paths
                // never sees a path without its body.
                synchronized (paths) {
                    paths.add(request.getPath());
                    sent.add(MineTest.args(request));
                }
                // Every path gets this body, ordered by showValue 300, 200, 100, so "Bo" is
                // expected in the first-place name slot.
                return new MockResponse().setBody(MineTest.answer(0, "ok", "[{\"userId\":9,\"nickName\":\"Bo\",\"thumbIconUrl\":\"b.png\",\"showValue\":300},"
                        + "{\"userId\":10,\"nickName\":\"Cy\",\"thumbIconUrl\":\"c.png\",\"showValue\":200},"
                        + "{\"userId\":11,\"nickName\":\"Di\",\"thumbIconUrl\":\"d.png\",\"showValue\":100}]"));
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void dayRanking_showsLeadersAndOpensTheLastPeriod() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RankActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        // Polls up to 500 rounds of 10 ms, about five seconds. Each round drains the main looper
        // so that response callbacks posted to it run. The loop stops early once the first name
        // reads "Bo".
        for (int i = 0; i < 500 && !"Bo".equals(((TextView) rank.findViewById(R.id.tv_name_1)).getText().toString()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Bo", ((TextView) rank.findViewById(R.id.tv_name_1)).getText().toString());
        // the day list of the first tab asks for the current ranking, type 1, period 1
        int day = -1;
        // Scans under the lock because the dispatcher thread may still be appending. It stops at
        // the first ranking request with type 1 and child 1, and leaves day at -1 if nothing
        // matched.
        synchronized (paths) {
            for (int i = 0; i < paths.size() && day < 0; i++) {
                JsonObject a = sent.get(i);
                if ("/userApi/user/ranking".equals(paths.get(i)) && a.get("type").getAsInt() == 1 && a.get("child").getAsInt() == 1) {
                    day = i;
                }
            }
        }
        assertTrue(day >= 0);
        assertEquals(7, sent.get(day).get("userId").getAsInt());

        // Robolectric records the started intent instead of launching it, so the test fetches the
        // intent and builds the activity by hand.
        rank.findViewById(R.id.tv_last).performClick();
        Intent last = shadowOf(rank).getNextStartedActivity();
        assertEquals(RankLastActivity.class.getName(), last.getComponent().getClassName());
        Robolectric.buildActivity(RankLastActivity.class, last).setup();
        // Uses the same polling budget as above; contains on a synchronized list takes the list's
        // lock itself.
        for (int i = 0; i < 500 && !paths.contains("/userApi/user/ranking/past"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(paths.contains("/userApi/user/ranking/past"));
    }
}
