/*
 * Walks the password screens against a TestServer that answers queued responses in order;
 * Wire.request reads each request as it arrives. UserCache.userId is reset to 0 before and after
 * each test, so a login state set by one test does not carry into the next. The reset flow goes
 * from the phone and SMS code screen to the two password-entry screens. The change flow rejects a
 * mismatched confirmation and then sends an update. The last test checks the phone screen opened
 * by a logged-in user.
 */
package com.android.ralrorex.sevenle.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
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
 * A forgotten password is reset by SMS code and typed twice; changing the password needs
 * the new one twice alike.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdSetTwoActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // not logged in: the password is found again by phone
        UserCache.userId = 0;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The third test sets 7, so clearing it here keeps it from reaching other tests.
        UserCache.userId = 0;
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        Activity pwdLogin = Robolectric.buildActivity(Activity.class).setup().get();
        // The (String) cast selects the String overload of start and passes no phone number.
        LoginPwdPhoneActivity.start(pwdLogin, (String) null);
        LoginPwdPhoneActivity phone = Wire.next(pwdLogin, LoginPwdPhoneActivity.class);
        // The two answers are queued in the order of the requests: sendSMS first, then the code
        // check.
        server.enqueue(Wire.ok("\"\""));
        server.enqueue(Wire.ok("{\"token\":\"\",\"userId\":\"\"}"));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000000");
        Wire.tap(phone.findViewById(R.id.tv_get_verify));
        assertEquals("/userApi/login/sendSMS", Wire.request(server).getPath());
        ((EditText) phone.findViewById(R.id.et_verify)).setText("2468");
        Wire.tap(phone.findViewById(R.id.ll_login));
        RecordedRequest code = Wire.request(server);
        assertEquals("/userApi/account/pwd/code", code.getPath());
        assertEquals("2468", Wire.args(code).get("smsCode").getAsString());
        // The next screen starts only after the code answer is handled, so the test waits for it.
        Wire.await(() -> org.robolectric.Shadows.shadowOf(phone).peekNextStartedActivity() != null);

        LoginPwdSetActivity first = Wire.next(phone, LoginPwdSetActivity.class);
        ((EditText) first.findViewById(R.id.et_verify)).setText("abc123");
        Wire.tap(first.findViewById(R.id.ll_login));
        LoginPwdSetTwoActivity again = Wire.next(first, LoginPwdSetTwoActivity.class);

        ((EditText) again.findViewById(R.id.et_verify)).setText("abc124");
        Wire.tap(again.findViewById(R.id.ll_login));
        Wire.await(() -> "两次输入密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // The count is still 2 (sendSMS and the code check): the mismatch is caught without any
        // request.
        assertEquals(2, server.getRequestCount());

        server.enqueue(Wire.ok("\"\""));
        ((EditText) again.findViewById(R.id.et_verify)).setText("abc123");
        Wire.tap(again.findViewById(R.id.ll_login));
        RecordedRequest find = Wire.request(server);
        assertEquals("/userApi/account/pwd/find", find.getPath());
        JsonObject args = Wire.args(find);
        // The phone typed on the first screen travels through both password screens into the find
        // request.
        assertEquals("13800000000", args.get("phone").getAsString());
        assertEquals("abc123", args.get("enterPassword").getAsString());
        Wire.await(again::isFinishing);
        assertTrue(again.isFinishing());
    }

    @Test
    public void changingThePasswordNeedsTheNewOneTwiceAlike() throws Exception {
        Activity safety = Robolectric.buildActivity(Activity.class).setup().get();
        LoginPwdUpdateActivity.start(safety, "13800000000");
        LoginPwdUpdateActivity update = Wire.next(safety, LoginPwdUpdateActivity.class);
        ((EditText) update.findViewById(R.id.et_pwd_pre)).setText("abc123");
        ((EditText) update.findViewById(R.id.et_pwd_new)).setText("xyz789");
        ((EditText) update.findViewById(R.id.et_pwd_new_2)).setText("xyz780");
        Wire.tap(update.findViewById(R.id.ll_login));
        Wire.await(() -> "两次输入密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        server.enqueue(Wire.ok("\"\""));
        ((EditText) update.findViewById(R.id.et_pwd_new_2)).setText("xyz789");
        Wire.tap(update.findViewById(R.id.ll_login));
        RecordedRequest upd = Wire.request(server);
        assertEquals("/userApi/account/pwd/upd", upd.getPath());
        Wire.await(update::isFinishing);
        assertTrue(update.isFinishing());
        // A successful update also shows a toast with some text.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void aLoggedInUserCannotClearTheirOwnNumber() throws Exception {
        // With userId 7, the forget-password screen opens with the number filled in and no delete
        // icon for it.
        UserCache.userId = 7;
        Activity safety = Robolectric.buildActivity(Activity.class).setup().get();
        LoginPwdUpdateActivity.start(safety, "13800000000");
        LoginPwdUpdateActivity update = Wire.next(safety, LoginPwdUpdateActivity.class);
        Wire.tap(update.findViewById(R.id.tv_forget_pwd));
        LoginPwdPhoneActivity phone = Wire.next(update, LoginPwdPhoneActivity.class);
        assertEquals("13800000000", ((EditText) phone.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(View.GONE, phone.findViewById(R.id.iv_delete_phone).getVisibility());
    }
}
