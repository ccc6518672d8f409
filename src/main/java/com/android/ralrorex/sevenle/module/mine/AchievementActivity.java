/*
 * Shows the user's counts in two tabs, with one AchievementFragment per tab (index 0 and index 1)
 * in a ViewPager joined to a SlidingTabLayout, plus one line of text holding a count. An optional
 * "type" extra picks the opening tab and which count is asked for first. The field currentPos is
 * shared by the tab listener and the page listener. Each listener restyles the titles and asks the
 * presenter for the count of the newly chosen tab. The count text is written when refreshNum is
 * called through the contract.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.AchievementContract;
import com.android.ralrorex.sevenle.module.mine.fragment.AchievementFragment;
import com.android.ralrorex.sevenle.module.mine.presenter.AchievementPresenter;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

public class AchievementActivity extends BaseActivity implements AchievementContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.tv_get_achievement_number)
    TextView tvGetAchievementNumber;
    @BindView(R.id.vp)
    ViewPager vp;

    private AchievementPresenter mPresenter;
    /**
     * Opening tab index, read from the "type" extra in initData and left at 0 when the extra is
     * absent. A value of 0 loads getAchievementNum first and any other value loads getHuiZhangNum.
     */
    private int type = 0;

    /**
     * Index of the tab whose title currently has the enlarged white style. If both listeners
     * report the same change, the second one finds currentPos already equal to the position and
     * does nothing, so the restyle and the fetch happen once.
     */
    int currentPos;

    /**
     * Passes no extra, so initData keeps type at 0 and the first tab opens.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AchievementActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stores type under the "type" key, which is the key initData checks before it reads the
     * value.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, AchievementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new AchievementPresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_achievement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every part of the chain is checked, so an intent without extras or without the key
        // leaves type at 0 instead of reading a default.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("type"))
            type = getIntent().getExtras().getInt("type");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The StringUtils fast-click guard keeps a double tap from calling finish twice.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });

        // The view_statue spacer is given the status bar height on KitKat and later, and zero
        // height on older versions.
        View viewStatue = findViewById(R.id.view_statue);
        if (viewStatue != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                viewStatue.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(this)));
            } else {
                viewStatue.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
        // The fragment order must match the titles array: index 0 is mine_get and index 1 is
        // emblem. The same index also chooses the presenter call and the label in updateNum.
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(AchievementFragment.newInstance(0));
        mFragments.add(AchievementFragment.newInstance(1));
        final String[] titles = new String[]{getString(R.string.mine_get), getString(R.string.emblem)};
        tab.setViewPager(vp, titles, AchievementActivity.this, mFragments);
        tab.setCurrentTab(type, true);

        // currentPos is set before the listeners are attached, so the first change is measured
        // against the opening tab.
        currentPos = type;
        // The opening tab is styled by hand because the listeners react only when the position
        // differs from currentPos. For example, with type 1, title 1 becomes 18sp white and title
        // 0 keeps its layout default.
        tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
        tab.getTitleView(type).setTextColor(Color.parseColor("#ffffff"));

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving from tab 0 to tab 1 makes title 1 18sp white and resets title 0 to 15sp
                // grey. currentPos then becomes 1 and getHuiZhangNum is requested.
                if (currentPos != position){
                    tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
                    tab.getTitleView(position).setTextColor(Color.parseColor("#ffffff"));
                    tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    tab.getTitleView(currentPos).setTextColor(Color.parseColor("#CCCCCC"));

                    currentPos = position;
                    if (currentPos==0)
                        mPresenter.getAchievementNum();
                    else
                        mPresenter.getHuiZhangNum();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles a swipe the same way a tab tap is handled, so the titles and the count
                // stay in step with the page whichever way it changes.
                if (currentPos != position){
                    tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
                    tab.getTitleView(position).setTextColor(Color.parseColor("#ffffff"));
                    tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    tab.getTitleView(currentPos).setTextColor(Color.parseColor("#CCCCCC"));

                    currentPos = position;
                    if (currentPos==0)
                        mPresenter.getAchievementNum();
                    else
                        mPresenter.getHuiZhangNum();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial fetch for the opening tab. The listeners do not fire for the starting position,
        // so nothing else requests it.
        if (type==0)
            mPresenter.getAchievementNum();
        else
            mPresenter.getHuiZhangNum();
    }

    @Override
    public void onDestroyActivity() {
        // Drops the presenter reference when the activity is destroyed.
        mPresenter = null;
    }

    /**
     * Builds has_get, a space, num, a space, then ge joined directly to the label. Type 0 uses
     * mine_get and any other type uses emblem, so num 5 with type 0 gives "<has_get> 5
     * <ge><mine_get>".
     */
    public void updateNum(int num, int type) {
        tvGetAchievementNumber.setText(getString(R.string.has_get) + " " + num + " " + getString(R.string.ge) + (type == 0 ? getString(R.string.mine_get) : getString(R.string.emblem)));
    }


    @Override
    public void refreshNum(int num, int type) {
        updateNum(num,type);
    }
}
