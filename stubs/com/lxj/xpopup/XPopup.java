// Stand-in for XPopup (com.lxj.xpopup.XPopup), which no registry serves in the API the code uses: the builder
// that sets a popup's options and makes the built-in list and confirm popups.
package com.lxj.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {
    /** Last touch point (raw screen coordinates) on a watched view, where attach popups appear. */
    public static float longClickX;
    public static float longClickY;

    /** Records where the view is touched, so a popup opened by its long click appears there. */
    @SuppressLint("ClickableViewAccessibility")
    public static void fixLongClick(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                longClickX = event.getRawX();
                longClickY = event.getRawY();
            }
            return false;
        });
    }

    /** Options for the next popup. */
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private View atView;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public Builder watchView(View view) {
            fixLongClick(view);
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Accepted for the callers; the popup's side follows its type. */
        public Builder popupPosition(PopupPosition position) {
            return this;
        }

        /** Accepted for the callers; popups appear without animation. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** Accepted for the callers; the window's soft-input mode applies. */
        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        /** Accepted for the callers; popups are not dragged. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        /** Accepted for the callers; no status bar shadow is drawn. */
        public Builder hasStatusBarShadow(boolean has) {
            return this;
        }

        /** Accepted for the callers; list popups close after a choice. */
        public Builder autoDismiss(boolean autoDismiss) {
            return this;
        }

        /** Accepted for the callers; a popup limits its height through getMaxHeight(). */
        public Builder maxHeight(int maxHeight) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.hasShadowBg = hasShadowBg;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.atView = atView;
            popupView.callback = callback;
            return popupView;
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new BottomListPopupView(context, title, data, listener));
        }

        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            // iconIds is ignored here. The library shows each icon beside its item.
            return asCustom(new AttachListPopupView(context, data, listener));
        }

        /**
         * A full-window viewer of the pictures, opened at currentPosition; the placeholder, infinite-paging and
         * save-button options are accepted and not drawn.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  boolean isInfinite, boolean isShowPlaceHolder, int placeholderColor,
                                                  int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context)
                    .setImageUrls(urls, currentPosition)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)
                    .bindLayout(bindLayoutId);
        }
    }
}
