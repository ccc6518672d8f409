/*
 * Launches AgreementActivity through its start method with an agreement type. It checks that the
 * request carries the type and that the title follows the type. It then checks that either the
 * server's HTML reaches the WebView or the server's error message shows as a toast.
 */
package com.android.ralrorex.sevenle.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * An agreement page opens with the type it is given and shows the page the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /**
     * A new server for each test, so that each test's queued reply is the only one.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void privacyPolicyShowsTheServersPage() throws Exception {
        JsonObject page = new JsonObject();
        // The reply's content field carries the HTML the page must show.
        page.addProperty("content", "<p>We keep your data safe.</p>");
        server.enqueue(Wire.ok(page.toString()));

        AgreementActivity activity = open(2);
        RecordedRequest request = Wire.request(server);
        assertEquals("/manageApi/centerService/agreement", request.getPath());
        // The type is sent exactly as given; the titles asserted here are "Privacy Policy" for
        // type 2 and "User Agreement" for type 1.
        assertEquals(2, Wire.args(request).get("type").getAsInt());

        WebView webView = activity.findViewById(R.id.web_view);
        // The page arrives through loadDataWithBaseURL only after the reply is handled, so it is
        // polled.
        Wire.await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("We keep your data safe."));
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        server.enqueue(Wire.error(5001, "Agreement not found"));
        AgreementActivity activity = open(1);
        Wire.request(server);
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The title depends only on the type, so it is set even when the request fails.
        assertEquals("User Agreement", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Agreement not found", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen the way the app does, through AgreementActivity.start. */
    private static AgreementActivity open(int type) {
        // A plain host activity starts the screen, and Wire.next returns the AgreementActivity it
        // launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementActivity.start(host, type);
        return Wire.next(host, AgreementActivity.class);
    }
}
