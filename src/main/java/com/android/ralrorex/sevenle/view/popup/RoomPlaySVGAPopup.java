/*
 * Full-screen popup that downloads an SVGA animation from a URL, plays it and closes itself when
 * playback ends or loading fails. The constructor sizes the window, binds the SVGAImageView and
 * starts decoding through SVGAParser. The completion callback attaches the drawable and starts
 * playback. The finished path and the error path both notify the optional callback before
 * dismissing, so a caller waiting on playFinish hears back in either case.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.dialog.SVGAPlayDialog;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

import razerdp.basepopup.BasePopupWindow;

public class RoomPlaySVGAPopup extends BasePopupWindow {

    public SVGAImageView globalSvga;
    /**
     * Read only inside the parser and playback callbacks, so setting it after construction still
     * works if it happens before playback ends or decoding fails.
     */
    public SVGAPlayDialog.SVGAPlayDialogCallback callback;

    public void setCallback(SVGAPlayDialog.SVGAPlayDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.svga_play_dialog);
    }

    public RoomPlaySVGAPopup(Context context, String url) {
        // The height adds the status bar height so the popup also covers the status bar area.
        super(context, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context) + ScreenUtils.getStatusHeight(context));
        globalSvga = findViewById(R.id.global_svga);
        SVGAParser parser = new SVGAParser(context);
        try {
            // A malformed url makes the URL constructor throw; the catch below only prints the
            // trace, so the callback is never called and the popup is not dismissed.
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    globalSvga.setImageDrawable(drawable);
                    globalSvga.startAnimation();
                    globalSvga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished() {
                            // The caller is notified before dismiss.
                            if (callback != null)
                                callback.playFinish();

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
                    // On a decode failure the popup behaves like a finished playback: it notifies
                    // the callback and dismisses.
                    Logger.d("SVGA动画显示错误");
                    if (callback != null)
                        callback.playFinish();
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single-method callback for the end of playback.
     */
    public interface SVGAPlayDialogCallback {
        void playFinish();
    }

}
