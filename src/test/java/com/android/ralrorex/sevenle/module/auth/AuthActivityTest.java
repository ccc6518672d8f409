/*
 * Drives AuthActivity under Robolectric against a local server that records each request. setUp
 * opens the screen from a plain activity, answers its first account request with an unverified
 * state, and waits for the unverified panel to show. Each test queues the next answer before the
 * tap that triggers a request, then reads the recorded request back to check its path and
 * arguments. The second test checks that an incomplete form never reaches the server.
 */
package com.android.ralrorex.sevenle.module.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.module.tools.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The real-name screen shows the account's state, sends the typed name and ID number to
 * start a face check, and hands over to the verify SDK, whose stand-in answers "not verified".
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    private TestServer server;
    private AuthActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // Queued before the screen starts, because the screen asks for its account state as soon
        // as it opens. The answer with isAuthentication 0 is followed by a wait for the ll_auth_no
        // panel.
        server.enqueue(Wire.ok("{\"isAuthentication\":0}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AuthActivity.start(from);
        screen = Wire.next(from, AuthActivity.class);
        // The first request the screen sends must be the bind list. Any other path fails setUp
        // before a test runs.
        assertEquals("/userApi/account/bindList", Wire.request(server).getPath());
        Wire.await(() -> screen.findViewById(R.id.ll_auth_no).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theFaceCheckIsStartedAndAnswersNotVerified() throws Exception {
        // Registers an activity that can open a VIEW intent for this URI scheme, so the package
        // manager reports an app able to handle it during the hand-over.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);

        // This answer must be queued before the tap. Its certifyId c-1 is what later has to be
        // saved under the certifyId preference.
        server.enqueue(Wire.ok("{\"certifyId\":\"c-1\",\"certifyUrl\":\"https://verify.example/c-1\"}"));
        ((EditText) screen.findViewById(R.id.ed_name)).setText("Li Lei");
        ((EditText) screen.findViewById(R.id.ed_card)).setText("110101199001011234");
        Wire.tap(screen.findViewById(R.id.btn_ok));
        RecordedRequest init = Wire.request(server);
        assertEquals("/userApi/aliCertify/init", init.getPath());
        JsonObject args = Wire.args(init);
        assertEquals("Li Lei", args.get("realName").getAsString());
        assertEquals("110101199001011234", args.get("idNo").getAsString());
        // bizCode is checked as the fixed value FACE, independent of the typed fields.
        assertEquals("FACE", args.get("bizCode").getAsString());

        // The screen finishes only after the hand-over step returns, so the preference checks come
        // after this wait.
        Wire.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("c-1", SharedPreferenceUtil.getString("certifyId"));
        // The stand-in's answer (6001) does not mark a result as pending.
        assertFalse(SharedPreferenceUtil.getBoolean("waitForResult"));
    }

    @Test
    public void anIncompleteFormSendsNothing() throws Exception {
        ((EditText) screen.findViewById(R.id.ed_name)).setText("Li Lei");
        // The first tap has a name but no ID number. The second has an ID number but a name of
        // only spaces, so the name must be judged after trimming.
        Wire.tap(screen.findViewById(R.id.btn_ok));
        ((EditText) screen.findViewById(R.id.ed_name)).setText("  ");
        ((EditText) screen.findViewById(R.id.ed_card)).setText("110101199001011234");
        Wire.tap(screen.findViewById(R.id.btn_ok));
        // The one request is the bind list from setUp, so neither tap added an init request.
        assertEquals(1, server.getRequestCount());
        assertFalse(screen.isFinishing());
    }
}
