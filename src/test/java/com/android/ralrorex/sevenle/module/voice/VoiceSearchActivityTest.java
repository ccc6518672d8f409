/*
 * Opens VoiceSearchActivity directly with room type "1" and checks what the search sends and
 * shows. Typed text must become an encrypted room-list request, and the reply must fill the list.
 * A bare tap or a one-letter query must send nothing. Setup stores a user id and token for the app
 * to read. The answer helper wraps replies in the envelope the app decrypts.
 */
package com.android.ralrorex.sevenle.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lobby's room search (opened by the voice tab's search button with room type "1"). */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchActivityTest {

    /**
     * Started in setUp, after the preferences are saved, and shut down after each test.
     */
    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Code 0 gets the message "ok" and any other code gets "busy"; null data becomes a JSON null
     * rather than encrypted text.
     */
    private static String answer(int code, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", code == 0 ? "ok" : "busy");
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", data == null ? null : AESEncoder.encrypt(1700000000L, data));
        return json.toString();
    }

    private VoiceSearchActivity open() {
        // The "id" extra is the room type; the search sends it on as roomType.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceSearchActivity.class).putExtra("id", "1");
        return Robolectric.buildActivity(VoiceSearchActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 100 × 50 ms, idling the main looper each round; it does not assert, so callers
     * check the count afterwards.
     */
    private static void waitFor(RecyclerView rv, int count) throws InterruptedException {
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typingSearchesTheRoomsOfTheType() throws Exception {
        // Queued before the screen opens, so the reply is ready for the first search.
        server.enqueue(answer(0, "{\"list\":[{\"roomId\":12,\"roomName\":\"Night talk\"}]}"));
        VoiceSearchActivity search = open();

        ((EditText) search.findViewById(R.id.et_search)).setText("ni");

        // Setting the text alone triggers the request, without a tap; takeRequest waits for it.
        RecordedRequest request = server.takeRequest();
        assertEquals("/voiceApi/room/getList", request.getPath());
        JsonObject sent = JsonUtil.getBean(request.getBody().readUtf8(), JsonObject.class);
        // The arguments are decrypted with the signature sent next to them in the envelope.
        JsonObject args = JsonUtil.getBean(AESEncoder.decrypt(sent.get("signature").getAsLong(), sent.get("data").getAsString()), JsonObject.class);
        assertEquals("ni", args.get("searchRoom").getAsString());
        // The type comes back as the string "1", taken from the intent extra.
        assertEquals("1", args.get("roomType").getAsString());
        RecyclerView rv = search.findViewById(R.id.rv);
        waitFor(rv, 1);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRoomWhoseTypePictureHasNoAtSignIsListed() throws Exception {
        // This reply gives the title under name, not roomName, and a roomTypeUrl with no "@" in
        // it.
        server.enqueue(answer(0, "{\"list\":[{\"roomId\":12,\"name\":\"Night talk\",\"roomTypeUrl\":\"https://img.example/t.png\"}]}"));
        VoiceSearchActivity search = open();

        ((EditText) search.findViewById(R.id.et_search)).setText("ni");
        RecyclerView rv = search.findViewById(R.id.rv);
        waitFor(rv, 1);
        // Measuring and laying out at 1080 × 1920 makes the list create and bind its row views, so
        // the holder at position 0 exists to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Night talk", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_room_name)).getText().toString());
    }

    @Test
    public void anEmptySearchSendsNothing() throws Exception {
        VoiceSearchActivity search = open();

        // The search is tapped while the field is still empty, and then a single letter is typed.
        search.findViewById(R.id.iv_search).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("n");
        shadowOf(Looper.getMainLooper()).idle();

        // No request within 300 ms means neither the empty tap nor "n" started a search.
        assertNull(server.getServer().takeRequest(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
