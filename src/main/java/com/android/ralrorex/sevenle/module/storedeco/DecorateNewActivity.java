/*
 * Views are found by id in doSetContentView, and DecorateNewPresenter then fills the tabs and the
 * diamond balance through the setTabView and setDiamond callbacks. A confirmed item change enters
 * through consumption, which shows progress and hands both positions and the bean to the
 * presenter. When the presenter answers through refreshItemState, only the fragment under the
 * currently selected tab redraws. That lookup relies on the presenter's mFragmentList index
 * matching the tab index.
 */
package com.android.ralrorex.sevenle.module.storedeco;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.storedeco.fragment.DecorateFragment;
import com.android.ralrorex.sevenle.module.storedeco.presenter.DecorateNewPresenter;
import com.android.ralrorex.sevenle.module.storedeco.view.IViewDecorate;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

/**
 * Backpack of decorations: one tab per category from the presenter, each a DecorateFragment;
 * wearing or taking off an item goes through consumption and redraws that tab's items.
 */
public class DecorateNewActivity extends BaseNewActivity<DecorateNewPresenter> implements IViewDecorate {
    TextView tvTitle;
    SlidingTabLayout tab;
    ViewPager vp;
    TextView tvDiamond;

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, DecorateNewActivity.class));
    }

    @Override
    protected void setStatusBar() {
        // With a null view the status bar goes transparent over the content, and light mode
        // switches it to dark icons.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_decorate_new);
        tvTitle = findViewById(R.id.tv_title);
        tab = findViewById(R.id.tab);
        vp = findViewById(R.id.vp);
        tvDiamond = findViewById(R.id.tv_diamond);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.mine_decorate));
    }

    @Override
    public void doRegisterSubViews() {
        // The back arrow is handed to the base class as a sub view instead of getting a click
        // listener here.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new DecorateNewPresenter(DecorateNewActivity.this, this));
    }

    @Override
    public void setTabView(String[] tabName, ArrayList<Fragment> fragments) {
        // The tab strip builds the pager's pages from the given list, so titles and fragments must
        // have the same length and order: tab i shows fragments.get(i).
        tab.setViewPager(vp, tabName, getActivity_(), fragments);
    }

    @Override
    public void setDiamond(UserBaseInfoBean bean) {
        // The balance is shown as a plain decimal number with no formatting.
        tvDiamond.setText(String.valueOf(bean.getDiamond()));
    }

    /**
     * Called by DecorateAdapter when an item's popup is confirmed; the progress shown here is
     * hidden by the presenter on either answer.
     */
    public void consumption(int lastPos, int currentPos, ConsumptionWriteBean bean) {
        showProgress();
        getPresenter().consumption(lastPos, currentPos, bean);
    }

    /**
     * The bean is ignored here, and the cast throws if the selected page is not a
     * DecorateFragment.
     */
    @Override
    public void refreshItemState(int lastPos, int currentPos, ConsumptionWriteBean bean) {
        ((DecorateFragment) getPresenter().mFragmentList.get(tab.getCurrentTab())).refreshItem(lastPos, currentPos);
    }
}
