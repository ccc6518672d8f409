/*
 * Binds AuthRoleActivity's title text and order image to views found under a root view. Clicks on
 * the order image go to the activity's onViewClicked through a debouncing listener, and unbind
 * undoes all of it.
 */
package com.android.ralrorex.sevenle.module.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class AuthRoleActivity_ViewBinding implements Unbinder {

    private AuthRoleActivity target;

    @UiThread
    public AuthRoleActivity_ViewBinding(AuthRoleActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content must
        // already be set when binding runs, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthRoleActivity_ViewBinding(final AuthRoleActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'onViewClicked'");
        target.iv_order = Utils.castView(view,R.id.iv_order,"field 'iv_order'",ImageView.class);
        // The order view is kept here so unbind can still detach its click listener after the
        // activity's own field has been nulled.
        ivOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onViewClicked(clicked);}}
        );

    }

    @Override
    @CallSuper
    public void unbind() {
        AuthRoleActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if(target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iv_order = null;

        ivOrderView.setOnClickListener(null);
        ivOrderView = null;
    }

    private View ivOrderView;
}
