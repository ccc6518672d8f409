/*
 * Binds the check box and the description text of a report reason item onto ReportReasonViewHolder
 * by view id, and nulls them in unbind. It is built from the view holder's constructor with the
 * item's inflated view.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class ReportActivity$ReportReasonAdapter$ReportReasonViewHolder_ViewBinding implements Unbinder {
  private ReportActivity.ReportReasonAdapter.ReportReasonViewHolder target;

  @UiThread
  public ReportActivity$ReportReasonAdapter$ReportReasonViewHolder_ViewBinding(ReportActivity.ReportReasonAdapter.ReportReasonViewHolder target, View source) {
    this.target = target;

    target.mCbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'mCbChoice'", CheckBox.class);
    target.mTvReportContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_report_content_desc, "field 'mTvReportContentDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.ReportReasonAdapter.ReportReasonViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it
    // before releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbChoice = null;
    target.mTvReportContentDesc = null;
  }
}
