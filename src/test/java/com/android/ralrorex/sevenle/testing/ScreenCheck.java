/*
 * Finds the shown parts of a window that a finger can't use, by walking the view tree with window
 * coordinates and by repeating the window's own hit test for a touch at each control's centre.
 * windows() and top() find the window roots through WindowManagerGlobal. rectInWindow() gives the
 * placement that touch(), touchTarget() and check() share. faults() walks down from a root,
 * carrying a clip rectangle and a flag for being inside a scroller, and stops at the first fault
 * of each view. With looks set, it also flags empty controls and texts drawn in their background's
 * colour.
 */
package com.android.ralrorex.sevenle.testing;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What a person sees of a window: the controls that a touch can't reach because they are 0 px, off
 * the window, under another view, without a word or picture, or texts in their background's colour.
 * Used by the walk from the start (ScreenWalkTest) and the drawing walk (ScreenWalk).
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The windows on the screen, bottom first (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            // WindowManagerGlobal keeps every added window root in its private mViews list, so
            // reflection is the only way to see dialogs and popups too. If any lookup fails, it
            // throws IllegalStateException.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            // The list is copied before the loop, so windows added or removed while it runs can't
            // disturb it.
            for (View view : new ArrayList<>((List<View>) views.get(instance))) {
                // && binds tighter than ||: a root counts if it is shown, or if it is VISIBLE and
                // attached to a parent.
                if (view.isShown() || view.getVisibility() == View.VISIBLE && view.getParent() != null) {
                    shown.add(view);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window on top. */
    public static View top() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** A control: what the code gave a click, or a button, box or field a person works. */
    public static boolean isControl(View view) {
        // Anything with a click listener counts, so a plain layout with a listener is a control,
        // and a CompoundButton or EditText counts even without one.
        return view.hasOnClickListeners() || view instanceof android.widget.CompoundButton
                || view instanceof android.widget.EditText;
    }

    /** The controls shown in a window, in layout order. */
    public static List<View> controls(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        // A view that is not VISIBLE hides its whole subtree, so neither it nor its children are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isControl(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /** The view's rectangle in its window's coordinates. */
    public static Rect rectInWindow(View view) {
        int x = 0;
        int y = 0;
        View at = view;
        // Climbs to the root, adding each view's position and translation, and subtracting each
        // parent's scroll. Example: a child at left 10 in a parent at left 20 that is scrolled by
        // 5 gives x = 10 + 20 − 5 = 25. Translations are cut to whole pixels.
        while (at != null) {
            x += at.getLeft() + (int) at.getTranslationX();
            y += at.getTop() + (int) at.getTranslationY();
            ViewParent parent = at.getParent();
            // The root's parent is not a View, so the climb stops there and the root's own left
            // and top are the last ones added.
            if (!(parent instanceof View)) {
                break;
            }
            at = (View) parent;
            x -= at.getScrollX();
            y -= at.getScrollY();
        }
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }

    /** The id's name, or the class's simple name where it has none. */
    public static String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made in code have no resource entry; the catch falls through to the class
                // name.
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                // an id made in code
            }
        }
        return view.getClass().getSimpleName();
    }

    /** The view a touch at the centre of the given view lands on, as the window dispatches it. */
    public static View touchTarget(View view) {
        // The hit test starts from the root with centre coordinates in window space, which are the
        // root's parent's space, as hit() expects.
        View root = view.getRootView();
        Rect rect = rectInWindow(view);
        return hit(root, rect.exactCenterX(), rect.exactCenterY());
    }

    /** x, y in the view's parent's coordinates. */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        float localX = x - view.getLeft() - view.getTranslationX();
        float localY = y - view.getTop() - view.getTranslationY();
        // The test uses a half-open range: a point exactly on the right or bottom edge is outside.
        if (localX < 0 || localY < 0 || localX >= view.getWidth() || localY >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last first, because later children are drawn on top, and their
            // coordinates get this group's scroll added. The deepest clickable view under the
            // point wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = hit(group.getChildAt(i), localX + view.getScrollX(), localY + view.getScrollY());
                if (target != null) {
                    return target;
                }
            }
        }
        // A group with no clickable child under the point takes the touch only if it is clickable
        // itself; otherwise the search goes back up, and the caller tries the siblings below.
        return view.isClickable() || view.isLongClickable() || view.hasOnClickListeners() ? view : null;
    }

    /** Touches the view's centre through its window, as a finger would (down, then up). */
    public static void touch(View view) {
        // With immediate set, scrolling parents bring the view on screen first, so the rectangle
        // measured next is where the finger really lands.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        Rect rect = rectInWindow(view);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0);
        // Both events share the same downTime and point, 50 ms apart; this is short enough to be a
        // click and not a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0);
        // Dispatch starts from the root, so interceptors, overlapping views and disabled parents
        // act as they would on a device.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * The shown controls and texts of a window that a touch can't reach (0 px, off the window, under
     * another view), one line each; with looks, also controls without a word or picture and texts in
     * their background's colour.
     */
    public static List<String> faults(View root, boolean looks) {
        List<String> faults = new ArrayList<>();
        // The clip starts as the root's own size, with the root placed at 0,0.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        check(root, window, false, looks, faults);
        return faults;
    }

    private static void check(View view, Rect clip, boolean scrolled, boolean looks, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = isControl(view);
        boolean shows = control || hasContent(view);
        Rect rect = rectInWindow(view);
        if (shows) {
            String fault = null;
            // The checks are ordered and only the first that applies is reported; a view with a
            // fault is not descended into. Example: a control measured at 0x48 gives "0 px
            // (0x48)".
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fault = "0 px (" + view.getWidth() + "x" + view.getHeight() + ")";
            } else if (!Rect.intersects(clip, rect) && !scrolled) {
                fault = "off the screen at " + rect.toShortString();
            } else if (control && !scrolled && !clip.contains(rect.centerX(), rect.centerY())) {
                fault = "centre off the screen at " + rect.toShortString();
            } else if (control && clip.contains(rect.centerX(), rect.centerY()) && !reaches(view)) {
                View target = touchTarget(view);
                fault = "a touch lands on " + (target == null ? "nothing" : name(target));
            } else if (looks && control && !hasContent(view) && !hasBackground(view)) {
                fault = "shows no word or picture";
            } else if (looks && view instanceof TextView && sameColour((TextView) view)) {
                fault = "text in its background's colour";
            }
            if (fault != null) {
                faults.add(name(view) + " (" + view.getClass().getSimpleName() + "): " + fault);
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Once a scroller is met, every view below it is treated as scrolled, and the clip is
            // no longer narrowed.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView
                    || view instanceof AbsListView || view instanceof ViewPager;
            Rect inner = new Rect(clip);
            // Outside scrollers, the children are clipped to this group's rectangle; with no
            // overlap the clip becomes empty, so every shown child below is off the screen.
            if (!scrolls && !inner.intersect(rect)) {
                inner.setEmpty();
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), inner, scrolls, looks, faults);
            }
        }
    }

    private static boolean reaches(View view) {
        View target = touchTarget(view);
        // The walk climbs from the target to the root: the control reaches the touch if the target
        // is the control itself or a view inside it.
        for (View at = target; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == view) {
                return true;
            }
        }
        // a control inside a clickable row: the row takes the touch
        return target != null && isAncestor(target, view);
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (ViewParent at = view.getParent(); at instanceof View; at = at.getParent()) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** A word, a picture, or a shown child that has one. */
    public static boolean hasContent(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A hint counts as a word, so an empty field with a hint is not empty.
            if (text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0) {
                return true;
            }
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A child with a visible background also counts, so a group of coloured shapes has
                // content.
                if (hasContent(group.getChildAt(i)) || hasBackground(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasBackground(View view) {
        Drawable background = view.getBackground();
        if (background == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only a fully transparent ColorDrawable counts as no background; any other drawable
        // counts, whatever it draws.
        return !(background instanceof ColorDrawable) || ((ColorDrawable) background).getAlpha() > 0;
    }

    private static boolean sameColour(TextView text) {
        if (text.getText().length() == 0) {
            return false;
        }
        // This climbs to the first opaque ColorDrawable. Translucent colours are skipped, and any
        // other drawable stops the search.
        for (View at = text; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            Drawable background = at.getBackground();
            if (background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 255) {
                // Alpha is forced to full on both sides, so only RGB is compared. Example: text
                // 0x80FFFFFF on 0xFFFFFFFF gives 0xFFFFFFFF on both sides, so it counts as the
                // same colour.
                return (((ColorDrawable) background).getColor() | 0xff000000) == (text.getCurrentTextColor() | 0xff000000);
            }
            if (background != null && !(background instanceof ColorDrawable)) {
                return false; // a picture or shape: its colour is not known here
            }
        }
        return false;
    }
}
