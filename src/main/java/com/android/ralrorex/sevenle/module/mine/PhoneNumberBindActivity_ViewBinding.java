/*
 * Binds PhoneNumberBindActivity's four view fields from a view tree and routes taps on the back
 * icon and the next row to its onClick method. unbind clears those fields, detaches both listeners
 * and may be called only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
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

public class PhoneNumberBindActivity_ViewBinding implements Unbinder {
  private PhoneNumberBindActivity target;

  private View ivBackClick;
  private View tvNextClick;

  @UiThread
  public PhoneNumberBindActivity_ViewBinding(PhoneNumberBindActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Any missing ID makes the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumberBindActivity_ViewBinding(final PhoneNumberBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackClick = view;
    // Both listeners are debounced through a flag shared by every DebouncingOnClickListener
    // instance. A second tap before the re-enable task posted to the main thread runs is dropped,
    // and onClick then tells the two views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", LinearLayout.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mTvNext = null;

    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
  }
}
