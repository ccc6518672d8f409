/*
 * Checks the bind-phone screen, which a login screen starts for result with a user id and a WeChat
 * login bean. Each test starts a queue-based mock server, launches the screen from a plain host
 * activity, then types and taps through Wire, so every request can be taken and decoded in the
 * order it was sent. The cases cover the full bind, validation that blocks requests while fields
 * are empty, and a 1034 error, after which the screen shows a dialog instead of finishing.
 */
package com.android.ralrorex.sevenle.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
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
 * After a WeChat login of an account without a phone, the bind-phone screen sends the SMS
 * code to the number typed, binds it, and hands the login back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private TestServer server;
    /**
     * The screen is started for result from this activity, which is where its result is delivered.
     */
    private Activity login;
    private BindPhoneActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        login = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatLoginWriteBean wechat = new WeChatLoginWriteBean();
        wechat.setUnionId("union-7");
        // "42" is the user id that later shows up in the bind request; the bean comes back as the
        // chatLogin extra.
        BindPhoneActivity.startForResult(login, "42", wechat);
        screen = Wire.next(login, BindPhoneActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bindsThePhoneTypedAndReturnsTheLogin() throws Exception {
        // Answers are queued before the tap because the request goes out while the click is being
        // handled.
        server.enqueue(Wire.ok("\"\""));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        Wire.tap(screen.findViewById(R.id.tv_get_verify));
        RecordedRequest sms = Wire.request(server);
        assertEquals("/userApi/login/sendSMS", sms.getPath());
        assertEquals("13800000000", Wire.args(sms).get("phone").getAsString());
        // The get-code button only becomes unclickable after the SMS answer is handled, so the
        // next answer queued below cannot be taken by this request.
        Wire.await(() -> !screen.findViewById(R.id.tv_get_verify).isClickable());

        server.enqueue(Wire.ok("\"\""));
        ((EditText) screen.findViewById(R.id.et_verify)).setText("2468");
        Wire.tap(screen.findViewById(R.id.ll_login));
        JsonObject bind = Wire.args(Wire.request(server));
        assertEquals("13800000000", bind.get("phone").getAsString());
        assertEquals("2468", bind.get("code").getAsString());
        assertEquals("42", bind.get("userId").getAsString());
        // The first bind attempt goes out with confirmBind 0.
        assertEquals(0, bind.get("confirmBind").getAsInt());
        Wire.await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // RESULT_OK together with the chatLogin extra is what the login screen receives once the
        // phone is bound.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        WeChatLoginWriteBean back = (WeChatLoginWriteBean) shadowOf(screen).getResultIntent().getSerializableExtra("chatLogin");
        assertNotNull(back);
    }

    @Test
    public void emptyFieldsSendNothing() throws Exception {
        Wire.tap(screen.findViewById(R.id.tv_get_verify));
        // The toast text is the app's prompt to enter a phone number; no request is made.
        Wire.await(() -> "请输入手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        // With a phone but no code, the bind tap must neither send nor finish; the count of 0
        // covers both taps.
        Wire.tap(screen.findViewById(R.id.ll_login));
        assertFalse(screen.isFinishing());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aPhoneBoundElsewhereAsksToConfirm() throws Exception {
        // Error 1034 answers the first bind attempt.
        server.enqueue(Wire.error(1034, "This phone is bound to another account"));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_verify)).setText("2468");
        Wire.tap(screen.findViewById(R.id.ll_login));
        // Taking the request idles the looper, but the answer arrives on OkHttp's thread, so the
        // dialog is awaited separately.
        Wire.request(server);
        Wire.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }
}
