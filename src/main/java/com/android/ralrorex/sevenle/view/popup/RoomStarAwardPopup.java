/*
 * Shows a pageable set of star awards, one StarAwardFragment per RoomWheelListBean.DataBean, with
 * a row of dots marking the current page. onCreate sizes the content and builds the fragment list.
 * It then creates the adapter in setViewpageData and adds one dot per entry in addPoints. Finally
 * it wires page changes to switchPoint, which recolours the dots. addPoints must run before any
 * switchPoint call, because switchPoint walks the dot views; bannerPos carries the selected page
 * from the listener to that refresh.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.fragment.StarAwardFragment;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomStarAwardPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank, iv_close;
    private RelativeLayout rl_content;
    ViewPager mViewPager;
    private LinearLayout ll_point;
    FragmentStatePagerAdapter fragmentPagerAdapter;
    int bannerPos = 0;
    public List<Fragment> fragments = new ArrayList<>();
    private List<RoomWheelListBean.DataBean> mGiftListBean;

    /**
     * giftListBean may be null, which onCreate handles. Its order sets both the page order and the
     * dot order.
     */
    public RoomStarAwardPopup(@NonNull Context context, List<RoomWheelListBean.DataBean> giftListBean) {
        super(context);
        mGiftListBean = giftListBean;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_award);
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        mViewPager = findViewById(R.id.star_award_mViewPager);
        ll_point = findViewById(R.id.ll_point);
        iv_close = findViewById(R.id.iv_close);
        rl_content = findViewById(R.id.rl_content);

        iv_close.setOnClickListener(this);


        // Full screen width at a 1125:1410 aspect. For example, a 1080 px wide screen gives
        // 1080*1410/1125.0 = 1353.6, truncated to 1353 px tall.
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        rl_content.setLayoutParams(layoutParams);


        // On a null list the early return leaves the pager without an adapter and the dot row
        // empty.
        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        // Clearing first means the list holds only the fragments for mGiftListBean, and index i
        // always matches entry i.
        fragments.clear();
        for (int i = 0; i < mGiftListBean.size(); i++) {
            fragments.add(StarAwardFragment.newInstance(mGiftListBean.get(i)));
        }

        setViewpageData();
        addPoints();
        // These calls run after setViewpageData, so this limit of 1 replaces the 20 set there and
        // is the one in effect.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Storing the page in bannerPos before recolouring keeps that field equal to the
                // pager's current page.
                bannerPos = i;
                switchPoint(bannerPos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With one entry or none, the dot row is hidden but keeps its space (INVISIBLE, not GONE).
        // With two or more, dot 0 is highlighted, because setViewpageData reset bannerPos to 0.
        if (mGiftListBean.size() > 1) {
            switchPoint(bannerPos);
            ll_point.setVisibility(View.VISIBLE);
        } else {
            ll_point.setVisibility(View.INVISIBLE);
        }
    }

    private void setViewpageData() {
        // The adapter reads the live fragments list, so getCount and getItem reflect whatever that
        // list holds when the pager asks. Casting the context to AppCompatActivity for its support
        // FragmentManager requires the popup to be built from such an activity.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(
                ((AppCompatActivity) getContext()).getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        };
        mViewPager.setOffscreenPageLimit(20);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Reset to 0 to match the first page the pager shows after setAdapter.
        bannerPos = 0;

    }

    /**
     * 切换小圆点状态
     *
     * @param selectedPos 选中的位置
     */
    private void switchPoint(int selectedPos) {
        // Only the dot at selectedPos gets the gray oval and every other dot gets the light gray
        // one. For example, selectedPos 2 with four dots marks only the third. A selectedPos past
        // the child count leaves all dots light.
        for (int i = 0; i < ll_point.getChildCount(); i++) {
            ImageView iv = (ImageView) ll_point.getChildAt(i);
            if (i == selectedPos) {
                iv.setImageResource(R.drawable.selector_gray_oval);
            } else {
                iv.setImageResource(R.drawable.selector_light_gray_oval);
            }
        }
    }

    /**
     * 添加小圆点
     */
    private void addPoints() {

        // Adds one 5 dp square dot per entry, each starting unselected. The left margin of 10 is
        // applied in pixels, since setMargins takes pixels.
        for (int i = 0; i < mGiftListBean.size(); i++) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(R.drawable.selector_light_gray_oval);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    PXUtil.dip2px(5),
                    PXUtil.dip2px(5)
            );
            params.setMargins(10, 0, 0, 0);
            iv.setLayoutParams(params);

            ll_point.addView(iv);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


}
