/*
 * Binds the fragment's podium, list, empty state and refresh views by id when constructed, and
 * wires the three podium heads and the tv_last view to the fragment's onViewClicked. unbind
 * reverses this: it nulls the fragment's view fields and removes each click listener it set. After
 * unbind, code in the fragment that reads those fields sees null, which is why refreshRank and
 * finishRefresh check mRefreshLayout.
 */
package com.android.ralrorex.sevenle.module.rank.fragment;

import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankDayListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its being null marks the binding as already
   * released.
   */
  private RankDayListFragment target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * fragment's own fields are cleared. tv_last has no field in the fragment, so tvLastView is its
   * only reference.
   */
  private View ivHead1View;

  private View ivHead2View;

  private View ivHead3View;

  private View tvLastView;

  /**
   * Every lookup is required, so a missing id or wrong view class in rank_list_day_fragment throws
   * here rather than leaving a null field.
   */
  @UiThread
  public RankDayListFragment_ViewBinding(RankDayListFragment target, View source) {
    this.target = target;

    View view;
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The view is first looked up as a plain View so the same reference serves both the field cast
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_head_1, "field 'ivHead1' and method 'onViewClicked'");
    target.ivHead1 = Utils.castView(view, R.id.iv_head_1, "field 'ivHead1'", ImageView.class);
    ivHead1View = view;
    // DebouncingOnClickListener drops a second click that comes too soon after the first, so a
    // double tap opens one profile screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRank1 = Utils.findRequiredViewAsType(source, R.id.rl_rank_1, "field 'rlRank1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_2, "field 'ivHead2' and method 'onViewClicked'");
    target.ivHead2 = Utils.castView(view, R.id.iv_head_2, "field 'ivHead2'", ImageView.class);
    ivHead2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRank2 = Utils.findRequiredViewAsType(source, R.id.rl_rank_2, "field 'rlRank2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_3, "field 'ivHead3' and method 'onViewClicked'");
    target.ivHead3 = Utils.castView(view, R.id.iv_head_3, "field 'ivHead3'", ImageView.class);
    ivHead3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRank3 = Utils.findRequiredViewAsType(source, R.id.rl_rank_3, "field 'rlRank3'", RelativeLayout.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
    target.ivTai = Utils.findRequiredViewAsType(source, R.id.iv_tai, "field 'ivTai'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvCharm1 = Utils.findRequiredViewAsType(source, R.id.tv_charm_1, "field 'tvCharm1'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvCharm2 = Utils.findRequiredViewAsType(source, R.id.tv_charm_2, "field 'tvCharm2'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.tvCharm3 = Utils.findRequiredViewAsType(source, R.id.tv_charm_3, "field 'tvCharm3'", TextView.class);
    target.iv_circle_rank_1 = Utils.findRequiredViewAsType(source, R.id.iv_circle_rank_1, "field 'iv_circle_rank_1'", ImageView.class);
    target.iv_circle_rank_2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_rank_2, "field 'iv_circle_rank_2'", ImageView.class);
    target.iv_circle_rank_3 = Utils.findRequiredViewAsType(source, R.id.iv_circle_rank_3, "field 'iv_circle_rank_3'", ImageView.class);
    target.iv_gift_type3 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type3, "field 'iv_gift_type3'", ImageView.class);
    target.iv_gift_type2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type2, "field 'iv_gift_type2'", ImageView.class);
    target.iv_gift_type1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type1, "field 'iv_gift_type1'", ImageView.class);
    // tv_last is bound only for its click, not to a field, so it differs from the heads.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    tvLastView = view;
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
    RankDayListFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null lets the fragment detect, through its null checks, that its
    // views are gone.
    target.rvItem = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.mRefreshLayout = null;
    target.ivHead1 = null;
    target.rlRank1 = null;
    target.ivHead2 = null;
    target.rlRank2 = null;
    target.ivHead3 = null;
    target.rlRank3 = null;
    target.netScroll = null;
    target.ivTai = null;
    target.rl1 = null;
    target.tvName1 = null;
    target.tvCharm1 = null;
    target.rl2 = null;
    target.tvName2 = null;
    target.tvCharm2 = null;
    target.rl3 = null;
    target.tvName3 = null;
    target.tvCharm3 = null;
    target.iv_circle_rank_1 = null;
    target.iv_circle_rank_2 = null;
    target.iv_circle_rank_3 = null;
    target.iv_gift_type3 = null;
    target.iv_gift_type2 = null;
    target.iv_gift_type1 = null;

    // The listeners are removed as well, because they hold the fragment and would otherwise keep
    // it reachable from the detached views.
    ivHead1View.setOnClickListener(null);
    ivHead1View = null;
    ivHead2View.setOnClickListener(null);
    ivHead2View = null;
    ivHead3View.setOnClickListener(null);
    ivHead3View = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
  }
}
