/*
 * Shows two visitor lists in a swipeable pager with a tab strip. The first page holds
 * VisitorListFragment(1) and the second holds VisitorList2Fragment(2), whose reference is kept for
 * the clear button. The clear button appears only while the second page is showing; a tab listener
 * and a page listener each apply that rule. Tapping clear tells that fragment to switch its
 * checkbox mode and flips the button label between clear and done. resetClear puts the label back
 * to clear.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.VisitorRecordContract;
import com.android.ralrorex.sevenle.module.mine.fragment.VisitorList2Fragment;
import com.android.ralrorex.sevenle.module.mine.fragment.VisitorListFragment;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class VisitorRecordActivity extends BaseActivity implements VisitorRecordContract.View,View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Second page's fragment; tv_clear's handler calls showCbx on it.
     */
    VisitorList2Fragment mVisitorListFragment;
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VisitorRecordActivity.class));
    }

    @Override
    public void initToolBar() {
        // Sets a white status bar with dark icons from StatusBarUtil; the last argument is passed
        // as the alpha value.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title order must match the fragment order below: visibility first, footprints
        // second.
        String[] titleStr = new String[]{getString(R.string.user_visibility_title), getString(R.string.user_foot_title)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(VisitorListFragment.newInstance(1));
        mVisitorListFragment = VisitorList2Fragment.newInstance(2);
        fragments.add(mVisitorListFragment);
        tab.setViewPager(vp,titleStr,this,fragments);
        // A view holds one click listener, so this replaces the debounced listener set by the
        // binding. The back branch in onClick still guards with isNotFastClick.
        mIvBack.setOnClickListener(this);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 1 is the footprint list, the only page that supports clearing.
                if (position == 1){
                    tv_clear.setVisibility(View.VISIBLE);
                }else{
                    tv_clear.setVisibility(View.GONE);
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
                // Repeats the tab rule for page changes so the button follows the visible page.
                if (position == 1){
                    tv_clear.setVisibility(View.VISIBLE);
                }else{
                    tv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick({R.id.iv_back, R.id.tv_clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()){
                    finish();
                }
                break;
            case R.id.tv_clear:
                if (StringUtils.isNotFastClick()) {
                    mVisitorListFragment.showCbx();
                    String s = tv_clear.getText().toString();
                    // Any label other than the clear text turns back into clear. Example: "clear"
                    // becomes "done", and "done" becomes "clear".
                    tv_clear.setText(s.equals(getString(R.string.user_clear)) ? getString(R.string.done) : getString(R.string.user_clear) );
                }

                break;
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_visitor_record;
    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    public void visitorRecordFail(String message) {

    }

    @Override
    public void visitorRecordSuccess(VisitorRecordBean atRecordBean) {

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Restores the label without calling showCbx, so the fragment's checkbox mode is not touched.
     */
    public void resetClear(){
        tv_clear.setText(getString(R.string.user_clear));
    }
}
