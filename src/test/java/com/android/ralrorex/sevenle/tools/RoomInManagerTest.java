/*
 * Enters a room through RoomInManager from a plain AppCompatActivity, with the room socket
 * connected to the TestServer. It follows a locked room of another user through its password
 * dialog. The room reply has owner 9 against the cached user 7 and isLock 1, and the test expects
 * that to bring up the password dialog before any entry request. Replies are queued in request
 * order: the socket upgrade, the room lookup, then the entry. A refused entry must leave the
 * dialog open with the server's message in it.
 */
package com.android.ralrorex.sevenle.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.PwdInputDialog;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Entering a room from the lobby: a locked room of someone else asks for its password first, and a wrong one is refused in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class RoomInManagerTest {

    /**
     * One server serves both the socket upgrade and the HTTP calls, so all of them count towards
     * getRequestCount.
     */
    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        // The cached id 7 differs from the room owner 9, and userInfo is given an empty bean for
        // the entry code to read.
        UserCache.userId = 7;
        UserCache.userInfo = new UserBaseInfoBean();
        server.start();
        // the room socket the entry needs open
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // The close handshake is answered, so the disconnect in tearDown can finish.
                webSocket.close(code, null);
            }
        }));
        // init takes the queued upgrade; takeRequest then consumes the upgrade request, so the
        // next takeRequest returns the room lookup.
        WsManagerRoomAndChat.getInstance().init();
        server.takeRequest();
    }

    @After
    public void tearDown() throws Exception {
        // The socket is closed before the server shuts down.
        WsManagerRoomAndChat.getInstance().disconnect();
        server.shutdown();
    }

    /**
     * Wraps data in the envelope: code 0, a message, a signature, and the data encrypted with that
     * signature.
     */
    private static String answer(String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        json.addProperty("signature", 1700000000L);
        json.addProperty("data", AESEncoder.encrypt(1700000000L, data));
        return json.toString();
    }

    @Test
    public void aLockedRoomAsksForItsPassword() throws Exception {
        // Room 12 is owned by user 9 and is locked (isLock 1).
        server.enqueue(answer("{\"roomId\":12,\"userId\":9,\"status\":1,\"isLock\":1,\"role\":0}"));
        AppCompatActivity lobby = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The arguments "lobby", 12 and null are passed as they stand.
        RoomInManager.getInstance(lobby).attemptEnterRoom("lobby", 12, null);

        RecordedRequest request = server.takeRequest();
        assertEquals("/voiceApi/room/baseInfo", request.getPath());
        Dialog dialog = null;
        // Polls up to 100 × 50 ms until the latest dialog is a PwdInputDialog, idling the main
        // looper so the lookup's callback can show it.
        for (int i = 0; i < 100 && !(dialog instanceof PwdInputDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof PwdInputDialog);
        assertTrue(dialog.isShowing());
        // the socket and the room lookup only: nothing enters before the password
        assertEquals(2, server.getRequestCount());

        // a wrong password: the server's message shows in the dialog, which stays open
        JsonObject refused = new JsonObject();
        // The refusal has code 1001 and a message but no data, so it is built here rather than
        // through answer.
        refused.addProperty("code", 1001);
        refused.addProperty("msg", "Wrong password");
        server.enqueue(refused.toString());
        ((EditText) dialog.findViewById(R.id.input_pwd)).setText("123456");
        dialog.findViewById(R.id.ok).performClick();
        // OK sends the entry request; the typed password travels inside the encrypted data.
        RecordedRequest in = server.takeRequest();
        assertEquals("/voiceApi/room/in", in.getPath());
        JsonObject sent = JsonParser.parseString(in.getBody().readUtf8()).getAsJsonObject();
        assertEquals("123456", JsonParser.parseString(AESEncoder.decrypt(sent.get("signature").getAsLong(),
                sent.get("data").getAsString())).getAsJsonObject().get("password").getAsString());
        TextView error = dialog.findViewById(R.id.tv_error);
        // The message is shown only after the reply is handled on the main thread, so it is polled
        // the same way as the dialog.
        for (int i = 0; i < 100 && !"Wrong password".equals(error.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Wrong password", error.getText().toString());
        // Staying open lets the user type the password again in the same dialog.
        assertTrue(dialog.isShowing());
    }
}
