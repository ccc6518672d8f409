/*
 * The dispatcher answers every /gameApi/ request with whatever the answer field holds at that
 * moment, so each test sets it before opening the rule screen. Any other path, such as the rule
 * images, gets a 404. Each test opens the screen through GameRuleActivity.start from a bare host,
 * takes the recorded request and waits for the result: the page switcher or a toast. The second
 * test opens the screen twice and resets the toast record in between, so each wait sees only its
 * own message.
 */
package com.android.ralrorex.sevenle.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;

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
 * A game's rules: the rule screen asks the server for the game and shows its rule pages,
 * with the two-page switcher only for two pages; no pages, or a server error, is said in a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRuleActivityTest {

    private TestServer server;
    /**
     * Volatile, because the test thread writes it and the server's dispatcher thread reads it.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // The game's answer for the game API; the rule images (loaded by Glide) get nothing.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/gameApi/")) {
                    return new MockResponse().setBody(answer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void twoRulePagesShowTheSwitcher() throws Exception {
        // Two rule pages, the case in which the switcher is shown.
        answer = Wire.ok("{\"gameCode\":30051,\"rulesList\":[\"https://img.example/r1.png\",\"https://img.example/r2.png\"]}");
        GameRuleActivity activity = open(30051);

        // Returns the next recorded request, which is the information request the screen sends on
        // opening.
        RecordedRequest request = Wire.request(server);
        assertEquals("/gameApi/home/getGameInformation", request.getPath());
        assertEquals(30051, Wire.args(request).get("gameCode").getAsInt());
        View switcher = activity.findViewById(R.id.ll_check);
        Wire.await(() -> switcher.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, switcher.getVisibility());
        // The left indicator starts selected, marking the first page.
        assertTrue(activity.findViewById(R.id.iv_left).isSelected());
    }

    @Test
    public void noRulesOrServerErrorIsSaid() throws Exception {
        // An empty rule list: the screen shows a toast and finishes instead of showing pages.
        answer = Wire.ok("{\"gameCode\":30021,\"rulesList\":[]}");
        GameRuleActivity empty = open(30021);
        // The first request must be taken, or the later Wire.request would return this one instead
        // of the second screen's.
        Wire.request(server);
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No rules yet", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // Clears the earlier toast so the next wait does not pass on the stale message.
        ShadowToast.reset();
        answer = Wire.error(5001, "Game not found");
        open(30021);
        Wire.request(server);
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server message followed by its code in parentheses.
        assertEquals("Game not found(5001)", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the rules the way the detail screens and the game do, through GameRuleActivity.start. */
    private static GameRuleActivity open(int gameCode) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameRuleActivity.start(host, gameCode);
        return Wire.next(host, GameRuleActivity.class);
    }
}
