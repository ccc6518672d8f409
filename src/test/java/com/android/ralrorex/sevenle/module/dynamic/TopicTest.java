/*
 * Drives the topic screens with a PostServer scripted in setUp. The feed gets one topic and one
 * post, the paged topic list gets two topics, and topic info gets one topic. One test follows the
 * path from the Dynamic tab's header to TopicListActivity and on to TopicDetailActivity, building
 * each screen from the intent the previous one started. The other test starts TopicDetailActivity
 * directly and blocks a post's author. item and count are shared with the other feed tests.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.voice.TopicDetailActivity;
import com.android.ralrorex.sevenle.module.voice.TopicListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Topics: the feed's topic header opens the topic list, and a topic opens its posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /**
     * A new instance per test gives each test its own server and answers.
     */
    private final PostServer server = new PostServer();

    @Before
    public void setUp() throws Exception {
        PostServer.logIn();
        // One topic is served, yet the header test expects two items, because the header puts an
        // all-topics entry first.
        server.ok("/postApi/topic/list", "[{\"topicId\":\"5\",\"topicName\":\"Music\"}]")
                .ok("/userApi/user/nearbyList", "[]")
                .ok(DynamicFeedTest.MOMENTS, "{\"pages\":1,\"total\":1,\"list\":["
                        + String.format(DynamicFeedTest.POST, 11, 8, "Ann", "first post", 0) + "]}")
                .ok("/postApi/topic/listWithPage", "{\"pages\":1,\"list\":[{\"topicId\":\"5\",\"topicName\":\"Music\","
                        + "\"description\":\"songs\",\"joinNum\":\"3\"},{\"topicId\":\"6\",\"topicName\":\"Games\"}]}")
                .ok("/postApi/topic/info", "{\"topicName\":\"Music\",\"joinNum\":\"3\",\"description\":\"songs\"}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The item at the position of the list, laid out. */
    static View item(RecyclerView list, int position) {
        // The fixed 1080 by 20000 size lets every item get a view holder. An item never laid out
        // has none, and the lookup below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // Returns 0 until an adapter is set, so waits can poll before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void topicListOpensATopicsPosts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostServer.tap(main.findViewById(R.id.item_dynamic));
        RecyclerView feed = main.findViewById(R.id.rv_square);
        // Two rows are the topic header and post 11.
        PostServer.await(() -> count(feed) == 2);

        // the header's first topic is "all topics"
        RecyclerView header = item(feed, 0).findViewById(R.id.rv_topic);
        // The all-topics entry plus the served topic.
        assertEquals(2, count(header));
        PostServer.tap(item(header, 0));
        TopicListActivity topics = open(main, TopicListActivity.class);
        RecyclerView list = topics.findViewById(R.id.rv_topic);
        PostServer.await(() -> count(list) == 2);
        // The topic list starts from page 1.
        assertEquals(1, server.args("/postApi/topic/listWithPage").get("pageNum").getAsInt());

        // a topic: its info, then its posts under it
        server.ok(DynamicFeedTest.MOMENTS, "{\"pages\":1,\"total\":2,\"list\":["
                + String.format(DynamicFeedTest.POST, 21, 8, "Ann", "a song", 0) + ","
                + String.format(DynamicFeedTest.POST, 22, 9, "Bo", "another song", 0) + "]}");
        // The moments answer was replaced just before this tap, so the topic screen loads two new
        // posts. Item 0 is topic 5.
        PostServer.tap(item(list, 0));
        TopicDetailActivity topic = open(topics, TopicDetailActivity.class);
        RecyclerView posts = topic.findViewById(R.id.rv_topic_dynamic);
        // The list holds one row more than the posts served: three for two posts here, two for one
        // post in the next test.
        PostServer.await(() -> count(posts) == 3);
        assertEquals("5", server.args("/postApi/topic/info").get("topicId").getAsString());
        // Both the topic info and the post load carry the tapped topic's id, 5.
        assertEquals("5", server.args(DynamicFeedTest.MOMENTS).get("topicId").getAsString());
    }

    @Test
    public void blockingAPostsAuthorSendsWhomToBlock() throws Exception {
        server.ok("/userApi/blacklist/pullBlack", "{}");
        // A plain host is enough, because start only needs an activity to launch from.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopicDetailActivity.start(host, "5", "Music");
        TopicDetailActivity topic = open(host, TopicDetailActivity.class);
        RecyclerView posts = topic.findViewById(R.id.rv_topic_dynamic);
        // Two rows are the extra leading row and post 11 from setUp.
        PostServer.await(() -> count(posts) == 2);

        PostServer.tap(item(posts, 1).findViewById(R.id.iv_more));
        DynamicFeedTest.choose(topic.getString(R.string.hide_post_all));
        PostServer.await(() -> server.count("/userApi/blacklist/pullBlack") == 1);
        JsonObject block = server.args("/userApi/blacklist/pullBlack");
        // Row 1 is post 11, whose author is user 8.
        assertEquals("8", block.get("toUserId").getAsString());
        assertEquals(1, block.get("rating").getAsInt());
    }

    /**
     * Fails with a clear message if the next started activity is of another class. If nothing was
     * started, the intent is null and this throws instead.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
