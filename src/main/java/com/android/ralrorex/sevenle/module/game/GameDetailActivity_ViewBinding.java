/*
 * Connects GameDetailActivity's annotated fields to views in its layout and routes their clicks to
 * its onClick. The constructor finds each required view by id and casts it to the field's type.
 * For a clickable view, it stores the view in a view7f field and attaches a
 * DebouncingOnClickListener. unbind clears the fields and detaches the listeners, and it may run
 * only once per binding.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Keeps the target and each clickable view until unbind, so listeners can be removed from the same
 * view objects they were set on.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
    private GameDetailActivity target;

    /**
     * Each of these holds one clickable view; for example, view7f0908ca holds tv_start_game and
     * view7f090230 holds iv_back.
     */
    private View view7f09025f;
    private View view7f0905ff;
    private View view7f0908ca;
    private View view7f0903a3;
    private View view7f090451;
    private View view7f090311;
    private View view7f090360;
    private View view7f090230;

    @UiThread
    public GameDetailActivity_ViewBinding(GameDetailActivity target) {
        // Searches the window's decor view, so ids are looked up in the whole activity layout; the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // bad layout fails here at binding rather than on first use.
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", ImageView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        // A view that backs a field and also has a click handler is found once, cast into the
        // field, stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_start_game, "field 'mTvStartGame' and method 'onClick'");
        target.mTvStartGame = Utils.castView(view, R.id.tv_start_game, "field 'mTvStartGame'", ImageView.class);
        view7f0908ca = view;
        // DebouncingOnClickListener ignores clicks in quick succession before calling onClick, and
        // onClick also applies its own fast-click check on most buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTodayExperience = Utils.findRequiredViewAsType(source, R.id.tv_today_experience, "field 'mTvTodayExperience'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_vate, "field 'iv_vate' and method 'onClick'");
        target.iv_vate = Utils.castView(view, R.id.iv_vate, "field 'iv_vate'", ImageView.class);
        view7f090360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_room, "field 'iv_create_room' and method 'onClick'");
        target.iv_create_room = Utils.castView(view, R.id.iv_create_room, "field 'iv_create_room'", ImageView.class);
        view7f09025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClick'");
        target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
        view7f090451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bao, "field 'll_bao' and method 'onClick'");
        target.ll_bao = Utils.castView(view, R.id.ll_bao, "field 'll_bao'", LinearLayout.class);
        view7f0903a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rank, "field 'rl_rank' and method 'onClick'");
        target.rl_rank = Utils.castView(view, R.id.rl_rank, "field 'rl_rank'", RelativeLayout.class);
        view7f0905ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_back and iv_remind have no field in the activity, so only their views are kept, for
        // removing the listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f090230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remind, "method 'onClick'");
        view7f090311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind call hits the IllegalStateException
        // instead of clearing again.
        GameDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlBg = null;
        target.mIvIcon = null;
        target.mTvStartGame = null;
        target.mTvTodayExperience = null;
        target.tv_num = null;
        target.iv_vate = null;
        target.iv_create_room = null;
        target.rl_top = null;
        target.ll_shop = null;
        target.ll_bao = null;
        target.rl_rank = null;

        // Each stored view loses its listener, so the views no longer reach the activity through
        // target.
        view7f0908ca.setOnClickListener(null);
        view7f0908ca = null;
        view7f090360.setOnClickListener(null);
        view7f090360 = null;
        view7f09025f.setOnClickListener(null);
        view7f09025f = null;
        view7f090451.setOnClickListener(null);
        view7f090451 = null;
        view7f0903a3.setOnClickListener(null);
        view7f0903a3 = null;
        view7f0905ff.setOnClickListener(null);
        view7f0905ff = null;
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
        view7f090311.setOnClickListener(null);
        view7f090311 = null;
    }
}
