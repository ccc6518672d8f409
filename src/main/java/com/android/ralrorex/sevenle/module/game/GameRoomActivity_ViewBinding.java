/*
 * Binds GameRoomActivity's layout views to its fields and sends clicks on the create-room and
 * search-room images to the activity's onViewClicked. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set. The two-argument constructor
 * looks up each view, casting where needed, and keeps the two clickable views so unbind can detach
 * their listeners. unbind clears every field it set and may run only once.
 */
package com.android.ralrorex.sevenle.module.game;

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

public class GameRoomActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private GameRoomActivity target;

    /**
     * Kept only so unbind can remove the click listener from the create-room image.
     */
    private View view7f09025f;
    /**
     * Kept only so unbind can remove the click listener from the search-room image.
     */
    private View view7f090327;

    @UiThread
    public GameRoomActivity_ViewBinding(GameRoomActivity target) {
        // Uses the whole window as the search root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameRoomActivity_ViewBinding(final GameRoomActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the layout lacks the
        // view, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_create_room, "field 'ivCreateRoom' and method 'onViewClicked'");
        target.ivCreateRoom = Utils.castView(view, R.id.iv_create_room, "field 'ivCreateRoom'", ImageView.class);
        view7f09025f = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both images share this handler; the activity tells them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_room, "field 'ivSearchRoom' and method 'onViewClicked'");
        target.ivSearchRoom = Utils.castView(view, R.id.iv_search_room, "field 'ivSearchRoom'", ImageView.class);
        view7f090327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameRoomActivity target = this.target;
        // A second unbind call fails here instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCreateRoom = null;
        target.ivSearchRoom = null;
        target.rvData = null;
        target.pageRefreshLayout = null;
        target.tvTitle = null;
        target.empty = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f09025f.setOnClickListener(null);
        view7f09025f = null;
        view7f090327.setOnClickListener(null);
        view7f090327 = null;
    }
}
