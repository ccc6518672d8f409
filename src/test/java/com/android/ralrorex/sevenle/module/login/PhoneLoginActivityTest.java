/*
 * Covers the SMS login screen as the login entry opens it. The code path sends an SMS, logs in,
 * fetches the base profile, stores the token and opens the main screen. A 50003 answer opens
 * registration instead. Missing input and an unticked agreement stop any request. For WeChat, the
 * test builds the SDK's answer bundle, delivers it through MMessageActV2 to WXEntryActivity, and
 * then checks that the token exchange, the profile fetch and the login with the union id are sent
 * in that order.
 */
package com.android.ralrorex.sevenle.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Log in by phone and SMS code from the login entry; a new user goes on to register;
 * WeChat's answer to the screen's request logs in with the user's union id.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    private TestServer server;
    private PhoneLoginActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // the login entry, as the splash screen opens it without a stored login
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Creating LoginActivity makes it start PhoneLoginActivity, which Wire.next builds from
        // that intent.
        screen = Wire.next(entry, PhoneLoginActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void logsInWithTheSmsCodeAndOpensTheMainScreen() throws Exception {
        server.enqueue(Wire.ok("\"\""));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        Wire.tap(screen.findViewById(R.id.tv_get_verify));
        RecordedRequest sms = Wire.request(server);
        assertEquals("/userApi/login/sendSMS", sms.getPath());
        assertEquals("13800000000", Wire.args(sms).get("phone").getAsString());
        // The get-code button turns unclickable once the SMS answer is handled, so the queue is
        // free for the login answers.
        Wire.await(() -> !screen.findViewById(R.id.tv_get_verify).isClickable());

        // Two answers in order: loginWithSMS gives the token and user id, and getBase gives the
        // profile that the screen fetches on its own right after.
        server.enqueue(Wire.ok("{\"token\":\"tok-7\",\"userId\":\"7\",\"isSetPwd\":0}"));
        server.enqueue(Wire.ok("{\"userId\":7,\"nickName\":\"Ann\",\"level\":\"3\",\"isMember\":\"0\"}"));
        ((EditText) screen.findViewById(R.id.et_verify)).setText("2468");
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        Wire.tap(screen.findViewById(R.id.ll_login));
        RecordedRequest login = Wire.request(server);
        assertEquals("/userApi/login/loginWithSMS", login.getPath());
        JsonObject args = Wire.args(login);
        assertEquals("13800000000", args.get("phone").getAsString());
        assertEquals("2468", args.get("code").getAsString());
        assertEquals("/userApi/user/getBase", Wire.request(server).getPath());
        Wire.await(screen::isFinishing);

        // The token from the login answer is stored under "login_token" in the app's shared
        // preferences.
        assertEquals("tok-7", SharedPreferenceUtils.getInstance(screen).getString("login_token"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewUserGoesOnToRegister() throws Exception {
        // 50003 is the code that sends the user on to RegisterInfoActivity instead of logging in.
        server.enqueue(Wire.error(50003, "Not registered"));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_verify)).setText("2468");
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        Wire.tap(screen.findViewById(R.id.ll_login));
        Wire.request(server);
        Wire.await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusesAnEmptyPhoneAndAnUnreadAgreement() throws Exception {
        Wire.tap(screen.findViewById(R.id.tv_get_verify));
        // The hint is read from resources, so the test does not depend on the text itself.
        String hint = screen.getString(R.string.login_input_phone_hint);
        Wire.await(() -> hint.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(hint, ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_verify)).setText("2468");
        // The agreement box is left unticked here, so the tap shows a dialog instead of sending.
        Wire.tap(screen.findViewById(R.id.ll_login));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void weChatAndQqLoginsEndWithoutALogin() throws Exception {
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        // no WeChat app on this device
        Wire.tap(screen.findViewById(R.id.tv_login_wx));
        // The toast shown when WeChat is not installed.
        String noWeChat = screen.getString(R.string.wechat_not_yet);
        Wire.await(() -> noWeChat.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noWeChat, ShadowToast.getTextOfLatestToast());
        // the QQ SDK answers "cancelled"
        Wire.tap(screen.findViewById(R.id.tv_login_qq));
        // Neither social login reached the server or closed the screen.
        assertEquals(0, server.getRequestCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weChatsAnswerLogsInWithTheUnionId() throws Exception {
        // Queued in the order the app calls them: token exchange, user info, then the app's login.
        // The first two are plain JSON because they are not the app's sealed format.
        server.enqueue("{\"access_token\":\"at-1\",\"openid\":\"o-1\",\"unionid\":\"u-1\"}");
        server.enqueue("{\"openid\":\"o-1\",\"unionid\":\"u-1\",\"nickname\":\"Ann\",\"sex\":2,\"headimgurl\":\"https://img.example/a.png\"}");
        // The login request is checked only for what it sends; the error answer keeps the flow
        // from going further.
        server.enqueue(Wire.error(1001, "Closed"));
        // WeChat answers the screen's authorisation request the way its SDK sends answers
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c-1";
        // The state copies the screen's own static value, so the answer matches the request the
        // screen made.
        resp.state = PhoneLoginActivity.reqState;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = screen.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        // send turns the bundle into an intent aimed at the app's WXEntryActivity; the shadow
        // records it instead of delivering it.
        assertTrue(MMessageActV2.send(screen, args));
        Intent entryIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), entryIntent.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, entryIntent).setup().get();
        // WXEntryActivity hands the answer on and finishes during setup.
        assertTrue(entry.isFinishing());

        RecordedRequest token = Wire.request(server);
        // The recorded host shows that the WeChat API calls also reach the mock server.
        assertEquals("api.weixin.qq.com", TestServer.host(token));
        assertEquals("/sns/oauth2/access_token", token.getRequestUrl().encodedPath());
        // The code from the answer is what gets exchanged for a token.
        assertEquals("c-1", token.getRequestUrl().queryParameter("code"));
        RecordedRequest profile = Wire.request(server);
        assertEquals("/sns/userinfo", profile.getRequestUrl().encodedPath());
        // The access_token from the first queued answer is used for the profile fetch.
        assertEquals("at-1", profile.getRequestUrl().queryParameter("access_token"));
        RecordedRequest login = Wire.request(server);
        assertEquals("/userApi/login/loginWithWeChat", login.getPath());
        // The union id from WeChat's answers becomes the login argument.
        assertEquals("u-1", Wire.args(login).get("unionId").getAsString());
    }
}
