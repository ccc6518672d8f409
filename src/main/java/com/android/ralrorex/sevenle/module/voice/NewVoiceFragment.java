/*
 * Shows the voice room section as a title strip and an icon strip over one pager of room lists.
 * initData asks the presenter for room labels, and commonLabelSuccess builds the tab list: a fixed
 * first entry with id 1, then the server's room types, then a fixed last entry with id 2. It
 * creates one fragment per entry and ties both strips to the same pager. currentIndex holds the
 * selected page and is shared by the tap and swipe listeners, so restyling happens only on a real
 * change. The presenter can also ask this view to show an authentication dialog or to open room
 * setup.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.room.RoomSetActivity;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.module.voice.contract.VoiceContractNew;
import com.android.ralrorex.sevenle.module.voice.presenter.NewVoicePresenter;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class NewVoiceFragment extends BaseFragment implements
        VoiceContractNew.View, ConfirmWithIconDialog.ConfirmWithIconDialogCallBack {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayoutVoice;

    @BindView(R.id.tab_layout_comm)
    CommonTabLayout tab_layout_comm;

    @BindView(R.id.viewpager_voice)
    ViewPager mViewPagerVoice;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Ordered tab entries, rebuilt on every label success, so index i here is also title i and
     * page i.
     */
    private List<LabelBean.RoomType> mRoomSort = new ArrayList<>();

    private NewVoicePresenter mPresenter;

    /**
     * Page last styled as selected; it starts at 0, matching tab 0, which commonLabelSuccess
     * styles as selected.
     */
    int currentIndex;
    /**
     * Created on the first showAuthDialog call and reused after that, with this fragment as its
     * callback.
     */
    ConfirmWithIconDialog mConfirmWithIconDialog;

    public static NewVoiceFragment newInstance() {
        return new NewVoiceFragment();
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_voice_new;
    }

    @Override
    public void initPresenter() {
        mPresenter = new NewVoicePresenter(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData(Bundle savedInstanceState) {
        // With no host activity, neither the request nor the search screen can start.
        if (getActivity() == null) {
            return;
        }
        // mPresenter is null before initPresenter and after onDestroyFragment; the reply comes
        // back through commonLabelSuccess or commonLabelFail.
        if (mPresenter != null) {
            mPresenter.commonLabel();
        }

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceSearchActivity.start(getActivity(), "1");
            }
        });
    }

    @Override
    public void commonLabelSuccess(LabelBean result) {
        hideLoading();
        // The reply can arrive after unbind has nulled the bound views, so it is dropped instead
        // of touching them.
        if (mViewPagerVoice == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Clearing first keeps a second successful load from duplicating tabs.
        mRoomSort.clear();
        // Example: server types with ids 5 and 7 give the ids [1, 5, 7, 2], so four tabs and four
        // pages.
        LabelBean.RoomType t = new LabelBean.RoomType();
        t.setName(getString(R.string.suggestion));
        t.setId(1);
        mRoomSort.add(t);
        // getRoomType() must not be null; an empty list leaves only the two fixed tabs.
        if (result.getRoomType().size() > 0) {
            mRoomSort.addAll(result.getRoomType());
        }
        LabelBean.RoomType t1 = new LabelBean.RoomType();
        t1.setName(getString(R.string.room_attention));
        t1.setId(2);
        mRoomSort.add(t1);

        String[] tabTitles = new String[mRoomSort.size()];
        ArrayList<Fragment> mFragmentList = new ArrayList<>();

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], R.drawable.share_btn_red, R.drawable.icon_party_n));
            // Only id 2 gets the attention page; every other id, including 1, gets a room list
            // keyed by its id as a string.
            if (mRoomSort.get(i).getId() == 2) {
                mFragmentList.add(VoiceRoomAttentionFragment.newInstance(String.valueOf(mRoomSort.get(i).getId())));
            } else {
                mFragmentList.add(VoiceRoomFragment.newInstance(String.valueOf(mRoomSort.get(i).getId())));
            }
            tabTitles[i] = mRoomSort.get(i).getName();
        }

        // Titles, pages and entries share one index order, so position i means the same tab
        // everywhere.
        mTabLayoutVoice.setViewPager(mViewPagerVoice, tabTitles, getActivity(), mFragmentList);
        // Keeps up to three pages on each side alive, so with four tabs no page is rebuilt on a
        // swipe.
        mViewPagerVoice.setOffscreenPageLimit(3);

        tab_layout_comm.setTabData(mTabEntities);

        // Tab 0 starts selected: its icon is shown and its title hidden, in line with currentIndex
        // 0.
        TextView messageNumView = tab_layout_comm.getTitleView(0);
        ImageView iconView = tab_layout_comm.getIconView(0);

        messageNumView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);

        tab_layout_comm.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on the tab already selected does nothing; otherwise the sliding strip
                // moves the pager, and the new index is recorded.
                if (currentIndex != position) {
                    mTabLayoutVoice.setCurrentTab(position, true);
                    currentIndex = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Only the first title gets the selected style here; the others keep the strip's default
        // until a page change restyles them.
        TextView messageNumView1 = mTabLayoutVoice.getTitleView(0);
        messageNumView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
        messageNumView1.setTextColor(Color.parseColor("#222222"));
        messageNumView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mViewPagerVoice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new page is styled before currentIndex is overwritten, because the old index
                // is still needed to unstyle the previous tab. Example: a swipe from 0 to 2 makes
                // title 2 bold and dark and shows icon 2, then greys title 0 and hides icon 0.
                if (currentIndex != position) {

                    TextView messageNumView = mTabLayoutVoice.getTitleView(position);
                    messageNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
                    messageNumView.setTextColor(Color.parseColor("#222222"));
                    messageNumView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    TextView messageNumView1 = mTabLayoutVoice.getTitleView(currentIndex);
                    messageNumView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    messageNumView1.setTextColor(Color.parseColor("#999999"));
                    messageNumView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


                    TextView messageNumView2 = tab_layout_comm.getTitleView(position);
                    ImageView iconView2 = tab_layout_comm.getIconView(position);
                    messageNumView2.setVisibility(View.GONE);
                    iconView2.setVisibility(View.VISIBLE);

                    TextView messageNumView3 = tab_layout_comm.getTitleView(currentIndex);
                    ImageView iconView3 = tab_layout_comm.getIconView(currentIndex);
                    messageNumView3.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE, so the hidden icon still takes up its space in
                    // the strip.
                    iconView3.setVisibility(View.INVISIBLE);

                    tab_layout_comm.setCurrentTab(position);

                    // The search icon shows only on the first tab.
                    iv_search.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void commonLabelFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showAuthDialog() {
        if (mConfirmWithIconDialog == null) {
            mConfirmWithIconDialog = new ConfirmWithIconDialog(getActivity());
            mConfirmWithIconDialog.setCallback(this);
        }
        // The dialog id is passed so that ok can tell which dialog was confirmed.
        mConfirmWithIconDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic,
                getString(R.string.auth_before_info), null,
                getString(R.string.dialog_verify), null);
    }

    @Override
    public void jumpToRoomSet() {
        RoomSetActivity.start(getActivity());
    }

    @Override
    public void onDestroyFragment() {
        // Later initData calls skip the label request once this is null.
        mPresenter = null;
    }

    @Override
    public void ok(int resId, Object data) {
        // Only confirming the auth dialog acts, by opening authentication; other ids are ignored.
        if (resId == R.id.dialog_auth) {
            AuthActivity.start(getActivity());
        }
    }

    @Override
    public void cancel(int resId, Object data) {

    }

}
