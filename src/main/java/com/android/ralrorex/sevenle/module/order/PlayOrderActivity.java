/*
 * Order screen with two tabs, each an OrderListFragment built for a different list type, opened on
 * the tab index passed to start. doInitViews fills the tab strip and the pager, then selects that
 * tab. The presenter is built and attached through the base activity's hooks, and the status bar
 * is a solid white bar with light-mode icons.
 */
package com.android.ralrorex.sevenle.module.order;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.OrderNumInfo;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthPlay;
import com.android.ralrorex.sevenle.module.order.fragment.OrderListFragment;
import com.android.ralrorex.sevenle.module.order.presenter.AuthPlayPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;
import java.util.List;

public class PlayOrderActivity extends BaseNewActivity<AuthPlayPresenter> implements IViewAuthPlay {

    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The caller's pos should be 0 or 1, matching the two tabs built in doInitViews.
     */
    public static void start(Activity act, int pos) {
        Intent in = new Intent(act, PlayOrderActivity.class);
        in.putExtra("pos", pos);
        act.startActivity(in);
    }

    @Override
    protected void setStatusBar() {
        // The status bar takes the white background color with an alpha of 0, so no dark overlay
        // is blended over it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_play_order);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // The two titles line up by index with the fragments below: index 0 shows list type 1 and
        // index 1 shows list type 2.
        String[] items = new String[]{"当前服务", "订单记录"};
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(OrderListFragment.newInstance(1));
        list.add(OrderListFragment.newInstance(2));
        tab.setViewPager(vp, items, this, list);
        // With no extra, the screen opens on the first tab. The second argument asks the tab
        // layout to switch without the page-scroll animation.
        int pos = getIntent().getIntExtra("pos", 0);
        tab.setCurrentTab(pos, true);
    }

    @Override
    public void doRegisterSubViews() {
        // The back button must implement IViewBase or this cast throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthPlayPresenter(this, this));
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> list) {

    }

    @Override
    public void refreshOderNum(OrderNumInfo info) {

    }

    @Override
    public void refreshPassList(List<AuthPlayInfo> list) {

    }

    @Override
    public void updateDesc(int position, String desc) {

    }
}
