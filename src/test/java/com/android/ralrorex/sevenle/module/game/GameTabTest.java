/*
 * Runs the Game tab of the main screen against a TestServer whose dispatcher maps each exact
 * request path to a fixed answer, with status 500 for any other path. setUp stores a user id and
 * token in shared preferences, gives UserCache an empty user, and sets up the settings answer
 * before starting the server. Tests open the tab with openGameTab and poll its views with
 * Wire.await before reading or tapping them. The empty-view test replaces the settings answer
 * before the tab opens.
 */
package com.android.ralrorex.sevenle.module.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.order.ServerListActivity;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.tools.util.SharedPreferenceUtil;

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
 * The Game tab: it shows the recent games, the banners and the companion-play skills; a
 * banner opens its link, a skill opens the player list at that skill, and "more" opens the game
 * list with a tab per game label and its games. A network failure of the settings shows the
 * empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {

    private TestServer server;
    /**
     * volatile because the dispatcher reads it on the mock server's thread, while a test may
     * replace it on its own thread before opening the tab.
     */
    private volatile MockResponse settings;

    @Before
    public void setUp() throws Exception {
        // Stored before MainActivity is built, so the values are there when the tab makes its
        // first requests.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        UserCache.userInfo = new UserBaseInfoBean();
        settings = new MockResponse().setBody(Wire.ok("{\"teensModel\":0}"));
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes any query string, so only a path that matches exactly gets an
                // answer.
                switch (request.getPath()) {
                    case "/manageApi/centerService/getUserSettings":
                        return settings;
                    case "/manageApi/homeMessage/getCampaign":
                        // One banner, whose linkUrl comes back as the "url" extra of the browser
                        // intent.
                        return new MockResponse().setBody(Wire.ok("{\"list\":[{\"fileUrl\":\"https://img.example/b.png\","
                                + "\"linkUrl\":\"https://web.example/event\"}]}"));
                    case "/gameApi/home/getHomeGameList":
                        // One game, Spy, with gameNum 12, which the home game view shows as "12".
                        return new MockResponse().setBody(Wire.ok("{\"pages\":1,\"list\":[{\"gameCode\":30051,\"gameName\":\"Spy\","
                                + "\"homeImg\":\"https://img.example/g.png\",\"homeColor\":\"#FF0000\",\"gameNum\":12}]}"));
                    case "/userApi/player/service/project":
                        // Two skills, so the skill list settles at two children.
                        return new MockResponse().setBody(Wire.ok("[{\"skillName\":\"Chat\",\"skillURL\":\"https://img.example/s.png\"},"
                                + "{\"skillName\":\"Sing\",\"skillURL\":\"https://img.example/t.png\"}]"));
                    case "/userApi/player/recommend/skills":
                        // Two recommended players; Bob is at index 1.
                        return new MockResponse().setBody(Wire.ok("[{\"nickName\":\"Ann\"},{\"nickName\":\"Bob\"}]"));
                    case "/userApi/common/label":
                        // One game label, Party with id 2, so the game list shows it as the second
                        // of its two tabs.
                        return new MockResponse().setBody(Wire.ok("{\"gameSort\":[{\"id\":2,\"name\":\"Party\"}],\"roomType\":[]}"));
                    default:
                        return new MockResponse().setResponseCode(500);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsGamesBannersAndPlayersAndOpensThem() throws Exception {
        MainActivity main = openGameTab();
        // TABS[1] is the tag of the Game tab's fragment.
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[1]).getView();
        TextView players = tab.findViewById(R.id.homeGameView).findViewById(R.id.tv_1);
        Wire.await(() -> players.getText().length() > 0);
        assertEquals("12", players.getText().toString());

        // The banner's first child holds its pages, which appear once the campaign answer arrives.
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        Wire.await(() -> pager.getChildCount() > 0);
        Wire.tap(pager.getChildAt(0));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://web.example/event", link.getStringExtra("url"));

        RecyclerView skills = tab.findViewById(R.id.rv_server);
        Wire.await(() -> skills.getChildCount() == 2);
        Wire.tap(skills.getChildAt(1));
        Intent skill = shadowOf(main).getNextStartedActivity();
        assertEquals(ServerListActivity.class.getName(), skill.getComponent().getClassName());
        // The "pos" extra carries the tapped skill's index, 1 for the second skill.
        assertEquals(1, skill.getIntExtra("pos", -1));

        Wire.tap(tab.findViewById(R.id.iv_game_more));
        GameListActivity list = Wire.next(main, GameListActivity.class);
        SlidingTabLayout labels = list.findViewById(R.id.tab_layout);
        Wire.await(() -> labels.getTabCount() == 2);
        assertEquals("Party", labels.getTitleView(1).getText().toString());
        RecyclerView page = list.findViewById(R.id.rv_data);
        Wire.await(() -> page.getChildCount() > 0);
        assertEquals("Spy", ((TextView) page.getChildAt(0).findViewById(R.id.tv_game_name)).getText().toString());
    }

    @Test
    public void recentPlayersShowOnTop() throws Exception {
        MainActivity main = openGameTab();
        GameFragment game = (GameFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[1]);
        // getServerList is called directly on the presenter, and it fills ry_server with the two
        // recommended players.
        game.mPresenter.getServerList();
        RecyclerView players = game.getView().findViewById(R.id.ry_server);
        Wire.await(() -> players.getChildCount() == 2);
        assertEquals(View.VISIBLE, game.getView().findViewById(R.id.ll_server).getVisibility());
        assertEquals("Bob", ((TextView) players.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void noNetworkShowsTheEmptyView() throws Exception {
        // Replaced before the tab opens, so the settings request gets the error answer with code
        // 10000, and the tab hides netScroll and shows the empty view.
        settings = new MockResponse().setBody(Wire.error(10000, "No network"));
        MainActivity main = openGameTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[1]).getView();
        Wire.await(() -> tab.findViewById(R.id.netScroll).getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.findViewById(R.id.netScroll).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty).getVisibility());
    }

    /** Starts the main screen and taps the Game item of its bottom bar. */
    private static MainActivity openGameTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wire.tap(main.findViewById(R.id.item_game));
        return main;
    }
}
