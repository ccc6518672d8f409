/*
 * Binds MemberExplainActivity's back icon, title and card view, and routes back icon taps into its
 * onClick. The back view is kept in a field so unbind can remove its listener. unbind clears the
 * three fields and the listener, and throws if run twice.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MemberExplainActivity_ViewBinding implements Unbinder {
  private MemberExplainActivity target;

  /**
   * The view whose listener unbind must detach; null after unbind.
   */
  private View ivBackView;

  public MemberExplainActivity_ViewBinding(MemberExplainActivity activity) {
    // Uses the window decor view as the search root, so the content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  public MemberExplainActivity_ViewBinding(MemberExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The listener holds the activity; the debouncing base drops repeated taps before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The card must be a CardView in the layout or this cast fails.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    MemberExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mCardView = null;

    // Detaching here frees the activity captured by the anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
