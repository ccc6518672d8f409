/*
 * Binds GameListActivity's title, tab layout, pager and divider line to views found by id, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set when binding runs.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GameListActivity_ViewBinding implements Unbinder {
    private GameListActivity target;

    @UiThread
    public GameListActivity_ViewBinding(GameListActivity target) {
        // The decor view is the top of the window hierarchy, so it contains every view inflated by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameListActivity_ViewBinding(GameListActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        // vv_line is kept as a plain View, so no type check is made.
        target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPage = null;

        target.vv_line = null;
    }
}
