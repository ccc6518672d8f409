/*
 * Covers password login, reached by tapping the SMS screen's password link from the login entry,
 * with the phone, password and agreement filled in during setup. A success posts loginForPwd,
 * fetches the base profile and opens the main screen. An error answer shows the server's message
 * as a toast and keeps the screen open.
 */
package com.android.ralrorex.sevenle.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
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
 * Log in by password, reached from the SMS login's "password login"; a wrong password shows
 * the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginPwdActivityTest {

    private TestServer server;
    private PhoneLoginPwdActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PhoneLoginActivity sms = Wire.next(entry, PhoneLoginActivity.class);
        // This link on the SMS login screen opens the password login screen.
        Wire.tap(sms.findViewById(R.id.tv_comment_right));
        screen = Wire.next(sms, PhoneLoginPwdActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_verify)).setText("secret-1");
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void logsInWithThePassword() throws Exception {
        // loginForPwd's answer comes first, then getBase for the profile fetch that follows it.
        server.enqueue(Wire.ok("{\"token\":\"tok-8\",\"userId\":\"8\",\"isSetPwd\":0}"));
        server.enqueue(Wire.ok("{\"userId\":8,\"nickName\":\"Bo\",\"level\":\"1\",\"isMember\":\"0\"}"));
        Wire.tap(screen.findViewById(R.id.ll_login));
        RecordedRequest login = Wire.request(server);
        assertEquals("/userApi/login/loginForPwd", login.getPath());
        JsonObject args = Wire.args(login);
        assertEquals("13800000000", args.get("phone").getAsString());
        // The password is typed into et_verify, the same field id the SMS screen uses for the
        // code.
        assertEquals("secret-1", args.get("password").getAsString());
        assertEquals("/userApi/user/getBase", Wire.request(server).getPath());
        Wire.await(screen::isFinishing);

        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        // Error answers are plain JSON, and their msg is shown word for word.
        server.enqueue(Wire.error(1003, "Wrong password"));
        Wire.tap(screen.findViewById(R.id.ll_login));
        Wire.request(server);

        Wire.await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
