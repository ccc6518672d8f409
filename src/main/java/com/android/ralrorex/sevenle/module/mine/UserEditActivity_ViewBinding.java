/*
 * Fills UserEditActivity's view fields from the window's views and sends taps on eight of them,
 * debounced, to the activity's single onClick. The listeners capture the final target, so the
 * binder keeps each clickable view in a field of its own. unbind then clears every bound field and
 * removes those eight listeners, and it works only once per binder.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Binder for UserEditActivity: fills its bound views and routes their clicks to onClick.
 */
public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserEditActivity target;

  /**
   * These view fields exist only for unbind; views bound just by type have no listener and no
   * field here.
   */
  private View ivBackView;
  private View rlBirthdayView;
  private View rlSignView;
  private View rlLocationView;
  private View rlSexView;
  private View rlNicknameView;
  private View ivHeadPortraitView;
  private View rlHeartView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Needs setContentView already done, since all lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the field and the listener use the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Every listener calls the same onClick, so the activity must tell the eight views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound by type are cast on lookup, and a wrong view class in the layout throws here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Tapping the head portrait also goes to onClick, the same as the rows below.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onClick'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The background list and the card around the head are read only, and neither gets a click
    // listener.
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
    target.mCardViewHead = Utils.findRequiredViewAsType(source, R.id.card_view_head, "field 'mCardViewHead'", CardView.class);
    // Each editable row is clickable as a whole, while its value text view is bound separately for
    // display.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onClick'");
    target.mRlNickname = Utils.castView(view, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    // The sign row pairs with tv_sign and tvSignLabel, which are bound further down.
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = Utils.castView(view, R.id.rl_sign, "field 'mRlSign'", RelativeLayout.class);
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSexIcon = Utils.findRequiredViewAsType(source, R.id.iv_sex_icon, "field 'mIvSexIcon'", ImageView.class);
    // The sex row is clickable, and its icon and text are plain views.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // The birthday row uses the same lookup, cast, keep and listen steps as the other rows.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onClick'");
    target.mRlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // The location text is bound before its row, but the order of lookups makes no difference to
    // the result.
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    // Location is the last row of this kind to get a listener before the social status row.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'mRlLocation' and method 'onClick'");
    target.mRlLocation = Utils.castView(view, R.id.rl_location, "field 'mRlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The social status row is bound but has no listener, so taps on it never reach onClick.
    target.mTvSocialStatus = Utils.findRequiredViewAsType(source, R.id.tv_social_status, "field 'mTvSocialStatus'", TextView.class);
    target.mRlSocialStatus = Utils.findRequiredViewAsType(source, R.id.rl_social_status, "field 'mRlSocialStatus'", RelativeLayout.class);
    // These heart and play views are display only; only their row, rl_heart, is clickable.
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.ivHeartRight = Utils.findRequiredViewAsType(source, R.id.iv_heart_right, "field 'ivHeartRight'", ImageView.class);
    target.ivXin = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivXin'", ImageView.class);
    target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeart'", TextView.class);
    target.tvSignLabel = Utils.findRequiredViewAsType(source, R.id.tv_sign_label, "field 'tvSignLabel'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // rl_heart is the eighth and last clickable view, and it is kept in rlHeartView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_heart, "field 'rlHeart' and method 'onClick'");
    target.rlHeart = Utils.castView(view, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    rlHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // Fails fast on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-four bound fields are cleared, so the activity must not use them after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadPortrait = null;
    target.mRvBg = null;
    target.mCardViewHead = null;
    target.mRlNickname = null;
    target.mTvNickname = null;
    target.mRlSign = null;
    target.mIvSexIcon = null;
    target.mRlSex = null;
    target.mTvSex = null;
    target.mRlBirthday = null;
    target.mTvBirthday = null;
    target.mTvLocation = null;
    target.mRlLocation = null;
    target.mTvSocialStatus = null;
    target.mRlSocialStatus = null;
    target.tv_sign = null;
    target.ivHeartRight = null;
    target.ivXin = null;
    target.tvHeart = null;
    target.tvSignLabel = null;
    target.ivPlay = null;
    target.rlHeart = null;

    // Each kept view loses its listener and is then dropped, and all eight are handled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    // After this the binder holds no views, and the target is already null.
    rlHeartView.setOnClickListener(null);
    rlHeartView = null;
  }
}
