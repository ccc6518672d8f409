/*
 * A dispatcher records every request and answers each path with a Wire.ok envelope, and any path
 * not listed gets an empty-string data. sent() finds the first recorded request for a path, and
 * Wire.args decodes its arguments. The tests drive BindCardActivity and InviteWardActivity from a
 * host. They observe the results through toasts, dialogs, screen finishing and an EventBus event.
 */
package com.android.ralrorex.sevenle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.BindCardSuccessEvent;
import com.android.ralrorex.sevenle.module.guild.BindCardActivity;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A bank card is bound, a withdrawal is requested, and the withdrawal history is listed;
 * empty or too large entries send nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private TestServer server;
    private Activity host;
    /**
     * Shared with the server's thread, so both dispatch and sent() lock it.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // Set before any screen starts.
        UserCache.userId = 42;
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                switch (request.getPath()) {
                    case "/orderApi/convert/wx/bankList":
                        // One bank with code 7, the value the bind request is expected to carry.
                        return ok("[{\"bankName\":\"Bank A\",\"bankCode\":7}]");
                    case "/userApi/invite/myReward":
                        // ableMoney 20 is the value tv_crash_num must show.
                        return ok("{\"ableMoney\":20,\"sumMoney\":50,\"auditMoney\":5,\"isBindWeChatPay\":1}");
                    case "/userApi/account/bindList":
                        return ok("{\"isBindWeChat\":1}");
                    case "/userApi/invite/record":
                        return ok("[{\"description\":\"Invite reward\",\"getTime\":\"2026-12-01 10:00:00\",\"getMoney\":10}]");
                    default:
                        // Binding and withdrawal fall through here and succeed with an
                        // empty-string data.
                        return ok("\"\"");
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Only the binding test registers. The default EventBus is process-wide, so a registration
        // left behind would carry over into the other tests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onBound(BindCardSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void bindsTheCardTypedWithTheBankPicked() throws Exception {
        EventBus.getDefault().register(this);
        BindCardActivity.start(host);
        BindCardActivity screen = Wire.next(host, BindCardActivity.class);
        Wire.await(() -> sent("/orderApi/convert/wx/bankList") != null);

        Wire.tap(screen.findViewById(R.id.tv_bind));
        // Tapping bind with the fields still empty only toasts the name prompt.
        assertToast(screen.getString(R.string.bind_card_enter_name));

        ((EditText) screen.findViewById(R.id.et_name)).setText("Ann Lee");
        ((EditText) screen.findViewById(R.id.et_card)).setText("6222000011112222");
        View card = screen.findViewById(R.id.ll_card);
        // The picker opens only once the bank list has arrived; until then a tap does nothing.
        Wire.await(() -> card.performClick() && ShadowDialog.getLatestDialog() != null);
        // The bank is picked by its label in the picker's views.
        Wire.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bank A"));
        Wire.tap(screen.findViewById(R.id.tv_bind));
        // The screen finishes after a successful bind, so the test waits for that before reading
        // the request.
        Wire.await(screen::isFinishing);

        JsonObject bind = Wire.args(sent("/userApi/bind/wx/bankCard"));
        assertEquals("Ann Lee", bind.get("trueName").getAsString());
        assertEquals("6222000011112222", bind.get("bankNo").getAsString());
        assertEquals(7, bind.get("bankCode").getAsInt());
        assertTrue(screen.isFinishing());
        // Exactly one event: a repeated post would fail here.
        assertEquals(1, events.size());
    }

    @Test
    public void requestsAWithdrawalAndListsTheHistory() throws Exception {
        InviteWardActivity.start(host);
        InviteWardActivity screen = Wire.next(host, InviteWardActivity.class);
        TextView able = screen.findViewById(R.id.tv_crash_num);
        Wire.await(() -> "20".contentEquals(able.getText()));
        assertEquals("20", able.getText().toString());

        EditText money = screen.findViewById(R.id.et_money);
        // 31 is above the 30 limit and an empty field is refused too; the check that nothing was
        // sent covers both taps.
        money.setText("31");
        Wire.tap(screen.findViewById(R.id.btn_crash));
        assertToast("提现金额最多30元");
        money.setText("");
        Wire.tap(screen.findViewById(R.id.btn_crash));
        assertToast("请输入或者选择提现金额");
        assertEquals(null, sent("/userApi/invite/toGet"));

        // The ll_ten preset fills in 10, which the request carries as the string "10" in getMoney.
        Wire.tap(screen.findViewById(R.id.ll_ten));
        Wire.tap(screen.findViewById(R.id.btn_crash));
        // The withdrawal's success shows a dialog, so the test waits for both the request and the
        // dialog.
        Wire.await(() -> sent("/userApi/invite/toGet") != null && ShadowDialog.getLatestDialog() != null);
        assertEquals("10", Wire.args(sent("/userApi/invite/toGet")).get("getMoney").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // tv_comment_right opens the history, which must list the one record the server sends.
        Wire.tap(screen.findViewById(R.id.tv_comment_right));
        CrashHistoryActivity history = Wire.next(screen, CrashHistoryActivity.class);
        RecyclerView records = history.findViewById(R.id.rv);
        Wire.await(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        assertEquals(1, records.getAdapter().getItemCount());
        assertFalse(history.isFinishing());
    }

    @Test
    public void anAmountTooLongForANumberIsRefusedAsOverTheLimit() throws Exception {
        InviteWardActivity.start(host);
        InviteWardActivity screen = Wire.next(host, InviteWardActivity.class);
        ((EditText) screen.findViewById(R.id.et_money)).setText("99999999999");
        Wire.tap(screen.findViewById(R.id.btn_crash));
        assertToast("提现金额最多30元");
        assertEquals(null, sent("/userApi/invite/toGet"));
    }

    /** Toasts are posted to the main looper: waits for the text. */
    private static void assertToast(String text) throws InterruptedException {
        Wire.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static MockResponse ok(String dataJson) {
        return new MockResponse().setBody(Wire.ok(dataJson));
    }

    /**
     * Returns the first match, or null before the path has been requested; it serves both to wait
     * for a request and to assert that none was sent.
     */
    private RecordedRequest sent(String path) {
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (path.equals(request.getPath())) {
                    return request;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first over the view tree, returning the first TextView whose text matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
