/*
 * Connects a RoomSetActivity to the views in its layout. Each required view is looked up by id
 * under a source view, cast to its field type and stored on the activity. Most of these views also
 * get a click listener that forwards to the activity's single onClick. The clickable views are
 * kept here as well, so that unbind can later detach their listeners and drop every reference;
 * unbind may run only once per binding.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.EditText;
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
import com.android.ralrorex.sevenle.custom_view.RoomBgView;

public class RoomSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private RoomSetActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other View fields below follow the same
   * pattern.
   */
  private View tvFinishView;

  private View idCoverView;

  private View idBackgroundView;

  private View ivOpenView;

  private View rlSetManagerView;

  private View rlSetBlackListView;

  private View ivHideView;

  private View ivBackView;

  private View rlActiveView;

  @UiThread
  public RoomSetActivity_ViewBinding(RoomSetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSetActivity_ViewBinding(final RoomSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with the quoted description in its message, if no view with this id exists under
    // source, so a layout that lacks it fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the clicked view to the
    // activity's shared onClick, which has to tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_cover, "field 'mIvCover' and method 'onClick'");
    target.mIvCover = Utils.castView(view, R.id.id_cover, "field 'mIvCover'", ImageView.class);
    idCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are bound only by type get no listener, so unbind needs no stored reference for
    // them.
    target.mCardViewCover = Utils.findRequiredViewAsType(source, R.id.card_view_cover, "field 'mCardViewCover'", CardView.class);
    view = Utils.findRequiredView(source, R.id.id_background, "field 'mIvBackground' and method 'onClick'");
    // The cast here targets the custom RoomBgView type, so a layout that places a different view
    // class at this id fails at bind time.
    target.mIvBackground = Utils.castView(view, R.id.id_background, "field 'mIvBackground'", RoomBgView.class);
    idBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardViewBackground = Utils.findRequiredViewAsType(source, R.id.card_view_background, "field 'mCardViewBackground'", CardView.class);
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'mEtRoomName'", EditText.class);
    target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", RecyclerView.class);
    target.mEtRoomPassword = Utils.findRequiredViewAsType(source, R.id.et_room_password, "field 'mEtRoomPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    ivOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_manager, "field 'mRlSetManager' and method 'onClick'");
    target.mRlSetManager = Utils.castView(view, R.id.rl_set_manager, "field 'mRlSetManager'", RelativeLayout.class);
    rlSetManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_black_list, "field 'mRlSetBlackList' and method 'onClick'");
    target.mRlSetBlackList = Utils.castView(view, R.id.rl_set_black_list, "field 'mRlSetBlackList'", RelativeLayout.class);
    rlSetBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'iv_hide' and method 'onClick'");
    target.iv_hide = Utils.castView(view, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    ivHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and active rows are only click sources: the activity has no field for them, so only
    // the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "method 'onClick'");
    rlActiveView = view;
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
    RoomSetActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls every view field on the activity so that it holds no views after unbinding.
    target.mTvFinish = null;
    target.mIvCover = null;
    target.mCardViewCover = null;
    target.mIvBackground = null;
    target.mCardViewBackground = null;
    target.mEtRoomName = null;
    target.mRvTheme = null;
    target.mEtRoomPassword = null;
    target.mIvOpen = null;
    target.mRlSetManager = null;
    target.mRlSetBlackList = null;
    target.iv_hide = null;

    // Listeners are removed too, because each anonymous listener captures the activity and would
    // otherwise keep it reachable from the views.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    idCoverView.setOnClickListener(null);
    idCoverView = null;
    idBackgroundView.setOnClickListener(null);
    idBackgroundView = null;
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    rlSetManagerView.setOnClickListener(null);
    rlSetManagerView = null;
    rlSetBlackListView.setOnClickListener(null);
    rlSetBlackListView = null;
    ivHideView.setOnClickListener(null);
    ivHideView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
  }
}
