/*
 * Full-screen pager that previews image and video paths. start puts a path list and the tapped
 * position into the intent. initData drops entries equal to "button", builds one PreviewFragment
 * page per remaining path, and keeps a "page/total" counter current as pages change.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity {

    private static final String KEY_PATH = "PATH";
    private static final String KEY_POSITION = "POSITION";

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    /**
     * Raw list from the intent, still holding any "button" entries.
     */
    private List<String> mPathList;
    private int mPosition;
    /**
     * Filtered paths; they back both the adapter's page count and the counter's total.
     */
    private List<String> mPicAndAudioPath = new ArrayList<>();


    public static void start(Activity mActivity, List<String> path, int clickposition) {
        Intent intent = new Intent(mActivity, PreviewActivity.class);
        // The list travels as Serializable and is read back with getStringArrayList, so callers
        // pass an ArrayList of strings.
        intent.putExtra(KEY_PATH, (Serializable) path);
        intent.putExtra(KEY_POSITION, clickposition);
        mActivity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void initToolBar() {
        // The light status bar flag needs API 23 (M) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPathList = getIntent().getExtras().getStringArrayList(KEY_PATH);
            mPosition = getIntent().getExtras().getInt(KEY_POSITION);
        }

        // Without a list, no pager is built and the back button stays unwired.
        if (mPathList == null) {
            return;
        }
        // Example: ["a.jpg", "b.mp4", "button"] leaves two pages.
        mPicAndAudioPath.clear();
        for (int i = 0; i < mPathList.size(); i++) {
            if (!mPathList.get(i).equals("button")) {
                mPicAndAudioPath.add(mPathList.get(i));
            }
        }

        mIbBack.setOnClickListener(view -> this.finish());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // mPosition indexes the filtered list; position 1 out of two pages shows "2/2".
        mViewPager.setCurrentItem(mPosition);
        mTvPage.setText(mPosition + 1 + "/" + mPicAndAudioPath.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mTvPage != null) {
                    // Guarded because unbinding nulls mTvPage.
                    mTvPage.setText(i + 1 + "/" + mPicAndAudioPath.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyActivity() {

    }

    /**
     * FragmentPagerAdapter keeps created pages in the fragment manager, so getItem is called only
     * for a position that has no fragment yet.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Live page fragments by position: put when a page is instantiated and removed when it is
         * destroyed. getCount only sizes it, and it is non-zero because the adapter is built after
         * filtering.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>(getCount());

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built from its filtered path.
            return PreviewFragment.newInstance(mPicAndAudioPath.get(position));
        }

        @Override
        public int getCount() {
            return mPicAndAudioPath.size();
        }
    }
}
