/*
 * Connects RoomManagerAddActivity to its layout. The constructor looks up the list, empty view,
 * search box and refresh layout by id and assigns them to the activity's fields, then hooks the
 * cancel view to onViewClicked through a debouncing click listener. unbind reverses all of this
 * and may run only once.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomManagerAddActivity_ViewBinding implements Unbinder {
    private RoomManagerAddActivity target;

    /**
     * The cancel view is kept here so that unbind can remove its click listener.
     */
    private View view7f090765;

    @UiThread
    public RoomManagerAddActivity_ViewBinding(RoomManagerAddActivity target) {
        // Uses the window's decor view as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomManagerAddActivity_ViewBinding(final RoomManagerAddActivity target, View source) {
        this.target = target;

        View view;
        target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f090765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomManagerAddActivity target = this.target;
        // A second unbind finds target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvItem = null;
        target.empty = null;
        target.etSearch = null;
        target.pageRefreshLayout = null;

        // Removing the listener drops its reference to the activity, so the view cannot call
        // onViewClicked after unbinding.
        view7f090765.setOnClickListener(null);
        view7f090765 = null;
    }
}
