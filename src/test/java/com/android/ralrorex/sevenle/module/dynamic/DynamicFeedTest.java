/*
 * Drives the Dynamic tab of the main screen under Robolectric against a PostServer that answers
 * each API path with a registered body. setUp registers answers for topics, people nearby and two
 * pages of moments, starts the server, opens MainActivity, taps the Dynamic item and waits for at
 * least three rows. Tests read the feed through rows() and row(), which lay the RecyclerView out
 * before looking up a holder. They cover paging, liking and unliking, voice posts, the fallbacks
 * when nobody is nearby or topics fail, the adapter's counts, and a post's menu actions. The
 * server is shut down after each test.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.fragment.DynamicFragment;
import com.android.ralrorex.sevenle.module.dynamic.adapter.SquareNewAdapter;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Dynamic tab: the square feed with its topic header, load more, like and unlike, follow, and a post's menu. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    /**
     * The answer registered under MOMENTS + "#2" is the body the tests expect for the second page,
     * which holds post 13.
     */
    static final String MOMENTS = "/postApi/post/getMoments";
    /**
     * The format arguments are id, userId, nickName, content and praiseNum, in that order, and
     * isPraise is fixed at 0 so each post starts unliked. The template holds a single closing
     * brace, so replace("}", tail) swaps that brace for extra fields plus a new brace. For
     * example, format(POST, 11, 8, "Ann", "first post", 2) is post 11 by user 8 with 2 likes.
     */
    static final String POST = "{\"id\":%d,\"userId\":%d,\"nickName\":\"%s\",\"content\":\"%s\",\"praiseNum\":%d,\"isPraise\":0}";

    /**
     * Starts with a comma and ends with the closing brace, so replacing a post's brace with it
     * adds one 300 by 200 picture resource to that post.
     */
    static final String PICTURE = ",\"resourceList\":[{\"resourceType\":1,\"width\":300,\"height\":200,"
            + "\"url\":\"https://img.example/a.png\",\"thumbUrl\":\"https://img.example/a.png\"}]}";

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final PostServer server = new PostServer();
    private MainActivity main;
    /**
     * Looked up by its fragment tag; the voice test calls its pageRefreshLayout directly.
     */
    private DynamicFragment feed;

    @Before
    public void setUp() throws Exception {
        PostServer.logIn();
        // Page 1 lists post 11 (user 8, with a picture and 2 likes), post 12 (user 7, "Me") and
        // post 14. Its "pages":2 tells the feed that one more page exists.
        server.ok("/postApi/topic/list", "[{\"topicId\":\"5\",\"topicName\":\"Music\"}]")
                .ok("/userApi/user/nearbyList", "[{\"userId\":9,\"nickName\":\"Bo\"}]")
                .ok(MOMENTS, "{\"pages\":2,\"total\":4,\"list\":[" + String.format(POST, 11, 8, "Ann", "first post", 2).replace("}", PICTURE)
                        + "," + String.format(POST, 12, 7, "Me", "my post", 0)
                        + "," + String.format(POST, 14, 10, "Cy", "third post", 0) + "]}")
                .ok(MOMENTS + "#2", "{\"pages\":2,\"total\":4,\"list\":[" + String.format(POST, 13, 9, "Bo", "older post", 0) + "]}")
                .start();
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostServer.tap(main.findViewById(R.id.item_dynamic));
        // Only three rows are awaited here; tests that need the full list wait for their own
        // count.
        PostServer.await(() -> rows() >= 3);
        feed = (DynamicFragment) main.getSupportFragmentManager().findFragmentByTag("dynamic_fragment");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns 0 until both the list and its adapter exist, so await can poll before the tab has
     * inflated.
     */
    private int rows() {
        RecyclerView list = main.findViewById(R.id.rv_square);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row of the list at the adapter position, laid out. */
    private View row(int position) {
        RecyclerView list = main.findViewById(R.id.rv_square);
        // findViewHolderForAdapterPosition returns null for rows that were never laid out. An
        // exact 1080 by 20000 measure and layout gives these short lists enough height to bind the
        // rows being asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void squareFeedLoadsMoreAndLikes() throws Exception {
        // the topic header, the posts with the people nearby after the third, as the three
        // answers are combined
        PostServer.await(() -> rows() == 5);
        // Page 1 has been asked for, and its body carried moments equal to 3.
        assertEquals(3, server.args(MOMENTS).get("moments").getAsInt());
        // rows shown near the end of the list ask for the next page
        row(4);
        // Six rows means page 2's single post was appended at position 5, after the nearby row.
        PostServer.await(() -> rows() == 6);
        assertEquals(2, server.args(MOMENTS).get("pageNum").getAsInt());
        assertEquals("first post", ((TextView) row(1).findViewById(R.id.tv_content_text)).getText().toString());
        assertEquals("older post", ((TextView) row(5).findViewById(R.id.tv_content_text)).getText().toString());

        // like, then the row shows one more
        server.ok("/postApi/post/giveOrCancelPraise", "{}");
        // Row 1 is post 11, which starts with praiseNum 2 and isPraise 0.
        PostServer.tap(row(1).findViewById(R.id.tv_like));
        // The test waits for both the request reaching the server and the label moving from 2 to
        // 3.
        PostServer.await(() -> server.count("/postApi/post/giveOrCancelPraise") == 1 && ((TextView) row(1).findViewById(R.id.tv_like)).getText().toString().equals("3"));
        JsonObject like = server.args("/postApi/post/giveOrCancelPraise");
        assertEquals("11", like.get("postId").getAsString());
        // A giveOrCancel of 1 is sent from the unliked state, and the next tap sends 0.
        assertEquals(1, like.get("giveOrCancel").getAsInt());
        assertEquals("3", ((TextView) row(1).findViewById(R.id.tv_like)).getText().toString());

        // a second tap takes the like back
        PostServer.tap(row(1).findViewById(R.id.tv_like));
        // The second tap sends the second request, and the label falls back from 3 to 2.
        PostServer.await(() -> server.count("/postApi/post/giveOrCancelPraise") == 2 && ((TextView) row(1).findViewById(R.id.tv_like)).getText().toString().equals("2"));
        assertEquals(0, server.args("/postApi/post/giveOrCancelPraise").get("giveOrCancel").getAsInt());
        assertEquals("2", ((TextView) row(1).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void aVoicePostAndAPostWithNoResourcesAreShown() throws Exception {
        // Waits for the full first load before replacing the moments answer, so the refresh below
        // is what fetches the new body.
        PostServer.await(() -> rows() == 5);
        // The new page 1 has post 15 with a 3-second voice clip that forwards root post 2 (which
        // has its own clip), post 16 with an empty resourceList, and post 14. Its "pages":1 means
        // there is no more paging.
        server.ok(MOMENTS, "{\"pages\":1,\"total\":3,\"list\":[" + String.format(POST, 15, 8, "Ann", "listen", 0).replace("}",
                        ",\"resourceList\":[{\"resourceType\":1,\"url\":\"https://img.example/v.amr\",\"duration\":\"3\"}],\"rootId\":2,"
                        + "\"rootPost\":{\"id\":2,\"nickName\":\"Cy\",\"content\":\"yo\",\"resourceList\":[{\"url\":\"https://img.example/v.amr\",\"duration\":\"3\"}]}}")
                + "," + String.format(POST, 16, 9, "Bo", "hello", 0).replace("}", ",\"resourceList\":[]}")
                + "," + String.format(POST, 14, 10, "Cy", "third post", 0) + "]}");
        // pull to refresh, once the first load's refresh header has closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This snapshot lets await tell the refresh's request apart from the earlier loads.
        int asked = server.count(MOMENTS);
        feed.pageRefreshLayout.autoRefresh();
        PostServer.await(() -> server.count(MOMENTS) > asked && "listen".equals(((TextView) row(1).findViewById(R.id.tv_content_text)).getText().toString()));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ll_voice).getVisibility());
        // The clip's duration string "3" is shown as 3 followed by two apostrophes.
        assertEquals("3''", ((TextView) row(1).findViewById(R.id.tv_voice_time)).getText().toString());
        assertEquals("hello", ((TextView) row(2).findViewById(R.id.tv_content_text)).getText().toString());

        // tapping play on the forwarded post's clip, then the post's own: the tap returns while
        // the clip loads, which then plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse("https://img.example/v.amr")),
                new ShadowMediaPlayer.MediaInfo(5000, 2000));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so index i is the player made by the i-th tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        int[] buttons = {R.id.ib_root_play, R.id.ib_play};
        // Each button tap must create exactly one new player: the root clip first, then the post's
        // own clip.
        for (int i = 0; i < buttons.length; i++) {
            PostServer.tap(row(1).findViewById(buttons[i]));
            assertEquals(i + 1, players.size());
            assertFalse(players.get(i).isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(players.get(i).isPlaying());
        }
    }

    /** Opens the Dynamic tab of a new main screen, as the program starts it. */
    private void reopen() throws Exception {
        // A fresh MainActivity is built, so answers changed on the server before the call are the
        // ones its first load gets.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostServer.tap(main.findViewById(R.id.item_dynamic));
    }

    @Test
    public void theFeedShowsWhenNobodyIsNearbyOrTopicsFail() throws Exception {
        // nobody nearby: the topic header and the three posts, with no nearby row
        server.ok("/userApi/user/nearbyList", "");
        reopen();
        PostServer.await(() -> rows() >= 4);
        // Row 3 is the third post because the topic header holds row 0.
        assertEquals("third post", ((TextView) row(3).findViewById(R.id.tv_content_text)).getText().toString());

        // the topics fail: the posts alone
        server.error("/postApi/topic/list", 500, "busy");
        reopen();
        PostServer.await(() -> rows() >= 3);
        assertEquals("first post", ((TextView) row(0).findViewById(R.id.tv_content_text)).getText().toString());
    }

    @Test
    public void squareNewAdapterCountsAndBindsTheSameList() {
        DynamicBean topic = new DynamicBean();
        topic.setTopicItem(true);
        // The two-argument constructor counts every item, including the one flagged as a topic
        // item: 1 + 1 = 2.
        assertEquals(2, new SquareNewAdapter(main, Arrays.asList(topic, new DynamicBean())).getItemCount());
        SquareNewAdapter adapter = new SquareNewAdapter(main, new ArrayList<>(Arrays.asList(new DynamicBean())), new ArrayList<>());
        // The adapter starts with one item and is refreshed with two. A count of 2 rather than 3
        // shows that refresh replaces the list instead of adding to it.
        adapter.refresh(Arrays.asList(topic, new DynamicBean()), new ArrayList<>());
        assertEquals(2, adapter.getItemCount());
        assertEquals(SquareNewAdapter.VIEW_TYPE_TOPIC_LIST, adapter.getItemViewType(0));
        assertEquals(SquareNewAdapter.VIEW_TYPE_OTHER, adapter.getItemViewType(1));
    }

    /** Taps the menu item with the text in the popup on show. */
    static void choose(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        PostServer.tap(find(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Searches depth first in pre-order and returns the first TextView whose text matches exactly,
     * or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void followBlockReportAndDelete() throws Exception {
        PostServer.await(() -> rows() == 5);
        // follow someone nearby
        server.ok("/userApi/friend/makeFriend", "{}");
        // Row 4 is the nearby row, which holds its own RecyclerView; item 0 of that list is Bo,
        // user 9.
        RecyclerView nearby = row(4).findViewById(R.id.rv_nearby);
        PostServer.tap(TopicTest.item(nearby, 0).findViewById(R.id.tv_add_friend));
        // Laying out row 4 binds the last row, which loads page 2 as in the first test; that is
        // why six rows are awaited.
        PostServer.await(() -> server.count("/userApi/friend/makeFriend") == 1 && rows() == 6);
        assertEquals("9", server.args("/userApi/friend/makeFriend").get("friendId").getAsString());


        // another's post: block its author, or report the post
        server.ok("/userApi/blacklist/pullBlack", "{}");
        // Row 1 is post 11 by user 8, so the block request names toUserId 8.
        PostServer.tap(row(1).findViewById(R.id.iv_more));
        choose(main.getString(R.string.hide_post_all));
        // the feed starts again from its first page
        PostServer.await(() -> server.count(MOMENTS) == 3 && rows() == 5);
        assertEquals(5, rows());
        JsonObject block = server.args("/userApi/blacklist/pullBlack");
        assertEquals("8", block.get("toUserId").getAsString());
        assertEquals(1, block.get("rating").getAsInt());

        PostServer.tap(row(1).findViewById(R.id.iv_more));
        choose(main.getString(R.string.report));
        // getNextStartedActivity hands back the intent fired by the report item.
        assertEquals(ReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a picture opens the picture browser
        PostServer.tap(row(1).findViewById(R.id.iv_one));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // one's own post: delete it, and its row goes
        server.ok("/postApi/post/deletePost", "{}");
        // Row 2 holds post 12, by user 7 ("Me"), whose menu offers delete.
        PostServer.tap(row(2).findViewById(R.id.iv_more));
        choose(main.getString(R.string.message_delete));
        // Deleting post 12 takes the list from five rows to four.
        PostServer.await(() -> server.count("/postApi/post/deletePost") == 1 && rows() == 4);
        assertEquals("12", server.args("/postApi/post/deletePost").get("id").getAsString());
        assertEquals(4, rows());
    }
}
