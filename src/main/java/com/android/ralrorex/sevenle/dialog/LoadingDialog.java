/*
 * Wraps a plain Dialog that plays an SVGA animation from assets as a loading indicator, optionally
 * with a progress label. The constructor builds the dialog and starts decoding the asset. Decoding
 * finishes asynchronously: on completion the animation is attached and played from frame 0, and a
 * decode error dismisses the dialog. show and dismiss post their work through a Handler bound to
 * the looper of the thread that built the object, so the window is always touched on that thread.
 * Each step catches and prints its exceptions instead of throwing.
 */
package com.android.ralrorex.sevenle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.android.ralrorex.sevenle.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LoadingDialog {

    private Dialog dialog;

    Handler mHandler = new Handler();
    /**
     * Public so callers can write progress text; it is visible only when the dialog was built with
     * showProgress set to true.
     */
    public TextView tv_progress;

    private SVGAParser parser;

    private SVGAImageView mLoadingImage;

    public LoadingDialog(Context mContext) {
        initData(mContext, false);
    }

    public LoadingDialog(Context mContext, boolean showProgress) {
        initData(mContext, showProgress);
    }

    private void initData(Context mContext, boolean showProgress) {
        try {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            //使用ImageView显示动画
            mLoadingImage = view.findViewById(R.id.svga);
            tv_progress = view.findViewById(R.id.tv_progress);
            parser = new SVGAParser(mContext);
            if (dialog != null) {
                dialog.cancel();
            }
            dialog = new Dialog(mContext, R.style.LoadingDialogTheme);
            dialog.setContentView(view);
            // A tap outside does not close the dialog, but the back key does, because it stays
            // cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            // showProgress true loads loading_down.svga and reveals tv_progress; false loads
            // loading.svga and hides it.
            String sourcFile = "loading/loading.svga";
            if (showProgress) {
                tv_progress.setVisibility(View.VISIBLE);
                sourcFile = "loading/loading_down.svga";
            } else {
                tv_progress.setVisibility(View.GONE);
            }

            // Any running animation is stopped and cleared before the new asset is decoded.
            mLoadingImage.stopAnimation(true);
            parser.decodeFromAssets(sourcFile, new SVGAParser.ParseCompletion() {
                @RequiresApi(api = Build.VERSION_CODES.P)
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    if (mLoadingImage != null) {
                        mLoadingImage.setVideoItem(videoItem);
                        mLoadingImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            // A dialog that is already showing is left alone, so repeated show calls do not post
            // the same work twice while it is up.
            if (dialog == null || dialog.isShowing()) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    if (mLoadingImage != null) {
                        mLoadingImage.startAnimation();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (dialog == null) {
                return;
            }
            // The animation is stopped before the window goes away, inside the same posted step,
            // so the two happen in that order.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingImage != null) {
                        mLoadingImage.stopAnimation();
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
