/*
 * Binds ChatBackGroundActivity's views from a root view to its fields and routes clicks on the
 * back, store and choice views to its onClick. The one-argument constructor uses the window's
 * decor view as the root. Each lookup throws if its view is missing or has the wrong type, quoting
 * the field name in the message. unbind clears the fields and listeners once; a second call
 * throws.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChatBackGroundActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ChatBackGroundActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after clearing
   * the activity's fields.
   */
  private View ivBackView;

  private View tvStoreView;

  private View tvChoiceView;

  @UiThread
  public ChatBackGroundActivity_ViewBinding(ChatBackGroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBackGroundActivity_ViewBinding(final ChatBackGroundActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself by posting to
    // the view. The tracing hooks wrap each click it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'mTvStore' and method 'onClick'");
    target.mTvStore = Utils.castView(view, R.id.tv_store, "field 'mTvStore'", TextView.class);
    tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two views have no click handler, so the typed lookup alone is enough.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_choice, "field 'mTvChoice' and method 'onClick'");
    target.mTvChoice = Utils.castView(view, R.id.tv_choice, "field 'mTvChoice'", TextView.class);
    tvChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBackGroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvStore = null;
    target.mIvBg = null;
    target.mCardView = null;
    target.mTvChoice = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
    tvChoiceView.setOnClickListener(null);
    tvChoiceView = null;
  }
}
