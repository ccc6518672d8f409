/*
 * Shows a full-width popup that pages through award entries, one StarAwardFragment for each
 * RoomWheelListBean.DataBean passed to the constructor, with a row of dot indicators under the
 * pager. The constructor stores the list and then calls onCreate. onCreate binds the views, sizes
 * the content area, builds the fragments, adapter and dots, and links page changes to the dot
 * highlighting through the bannerPos field. A null list shows a no-data toast and dismisses the
 * popup before any paging is set up.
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

public class RoomBottleAwardPopupNew extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    ViewPager mViewPager;
    FragmentStatePagerAdapter fragmentPagerAdapter;
    /**
     * Index of the selected page; it is reset to 0 when the adapter is built and updated from
     * onPageSelected.
     */
    int bannerPos = 0;
    /**
     * Holds one fragment per data entry in list order; the pager adapter reads its size and items
     * directly, so it is filled before setViewpageData runs.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private ImageView iv_close;
    private RelativeLayout rl_content;
    private List<RoomWheelListBean.DataBean> mGiftListBean;
    private LinearLayout ll_point;

    public RoomBottleAwardPopupNew(@NonNull Context context, List<RoomWheelListBean.DataBean> mGiftListBean) {
        super(context);
        this.mGiftListBean = mGiftListBean;
        // onCreate runs only after the list is stored because it reads mGiftListBean.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_award_new);
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        mViewPager = findViewById(R.id.bottle_award_mViewPager);
        ll_point = findViewById(R.id.ll_point);
        iv_close = findViewById(R.id.iv_close);
        rl_content = findViewById(R.id.rl_content);
        iv_close.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Keeps a 750:933 width-to-height ratio at full screen width; a 1080 px screen gives 1080
        // * 933 / 750.0 = 1343.52, truncated to 1343.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 933 / 750.0);
        rl_content.setLayoutParams(layoutParams);

        // Returning here stops before the pager and dots are set up, so no adapter is attached in
        // this case.
        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        fragments.clear();
        // Fragments map one-to-one to list entries, so page i shows entry i and lines up with dot
        // i.
        for (int i = 0; i < mGiftListBean.size(); i++) {
            fragments.add(StarAwardFragment.newInstance(mGiftListBean.get(i)));
        }

        // The adapter must exist before it is attached below, and the dots must exist before
        // switchPoint colors them.
        setViewpageData();
        addPoints();

        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerPos = position;
                switchPoint(bannerPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Dots appear only when there are two or more pages; with a single entry the row is
        // INVISIBLE, so it still takes up its space.
        if (mGiftListBean.size() > 1) {
            switchPoint(bannerPos);
            ll_point.setVisibility(View.VISIBLE);
        } else {
            ll_point.setVisibility(View.INVISIBLE);
        }
    }

    private void setViewpageData() {
        // The context is cast to AppCompatActivity, so this popup must be created from one; the
        // adapter uses that activity's support fragment manager and reads the fragments list on
        // each call.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager()) {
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
        bannerPos = 0;
    }

    /**
     * Marks the dot at position with the darker drawable and every other dot with the light one; a
     * position outside the child range leaves all dots light.
     */
    private void switchPoint(int position) {
        for (int i = 0; i < ll_point.getChildCount(); i++) {
            ImageView imageView = (ImageView) ll_point.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.drawable.selector_gray_oval);
            } else {
                imageView.setImageResource(R.drawable.selector_light_gray_oval);
            }
        }
    }

    private void addPoints() {
        // Adds one dot per entry, so dot indexes match page positions; each dot is 5 dp square
        // with a 10 px left margin as spacing.
        for (int i = 0; i < mGiftListBean.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.selector_light_gray_oval);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PXUtil.dip2px(5), PXUtil.dip2px(5));
            params.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(params);
            ll_point.addView(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        // Both listed ids close the popup; any other view id is ignored.
        switch (view.getId()) {
            case R.id.iv_blank:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
