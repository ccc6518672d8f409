/*
 * Drives the teen-mode screens end to end under Robolectric, against a local TestServer. Each test
 * opens a screen through its public start method and follows the started activity with Wire.next.
 * It then fills the password field, taps buttons and checks both the UI and the request the app
 * sent. Each reply is queued before the tap that causes its request, so the reply is ready when
 * the request arrives. The cached user id 31 is the number the sent userId and the shown account
 * are checked against.
 */
package com.android.ralrorex.sevenle.module.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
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
 * Teen mode is turned on with a password typed twice alike, turned off with it, and a
 * forgotten password leads to the account to quote.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagersActivityTest {

    /**
     * A new server for each test; it is started in setUp and shut down in tearDown, so no queued
     * reply carries over into the next test.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // UserCache.userId is static state read by the app code; the open request must carry this
        // 31 as userId, and the forgot screen must show it.
        UserCache.userId = 31;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void turnsTeenModeOnWithAPasswordTypedTwice() throws Exception {
        // teensModel 0 is the settings state that must make the screen show the
        // teenager_mode_close title.
        server.enqueue(Wire.ok("{\"id\":1,\"userId\":31,\"teensModel\":0}"));
        TeenagersActivity teen = open();
        // Opening the screen sends the settings lookup first, before any tap.
        RecordedRequest settings = Wire.request(server);
        assertEquals("/manageApi/centerService/getUserSettings", settings.getPath());
        String off = teen.getString(R.string.teenager_mode_close);
        // The title changes only after the reply is handled on the main thread, so it is polled
        // rather than read once.
        Wire.await(() -> off.contentEquals(((TextView) teen.findViewById(R.id.tv_title_teenager)).getText()));

        // With the mode off, the operator button leads to the password-setting screen.
        Wire.tap(teen.findViewById(R.id.btn_operator));
        TeenagersSetPwdActivity set = Wire.next(teen, TeenagersSetPwdActivity.class);
        EditText pwd = set.findViewById(R.id.input_pwd);
        pwd.setText("1234");
        // The first entry only moves the screen to its confirm step; the title changes to
        // teenager_set_again and no request is sent.
        Wire.tap(set.findViewById(R.id.btn_ok));
        assertEquals(set.getString(R.string.teenager_set_again), ((TextView) set.findViewById(R.id.tv_pwd_title)).getText().toString());
        // 1243 differs from the first entry 1234, so the confirm step must reject it with the
        // teenager_pwd_valid toast.
        pwd.setText("1243");
        Wire.tap(set.findViewById(R.id.btn_ok));
        String mismatch = set.getString(R.string.teenager_pwd_valid);
        Wire.await(() -> mismatch.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mismatch, ShadowToast.getTextOfLatestToast());
        // The count is still 1, the settings lookup, so a mismatched confirmation reaches the
        // server not at all.
        assertEquals(1, server.getRequestCount());

        // Queued before the matching confirmation, so the open call gets a success reply.
        server.enqueue(Wire.ok("{}"));
        pwd.setText("1234");
        Wire.tap(set.findViewById(R.id.btn_ok));
        RecordedRequest open = Wire.request(server);
        assertEquals("/manageApi/teens/open", open.getPath());
        JsonObject args = Wire.args(open);
        // The request carries the first password, which the retyped confirmation matched.
        assertEquals("1234", args.get("teensPwd").getAsString());
        assertEquals(31, args.get("userId").getAsInt());
        // The screen finishes only after the open call has answered, so finishing is polled.
        Wire.await(set::isFinishing);
        assertTrue(set.isFinishing());
    }

    @Test
    public void turnsTeenModeOffAndHelpsWithAForgottenPassword() throws Exception {
        // A plain Activity launches the screen, so the intent that start sends can be followed
        // with Wire.next.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // CLOSE_TEENAGER asks once for the existing password, which the teenager_set_code_title
        // heading shows.
        TeenagersSetPwdActivity.start(host, TeenagersSetPwdActivity.CLOSE_TEENAGER);
        TeenagersSetPwdActivity close = Wire.next(host, TeenagersSetPwdActivity.class);
        assertEquals(close.getString(R.string.teenager_set_code_title), ((TextView) close.findViewById(R.id.tv_pwd_title)).getText().toString());

        Wire.tap(close.findViewById(R.id.tv_forget));
        TeenagersForgetPwdActivity forget = Wire.next(close, TeenagersForgetPwdActivity.class);
        // The forgot screen shows the cached user id as the account, the 31 set in setUp.
        assertEquals("31", ((TextView) forget.findViewById(R.id.tv_account)).getText().toString());

        // The close screen is still in use after starting the forgot screen; its reply is queued
        // before the password is entered.
        server.enqueue(Wire.ok("{}"));
        ((EditText) close.findViewById(R.id.input_pwd)).setText("1234");
        Wire.tap(close.findViewById(R.id.btn_ok));
        RecordedRequest request = Wire.request(server);
        assertEquals("/manageApi/teens/close", request.getPath());
        assertEquals("1234", Wire.args(request).get("teensPwd").getAsString());
        Wire.await(close::isFinishing);
        assertTrue(close.isFinishing());
    }

    @Test
    public void aRetypedFirstPasswordIsTheOneConfirmed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeenagersSetPwdActivity.start(host, TeenagersSetPwdActivity.OPEN_TEENAGER);
        TeenagersSetPwdActivity set = Wire.next(host, TeenagersSetPwdActivity.class);
        EditText pwd = set.findViewById(R.id.input_pwd);
        // 1111 is replaced by 1234 before the first tap, so only the text present at the tap
        // becomes the first password.
        pwd.setText("1111");
        pwd.setText("1234");
        Wire.tap(set.findViewById(R.id.btn_ok));
        // Queued only after the first tap, because that step sends nothing.
        server.enqueue(Wire.ok("{}"));
        pwd.setText("1234");
        Wire.tap(set.findViewById(R.id.btn_ok));
        RecordedRequest open = Wire.request(server);
        assertEquals("/manageApi/teens/open", open.getPath());
        assertEquals("1234", Wire.args(open).get("teensPwd").getAsString());
    }

    @Test
    public void aWrongPasswordOnClosingCanBeRetried() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeenagersSetPwdActivity.start(host, TeenagersSetPwdActivity.CLOSE_TEENAGER);
        TeenagersSetPwdActivity close = Wire.next(host, TeenagersSetPwdActivity.class);
        EditText pwd = close.findViewById(R.id.input_pwd);
        // The first close attempt gets error 1001; the screen must stay open so that a second try
        // is possible.
        server.enqueue(Wire.error(1001, "Wrong password"));
        pwd.setText("1111");
        Wire.tap(close.findViewById(R.id.btn_ok));
        assertEquals("1111", Wire.args(Wire.request(server)).get("teensPwd").getAsString());

        // The retry sends a request of its own with the new text, and this time it succeeds.
        server.enqueue(Wire.ok("{}"));
        pwd.setText("1234");
        Wire.tap(close.findViewById(R.id.btn_ok));
        assertEquals("1234", Wire.args(Wire.request(server)).get("teensPwd").getAsString());
        Wire.await(close::isFinishing);
        assertTrue(close.isFinishing());
    }

    /** Opens teen mode the way the account safety screen does. */
    private static TeenagersActivity open() {
        // Starts teen mode from a plain activity and returns the TeenagersActivity that its start
        // intent launched.
        Activity safety = Robolectric.buildActivity(Activity.class).setup().get();
        TeenagersActivity.start(safety);
        return Wire.next(safety, TeenagersActivity.class);
    }
}
