// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView), which no registry serves in the API the code uses:
// a full-window view shown in a full-screen dialog over the activity; show() inflates getImplLayoutId() into it
// once (then onCreate), and show/dismiss run the onShow/onDismiss lifecycle and the builder's callback.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    /** Options set by XPopup.Builder. */
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public View atView;
    public XPopupCallback callback;
    /** The dialog the popup is shown in, made by the first show(). */
    public Dialog dialog;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The layout shown in the popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height limit of the content in pixels; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Where the content sits in the window. */
    protected FrameLayout.LayoutParams createContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    /** Called once, after the content is inflated. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Called when the screen that showed the popup is destroyed. */
    protected void onDestroy() {
    }

    /** The content view, made in code by popups that have no layout. */
    protected View createImplView() {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            if (activity instanceof androidx.lifecycle.LifecycleOwner) {
                ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                            dismiss();
                            onDestroy();
                        }
                    }
                });
            }
            implView = createImplView();
            if (implView != null) {
                implView.setClickable(true);
                addView(implView);
            }
            onCreate();
            if (callback != null) {
                callback.onCreated();
            }
        }
        if (implView != null) {
            implView.setLayoutParams(createContentParams());
        }
        setBackgroundColor(hasShadowBg ? 0x7f000000 : 0);
        if (callback != null) {
            callback.beforeShow();
        }
        if (dialog == null) {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (callback == null || !callback.onBackPressed(this)) && dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            });
        }
        dialog.show();
        showing = true;
        // onShow and the callback's onShow run at once here. The library runs them only after its
        // show animation ends.
        onShow();
        if (callback != null) {
            callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        dialog.dismiss();
        // onDismiss and the callback's onDismiss run at once here. The library runs them after its
        // dismiss animation ends.
        onDismiss();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int max = getMaxHeight();
        if (implView != null && max > 0 && implView.getMeasuredHeight() > max) {
            implView.measure(MeasureSpec.makeMeasureSpec(implView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
