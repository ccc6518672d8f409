/*
 * Connects RoomMusicLibraryActivity to its layout by finding the back icon and the tab bar by id
 * and assigning them to the activity's fields. unbind clears both fields and drops the activity
 * reference; calling it a second time throws IllegalStateException.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.flyco.tablayout.CommonTabLayout;

public class RoomMusicLibraryActivity_ViewBinding implements Unbinder {
    private RoomMusicLibraryActivity target;

    @UiThread
    public RoomMusicLibraryActivity_ViewBinding(RoomMusicLibraryActivity target) {
        // Searches the window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomMusicLibraryActivity_ViewBinding(RoomMusicLibraryActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMusicLibraryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.tab = null;
    }
}
