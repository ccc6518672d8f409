/*
 * Assigns PreviewFragment's zoomable image view and video view by id from the inflated layout, and
 * nulls both on unbind. Lookups throw if an id is missing or if the view has another type.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.ZoomImageView;

public class PreviewFragment_ViewBinding implements Unbinder {
    private PreviewFragment target;

    @UiThread
    public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
        this.target = target;

        target.mIvPicPath = Utils.findRequiredViewAsType(source, R.id.iv_pic_path, "field 'mIvPicPath'",
                ZoomImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'",
                VideoView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind throws rather than running
        // twice.
        this.target = null;

        target.mIvPicPath = null;
        target.mVideoView = null;
    }
}
