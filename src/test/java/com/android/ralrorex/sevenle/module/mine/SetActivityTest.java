/*
 * Tests the settings and account-safety screens against a mock server that answers by path. It
 * serves member info, the user settings (or an error while settingsDown is set), settings updates
 * (each queued for inspection) and the account binding list; any other path gets 404. The test
 * instance registers on the default EventBus so that logging out can be observed through the
 * LoginInvalidEvent it receives. One test walks the settings screen through the notice switch, the
 * agreement page, the language choice and logout. Another checks that the notice switch sends
 * nothing when the settings failed to load. The third checks the binding display, its toasts and
 * the teen-mode link.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.event.LoginInvalidEvent;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.teenager.TeenagersActivity;
import com.android.ralrorex.sevenle.module.web.AgreementActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.module.tools.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The settings (notices, language, agreements, log out) and the account safety screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private TestServer server;
    /**
     * Written from the server's dispatcher thread and read from the test thread, hence a
     * concurrent queue.
     */
    private final ConcurrentLinkedQueue<RecordedRequest> updates = new ConcurrentLinkedQueue<>();
    /**
     * Set only by the subscriber below, and stays null unless a LoginInvalidEvent is posted while
     * this instance is registered.
     */
    private LoginInvalidEvent loggedOut;
    /**
     * Volatile because the test thread writes it while the dispatcher thread reads it.
     */
    private volatile boolean settingsDown;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/userApi/member/info":
                        return new MockResponse().setBody(Wire.ok("{\"isMember\":0,\"vip\":0}"));
                    case "/manageApi/centerService/getUserSettings":
                        if (settingsDown) {
                            // The error message is what the second test waits for as a toast.
                            return new MockResponse().setBody(Wire.error(5001, "Settings unavailable"));
                        }
                        // The first test expects this notReceiveNotice of 0 to leave the receive
                        // switch unselected.
                        return new MockResponse().setBody(Wire.ok("{\"id\":5,\"userId\":31,\"notReceiveNotice\":0}"));
                    case "/manageApi/centerService/upUserSettings":
                        updates.add(request);
                        return new MockResponse().setBody(Wire.ok("{}"));
                    // The phone is bound (isBindPhone 1) and WeChat is not, which the
                    // account-safety test relies on for its two toasts.
                    case "/userApi/account/bindList":
                        return new MockResponse().setBody(Wire.ok(
                                "{\"isBindPhone\":1,\"phone\":\"13800000000\",\"isSetPassword\":1,\"isBindWeChat\":0,\"isBindQQ\":0,\"isAuthentication\":0}"));
                    default:
                        // Unlisted paths fail outright, so any other request the screens make gets
                        // a 404.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Must be registered before any test runs so onLoginInvalid can receive the event.
        // tearDown unregisters so the process-wide bus does not keep this instance between tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so a synchronous post
     * during the logout tap sets the field before the next assertion.
     */
    @Subscribe
    public void onLoginInvalid(LoginInvalidEvent event) {
        loggedOut = event;
    }

    @Test
    public void settingsSwitchNoticesOpenPagesAndLogOut() throws Exception {
        // mUserSet is static and survives earlier tests; clearing it makes the wait below depend
        // on this screen's own settings load.
        MainPresenter.mUserSet = null;
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SetActivity.start(mine);
        SetActivity set = Wire.next(mine, SetActivity.class);
        Wire.await(() -> MainPresenter.mUserSet != null);
        assertFalse(set.findViewById(R.id.iv_receive).isSelected());

        // Tapping the switch while it is unselected is expected to send the flipped value,
        // notReceiveNotice 1.
        Wire.tap(set.findViewById(R.id.iv_receive));
        Wire.await(() -> !updates.isEmpty());
        assertEquals(1, Wire.args(updates.peek()).get("notReceiveNotice").getAsInt());

        Wire.tap(set.findViewById(R.id.rl_user_agreement));
        assertEquals(AgreementActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // Picking Chinese and confirming with the title bar's right button is expected to store
        // "zh" under key_language.
        Wire.tap(set.findViewById(R.id.rl_language_set));
        LanguageActivity language = Wire.next(set, LanguageActivity.class);
        Wire.tap(language.findViewById(R.id.rl_language_cn));
        Wire.tap(language.findViewById(R.id.tv_comment_right));
        assertEquals("zh", SharedPreferenceUtil.getString("key_language"));

        // Logout is observed only through the EventBus event, not through a started activity.
        Wire.tap(set.findViewById(R.id.rl_login_out));
        assertNotNull(loggedOut);
    }

    @Test
    public void aNoticeSwitchTappedWhileTheSettingsAreMissingSendsNothing() throws Exception {
        // Set before the screen starts, so its very first settings request already gets the error.
        settingsDown = true;
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SetActivity.start(mine);
        SetActivity set = Wire.next(mine, SetActivity.class);
        Wire.await(() -> "Settings unavailable".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Settings unavailable", ShadowToast.getTextOfLatestToast());

        Wire.tap(set.findViewById(R.id.iv_receive));
        // There is no request to wait for here, so a fixed 200 ms pause gives a stray update time
        // to reach the server before the queue is checked.
        Thread.sleep(200);
        assertTrue(updates.isEmpty());
    }

    @Test
    public void accountSafetyShowsTheBindingsAndOpensTeenMode() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AccountSafeActivity.start(mine);
        AccountSafeActivity safety = Wire.next(mine, AccountSafeActivity.class);
        // This string serves twice: the phone row must stop showing it once loaded, and tapping a
        // bound phone must toast it.
        String bound = safety.getString(R.string.account_bind_has);
        // Waits until the phone text is non-empty and different from that string, meaning the
        // binding answer has filled the row.
        Wire.await(() -> !bound.contentEquals(((TextView) safety.findViewById(R.id.tv_phone)).getText())
                && ((TextView) safety.findViewById(R.id.tv_phone)).getText().length() > 0);

        Wire.tap(safety.findViewById(R.id.rl_phone));
        Wire.await(() -> bound.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bound, ShadowToast.getTextOfLatestToast());

        // no WeChat app on this device: the SDK is not asked to log in
        Wire.tap(safety.findViewById(R.id.rl_we_chat));
        String noWeChat = safety.getString(R.string.wechat_not_yet);
        Wire.await(() -> noWeChat.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noWeChat, ShadowToast.getTextOfLatestToast());

        // Only the intent is checked; Robolectric records it without starting TeenagersActivity.
        Wire.tap(safety.findViewById(R.id.rl_teenager));
        assertEquals(TeenagersActivity.class.getName(), shadowOf(safety).getNextStartedActivity().getComponent().getClassName());
    }
}
