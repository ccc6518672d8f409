/*
 * Two Robolectric tests start the app as its launcher does, follow any screens that open another
 * and close themselves, and then check that no shown control or text is 0 px, off the window, or
 * under another view. The first test walks from the login screen to the password screen. The
 * second stores a login first and touches each tab of the main screen in turn. Both lean on
 * ScreenCheck for touches and faults, and on idle() to let queued work run after each step.
 */
package com.android.ralrorex.sevenle.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.login.PhoneLoginActivity;
import com.android.ralrorex.sevenle.module.login.PhoneLoginPwdActivity;
import com.android.ralrorex.sevenle.testing.ScreenCheck;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.module.tools.util.SharedPreferenceUtil;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The walk from the start on a 360 x 740 dp phone: every control shown on the screens the start
 * reaches by touch is more than 0 px, on the screen, and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {

    @Test
    public void theLoginScreensTakeTheirTouches() {
        Activity login = fromLauncher();
        assertEquals(PhoneLoginActivity.class, login.getClass());
        assertReachable(login);

        // The touch goes through the window's dispatch, so the password screen opens only if that
        // control really takes a touch at its centre.
        Activity password = touchOpens(login, R.id.tv_comment_right);
        assertEquals(PhoneLoginPwdActivity.class, password.getClass());
        assertReachable(password);
    }

    @Test
    public void eachTabOfTheMainScreenTakesItsTouches() {
        // The same token goes into both preference stores, and the user id into one, before the
        // launch; the cast below holds only if the start, with these values stored, ends on
        // MainActivity.
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "token-1");
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
        MainActivity main = (MainActivity) fromLauncher();
        int[] items = {R.id.item_voice, R.id.item_game, R.id.item_dynamic, R.id.item_message, R.id.item_mine};
        // Index 0 comes last, so every tab, the first one included, is reached by a touch from
        // another tab rather than being checked only as the starting state.
        for (int index : new int[]{1, 2, 3, 4, 0}) {
            ScreenCheck.touch(main.findViewById(items[index]));
            idle();
            // The item's index must match the activity's current index through TABS, which proves
            // that the touch switched tabs and was not just absorbed.
            assertEquals(MainActivity.TABS[index], main.mCurrentIndex);
            assertReachable(main);
        }
    }

    /** Starts the launcher's activity and follows the screens that open the next and close. */
    private static Activity fromLauncher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // This follows screens that finish themselves as they open the next. It stops at the first
        // activity that stays open, or at a finishing one that started nothing, which is then
        // returned as it is.
        while (intent != null) {
            activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            intent = activity.isFinishing() ? next : null;
        }
        return activity;
    }

    private static Activity touchOpens(Activity activity, int id) {
        ScreenCheck.touch(activity.findViewById(id));
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A launch or started intent without a component would throw here; a class that can't
            // be loaded turns into an AssertionError, so the test fails and does not stop with an
            // error.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertReachable(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // The activity's class name is the message, and an empty list is expected, so a failure
        // lists every fault line of that screen.
        assertEquals(activity.getClass().getSimpleName(), Collections.emptyList(), ScreenCheck.faults(window, false));
    }

    private static void idle() {
        // This advances the main looper by 3 s of simulated time, so posted and delayed work such
        // as transitions and the next activity's start runs before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
