/*
 * A full-screen dialog that cannot be cancelled; it plays one SVGA animation loaded from a URL and
 * then closes itself. show(url) shows the dialog first, then decodes the file asynchronously. When
 * decoding succeeds, the view plays the animation, and its onFinished hook calls playFinish and
 * dismisses the dialog. A decode error takes the same two steps, so callers get the same signal
 * whether the animation played or failed. Touches the dialog does not consume are passed on to the
 * activity below it.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.ralrorex.sevenle.R;
import com.module.tools.util.Logger;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

public class SVGAPlayDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog {

    public interface
            SVGAPlayDialogCallback {
        void playFinish();
    }

    public SVGAImageView globalSvga;

    public SVGAPlayDialogCallback callback;

    public SVGAPlayDialog(Context context) {
        super(context);
    }

    public SVGAPlayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected SVGAPlayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(SVGAPlayDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.svga_play_dialog;
    }

    @Override
    public void initViews(View root) {
        // Taps outside and the back key cannot close the dialog, so within this class it is closed
        // only by the finish and error paths below.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        // The window is sized a second time with setLayout, so both width and height end up match
        // parent.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        globalSvga = (SVGAImageView) find_view(R.id.global_svga);
    }

    /**
     * The dialog is shown before decoding starts, so it is already on screen while the file loads.
     */
    public void show(String url) {
        super.show();
        // The parser is built from the base class's activity field, not from the dialog's context.
        SVGAParser parser = new SVGAParser(activity);
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The view is made visible only once a decoded item exists.
                    globalSvga.setVisibility(View.VISIBLE);
                    globalSvga.setVideoItem(videoItem);
                    globalSvga.startAnimation();

                    // The listener is attached right after the animation starts, and its
                    // onFinished is the only hook here with any behaviour.
                    globalSvga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            // The callback is optional, so it is null-checked before playFinish is
                            // called.
                            if (callback != null){
                                callback.playFinish();
                            }
                            dismiss();
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                }

                @Override
                public void onError() {
                    Logger.d("SVGA动画显示错误");
                    // The error path calls playFinish too, so a listener cannot tell a failed load
                    // from a finished animation.
                    if (callback != null) {
                        callback.playFinish();
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            // An exception thrown while building the URL or starting the decode ends up here and
            // is only printed.
            e.printStackTrace();
        }

    }

    // Touches the dialog does not consume are passed on to the activity below
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super reports whether the dialog consumed the event; forwarding does not change that
        // return value.
        boolean dispatch = super.dispatchTouchEvent(ev);
        if (!dispatch){
            getActivity().dispatchTouchEvent(ev);
        }
        return dispatch;
    }
}
