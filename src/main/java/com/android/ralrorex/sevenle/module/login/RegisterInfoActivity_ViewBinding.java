/*
 * Binds RegisterInfoActivity's views by id and routes their clicks to its onClick. The constructor
 * looks up each required view in the source and casts it into the activity field. For five views
 * it attaches a DebouncingOnClickListener that forwards to onClick; the back button gets only a
 * listener and no field. unbind reverses this by clearing the fields and listeners, and a second
 * call throws IllegalStateException because target is already null.
 */
package com.android.ralrorex.sevenle.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RegisterInfoActivity_ViewBinding implements Unbinder {
  private RegisterInfoActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvSkipView;

  private View ivHeadPortraitView;

  private View tvBirthdayView;

  private View llEnterView;

  private View ibBackView;

  @UiThread
  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadProtrait' and method 'onClick'");
    target.mIvHeadProtrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadProtrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statueView gets no listener, so it is only bound.
    target.statueView = Utils.findRequiredView(source, R.id.view_statue, "field 'statueView'");
    view = Utils.findRequiredView(source, R.id.ll_enter, "field 'mLlEnter' and method 'onClick'");
    target.mLlEnter = Utils.castView(view, R.id.ll_enter, "field 'mLlEnter'", LinearLayout.class);
    llEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is not stored on the activity; onClick finishes the activity when it is
    // clicked.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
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
    RegisterInfoActivity target = this.target;
    // target doubles as the bound flag, so it is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
    target.mIvHeadProtrait = null;
    target.mEtName = null;
    target.mRbMan = null;
    target.mTvBirthday = null;
    target.statueView = null;
    target.mLlEnter = null;

    // The listeners are removed so that the views no longer reference the activity through them.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    llEnterView.setOnClickListener(null);
    llEnterView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
