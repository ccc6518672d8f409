/*
 * Drives the path from the authentication centre to a skill's application form on Robolectric,
 * against a mock server that answers by path. setUp installs the dispatcher before any screen
 * starts, so every request the screens make finds an answer, and unknown paths get an ok body
 * holding an empty object. The test walks screen by screen, each one taken from the intent the
 * previous one started. It ends by checking that sending the form with no picture shows the
 * picture toast.
 */
package com.android.ralrorex.sevenle.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.auth.AuthRoleActivity;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;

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
 * Becoming a player: the authentication centre, with no skill passed yet, lists the skills one may apply for; a skill's
 * application form opens once the server allows it and is not sent without a picture and a voice sample.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPlayApplyTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are matched exactly, so a request whose path carried a query string would
                // fall to the default answer.
                switch (request.getPath()) {
                    case "/userApi/player/pass/info":
                        // An empty list: no skill has been passed yet.
                        return new MockResponse().setBody(Wire.ok("[]"));
                    case "/userApi/player/service/project":
                        // A single skill, so the list ends up with one row, the one tapped at
                        // position 0.
                        return new MockResponse().setBody(Wire.ok("[{\"id\":5,\"skillURL\":\"https://img.example/s.png\",\"skillName\":\"Voice chat\",\"type\":\"1\"}]"));
                    case "/userApi/player/validation/status":
                        // The status comes back through Wire.error with code 1120. The test still
                        // expects the form's content to show, and expects the toast to be the
                        // app's voice_auth_intro_5 text rather than this message.
                        return new MockResponse().setBody(Wire.error(1120, "You may apply"));
                    default:
                        return new MockResponse().setBody(Wire.ok("{}"));
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void appliesForASkillFromTheAuthenticationCentre() throws Exception {
        // A bare activity is the screen that AuthRoleActivity.start launches from.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AuthRoleActivity.start(mine);
        AuthRoleActivity centre = Wire.next(mine, AuthRoleActivity.class);
        Wire.tap(centre.findViewById(R.id.iv_order));
        // peekNextStartedActivity leaves the intent in place, so Wire.next below can still take it
        // once the tap has started the list.
        Wire.await(() -> shadowOf(centre).peekNextStartedActivity() != null);
        AuthPlayListActivity skills = Wire.next(centre, AuthPlayListActivity.class);

        RecyclerView rv = skills.findViewById(R.id.rv);
        // The list shows its empty view until the skills come.
        Wire.await(() -> !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
        // Position 0 is the single skill the server returned; tapping it opens that skill's form.
        Wire.tap(rv.getChildAt(0));
        AuthServerActivity form = Wire.next(skills, AuthServerActivity.class);
        Wire.await(() -> form.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // tv_join is checked only after ll_content shows, when the status answer has been handled.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_join).getVisibility());
        // The status answer's own toast comes from the main looper; let it show before tapping.
        String status = form.getString(R.string.voice_auth_intro_5);
        Wire.await(() -> status.equals(ShadowToast.getTextOfLatestToast()));

        // No picture was chosen, so the send tap is expected to stop at the picture check and
        // toast voice_recorder_pic.
        Wire.tap(form.findViewById(R.id.btn_send));
        String noPicture = form.getString(R.string.voice_recorder_pic);
        Wire.await(() -> noPicture.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noPicture, ShadowToast.getTextOfLatestToast());
    }
}
