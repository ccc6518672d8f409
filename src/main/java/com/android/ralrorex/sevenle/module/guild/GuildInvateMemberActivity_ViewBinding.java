/*
 * ButterKnife binding that fills the activity's annotated view fields from the layout and clears
 * them again. The one-argument constructor searches the window's decor view;
 * findRequiredViewAsType throws if an id is missing or the view has another type. unbind works
 * once: it nulls the target reference and each field, and a second call throws.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuildInvateMemberActivity_ViewBinding implements Unbinder {
    private GuildInvateMemberActivity target;

    @UiThread
    public GuildInvateMemberActivity_ViewBinding(GuildInvateMemberActivity target) {
        // Using the decor view as the root lets the lookup search the whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuildInvateMemberActivity_ViewBinding(GuildInvateMemberActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuildInvateMemberActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.rv = null;
        target.page_refreshLayout = null;
        target.etSearch = null;
        target.ivSearch = null;
    }
}
