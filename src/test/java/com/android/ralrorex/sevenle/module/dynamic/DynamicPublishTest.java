/*
 * Covers publishing a post and previewing videos under Robolectric. Screens are started from a
 * bare host activity, and open() checks the started Intent's target class before building that
 * screen. setUp logs in, grants storage, audio and camera permissions, and serves topic info, a
 * one-post moments page and a createPost answer. One test goes from a topic page through the
 * empty-post check, the picture grid and the visibility choice, then publishes. Another starts the
 * publish screen directly with a topic. The last checks that only the video on the page shown
 * plays.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.voice.PreviewActivity;
import com.android.ralrorex.sevenle.module.voice.TopicDetailActivity;
import com.android.ralrorex.sevenle.module.voice.VisibilityTypeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Publishing a post from a topic's page: text, the topic, who may see it; an empty post is not sent. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPublishTest {

    /**
     * server.args(CREATE) stays null until a post is actually sent.
     */
    static final String CREATE = "/postApi/post/createPost";

    private final PostServer server = new PostServer();

    @Before
    public void setUp() throws Exception {
        PostServer.logIn();
        // Granted before any screen starts, so the publish screen finds these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        server.ok("/postApi/topic/info", "{\"topicName\":\"Music\"}")
                // the topic's posts; after a publish it fetches the newest one, which the server holds
                .ok(DynamicFeedTest.MOMENTS, "{\"pages\":1,\"total\":1,\"list\":["
                        + String.format(DynamicFeedTest.POST, 11, 7, "Me", "new song", 0) + "]}")
                .ok(CREATE, "{}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void publishesTextUnderTheTopicForFriends() throws Exception {
        // A plain activity acts as host, so the intent fired by start() can be captured.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The topic id "5" and name "Music" passed here come back as the "#Music" tag and the
        // topicId of the post.
        TopicDetailActivity.start(host, "5", "Music");
        TopicDetailActivity topic = open(host, TopicDetailActivity.class);
        PostServer.tap(topic.findViewById(R.id.iv_comment_right));
        DynamicPublishActivity publish = open(topic, DynamicPublishActivity.class);
        assertEquals("#Music", ((TextView) publish.findViewById(R.id.tv_topic)).getText().toString());

        // an empty post is not sent
        PostServer.tap(publish.findViewById(R.id.tv_publish));
        assertNull(server.args(CREATE));

        // pictures come from the image picker, whose stand-in selects none: the grid keeps its add tile
        RecyclerView pictures = publish.findViewById(R.id.rv_picture);
        // Item 0 of the grid is the add tile. Tapping it shows a dialog whose album entry is
        // chosen through DynamicFeedTest.choose.
        PostServer.tap(TopicTest.item(pictures, 0));
        DynamicFeedTest.choose(publish.getString(R.string.room_bottom_album));
        // No picture comes back, so the grid still holds only its add tile.
        assertEquals(1, TopicTest.count(pictures));

        // who may see it: the choice screen answers "friends"
        PostServer.tap(publish.findViewById(R.id.tv_look_range));
        // The choose intent is kept so the visibility screen's result can be delivered back
        // against it.
        Intent choose = shadowOf(publish).getNextStartedActivity();
        VisibilityTypeActivity visibility = Robolectric.buildActivity(VisibilityTypeActivity.class, choose).setup().get();
        PostServer.tap(visibility.findViewById(R.id.rl_friend));
        PostServer.tap(visibility.findViewById(R.id.tv_finish));
        // receiveResult hands the visibility screen's result code and intent to the publish
        // screen, the way onActivityResult would receive them.
        shadowOf(publish).receiveResult(choose, shadowOf(visibility).getResultCode(), shadowOf(visibility).getResultIntent());
        assertEquals(publish.getString(R.string.dynamic_publish_friend_visibility),
                ((TextView) publish.findViewById(R.id.tv_look_range)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_content)).setText("new song");
        PostServer.tap(publish.findViewById(R.id.tv_publish));
        // The test waits until the request has arrived and the publish screen has finished.
        PostServer.await(() -> server.count(CREATE) == 1 && publish.isFinishing());
        JsonObject post = server.args(CREATE);
        assertEquals("new song", post.get("content").getAsString());
        assertEquals("5", post.get("topicId").getAsString());
        // A showStatus of 1 is sent after friends was chosen above.
        assertEquals(1, post.get("showStatus").getAsInt());
        // The userId is 7, the user logged in for the test.
        assertEquals("7", post.get("userId").getAsString());
        assertTrue(publish.isFinishing());
    }

    @Test
    public void theTopicOfTheThreeArgumentStartIsShownAndSent() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Uses the three-argument start directly, without passing through a topic page.
        DynamicPublishActivity.start(host, "5", "Music");
        DynamicPublishActivity publish = open(host, DynamicPublishActivity.class);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.tv_topic).getVisibility());
        assertEquals("#Music", ((TextView) publish.findViewById(R.id.tv_topic)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_content)).setText("new song");
        PostServer.tap(publish.findViewById(R.id.tv_publish));
        PostServer.await(() -> server.count(CREATE) == 1);
        assertEquals("5", server.args(CREATE).get("topicId").getAsString());
    }

    // Previewing picked videos: only the page shown plays; paging on pauses it and plays the next.
    @Test
    public void previewPlaysOnlyTheVideoShown() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts the preview on two video paths with index 0 shown first.
        PreviewActivity.start(host, new ArrayList<>(Arrays.asList("/sdcard/a.mp4", "/sdcard/b.mp4")), 0);
        PreviewActivity preview = open(host, PreviewActivity.class);
        assertTrue(video(preview, "/sdcard/a.mp4").isPlaying());
        assertFalse(video(preview, "/sdcard/b.mp4").isPlaying());

        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video(preview, "/sdcard/a.mp4").isPlaying());
        assertTrue(video(preview, "/sdcard/b.mp4").isPlaying());
    }

    /**
     * Finds the page fragment whose "PATH" argument equals path and returns its VideoView, or null
     * when no page matches. With two pages, both fragments exist at once because of ViewPager's
     * default offscreen limit of one.
     */
    private static VideoView video(PreviewActivity preview, String path) {
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && path.equals(page.getArguments().getString("PATH"))) {
                return page.getView().findViewById(R.id.video_view);
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started screen can be opened
     * only once.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
