/*
 * Assigns the seven view fields of a MusicLibraryViewHolder from the row view passed in, and
 * clears them again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor finds
 * this class by the holder's binary name plus "_ViewBinding", so renaming or moving the holder
 * requires matching this class. There is no single-argument form, so the root view must always be
 * supplied.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class MusicLibraryAdapter$MusicLibraryViewHolder_ViewBinding implements Unbinder {
  private MusicLibraryAdapter.MusicLibraryViewHolder target;

  @UiThread
  public MusicLibraryAdapter$MusicLibraryViewHolder_ViewBinding(
      MusicLibraryAdapter.MusicLibraryViewHolder target, View source) {
    // The target is held so unbind can clear its fields later.
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another type;
    // the field text only labels that error.
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    target.mTvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'mTvSinger'", TextView.class);
    target.mTvUploader = Utils.findRequiredViewAsType(source, R.id.tv_uploader, "field 'mTvUploader'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicLibraryAdapter.MusicLibraryViewHolder target = this.target;
    // Unbinding twice throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the holder object itself may still be
    // referenced.
    target.mTvSongName = null;
    target.mTvSinger = null;
    target.mTvUploader = null;
    target.tv_time = null;
    target.mIvAdd = null;
    target.iv_upload = null;
    target.ll_detail = null;
  }
}
