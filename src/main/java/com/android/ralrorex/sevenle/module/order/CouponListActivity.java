/*
 * Screen that lists coupons under two tabs, each backed by a CouponListFragment built from the
 * skill type and order amount passed in by start. doInitViews pushes content below the transparent
 * status bar, then fills the tab strip and pager. Two listeners, one for tab taps and one for page
 * swipes, share currentPos so that only the selected tab title is shown larger and bold. The
 * presenter and the back button are registered through the base activity's hooks.
 */
package com.android.ralrorex.sevenle.module.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.module.order.fragment.CouponListFragment;
import com.android.ralrorex.sevenle.module.order.presenter.CouponListPresenter;
import com.android.ralrorex.sevenle.module.order.view.IViewCouponList;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

public class CouponListActivity extends BaseNewActivity<CouponListPresenter> implements IViewCouponList {

    @BindView(R.id.vv_margin)
    View vvMargin;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The extra keys written here must match the ones doInitViews reads; the order amount is
     * passed as an int.
     */
    public static void start(Activity act, int skillType, int orderAmount) {
        Intent in = new Intent(act, CouponListActivity.class);
        in.putExtra("orderAmount", orderAmount);
        in.putExtra("skillType", skillType);
        act.startActivity(in);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent with dark icons. This is why vvMargin is later given a
        // top margin equal to the status bar height.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // The cast assumes vvMargin's parent is a LinearLayout; any other parent makes this throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vvMargin.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusHeight(this);
        vvMargin.setLayoutParams(params);

        // Handles taps on a tab title: the previous title goes back to 15sp normal and the new one
        // becomes 17sp bold.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping the tab that is already selected leaves the styling untouched.
                if (currentPos == position) return;
                // The unit is TypedValue.COMPLEX_UNIT_PX, matching the pixel size that
                // getDimensionPixelSize returns.
                tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                tab.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                tab.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                currentPos = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping the pager does not go through the tab listener, so the same restyling is
        // repeated here.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // If one listener has already restyled the titles and set currentPos, the other
                // returns here. For example, going from page 0 to page 1 restyles once and leaves
                // currentPos at 1.
                if (currentPos == position) return;
                tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                tab.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                tab.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Two titles produce two fragments, built with indexes 0 and 1 in title order.
        String[] items = new String[]{getString(R.string.server_use_able), getString(R.string.server_use_no2)};
        ArrayList<Fragment> list = new ArrayList<>();
        // A launch without extras passes -1 for both values to every fragment.
        int skillType = getIntent().getIntExtra("skillType", -1);
        int orderAmount = getIntent().getIntExtra("orderAmount", -1);
        for (int i = 0; i < items.length; ++i) {
            list.add(CouponListFragment.newInstance(i, skillType, orderAmount));
        }
        tab.setViewPager(vp, items, this, list);
        // The listeners do not fire for the first page, so tab 0 (currentPos starts at 0) gets its
        // selected style here directly.
        tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
        tab.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    /**
     * Index of the tab whose title currently has the large bold style. It is initialised when the
     * object is built, before doInitViews uses it.
     */
    int currentPos = 0;

    @Override
    public void doRegisterSubViews() {
        // The back button must implement IViewBase or this cast throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CouponListPresenter(this, this));
    }
}
