/*
 * Finds every view the fragment's annotated fields need inside the inflated fragment layout,
 * stores each in its field, and routes clicks on the three podium head images to onViewClicked.
 * Each lookup throws with the field's name if the id is missing or the view has the wrong type.
 * The three head views are also kept in fields of their own so unbind can detach their listeners.
 * unbind clears all fields and listeners and may run only once.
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

public class RankListFragment_ViewBinding implements Unbinder {
  private RankListFragment target;

  /**
   * Kept so unbind can remove the click listener from this view after the fragment's own field has
   * been cleared.
   */
  private View ivHead1Click;

  private View ivHead2Click;

  private View ivHead3Click;

  @UiThread
  public RankListFragment_ViewBinding(final RankListFragment target, View source) {
    this.target = target;

    View view;
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The view is found once and then cast, because the same view both fills the field and takes
    // the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_head_1, "field 'ivHead1' and method 'onViewClicked'");
    target.ivHead1 = Utils.castView(view, R.id.iv_head_1, "field 'ivHead1'", ImageView.class);
    ivHead1Click = view;
    // A DebouncingOnClickListener drops a click that comes in while an earlier click is still
    // being handled, so a quick double tap opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvCharm1 = Utils.findRequiredViewAsType(source, R.id.tv_charm_1, "field 'tvCharm1'", TextView.class);
    target.llRank1 = Utils.findRequiredViewAsType(source, R.id.ll_rank_1, "field 'llRank1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_2, "field 'ivHead2' and method 'onViewClicked'");
    target.ivHead2 = Utils.castView(view, R.id.iv_head_2, "field 'ivHead2'", ImageView.class);
    ivHead2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvCharm2 = Utils.findRequiredViewAsType(source, R.id.tv_charm_2, "field 'tvCharm2'", TextView.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, R.id.ll_rank_2, "field 'llRank2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_3, "field 'ivHead3' and method 'onViewClicked'");
    target.ivHead3 = Utils.castView(view, R.id.iv_head_3, "field 'ivHead3'", ImageView.class);
    ivHead3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.iv_gift_type1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type1, "field 'iv_gift_type1'", ImageView.class);
    target.iv_gift_type2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type2, "field 'iv_gift_type2'", ImageView.class);
    target.iv_gift_type3 = Utils.findRequiredViewAsType(source, R.id.iv_gift_type3, "field 'iv_gift_type3'", ImageView.class);
    // vv_star is stored as a plain View, so no type check or cast is needed.
    target.vv_star = Utils.findRequiredView(source, R.id.vv_star, "field 'vv_star'");
    target.tvCharm3 = Utils.findRequiredViewAsType(source, R.id.tv_charm_3, "field 'tvCharm3'", TextView.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, R.id.ll_rank_3, "field 'llRank3'", RelativeLayout.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the fragment's null checks, such as the one in finishRefresh, skip
    // work once its view is gone.
    target.rvItem = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.mRefreshLayout = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.tvCharm1 = null;
    target.llRank1 = null;
    target.ivHead2 = null;
    target.tvName2 = null;
    target.tvCharm2 = null;
    target.llRank2 = null;
    target.ivHead3 = null;
    target.tvName3 = null;
    target.iv_gift_type1 = null;
    target.iv_gift_type2 = null;
    target.iv_gift_type3 = null;
    target.vv_star = null;
    target.tvCharm3 = null;
    target.llRank3 = null;
    target.netScroll = null;

    // Removing the listeners stops the head views from keeping the fragment reachable through the
    // captured target.
    ivHead1Click.setOnClickListener(null);
    ivHead1Click = null;
    ivHead2Click.setOnClickListener(null);
    ivHead2Click = null;
    ivHead3Click.setOnClickListener(null);
    ivHead3Click = null;
  }
}
