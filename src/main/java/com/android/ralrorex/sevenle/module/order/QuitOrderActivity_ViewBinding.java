/*
 * Connects the activity's widgets to its fields from the window's decor view, and routes
 * send-button clicks through a debouncing listener to onViewClicked. The send button is also kept
 * in its own field, so unbind can detach that listener after nulling every view field. Unbind
 * works once and throws once the target is cleared.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class QuitOrderActivity_ViewBinding implements Unbinder {
  private QuitOrderActivity target;

  private View view7f0900bc;

  @UiThread
  public QuitOrderActivity_ViewBinding(QuitOrderActivity target) {
    // Looks views up from the decor view, so they are found only once setContentView has run. That
    // matches the bind call coming right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuitOrderActivity_ViewBinding(final QuitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    // The same view serves as both the field and the click source, so it is fetched untyped first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view7f0900bc = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
    target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'mTvPicNumber'", TextView.class);
    target.tv_ed_number = Utils.findRequiredViewAsType(source, R.id.tv_ed_number, "field 'tv_ed_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommentRight = null;
    target.ivCommentRight = null;
    target.ed = null;
    target.btnSend = null;
    target.rvBg = null;
    target.mTvPicNumber = null;
    target.tv_ed_number = null;

    // Detaching the listener drops the reference the button held to the activity through it.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
