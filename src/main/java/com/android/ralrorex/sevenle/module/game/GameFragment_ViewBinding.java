/*
 * Connects a GameFragment's view fields to views found under a root view, routes clicks on four of
 * those views to the fragment's onClick, and undoes all of this in unbind. The constructor looks
 * up each view by id with Utils.findRequiredView or findRequiredViewAsType, which fail when a view
 * is missing or has the wrong type. It then stores the view into the matching field of the target.
 * For the four clickable views it also keeps its own reference, so that unbind can remove their
 * listeners after the target's fields are nulled. unbind works once; a second call throws because
 * target has been cleared.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.HomeGameView;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private GameFragment target;

    /**
     * These four fields hold the clickable views so unbind can remove their listeners.
     * view7f09027d has no matching field on the target, so this is its only reference.
     */
    private View view7f090322;

    private View view7f09044c;

    private View view7f09027d;

    private View view7f090354;

    /**
     * Must run on the UI thread, with source being a root that contains every id below. Lookups
     * run in order, so a missing id throws partway through and leaves the earlier fields already
     * assigned.
     */
    @UiThread
    public GameFragment_ViewBinding(final GameFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup: the view is found untyped first so it can be both cast
        // into a target field and given a listener.
        View view;
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MyBanner.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rv_server = Utils.findRequiredViewAsType(source, R.id.rv_server, "field 'rv_server'", RecyclerView.class);
        target.ryJump = Utils.findRequiredViewAsType(source, R.id.ry_jump, "field 'ryJump'", RecyclerView.class);
        target.ryFriend = Utils.findRequiredViewAsType(source, R.id.ry_friend, "field 'ryFriend'", RecyclerView.class);
        // The description names both the field and the method, so a failed lookup reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.iv_room_more, "field 'ivRoomMore' and method 'onClick'");
        target.ivRoomMore = Utils.castView(view, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
        view7f090322 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick. All
        // four listeners forward to the same target.onClick, so that method must tell the views
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter, not this.target, so the listener would
                // still reach the fragment after unbind nulls the field; this is why unbind also
                // removes each listener.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_topic_more, "field 'ivTopicMore' and method 'onClick'");
        target.ivTopicMore = Utils.castView(view, R.id.iv_topic_more, "field 'ivTopicMore'", ImageView.class);
        view7f090354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ryTopic = Utils.findRequiredViewAsType(source, R.id.ry_topic, "field 'ryTopic'", RecyclerView.class);
        target.ryRoom = Utils.findRequiredViewAsType(source, R.id.ry_room, "field 'ryRoom'", RecyclerView.class);
        target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
        target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
        target.homeGameView = Utils.findRequiredViewAsType(source, R.id.homeGameView, "field 'homeGameView'", HomeGameView.class);
        target.llRoom = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
        target.ivServerMore = Utils.findRequiredViewAsType(source, R.id.iv_server_more, "field 'ivServerMore'", ImageView.class);
        target.ryServer = Utils.findRequiredViewAsType(source, R.id.ry_server, "field 'ryServer'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_server, "field 'llServer' and method 'onClick'");
        target.llServer = Utils.castView(view, R.id.ll_server, "field 'llServer'", LinearLayout.class);
        view7f09044c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
        target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'ivFriend'", ImageView.class);
        target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        // Bound for its click only; the fragment gets no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_game_more, "method 'onClick'");
        view7f09027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Order matters: target is copied and cleared first, so a repeated call hits the exception.
     * Then every view field is nulled, and last the four listeners are detached.
     */
    @Override
    @CallSuper
    public void unbind() {
        GameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mRefreshLayout = null;
        target.rv_server = null;
        target.ryJump = null;
        target.ryFriend = null;
        target.ivRoomMore = null;
        target.ivTopicMore = null;
        target.ryTopic = null;
        target.ryRoom = null;
        target.llTopic = null;
        target.llFriend = null;
        target.homeGameView = null;
        target.llRoom = null;
        target.ivServerMore = null;
        target.ryServer = null;
        target.llServer = null;
        target.ll_banner = null;
        target.ivFriend = null;
        target.netScroll = null;
        target.ivEmptyIcon = null;
        target.tvEmptyText = null;
        target.empty = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, and
        // through them the fragment.
        view7f090322.setOnClickListener(null);
        view7f090322 = null;
        view7f090354.setOnClickListener(null);
        view7f090354 = null;
        view7f09044c.setOnClickListener(null);
        view7f09044c = null;
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
    }
}
