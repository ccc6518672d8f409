/*
 * Wires MainActivity's views to its fields. Five bottom-bar items are looked up, cast to
 * BarItem_Main and given click listeners that forward to MainActivity.onClick, and five more views
 * are bound as plain fields. Each item view is also kept in a field of this binder so unbind can
 * detach its listener later. The binder holds the activity until unbind, which clears every bound
 * field and listener once; a second unbind throws.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.widget.BarItem_Main;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a repeat
   * call.
   */
  private MainActivity target;

  private View gameItemView;
  private View voiceItemView;
  private View messageItemView;
  private View mineItemView;
  private View dynamicItemView;

  /**
   * Uses the window's decor view as the search root, so this form only works once the activity's
   * content view has been set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a BarItem_Main, so a layout missing any item fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.item_game, "field 'mItemGame' and method 'onClick'");
    target.mItemGame = Utils.castView(view, R.id.item_game, "field 'mItemGame'", BarItem_Main.class);
    gameItemView = view;
    // The debouncing listener drops a click that follows right after another, then passes the
    // clicked view to the activity's shared onClick, so all five items reach the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_voice, "field 'mItemVoice' and method 'onClick'");
    target.mItemVoice = Utils.castView(view, R.id.item_voice, "field 'mItemVoice'", BarItem_Main.class);
    voiceItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_message, "field 'mItemMessage' and method 'onClick'");
    target.mItemMessage = Utils.castView(view, R.id.item_message, "field 'mItemMessage'", BarItem_Main.class);
    messageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine, "field 'mItemMine' and method 'onClick'");
    target.mItemMine = Utils.castView(view, R.id.item_mine, "field 'mItemMine'", BarItem_Main.class);
    mineItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_dynamic, "field 'mItemDynamic' and method 'onClick'");
    target.mItemDynamic = Utils.castView(view, R.id.item_dynamic, "field 'mItemDynamic'", BarItem_Main.class);
    dynamicItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so only the activity field is set and the binder keeps no copy
    // of them.
    target.mFlContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'mFlContain'", FrameLayout.class);
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", TextView.class);
    target.iv_unread_mine = Utils.findRequiredViewAsType(source, R.id.iv_unread_mine, "field 'iv_unread_mine'", ImageView.class);
    target.vv_margin = Utils.findRequiredView(source, R.id.vv_margin, "field 'vv_margin'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading target into a local before nulling it lets the fields below still be cleared; a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemGame = null;
    target.mItemVoice = null;
    target.mItemMessage = null;
    target.mItemMine = null;
    target.mItemDynamic = null;
    target.mFlContain = null;
    target.iv_unread = null;
    target.iv_unread_mine = null;
    target.vv_margin = null;
    target.ll_root = null;

    // Listeners are removed through the views kept in this binder, because the activity's own
    // fields were already nulled above.
    gameItemView.setOnClickListener(null);
    gameItemView = null;
    voiceItemView.setOnClickListener(null);
    voiceItemView = null;
    messageItemView.setOnClickListener(null);
    messageItemView = null;
    mineItemView.setOnClickListener(null);
    mineItemView = null;
    dynamicItemView.setOnClickListener(null);
    dynamicItemView = null;
  }
}
