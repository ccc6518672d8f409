/*
 * Looks up thirteen views of WoDiDetailActivity's layout and stores them in the activity's fields.
 * It then finds nine click views by id and gives each a debounced listener that forwards to the
 * activity's onClick, keeping those nine in clickViews. unbind undoes both steps in the same order
 * and clears target. The constructors must run after the activity has set its layout, because
 * every lookup is required and throws if an id is absent or its view has another type.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Butter Knife binding for WoDiDetailActivity. It looks up every annotated view, routes the
 * clicks of the onClick ids to onClick, and undoes both in unbind.
 */
public class WoDiDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private WoDiDetailActivity target;

    /**
     * Holds the nine click views so unbind can remove their listeners; its size must equal the
     * length of ids below, or the loop runs past its end.
     */
    private final View[] clickViews = new View[9];

    @UiThread
    public WoDiDetailActivity_ViewBinding(WoDiDetailActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WoDiDetailActivity_ViewBinding(final WoDiDetailActivity target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mIvText1 = Utils.findRequiredViewAsType(source, R.id.iv_text1, "field 'mIvText1'", ImageView.class);
        target.mIvVoice1 = Utils.findRequiredViewAsType(source, R.id.iv_voice1, "field 'mIvVoice1'", ImageView.class);
        target.mIvText2 = Utils.findRequiredViewAsType(source, R.id.iv_text2, "field 'mIvText2'", ImageView.class);
        target.mIvVoice2 = Utils.findRequiredViewAsType(source, R.id.iv_voice2, "field 'mIvVoice2'", ImageView.class);
        target.mIvRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'mIvRemind'", ImageView.class);
        target.mIvCreate = Utils.findRequiredViewAsType(source, R.id.iv_create, "field 'mIvCreate'", ImageView.class);
        // The view under tv_start_game must be an ImageView here, or the lookup throws.
        target.mTvStartGame = Utils.findRequiredViewAsType(source, R.id.tv_start_game, "field 'mTvStartGame'", ImageView.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.rl_rank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rl_rank'", RelativeLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTodayExperience = Utils.findRequiredViewAsType(source, R.id.tv_today_experience, "field 'mTvTodayExperience'", TextView.class);

        // The ids of the @OnClick list on onClick, in its order.
        int[] ids = {R.id.iv_back, R.id.iv_text1, R.id.iv_text2, R.id.iv_voice1, R.id.iv_voice2, R.id.iv_remind,
                R.id.iv_create, R.id.tv_start_game, R.id.rl_rank};
        // Each id is looked up again as a plain View even when it was bound to a field above, so
        // the same view object ends up in both places.
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // DebouncingOnClickListener drops further taps until the current one has been handled,
            // so a quick double tap calls onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Passes the tapped view, so onClick tells the nine apart by the view's id.
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        WoDiDetailActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mIvText1 = null;
        target.mIvVoice1 = null;
        target.mIvText2 = null;
        target.mIvVoice2 = null;
        target.mIvRemind = null;
        target.mIvCreate = null;
        target.mTvStartGame = null;
        target.mRlBg = null;
        target.tv_num = null;
        target.rl_rank = null;
        target.mIvBack = null;
        target.mTvTodayExperience = null;

        // The constructor filled every slot, so none is null here; after the loop the views'
        // listeners no longer reach the activity.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
