/*
 * Assigns PreviewActivity's back button, pager and page counter by id, either from a given root
 * view or from the activity's window, and nulls them on unbind. Lookups throw on a missing id or a
 * wrong type.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class PreviewActivity_ViewBinding implements Unbinder {
    private PreviewActivity target;

    @UiThread
    public PreviewActivity_ViewBinding(PreviewActivity target) {
        // The activity form uses the window's decor view as the root, so the lookup covers the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
        this.target = target;

        target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'",
                ImageButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
                ViewPager.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so a second unbind throws.
        this.target = null;

        target.mIbBack = null;
        target.mViewPager = null;
        target.mTvPage = null;

    }
}
