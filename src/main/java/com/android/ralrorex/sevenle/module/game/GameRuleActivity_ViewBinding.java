/*
 * Looks up GameRuleActivity's back button, its two tab images, the tab row, and the background,
 * rule and top images, and assigns each to the activity's field, failing if any is missing from
 * the layout. Both tab images forward clicks to onViewClicked through a debouncing listener. They
 * are also kept here so unbind can detach those listeners. unbind nulls every field it assigned
 * and throws if called a second time.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;

public class GameRuleActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private GameRuleActivity target;

    /**
     * The left tab, kept so its listener can be removed.
     */
    private View view7f0902bb;
    /**
     * The right tab, kept so its listener can be removed.
     */
    private View view7f090314;

    @UiThread
    public GameRuleActivity_ViewBinding(GameRuleActivity target) {
        // Needs the content view set first, since the lookup starts at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameRuleActivity_ViewBinding(final GameRuleActivity target, View source) {
        this.target = target;

        View view;
        // The back button gets only a typed lookup here, with no listener.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view7f0902bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both tabs go to the same handler, which branches on the view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view7f090314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameRuleActivity target = this.target;
        // Stops a second unbind instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.llCheck = null;
        target.iv_bg = null;
        target.ivRule = null;
        target.iv_top = null;

        // Detaching the listeners releases their hold on the activity.
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
        view7f090314.setOnClickListener(null);
        view7f090314 = null;
    }
}
