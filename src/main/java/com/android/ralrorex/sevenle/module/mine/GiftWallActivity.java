/*
 * Shows a two-page gift wall for another user, with page 0 for gifts received and page 1 for gifts
 * not received, each a GiftWallFragment given its index and the target id as a string. Two tab
 * strips stay in step. The SlidingTabLayout drives the ViewPager, and the CommonTabLayout shows
 * icon-only tabs where just the selected tab's icon is visible. currentIndex is the state both
 * listeners share: each one compares against it to skip redundant work and writes it after
 * switching.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.mine.fragment.GiftWallFragment;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

public class GiftWallActivity extends BaseNewActivity {

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.tab_layout_comm)
    CommonTabLayout tabLayoutComm;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Starts at 0 to match the initial styling applied to the first tab in doInitViews.
     */
    int currentIndex = 0;

    /**
     * Sends the cached current user id and the given target id as intent extras.
     */
    public static void start(Activity activity, int toUserId) {
        Intent intent = new Intent(activity, GiftWallActivity.class);
        intent.putExtra("userId", UserCache.userId);
        intent.putExtra("toUserId", toUserId);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_gift_wall);
        ButterKnife.bind(this);
    }

    @Override
    public void doSetPresenter() {
    }

    @Override
    public void doInitViews() {
        // A missing extra reads as -1, giving "-1"; a target id of 42 gives "42".
        String toUserId = "" + getIntent().getIntExtra("toUserId", -1);
        String[] titles = new String[]{getString(R.string.has_get), getString(R.string.no_get)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Tab entries and fragments are added in the same order, so tab i and page i stay paired.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], R.drawable.shape_white_r_20, R.drawable.icon_party_n));
            fragments.add(GiftWallFragment.newInstance(i, toUserId));
        }

        tab.setViewPager(vp, titles, this, fragments);
        tabLayoutComm.setTabData(mTabEntities);
        // Indices 0 and 1 are hard-coded, matching the two titles above.
        TextView firstTitleView = tabLayoutComm.getTitleView(0);
        ImageView firstIconView = tabLayoutComm.getIconView(0);
        firstTitleView.setVisibility(View.GONE);
        firstIconView.setVisibility(View.VISIBLE);

        TextView secondTitleView = tabLayoutComm.getTitleView(1);
        ImageView secondIconView = tabLayoutComm.getIconView(1);
        secondTitleView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the unselected icon's space, so the strip does not
        // shift when the selection moves.
        secondIconView.setVisibility(View.INVISIBLE);

        tabLayoutComm.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on the tab already recorded does nothing; otherwise it moves the pager
                // through the sliding strip with smooth scrolling and records the new index.
                if (currentIndex != position) {
                    tab.setCurrentTab(position, true);
                    currentIndex = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        TextView firstTitleViewStyled = tabLayoutComm.getTitleView(0);
        // getDimensionPixelSize already returns pixels, so the PX unit avoids scaling the size a
        // second time.
        firstTitleViewStyled.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
        firstTitleViewStyled.setTextColor(Color.parseColor("#222222"));
        firstTitleViewStyled.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swaps styling between the old and new page. Moving from 0 to 1 makes title 1
                // bold at 19sp and title 0 normal at 16sp. It also shows common icon 1 and hides
                // common icon 0.
                if(currentIndex != position) {
                    TextView titleView = tab.getTitleView(position);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    TextView titleViewOld = tab.getTitleView(currentIndex);
                    titleViewOld.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    titleViewOld.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


                    TextView firstTitleView = tabLayoutComm.getTitleView(position);
                    ImageView firstIconView = tabLayoutComm.getIconView(position);
                    firstTitleView.setVisibility(View.GONE);
                    firstIconView.setVisibility(View.VISIBLE);

                    // These reads rely on currentIndex still holding the old page, so it must only
                    // be updated after them.
                    TextView firstTitleViewOld = tabLayoutComm.getTitleView(currentIndex);
                    ImageView firstIconViewOld = tabLayoutComm.getIconView(currentIndex);
                    firstTitleViewOld.setVisibility(View.GONE);
                    firstIconViewOld.setVisibility(View.INVISIBLE);
                    // Keeps the icon strip's selection in step when the user swipes the pager
                    // rather than tapping.
                    tabLayoutComm.setCurrentTab(position);
                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        // The back view must implement IViewBase, otherwise the cast throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
