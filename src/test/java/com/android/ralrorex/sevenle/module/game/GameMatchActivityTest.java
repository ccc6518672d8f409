package com.android.ralrorex.sevenle.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 3 (match): matching for a game counts the seconds, and leaving it (close, then confirm)
 * cancels the match and closes the screen; the first tap only asks.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMatchActivityTest {

    @Test
    public void leavingTheMatchCancelsIt() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GameMatchActivity.start(detail, null, 30021, 1);
        GameMatchActivity match = Robolectric.buildActivity(GameMatchActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(GameMatchActivity.inMatching);
        TextView seconds = match.findViewById(R.id.tv_second);
        assertEquals("0s", seconds.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("2s", seconds.getText().toString());

        match.findViewById(R.id.iv_close).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(match.isFinishing());
        ask.findViewById(R.id.ok).performClick();
        assertTrue(match.isFinishing());
    }
}
