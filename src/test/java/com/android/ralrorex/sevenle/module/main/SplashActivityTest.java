/*
 * Checks where the splash screen routes by building it with a chosen stored login token and then
 * advancing the main looper's clock. launch writes the token into SharedPreferenceUtils before
 * setup so that the screen finds it when it starts. Each test reads the next started intent from
 * the activity's shadow and checks that the screen is finishing.
 */
package com.android.ralrorex.sevenle.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.login.LoginActivity;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash screen routes by the stored login after 700 ms, and closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch(String storedToken) {
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", storedToken);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void withoutLoginOpensTheLoginEntryAfter700ms() {
        // An empty stored token takes the route to LoginActivity.
        SplashActivity splash = launch("");
        // setup() itself lets a few frames' time pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After 600 ms nothing has been started; the next 100 ms crosses the 700 ms mark, and the
        // login screen opens.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginOpensTheMainScreen() {
        SplashActivity splash = launch("token-1");
        // A non-empty token leads to MainActivity once 700 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void broughtToFrontClosesWithoutRouting() {
        // With the brought-to-front flag, the screen finishes and starts nothing, even after the
        // full 700 ms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
