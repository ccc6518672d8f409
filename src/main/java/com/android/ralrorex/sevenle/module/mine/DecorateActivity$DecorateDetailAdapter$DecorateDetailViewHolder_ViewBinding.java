/*
 * Looks up the per-category title text and nested RecyclerView by id in the inflated row view and
 * stores them into the holder's fields, then sets both fields back to null when unbound.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DecorateActivity$DecorateDetailAdapter$DecorateDetailViewHolder_ViewBinding implements Unbinder {
  private DecorateActivity.DecorateDetailAdapter.DecorateDetailViewHolder target;

  public DecorateActivity$DecorateDetailAdapter$DecorateDetailViewHolder_ViewBinding(DecorateActivity.DecorateDetailAdapter.DecorateDetailViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or of another view type, so
    // item_decorate_detail must provide both views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorateActivity.DecorateDetailAdapter.DecorateDetailViewHolder target = this.target;
    // Clearing target before nulling the fields makes any repeat unbind throw here rather than
    // touch a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvItem = null;
  }
}
