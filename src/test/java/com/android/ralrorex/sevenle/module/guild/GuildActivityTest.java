/*
 * A single test follows the guild flow: the recommended list, the create button for a user whose
 * verification reply says 0, and then one guild's info screen. The dispatcher answers the guild,
 * binding, role and tip endpoints; any other path gets an empty list, so nothing else fails. The
 * test waits for each reply-driven change by polling the views, since replies arrive on server
 * threads.
 */
package com.android.ralrorex.sevenle.module.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The guild screen: it lists the recommended guilds, asks an unverified user to verify
 * before creating one, and shows a guild's president its four tabs (card, members, rooms, manage).
 */
@RunWith(RobolectricTestRunner.class)
public class GuildActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/userApi/guild/search":
                        // One guild with id 3; tapping its row must pass this id on.
                        return new MockResponse().setBody(Wire.ok("[{\"guildId\":3,\"guildName\":\"Stars\",\"heat\":10}]"));
                    case "/userApi/account/bindList":
                        // isAuthentication 0, so the create button asks the user to verify instead
                        // of opening the create screen.
                        return new MockResponse().setBody(Wire.ok("{\"isAuthentication\":0}"));
                    case "/userApi/guild/isJoinGuild":
                        return new MockResponse().setBody(Wire.ok("{\"guildId\":3}"));
                    case "/userApi/guild/member/role":
                        // The role reply has memberRole 2, and the test expects the four-tab
                        // layout for this role.
                        return new MockResponse().setBody(Wire.ok("{\"memberRole\":2,\"remainingTime\":-1}"));
                    case "/userApi/guild/details/info":
                        return new MockResponse().setBody(Wire.ok("{\"guildId\":3,\"guildName\":\"Stars\"}"));
                    case "/userApi/tip/isTip":
                        // The tip reply's data is the string "false", not a boolean.
                        return new MockResponse().setBody(Wire.ok("\"false\""));
                    default:
                        // Any other guild request gets an empty list rather than an error.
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
    public void listsGuildsAndOpensOneAsItsPresident() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        GuildActivity.start(mine);
        GuildActivity guilds = Wire.next(mine, GuildActivity.class);
        RecyclerView rv = guilds.findViewById(R.id.rv);
        // a guild row, not the empty view shown until the list arrives
        Wire.await(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_name) != null);

        Wire.tap(guilds.findViewById(R.id.create));
        Wire.await(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        // Dismissed so that the later tap on the row reaches the screen.
        ShadowDialog.getLatestDialog().dismiss();

        Wire.tap(rv.getChildAt(0));
        GuildInfoActivity guild = Wire.next(guilds, GuildInfoActivity.class);
        SlidingTabLayout tabs = guild.findViewById(R.id.tab);
        Wire.await(() -> tabs.getTabCount() == 4);
        assertEquals(4, tabs.getTabCount());
        // The guild id is passed as the String extra "3", not an int.
        assertEquals("3", guild.getIntent().getStringExtra("id"));
    }
}
