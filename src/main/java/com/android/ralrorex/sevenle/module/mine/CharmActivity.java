/*
 * Shows charm lists for the user whose id arrives as a string extra. When that id matches
 * UserCache.userId, two pages are built, of CharmFragment type 1 and type 2, and the ll_tab strip
 * is shown. For any other id only the type 2 page is built and ll_tab is hidden. The pager has two
 * tab strips: a SlidingTabLayout with titles and a CommonTabLayout that shows icons. The field
 * currentIndex is shared by the three listeners, so each change of page restyles both strips once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.module.mine.contract.CharmContract;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.android.ralrorex.sevenle.module.mine.fragment.CharmFragment;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

public class CharmActivity extends BaseActivity implements CharmContract.View {

    /**
     * The same key is written by start and read in initData.
     */
    private final static String KEY_USER_ID = "user_id";

    @BindView(R.id.iv_back)
    BackButton mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.tab_layout_comm)
    CommonTabLayout tabLayoutComm;
    /**
     * Index of the selected page in both strips. It starts at 0 to match the hand styling applied
     * to tab 0 in initData.
     */
    int currentIndex = 0;

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, CharmActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_charm;
    }

    @Override
    public void initData(Bundle data) {
        View viewStatue = findViewById(R.id.view_statue);
        if (viewStatue != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                viewStatue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(this)));
            } else {
                viewStatue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
        ArrayList<Fragment> mFragments = new ArrayList<>();
        final String[] titles;
        String targetId = getIntent().getStringExtra(KEY_USER_ID);
        // The extra is compared with the cached id as text. For example, an extra of "42" with
        // UserCache.userId 42 takes the own-profile branch.
        if (targetId.equals(String.valueOf(UserCache.userId))) {
            titles = new String[]{getString(R.string.charm_receive_gift), getString(R.string.charm_love)};
            // The type 1 page is added first only for the user's own profile. That puts type 2 at
            // index 1 for the user and at index 0 for others, which lines up with the titles array
            // in each branch.
            mFragments.add(CharmFragment.newInstance(1, Integer.parseInt(targetId)));
            ll_tab.setVisibility(View.VISIBLE);
            mTvTitle.setText(getString(R.string.charm_title));
        } else {
            // 查看别人
            titles = new String[]{getString(R.string.charm_love)};
            ll_tab.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.charm_love));
        }
        // The type 2 page is added in both branches.
        mFragments.add(CharmFragment.newInstance(2, Integer.parseInt(targetId)));

        tabLayout.setViewPager(viewpager, titles, CharmActivity.this, mFragments);
        //字体加粗
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving from 0 to 1 makes title 1 17sp white bold and resets title 0 to 16sp grey
                // normal. The icon strip then shows icon 1, hides title 0 and makes icon 0
                // invisible, moves its selection, and sets currentIndex to 1.
                if (currentIndex != position) {
                    TextView selectTitleTv = tabLayout.getTitleView(position);
                    selectTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                    selectTitleTv.setTextColor(Color.parseColor("#ffffff"));
                    selectTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    TextView oldTabTitleTv = tabLayout.getTitleView(currentIndex);
                    oldTabTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    oldTabTitleTv.setTextColor(Color.parseColor("#CCCCCC"));
                    oldTabTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


                    // The icon strip never shows titles. The new tab gets a visible icon, and the
                    // old icon is made INVISIBLE rather than GONE, so its tab keeps its space.
                    TextView commTitle = tabLayoutComm.getTitleView(position);
                    ImageView iconView = tabLayoutComm.getIconView(position);
                    commTitle.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);

                    TextView oldCommTabTitleTv = tabLayoutComm.getTitleView(currentIndex);
                    ImageView oldiconView = tabLayoutComm.getIconView(currentIndex);
                    oldCommTabTitleTv.setVisibility(View.GONE);
                    oldiconView.setVisibility(View.INVISIBLE);
                    tabLayoutComm.setCurrentTab(position);

                    currentIndex = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Tab 0 is styled by hand because the listeners react only when the position differs from
        // currentIndex.
        TextView selectTitleTv = tabLayout.getTitleView(0);
        selectTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
        selectTitleTv.setTextColor(Color.parseColor("#ffffff"));
        selectTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same restyling as a tab tap when the user swipes, so both strips
                // follow the page however it changes.
                if (currentIndex != position) {
                    TextView selectTitleTv = tabLayout.getTitleView(position);
                    selectTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                    selectTitleTv.setTextColor(Color.parseColor("#ffffff"));
                    selectTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    TextView oldTabTitleTv = tabLayout.getTitleView(currentIndex);
                    oldTabTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    oldTabTitleTv.setTextColor(Color.parseColor("#CCCCCC"));
                    oldTabTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


                    TextView commTitle = tabLayoutComm.getTitleView(position);
                    ImageView iconView = tabLayoutComm.getIconView(position);
                    commTitle.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);

                    TextView oldCommTabTitleTv = tabLayoutComm.getTitleView(currentIndex);
                    ImageView oldiconView = tabLayoutComm.getIconView(currentIndex);
                    oldCommTabTitleTv.setVisibility(View.GONE);
                    oldiconView.setVisibility(View.INVISIBLE);
                    tabLayoutComm.setCurrentTab(position);

                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One entity with empty text is added per title, so the icon strip has as many tabs as the
        // pager has pages: two for the user's own profile and one otherwise.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity("", R.drawable.shape_white_r_20, R.drawable.icon_party_n));
        }
        tabLayoutComm.setTabData(tabEntities);
        // Starts the icon strip in its selected look for tab 0, matching currentIndex = 0.
        TextView title = tabLayoutComm.getTitleView(0);
        ImageView iconView = tabLayoutComm.getIconView(0);
        title.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        tabLayoutComm.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (currentIndex != position) {
                    // The order matters here. currentIndex changes only after setCurrentTab
                    // returns, so any page or tab callback raised during that call still compares
                    // against the previous index and does the restyling.
                    tabLayout.setCurrentTab(position, true);
                    currentIndex = position;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The StringUtils fast-click guard keeps a double tap from calling finish twice.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    public void charmSuccess(CharmBean bean) {

    }

    @Override
    public void charmFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
