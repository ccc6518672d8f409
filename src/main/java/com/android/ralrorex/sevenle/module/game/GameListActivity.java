/*
 * Shows game categories as tabs over a ViewPager, with one GameListFragment per category.
 * BaseNewActivity drives the do* hooks: layout and binding first, then view setup, sub view
 * registration and the GameListPresenter. The presenter delivers the category list through
 * setPageData. That method builds the tab titles and the fragments in parallel and hands both to
 * the tab layout.
 */
package com.android.ralrorex.sevenle.module.game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.GameListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewGameList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseNewActivity<GameListPresenter> implements IViewGameList {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.vv_line)
    View vv_line;

    /**
     * Starts the screen with a plain intent and no extras; the category list comes from the
     * presenter instead.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GameListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Colors the status bar with the white background color. setLightMode then switches the
        // status bar icons to dark so they stay visible on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 0x01);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // The text is cleared so the title shows only its background logo drawable.
        tvTitle.setText("");
        tvTitle.setBackgroundResource(R.drawable.logo_label_ic);
    }

    @Override
    public void doRegisterSubViews() {
        // The back view is cast to IViewBase; the cast throws if the view in the layout does not
        // implement that interface.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameListPresenter(this, this));
    }

    @Override
    public void setPageData(List<LabelBean.GameSortBean> gameLables) {
        // Titles and fragments share index i, so tab i shows the name of the category whose page
        // is fragment i. Each category id is passed as a string, with category 0
        // (CATEGORY_NORMAL). An empty list yields no tabs.
        String[] data = new String[gameLables.size()];

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < gameLables.size(); i++) {
            LabelBean.GameSortBean lablesTitleBean = gameLables.get(i);
            GameListFragment fragment = GameListFragment.newInstance(String.valueOf(lablesTitleBean.getId()), 0);
            fragments.add(fragment);
            data[i] = lablesTitleBean.getName();
        }
        // Given the activity, SlidingTabLayout builds its own pager adapter over the fragments and
        // labels each tab from data.
        tabLayout.setViewPager(viewPage, data, this, fragments);

    }
}
