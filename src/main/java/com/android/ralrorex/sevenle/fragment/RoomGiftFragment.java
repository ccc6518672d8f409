/*
 * Shows room gifts as swipeable pages. The presenter loads the list and calls back refreshGift or
 * refreshGiftPopup, which split it into pages of eight, create one RoomGiftListFragment per page
 * and hand them to a ViewPager, or show an empty message instead. onActivityCreated copies type,
 * read from the arguments in doInitViews, into the presenter before getData, so doInitViews must
 * already have run. With more than one page, a row of dots is drawn and a red indicator slides
 * along it as pages scroll, using the dot spacing measured after layout.
 */
package com.android.ralrorex.sevenle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.fragment.present.RoomGiftPresenter;
import com.android.ralrorex.sevenle.fragment.view.IViewRoomGift;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.view.popup.RoomGiftPopup;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftFragment extends BaseNewFragment<RoomGiftPresenter> implements IViewRoomGift {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.rl_dot)
    RelativeLayout rl_dot;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_gift_content)
    RelativeLayout rlGiftContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;

    private Context mContext;
    private int type;
    /**
     * Pixel distance between the left edges of two neighbouring dots, set in initDot after layout;
     * while it is 0 the red indicator does not move.
     */
    private int mPitch;
    private int mNumber;
    /**
     * Index of the page the ViewPager last selected.
     */
    public int mCurrentPosition = 0;

    /**
     * One child fragment per page of gifts, rebuilt on each refresh; the adapter reads this list
     * directly.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    FragmentStatePagerAdapter fragmentPagerAdapter;
    /**
     * Gifts per page; 17 gifts make three pages holding 8, 8 and 1.
     */
    private int pageSize = 8;

    public RoomGiftFragment() {
    }

    /**
     * type is stored in the arguments and read back in doInitViews, where it defaults to 1 if
     * absent.
     */
    public static RoomGiftFragment newInstance(int type) {
        RoomGiftFragment fragment = new RoomGiftFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_gift_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // Needs arguments set, as newInstance does; otherwise getArguments() returns null and this
        // line throws.
        type = getArguments().getInt("type", 1);
        mContext = getContext();
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomGiftPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter needs the type before loading, so it is assigned just before getData.
        getPresenter().type = type;
        getPresenter().getData();
    }

    @Override
    public void refreshGift(List<RoomGiftListBean.DataBean> dataBeanList) {
        // Clearing first makes a refresh replace every page rather than append to the old ones.
        mFragments.clear();
        if (dataBeanList.size() > 0) {
            rlGiftContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            int num = 0;
            // Ceiling division: 16 gifts give 16/8 = 2 pages, while 17 give 16/8... rather 17/8 +
            // 1 = 3.
            if (dataBeanList.size() % pageSize == 0) {
                num = dataBeanList.size() / pageSize;
            } else {
                num = dataBeanList.size() / pageSize + 1;
            }
            for (int i = 0; i < num; i++) {
                // Page i covers indices i*8 up to min(i*8+8, size); for 17 gifts, page 2 is
                // subList(16, 17). subList returns a view backed by dataBeanList.
                List<RoomGiftListBean.DataBean> data = dataBeanList.subList(i * pageSize, (dataBeanList.size() >= (i * pageSize + pageSize)) ? (i * pageSize + pageSize) : dataBeanList.size());
                mFragments.add(RoomGiftListFragment.newInstance(data, type, i));
            }
            setViewpageData();
        } else {
            rlGiftContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.no_data_gift));
        }
        // Set in both branches, once the list or the empty message is shown.
        RoomGiftPopup.canSwithType = true;
    }

    /**
     * Same paging as refreshGift; only the empty-state text differs, using
     * R.string.no_data_package.
     */
    @Override
    public void refreshGiftPopup(List<RoomGiftListBean.DataBean> dataBeanList) {
        mFragments.clear();
        if (dataBeanList.size() > 0) {
            rlGiftContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            int num = 0;
            if (dataBeanList.size() % pageSize == 0) {
                num = dataBeanList.size() / pageSize;
            } else {
                num = dataBeanList.size() / pageSize + 1;
            }
            for (int i = 0; i < num; i++) {
                List<RoomGiftListBean.DataBean> data = dataBeanList.subList(i * pageSize, (dataBeanList.size() >= (i * pageSize + pageSize)) ? (i * pageSize + pageSize) : dataBeanList.size());
                mFragments.add(RoomGiftListFragment.newInstance(data, type, i));
            }
            setViewpageData();
        } else {
            rlGiftContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.no_data_package));
        }
        RoomGiftPopup.canSwithType = true;
    }

    private void setViewpageData() {
        // A new adapter is built on each refresh; getCount and getItem read mFragments at the time
        // the pager asks.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        // Up to 10 pages on each side of the current one stay created while swiping.
        mViewpager.setOffscreenPageLimit(10);
        mViewpager.setAdapter(fragmentPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Left margin is position*pitch plus the scrolled fraction; with pitch 20 px,
                // position 1 and offset 0.5 it is 20 + 10 = 30 px.
                int move = mPitch * position;
                int allMove = Math.round(mPitch * positionOffset) + move;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvRed.getLayoutParams();
                layoutParams.leftMargin = allMove;
                mIvRed.setLayoutParams(layoutParams);

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A single page needs no dots; INVISIBLE, unlike GONE, keeps the row's space in the
        // layout.
        if (mFragments.size() > 1) {
            initDot();
            rl_dot.setVisibility(View.VISIBLE);
        } else {
            rl_dot.setVisibility(View.INVISIBLE);
        }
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
     * Adds one gray dot per page, each dotSize square, with a dotSize gap before every dot except
     * the first.
     */
    private void initDot() {
        // Removing old dots keeps their count equal to the current page count after a refresh.
        mLlDot.removeAllViews();
        int dotSize = this.getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_5);

        for (int i = 0; i < mFragments.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.oval_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != 0) {
                params.leftMargin = dotSize;
            }
            imageView.setLayoutParams(params);
            mLlDot.addView(imageView);
            //布局完成后测量两个点之间的间距
            if (mLlDot.getChildCount() == 2) {
                mLlDot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // getLeft values are valid only after layout; removing the listener stops
                        // it from running on every later layout pass.
                        mPitch = mLlDot.getChildAt(1).getLeft() - mLlDot.getChildAt(0).getLeft();
                        mLlDot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }
}
