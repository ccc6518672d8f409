/*
 * Reaches DynamicDetailActivity the way a user does. setUp logs in, scripts a PostServer with
 * answers per path, and opens the Dynamic tab of MainActivity. It then taps post 11's text and
 * builds the detail from the intent MainActivity started. The detail loads two comments: comment
 * 31 by user 8 with one reply, and comment 32 by user 7, which the delete step removes as one's
 * own. Tests act on views, wait until request counts or list sizes reach the expected values, and
 * read the latest JSON arguments sent to a path.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.voice.ReplyDetailActivity;
import com.android.ralrorex.sevenle.module.voice.VisibilityTypeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A post's detail, opened from the feed: comments, a reply, like, forward, deleting one's own comment. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    /**
     * The comments path is asked again after each send, which the send step waits for.
     */
    static final String COMMENTS = "/postApi/post/getComment";
    static final String SEND = "/postApi/post/createCommentOrReply";
    /**
     * Format arguments are the comment id, author userId, nick name and content. The fifth is a
     * raw JSON fragment placed before the closing brace: empty, or extra fields such as the reply
     * data of comment 31.
     */
    static final String COMMENT = "{\"id\":%d,\"postId\":11,\"userId\":%d,\"nickName\":\"%s\",\"content\":\"%s\"%s}";

    /**
     * JUnit creates a new test instance per test method, so each test gets its own server and
     * answers.
     */
    private final PostServer server = new PostServer();
    private DynamicDetailActivity detail;
    private RecyclerView comments;

    @Before
    public void setUp() throws Exception {
        PostServer.logIn();
        // Topics and nearby users are answered with empty arrays, so the feed holds only its
        // header row and post 11. That is why setUp waits for two rows.
        server.ok("/postApi/topic/list", "[]")
                .ok("/userApi/user/nearbyList", "[]")
                .ok(DynamicFeedTest.MOMENTS, "{\"pages\":1,\"total\":1,\"list\":["
                        + String.format(DynamicFeedTest.POST, 11, 8, "Ann", "first post", 2) + "]}")
                .ok(COMMENTS, "{\"pages\":1,\"list\":[" + String.format(COMMENT, 31, 8, "Ann", "nice", ",\"replyContent\":\"thanks\",\"replyNickName\":\"Bo\",\"replyNum\":1")
                        + "," + String.format(COMMENT, 32, 7, "Me", "mine", "") + "]}")
                .start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PostServer.tap(main.findViewById(R.id.item_dynamic));
        RecyclerView feed = main.findViewById(R.id.rv_square);
        PostServer.await(() -> TopicTest.count(feed) == 2);
        // Position 1 is post 11, because position 0 is the topic header.
        PostServer.tap(TopicTest.item(feed, 1).findViewById(R.id.tv_content_text));
        // Robolectric does not launch started activities, so the detail is built from the intent
        // MainActivity recorded.
        detail = Robolectric.buildActivity(DynamicDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        comments = detail.findViewById(R.id.rv_comment);
        PostServer.await(() -> TopicTest.count(comments) == 2);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void commentsReplyLikeForwardAndDelete() throws Exception {
        // The comment load names the post by its id, 11.
        assertEquals("11", server.args(COMMENTS).get("id").getAsString());
        assertEquals("first post", ((TextView) detail.findViewById(R.id.tv_content_text)).getText().toString());
        assertEquals("nice", ((TextView) TopicTest.item(comments, 0).findViewById(R.id.tv_comment_content_text)).getText().toString());

        // a comment on the post, then a reply to a comment
        server.ok(SEND, "{}");
        EditText input = detail.findViewById(R.id.et_send_content);
        input.setText("great");
        // The count is taken before the tap. Sending must trigger exactly one more comment load,
        // and the wait below relies on that.
        int loads = server.count(COMMENTS);
        PostServer.tap(detail.findViewById(R.id.tv_send));
        PostServer.await(() -> server.count(SEND) == 1 && server.count(COMMENTS) == loads + 1);
        JsonObject comment = server.args(SEND);
        assertEquals("11", comment.get("postId").getAsString());
        assertEquals("great", comment.get("content").getAsString());
        // A comment on the post itself is addressed to the post's author, user 8.
        assertEquals("8", comment.get("toUserId").getAsString());

        // Tapping the reply count of comment 31 turns the next send into a reply, which carries
        // commentId 31.
        PostServer.tap(TopicTest.item(comments, 0).findViewById(R.id.tv_comment_number));
        input.setText("me too");
        PostServer.tap(detail.findViewById(R.id.tv_send));
        PostServer.await(() -> server.count(SEND) == 2);
        assertEquals("31", server.args(SEND).get("commentId").getAsString());

        // the replies of a comment open on their own screen
        PostServer.tap(TopicTest.item(comments, 0).findViewById(R.id.rl_reply));
        // Only the class of the started intent is checked; the reply screen is not built.
        assertEquals(ReplyDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // like the post
        server.ok("/postApi/post/giveOrCancelPraise", "{}");
        PostServer.tap(detail.findViewById(R.id.tv_like));
        // The post was served with praiseNum 2 and isPraise 0, so a like must show 3.
        PostServer.await(() -> "3".equals(((TextView) detail.findViewById(R.id.tv_like)).getText().toString()));
        // giveOrCancel 1 is the like; the feed test shows 0 sent for taking it back.
        assertEquals(1, server.args("/postApi/post/giveOrCancelPraise").get("giveOrCancel").getAsInt());

        // forward: the publish screen opens with the post to forward
        PostServer.tap(detail.findViewById(R.id.iv_forward));
        assertEquals(DynamicPublishActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // one's own comment: a long press offers to delete it
        server.ok("/postApi/post/deleteCommentAndReply", "{}");
        // Position 1 is comment 32, the one by user 7.
        TopicTest.item(comments, 1).performLongClick();
        DynamicFeedTest.choose(detail.getString(R.string.message_delete));
        // The list drops to one row once the delete answer arrives.
        PostServer.await(() -> TopicTest.count(comments) == 1);
        assertEquals(32, server.args("/postApi/post/deleteCommentAndReply").get("id").getAsInt());
    }

    @Test
    public void aForwardWithNoTextIsSentAfterChoosingWhoMaySeeIt() throws Exception {
        // Queued before publishing, so the create request gets an answer.
        server.ok(DynamicPublishTest.CREATE, "{}");
        PostServer.tap(detail.findViewById(R.id.iv_forward));
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        PostServer.tap(publish.findViewById(R.id.tv_look_range));
        // The intent is kept because it is needed again to hand the chosen visibility back.
        Intent choose = shadowOf(publish).getNextStartedActivity();
        VisibilityTypeActivity visibility = Robolectric.buildActivity(VisibilityTypeActivity.class, choose).setup().get();
        PostServer.tap(visibility.findViewById(R.id.rl_friend));
        PostServer.tap(visibility.findViewById(R.id.tv_finish));
        // The visibility screen was built separately, so its result is not delivered to the
        // publish screen on its own. It is passed on by hand with the same request intent.
        shadowOf(publish).receiveResult(choose, shadowOf(visibility).getResultCode(), shadowOf(visibility).getResultIntent());

        // No text is typed, so this checks that a forward may be published empty.
        PostServer.tap(publish.findViewById(R.id.tv_publish));
        PostServer.await(() -> server.count(DynamicPublishTest.CREATE) == 1);
        JsonObject post = server.args(DynamicPublishTest.CREATE);
        // The forwarded post's id travels in forwardIdList. showStatus 1 follows from choosing
        // rl_friend.
        assertEquals("11", post.get("forwardIdList").getAsJsonArray().get(0).getAsString());
        assertEquals(1, post.get("showStatus").getAsInt());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        // The input is still empty at this point.
        PostServer.tap(detail.findViewById(R.id.tv_send));
        // the app shows its toasts from a thread of their own
        // (other toasts, of the main screen's unanswered requests, may come after it)
        String input = detail.getString(R.string.input_comment);
        PostServer.await(() -> ShadowToast.showedToast(input));
        assertTrue(ShadowToast.showedToast(input));
        // args returns null for a path that was never requested, so nothing was sent.
        assertTrue(server.args(SEND) == null);
    }
}
