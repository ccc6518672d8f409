/*
 * Binds the three views of GamePlayActivity by id when constructed, either from the activity's
 * decor view or from a given root. Each lookup is required, so a missing or mistyped view fails
 * during binding. unbind clears the fields, and a second call throws.
 */
package com.android.ralrorex.sevenle.module.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.tencent.smtt.sdk.WebView;

public class GamePlayActivity_ViewBinding implements Unbinder {
    private GamePlayActivity target;

    public GamePlayActivity_ViewBinding(GamePlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GamePlayActivity_ViewBinding(GamePlayActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        GamePlayActivity target = this.target;
        // Nulling the target before clearing fields makes any later unbind fail this check rather
        // than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mRlLoading = null;
        target.mIvLoading = null;
    }
}
