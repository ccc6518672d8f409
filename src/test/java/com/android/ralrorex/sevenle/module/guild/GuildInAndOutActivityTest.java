/*
 * Drives the join-request screen against a mock server that answers by path rather than from a
 * queue, so the screen may reload its list any number of times. The accepted list links the two
 * endpoints: the action endpoint records each request's decoded arguments there, and the info
 * endpoint returns the one pending applicant only while that list is empty. The test opens the
 * screen for guild "3", waits for a row, taps accept, then checks that the adapter empties and
 * what the server received.
 */
package com.android.ralrorex.sevenle.module.guild;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * Join requests: the president sees who asked to join the guild and accepts one, whose row
 * then leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildInAndOutActivityTest {

    /**
     * Written on the mock server's thread and read on the test thread, so it is a copy-on-write
     * list; it is also the server's only state.
     */
    private final List<JsonObject> accepted = new CopyOnWriteArrayList<>();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path not listed gets an empty success, so other loads the screen makes do
                // not fail.
                switch (request.getPath()) {
                    case "/userApi/guild/join/info":
                        // Once accepted, the request is no longer pending on the server.
                        return new MockResponse().setBody(Wire.ok(!accepted.isEmpty() ? "[]" : "[{\"userId\":11,\"nickName\":\"Ann\",\"thumbIconUrl\":\"https://cdn.example/a.png\",\"level\":3}]"));
                    case "/userApi/guild/join/action":
                        // Recorded before answering, so any info request after the accept already
                        // gets an empty list.
                        accepted.add(Wire.args(request));
                        return new MockResponse().setBody(Wire.ok("\"\""));
                    default:
                        return new MockResponse().setBody(Wire.ok("[]"));
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void acceptsAJoinRequest() throws Exception {
        // A plain host activity gives start() something to launch from; Wire.next then builds the
        // started screen from the recorded intent.
        Activity guild = Robolectric.buildActivity(Activity.class).setup().get();
        GuildInAndOutActivity.start(guild, "3", 2);
        GuildInAndOutActivity requests = Wire.next(guild, GuildInAndOutActivity.class);
        // The yes button only exists once a row is bound, so this waits until the first info
        // answer has reached the main thread.
        Wire.await(() -> requests.findViewById(R.id.yes) != null);

        BaseQuickAdapter<?, ?> joins = (BaseQuickAdapter<?, ?>) ((RecyclerView) requests.findViewById(R.id.rv)).getAdapter();
        assertEquals(1, joins.getData().size());
        Wire.tap(requests.findViewById(R.id.yes));
        // Waits at most five seconds and does not fail by itself; the asserts below report a
        // timeout.
        Wire.await(() -> joins.getData().isEmpty());
        assertEquals(0, joins.getData().size());
        assertEquals(1, accepted.size());
        assertEquals(11, accepted.get(0).get("joinUserId").getAsInt());
        assertEquals(1, accepted.get(0).get("joinAction").getAsInt());
        assertEquals("3", accepted.get(0).get("guildId").getAsString());
    }
}
