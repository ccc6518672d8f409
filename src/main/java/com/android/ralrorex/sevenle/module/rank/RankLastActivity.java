/*
 * Shows a previous-period rank list as tabs in a SlidingTabLayout over a ViewPager, one
 * RankListFragment per page. For any type except 3 it builds two tabs at once; for type 3 it posts
 * a request for gift types and, only when exactly three come back, builds one tab per gift and
 * shows the three gift images above the tabs. setTabViewpager attaches the pages, sizes the title
 * views and image containers, and installs a tab listener and a page listener. Both listeners
 * share currentPos, so tapping a tab, swiping a page or tapping a gift image leaves exactly one
 * title bold on a filled background.
 */
package com.android.ralrorex.sevenle.module.rank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.GiftRankType;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseGiftRankType;
import com.android.ralrorex.sevenle.module.rank.fragment.RankListFragment;
import com.android.ralrorex.sevenle.module.rank.presenter.RankLastPresenter;
import com.android.ralrorex.sevenle.module.rank.view.IViewRankLast;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RankLastActivity extends BaseNewActivity<RankLastPresenter> implements IViewRankLast {
    /**
     * The type extra is read back in doInitViews, which falls back to 1 when it is absent.
     */
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, RankLastActivity.class).putExtra("type", type));
    }

    private int type;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.ll_pic1)
    RelativeLayout llPic1;
    @BindView(R.id.pic2)
    ImageView pic2;
    @BindView(R.id.ll_pic2)
    RelativeLayout llPic2;
    @BindView(R.id.pic3)
    ImageView pic3;
    @BindView(R.id.ll_pic3)
    RelativeLayout llPic3;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_rank_last);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.rank_last));
        type = getIntent().getIntExtra("type", 1);
        // Only type 3 needs a server round trip before any tabs exist; every other type gets its
        // tabs right away.
        if (type != 3) {

            String[] mTitles = {getString(R.string.room_rank_d), getString(R.string.room_rank_w)};
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
            for (int i = 0; i < mTitles.length; i++) {
                // The second argument is 1 for the first title and 2 for the second, following tab
                // order.
                fragments.add(RankListFragment.newInstance(type, i + 1, true));
                mTabEntities.add(new TabEntity(mTitles[i]));
            }

            setTabViewpager(mTitles, fragments);
        } else {
            getWeekStarGift();
        }
    }

    /**
     * @description 获取周星榜礼物类型
     */
    private void getWeekStarGift() {
        // The request body is a JSON string holding the cached user id and a fixed type of 2.
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("userId", UserCache.userId);
        paramJson.addProperty("type", 2);
        HttpUtil.doPost("https://api.example/userApi/user/ranking/weekStarGift",
                paramJson.toString(), new BaseStringCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        // Nothing happens if getActivity_() returns null; otherwise parsing and
                        // view updates are posted to the UI thread because they touch views.
                        if (getActivity_() != null) {
                            getActivity_().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpResponseGiftRankType responseGiftRankTyp = HttpUtil.parseData(result, HttpResponseGiftRankType.class);
                                    // Exactly three gifts are required, matching the three image
                                    // slots and index-based clicks; any other count, or no data,
                                    // shows a toast and builds no tabs.
                                    if (responseGiftRankTyp.getDataBean() != null && responseGiftRankTyp.getDataBean().size() == 3) {
                                        List<GiftRankType> data = responseGiftRankTyp.getDataBean();
                                        ArrayList<Fragment> fragments = new ArrayList<>();
                                        // Tab titles are gift names, and each fragment gets its
                                        // gift's id in the place where the other branch passes the
                                        // period index.
                                        String[] mTitles = new String[]{data.get(0).giftName, data.get(1).giftName, data.get(2).giftName};
                                        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
                                        for (int i = 0; i < mTitles.length; i++) {
                                            fragments.add(RankListFragment.newInstance(type, data.get(i).giftId, true));
                                            mTabEntities.add(new TabEntity(mTitles[i]));
                                        }
                                        // The image row is made visible only in this branch, and
                                        // pic1 to pic3 follow tab order, so onViewClicked's
                                        // indexes 0 to 2 match the tabs.
                                        llPics.setVisibility(View.VISIBLE);
                                        ImageLoad.loadImage(getActivity_(), data.get(0).giftUrl, pic1);
                                        ImageLoad.loadImage(getActivity_(), data.get(1).giftUrl, pic2);
                                        ImageLoad.loadImage(getActivity_(), data.get(2).giftUrl, pic3);
                                        setTabViewpager(mTitles, fragments);
                                    } else {
                                        ToastUtil.show("数据获取异常");
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(int code, final String message) {
                        if (getActivity_() != null) {
                            getActivity_().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the message from the callback is shown as a
                                    // toast, and no tabs are built.
                                    ToastUtil.show(message);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Needs at least two tabs, because title index 1 is styled whether or not a third exists; it
     * assumes currentPos is 0 when it is called.
     */
    private void setTabViewpager(String[] mTitles, ArrayList<Fragment> fragments) {
        tab.setViewPager(vp, mTitles, getActivity_(), fragments);
        TextView titleView = tab.getTitleView(currentPos);
        // This one LayoutParams object is given to every title view, so they all share the same
        // width and height.
        final ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.height = PXUtil.dip2px(30);
        // Three equal columns out of the screen width minus 106dp; for example, 1080px at density
        // 3 gives (1080 - 318) / 3 = 254px, rounded down by integer division, and the same width
        // is used when there are only two tabs.
        layoutParams.width = (ScreenUtils.getScreenWidth(this) - PXUtil.dip2px(106)) / 3;
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setBackgroundResource(R.drawable.shape_yellow_content_day);
        TextView titleView1 = tab.getTitleView(1);
        titleView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        titleView1.setBackgroundResource(R.drawable.shape_yellow_border_day);
        titleView.setLayoutParams(layoutParams);
        titleView1.setLayoutParams(layoutParams);

        // A third title exists only for the gift tabs of type 3.
        if (tab.getTabCount() == 3) {
            TextView titleView2 = tab.getTitleView(2);
            titleView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            titleView2.setBackgroundResource(R.drawable.shape_yellow_border_day);
            titleView2.setLayoutParams(layoutParams);
        }
        // The cast needs llPics to be a LinearLayout; the three image containers share one params
        // object whose width equals a tab title's width plus 6dp margins, so each image sits above
        // its tab.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llPic1.getLayoutParams();
        layoutParams1.width = layoutParams.width;
        layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams1.leftMargin = PXUtil.dip2px(6);
        layoutParams1.rightMargin = layoutParams1.leftMargin;
        llPic1.setLayoutParams(layoutParams1);
        llPic2.setLayoutParams(layoutParams1);
        llPic3.setLayoutParams(layoutParams1);

        // Handles taps on tabs; the guard means that if both listeners fire for one change,
        // whichever runs second finds currentPos already equal and does nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (currentPos != position) {
                    TextView titleView = tab.getTitleView(currentPos);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    titleView.setBackgroundResource(R.drawable.shape_yellow_border_day);
                    TextView titleView1 = tab.getTitleView(position);
                    titleView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView1.setBackgroundResource(R.drawable.shape_yellow_content_day);

                    currentPos = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles swipes with the same restyling as onTabSelect, so the title style
                // follows the page however it was changed.
                if (currentPos != position) {
                    TextView titleView = tab.getTitleView(currentPos);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    titleView.setBackgroundResource(R.drawable.shape_yellow_border_day);
                    TextView titleView1 = tab.getTitleView(position);
                    titleView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView1.setBackgroundResource(R.drawable.shape_yellow_content_day);

                    currentPos = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        IViewBase ivViewBase = (IViewBase) find_view(R.id.iv_back);
        registerSubView(ivViewBase);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RankLastPresenter(this, this));
    }

    /**
     * Index of the title currently drawn bold on a filled background; the tab listener and the
     * page listener both read and update it.
     */
    int currentPos = 0;

    /**
     * Each gift image jumps to the tab with the same index; the tab layout moves the pager, and
     * the listeners above then restyle the titles.
     */
    @OnClick({R.id.ll_pic1, R.id.ll_pic2, R.id.ll_pic3})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.ll_pic1:
                tab.setCurrentTab(0, true);

                break;
            case R.id.ll_pic2:
                tab.setCurrentTab(1, true);

                break;
            case R.id.ll_pic3:
                tab.setCurrentTab(2, true);
                break;
        }
    }

}
