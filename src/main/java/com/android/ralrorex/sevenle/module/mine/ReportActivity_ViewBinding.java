/*
 * Binds the views of a ReportActivity layout to the activity's fields and sends clicks on the back
 * icon and the commit text to its onClick. The constructor looks up each view by id under a root
 * view and casts it to the field's widget type. It keeps the two clickable views so unbind can
 * detach their listeners later. Unbind may run only once: it clears the target first, so a second
 * call finds it null and throws, and then it nulls every bound field.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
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

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Held only so unbind can remove the listener installed on the back icon.
   */
  private View ivBackClickView;

  private View tvCommitClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window.
   */
  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler and is used only in the error
    // raised when the view is absent or of another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackClickView = view;
    // Every click goes to the same target.onClick, which tells the sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvReportReason = Utils.findRequiredViewAsType(source, R.id.rv_report_reason, "field 'mRvReportReason'", RecyclerView.class);
    target.mEtReportReason = Utils.findRequiredViewAsType(source, R.id.et_report_reason, "field 'mEtReportReason'", EditText.class);
    target.mTvReasonNumber = Utils.findRequiredViewAsType(source, R.id.tv_reason_number, "field 'mTvReasonNumber'", TextView.class);
    target.mRvReportIcon = Utils.findRequiredViewAsType(source, R.id.rv_report_icon, "field 'mRvReportIcon'", RecyclerView.class);
    target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'mTvPicNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before nulling the field lets the rest of the method keep
    // working on the activity after this binding is marked cleared.
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvReportReason = null;
    target.mEtReportReason = null;
    target.mTvReasonNumber = null;
    target.mRvReportIcon = null;
    target.mTvPicNumber = null;
    target.mTvCommit = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
