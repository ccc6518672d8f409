package com.android.ralrorex.sevenle.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.module.tools.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the program as Android does and shows the screen it reaches; not one of the tests (its
 * name does not end in Test, so only an explicit run starts it):
 * {@code mvn -B -o -q test -Dtest=StartScreen; cat target/start-screen/screen.txt}.
 * With {@code -Dstart.user=ID -Dstart.token=TOKEN} it starts as that stored login would.
 * The launcher activity comes from the manifest's MAIN/LAUNCHER entry; each screen that opens the
 * next one and closes is followed. The reached screen's visible texts are written to
 * target/start-screen/screen.txt, and, where Robolectric's native graphics runs (Linux x86_64), a
 * picture of its window to target/start-screen/screen.png. The app's server calls go to the
 * .example hosts, which the tests' settings map to this machine, where nothing answers them.
 */
@RunWith(StartScreen.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartScreen {

    /**
     * Robolectric's native graphics loads only on Linux x86_64, which the JVM reports as "amd64"
     * or "x86_64".
     */
    private static final boolean NATIVE_GRAPHICS = "Linux".equals(System.getProperty("os.name"))
            && ("amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));

    /** Picks the native graphics mode before Robolectric reads it, where it can load. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // This runs when the runner class loads, before Robolectric reads the graphics mode. A
            // mode set on the command line is kept.
            if (NATIVE_GRAPHICS && System.getProperty("robolectric.graphicsMode") == null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        File dir = new File("target/start-screen");
        dir.mkdirs();
        StringBuilder out = new StringBuilder();
        // A login is stored only when both start properties are given; otherwise the app starts
        // logged out.
        storeLogin("user_id", System.getProperty("start.user"));
        storeLogin("login_token", System.getProperty("start.token"));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = null;
        // At most five screens are followed, so screens that keep opening one another cannot loop
        // forever.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            String name = intent.getComponent().getClassName();
            Class<?> screen;
            try {
                // The manifest can name an activity that the build does not contain. The run then
                // reports it and stops.
                screen = Class.forName(name);
            } catch (ClassNotFoundException e) {
                out.append("Opens ").append(name).append(", which is not in the build yet\n");
                break;
            }
            out.append("Opens ").append(name).append('\n');
            activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // the splash screen routes after 700 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The next screen is followed only when this one finished and started a next one with
            // a component. Otherwise this is the screen reached.
            intent = activity.isFinishing() && next != null && next.getComponent() != null ? next : null;
        }
        // With no activity, or one that is closing, only the "Opens" lines are written.
        if (activity != null && !activity.isFinishing()) {
            View window = activity.getWindow().getDecorView();
            out.append("Screen reached: ").append(activity.getClass().getName()).append('\n');
            out.append("Visible texts:\n");
            appendTexts(window, out);
            if (NATIVE_GRAPHICS) {
                File png = new File(dir, "screen.png");
                savePng(window, png);
                out.append("Picture: ").append(png.getPath()).append('\n');
            } else {
                out.append("Picture: none (Robolectric's native graphics runs on Linux x86_64 only)\n");
            }
        }
        // Written as UTF-8 so that non-ASCII screen texts come through intact.
        try (PrintWriter writer = new PrintWriter(new File(dir, "screen.txt"), StandardCharsets.UTF_8.name())) {
            writer.print(out);
        }
        System.out.print(out);
    }

    /** The app keeps its login in two stores: the app's own and the tools module's. */
    private static void storeLogin(String key, String value) {
        if (value != null) {
            SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put(key, value);
            SharedPreferenceUtil.saveString(key, value);
        }
    }

    private static void appendTexts(View view, StringBuilder out) {
        // A hidden view and everything inside it are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets instead.
            if (text.getText().length() > 0) {
                out.append("  ").append(text.getText()).append('\n');
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                out.append("  [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void savePng(View window, File png) throws Exception {
        // The window is measured and laid out at the display size before drawing. At
        // w360dp-h640dp-xxhdpi (3×) that is 1080 × 1920 pixels.
        int width = window.getResources().getDisplayMetrics().widthPixels;
        int height = window.getResources().getDisplayMetrics().heightPixels;
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
