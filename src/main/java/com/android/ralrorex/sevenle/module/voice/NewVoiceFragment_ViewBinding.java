/*
 * Assigns NewVoiceFragment's four annotated view fields from the inflated layout by id, and nulls
 * them on unbind. Each lookup throws if the id is missing or if the view has another type.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class NewVoiceFragment_ViewBinding implements Unbinder {

    private NewVoiceFragment target;

    @UiThread
    public NewVoiceFragment_ViewBinding(NewVoiceFragment target, View source) {
        this.target = target;

        target.mTabLayoutVoice = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutVoice'", SlidingTabLayout.class);
        target.tab_layout_comm = Utils.findRequiredViewAsType(source, R.id.tab_layout_comm, "field 'tab_layout_comm'", CommonTabLayout.class);
        target.mViewPagerVoice = Utils.findRequiredViewAsType(source, R.id.viewpager_voice, "field 'mViewPagerVoice'", ViewPager.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        NewVoiceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind call throws instead of quietly repeating.
        this.target = null;

        target.mTabLayoutVoice = null;
        target.tab_layout_comm = null;
        target.mViewPagerVoice = null;
        target.iv_search = null;
    }
}
