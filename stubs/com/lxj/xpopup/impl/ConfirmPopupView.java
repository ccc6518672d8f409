// Stand-in for XPopup (com.lxj.xpopup.impl.ConfirmPopupView): a centred dialog with a title, a text and cancel
// and confirm buttons, built in code, or from a bound layout whose views have the ids tv_title, tv_content,
// tv_cancel and tv_confirm.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;
    private int bindLayoutId;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    /** Shows the dialog in this layout instead of the built-in one. */
    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createImplView() {
        if (bindLayoutId != 0) {
            return super.createImplView();
        }
        // The built-in layout is a plain column of four unstyled text views, with none of XPopup's
        // default button texts or styling.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        for (String name : new String[]{"tv_title", "tv_content", "tv_cancel", "tv_confirm"}) {
            TextView view = new TextView(getContext());
            view.setTag(name);
            layout.addView(view);
        }
        return layout;
    }

    @Override
    protected void onCreate() {
        setText(find("tv_title"), title);
        setText(find("tv_content"), content);
        TextView cancel = find("tv_cancel");
        TextView confirm = find("tv_confirm");
        if (cancel != null) {
            setText(cancel, cancelText);
            cancel.setVisibility(hideCancel ? GONE : VISIBLE);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (confirm != null) {
            setText(confirm, confirmText);
            confirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            });
        }
    }

    private TextView find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        if (view == null) {
            view = findViewWithTag(name);
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    private static void setText(TextView view, CharSequence text) {
        // An empty text leaves the view as it is; XPopup's confirm popup hides an empty title
        // instead.
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }
}
