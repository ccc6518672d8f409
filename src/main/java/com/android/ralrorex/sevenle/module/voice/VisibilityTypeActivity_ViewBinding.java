/*
 * Connects VisibilityTypeActivity's annotated fields and click handler to its layout, and later
 * releases them. The constructor looks up each view by id under a root view and casts it into the
 * activity's field. For the five clickable views it installs a listener that forwards to
 * target.onClick, and it keeps those views in fields so unbind can detach their listeners. unbind
 * clears the activity's fields and the listeners and may be called only once.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class VisibilityTypeActivity_ViewBinding implements Unbinder {
  private VisibilityTypeActivity target;

  private View view2131296755;

  private View view2131298239;

  private View view2131297711;

  private View view2131297737;

  private View view2131297809;

  @UiThread
  public VisibilityTypeActivity_ViewBinding(VisibilityTypeActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisibilityTypeActivity_ViewBinding(final VisibilityTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, with the quoted field and
    // method names in the message; castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    view2131296755 = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread runs
    // a re-enable task posted by the first click, so a quick double tap on finish does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    view2131298239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkmark images have no click handler, so each is looked up and cast in one step and is
    // not kept here for unbind.
    target.mIvAllPeople = Utils.findRequiredViewAsType(source, R.id.iv_all_people, "field 'mIvAllPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_people, "field 'mRlAllPeople' and method 'onClick'");
    target.mRlAllPeople = Utils.castView(view, R.id.rl_all_people, "field 'mRlAllPeople'", RelativeLayout.class);
    view2131297711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFriendPeople = Utils.findRequiredViewAsType(source, R.id.iv_friend_people, "field 'mIvFriendPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_friend, "field 'mRlFriend' and method 'onClick'");
    target.mRlFriend = Utils.castView(view, R.id.rl_friend, "field 'mRlFriend'", RelativeLayout.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSelfPeople = Utils.findRequiredViewAsType(source, R.id.iv_self_people, "field 'mIvSelfPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_self, "field 'mRlSelf' and method 'onClick'");
    target.mRlSelf = Utils.castView(view, R.id.rl_self, "field 'mRlSelf'", RelativeLayout.class);
    view2131297809 = view;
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
    VisibilityTypeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvFinish = null;
    target.mIvAllPeople = null;
    target.mRlAllPeople = null;
    target.mIvFriendPeople = null;
    target.mRlFriend = null;
    target.mIvSelfPeople = null;
    target.mRlSelf = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity through the
    // captured target, so the views no longer keep it reachable.
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
  }
}
