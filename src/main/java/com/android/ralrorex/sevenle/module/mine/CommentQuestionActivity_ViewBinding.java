/*
 * Binds CommentQuestionActivity's back image and item list to its fields and sends back-image
 * taps, debounced, to the activity's onClick. unbind works only once: it clears those fields and
 * removes the listener.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Binder for CommentQuestionActivity: fills its bound views and routes their clicks to onClick.
 */
public class CommentQuestionActivity_ViewBinding implements Unbinder {
  private CommentQuestionActivity target;

  /**
   * Kept only so unbind can detach the click listener; the list gets no listener, so it needs no
   * reference here.
   */
  private View ivBackView;

  @UiThread
  public CommentQuestionActivity_ViewBinding(CommentQuestionActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentQuestionActivity_ViewBinding(final CommentQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeated tap that comes before the previous one is handled,
    // so onClick sees it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentQuestionActivity target = this.target;
    // target is set to null before anything else, so a second call fails here and does no
    // half-cleared work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvItem = null;

    // Removing the listener breaks the link from the view back to the activity, which the
    // anonymous listener holds.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
