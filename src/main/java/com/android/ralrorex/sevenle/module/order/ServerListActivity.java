/*
 * Shows one list page per skill category in a ViewPager, with two tab strips kept in step: a
 * sliding strip tied to the pager, and a common strip that marks the selected tab with an icon.
 * refreshPlayList builds the pages and both strips from the server list. After that, the
 * sliding-tab, pager and common-tab listeners share currentPos to restyle the old and new tab,
 * stop any recording playing on the old page, and show or hide the search button. The search
 * button opens a man/woman/all popup that reloads the current page through its fragment.
 */
package com.android.ralrorex.sevenle.module.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.order.fragment.ServerListFragment;
import com.android.ralrorex.sevenle.module.order.presenter.ServerListPresenter;
import com.android.ralrorex.sevenle.module.order.view.IViewServerList;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.ServerSelectPopup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ServerListActivity extends BaseNewActivity<ServerListPresenter> implements IViewServerList {

    @BindView(R.id.vv_margin)
    View vvMargin;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.tab_layout_comm)
    CommonTabLayout tab_layout_comm;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Launch tab index read from the intent; refreshPlayList copies it into currentPos and selects
     * it on both strips.
     */
    int pos;
    /**
     * Parallel to mFragmentList and to the server list: index i in each refers to servers.get(i).
     */
    String[] mTitles;
    ArrayList<Fragment> mFragmentList;
    /**
     * Last filter chosen in the popup: 1 for man, 2 for woman, -1 for all.
     */
    int keyWordSex;
    List<AuthPlayInfo> dataBean;
    /**
     * Index of the selected page, shared by all three listeners. Each handler compares against it
     * to skip repeats, and uses it to restyle the previous tab before overwriting it.
     */
    int currentPos;


    /**
     * Puts the tab index in the "pos" extra; doInitViews reads it back with 0 as default, so an
     * intent without it opens the first tab.
     */
    public static void start(Activity context, int pos) {
        Intent intent = new Intent(context, ServerListActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    /**
     * Makes the status bar transparent with dark icons, so content draws beneath it; doInitViews
     * offsets the spacer to compensate.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_server_list);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Sets the spacer's top margin to the status bar height so the tab row sits below the
        // transparent bar. The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vvMargin.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusHeight(this);
        vvMargin.setLayoutParams(layoutParams);

        pos = getIntent().getIntExtra("pos", 0);

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Selecting the tab that is already current does nothing, so the steps below run
                // only on a real change.
                if (currentPos == position) {
                    return;
                }

                //结束播放录音
                ServerListFragment fragment = (ServerListFragment) mFragmentList.get(currentPos);
                // Playback stops only when the old page's adapter reports isPlaying and still
                // holds the playing icon view, which stopPlayRecorder takes as its argument.
                if (fragment !=null && fragment.mAdapter != null && fragment.mAdapter.isPlaying) {
                    if (fragment.mAdapter.ivHeartPlaying != null) {
                        fragment.mAdapter.stopPlayRecorder(fragment.mAdapter.ivHeartPlaying);
                    }
                }

                // Sets the previous title back to 15sp normal and the new one to 17sp bold. The
                // sizes come back in pixels, so they are applied with COMPLEX_UNIT_PX; the default
                // SP unit would scale them a second time.
                tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                tab.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                tab.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                TextView textView = tab_layout_comm.getTitleView(position);
                ImageView tabIcon = tab_layout_comm.getIconView(position);

                // In the common strip titles stay hidden and only the icon marks the selection.
                // The new tab's icon becomes VISIBLE and the old one INVISIBLE, so the old tab
                // keeps its space.
                textView.setVisibility(View.GONE);
                tabIcon.setVisibility(View.VISIBLE);

                TextView textView1 = tab_layout_comm.getTitleView(currentPos);
                ImageView tabIcon1 = tab_layout_comm.getIconView(currentPos);

                textView1.setVisibility(View.GONE);
                tabIcon1.setVisibility(View.INVISIBLE);


                tab_layout_comm.setCurrentTab(position);

                // Assigned only after the old tab has been restyled, because every step above
                // needs the previous index.
                currentPos = position;
                // Hides search when the new title equals either of the two fixed literal titles,
                // and shows it otherwise.
                if (mTitles[currentPos].equals("虚拟男友") || mTitles[currentPos].equals("虚拟女友")) {
                    ivSearch.setVisibility(View.GONE);
                } else {
                    ivSearch.setVisibility(View.VISIBLE);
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

            // Runs the same steps as the sliding strip's handler when the page changes by swiping.
            // Here the two titles that hide search come from string resources.
            @Override
            public void onPageSelected(int position) {

                if (currentPos == position) {
                    return;
                }

                //结束播放录音
                ServerListFragment fragment = (ServerListFragment) mFragmentList.get(currentPos);
                if (fragment !=null && fragment.mAdapter != null && fragment.mAdapter.isPlaying) {
                    if (fragment.mAdapter.ivHeartPlaying != null) {
                        fragment.mAdapter.stopPlayRecorder(fragment.mAdapter.ivHeartPlaying);
                    }
                }

                tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                tab.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                tab.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                TextView textView = tab_layout_comm.getTitleView(position);
                ImageView tabIcon = tab_layout_comm.getIconView(position);

                textView.setVisibility(View.GONE);
                tabIcon.setVisibility(View.VISIBLE);

                TextView textView1 = tab_layout_comm.getTitleView(currentPos);
                ImageView tabIcon1 = tab_layout_comm.getIconView(currentPos);

                textView1.setVisibility(View.GONE);
                tabIcon1.setVisibility(View.INVISIBLE);


                tab_layout_comm.setCurrentTab(position);

                currentPos = position;
                if (mTitles[currentPos].equals(getString(R.string.server_play_man)) || mTitles[currentPos].equals(getString(R.string.server_play_woman))) {
                    ivSearch.setVisibility(View.GONE);
                } else {
                    ivSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tab_layout_comm.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (currentPos != position) {
                    // Forwards the choice to the sliding strip with smooth scrolling so the pager
                    // follows. This handler itself only updates currentPos; restyling and stopping
                    // playback are left to the handlers above.
                    tab.setCurrentTab(position, true);

                    currentPos = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void doRegisterSubViews() {
        // The cast to IViewBase fails with a ClassCastException if the back button view does not
        // implement it.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        // The presenter receives this activity both as context and as its view.
        setPresenter(new ServerListPresenter(this, this));
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_search:
                // With no skill pages there is no list to filter.
                if (mFragmentList != null && !mFragmentList.isEmpty()) {
                    showSelectPopup(view);
                }
                break;
        }
    }


    /**
     * 显示sort菜单
     *
     * @param mSortBtn
     */
    private void showSelectPopup(View mSortBtn) {

        // The fragment is captured when the popup opens, so a choice always filters the page that
        // was current at that moment. The popup starts from that fragment's own keyWordSex.
        ServerListFragment serverListFragment = (ServerListFragment) mFragmentList.get(currentPos);
        ServerSelectPopup popup = new ServerSelectPopup(getActivity_(), serverListFragment.keyWordSex);
        //自定义弹窗
        BasePopupView popupView = new XPopup.Builder(getActivity_()).atView(mSortBtn).hasShadowBg(false).popupPosition(PopupPosition.Right).asCustom(popup).show();
        // Each choice is ignored on a too-fast repeat tap. Otherwise it stops playback first,
        // closes the popup, records the code and reloads the captured page with it.
        popup.setListener(new ServerSelectPopup.onListener() {
            @Override
            public void onClickMan() {
                if (StringUtils.isNotFastClick()) {
                    stopRecorderPlay();

                    popupView.dismiss();
                    keyWordSex = 1;
                    serverListFragment.selectData(keyWordSex);
                }
            }

            @Override
            public void onClickWoman() {
                if (StringUtils.isNotFastClick()) {
                    stopRecorderPlay();

                    popupView.dismiss();
                    keyWordSex = 2;
                    serverListFragment.selectData(keyWordSex);

                }
            }

            @Override
            public void onClickAll() {
                if (StringUtils.isNotFastClick()) {
                    stopRecorderPlay();

                    popupView.dismiss();
                    keyWordSex = -1;
                    serverListFragment.selectData(keyWordSex);
                }
            }
        });
    }

    /**
     * Same stop step as the tab handlers, applied to the page at currentPos; it is only reached
     * from the popup, which opens only when pages exist.
     */
    private void stopRecorderPlay() {

        //结束播放录音
        ServerListFragment fragment = (ServerListFragment) mFragmentList.get(currentPos);
        if (fragment !=null && fragment.mAdapter != null && fragment.mAdapter.isPlaying) {
            if (fragment.mAdapter.ivHeartPlaying != null) {
                fragment.mAdapter.stopPlayRecorder(fragment.mAdapter.ivHeartPlaying);
            }
        }
    }

    /**
     * 服务分类
     *
     * @param servers
     */
    @Override
    public void refreshPlayList(List<AuthPlayInfo> servers) {
        // Resets the selection to the launch index and rebuilds the pages and both strips. For
        // example, three servers and pos 2 give three fragments and three titles, both strips on
        // index 2, and search hidden if servers.get(2).skillType is "5" or "6".
        dataBean = servers;

        // currentPos takes the launch index before any tab is set. If a handler fires while the
        // strips are moved to pos below, it returns early instead of restyling.
        currentPos = pos;

        mTitles = new String[servers.size()];
        mFragmentList = new ArrayList<>();
        // Titles and fragments are filled at the same index, so page i, title i and tab i always
        // refer to servers.get(i); an empty list leaves both empty and the tab strips are not set
        // up.
        for (int i = 0; i < servers.size(); i++) {
            mFragmentList.add(ServerListFragment.newInstance(servers.get(i).skillType));
            mTitles[i] = servers.get(i).skillName;
        }
        if (servers.isEmpty()) {
            return;
        }

        // The sliding strip builds the pager's pages from mFragmentList and labels them with
        // mTitles.
        tab.setViewPager(vp, mTitles, this, mFragmentList);


        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Every common-strip tab uses the same pair of drawables, whatever its title.
            tabEntities.add(new TabEntity(mTitles[i], R.drawable.shape_white_r_20, R.drawable.icon_party_n));
        }

        tab_layout_comm.setTabData(tabEntities);
        tab_layout_comm.setCurrentTab(pos);

        // Smoothly moves the sliding strip, and with it the pager, to the launch page.
        tab.setCurrentTab(pos, true);

        // The handlers skip this selection, so the initial look is applied by hand: icon shown,
        // title hidden.
        TextView textView = tab_layout_comm.getTitleView(pos);
        ImageView tabIcon = tab_layout_comm.getIconView(pos);

        textView.setVisibility(View.GONE);
        tabIcon.setVisibility(View.VISIBLE);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Initial search visibility is decided by skillType here, while the handlers decide it by
        // title.
        if (servers.get(currentPos).skillType.equals("5") || servers.get(currentPos).skillType.equals("6")) {
            ivSearch.setVisibility(View.GONE);
        } else {
            ivSearch.setVisibility(View.VISIBLE);
        }
    }


}
