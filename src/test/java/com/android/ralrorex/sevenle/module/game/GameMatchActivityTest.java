/*
 * The first test drives the matching screen with the main looper's clock and no server: it
 * advances time to check the counter, then leaves through the confirmation dialog. The second test
 * starts a test server whose first response upgrades the game socket to a WebSocket. It answers
 * the binary match request with a two-player match reply and then follows the handoff into
 * AppActivity, which asks the same server for a voice token. Frames start with an int channel and
 * a short child. Requests carry 16 more header bytes before the protobuf body; replies do not. The
 * socket and room manager are static singletons, so the finally block closes the socket and clears
 * it.
 */
package com.android.ralrorex.sevenle.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.ralrorex.live.proto.m20001msg.M20001;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import io.agora.rtc.RtcEngine;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ESCocosBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Match: matching for a game counts the seconds, and leaving it (close, then confirm)
 * cancels the match and closes the screen; the first tap only asks. A match found over the game
 * socket shows the players and hands the room over to the game, which joins the room's voice
 * channel; the game's mic and speaker switches reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMatchActivityTest {

    @Test
    public void leavingTheMatchCancelsIt() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GameMatchActivity.start(detail, null, 30021, 1);
        // The activity is built straight from the intent the host started, so its counter begins
        // at setup and the paused looper's clock is still at zero.
        GameMatchActivity match = Robolectric.buildActivity(GameMatchActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // A static flag that is true while matching runs.
        assertTrue(GameMatchActivity.inMatching);
        TextView seconds = match.findViewById(R.id.tv_second);
        assertEquals("0s", seconds.getText().toString());
        // Advancing the paused main looper by two seconds runs the per-second update twice, so
        // "0s" becomes "2s".
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("2s", seconds.getText().toString());

        // The first close tap only shows the confirmation dialog; the screen keeps running until
        // its ok is tapped.
        match.findViewById(R.id.iv_close).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(match.isFinishing());
        ask.findViewById(R.id.ok).performClick();
        assertTrue(match.isFinishing());
    }

    @Test
    public void aFoundMatchShowsThePlayersAndOpensTheGameRoom() throws Exception {
        // User 7 is stored in both preferences and the cache; the reply's first player, also 7, is
        // the one shown in the red slot.
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        UserCache.userId = 7;
        // Receives the gameCode of each match request; it is filled on the server's socket thread.
        List<Long> asked = new CopyOnWriteArrayList<>();
        TestServer server = new TestServer().start();
        // This upgrade answers the first request the server receives, which is the game socket's
        // connection.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                // Reads the request header in order: 4-byte channel, then 2-byte child, then skips
                // the rest.
                ByteBuffer frame = bytes.asByteBuffer();
                int channel = frame.getInt();
                short child = frame.getShort();
                frame.position(frame.position() + 16); // user id and the fixed 1
                if (channel == 20001 && child == 0) {
                    try {
                        // parseFrom reads the protobuf from the buffer's current position, just
                        // past the skipped header.
                        asked.add(M20001.M200010C2S.parseFrom(frame).getGameCode());
                        Thread.sleep(300); // the screen sets its listener just after asking
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    // The reply has result 0, room 1001, and two players: 7 "Me" and 8 "Ann" (sex
                    // 1).
                    byte[] body = M20001.M200010S2C.newBuilder().setResult(0).setGameCode(30021).setRoomId(1001)
                            .addMatchPlayer(M20001.ESMatchPlayer.newBuilder().setUserId(7).setNickName("Me").setLevel(3))
                            .addMatchPlayer(M20001.ESMatchPlayer.newBuilder().setUserId(8).setNickName("Ann").setSex(1).setLevel(5))
                            .build().toByteArray();
                    // The reply header is 6 bytes (int channel 20001 plus short child 0), followed
                    // by the body, so the buffer is 6 + body.length long.
                    socket.send(ByteString.of(ByteBuffer.allocate(6 + body.length).putInt(20001).putShort((short) 0).put(body).array()));
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the client's close so that closeBlocking in the finally block can
                // complete.
                socket.close(code, null);
            }

            // Socket failures on the server side are ignored, so shutting down mid-frame raises
            // nothing on the server thread.
            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
            }
        }));
        try {
            // The detail screen opens the game socket before it starts matching.
            WsManagerGameSocket.getInstance().init();
            Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
            // Unlike the first test, this start passes -1 as the last argument.
            GameMatchActivity.start(detail, null, 30021, -1);
            GameMatchActivity match = Wire.next(detail, GameMatchActivity.class);
            TextView state = match.findViewById(R.id.tv_state);
            // The state text appears only after the socket round trip, including the server's 300
            // ms pause.
            Wire.await(() -> "匹配成功".equals(state.getText().toString()));
            assertEquals("匹配成功", state.getText().toString());
            assertEquals(30021L, (long) asked.get(0));
            assertEquals("Me", ((TextView) match.findViewById(R.id.tv_red_name)).getText().toString());
            assertEquals("Ann", ((TextView) match.findViewById(R.id.tv_blue_name)).getText().toString());

            // Advancing the clock one second runs the delayed start of the game screen and the
            // finishing of the match screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent game = shadowOf(match).getNextStartedActivity();
            assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
            // The room id and game code are handed over from the match reply.
            assertEquals(1001, game.getIntExtra("roomId", 0));
            assertEquals(30021, game.getIntExtra("gameCode", 0));
            assertTrue(match.isFinishing());

            // Queued before AppActivity is built, because the token request is the next request
            // the server answers. Its channelId equals the room id.
            server.enqueue(Wire.ok("{\"token\":\"voice-1\",\"channelId\":\"1001\"}"));
            Robolectric.buildActivity(AppActivity.class, game).setup();
            // The first recorded request is the socket upgrade; taking it lets Wire.request return
            // the token request.
            server.takeRequest(); // the game socket's
            RecordedRequest token = Wire.request(server);
            assertEquals("/voiceApi/room/token/createToken", token.getPath());
            assertEquals("1001", Wire.args(token).get("channelId").getAsString());
            // Waits until the room manager has a worker thread and the engine's channel field
            // reads 1001, which means it has joined the channel from the token reply.
            Wire.await(() -> NewRoomManager.getInstance().getWorkerThread() != null && "1001".equals(engine("channel")));
            assertEquals("1001", engine("channel"));
            ESCocosBridge.microphoneSwitch(true);
            ESCocosBridge.audioPlayerSwitch(false);
            // Runs the work the two switches posted to the main looper before the engine fields
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            // Turning the microphone on sets the recording volume to 100, and turning the player
            // off mutes remote audio.
            assertEquals(100, engine("recordingVolume"));
            assertEquals(true, engine("remoteAudioMuted"));
        } finally {
            // Clearing the static ws field lets a later test open a fresh socket. The server is
            // shut down last, after the socket has closed.
            WsManagerGameSocket.getInstance().ws.closeBlocking();
            WsManagerGameSocket.getInstance().ws = null;
            server.shutdown();
        }
    }

    /** A setting the voice stand-in keeps for the game room's engine. */
    private static Object engine(String name) {
        try {
            // Reads a private field by name from the engine that NewRoomManager holds. A missing
            // field fails the test with an unchecked exception.
            Field field = RtcEngine.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(NewRoomManager.getInstance().rtcEngine());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
