package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;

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

/** Job 1: the Mine tab shows the user's card from getDetail and opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "t7");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/userApi/user/getDetail".equals(request.getPath())) {
                    return new MockResponse().setBody(MineTest.answer(0, "ok",
                            "{\"userId\":7,\"nickName\":\"Ann\",\"sex\":1,\"level\":12,\"prettyId\":\"0\"}"));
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
    public void mineTab_showsTheCardAndOpensSignIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.item_mine).performClick();
        ShadowLooper.idleMainLooper();
        View tab = main.mMineFragment.getView();
        TextView name = tab.findViewById(R.id.tv_name);
        for (int i = 0; i < 500 && !"Ann".equals(name.getText().toString()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Ann", name.getText().toString());
        assertTrue(((TextView) tab.findViewById(R.id.tv_id)).getText().toString().endsWith("7"));

        StringUtils.lastClickTime = 0;
        tab.findViewById(R.id.ll_sign).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
