/*
 * Binds the title text, arrow image and nested list of a category row to the holder's fields. Each
 * lookup throws when its id is missing or has the wrong type. unbind nulls all three fields and
 * the holder reference, so calling it twice throws.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class CommentQuestionActivity$QuestionTitleAdapter$QuestTitleViewHolder_ViewBinding implements Unbinder {
  private CommentQuestionActivity.QuestionTitleAdapter.QuestTitleViewHolder target;

  @UiThread
  public CommentQuestionActivity$QuestionTitleAdapter$QuestTitleViewHolder_ViewBinding(CommentQuestionActivity.QuestionTitleAdapter.QuestTitleViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    // This nested RecyclerView belongs to the row, and CommentQuestionActivity gives it a new
    // adapter each time the row expands.
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentQuestionActivity.QuestionTitleAdapter.QuestTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvArrow = null;
    target.mRvItem = null;
  }
}
