/*
 * Fills the fragment's list, refresh layout and empty-state views from its root view by id, and
 * releases them on unbind. The binding holds the fragment until unbind, which nulls all five
 * fields and throws if it is called a second time.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceRoomAttentionFragment_ViewBinding implements Unbinder {
  private VoiceRoomAttentionFragment target;

  @UiThread
  public VoiceRoomAttentionFragment_ViewBinding(VoiceRoomAttentionFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the fragment
    // layout or the view has another type.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomAttentionFragment target = this.target;
    // The first unbind cleared this.target, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mRefreshLayout = null;
    target.empty = null;
    target.tv_empty_text = null;
    target.ivEmptyIcon = null;
  }
}
