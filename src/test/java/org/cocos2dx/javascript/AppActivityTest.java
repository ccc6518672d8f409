/*
 * Runs one game session end to end under Robolectric. A plain activity launches AppActivity with
 * game, room, user and environment ids, and the captured intent is replayed to build the game
 * screen. The test then checks three things: ESCocosBridge reads those ids back, a broadcast to
 * GameReceiver sets its shared static status, and exitGame finishes the screen, resets the game
 * code to -1 and broadcasts an exit report.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.ralrorex.sevenle.receive.MyGameReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Play: the game room hands the game to AppActivity; the game reads its ids through
 * ESCocosBridge, hears the app through GameReceiver, and its exit is reported back to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void gameReadsItsRoomHearsTheAppAndReportsItsExit() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivity.start(room, 30051, 1001, 42, 1);
        // The launch is only recorded by the room's shadow and nothing starts, so the intent must
        // be handed to buildActivity for AppActivity to see its extras.
        Intent started = shadowOf(room).getNextStartedActivity();
        AppActivity game = Robolectric.buildActivity(AppActivity.class, started).setup().get();

        assertEquals(30051, ESCocosBridge.getGameCode(""));
        assertEquals(1001, ESCocosBridge.getRoomId(""));
        assertEquals(42, ESCocosBridge.getUserId(""));
        assertEquals(1, ESCocosBridge.getEnvironment(""));

        // The app tells the game its network state (GameReceiver action 2).
        Intent status = new Intent(GameReceiver.action);
        status.putExtra("action", 2);
        status.putExtra("status", 1);
        game.sendBroadcast(status);
        // Robolectric queues broadcast delivery on the paused main looper; idling it runs the
        // receiver before status is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ESCocosBridge.status);

        ESCocosBridge.exitGame("1");
        assertTrue(game.isFinishing());
        assertEquals(-1, ESCocosBridge.getGameCode(""));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast the application sent is taken as the exit report, so nothing may
        // broadcast after exitGame.
        Intent exit = sent.get(sent.size() - 1);
        assertEquals(MyGameReceiver.action, exit.getAction());
        assertEquals(2, exit.getIntExtra("action", 0));
        assertEquals(30051, exit.getIntExtra("gameCode", 0));
        assertEquals("1", exit.getStringExtra("type"));
    }
}
