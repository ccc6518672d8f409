/*
 * Binds each view that SubjectDelActivity uses from a source view into the activity's fields,
 * checking each view's type, and clears them again in unbind. Two of these views, rl_type and
 * btn_send, also get a click listener that forwards to the activity's onViewClicked. The binding
 * keeps those two views so unbind can detach their listeners. unbind can run only once per
 * binding.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SubjectDelActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. The null check in unbind relies on this to reject
   * a second call.
   */
  private SubjectDelActivity target;

  /**
   * Holds the rl_type view so that unbind can remove its click listener after the activity's
   * fields are cleared.
   */
  private View view2131297329;

  /**
   * Holds the btn_send view for the same listener cleanup in unbind.
   */
  private View view2131296512;

  @UiThread
  public SubjectDelActivity_ViewBinding(SubjectDelActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity hierarchy.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectDelActivity_ViewBinding(final SubjectDelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted text names the field in that error. Removing or retyping any of these views in the
    // layout therefore fails here when binding, not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnTitle = Utils.findRequiredViewAsType(source, R.id.btn_title, "field 'btnTitle'", Button.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // rl_type is fetched once as a plain View so the same instance can be cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view2131297329 = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // re-enable, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked, which has to tell rl_type and btn_send apart
        // by the View passed in.
        target.onViewClicked(p0);
      }
    });
    // tv_title is a separate field from tvTitle and is bound to the title ID, not tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.etWrongAnswer1 = Utils.findRequiredViewAsType(source, R.id.et_wrong_answer1, "field 'etWrongAnswer1'", EditText.class);
    target.etWrongAnswer2 = Utils.findRequiredViewAsType(source, R.id.et_wrong_answer2, "field 'etWrongAnswer2'", EditText.class);
    target.etWrongAnswer3 = Utils.findRequiredViewAsType(source, R.id.et_wrong_answer3, "field 'etWrongAnswer3'", EditText.class);
    target.llWoDi = Utils.findRequiredViewAsType(source, R.id.ll_woDi, "field 'llWoDi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.btnTitle = null;
    target.tvType = null;
    target.rlType = null;
    target.tv_title = null;
    target.etTitle = null;
    target.content = null;
    target.etContent = null;
    target.llNormal = null;
    target.etSubject = null;
    target.tvNum = null;
    target.etAnswer = null;
    target.etWrongAnswer1 = null;
    target.etWrongAnswer2 = null;
    target.etWrongAnswer3 = null;
    target.llWoDi = null;
    target.btnSend = null;
    target.llContent = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer keep it reachable.
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
