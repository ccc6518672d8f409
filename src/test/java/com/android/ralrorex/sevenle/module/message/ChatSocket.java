package com.android.ralrorex.sevenle.module.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The server end of the app's room-and-chat WebSocket in tests. The app's frames are a 4-byte
 * channel, a 2-byte child, its user id and one more long, then a protobuf body; the server's
 * frames are the channel, the child and the body. Serve it with
 * {@code new MockResponse().withWebSocketUpgrade(socket)}.
 */
public final class ChatSocket extends WebSocketListener {

    /** One frame the app sent. */
    public static final class Frame {
        public final int channel;
        public final int child;
        public final byte[] body;

        Frame(int channel, int child, byte[] body) {
            this.channel = channel;
            this.child = child;
            this.body = body;
        }
    }

    private final BlockingQueue<Frame> frames = new LinkedBlockingQueue<>();
    /**
     * Set on OkHttp's socket thread and read by send on the test thread.
     */
    private volatile WebSocket socket;

    @Override
    public void onOpen(WebSocket webSocket, okhttp3.Response response) {
        socket = webSocket;
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        ByteBuffer buffer = bytes.asByteBuffer();
        int channel = buffer.getInt();
        // getShort sign-extends, so the child comes out right only up to 32767.
        int child = buffer.getShort();
        // Skip the user id and the extra long (8 + 8 = 16 bytes) only when they are there. A
        // shorter frame keeps everything after the child as body.
        if (buffer.remaining() >= 16) {
            buffer.position(buffer.position() + 16);
        }
        // The body runs from the buffer position to the end. A 30-byte frame gives 30 − 6 − 16 = 8
        // body bytes.
        frames.add(new Frame(channel, child, Arrays.copyOfRange(bytes.toByteArray(), buffer.position(), bytes.size())));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answer the close so the app's closeBlocking can return.
        webSocket.close(code, null);
    }

    /** The next frame the app sends on the channel and child (others are skipped); null after five seconds. */
    public Frame take(int channel, int child) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Idle the main looper each round so sends posted there can happen; sends does not do
            // this.
            shadowOf(Looper.getMainLooper()).idle();
            Frame frame = frames.poll(50, TimeUnit.MILLISECONDS);
            // Frames that don't match are dropped from the queue, not put back.
            if (frame != null && frame.channel == channel && frame.child == child) {
                return frame;
            }
        }
        return null;
    }

    /** Whether the app sends a frame on the channel and child within half a second. */
    public boolean sends(int channel, int child) throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            Frame frame = frames.poll(50, TimeUnit.MILLISECONDS);
            if (frame != null && frame.channel == channel && frame.child == child) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the app's socket and forgets it, dropping the reconnect its close schedules (which
     * would otherwise reopen the next test's socket).
     */
    public static void disconnectApp() throws InterruptedException {
        WsManagerRoomAndChat manager = WsManagerRoomAndChat.getInstance();
        if (manager.ws != null) {
            // Close first: the close schedules the reconnect, which cancelReconnect then drops.
            manager.ws.closeBlocking();
        }
        manager.cancelReconnect();
        manager.ws = null;
    }

    /** Sends the app a frame on the channel and child. */
    public void send(int channel, int child, MessageLite body) {
        byte[] bytes = body.toByteArray();
        // 6 bytes are the 4-byte channel and the 2-byte child; server frames have no user id.
        ByteBuffer frame = ByteBuffer.allocate(6 + bytes.length);
        frame.putInt(channel).putShort((short) child).put(bytes);
        // socket is null until the app has connected; calling send before that throws.
        socket.send(ByteString.of(frame.array()));
    }
}
