/*
 * Binds DynamicPublishActivity's views from a source view into the activity's fields and sends the
 * clicks on eight of them to the activity's onClick. Each clickable view is found once, cast into
 * its field, kept in a view_ field and given a debouncing listener; all other views only fill a
 * field. unbind must follow the constructor and runs only once: it nulls every field, then removes
 * the eight listeners.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Binds the views of DynamicPublishActivity to its annotated fields and click handlers, and
 * keeps each clickable view so unbind can detach its listener.
 */
public class DynamicPublishActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it to null, and a second unbind throws on that null.
   */
  private DynamicPublishActivity target;

  /**
   * The eight view_ fields keep each view that received a listener, so unbind can detach it.
   */
  private View view_iv_back;

  private View view_tv_look_range;

  private View view_tv_publish;

  private View view_iv_icon_1;

  private View view_iv_icon_2;

  private View view_iv_icon_3;

  private View view_ib_play;

  private View view_iv_voice_delete;

  /**
   * Uses the window's decor view as the source, so the activity's content must already be set, or
   * the required lookups throw.
   */
  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id throws IllegalStateException with the description string, and a view of the wrong
   * class makes castView throw, so the layout must match every field.
   */
  @UiThread
  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    // Reused for each clickable id, so one lookup both fills the field and receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view_iv_back = view;
    // The debouncing listener drops a click that follows another one before the main thread
    // re-enables clicks; the clicked view is passed on, so onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, content, text counter and similar views are found and cast in one call and get no
    // listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'mTvTextNumber'", TextView.class);
    // The look-range text, the publish text and the three icons below all share onClick, so each
    // id needs its own branch there.
    view = Utils.findRequiredView(source, R.id.tv_look_range, "field 'mTvLookRange' and method 'onClick'");
    target.mTvLookRange = Utils.castView(view, R.id.tv_look_range, "field 'mTvLookRange'", TextView.class);
    view_tv_look_range = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    view_tv_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture list is only bound; this class gives it no adapter.
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1' and method 'onClick'");
    target.mIvIcon1 = Utils.castView(view, R.id.iv_icon_1, "field 'mIvIcon1'", ImageView.class);
    view_iv_icon_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2' and method 'onClick'");
    target.mIvIcon2 = Utils.castView(view, R.id.iv_icon_2, "field 'mIvIcon2'", ImageView.class);
    view_iv_icon_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3' and method 'onClick'");
    target.mIvIcon3 = Utils.castView(view, R.id.iv_icon_3, "field 'mIvIcon3'", ImageView.class);
    view_iv_icon_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mLlForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'mLlForward'", LinearLayout.class);
    target.mTvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'mTvForwardName'", TextView.class);
    target.mCbForward = Utils.findRequiredViewAsType(source, R.id.cb_forward, "field 'mCbForward'", CheckBox.class);
    target.mLlBottomVoice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_voice, "field 'mLlBottomVoice'", LinearLayout.class);
    // mIbVoiceStart is bound as a field only and gets no click listener here, unlike ib_play right
    // after it.
    target.mIbVoiceStart = Utils.findRequiredViewAsType(source, R.id.ib_voice_start, "field 'mIbVoiceStart'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_play, "field 'mIbPlay' and method 'onClick'");
    target.mIbPlay = Utils.castView(view, R.id.ib_play, "field 'mIbPlay'", ImageButton.class);
    view_ib_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    target.mIvVoiceRipple = Utils.findRequiredViewAsType(source, R.id.iv_voice_ripple, "field 'mIvVoiceRipple'", ImageView.class);
    // The voice delete icon is the last clickable view; after it, all eight view_ fields are set.
    view = Utils.findRequiredView(source, R.id.iv_voice_delete, "field 'mIvVoiceDelete' and method 'onClick'");
    target.mIvVoiceDelete = Utils.castView(view, R.id.iv_voice_delete, "field 'mIvVoiceDelete'", ImageView.class);
    view_iv_voice_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVoiceText = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'mTvVoiceText'", TextView.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    // The constructor ends here with field-only views, so nothing further is kept for unbind.
    target.mLlOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'mLlOperator'", LinearLayout.class);
  }

  /**
   * Undoes the constructor in two passes: first the activity's fields, then the listeners with
   * their kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishActivity target = this.target;
    // Throws on a second call, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of the fields in the activity throws
    // NullPointerException.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvTextNumber = null;
    target.mTvLookRange = null;
    target.mTvPublish = null;
    target.mRvPicture = null;
    target.mIvIcon1 = null;
    target.mIvIcon2 = null;
    target.mIvIcon3 = null;
    target.mTvTopic = null;
    target.mLlForward = null;
    target.mTvForwardName = null;
    target.mCbForward = null;
    target.mLlBottomVoice = null;
    target.mIbVoiceStart = null;
    target.mIbPlay = null;
    target.mTvVoiceTime = null;
    target.mIvVoiceRipple = null;
    target.mIvVoiceDelete = null;
    target.mTvVoiceText = null;
    target.mLlVoice = null;
    target.mLlOperator = null;

    // Each listener captured the activity as target; setting it to null on the view drops that
    // reference, and each call relies on the constructor having set the field.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_look_range.setOnClickListener(null);
    view_tv_look_range = null;
    view_tv_publish.setOnClickListener(null);
    view_tv_publish = null;
    view_iv_icon_1.setOnClickListener(null);
    view_iv_icon_1 = null;
    view_iv_icon_2.setOnClickListener(null);
    view_iv_icon_2 = null;
    view_iv_icon_3.setOnClickListener(null);
    view_iv_icon_3 = null;
    view_ib_play.setOnClickListener(null);
    view_ib_play = null;
    view_iv_voice_delete.setOnClickListener(null);
    view_iv_voice_delete = null;
  }
}
