package com.android.ralrorex.sevenle.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a friend: a user found by ID gets a friend request; an empty ID looks nobody up.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/userApi/user/getStrangerDetail")) {
                    return answer("{\"userId\":42,\"nickName\":\"Bob\",\"sex\":1,\"isFriend\":0}");
                } else if (path.endsWith("/userApi/user/getDetail")) {
                    return answer("{\"userId\":7,\"nickName\":\"Me\"}");
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        }).start();
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse answer(String data) {
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    @Test
    public void aUserFoundByIdGetsAFriendRequest() throws Exception {
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        assertTrue(server.takeRequest().getPath().endsWith("/userApi/user/getDetail"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("42");
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("42", Wire.args(server.takeRequest()).get("toUserId").getAsString());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Thread.sleep(600); // taps within half a second of each other count as one
        result.getContentView().findViewById(R.id.tv_confirm).performClick();
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().endsWith("/userApi/friend/makeFriend"));
        JsonObject args = Wire.args(request);
        assertEquals("42", args.get("friendId").getAsString());
        assertEquals(2, args.get("type").getAsInt());
    }

    @Test
    public void anEmptyIdLooksNobodyUp() throws Exception {
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        server.takeRequest();
        screen.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(1, server.getRequestCount());
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
