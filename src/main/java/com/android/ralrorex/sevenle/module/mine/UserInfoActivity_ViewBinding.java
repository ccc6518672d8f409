/*
 * Fills UserInfoActivity's many view fields from the window's views and sends debounced taps on
 * twelve of them to the activity's single onClick. The clickable views are kept in binder fields
 * so that unbind can remove their listeners. unbind clears every bound field, then detaches and
 * drops those twelve views, and a second call throws. The banner, the tabs, the pager, the app bar
 * and the refresh layout are bound for the activity's own use and get no listeners here.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for UserInfoActivity: fills its bound views and routes their clicks to onClick.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is what the repeat check tests.
   */
  private UserInfoActivity target;

  /**
   * There are twelve clickable views, and each one is kept only so unbind can clear its listener.
   */
  private View ivBackView;
  private View llAddFriendView;
  private View ivFriendGiftView;
  private View ivMoreView;
  private View tvBottomLeftView;
  private View tvBottomRightView;
  private View rlMeiliView;
  private View ivEditPaintView;
  private View llPlayView;
  private View rlHeartView;
  private View ivHeadPortraitView;
  private View llChatView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view as root means the content layout must be set first, or every required lookup
    // below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The banner and system icon are bound for display only, with no click routing.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
    // The edit paint image is the first clickable view: it is looked up once, cast, kept, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_paint, "field 'ivEditPaint' and method 'onClick'");
    target.ivEditPaint = Utils.castView(view, R.id.iv_edit_paint, "field 'ivEditPaint'", ImageView.class);
    ivEditPaintView = view;
    // Every listener here forwards to the same onClick, so the activity branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head portrait is clickable and bound the same way.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onClick'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sex, level, name, charm and heart views below are all display only.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.iv_level_bg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'iv_level_bg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    target.ivXin = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivXin'", ImageView.class);
    target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeart'", TextView.class);
    // The top block is bound as a RelativeLayout, and a different class in the layout would throw.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The sliding tab and the view pager are bound separately; any linking between them is done by
    // the activity.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The more button is clickable and is kept in ivMoreView.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager container and the level block are bound without listeners.
    target.ll_vp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'll_vp'", LinearLayout.class);
    target.rl_level = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
    // The charm block, rl_meili, is clickable as a whole, and its icon ivMeili is bound later for
    // display.
    view = Utils.findRequiredView(source, R.id.rl_meili, "field 'rlMeili' and method 'onClick'");
    target.rlMeili = Utils.castView(view, R.id.rl_meili, "field 'rlMeili'", RelativeLayout.class);
    rlMeiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chat entry is a clickable LinearLayout kept in llChatView.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'onClick'");
    target.ll_chat = Utils.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A second tab layout of a different type, CommonTabLayout, is bound separately from the
    // sliding tab.
    target.tab_layout_comm = Utils.findRequiredViewAsType(source, R.id.tab_layout_comm, "field 'tab_layout_comm'", CommonTabLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The back button is bound late in the order, but it still routes to onClick like the others.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The app bar, hide text and collapsing toolbar are bound for scroll-driven changes made by
    // the activity.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    // The field is named after its own type, so in the activity that name refers to this view.
    target.CollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.CollapsingToolbarLayout, "field 'CollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The play block is clickable, while its text and icon are display only.
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'llPlay' and method 'onClick'");
    target.llPlay = Utils.castView(view, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    llPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // The heart row is clickable, and ivHeartPlay next to it is display only.
    view = Utils.findRequiredView(source, R.id.rl_heart, "field 'rlHeart' and method 'onClick'");
    target.rlHeart = Utils.castView(view, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    rlHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHeartPlay = Utils.findRequiredViewAsType(source, R.id.iv_heart_play, "field 'ivHeartPlay'", ImageView.class);
    target.ivMeili = Utils.findRequiredViewAsType(source, R.id.iv_meili, "field 'ivMeili'", ImageView.class);
    // The member icon block, the SVGA or image view and the vip badge are bound for display only.
    target.rlMemberIcon = Utils.findRequiredViewAsType(source, R.id.rl_member_icon, "field 'rlMemberIcon'", RelativeLayout.class);
    target.svgImg = Utils.findRequiredViewAsType(source, R.id.svg_img, "field 'svgImg'", SvgaAndImageView.class);
    // The spacer is bound as a plain View, so any view class with this id passes the cast.
    target.vv_title_margin = Utils.findRequiredViewAsType(source, R.id.vv_title_margin, "field 'vv_title_margin'", View.class);
    target.ll_intro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    // The two bottom buttons each get their own listener and kept field.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onClick'");
    target.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onClick'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom server bar holds the buttons but is not clickable itself.
    target.llBottomServer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_server, "field 'llBottomServer'", LinearLayout.class);
    // The add friend block and the friend gift image are the last two clickable views.
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "field 'llAddFriend' and method 'onClick'");
    target.llAddFriend = Utils.castView(view, R.id.ll_add_friend, "field 'llAddFriend'", LinearLayout.class);
    llAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend_gift, "field 'ivFriendGift' and method 'onClick'");
    target.ivFriendGift = Utils.castView(view, R.id.iv_friend_gift, "field 'ivFriendGift'", ImageView.class);
    ivFriendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content area and the empty-state views are bound so the activity can switch between
    // them.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    // The field's id is page_refreshLayout, which differs from the field name, so a layout rename
    // must follow the id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is cleared first, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty-six bound fields are cleared, whether or not they were clickable.
    target.banner = null;
    target.ivSystem = null;
    target.ivEditPaint = null;
    target.ivHeadPortrait = null;
    target.ivSex = null;
    target.iv_level_bg = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvCharm = null;
    target.ivXin = null;
    target.tvHeart = null;
    target.rlTop = null;
    target.tab = null;
    target.vp = null;
    target.ivMore = null;
    target.ll_vp = null;
    target.rl_level = null;
    target.rlMeili = null;
    target.ll_chat = null;
    target.tab_layout_comm = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.appBar = null;
    target.tvHide = null;
    target.CollapsingToolbarLayout = null;
    target.llPlay = null;
    target.tvPlay = null;
    target.ivPlay = null;
    target.rlHeart = null;
    target.ivHeartPlay = null;
    target.ivMeili = null;
    target.rlMemberIcon = null;
    target.svgImg = null;
    target.vv_title_margin = null;
    target.ll_intro = null;
    target.vip = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.llBottomServer = null;
    target.llAddFriend = null;
    target.ivFriendGift = null;
    target.rlContent = null;
    target.rlEmpty = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.mRefreshLayout = null;

    // Each of the twelve kept views loses its listener and is dropped, which ends the link from
    // the views back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddFriendView.setOnClickListener(null);
    llAddFriendView = null;
    ivFriendGiftView.setOnClickListener(null);
    ivFriendGiftView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvBottomLeftView.setOnClickListener(null);
    tvBottomLeftView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
    rlMeiliView.setOnClickListener(null);
    rlMeiliView = null;
    ivEditPaintView.setOnClickListener(null);
    ivEditPaintView = null;
    llPlayView.setOnClickListener(null);
    llPlayView = null;
    rlHeartView.setOnClickListener(null);
    rlHeartView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    // After the last pair the binder holds no view references.
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
