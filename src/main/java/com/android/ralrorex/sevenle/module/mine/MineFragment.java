/*
 * Profile tab that shows the signed-in user's card (avatar, avatar frame, nickname, ID, level band
 * and VIP badge), shows red dots on menu entries, and sends taps on those entries to other
 * screens. initData reads the stored token and user id, asks MinePresenter for the profile and
 * sets up pull-to-refresh. onResume repeats the profile request and also asks for the tip flags.
 * The presenter answers through the MineContract.View callbacks: personCenterSuccess fills the
 * card and keeps the bean in mBean, and setHotTip toggles the dots. The remaining callbacks finish
 * the room-entry and verification flows that the open, auth and egg entries start. The level,
 * visitor, store and decorate entries do nothing until a profile load has succeeded.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.TestActivity;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.auth.AuthRoleActivity;
import com.android.ralrorex.sevenle.module.mine.contract.MineContract;
import com.android.ralrorex.sevenle.module.mine.presenter.MinePresenter;
import com.android.ralrorex.sevenle.module.storedeco.DecorateNewActivity;
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements MineContract.View {

    private static final String TAG = "MineFragment";
    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_head_portrait_decorate)
    ImageView mIvHeadPortraitDecorate;
    @BindView(R.id.sv_head_portrait_decorate)
    SVGAImageView mSvHeadPortraitDecorate;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.ll_level)
    LinearLayout mllLevel;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.iv_level_bg)
    ImageView iv_level_bg;
    @BindView(R.id.rl_level)
    RelativeLayout rl_level;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ll_gets)
    LinearLayout llGets;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_egg)
    LinearLayout llEgg;
    @BindView(R.id.ll_visitor)
    LinearLayout ll_visitor;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.ll_decorate)
    LinearLayout llDecorate;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.ll_signs)
    LinearLayout llSigns;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.vv_margin)
    View vv_margin;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.iv_pretty)
    ImageView iv_pretty;
    @BindView(R.id.iv_sign_unread)
    ImageView ivSignUnread;
    @BindView(R.id.iv_task_unread)
    ImageView ivTaskUnread;
    @BindView(R.id.iv_gets_unread)
    ImageView ivGetsUnread;
    @BindView(R.id.iv_visitor_unread)
    ImageView ivVisitorUnread;
    @BindView(R.id.iv_guild_unread)
    ImageView iv_guild_unread;
    @BindView(R.id.iv_level_unread)
    ImageView ivLevelUnread;
    /**
     * Created in initData only after the user id check passes, and read later by the runnable that
     * personCenterSuccess posts for animated frames.
     */
    SVGAParser mParser;
    private MinePresenter mPresenter;
    /**
     * Read once in initData, before the user id check. onResume and pull-to-refresh reuse these
     * values without reading preferences again.
     */
    private String mToken;
    private String mUserId;
    /**
     * Stays null until the first successful profile load; the level, visitor, store and decorate
     * click cases break out early while it is null.
     */
    private PersonCenterBean mBean;

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new MinePresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Gives the spacer view a top margin equal to the status bar height, so the content below
        // it starts under the status bar. The cast requires the spacer's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vv_margin.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusHeight(getActivity());
        vv_margin.setLayoutParams(params);

        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // With no stored user id this shows an expiry toast and fires the global loginInvalid
        // callback if one is set. It then returns before the first request, before mParser is
        // created and before the refresh listener is attached.
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtil.show(getString(R.string.login_expiration));
            if (HttpUtil.callback != null) {
                HttpUtil.callback.loginInvalid();
            }
            return;
        }

        mPresenter.personCenter(mToken, mUserId);

        mParser = new SVGAParser(getActivity());

        // Only pull-down refresh is enabled; each refresh re-requests the whole profile.
        pageRefreshLayout.setEnableLoadMore(false);
        pageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.personCenter(mToken, mUserId);
            }
        });

        // Tapping the nickname opens TestActivity.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), TestActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtil.hideSoftInput(getActivity());

        // mPresenter is nulled in onDestroyFragment, so this guard skips both requests after that
        // point. Otherwise the profile and the dots reload each time the tab resumes, so changes
        // made on other screens show on return.
        if (mPresenter != null) {
            mPresenter.personCenter(mToken, mUserId);
            getHotTip();
        }
        // Animation is started here and stopped in onStop only while the animated frame view is
        // visible, so a hidden frame never plays.
        if (mSvHeadPortraitDecorate != null && mSvHeadPortraitDecorate.getVisibility() == View.VISIBLE) {
            mSvHeadPortraitDecorate.startAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSvHeadPortraitDecorate != null && mSvHeadPortraitDecorate.getVisibility() == View.VISIBLE) {
            mSvHeadPortraitDecorate.stopAnimation(true);
        }
    }

    // 请求各入口的红点提示
    public void getHotTip() {
        if (mPresenter != null) {
            // Tip ids map to entries in setHotTip: 1 and 2 sign-in, 8 level, 4 task, 5
            // achievements, 11 visitors, 9 and 10 guild.
            mPresenter.getTips(new int[]{11, 8, 1, 2, 3, 4, 5,9,10});
        }
    }

    @Override
    public void personCenterSuccess(PersonCenterBean bean) {
        try {
            // The spinner is stopped before the destroyed-view check, so a refresh always ends
            // even if the views are gone.
            pageRefreshLayout.finishRefresh();
            if (mIvHeadPortrait == null) return;//触发了onDestroyView
            int level = SharedPreferenceUtils.getInstance(getActivity()).getInt("LEVEL");
            // member holds the VIP flag stored before this response. It is this older value, not
            // bean.getIsMember(), that the badge check below tests.
            int member = SharedPreferenceUtils.getInstance(getActivity()).getInt("VIP");
            if (level != bean.getLevel()) {
                SharedPreferenceUtils.getInstance(getActivity()).put("LEVEL", bean.getLevel());
            }
            if (member != bean.getIsMember()) {
                SharedPreferenceUtils.getInstance(getActivity()).put("VIP", bean.getIsMember());
            }
            //设置头像框
            final String iconFrame = bean.getIconFrame();
            // An empty frame URL hides both frame views. INVISIBLE keeps their space, so the
            // avatar does not shift.
            if (TextUtils.isEmpty(iconFrame)) {
                mSvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
                mIvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
            } else {
                // Only a URL ending in "svga" uses the animated view; any other non-empty URL is
                // loaded by Glide as a still image.
                if (iconFrame.endsWith("svga")) {
                    //svga
                    mSvHeadPortraitDecorate.setVisibility(View.VISIBLE);
                    mIvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
                    // Rewinds and stops whatever animation was showing, so an old frame does not
                    // keep playing while the new one downloads.
                    mSvHeadPortraitDecorate.stepToFrame(0, false);
                    mSvHeadPortraitDecorate.stopAnimation();
                    // Decoding starts 500 ms later on the looper of the calling thread. iconFrame
                    // is final so the runnable can capture it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // new URL throws MalformedURLException for a bad string. That is
                                // caught below and leaves the view stopped at frame 0.
                                mParser.decodeFromURL(new URL(iconFrame), new SVGAParser.ParseCompletion() {
                                    @RequiresApi(api = Build.VERSION_CODES.P)
                                    @Override
                                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                        // The view reference may have been unbound by the time
                                        // decoding finishes, so it is checked before use.
                                        if (mSvHeadPortraitDecorate != null) {
                                            mSvHeadPortraitDecorate.setVideoItem(videoItem);
                                            // Stepping to frame 0 with true starts playback from
                                            // the first frame.
                                            mSvHeadPortraitDecorate.stepToFrame(0, true);
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else {
                    //静帧
                    mSvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
                    mIvHeadPortraitDecorate.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(iconFrame).into(mIvHeadPortraitDecorate);
                }
            }
            // Set only after the frame is handled, so an exception above leaves mBean unset and
            // the gated entries stay disabled.
            mBean = bean;
            //加载用户头像
            ImageLoad.loadImageCircle(getActivity(), bean.getIconUrl(), mIvHeadPortrait);
            //用户昵称
            mTvName.setText(bean.getNickName());
            //性别
            if (bean.getSex() == 1) {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            //id
            if (!TextUtils.isEmpty(bean.getPrettyId()) && !bean.getPrettyId().equals("0")) {
                iv_pretty.setVisibility(View.VISIBLE);
                mTvId.setText("ID：" + bean.getPrettyId());
            } else {
                iv_pretty.setVisibility(View.GONE);
                mTvId.setText("ID：" + bean.getUserId());
            }
            //等级
            rl_level.setVisibility(View.VISIBLE);
            tvLevel.setText("" + bean.getLevel());

            // The default lv_bg_6 covers level 101 and above. Each branch below takes a band of 20
            // levels: under 21 gives lv_bg_1, 21–40 gives lv_bg_2, and so on. Level 45 fails the
            // under-21 and under-41 tests and passes under-61, so it gets lv_bg_3.
            int imageResource = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_6");
            if (bean.getLevel() < 21) {
                imageResource = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_1");
            } else if (bean.getLevel() < 41) {
                imageResource = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_2");
            } else if (bean.getLevel() < 61) {
                imageResource = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_3");
            } else if (bean.getLevel() < 81) {
                imageResource = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_4");
            } else if (bean.getLevel() < 101) {
                imageResource = GetResourcesUtils.getDrawableId(getActivity(), "lv_bg_5");
            }

            ImageLoad.loadImage(getActivity(), imageResource, iv_level_bg);
            // The badge needs both the stored member flag equal to 1 and a VIP level above 0. The
            // drawable name is built from the level, so VIP 3 looks up "vip_leavel_3".
            if (member == 1 && bean.getVip() > 0) {
                vip.setVisibility(View.VISIBLE);
                int vipLevel = bean.getVip();
                int imageId = GetResourcesUtils.getDrawableId(getActivity(), "vip_leavel_" + vipLevel);
                vip.setImageResource(imageId);
            } else {
                vip.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void personCenterFail(String msg) {
        try {
            // Stops the refresh spinner and shows the server message as a toast.
            pageRefreshLayout.finishRefresh();
            ToastUtil.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHotTip(String result) {
        try {
            // result must be a JSON object keyed by tip id strings. org.json getBoolean throws if
            // a key is missing or not a boolean. Every key except "8" is read before any dot
            // changes, so a missing key leaves all dots as they were. A missing "8" stops the
            // updates after the sign-in dot has already been set.
            JSONObject jsonson = new JSONObject(result);
            // 按 tip 编号设置各入口的红点
            boolean isSignTip = jsonson.getBoolean("1") || jsonson.getBoolean("2");
            boolean isTaskTip = jsonson.getBoolean("4");
            boolean isAchTip = jsonson.getBoolean("5");
            // "11" is the only optional key; when it is absent the visitor dot is hidden.
            boolean isVisitorTip = jsonson.has("11") ? jsonson.getBoolean("11") : false;
            boolean isGuildTip = jsonson.getBoolean("9") || jsonson.getBoolean("10");
            ivSignUnread.setVisibility(isSignTip ? View.VISIBLE : View.INVISIBLE);
            ivLevelUnread.setVisibility(jsonson.getBoolean("8") ? View.VISIBLE : View.INVISIBLE);
            ivTaskUnread.setVisibility(isTaskTip ? View.VISIBLE : View.INVISIBLE);
            ivGetsUnread.setVisibility(isAchTip ? View.VISIBLE : View.INVISIBLE);
            ivVisitorUnread.setVisibility(isVisitorTip ? View.VISIBLE : View.INVISIBLE);
            iv_guild_unread.setVisibility(isGuildTip ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attemptJumpRoom(int roomId) {
        // Clears the loading indicator shown by the open entry, then hands the room id to
        // RoomInManager with "MineFragment" as the caller tag.
        hideLoading();
        RoomInManager.getInstance(getActivity()).attemptEnterRoom("MineFragment", roomId, null);
    }

    @Override
    public void hideLoad() {
        hideLoading();
    }

    @Override
    public void showAuthDialog() {
        // The contract's no-argument callback reuses the private helper and passes the open
        // entry's view id.
        showAuthDialog(R.id.ll_open);
    }

    @Override
    public void checkBind(BindListBean bean) {
        hideLoad();
        // The dialog appears only for a non-null bean whose verification flag is not 1. A null
        // bean, or a flag of 1, opens AuthRoleActivity directly.
        if (bean != null && bean.getIsAuthentication() != 1) {
            showAuthDialog(R.id.ll_auth);
        } else {
            AuthRoleActivity.start(getActivity());
        }
    }

    /**
     * Every case except ll_signs checks isNotFastClick first, so repeated quick taps do not open
     * duplicate screens or send duplicate requests.
     */
    @OnClick({R.id.ll_user, R.id.ll_level, R.id.ll_task, R.id.ll_gets, R.id.ll_money, R.id.ll_egg, R.id.ll_visitor,
            R.id.ll_store, R.id.ll_decorate, R.id.ll_open, R.id.ll_auth, R.id.ll_signs, R.id.ll_sign, R.id.ll_service,
            R.id.ll_set, R.id.ll_account, R.id.ll_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user://个人资料
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), mUserId);
                }
                break;
            case R.id.ll_level://我的等级
                if (StringUtils.isNotFastClick()) {
                    // break leaves the switch, so the tap does nothing until a profile has loaded.
                    if (mBean == null) break;
                    LevelActivity.start(getActivity(), mBean);
                }
                break;
            case R.id.ll_task://任务大厅
                if (StringUtils.isNotFastClick()) {
                    TaskCenterActivity.start(getActivity());
                }
                break;
            case R.id.ll_gets://我的成就
                if (StringUtils.isNotFastClick()) {
                    AchievementActivity.start(getActivity());
                }
                break;
            case R.id.ll_money://我的钱包
                if (StringUtils.isNotFastClick()) {
                    WalletActivity.start(getActivity());
                }
                break;
            case R.id.ll_egg://捞蛋
                if (StringUtils.isNotFastClick()) {
                    // No loading indicator is shown here, unlike the open and auth entries.
                    mPresenter.checkGuild();
                }
                break;
            case R.id.ll_visitor://我的访客
                if (StringUtils.isNotFastClick()) {
                    if (mBean == null) break;
                    VisitorRecordActivity.start(getActivity());
                }
                break;
            case R.id.ll_store://商店
                if (StringUtils.isNotFastClick()) {
                    if (mBean == null) break;
                    StoreNewActivity.start(getActivity());
                }
                break;
            case R.id.ll_decorate://装饰
                if (StringUtils.isNotFastClick()) {
                    if (mBean == null) break;
                    DecorateNewActivity.start(getActivity());
                }
                break;
            case R.id.ll_open://开播
                if (StringUtils.isNotFastClick()) {
                    // The loading indicator shown here is cleared by hideLoading in
                    // attemptJumpRoom or hideLoad.
                    showLoading();
                    mPresenter.accountBrocast();

                }
                break;
            case R.id.ll_auth://认证中心
                if (StringUtils.isNotFastClick()) {
                    // The loading indicator shown here is cleared in checkBind, which calls
                    // hideLoad before choosing the next screen.
                    showLoading();
                    mPresenter.accountBind();
                }
                break;
            case R.id.ll_signs:
                // Opens AuthActivity directly, without the fast-click check.
                AuthActivity.start(getActivity());
                break;
            case R.id.ll_sign://签到中心
                if (StringUtils.isNotFastClick()) {
                    SignInActivity.start(getActivity());
                }
                break;
            case R.id.ll_service://客服与帮助
                if (StringUtils.isNotFastClick()) {
                    HelpActivity.start(getActivity());
                }
                break;
            case R.id.ll_set://设置
                if (StringUtils.isNotFastClick()) {
                    SetActivity.start(getActivity());
                }
                break;
            case R.id.ll_account://账号与安全
                if (StringUtils.isNotFastClick()) {
                    AccountSafeActivity.start(getActivity());
                }
                break;
            case R.id.ll_vip://会员中心
                if (StringUtils.isNotFastClick()) {
                    MemberActivity.start(getActivity());
                }
                break;
        }
    }

    /**
     * Confirming opens AuthActivity; the cancel callback does nothing here. The caller's view id
     * is passed to show as its first argument.
     */
    private void showAuthDialog(int viewId) {
        ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getActivity());
        dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int position, Object object) {
                AuthActivity.start(getActivity());
            }

            @Override
            public void cancel(int position, Object object) {

            }
        });
        dialog.show(viewId, R.drawable.auth_label_ic, getString(R.string.auth_before_info), null, getString(R.string.dialog_verify), null);
    }

    @Override
    public void onDestroyFragment() {
        // After this, onResume and getHotTip skip their requests because of their null checks.
        mPresenter = null;
    }
}
