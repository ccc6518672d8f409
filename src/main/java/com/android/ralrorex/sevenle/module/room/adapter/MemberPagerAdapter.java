package com.android.ralrorex.sevenle.module.room.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages a ViewPager with one page per string in the given array, each page being a new empty
 * Fragment. It records, by position, the fragment instance actually attached for each page and
 * removes the record when the page is destroyed.
 */
public class MemberPagerAdapter extends FragmentPagerAdapter {

    /**
     * Field initializers run before the constructor body, so getCount() here still sees a null
     * array and returns 0; the SparseArray starts with capacity 0 and grows on put.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>(getCount());

    private String[] mInterestList;

    public MemberPagerAdapter(FragmentManager fm, String[] list) {
        super(fm);
        mInterestList = list;
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
        // position, so every page is a new blank Fragment.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return mInterestList == null ? 0 : mInterestList.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored by the FragmentManager instead of one from
        // getItem, so the map records whichever instance is really in use.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing the entry keeps the map limited to pages that are currently instantiated.
        fragments.remove(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // This returns PagerAdapter's default, POSITION_UNCHANGED, so notifyDataSetChanged does
        // not recreate existing pages.
        return super.getItemPosition(object);
    }
}
