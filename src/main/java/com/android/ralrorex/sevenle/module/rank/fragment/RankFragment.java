/*
 * Shows a ranking screen as three pages of child list fragments under a sliding tab strip.
 * doInitViews reads the type argument stored by newInstance. For any type other than 3 it builds
 * three fixed period pages at once. For type 3 it posts a request and builds one page per gift
 * from the reply, also showing the three gift pictures above the tabs. Both paths end in
 * setTabViewpager, which wires the pager, sizes and styles the three tab titles, and keeps
 * currentPos as the one record of the highlighted tab, shared by tab taps, page swipes and picture
 * clicks.
 */
package com.android.ralrorex.sevenle.module.rank.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.GiftRankType;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseGiftRankType;
import com.android.ralrorex.sevenle.module.rank.RankActivity;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseNewFragment {
    /**
     * These view fields are filled by the binding in doInflateContentView and set back to null by
     * its unbind, so they are only usable between those two points.
     */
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
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Read from the arguments in doInitViews and passed unchanged to every child page; the value 3
     * selects the server-driven gift tabs, and any other value selects the fixed period tabs.
     */
    private int type;//3周星星榜

    /**
     * The type goes into the argument bundle under "type", the same key doInitViews reads back, so
     * it is kept when the fragment is re-created.
     */
    public static RankFragment newInstance(int type) {
        RankFragment fragment = new RankFragment();

        Bundle bundles = new Bundle();
        bundles.putInt("type", type);

        fragment.setArguments(bundles);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_fragment, container, false);
        // Fills the @BindView fields from this view and attaches the picture click handlers; every
        // later method depends on those fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {

    }

    /**
     * Index of the tab drawn bold with the filled background; it starts at 0 to match the pager's
     * first page and only the two listeners in setTabViewpager change it.
     */
    int currentPos = 0;

    @Override
    public void doInitViews() {
        // getArguments() returns null unless the fragment came from newInstance or had arguments
        // set, so this line relies on that.
        type = getArguments().getInt("type");

        // Without gift data there are no pictures, so the picture row is hidden for these types.
        if (type != 3) {
            llPics.setVisibility(View.GONE);

            String[] mTitles = {getString(R.string.room_rank_d), getString(R.string.room_rank_w), getString(R.string.room_rank_m)};

            ArrayList<Fragment> mFragmentList = new ArrayList<>();

            ArrayList<TabEntity> tabEntities = new ArrayList<>();
            // Page i is given period i + 1, so the three titles map to 1, 2 and 3; only the third
            // page uses RankListFragment, and the first two use RankDayListFragment.
            for (int i = 0; i < mTitles.length; i++) {
                if (i == 2){
                    mFragmentList.add(RankListFragment.newInstance(type, i+1));
                }else{
                    mFragmentList.add(RankDayListFragment.newInstance(type, i+1));

                }
                tabEntities.add(new TabEntity(mTitles[i]));
            }

            setTabViewpager(mTitles, mFragmentList);
        } else {
            getWeekStarGift();
        }
    }


    /**
     * Posts the current user's id with type 1, then does all view work inside runOnUiThread, and
     * only when getActivity_() is non-null.
     */
    private void getWeekStarGift() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("type", 1);
        HttpUtil.doPost("https://app.example/userApi/user/ranking/weekStarGift", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getActivity_() != null)
                    getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HttpResponseGiftRankType httpResponseGiftRankType = HttpUtil.parseData(result, HttpResponseGiftRankType.class);
                                // Any count other than exactly three is shown as the empty state,
                                // because the titles, pictures and tab styling below index gifts
                                // 0, 1 and 2 directly.
                                if (httpResponseGiftRankType.getDataBean() == null || httpResponseGiftRankType.getDataBean().size() != 3) {
                                    llContent.setVisibility(View.GONE);
                                    empty.setVisibility(View.VISIBLE);
                                    tvEmptyText.setText(getString(R.string.no_data_rank));
                                    return;
                                }
                                llContent.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                List<GiftRankType> giftRankTypes = httpResponseGiftRankType.getDataBean();
                                final ArrayList<Fragment> mFragmentList = new ArrayList<>();
                                String[] mTitles = {giftRankTypes.get(0).giftName, giftRankTypes.get(1).giftName, giftRankTypes.get(2).giftName};
                                ArrayList<TabEntity> tabEntities = new ArrayList<>();
                                for (int i = 0; i < mTitles.length; i++) {
                                    // Each gift page gets the gift's id in the slot where the
                                    // fixed tabs pass a period number.
                                    mFragmentList.add(RankDayListFragment.newInstance(type, giftRankTypes.get(i).giftId));
                                    tabEntities.add(new TabEntity(mTitles[i]));
                                }

                                llPics.setVisibility(View.VISIBLE);
                                ImageLoad.loadImage(getContext(), giftRankTypes.get(0).giftUrl, pic1);
                                ImageLoad.loadImage(getContext(), giftRankTypes.get(1).giftUrl, pic2);
                                ImageLoad.loadImage(getContext(), giftRankTypes.get(2).giftUrl, pic3);
                                setTabViewpager(mTitles, mFragmentList);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed request shows the same empty state as a reply that does not hold three
                // gifts.
                if (getActivity_() != null)
                    getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llContent.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                            tvEmptyText.setText(getString(R.string.no_data_rank));
                        }
                    });
            }
        });
    }
    /**
     * Needs exactly three titles and fragments, since title views 0, 1 and 2 are styled by index;
     * calling it more than once adds another page listener each time.
     */
    private void setTabViewpager(String[] mTitles, ArrayList<Fragment> mFragmentList) {
        // The adapter is built on the child fragment manager, so this fragment owns the pages; it
        // only hands out the instances that were built in advance.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }
        };
        // With three pages, a limit of 1 keeps both neighbours of the middle page alive.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(pagerAdapter);
        tab.setViewPager(vp, mTitles);

        // Marks the tab at currentPos as selected and styles tabs 1 and 2 as unselected; with
        // currentPos at 0 this leaves the first tab bold.
        TextView tabTextView = tab.getTitleView(currentPos);
        ViewGroup.LayoutParams tabLayoutParams = tabTextView.getLayoutParams();
        tabLayoutParams.height = PXUtil.dip2px(30);
        // Each tab gets a third of the screen width after 106dp is removed; on a 1080px screen
        // where 106dp is 318px, (1080 - 318) / 3 = 254px.
        tabLayoutParams.width = (ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(106)) / 3;
        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabTextView.setBackgroundResource(R.drawable.shape_yellow_content_day);
        TextView tabTextView1 = tab.getTitleView(1);
        tabTextView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabTextView1.setBackgroundResource(R.drawable.shape_yellow_border_day);
        TextView tabTextView2 = tab.getTitleView(2);
        tabTextView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabTextView2.setBackgroundResource(R.drawable.shape_yellow_border_day);
        // All three titles share one LayoutParams object, so they always end up the same size.
        tabTextView.setLayoutParams(tabLayoutParams);
        tabTextView1.setLayoutParams(tabLayoutParams);
        tabTextView2.setLayoutParams(tabLayoutParams);


        // The picture boxes take the same width as the tabs, with 6dp on each side, and they also
        // share one params object.
        LinearLayout.LayoutParams ll1LayoutParams = (LinearLayout.LayoutParams) llPic1.getLayoutParams();
        ll1LayoutParams.width = tabLayoutParams.width;
        ll1LayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll1LayoutParams.leftMargin = PXUtil.dip2px(6);
        ll1LayoutParams.rightMargin = PXUtil.dip2px(6);

        llPic1.setLayoutParams(ll1LayoutParams);
        llPic2.setLayoutParams(ll1LayoutParams);
        llPic3.setLayoutParams(ll1LayoutParams);


        // Tap and swipe run the same steps: restyle the old tab as unselected, restyle the new one
        // as selected, record it, then tell the host to update its background. The inequality
        // check means that a position one listener has already recorded is not styled again by the
        // other.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (currentPos != position) {
                    TextView tabTextViewPre = tab.getTitleView(currentPos);
                    tabTextViewPre.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabTextViewPre.setBackgroundResource(R.drawable.shape_yellow_border_day);
                    TextView tabTextView = tab.getTitleView(position);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabTextView.setBackgroundResource(R.drawable.shape_yellow_content_day);
                    currentPos = position;
                    // Only a RankActivity host is told to change its background; any other host
                    // still gets the tab restyle.
                    if (getContext() != null && getContext() instanceof RankActivity) {
                        ((RankActivity) getContext()).updateBg(position);
                    }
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
                if (currentPos != position) {
                    TextView tabTextViewPre = tab.getTitleView(currentPos);
                    tabTextViewPre.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabTextViewPre.setBackgroundResource(R.drawable.shape_yellow_border_day);
                    TextView tabTextView = tab.getTitleView(position);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabTextView.setBackgroundResource(R.drawable.shape_yellow_content_day);
                    currentPos = position;
                    if (getContext() != null && getContext() instanceof RankActivity) {
                        ((RankActivity) getContext()).updateBg(position);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Picture i moves to tab i (index 0 to 2) with animation, and the resulting page change runs
     * the restyle in the listeners above.
     */
    @OnClick({R.id.ll_pic1, R.id.ll_pic2, R.id.ll_pic3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
