/*
 * Runs the store screen: it shows the user's diamond, gold and bean balances, a banner carousel of
 * promotions, and a tab strip whose pages are category fragments held by the presenter. The
 * presenter fills the screen through the IViewStore callbacks setDiamond, setBanner and
 * setTabView. The field currrentPos is shared by the tab listener, the pager listener and the
 * category popup to track which title is drawn large. doSetContentView must bind the views before
 * doInitViews touches them. Banner autoplay follows the visible lifecycle through onStart and
 * onStop.
 */
package com.android.ralrorex.sevenle.module.storedeco;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.WalletActivity;
import com.android.ralrorex.sevenle.module.storedeco.fragment.StoreCategoryFragment;
import com.android.ralrorex.sevenle.module.storedeco.presenter.StoreNewPresenter;
import com.android.ralrorex.sevenle.module.storedeco.view.IViewStore;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.GlideImageLoader;
import com.android.ralrorex.sevenle.view.popup.StoreTypePopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class StoreNewActivity extends BaseNewActivity<StoreNewPresenter> implements IViewStore, OnBannerListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    MyBanner mBanner;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.iv_zhuangshi)
    ImageView ivZhuangshi;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_dou)
    TextView tv_dou;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Index of the tab whose title is currently drawn large; each listener shrinks the title at
     * this index and then stores the new one, and it starts at 0 so the first tab is enlarged in
     * setTabView.
     */
    int currrentPos = 0;
    /**
     * Image URLs kept in the same order as mListmBanner, so index i in the carousel maps to entry
     * i of the bean list in OnBannerClick.
     */
    List<String> mBannerUrl = new ArrayList<>();
    List<GetActivityBean.ListBean> mListmBanner;
    /**
     * Last category popup shown; it stays null until showMoreType runs for the first time.
     */
    BasePopupView popupView;
    /**
     * Copy of the diamond balance from the latest setDiamond call.
     */
    int mDiamond;

    /**
     * Opens the store with a plain intent that carries no extras.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, StoreNewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Lets the layout draw behind a transparent status bar, and light mode gives the bar dark
        // icons on the light background.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @OnClick({R.id.ll_recharge, R.id.iv_zhuangshi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge:
                // The fast-click check stops a double tap from opening the wallet twice, on top of
                // the debouncing listener added by the binding.
                if (StringUtils.isNotFastClick()) {
                    WalletActivity.start(getActivity_());
                }
                break;
            case R.id.iv_zhuangshi:
                if (StringUtils.isNotFastClick()) {
                    DecorateNewActivity.start(getActivity_());
                }
                break;
        }
    }


    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_store_new);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.mine_store));
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty store, or one whose categories have not come yet, has no tab to reload.
            if (getPresenter().mFragmentList == null || getPresenter().mFragmentList.isEmpty()) {
                refreshLayout.finishRefresh();
                return;
            }
            ((StoreCategoryFragment) getPresenter().mFragmentList.get(tab.getCurrentTab())).pageNum = 1;
            ((StoreCategoryFragment) getPresenter().mFragmentList.get(tab.getCurrentTab())).getPresenter().getCategoryList(1);
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new StoreNewPresenter(StoreNewActivity.this, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setDiamond(UserBaseInfoBean bean) {
        tvDiamond.setText(String.valueOf(bean.getDiamond()));
        tvGold.setText(String.valueOf(bean.getGold()));
        tv_dou.setText(String.valueOf(bean.getBeansCoin()));
        mDiamond = bean.getDiamond();
    }

    @Override
    public void setTabView(final String[] mTitles, ArrayList<Fragment> list) {
        // Builds the pager's pages from the fragment list and labels the tabs with mTitles, one
        // title per fragment.
        tab.setViewPager(vp, mTitles, getActivity_(), list);
        // Only the selected title is drawn at 15sp and the others stay at 14sp. The unit is
        // COMPLEX_UNIT_PX, which matches getDimensionPixelSize.
        tab.getTitleView(currrentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            // The parameter hides the field, so the old index is read through
            // StoreNewActivity.this. For example, moving from tab 0 to tab 2 enlarges title 2,
            // shrinks title 0, then stores 2.
            @Override
            public void onTabSelect(int currrentPos) {
                tab.getTitleView(currrentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                tab.getTitleView(StoreNewActivity.this.currrentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
                StoreNewActivity.this.currrentPos = currrentPos;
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
            public void onPageSelected(int currrentPos) {
                tab.getTitleView(currrentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                tab.getTitleView(StoreNewActivity.this.currrentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
                StoreNewActivity.this.currrentPos = currrentPos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible tab strip means the popup is closed. In that case the strip is swapped
                // for the "all" label, the arrow points up and the popup opens; otherwise the same
                // button closes the popup.
                if (tab.getVisibility() == View.VISIBLE) {
                    tab.setVisibility(View.GONE);
                    tv_all.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(mActivity, R.mipmap.arrow_up_black, iv_more);
                    showMoreType(mTitles);
                } else {
                    hideMoreType();
                }
            }
        });
    }

    private void showMoreType(String[] strings) {

        try {
            // The popup receives the current tab so it can mark that category as selected.
            StoreTypePopup typePopup = new StoreTypePopup(mActivity, strings, tab.getCurrentTab());
            popupView =
                    new XPopup.Builder(Cocos2dxHelper.getActivity())
                            .atView(iv_more)
                            .hasShadowBg(false)
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(typePopup)
                            .show();
            typePopup.setListener(new StoreTypePopup.onListener() {
                @Override
                public void onClickTab(int pos) {
                    // Picking the category that is already current skips the tab change. The popup
                    // still closes so the strip comes back either way.
                    if (currrentPos != pos) {
                        tab.setCurrentTab(pos, true);
                    }
                    hideMoreType();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideMoreType() {
        // popupView is null before the first popup, and dismiss is called only while the popup is
        // showing. The tab strip, label and icon are restored in every case.
        if (popupView != null) {
            if (popupView.isShow()) {
                popupView.dismiss();
            }
        }
        tab.setVisibility(View.VISIBLE);
        tv_all.setVisibility(View.GONE);
        ImageLoad.loadImage(mActivity, R.mipmap.more_store_ic, iv_more);
    }

    @Override
    public void setBanner(List<GetActivityBean.ListBean> list) {
        // Clearing the list first stops repeated calls from adding the same URLs again. The bean
        // list is kept because banner clicks read their links from it.
        mBannerUrl.clear();
        mListmBanner = list;
        // An empty list hides the whole banner card instead of showing an empty carousel.
        if (mListmBanner.size() > 0) {
            for (int i = 0; i < mListmBanner.size(); i++) {
                //轮播图地址
                mBannerUrl.add(mListmBanner.get(i).getFileUrl());
            }
            if (mBanner != null) {
                //设置图片加载器
                mBanner.setImages(mBannerUrl)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(this)
                        .setDelayTime(4000)
                        //开始调用的方法
                        .start();
                mBanner.startAutoPlay();
            }
            mCardView.setVisibility(View.VISIBLE);
        } else {
            mCardView.setVisibility(View.GONE);
        }
    }

    public void finishFresh() {
        // The null check guards against the binding having been cleared, because unbind sets
        // mRefreshLayout to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void OnBannerClick(int i) {
        // A click acts only when the index falls inside the URL list and that banner has a link. A
        // link beginning with "http" (which also covers https) opens in the in-app browser. Any
        // other link is parsed as a URI for ACTION_VIEW, and if no app can handle it the
        // ActivityNotFoundException is caught.
        if (mBannerUrl != null && mBannerUrl.size() > i && !TextUtils.isEmpty(mListmBanner.get(i).getLinkUrl())) {
            if (mListmBanner.get(i).getLinkUrl().startsWith("http")) {
                BrowserActivity.start(Cocos2dxHelper.getActivity(), mListmBanner.get(i).getLinkUrl());
            } else {
                Uri uri = Uri.parse(mListmBanner.get(i).getLinkUrl());
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay resumes whenever the screen becomes visible again after onStop paused it.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping autoplay here keeps the carousel from cycling while the screen is not visible.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    public void payStore(PayWriteBean bean) {
        // The progress indicator is shown before the presenter starts the payment for the given
        // bean.
        showProgress();
        getPresenter().payStore(bean);
    }
}
