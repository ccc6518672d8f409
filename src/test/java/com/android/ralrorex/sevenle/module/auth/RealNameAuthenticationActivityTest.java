/*
 * Opens RealNameAuthenticationActivity from a plain activity and checks its submit rule against a
 * local recording server. With the name empty, a tap only shows a toast and sends nothing. Once
 * the name is filled, the form is posted as JSON and the screen finishes after the answer.
 */
package com.android.ralrorex.sevenle.module.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.mine.RealNameAuthenticationActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The plain form: a real name and an ID number are both required, then sent as an ID card
 * of type 1, and the screen closes once the server takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticationActivityTest {

    private TestServer server;
    private RealNameAuthenticationActivity screen;

    @Before
    public void setUp() throws Exception {
        // Nothing is queued here, because the test expects no request until a valid submit.
        server = new TestServer().start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameAuthenticationActivity.start(from);
        screen = Wire.next(from, RealNameAuthenticationActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendsTheFormOnlyWhenBothFieldsAreFilled() throws Exception {
        ((EditText) screen.findViewById(R.id.et_identity_number)).setText("110101199001011234");
        Wire.tap(screen.findViewById(R.id.tv_commit));
        // Only the ID number is filled, so the toast expected here is the one for the missing
        // name. Waiting first lets a toast posted later still be seen.
        Wire.await(() -> "真实姓名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // Queued before the second tap. The screen is expected to finish after this code 0 answer.
        server.enqueue("{\"code\":0}");
        ((EditText) screen.findViewById(R.id.et_name)).setText(" Li Lei ");
        Wire.tap(screen.findViewById(R.id.tv_commit));
        RecordedRequest request = Wire.request(server);
        assertEquals("/userApi/card/idCard", request.getPath());
        // The body is parsed straight from the raw request JSON.
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("Li Lei", body.get("name").getAsString());
        assertEquals("110101199001011234", body.get("idCard").getAsString());
        // Gson's getAsString also accepts a JSON number, so this passes whether cardType is sent
        // as 1 or "1".
        assertEquals("1", body.get("cardType").getAsString());
        Wire.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
