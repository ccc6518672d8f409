/*
 * Binds GuildActivity's title, search label, unread dot, list and refresh layout to its fields,
 * and sends clicks on the invite, create and search label views to onViewClicked. The invite and
 * create views are bound only for clicks and have no field, while the search label is both a field
 * and a click target. A missing or wrongly typed view makes the lookup throw. unbind clears the
 * fields and the three listeners, and throws if it is called twice.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuildActivity_ViewBinding implements Unbinder {
    private GuildActivity target;

    private View viewInvate;
    private View viewCreate;
    private View viewRlSearchLabel;

    @UiThread
    public GuildActivity_ViewBinding(GuildActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuildActivity_ViewBinding(final GuildActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The layout's et_search is bound as a TextView; the editable search box in the popup is
        // looked up separately in showSearchPop.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_search_label, "field 'rlSearchLabel' and method 'onViewClicked'");
        target.rlSearchLabel = Utils.castView(view, R.id.rl_search_label, "field 'rlSearchLabel'", RelativeLayout.class);
        viewRlSearchLabel = view;
        // The debouncing listener ignores a repeat click until the main thread has processed the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
        // Click-only binding: the view is kept in viewInvate only so that unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.invate, "method 'onViewClicked'");
        viewInvate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create, "method 'onViewClicked'");
        viewCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuildActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null first, so a repeated unbind fails the check above and throws.
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.rlSearchLabel = null;
        target.ivUnread = null;
        target.rv = null;
        target.page_refreshLayout = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        viewRlSearchLabel.setOnClickListener(null);
        viewRlSearchLabel = null;
        viewInvate.setOnClickListener(null);
        viewInvate = null;
        viewCreate.setOnClickListener(null);
        viewCreate = null;
    }
}
