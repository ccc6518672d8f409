package com.android.ralrorex.sevenle.module.dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server of the posts tests: answers each path the test set (others get HTTP 404) and keeps
 * every request's path and arguments, opened as the server opens them.
 */
final class PostServer {

    /**
     * One fixed value is sent as the answer's signature and used to seal its data. Requests are
     * opened with their own signature.
     */
    private static final long SIGNATURE = 1700000000L;

    final TestServer server = new TestServer();
    /**
     * The dispatcher runs on the server's threads while the test reads requests and may replace
     * answers mid-test, hence the concurrent collections.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Path, then the request's arguments. */
    final List<String[]> requests = new CopyOnWriteArrayList<>();

    PostServer start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body can be read only once, so it is read here and kept opened.
                String body = request.getBody().readUtf8();
                String args = open(body);
                requests.add(new String[]{path, args});
                JsonElement parsed = JsonParser.parseString(args);
                // Arguments that are not a JSON object are treated as empty, so no page is looked
                // up.
                JsonObject fields = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                // For pageNum 2 on getMoments the key is "/postApi/post/getMoments#2". Without
                // such a key, the plain path answers every page.
                String answer = fields.has("pageNum") ? answers.get(path + "#" + fields.get("pageNum").getAsInt()) : null;
                answer = answer == null ? answers.get(path) : answer;
                // Paths with no answer get 404, but are still recorded and counted.
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
            }
        }).start();
        return this;
    }

    /**
     * Answers the path with success and the given data, sealed as the server sends it; a path
     * written "path#2" answers only the requests for page 2.
     */
    PostServer ok(String path, String dataJson) {
        // A second call for the same path replaces the earlier answer.
        answers.put(path, "{\"code\":0,\"signature\":" + SIGNATURE + ",\"data\":\""
                + AESEncoder.encrypt(SIGNATURE, dataJson) + "\"}");
        return this;
    }

    /** Answers the path with the server's error code and message. */
    PostServer error(String path, int code, String msg) {
        // An error answer carries no signature or sealed data.
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answers.put(path, answer.toString());
        return this;
    }

    /** The arguments of the last request to the path, or null. */
    JsonObject args(String path) {
        // Scans from the newest request, so a repeated path returns its latest arguments.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i)[0].equals(path)) {
                return JsonParser.parseString(requests.get(i)[1]).getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Counts every request to the path, including those answered 404.
     */
    int count(String path) {
        int n = 0;
        for (String[] request : requests) {
            n += request[0].equals(path) ? 1 : 0;
        }
        return n;
    }

    void shutdown() throws Exception {
        server.shutdown();
    }

    /**
     * Any body that cannot be opened is recorded as "{}": an empty body, other JSON or a missing
     * field.
     */
    private static String open(String body) {
        try {
            JsonObject sealed = JsonParser.parseString(body).getAsJsonObject();
            return AESEncoder.decrypt(sealed.get("signature").getAsLong(), sealed.get("data").getAsString());
        } catch (Exception e) {
            return "{}";
        }
    }

    /** Stores the login of user 7 as the login screens do, and as the application reads it. */
    static void logIn() {
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "token-1");
        // The login is written to both preference stores and to UserCache, each of which the
        // application reads.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        UserCache.userId = 7;
        UserCache.mToken = "token-1";
    }

    /** Runs the main looper until the condition holds or five seconds pass. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. Sleeping lets the network threads answer; idling
        // runs what they posted to the main looper. A timeout does not fail; the assertions that
        // follow decide.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs once more even when the condition held at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does, long enough after any earlier tap. */
    static void tap(View view) throws Exception {
        // Both last-click times are reset so the tap is not taken as a repeat of an earlier one.
        // The second field is set by reflection.
        StringUtils.lastClickTime = 0;
        Field clock2 = StringUtils.class.getDeclaredField("lastClickTime2");
        clock2.setAccessible(true);
        clock2.setLong(null, 0);
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
