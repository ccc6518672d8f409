/*
 * Tests HttpUtil's synchronous getResponse and asynchronous doPost against the TestServer,
 * covering the wire format and how each answer code is handled. answer() builds server replies
 * with the data encrypted by AESEncoder under a fixed signature. Sent requests are decrypted with
 * the signature they carry and compared with the arguments. setUp initialises JsonUtil,
 * SharedPreferenceUtil with a stored language, ToastUtil, and HttpUtil with a handler that counts
 * invalid-login events in loginInvalid, then starts the server.
 */
package com.module.tools.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The rules every HttpUtil request rests on: arguments go out AES-encrypted under a timestamp
 * signature, answers come back the same way, and the answer's code decides the callback
 * (0 success, 1010 invalid login, any other code a failure).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private final TestServer server = new TestServer();
    /**
     * Incremented only by the handler given to HttpUtil.init. JUnit makes a new instance per test,
     * so each test starts at 0.
     */
    private int loginInvalid;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonUtil.init();
        SharedPreferenceUtil.init(app);
        SharedPreferenceUtil.saveString("key_language", "en");
        ToastUtil.init(app);
        HttpUtil.init(app, () -> loginInvalid++);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** An answer with its data encrypted the way the server sends it. */
    private static String answer(int code, String msg, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        // The same number keys the encryption and travels in the answer, so the client can decrypt
        // with the signature it receives.
        long signature = 1700000000L;
        json.addProperty("signature", signature);
        // Error answers pass null, which Gson writes as a JSON null data field.
        json.addProperty("data", data == null ? null : AESEncoder.encrypt(signature, data));
        return json.toString();
    }

    @Test
    public void getResponse_encryptsTheArgumentsAndDecryptsTheData() throws Exception {
        server.enqueue(answer(0, "ok", "{\"nickName\":\"Ann\"}"));

        // The path has no host; the assertions below show the request going to a fixed host, which
        // the test settings resolve to this machine.
        BaseHttpResponse res = HttpUtil.getResponse("/userApi/user/getDetail", "{\"userId\":7}", BaseHttpResponse.class);

        assertEquals("{\"nickName\":\"Ann\"}", res.data);
        RecordedRequest request = server.takeRequest();
        assertEquals("/userApi/user/getDetail", request.getPath());
        assertEquals("api.voiceapp.example", TestServer.host(request));
        assertEquals("Android", request.getHeader("platform"));
        // The request body is JSON with signature and data. Decrypting data with that signature
        // must give back the argument string exactly.
        JsonObject sent = JsonUtil.getBean(request.getBody().readUtf8(), JsonObject.class);
        assertEquals("{\"userId\":7}", AESEncoder.decrypt(sent.get("signature").getAsLong(), sent.get("data").getAsString()));
    }

    @Test
    public void getResponse_errorCodesGiveNullUnlessTheCallerChecksThem() {
        // The next three calls take these answers in order.
        server.enqueue(answer(2001, "busy", null))
                .enqueue(answer(2001, "busy", null))
                .enqueue(answer(1010, "login again", null));

        // The three-argument form gives null for code 2001. Passing false as a fourth argument
        // returns the response instead, so the caller can read the code.
        assertNull(HttpUtil.getResponse("/voiceApi/room/in", "{}", BaseHttpResponse.class));
        assertEquals(2001, HttpUtil.getResponse("/voiceApi/room/in", "{}", BaseHttpResponse.class, false).code);
        // Code 2001 does not reach the invalid-login handler; the 1010 answer below reaches it
        // once and still yields null.
        assertEquals(0, loginInvalid);
        assertNull(HttpUtil.getResponse("/voiceApi/room/in", "{}", BaseHttpResponse.class));
        assertEquals(1, loginInvalid);
    }

    @Test
    public void baseCallback_codeDecidesTheCallback() throws Exception {
        server.enqueue(answer(0, "ok", "{}"))
                .enqueue(answer(2001, "busy", null))
                .enqueue(answer(2002, "full(3)", null))
                .enqueue(answer(1010, "login again", null));

        // The success callback receives the whole answer text, not the decrypted data. Building
        // the answer again here matches only because answer() gives equal text for equal inputs.
        assertEquals("success " + answer(0, "ok", "{}"), post(HttpUtil.ROOMIN));
        // The failure text for "busy" gets its code appended in parentheses, while "full(3)",
        // which already ends in a parenthesised part, is expected unchanged.
        assertEquals("failure busy(2001)", post(HttpUtil.ROOMIN));
        assertEquals("failure full(3)", post(HttpUtil.ROOMIN));
        // Code 1010 runs neither callback, so post() returns "none" after its two-second wait, and
        // the handler count becomes 1.
        assertEquals("none", post(HttpUtil.ROOMIN));
        assertEquals(1, loginInvalid);
    }

    /** Posts through a BaseCallback and tells which callback ran ("none" if neither). */
    private String post(String url) throws Exception {
        // A one-element array lets the anonymous callback write the result. If no callback runs,
        // it stays "none".
        String[] got = {"none"};
        CountDownLatch done = new CountDownLatch(1);
        HttpUtil.doPost(url, "{}", new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                got[0] = "success " + response;
                done.countDown();
            }

            @Override
            public void onFailure(String errorMessage) {
                got[0] = "failure " + errorMessage;
                done.countDown();
            }
        });
        // The await's timeout result is ignored; a timeout simply leaves got[0] as it was.
        done.await(2, TimeUnit.SECONDS);
        return got[0];
    }
}
