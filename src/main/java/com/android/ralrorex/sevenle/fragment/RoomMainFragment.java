/*
 * Fragment that inflates room_main_fragment and gets its tab strip and pager from the binding
 * fields, then creates a RoomMainPresenter with the host activity and itself as the IViewRoomMain
 * view. Pages and titles reach the screen only through setTabData, which relies on both bound
 * views being non-null, so binding must happen before it is called.
 */
package com.android.ralrorex.sevenle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.fragment.present.RoomMainPresenter;
import com.android.ralrorex.sevenle.fragment.view.IViewRoomMain;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * desc 房间主页
 */

public class RoomMainFragment extends BaseNewFragment<RoomMainPresenter> implements IViewRoomMain {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    public static RoomMainFragment newInstance() {
        return new RoomMainFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup group,
                                     @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment framework; the group only supplies layout
        // parameters.
        return inflater.inflate(R.layout.room_main_fragment, group, false);
    }

    @Override
    public void doInitViews() {

    }

    @Override
    public void doSetPresenter() {
        // The presenter receives this fragment as its view, which is how setTabData gets called
        // back.
        setPresenter(new RoomMainPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void setTabData(ArrayList<Fragment> mFragments, String[] title) {
        // Titles are matched to fragments by index and shown as tabs that switch the pager.
        tabLayout.setViewPager(viewPage,
                title,
                getActivity_(),
                mFragments);
    }

}
