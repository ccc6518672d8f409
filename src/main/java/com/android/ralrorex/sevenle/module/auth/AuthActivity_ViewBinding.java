/*
 * Binds AuthActivity's annotated view fields to views found under a source view, and routes clicks
 * on the back icon and the OK button to AuthActivity.onClick. The one-argument constructor uses
 * the window's decor view as the source, so the content view must already be set. unbind undoes
 * every binding and may run only once.
 */
package com.android.ralrorex.sevenle.module.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Class to create bindings from individual views and their parents into fields annotated with
 * {@link butterknife.BindView}.
 *
 * Must be called from an activity by calling either {@link #AuthActivity_ViewBinding(AuthActivity)}
 * or {@link #AuthActivity_ViewBinding(AuthActivity, View)}.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private AuthActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View ivBackView;
  private View btnOkView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Searches the whole window, so the activity's layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until it
    // re-enables them on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edCard = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'edCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, because AuthActivity only changes its layout params.
    target.vvMargin = Utils.findRequiredView(source, R.id.vv_margin, "field 'vvMargin'");
    target.llAuthNo = Utils.findRequiredViewAsType(source, R.id.ll_auth_no, "field 'llAuthNo'", LinearLayout.class);
    target.llAuthYes = Utils.findRequiredViewAsType(source, R.id.ll_auth_yes, "field 'llAuthYes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.tvTitle = null;
    target.edName = null;
    target.edCard = null;
    target.btnOk = null;
    target.vvMargin = null;
    target.llAuthNo = null;
    target.llAuthYes = null;

    // Detaches the listeners so the views no longer call into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
