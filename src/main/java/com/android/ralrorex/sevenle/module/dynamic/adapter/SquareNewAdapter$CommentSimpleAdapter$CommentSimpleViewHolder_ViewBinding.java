/*
 * Attaches the two reply-text fields of a SquareNewAdapter.CommentSimpleAdapter holder to views in
 * its row, and detaches them on request. The constructor finds both text views by id under the
 * source view. unbind sets both fields back to null and may be called only once.
 */
package com.android.ralrorex.sevenle.module.dynamic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SquareNewAdapter$CommentSimpleAdapter$CommentSimpleViewHolder_ViewBinding implements Unbinder {
    private SquareNewAdapter.CommentSimpleAdapter.CommentSimpleViewHolder target;

    @UiThread
    public SquareNewAdapter$CommentSimpleAdapter$CommentSimpleViewHolder_ViewBinding(SquareNewAdapter.CommentSimpleAdapter.CommentSimpleViewHolder target,
      View source) {
        this.target = target;

        // If the id is missing or the view is not a TextView, the lookup throws an error naming
        // the quoted field.
        target.tv_comment_reply_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_name, "field 'tv_comment_reply_name'", TextView.class);
        target.tv_comment_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'tv_comment_reply_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareNewAdapter.CommentSimpleAdapter.CommentSimpleViewHolder target = this.target;
        // target is nulled first, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_comment_reply_name = null;
        target.tv_comment_reply_content = null;
    }
}
