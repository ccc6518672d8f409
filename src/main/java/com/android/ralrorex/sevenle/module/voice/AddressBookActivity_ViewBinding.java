/*
 * Binds twelve views of the address book screen to fields of AddressBookActivity and later
 * releases them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root view. Each id is looked up there and the view
 * is stored on the activity. unbind drops the binding's reference to the activity and nulls every
 * bound field. A second unbind throws.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.view.LetterListView;

public class AddressBookActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a repeated unbind can be detected.
   */
  private AddressBookActivity target;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // Searches the whole window, so the activity's content must already be set. Otherwise the
    // required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message. The layout must hold all twelve ids with these view types.
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mLvLetter = Utils.findRequiredViewAsType(source, R.id.lv_letter, "field 'mLvLetter'", LetterListView.class);
    target.mRvSearchData = Utils.findRequiredViewAsType(source, R.id.rv_search_data, "field 'mRvSearchData'", RecyclerView.class);
    target.mTvNoSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_no_search_result, "field 'mTvNoSearchResult'", TextView.class);
    target.rl_group_chat = Utils.findRequiredViewAsType(source, R.id.rl_group_chat, "field 'rl_group_chat'", RelativeLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    // The empty-state container and its text are bound like the other views and must also be
    // present.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can be cleared after this.target is nulled.
    AddressBookActivity target = this.target;
    // Only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.mIbBack = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mEtSearch = null;
    target.mRvData = null;
    target.mLvLetter = null;
    target.mRvSearchData = null;
    target.mTvNoSearchResult = null;
    target.rl_group_chat = null;
    target.iv_search = null;
    target.empty = null;
    target.tv_empty_text = null;
  }
}
