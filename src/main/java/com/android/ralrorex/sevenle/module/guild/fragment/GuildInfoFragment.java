/*
 * Shows one guild's details for the id in the arguments and lets the user apply to join, accept or
 * reject, or open the guild leader's profile. onActivityCreated hands the id to the presenter and
 * requests the data; the presenter calls setGuildInfo, which fills the views and decides which
 * action area is visible. Button clicks go to onViewClicked, which starts a progress indicator and
 * calls the matching presenter action; the presenter can answer with hideAgreeLayout or
 * showAuthenticationDialog. A pull-down refresh or a RefreshGuideInforEvent on the EventBus
 * re-fetches the data, with registration in doInitViews paired with unregistration in
 * onDestroyView.
 */
package com.android.ralrorex.sevenle.module.guild.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.RefreshGuideInforEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.guild.GuildInfoActivity;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInfoFrPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInfoFr;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.module.tools.util.GetResourcesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuildInfoFragment extends BaseNewFragment<GuildInfoFrPresenter> implements IViewGuildInfoFr {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_user_portrait)
    ImageView iv_user_portrait;
    @BindView(R.id.tv_name_huizhang)
    TextView tvNameHuizhang;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_level_bg)
    ImageView ivLevelBg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.ll_guilder)
    LinearLayout ll_guilder;
    /**
     * Last guild received from the presenter; null until setGuildInfo runs, which the portrait
     * click checks for.
     */
    public Guild mGuild;

    public static GuildInfoFragment newInstance(String id){
        GuildInfoFragment fragment = new GuildInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild_info, container,false);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Registration here is undone in onDestroyView, so events are only received while the view
        // exists.
        EventBus.getDefault().register(this);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getGuildInfo();
                page_refreshLayout.finishRefresh(300);
                // When hosted by GuildInfoActivity, the refresh also asks that activity's
                // presenter to reload through getIsTip; other hosts skip this.
                if (getActivity_() instanceof GuildInfoActivity) {
                    ((GuildInfoActivity)getActivity_()).getPresenter().getIsTip();
                }
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildInfoFrPresenter(getActivity_(),this));
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id must reach the presenter before getGuildInfo, which builds its request from it.
        getPresenter().id = getArguments().getString("id");
        getPresenter().getGuildInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setGuildInfo(Guild guild) {
        // Stored so that a later portrait click can read userId.
        mGuild = guild;
        tvName.setText(mGuild.guildName);
        ImageLoad.loadImageRound(getContext(), mGuild.guildIcon, ivIcon, 10);
        // Numbers are joined with "" so setText gets a String; passing an int would be taken as a
        // string resource id.
        tvId.setText(mGuild.guildId + "");
        tvNum.setText(mGuild.guildNum + "");

        ImageLoad.loadImageCircle(getContext(), mGuild.thumbIconUrl, iv_user_portrait);
        tvNameHuizhang.setText(mGuild.nickName);
        // A sex value of 1 selects the male icon; any other value selects the female icon.
        ImageLoad.loadImage(getContext(), mGuild.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman,ivSex);
        tvLevel.setText(mGuild.level + "");

        // Picks the level badge background in bands of 20: below 21 gives lv_bg_1, 21 to 40
        // lv_bg_2, 41 to 60 lv_bg_3, 61 to 80 lv_bg_4, 81 to 100 lv_bg_5, and 101 or more keeps
        // this default lv_bg_6; for example level 45 fails the first two tests and gets lv_bg_3.
        int drawableId = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_6");
        if (mGuild.level < 21) {
            drawableId = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_1");
        } else if (mGuild.level < 41) {
            drawableId = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_2");
        } else if (mGuild.level < 61) {
            drawableId = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_3");
        } else if (mGuild.level < 81) {
            drawableId = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_4");
        } else if (mGuild.level < 101) {
            drawableId = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_5");
        }
        ImageLoad.loadImage(getActivity(), drawableId, ivLevelBg);

        // A null or empty introduction shows the no_data text instead.
        if (!TextUtils.isEmpty(mGuild.introduce)) {
            tvIntro.setText(mGuild.introduce);
        } else {
            tvIntro.setText(getString(R.string.no_data));
        }
        // Status 3 shows the agree/reject area; otherwise the join button appears only under
        // GuildInfoActivity when its presenter's joinGuildId is 0. Neither view is hidden again
        // here, and hideAgreeLayout is the only place that hides ll_agree.
        if (mGuild.status == 3) {
            ll_agree.setVisibility(View.VISIBLE);
        } else if (getActivity_() instanceof GuildInfoActivity) {
            if (((GuildInfoActivity)getActivity_()).getPresenter().joinGuildId == 0) {
                btnJoin.setVisibility(View.VISIBLE);
            }
        }

        // Unlike the areas above, ll_guilder is set both ways on every call, visible only for
        // status 2.
        if (mGuild.status == 2) {
            ll_guilder.setVisibility(View.VISIBLE);
        } else {
            ll_guilder.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAgreeLayout() {
        ll_agree.setVisibility(View.GONE);
    }

    @Override
    public void showAuthenticationDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getActivity_());
        // Confirming opens AuthActivity through the presenter; cancelling just closes the dialog.
        dialog.show(R.id.dialog_auth, getString(R.string.auth_before_info),null,getString(R.string.dialog_verify),null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object obj) {
                getPresenter().jump_to(AuthActivity.class);
            }

            @Override
            public void cancel(int id, Object obj) {

            }
        });
    }

    @OnClick({R.id.btn_join, R.id.btn_agree_no, R.id.btn_agree, R.id.iv_user_portrait})
    public void onViewClicked(View view) {
        // Join sends accountBind(1) and agree sends accountBind(2), while reject goes straight to
        // joinGuildAction(2); each first shows progress. The portrait opens the user's profile
        // only once a guild is loaded and its userId is positive.
        switch (view.getId()) {
            case R.id.btn_join:
                showProgress();
                getPresenter().accountBind(1);
                break;
            case R.id.btn_agree_no:
                showProgress();
                getPresenter().joinGuildAction(2);
                break;
            case R.id.btn_agree:
                showProgress();
                getPresenter().accountBind(2);
                break;
            case R.id.iv_user_portrait:
                if (mGuild!=null&&mGuild.userId>0) {
                    UserInfoActivity.start(getActivity(), mGuild.userId + "");
                }
                break;
        }
    }

    /**
     * 公会信息修改立即刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGuideInfoEvent(RefreshGuideInforEvent message) {
        // Runs on the main thread and reloads the guild so edits show at once.
        getPresenter().getGuildInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in doInitViews.
        EventBus.getDefault().unregister(this);
    }
}
