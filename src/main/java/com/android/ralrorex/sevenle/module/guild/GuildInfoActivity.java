/*
 * Hosts a guild's profile screen: a title bar with context icons above a sliding tab bar whose
 * tabs depend on the viewer's memberRole held by GuildInfoPresenter. doInitViews creates all four
 * fragments up front, but no tabs exist until setMoreVisibility, from IViewGuildInfo, runs
 * setTabDataView to build titles and fragments from memberRole. setHotTip toggles an unread badge,
 * and its last value is replayed after each rebuild. Page changes drive setTopIconVisibility, and
 * icon clicks go through onViewClicked either to other guild screens or to a bottom menu
 * dispatched in moreOperator.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.module.guild.fragment.GuildInfoFragment;
import com.android.ralrorex.sevenle.module.guild.fragment.GuildManageFragment;
import com.android.ralrorex.sevenle.module.guild.fragment.GuildMemberFragment;
import com.android.ralrorex.sevenle.module.guild.fragment.GuildRoomFragment;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInfoPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInfo;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.KeyboardUtil;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;

public class GuildInfoActivity extends BaseNewActivity<GuildInfoPresenter> implements IViewGuildInfo {

    @BindView(R.id.view_statue)
    View viewStatue;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.iv_in_right)
    ImageView ivInRight;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.iv_invite_right)
    ImageView ivInviteRight;
    @BindView(R.id.iv_more_right)
    ImageView ivMoreRight;
    @BindView(R.id.iv_invite_room_right)
    ImageView iv_invite_room_right;
    /**
     * Last hot-tip string received, kept so setTabDataView can apply the badge again after it
     * replaces the tabs.
     */
    String hotTip;
    private GuildInfoFragment mGuildInfoFragment;//公会名片
    private GuildMemberFragment mGuildMemberFragment;//公会成员
    private GuildRoomFragment mGuildRoomFragment;//公会语音房
    /**
     * The four fragments are created once in doInitViews and reused on every tab rebuild; only the
     * subset placed in the pager changes with the role.
     */
    private GuildManageFragment mGuildManageFragment;


    public static void start(Activity activity, String guildId) {
        Intent intent = new Intent(activity, GuildInfoActivity.class);
        intent.putExtra("id", guildId);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_info);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        tvTitle.setText(getString(R.string.guild_name));
        String guildId = getIntent().getStringExtra("id");
        mGuildInfoFragment = GuildInfoFragment.newInstance(guildId);
        mGuildMemberFragment = GuildMemberFragment.newInstance(guildId);
        mGuildRoomFragment = GuildRoomFragment.newInstance(guildId);
        // The pager is left empty here; tabs appear only after setMoreVisibility calls
        // setTabDataView.
        mGuildManageFragment = GuildManageFragment.newInstance(guildId);

    }

    @Override
    public void doRegisterSubViews() {
        registerSubView(find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildInfoPresenter(this, this));
    }

    /**
     * Every branch reads the presenter's id and memberRole, so these icons assume the presenter
     * has already loaded them.
     */
    @OnClick({R.id.iv_more_right, R.id.iv_in_right, R.id.iv_invite_right, R.id.iv_invite_room_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more_right:
                //点击更多
                String[] arrays;
                // memberRole 2 gets the group-chat entry and report, -1 (not a member) gets only
                // report, and any other role also gets a quit entry first.
                if (getPresenter().memberRole == 2) {//群主显示
                    moreOperator(new String[]{getString(R.string.guild_info_join), getString(R.string.report), getString(R.string.cancel)});
                } else if (getPresenter().memberRole == -1) {
                    //非公会成员
                    moreOperator(new String[]{getString(R.string.report), getString(R.string.cancel)});

                } else {
                    // A remainingTime of -1 gives the plain quit label that moreOperator compares
                    // against. Any other value appends a countdown from TimeUtils.second2Date3, so
                    // that entry's text no longer equals the quit string and matches no branch in
                    // moreOperator.
                    arrays = new String[]{
                            getPresenter().remainingTime == -1 ? getString(R.string.guild_info_out) : getString(R.string.guild_quit_left) + "（" + TimeUtils.second2Date3(getPresenter().remainingTime) + "）"
                            , getString(R.string.guild_info_join)
                            , getString(R.string.report)
                            , getString(R.string.cancel)};
                    moreOperator(arrays);
                }

                break;
            case R.id.iv_in_right://入会申请
                GuildInAndOutActivity.start(getActivity_(), getPresenter().id, getPresenter().memberRole);
                break;
            case R.id.iv_invite_right://邀请入会
                GuildInvateMemberActivity.start(getActivity_(), getPresenter().id);
                break;
            case R.id.iv_invite_room_right:
                GuildAddRoomActivity.start(getActivity_(), getPresenter().id);
                break;
        }
    }

    /**
     * Dispatch compares the chosen entry's text rather than its position, because the entry list
     * differs by role. Cancel, or any entry matching none of the strings, falls through without an
     * action.
     */
    private void moreOperator(String[] arrays) {

        new XPopup.Builder(mActivity)
                .asBottomList(null, arrays, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, final String text) {
                        if (text.equals(getString(R.string.guild_info_out))) {
                            ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getActivity_());
                            confirmNoTitleDialog.show(R.id.dialog_exit, getString(R.string.guild_info_out_confirm), null, null, null);
                            confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int resId, Object data) {
                                    // The progress indicator is shown before the presenter's quit
                                    // request starts.
                                    showProgress();
                                    getPresenter().guideQuit();
                                }

                                @Override
                                public void cancel(int resId, Object data) {

                                }
                            });


                        } else if (text.equals(getString(R.string.guild_info_join))) {

                            //进入公会群聊
                            if (null != mGuildInfoFragment && null != mGuildInfoFragment.mGuild) {
                                // The chat opens only after the info fragment has loaded its
                                // guild, whose id, name and icon fill the chat entry. Sort is set
                                // to 4 on this group entry.
                                MessageListBean.DataBean.ChatListBean model = new MessageListBean.DataBean.ChatListBean();
                                model.setGroupId(mGuildInfoFragment.mGuild.guildId);
                                model.setAlias(mGuildInfoFragment.mGuild.guildName);
                                model.setSort(4);
                                model.setThumbIconURL(mGuildInfoFragment.mGuild.guildIcon);
                                ChatGroupActivity.start(getActivity_(), model);
                            }


                        } else if (text.equals(getString(R.string.report))) {

                            // The reported id is the presenter's guild id, tagged "REPORT_GUILD".
                            ReportActivity.start(getActivity_(), getPresenter().id, "REPORT_GUILD");
                        }
                    }
                })
                .show();
    }

    @Override
    public void setMoreVisibility() {
        // The more icon is shown only while the first tab is current. After that, the rebuild
        // below resets the pager, and its page listener controls the icons on later page changes.
        if (tab.getCurrentTab() == 0) {
            ivMoreRight.setVisibility(View.VISIBLE);
        } else {
            ivMoreRight.setVisibility(View.GONE);
        }

        setTabDataView();
    }

    @Override
    public void setHotTip(String hot) {
        hotTip = hot;
        // Any string containing "true" counts as unread. The badge on tab 1 is drawn only when
        // more than one tab exists, using a red oval with a 30-pixel horizontal margin.
        if (hot.contains("true")) {
            ivUnread.setVisibility(View.VISIBLE);
            if (tab.getTabCount() > 1) {
                tab.showMsg(1, 0);
                tab.getMsgView(1).setBackgroundResource(R.drawable.selector_red_oval);
                tab.setMsgMargin(1, 30, 0);
            }
        } else {
            ivUnread.setVisibility(View.GONE);
            if (tab.getTabCount() > 1) {
                tab.hideMsg(1);
            }
        }
    }

    /**
     * memberRole above 0 gives info, members, rooms and manage (4 tabs); 0 gives info, members and
     * rooms (3); below 0, e.g. -1, gives info and rooms (2). Fragments are added under the same
     * conditions, so each title lines up with its fragment.
     */
    private void setTabDataView() {
        String[] titles;
        ArrayList<Fragment> fragments = new ArrayList<>();
        tab.setVisibility(View.VISIBLE);
        if (getPresenter().memberRole > 0) {
            titles = new String[]{getString(R.string.guild_name), getString(R.string.guild_info_member), getString(R.string.guild_info_room), getString(R.string.room_manage)};
        } else if (getPresenter().memberRole > -1) {
            titles = new String[]{getString(R.string.guild_name), getString(R.string.guild_info_member), getString(R.string.guild_info_room)};
        } else {
            titles = new String[]{getString(R.string.guild_name), getString(R.string.guild_info_room)};
        }
        if (titles.length == 1) {
            fragments.add(mGuildInfoFragment);
        } else {
            fragments.add(mGuildInfoFragment);
            if (getPresenter().memberRole > -1) {
                fragments.add(mGuildMemberFragment);

            }
            fragments.add(mGuildRoomFragment);
            if (getPresenter().memberRole > 0) {
                fragments.add(mGuildManageFragment);
            }
        }
        tab.setViewPager(vp, titles, this, fragments);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Icons follow page selection rather than tab selection, so both swipes and tab taps
        // update them.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTopIconVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The stored hot tip is replayed because setViewPager has just recreated the tabs that
        // carry the badge.
        if (!TextUtils.isEmpty(hotTip)) {
            setHotTip(hotTip);
        }

    }

    /**
     * Positions follow the four-tab layout. For a non-member, position 1 is the rooms tab, but
     * memberRole is at most 0, so this branch hides the in, invite and more icons and the
     * room-invite icon alike.
     */
    private void setTopIconVisibility(int position) {
        if (position == 1) {
            //成员
            if (getPresenter().memberRole > 0) {
                ivInRight.setVisibility(View.VISIBLE);
                ivInviteRight.setVisibility(View.VISIBLE);
            } else {
                ivInRight.setVisibility(View.GONE);
                ivInviteRight.setVisibility(View.GONE);
            }
            iv_invite_room_right.setVisibility(View.GONE);
            ivMoreRight.setVisibility(View.GONE);
        }
        if (position == 2) {
            //语音房

            if (getPresenter().memberRole > 0) {
                iv_invite_room_right.setVisibility(View.VISIBLE);
            } else {
                iv_invite_room_right.setVisibility(View.GONE);
            }
            ivInRight.setVisibility(View.GONE);
            ivInviteRight.setVisibility(View.GONE);
            ivMoreRight.setVisibility(View.GONE);
        }
        if (position == 0) {
            //名片，显示更多菜单
            ivMoreRight.setVisibility(View.VISIBLE);
            ivInRight.setVisibility(View.GONE);
            ivInviteRight.setVisibility(View.GONE);
            iv_invite_room_right.setVisibility(View.GONE);

        }
        if (position == 3) {
            //管理
            ivInRight.setVisibility(View.GONE);
            ivInviteRight.setVisibility(View.GONE);
            iv_invite_room_right.setVisibility(View.GONE);
            ivMoreRight.setVisibility(View.GONE);

        }
        // The soft keyboard is hidden on every page switch, just as it is in onPause.
        KeyboardUtil.hideKeyboard(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result for request code 1 closes this profile screen; other codes or results
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(this);
    }
}
