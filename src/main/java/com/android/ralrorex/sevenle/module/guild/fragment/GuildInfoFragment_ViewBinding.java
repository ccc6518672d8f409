/*
 * Fills the fragment's view fields by id and routes clicks on the portrait, join, agree and reject
 * views to onViewClicked. Each click listener is a DebouncingOnClickListener, which drops repeated
 * clicks that arrive in quick succession. The clickable views are kept in their own fields so that
 * unbind can remove their listeners after the fragment fields are cleared. The constructor must
 * run on the UI thread, and unbind may be called only once.
 */
package com.android.ralrorex.sevenle.module.guild.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuildInfoFragment_ViewBinding implements Unbinder {
  private GuildInfoFragment target;

  /**
   * Held only so unbind can detach its click listener; the other three view fields serve the same
   * purpose.
   */
  private View ivUserPortraitView;

  private View btnJoinView;

  private View btnAgreeView;

  private View btnAgreeNoView;

  @UiThread
  public GuildInfoFragment_ViewBinding(final GuildInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Looked up as a plain View first because the same view both fills the fragment field and gets
    // a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_user_portrait, "field 'iv_user_portrait' and method 'onViewClicked'");
    // Throws with the field name if the view is not an ImageView.
    target.iv_user_portrait = Utils.castView(view, R.id.iv_user_portrait, "field 'iv_user_portrait'", ImageView.class);
    ivUserPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameHuizhang = Utils.findRequiredViewAsType(source, R.id.tv_name_huizhang, "field 'tvNameHuizhang'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'ivLevelBg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.ll_guilder = Utils.findRequiredViewAsType(source, R.id.ll_guilder, "field 'll_guilder'", LinearLayout.class);
    // The agree button gets no fragment field, only a click listener routed to onViewClicked; the
    // reject button below works the same way.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_no, "method 'onViewClicked'");
    btnAgreeNoView = view;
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
    GuildInfoFragment target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed views.
    target.ivIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.tvNum = null;
    target.iv_user_portrait = null;
    target.tvNameHuizhang = null;
    target.ivSex = null;
    target.ivLevelBg = null;
    target.tvLevel = null;
    target.rlLevel = null;
    target.tvType = null;
    target.tvIntro = null;
    target.btnJoin = null;
    target.page_refreshLayout = null;
    target.ll_agree = null;
    target.ll_guilder = null;

    // Listeners are removed because each one holds the fragment as target and would otherwise keep
    // it reachable from the views.
    ivUserPortraitView.setOnClickListener(null);
    ivUserPortraitView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnAgreeNoView.setOnClickListener(null);
    btnAgreeNoView = null;
  }
}
