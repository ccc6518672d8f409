/*
 * Assigns HelpActivity's header and row views to its fields and attaches a debouncing click
 * listener to five views that all forward to the activity's single onClick. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind clears everything once
 * and throws if called again.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * One field per clickable view lets unbind remove each listener; rl_subject needs one too even
   * though the activity has no field for it.
   */
  private View ivBackView;

  private View rlCommentQuestionView;

  private View rlAdviceView;

  private View rlCheckPaperView;

  private View rlSubjectView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Searches the whole decor view, so every bound id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The same find, cast, store and listen pattern repeats for each clickable row; all listeners
    // call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_comment_question, "field 'mRlCommentQuestion' and method 'onClick'");
    target.mRlCommentQuestion = Utils.castView(view, R.id.rl_comment_question, "field 'mRlCommentQuestion'", RelativeLayout.class);
    rlCommentQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "field 'rmRAdvice' and method 'onClick'");
    target.rmRAdvice = Utils.castView(view, R.id.rl_advice, "field 'rmRAdvice'", RelativeLayout.class);
    rlAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_paper, "field 'mRlCheckPaper' and method 'onClick'");
    target.mRlCheckPaper = Utils.castView(view, R.id.rl_check_paper, "field 'mRlCheckPaper'", RelativeLayout.class);
    rlCheckPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_subject, "method 'onClick'");
    rlSubjectView = view;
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
    HelpActivity target = this.target;
    // Nulling target before the fields makes a repeat unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlCommentQuestion = null;
    target.rmRAdvice = null;
    target.mRlCheckPaper = null;

    // Listeners are removed so the retained views no longer call back into the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlCommentQuestionView.setOnClickListener(null);
    rlCommentQuestionView = null;
    rlAdviceView.setOnClickListener(null);
    rlAdviceView = null;
    rlCheckPaperView.setOnClickListener(null);
    rlCheckPaperView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
  }
}
