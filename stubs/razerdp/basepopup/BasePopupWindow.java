// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), which no registry serves in its 2.x API:
// the content view from onCreateContentView() is shown in a PopupWindow over a full-window background.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout root;
    private final View contentView;
    private final PopupWindow window;
    private OnDismissListener onDismissListener;
    private boolean outSideDismiss = true;
    private int maxHeight;

    public BasePopupWindow(Context context) {
        this(context, null, null);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, (Integer) width, (Integer) height);
    }

    /** A null size is taken from the content layout's own layout_width / layout_height. */
    private BasePopupWindow(Context context, Integer width, Integer height) {
        this.context = context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x88000000);
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams own = contentView.getLayoutParams();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width != null ? width : own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height != null ? height : own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            if (own instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) own).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = ((FrameLayout.LayoutParams) own).gravity;
            }
            contentView.setClickable(true);
            root.addView(contentView, params);
        }
        root.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            onDismiss();
        });
        if (context instanceof androidx.lifecycle.LifecycleOwner) {
            ((androidx.lifecycle.LifecycleOwner) context).getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                @Override
                public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        onDestroy();
                    }
                }
            });
        }
        if (contentView != null) {
            onViewCreated(contentView);
        }
    }

    /** Called once the content view has been made. */
    public void onViewCreated(View contentView) {
    }

    /** Called when the popup has gone. */
    public void onDismiss() {
    }

    /** Called when the host screen is destroyed. */
    public void onDestroy() {
    }

    /** The content is never taller than this (0: no limit). */
    public BasePopupWindow setMaxHeight(int maxHeight) {
        // The cap is applied once, by measuring the content as it is now, so later growth is not
        // limited; BasePopup applies the limit each time the popup is measured.
        this.maxHeight = maxHeight;
        if (contentView != null && maxHeight > 0) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (contentView.getMeasuredHeight() > maxHeight) {
                contentView.getLayoutParams().height = maxHeight;
            }
        }
        return this;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /** The popup's content; subclasses usually return createPopupById(layout). */
    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** The screen the popup was made for (null when it was made from another kind of context). */
    public Activity getContext() {
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The popup is always centred on the screen and appears at once, whereas BasePopup plays its
     * show animation and can place the popup by its popup gravity.
     */
    public void showPopupWindow() {
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : root;
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        onShowing();
    }

    public void showPopupWindow(View anchor) {
        // The anchor only serves to reach its window, and the popup is still centred, whereas
        // BasePopup positions it relative to the anchor view.
        window.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
        onShowing();
    }

    /** Called when the popup has been shown. */
    public void onShowing() {
    }

    public void dismiss() {
        // Closing also has no exit animation here, unlike BasePopup; the window's dismiss listener
        // then runs the user listener before onDismiss.
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public BasePopupWindow setBackgroundColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    public BasePopupWindow setWidth(int width) {
        if (contentView != null) {
            contentView.getLayoutParams().width = width;
        }
        return this;
    }

    public BasePopupWindow setHeight(int height) {
        if (contentView != null) {
            contentView.getLayoutParams().height = height;
        }
        return this;
    }

    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        window.setSoftInputMode(adjust ? android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean enable) {
        window.setFocusable(enable);
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clip) {
        root.setClipChildren(clip);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** Called when the popup has gone. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
