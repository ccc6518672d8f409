/*
 * Explores the app breadth first, by paths of control names: every path is replayed from a fresh
 * start, and the screen it ends on is keyed by activity, visible fragments and top window. Each
 * new key is numbered in the order it is reached and gets a view dump, fault lines and a picture.
 * One more step is then queued for each distinct control on it, until the path is as long as
 * walk.depth. Activities are built through Robolectric controllers, kept in start order so the
 * newest unfinished one is the current screen. reset() destroys them all and backs out of any
 * window before each replay and at the end. An optional mock server answers network calls from
 * JSON files. idle() then also waits for that server's traffic to settle.
 */
package com.android.ralrorex.sevenle.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.module.tools.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Walks the program by touch from its start, screen by screen, on a 360 x 740 dp phone, and writes
 * for each screen reached a picture (where Robolectric's native graphics runs) and every shown
 * view's place and size with the faults {@link ScreenCheck} finds; not one of the tests:
 * {@code mvn -B -o -q test -Dtest=ScreenWalk [-Dwalk.login=1] [-Dwalk.depth=3] [-Dwalk.from=a/b]};
 * then target/walk/report.txt and target/walk/*.png. walk.from starts from the screen that
 * touching those ids (slash-separated) reaches. -Dwalk.answers=DIR answers the server's calls from
 * DIR: the file named by a call's path with '_' for '/' (voiceApi_room_list.json) holds the data
 * the server answers with code 0; other calls get a server error. Without it nothing answers.
 */
@RunWith(StartScreen.Runner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalk {

    /**
     * The controllers are kept in the order their activities were started; current() and reset()
     * both walk this list from the end.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /**
     * Each screen key maps to the first path that reached it; insertion order gives the screen
     * numbers used in the report and the file names.
     */
    private final Map<String, List<String>> screens = new LinkedHashMap<>();
    private final File dir = new File("target/walk");
    private PrintWriter report;
    /**
     * This stays null without walk.answers, and idle() then does not wait for network traffic.
     */
    private TestServer server;

    @Test
    public void walk() throws Exception {
        dir.mkdirs();
        server = answers(System.getProperty("walk.answers"));
        report = new PrintWriter(new File(dir, "report.txt"), StandardCharsets.UTF_8.name());
        if (System.getProperty("walk.login") != null) {
            storeLogin("user_id", "7");
            storeLogin("login_token", "token-1");
        }
        int depth = Integer.getInteger("walk.depth", 3);
        String from = System.getProperty("walk.from", "");
        Deque<List<String>> queue = new ArrayDeque<>();
        // walk.from seeds the first path, so its steps count toward walk.depth. Example: a from of
        // a/b with depth 3 lets only one further step be queued.
        queue.add(from.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(from.split("/"))));
        while (!queue.isEmpty()) {
            List<String> path = queue.poll();
            if (!replay(path)) {
                continue;
            }
            String key = key();
            // A screen reached again by another path is skipped, so each screen is reported once,
            // under the shortest path that the breadth-first order found first.
            if (screens.containsKey(key)) {
                continue;
            }
            screens.put(key, path);
            int number = screens.size();
            View top = ScreenCheck.top();
            report.println("== " + number + " " + key + "  (touch: " + String.join(" / ", path) + ")");
            dump(top, "", report);
            for (String fault : ScreenCheck.faults(top, true)) {
                report.println("  FAULT " + fault);
            }
            savePng(top, new File(dir, number + "-" + key.replaceAll("[^A-Za-z0-9]+", "_") + ".png"));
            report.flush();
            if (path.size() >= depth) {
                continue;
            }
            List<String> steps = new ArrayList<>();
            for (View control : ScreenCheck.controls(top)) {
                String step = step(top, control);
                // Steps are compared as strings, so two controls with the same name and position
                // among their namesakes are queued once; text fields are never queued as steps.
                if (!steps.contains(step) && !(control instanceof android.widget.EditText)) {
                    steps.add(step);
                }
            }
            for (String step : steps) {
                List<String> next = new ArrayList<>(path);
                next.add(step);
                queue.add(next);
            }
        }
        // Activities left from the last replay are destroyed before the report closes.
        reset();
        report.close();
        if (server != null) {
            server.shutdown();
        }
    }

    private static TestServer answers(String folder) throws java.io.IOException {
        if (folder == null) {
            return null;
        }
        return new TestServer().setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Example: "/voiceApi/room/list?page=1" loses its query, then its leading slash,
                // and its slashes turn into underscores, giving voiceApi_room_list.json.
                String path = request.getPath().replaceAll("\\?.*", "").substring(1).replace('/', '_');
                File file = new File(folder, path + ".json");
                if (!file.exists()) {
                    return new okhttp3.mockwebserver.MockResponse().setResponseCode(500);
                }
                try {
                    String data = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    com.google.gson.JsonObject json = new com.google.gson.JsonObject();
                    json.addProperty("code", 0);
                    json.addProperty("msg", "ok");
                    json.addProperty("signature", 1700000000L);
                    // The file's text is passed, with the same number as the signature field, to
                    // AESEncoder.encrypt, and wrapped with code 0.
                    json.addProperty("data", com.module.tools.network.AESEncoder.encrypt(1700000000L, data));
                    return new okhttp3.mockwebserver.MockResponse().setBody(json.toString());
                } catch (java.io.IOException e) {
                    return new okhttp3.mockwebserver.MockResponse().setResponseCode(500);
                }
            }
        }).start();
    }

    /** A step names a control by its id, with #n for the n-th control of that name. */
    private static String step(View top, View control) {
        String name = ScreenCheck.name(control);
        int index = 0;
        for (View other : ScreenCheck.controls(top)) {
            if (other == control) {
                break;
            }
            if (ScreenCheck.name(other).equals(name)) {
                index++;
            }
        }
        // The index counts earlier controls with the same name in layout order. Example: the third
        // control named iv_avatar becomes "iv_avatar#2", while the first stays "iv_avatar".
        return index == 0 ? name : name + "#" + index;
    }

    private static View find(View top, String step) {
        String[] parts = step.split("#");
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        for (View control : ScreenCheck.controls(top)) {
            // The post-decrement skips that many same-named controls before a match, so find()
            // returns the control that step() named in the same layout.
            if (ScreenCheck.name(control).equals(parts[0]) && index-- == 0) {
                return control;
            }
        }
        return null;
    }

    /** Starts the program anew and touches the path's controls; false when one is not there. */
    private boolean replay(List<String> path) {
        // Each replay begins from nothing, so every path is touched in full from the launcher and
        // no state carries over from the path before.
        reset();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent);
        for (String step : path) {
            View top = ScreenCheck.top();
            View control = top == null ? null : find(top, step);
            if (control == null) {
                report.println("-- not found: " + step + " in " + String.join(" / ", path) + " on " + key());
                return false;
            }
            // The current activity is taken before the touch, because the touch may finish it or
            // start another.
            Activity current = current();
            forgetTaps();
            ScreenCheck.touch(control);
            idle();
            if (current != null && current.isFinishing()) {
                for (ActivityController<? extends Activity> controller : controllers) {
                    if (controller.get() == current) {
                        // A screen that finished itself is taken through its end of life here, so
                        // it no longer counts as current or shows as a window.
                        controller.pause().stop().destroy();
                    }
                }
                idle();
            }
            // Only an activity started by the screen that was touched is built; one started
            // elsewhere in the same step is not picked up.
            Intent next = current == null ? null : shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
        }
        // The path counts as replayed only when a window is shown and at least one activity is
        // still open.
        return ScreenCheck.top() != null && current() != null;
    }

    /** Builds the intent's activity and follows the screens that open another and close. */
    private void start(Intent intent) {
        // At most five screens that close themselves are followed per start, so a loop of screens
        // that keep reopening one another can't hang the walk.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> screen;
            try {
                screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                return;
            }
            ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(screen, intent).setup();
            } catch (RuntimeException e) {
                report.println("-- " + screen.getSimpleName() + " failed to open: " + e);
                return;
            }
            controllers.add(controller);
            idle();
            Activity activity = controller.get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            intent = activity.isFinishing() && next != null && next.getComponent() != null ? next : null;
        }
    }

    private Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isFinishing()) {
                return controllers.get(i).get();
            }
        }
        return null;
    }

    private void reset() {
        // Activities are torn down newest first; one that is already destroyed throws, and is
        // skipped.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        controllers.clear();
        for (View window : ScreenCheck.windows()) {
            // Back, down then up, goes to every window left, such as dialogs and popups that
            // belong to no controller, so that they close.
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle();
    }

    /** The tap guards time taps by the wall clock: the walk's taps come faster than a person's. */
    private static void forgetTaps() {
        for (String name : new String[]{"com.android.ralrorex.sevenle.utils.StringUtils",
                "com.module.tools.util.NoFastClickUtils"}) {
            try {
                // Every static long field whose name starts with lastClickTime is set to 0;
                // setLong with null works only on static fields. A class that can't be loaded
                // stops the walk with IllegalStateException.
                for (java.lang.reflect.Field field : Class.forName(name).getDeclaredFields()) {
                    if (field.getName().startsWith("lastClickTime")) {
                        field.setAccessible(true);
                        field.setLong(null, 0);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the screen's time pass; with a server, also waits until its answers have come in. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The request count starts at −1, so the first reading never counts as quiet. The loop
        // ends after three polls in a row with the same count, which takes at least four 100 ms
        // sleeps, and it runs the main looper after each poll so answers can be handled.
        for (int quiet = 0, count = -1; server != null && quiet < 3; ) {
            int now = server.getRequestCount();
            quiet = now == count ? quiet + 1 : 0;
            count = now;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen: the activity with its shown fragments, or the dialog or popup on top of it. */
    private String key() {
        View top = ScreenCheck.top();
        Activity activity = current();
        StringBuilder key = new StringBuilder(activity == null ? "?" : activity.getClass().getSimpleName());
        // Fragments are only added to the key when the activity's own window is on top; otherwise
        // the window on top is named after '>'.
        if (activity != null && top == activity.getWindow().getDecorView()) {
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment.isVisible()) {
                        key.append('+').append(fragment.getClass().getSimpleName());
                    }
                }
            }
        } else if (top != null) {
            key.append('>').append(windowName(top));
        }
        return key.toString();
    }

    /** The dialog's or popup's class with its content's class and id. */
    private static String windowName(View top) {
        String owner = top.getClass().getSimpleName();
        try {
            // The private mWindow field of a dialog's root leads to the window's callback, which
            // is the dialog itself. A popup's root has no such field, and its own class name is
            // kept.
            java.lang.reflect.Field window = top.getClass().getDeclaredField("mWindow");
            window.setAccessible(true);
            owner = ((android.view.Window) window.get(top)).getCallback().getClass().getSimpleName();
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // a popup window's root
        }
        View content = top.findViewById(android.R.id.content);
        View view = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : top;
        // This skips wrappers without ids that hold a single child, so the name comes from the
        // first view that has an id or branches.
        while (view instanceof ViewGroup && view.getId() == View.NO_ID && ((ViewGroup) view).getChildCount() == 1) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return owner + ":" + view.getClass().getSimpleName() + ":" + ScreenCheck.name(view);
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect rect = ScreenCheck.rectInWindow(view);
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" @").append(ScreenCheck.name(view));
        }
        line.append(' ').append(rect.left).append(',').append(rect.top).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight());
        if (ScreenCheck.isControl(view)) {
            line.append(" [control]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            CharSequence text = ((TextView) view).getText();
            // Texts longer than 40 characters are cut to their first 40 characters, followed by an
            // ellipsis.
            line.append(" \"").append(text.length() > 40 ? text.subSequence(0, 40) + "…" : text).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level down is indented by two more spaces; views that are not VISIBLE are
                // left out, with their subtrees.
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void savePng(View top, File png) throws Exception {
        // A picture is only drawn with Robolectric's native graphics, and only for a window with a
        // size, since a bitmap can't have a side of 0.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))
                || top.getWidth() == 0 || top.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        // The dark grey fill makes areas the window leaves transparent show in the picture.
        bitmap.eraseColor(Color.DKGRAY);
        top.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void storeLogin(String key, String value) {
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put(key, value);
        // The pair is written to both preference stores, because the app reads its login from
        // either one.
        SharedPreferenceUtil.saveString(key, value);
    }
}
