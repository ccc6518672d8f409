/*
 * Shows three rank lists under a CommonTabLayout, with one RankFragment per tab swapped into the
 * R.id.content container when a tab is picked. The selected tab's title is drawn at 18sp bold and
 * the one it replaces is reset to 16sp normal; currentPos records which tab currently has that
 * style. doSetContentView must run before doInitViews, because the tab field is only bound once
 * ButterKnife.bind has run. On state restore, every fragment the support fragment manager holds is
 * removed.
 */
package com.android.ralrorex.sevenle.module.rank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.rank.fragment.RankFragment;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;

import java.util.ArrayList;

public class RankActivity extends BaseNewActivity {
    private static final String TAG = "RankActivity";

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RankActivity.class));
    }

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tab)
    CommonTabLayout tab;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_rank);
        // Binding has to come after setContentView so ButterKnife can find ll_content and tab in
        // the inflated layout; until then both fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.d(TAG + "onRestoreInstanceState==>");
        // Removes every fragment the manager holds in a single transaction;
        // commitAllowingStateLoss commits without throwing even if the state has already been
        // saved.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction mFragTransaction = manager.beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            mFragTransaction.remove(fragment);
        }
        mFragTransaction.commitAllowingStateLoss();

    }

    @Override
    public void doInitViews() {
        // Tab position i gets RankFragment.newInstance(i + 1), so the three titles map to
        // arguments 1, 2 and 3 in order.
        String[] mTitles = {getString(R.string.room_charm_rank), getString(R.string.rank_company), getString(R.string.rank_week)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            fragments.add(RankFragment.newInstance(i + 1));
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // The fragment and tab-entity lists are filled in the same loop, so index i of each
        // describes the same tab.
        tab.setTabData(mTabEntities, this, R.id.content,
                fragments);

        // currentPos is still 0 here, so the first tab starts out with the selected style.
        TextView titleView = tab.getTitleView(currentPos);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Re-picking the current tab changes nothing; going from 0 to 2 resets tab 0 to
                // 16sp normal, makes tab 2 18sp bold and sets currentPos to 2.
                if (currentPos != position) {
                    TextView titleView = tab.getTitleView(currentPos);
                    // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the
                    // size from being scaled a second time.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    TextView titleView1 = tab.getTitleView(position);
                    titleView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
                    titleView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    currentPos = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        // Looks up the iv_back view, casts it to IViewBase and registers it with the base
        // activity.
        IViewBase ivViewBase = (IViewBase) find_view(R.id.iv_back);
        registerSubView(ivViewBase);
    }

    @Override
    public void doSetPresenter() {

    }

    public void updateBg(int loc) {

    }

    /**
     * Index of the tab whose title has the selected style; it starts at 0 to match the first tab.
     */
    int currentPos = 0;

}
