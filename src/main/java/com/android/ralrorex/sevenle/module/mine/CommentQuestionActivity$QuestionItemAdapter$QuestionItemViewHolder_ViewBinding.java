/*
 * Binds the single name text view of a question item row to its view holder's field and throws if
 * the row layout lacks a TextView with that id. unbind nulls the field and the stored holder
 * reference. A second unbind throws because that reference is already cleared.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class CommentQuestionActivity$QuestionItemAdapter$QuestionItemViewHolder_ViewBinding implements Unbinder {
  private CommentQuestionActivity.QuestionItemAdapter.QuestionItemViewHolder target;

  @UiThread
  public CommentQuestionActivity$QuestionItemAdapter$QuestionItemViewHolder_ViewBinding(CommentQuestionActivity.QuestionItemAdapter.QuestionItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentQuestionActivity.QuestionItemAdapter.QuestionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemName = null;
  }
}
