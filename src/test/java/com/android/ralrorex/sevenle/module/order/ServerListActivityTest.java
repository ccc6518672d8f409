/*
 * Opens the companion player list on Robolectric and checks how the skill list answer turns into
 * game tabs and player requests. The dispatcher answers the player-list path with a one-player
 * page and records its arguments. Every other path gets the skill list held in skills, which a
 * test may replace before starting. One test follows a player row to the profile screen; the other
 * checks that an empty skill list makes no tab and no player request.
 */
package com.android.ralrorex.sevenle.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.flyco.tablayout.SlidingTabLayout;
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
 * Companion play: the player list has a tab per game, each tab asks for that
 * game's players, and a player opens on their profile, where their skills are ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListActivityTest {

    /**
     * Arguments of each player-list request, added on the server's thread.
     */
    private final List<JsonObject> playersAsked = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test writes it and the server thread reads it.
     */
    private volatile String skills = "[{\"skillType\":\"2\",\"skillName\":\"Chat\"}]";
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only this path is recorded; it answers a one-player page with user 8, Ann, skill
                // type 2.
                if ("/userApi/player/column/skills".equals(request.getPath())) {
                    playersAsked.add(Wire.args(request));
                    return new MockResponse().setBody(Wire.ok("{\"pageNum\":1,\"list\":[{\"userId\":8,\"nickName\":\"Ann\","
                            + "\"thumbIconUrl\":\"https://img.example/a.png\",\"skillName\":\"Chat\",\"skillType\":\"2\",\"price\":10,\"playTime\":30}]}"));
                }
                // Every other request, whatever its path, gets the skill list.
                return new MockResponse().setBody(Wire.ok(skills));
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsAGamesPlayersAndOpensOne() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ServerListActivity.start(game, 0);
        ServerListActivity players = Wire.next(game, ServerListActivity.class);
        // One skill with type 2 makes one tab, and its page asks for players with that skill type.
        Wire.await(() -> !playersAsked.isEmpty());
        assertEquals("2", playersAsked.get(0).get("skillType").getAsString());

        RecyclerView rv = players.findViewById(R.id.rv);
        // a player's row, not the empty view shown until the list arrives
        Wire.await(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.iv_cover) != null);
        // The tap on the row starts the profile activity; getNextStartedActivity takes that
        // intent.
        Wire.tap(rv.getChildAt(0));
        Intent profile = shadowOf(players).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void anEmptySkillListOpensWithNoTabs() throws Exception {
        // With no skills there is no tab, so no page should ever ask for players.
        skills = "[]";
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ServerListActivity.start(game, 0);
        ServerListActivity players = Wire.next(game, ServerListActivity.class);
        // Waits for the screen's dataBean to be set before tapping search and checking the tabs.
        Wire.await(() -> players.dataBean != null);
        // Search is tapped with no tabs; the checks below require that the tab count stays 0 and
        // that no player request was made.
        Wire.tap(players.findViewById(R.id.iv_search));

        assertEquals(0, ((SlidingTabLayout) players.findViewById(R.id.tab)).getTabCount());
        assertTrue(playersAsked.isEmpty());
    }
}
