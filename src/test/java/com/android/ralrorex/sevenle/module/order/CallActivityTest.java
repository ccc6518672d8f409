/*
 * Robolectric tests that drive CallActivity against a local TestServer. The server upgrades
 * "/visit" to a ChatSocket and answers the call's HTTP requests with fixed, encrypted data. setUp
 * seeds user 7, initialises the chat socket manager and NewRoomManager, and registers Joins, which
 * records the voice channel the engine joins in joined. A test pushes call states to the app on
 * channel 30000, child 1, through socket.send, and reads the states the app sends back through
 * sentState. tearDown disconnects the app's socket before shutting the server down.
 */
package com.android.ralrorex.sevenle.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.message.ChatSocket;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.tool.room.AGEventHandler;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.live.proto.c30000msg.C30000;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.atomic.AtomicReference;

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
 * A voice call from a chat: the peer accepts and the call joins the voice channel until hung up;
 * a call the peer refuses ends; an incoming call is refused or answered. Call states travel on the
 * chat socket.
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, socket and
     * joined reference.
     */
    private final TestServer server = new TestServer();
    private final ChatSocket socket = new ChatSocket();
    /**
     * Stays null until the voice engine reports a join, so a null at the end of a test means no
     * channel was joined.
     */
    private final AtomicReference<String> joined = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only "/visit" is matched exactly; the other paths are matched by suffix, and
                // every unmatched path gets an empty JSON array.
                String path = request.getPath();
                if (path.equals("/visit")) {
                    return new MockResponse().withWebSocketUpgrade(socket);
                } else if (path.endsWith("/orderApi/player/notice/sendPhoneRoomId")) {
                    return answer("{\"phoneId\":900}");
                } else if (path.endsWith("/voiceApi/room/token/createToken")) {
                    return answer("{\"token\":\"tk\"}");
                } else if (path.endsWith("/userApi/user/getStrangerDetail")) {
                    return answer("{\"userId\":42,\"nickName\":\"Bob\"}");
                }
                return answer("[]");
            }
        }).start();
        // User 7 and its login token go into both preference stores and into UserCache before the
        // two managers below are initialised.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        UserCache.userId = 7;
        UserCache.userInfo = new UserBaseInfoBean();
        WsManagerRoomAndChat.getInstance().init();
        NewRoomManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The room manager starts not live, so the isLive assertions show that the call itself
        // went live or left.
        NewRoomManager.getInstance().setLive(false);
        // The handler goes on the worker's event handler, so joined reflects the engine's join
        // callback rather than anything set by the activity.
        NewRoomManager.getInstance().worker().eventHandler().addEventHandler(new Joins());
    }

    @After
    public void tearDown() throws Exception {
        // The app's socket is closed and its reconnect dropped while the server is still up; only
        // then does the server shut down.
        ChatSocket.disconnectApp();
        server.shutdown();
    }

    private static MockResponse answer(String data) {
        // The data string is sent as the body, encrypted with AESEncoder.encryptArgs.
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    /** The call state the app sends to the peer. */
    private C30000.C300001c2s sentState() throws Exception {
        // take waits up to five seconds and skips frames on other channels; if nothing comes it
        // returns null, and reading body then throws NullPointerException, which fails the test.
        return C30000.C300001c2s.parseFrom(socket.take(30000, 1).body);
    }

    @Test
    public void aCallThePeerAcceptsJoinsTheVoiceChannelUntilHungUp() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls peer 42 with action 1; the shadow records the started intent, which the next line
        // uses to build the CallActivity.
        CallActivity.start(chat, 42, 1); // as the chat's voice-service card calls
        CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // phoneRoomId 900 comes from the sendPhoneRoomId answer, and "Bob" from the
        // getStrangerDetail answer.
        Wire.await(() -> CallActivity.phoneRoomId == 900 && "Bob".equals(call.tvName.getText().toString()));
        assertEquals(900, CallActivity.phoneRoomId);
        assertEquals(View.GONE, call.llCallOn.getVisibility());

        // A result of 1 for peer 42 and room 900 makes the engine join the channel named "900",
        // the room id as text.
        socket.send(30000, 1, C30000.C300001s2c.newBuilder().setResult(1).setToUserId(42).setPhoneRoomId(900).build());
        Wire.await(() -> joined.get() != null);
        assertEquals("900", joined.get());
        assertTrue(NewRoomManager.getInstance().isLive());
        assertEquals(View.VISIBLE, call.llMic.getVisibility());

        // Tapping ivPhone on a connected call sends operation 4 to peer 42, finishes the activity
        // and leaves live mode.
        Wire.tap(call.ivPhone);
        C30000.C300001c2s hangUp = sentState();
        assertEquals(4, hangUp.getOperation());
        assertEquals(42, hangUp.getToUserId());
        assertTrue(call.isFinishing());
        assertFalse(NewRoomManager.getInstance().isLive());
    }

    @Test
    public void anIncomingCallIsRefusedOrAnswered() throws Exception {
        // Action 2 marks an incoming call, with a phoneRoomId of 901 passed as a long. The same
        // intent builds both activities below.
        Intent incoming = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("userId", 42).putExtra("action", 2).putExtra("phoneRoomId", 901L);
        CallActivity refused = Robolectric.buildActivity(CallActivity.class, incoming).setup().get();
        assertEquals(View.VISIBLE, refused.llCallOn.getVisibility());
        // On an incoming call, ivPhone refuses with operation 2 and finishes the activity.
        Wire.tap(refused.ivPhone);
        assertEquals(2, sentState().getOperation());
        assertTrue(refused.isFinishing());

        CallActivity answered = Robolectric.buildActivity(CallActivity.class, incoming).setup().get();
        // ivPhoneAdjust answers with operation 1 and room 901, and the engine then joins channel
        // "901".
        Wire.tap(answered.ivPhoneAdjust);
        C30000.C300001c2s answer = sentState();
        assertEquals(1, answer.getOperation());
        assertEquals(901, answer.getPhoneRoomId());
        Wire.await(() -> joined.get() != null);
        assertEquals("901", joined.get());
        assertEquals(View.VISIBLE, answered.llMic.getVisibility());
    }

    @Test
    public void aCallThePeerRefusesEnds() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        CallActivity.start(chat, 42, 1);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Wire.await(() -> CallActivity.phoneRoomId == 900);

        // A result of 2 ends the call: the activity finishes and joined stays null.
        socket.send(30000, 1, C30000.C300001s2c.newBuilder().setResult(2).setToUserId(42).setPhoneRoomId(900).build());
        Wire.await(call::isFinishing);
        assertTrue(call.isFinishing());
        assertNull(joined.get());
    }

    /** Notes the channel the voice engine joined. */
    private class Joins implements AGEventHandler {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            joined.set(channel);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        }

        @Override
        public void onUserOffline(int uid, int reason) {
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
        }
    }
}
