/*
 * Wires DecorateActivity's seven view fields and its click handling to the inflated layout, and
 * undoes both on unbind. The back and store icons are each looked up once, cast to ImageView, and
 * given a debouncing listener that calls the activity's onClick between instrumentation enter and
 * exit calls. Those two views are also kept in fields so unbind can detach their listeners. unbind
 * nulls the activity's fields first, then the listeners, and throws if called a second time.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DecorateActivity_ViewBinding implements Unbinder {
  private DecorateActivity target;

  /**
   * Kept only so unbind can remove its click listener; null afterwards.
   */
  private View ivBackView;

  private View ivStoreView;

  public DecorateActivity_ViewBinding(DecorateActivity activity) {
    // Searches the whole window decor view, so the activity's layout must already be set when this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  public DecorateActivity_ViewBinding(DecorateActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so an error for a missing iv_back
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper filters repeated taps before doClick; both icons call the same
    // target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'mIvStore' and method 'onClick'");
    target.mIvStore = Utils.castView(view, R.id.iv_store, "field 'mIvStore'", ImageView.class);
    ivStoreView = view;
    // The anonymous listener captures the target activity, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    // ll_content and ll_empty are both bound, so the layout must contain both containers.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DecorateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvStore = null;
    target.mRvCategory = null;
    target.mRvDetail = null;
    target.ll_content = null;
    target.ll_empty = null;

    // Removing the listeners drops their captured reference to the activity, not just the view
    // fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
  }
}
