/*
 * ButterKnife binding for the invitation screen that sets the title, list and refresh layout
 * fields from the layout and nulls them on unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong view type. unbind may run only once, as the second call finds the
 * target already cleared and throws.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuildInviteActivity_ViewBinding implements Unbinder {
    private GuildInviteActivity target;

    @UiThread
    public GuildInviteActivity_ViewBinding(GuildInviteActivity target) {
        // Searches from the decor view so every view in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuildInviteActivity_ViewBinding(GuildInviteActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GuildInviteActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.rv = null;
        target.page_refreshLayout = null;
    }
}
