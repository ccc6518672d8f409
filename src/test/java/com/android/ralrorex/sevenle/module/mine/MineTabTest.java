/*
 * Checks the Mine tab of MainActivity against a dispatcher that answers only getDetail and isTip
 * and fails every other path with 500. Both answers are built with MineTest.answer. The test
 * switches to the tab by clicking its bottom item, then polls the main looper until the card and
 * the red dots reflect the answers. Finally it taps each entry and checks which activity it
 * started.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.storedeco.DecorateNewActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Mine tab shows the user's card from getDetail, red dots from the tips, and opens its
 * entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // The identity for the tab's requests must be stored before MainActivity is built.
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "t7");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/userApi/user/getDetail".equals(request.getPath())) {
                    return new MockResponse().setBody(MineTest.answer(0, "ok",
                            "{\"userId\":7,\"nickName\":\"Ann\",\"sex\":1,\"level\":12,\"prettyId\":\"0\"}"));
                }
                if ("/userApi/tip/isTip".equals(request.getPath())) {
                    // Keys 2 and 4 are true and the rest false; the screen decides which dot each
                    // key drives.
                    return new MockResponse().setBody(MineTest.answer(0, "ok", "{\"1\":false,\"2\":true,\"4\":true,"
                            + "\"5\":false,\"8\":false,\"9\":false,\"10\":false}"));
                }
                return new MockResponse().setResponseCode(500);
            }
        }).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void mineTab_showsTheCardAndTipsAndOpensItsEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.item_mine).performClick();
        ShadowLooper.idleMainLooper();
        View tab = main.mMineFragment.getView();
        TextView name = tab.findViewById(R.id.tv_name);
        // Polls for up to 500 rounds of 10 ms, about five seconds, idling the main looper each
        // round so the getDetail answer can reach the card.
        for (int i = 0; i < 500 && !"Ann".equals(name.getText().toString()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Ann", name.getText().toString());
        assertTrue(((TextView) tab.findViewById(R.id.tv_id)).getText().toString().endsWith("7"));
        assertEquals("12", ((TextView) tab.findViewById(R.id.tv_level)).getText().toString());
        // the red dots follow the server's tips: sign-in and tasks have news, achievements none
        for (int i = 0; i < 500 && tab.findViewById(R.id.iv_gets_unread).getVisibility() != View.INVISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_sign_unread).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_task_unread).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.iv_gets_unread).getVisibility());

        // entries and screens are parallel arrays: tapping the i-th entry must start the i-th
        // activity.
        int[] entries = {R.id.ll_sign, R.id.ll_task, R.id.ll_money, R.id.ll_visitor, R.id.ll_decorate, R.id.ll_user};
        Class<?>[] screens = {SignInActivity.class, TaskCenterActivity.class, WalletActivity.class,
                VisitorRecordActivity.class, DecorateNewActivity.class, UserInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Wire.tap(tab.findViewById(entries[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            // Starts without a component are skipped until the entry's own intent appears.
            while (next.getComponent() == null) {
                next = shadowOf(main).getNextStartedActivity(); // the main screen's permission requests
            }
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
