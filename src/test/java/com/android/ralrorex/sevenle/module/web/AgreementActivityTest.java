package com.android.ralrorex.sevenle.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 8: an agreement page opens with the type it is given and shows the page the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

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
        long signature = 1700000000L;
        JsonObject page = new JsonObject();
        page.addProperty("content", "<p>We keep your data safe.</p>");
        server.enqueue("{\"code\":0,\"signature\":" + signature + ",\"data\":\""
                + AESEncoder.encrypt(signature, page.toString()) + "\"}");

        AgreementActivity activity = open(2);
        RecordedRequest request = server.takeRequest();
        assertEquals("/manageApi/centerService/agreement", request.getPath());
        assertEquals(2, requestArgs(request).get("type").getAsInt());

        WebView webView = activity.findViewById(R.id.web_view);
        for (int i = 0; i < 100 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("We keep your data safe."));
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        server.enqueue("{\"code\":5001,\"msg\":\"Agreement not found\"}");
        AgreementActivity activity = open(1);
        server.takeRequest();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("User Agreement", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Agreement not found", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen the way the app does, through AgreementActivity.start. */
    private static AgreementActivity open(int type) {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementActivity.start(host, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
    }

    /** The request's arguments, which the app sends encrypted under the request's signature. */
    static JsonObject requestArgs(RecordedRequest request) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        long signature = body.get("signature").getAsLong();
        return JsonParser.parseString(AESEncoder.decrypt(signature, body.get("data").getAsString())).getAsJsonObject();
    }
}
