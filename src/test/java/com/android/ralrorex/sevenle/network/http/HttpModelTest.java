/*
 * Tests HttpModel's like and verify-code login requests against the local TLS TestServer under
 * Robolectric. Each test queues the server's JSON answers and fires a request with a listener that
 * appends one line to the shared results list. awaitResult then drives the main looper until a
 * line appears, and the test compares that line with the expected one. setUp initialises JsonUtil,
 * SharedPreferenceUtil and HttpUtil before starting the server, and tearDown shuts the server down
 * so port 443 is free for the next test.
 */
package com.android.ralrorex.sevenle.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * HttpModel's requests through BaseHttp and AppSubscribe: one callback per request, on the main
 * thread, and a server error code turned into the fail callback with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpModelTest {

    private final TestServer server = new TestServer();
    /**
     * Written by the listeners and read by awaitResult. Each callback adds one entry and
     * awaitResult removes the oldest, so a stray extra entry would be read as the next request's
     * answer.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonUtil.init();
        SharedPreferenceUtil.init(app);
        // Passes null where HttpUtilTest passes an invalid-login counter; none of these tests
        // answers with code 1010.
        HttpUtil.init(app, null);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private final IHttpModel.likeOperatorListener likeListener = new IHttpModel.likeOperatorListener() {
        @Override
        public void likeOperatorSuccess() {
            results.add("success on " + Thread.currentThread().getName());
        }

        @Override
        public void likeOperatorFail(String msg) {
            results.add("fail " + msg);
        }
    };

    /** Runs the main looper until the request's one callback has arrived. */
    private String awaitResult() throws InterruptedException {
        // Polls for up to 1000 rounds of 10 ms, about ten seconds, and stops as soon as a result
        // exists. Idling the main looper each round runs callbacks posted to the main thread,
        // which Robolectric runs on this test thread.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Returns "none" when nothing arrived, so a missing callback fails as a readable
        // assertEquals mismatch.
        return results.isEmpty() ? "none" : results.remove(0);
    }

    @Test
    public void likeOperator_codeZeroSucceedsOnTheMainThread() throws Exception {
        server.enqueue("{\"code\":0,\"msg\":\"ok\"}");
        LikeWriteBean bean = new LikeWriteBean();
        bean.setPostId("42");

        new HttpModel().likeOperator("token-1", bean, likeListener);

        // The listener records its thread's name, so this match shows the success callback ran on
        // the main looper's thread.
        assertEquals("success on " + Thread.currentThread().getName(), awaitResult());
        RecordedRequest request = server.takeRequest();
        assertEquals("/postApi/post/giveOrCancelPraise", request.getPath());
        assertEquals("token-1", request.getHeader("token"));
        // Checks only that the body contains postId as a JSON string; other fields in the body are
        // not checked.
        assertTrue(request.getBody().readUtf8().contains("\"postId\":\"42\""));
    }

    @Test
    public void likeOperator_serverErrorCodeAndHttpErrorGoToFail() throws Exception {
        // The answers are taken in order: the first request gets code 2012 with a message, and the
        // second gets a bare HTTP 500.
        server.enqueue("{\"code\":2012,\"msg\":\"already liked\"}")
                .enqueue(new MockResponse().setResponseCode(500));

        new HttpModel().likeOperator("token-1", new LikeWriteBean(), likeListener);
        assertEquals("fail already liked", awaitResult());

        new HttpModel().likeOperator("token-1", new LikeWriteBean(), likeListener);
        // The expected text joins the status code with the reason phrase that MockResponse gives a
        // 500.
        assertEquals("fail HTTP 500 Server Error", awaitResult());
    }

    @Test
    public void verifyCodeLogin_registerInfoCodeIsReportedAsOne() throws Exception {
        server.enqueue("{\"code\":1,\"msg\":\"fill in your profile\"}");

        new HttpModel().verifyCodeLogin(new VerifyCodeLoginWriteBean(), new IHttpModel.verifyCodeLoginListener() {
            @Override
            public void verifyCodeLoginSuccess(VerifyCodeLoginBean t) {
                results.add("success");
            }

            @Override
            public void verifyCodeLoginFail(String msg) {
                results.add("fail " + msg);
            }
        });

        // For code 1, the listener is expected to receive the code itself as text, not the
        // server's msg as it did for 2012.
        assertEquals("fail 1", awaitResult());
    }
}
