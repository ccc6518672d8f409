/*
 * Shows a user's profile page, either another user's or the viewer's own. The page has a square
 * header banner of background images, name, level, charm and VIP badges, a pager of profile tabs,
 * and bottom action buttons that depend on friendship and on whether the owner offers services.
 * The user id comes from a deep-link data string or an intent extra. The presenter answers through
 * two callbacks that can arrive in either order: successPersionStranger with the profile and
 * refreshTitle with the service list. Each of them calls updateBottom only once the other's data
 * is present. Lifecycle hooks pause and resume the banner, the frame animation and voice playback,
 * and EventBus events reload the profile or toggle the room float window.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.dialog.OverlyDialog;
import com.android.ralrorex.sevenle.event.PermissionEvent;
import com.android.ralrorex.sevenle.event.UpdateUserDataEvent;
import com.android.ralrorex.sevenle.fragment.DynamicMineFragment;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.module.mine.fragment.PersionFragment;
import com.android.ralrorex.sevenle.module.mine.fragment.ServerFragment;
import com.android.ralrorex.sevenle.module.mine.presenter.UserInfoNewPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewUserInfoNew;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.TabEntity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.PicBrowseResource;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.receive.MyGameReceiver;
import com.android.ralrorex.sevenle.service.RoomFloatService;
import com.android.ralrorex.sevenle.socketmanager.WebSocketSocialGameClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.GlideImageLoader;
import com.android.ralrorex.sevenle.view.popup.AppointmentPopup;
import com.android.ralrorex.sevenle.view.popup.PicBrowsePopup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as the presenter's view through IViewUserInfoNew, so the presenter's results come back
 * through the override methods below. It is also the click listener for the header banner.
 */
public class UserInfoActivity extends BaseNewActivity<UserInfoNewPresenter> implements IViewUserInfoNew, OnBannerListener {

    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.iv_system)
    ImageView ivSystem;
    @BindView(R.id.iv_edit_paint)
    ImageView ivEditPaint;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_level_bg)
    ImageView iv_level_bg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    @BindView(R.id.iv_xin)
    ImageView ivXin;
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_vp)
    LinearLayout ll_vp;
    @BindView(R.id.rl_level)
    RelativeLayout rl_level;
    @BindView(R.id.rl_meili)
    RelativeLayout rlMeili;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.tab_layout_comm)
    CommonTabLayout tab_layout_comm;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_hide)
    TextView tvHide;
    @BindView(R.id.CollapsingToolbarLayout)
    CollapsingToolbarLayout CollapsingToolbarLayout;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;
    @BindView(R.id.iv_heart_play)
    ImageView ivHeartPlay;
    @BindView(R.id.iv_meili)
    ImageView ivMeili;
    @BindView(R.id.rl_member_icon)
    RelativeLayout rlMemberIcon;
    @BindView(R.id.svg_img)
    SvgaAndImageView svgImg;
    @BindView(R.id.vv_title_margin)
    View vv_title_margin;
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.ll_bottom_server)
    LinearLayout llBottomServer;

    @BindView(R.id.ll_add_friend)
    LinearLayout llAddFriend;
    @BindView(R.id.iv_friend_gift)
    ImageView ivFriendGift;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    /**
     * Id of the profile being shown, kept as text. Several paths pass it to Integer.parseInt, so
     * it must hold digits when those run.
     */
    private String mUserId;
    /**
     * Logged-in user's id, read from shared preferences. It is compared with the profile id to
     * switch between own-profile and other-profile controls.
     */
    private String mSelfUserId;
    /**
     * Null until successPersionStranger runs. Click handlers and updateBottom read it without a
     * null check.
     */
    private StrangerBean mStrangerBean;

    private PersionFragment mPersionFragment;
    private ServerFragment mServerFragment;
    /**
     * Posts fragment. The refresh and load-more listeners drive it directly by resetting pageNum
     * and calling its presenter or loadMore.
     */
    private DynamicMineFragment mDynamicFragment;
    //头部图片集合
    private List<String> mBannerUrl = new ArrayList<>();
    /**
     * Background image list from the last profile. OnBannerClick uses it to build the full-size
     * viewer in the same order as the banner.
     */
    private List<StrangerBean.BackgroundListBean> mBackgroundList;
    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Header layout params after they are squared in doInitViews. Their height is reused later to
     * place the honour badge for system accounts.
     */
    private RelativeLayout.LayoutParams params;

    ImageViewerPopupView mBasePopupWindow;

    //游戏confirm弹窗
    ConfirmNoTitleDialog confirmDialog;

    private int mDynamicType = 0;
    /**
     * Created during construction, so it posts to the main thread. It drives the fragment retry
     * loop and the delayed game join.
     */
    Handler mHandler = new Handler();
    private MediaPlayer mediaPlayer;
    /**
     * True from the start of playRecorder until completion, failure or stopPlayRecorder. The heart
     * button uses it to choose between play and stop, and stop calls are guarded by it.
     */
    private boolean isPlaying;

    /**
     * Index of the selected tab. It is shared by the sliding tab row, the icon tab row and the
     * pager listener, so all three stay on the same page.
     */
    private int currentPos;
    /**
     * Service list from refreshTitle, null until that callback runs. A non-empty list means there
     * are three tabs and the service bottom bar is shown.
     */
    private List<AuthPlayInfo> dataBean;
    /**
     * Overly权限弹窗
     */
    private OverlyDialog mOverlyDialog;

    private static final String TAG = "UserInfoActivity";
    public static final String KEY_USER_ID = "USER_ID";


    /**
     * Launches the page for a user id. The id is read back from the same extra key in doInitViews
     * when there is no deep-link data.
     */
    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, UserInfoActivity.class);
        starter.putExtra(KEY_USER_ID, userId);
        context.startActivity(starter);
    }

    /**
     * 设置状态栏
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_user_info_new);
        // Binding must follow setContentView. Every @BindView field stays null until this line
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Registers for the update and permission events handled below. onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);

        // A deep link carries its parameters in the intent data string, which takes priority over
        // the extra.
        String dataString = getIntent().getDataString();
        if (!TextUtils.isEmpty(dataString)) {
            try {
                // The string is URL-decoded, and the JSON after "parameters=" supplies an integer
                // userId. For example, a data string ending in parameters={"userId":42} sets
                // mUserId to "42". If the marker is missing, split[1] throws; so does a bad JSON
                // body. Both cases show a toast and close the page before any view setup.
                String jsonStr = URLDecoder.decode(dataString, "UTF-8");
                String[] split = jsonStr.split("parameters=");
                jsonStr = split[1];
                JSONObject jsonObject = new JSONObject(jsonStr);
                mUserId = String.valueOf(jsonObject.getInt("userId"));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("参数有误");
                finish();
                return;
            }
        } else if (getIntent() != null) {
            // Used only when there is no data string. With no extras, mUserId stays null.
            if (getIntent().getExtras() != null)
                mUserId = getIntent().getExtras().getString(KEY_USER_ID);
        }
        mActivity = this;
        mSelfUserId = SharedPreferenceUtil.getString("user_id");
        //设置头图大小
        params = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
        // Makes the header a square as wide as the screen, so a 1080 px wide screen gives a 1080 ×
        // 1080 header.
        params.width = ScreenUtils.getScreenWidth(mActivity);
        params.height = params.width;
        rlTop.setLayoutParams(params);
        //设置荣耀标图标位置偏移量
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rlMemberIcon.getLayoutParams();
        // Places the honour badge 55 dp above the header's bottom edge. At density 3 on a 1080 px
        // header, that is 1080 - 165 = 915 px from the top.
        params2.topMargin = params.height - PXUtil.dip2px(55);
        rlMemberIcon.setLayoutParams(params2);
        ViewGroup.LayoutParams params1 = vv_title_margin.getLayoutParams();
        // A spacer exactly as tall as the status bar, so the title row sits below the translucent
        // status bar.
        params1.height = ScreenUtils.getStatusHeight(mActivity);
        params1.width = ScreenUtils.getScreenWidth(mActivity);
        vv_title_margin.setLayoutParams(params1);
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // verticalOffset is zero when fully expanded and grows negative as the header
                    // collapses, so top is the visible height left. For example, a height of 1200
                    // and an offset of -1150 give top = 50.
                    int top = CollapsingToolbarLayout.getHeight() - verticalOffset * -1;
                    // The cover bar appears only within the last 100 dp of collapse. Its height
                    // scales linearly from 0 up to status bar + 55 dp. At density 3 with a 75 px
                    // status bar, the full height is 240 px; top = 150 of the 300 px threshold
                    // gives 240 - 150 × 240 / 300 = 120 px.
                    if (verticalOffset < 0 && top < PXUtil.dip2px(100)) {
                        tvHide.setVisibility(View.VISIBLE);
                        int height = ScreenUtils.getStatusHeight(mActivity) + PXUtil.dip2px(55);
                        height = height - (int) (top * height * 1.0 / PXUtil.dip2px(100));
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvHide.getLayoutParams();
                        lp.width = ScreenUtils.getScreenWidth(mActivity);
                        lp.height = height;
                        tvHide.setLayoutParams(lp);
                    } else {
                        tvHide.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Autoplay stays off until successPersionStranger loads images and starts the banner.
        if (banner != null)
            banner.stopAutoPlay();
        // Load-more is enabled only while the posts tab is selected; see onPageSelected.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            try {
                // The header closes after 300 ms whether or not the new requests have returned.
                // Results arrive later through the view callbacks.
                mRefreshLayout.finishRefresh(300);
                getPresenter().getStranger();
                getPresenter().getServer(mUserId);
                // The tab is matched by title text, not by index, because the posts tab sits at
                // index 1 or 2 depending on whether the service tab exists. If no tabs exist yet,
                // getTitleView fails and the catch below absorbs it.
                if (tab.getTitleView(currentPos).getText().toString().contains("动态")) {
                    mRefreshLayout.setNoMoreData(false);
                    if (mDynamicFragment != null) {
                        // Resets the fragment to the first page so the reload replaces the list
                        // instead of appending to it.
                        mDynamicFragment.pageNum = 1;
                        mDynamicFragment.getPresenter().getData(1);
                    }
                } else if (tab.getTitleView(currentPos).getText().toString().contains("技能")) {
                    if (mServerFragment != null)
                        mServerFragment.getPresenter().getServer(mUserId);
                }
                if (banner != null)
                    banner.stopAutoPlay();
                // Voice playback and the status animation are stopped. A new profile response
                // restarts the animation through play_animationVoice.
                if (mediaPlayer != null && isPlaying)
                    stopPlayRecorder();
                if (ivPlay.getBackground() instanceof AnimationDrawable)
                    ((AnimationDrawable) ivPlay.getBackground()).stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            try {
                // Only the posts tab pages. Any other tab closes the footer and turns load-more
                // back off.
                if (tab.getTitleView(currentPos).getText().toString().contains("动态") && mDynamicFragment != null) {
                    mDynamicFragment.loadMore();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Always schedules the footer to close after 300 ms, including after the posts
                // fragment has started its own load.
                mRefreshLayout.finishLoadMore(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //vp滑动监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The guard skips re-selecting the current page and calls made before any tabs
                // exist. currentPos must still hold the old index here so the previous title can
                // be reset.
                if (currentPos != position && tab != null && tab.getTabCount() != 0) {
                    try {
                        // Previous title goes back to 15 sp normal and the new one becomes 17 sp
                        // bold. The dimensions are resolved to pixels, hence the pixel unit.
                        tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                        tab.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                        tab.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // The icon row shows only icons. The selected icon is visible, and the
                        // previous one is INVISIBLE rather than GONE so the row keeps its layout.
                        TextView titleView = tab_layout_comm.getTitleView(position);
                        ImageView iconView = tab_layout_comm.getIconView(position);
                        titleView.setVisibility(View.GONE);
                        iconView.setVisibility(View.VISIBLE);
                        TextView titleView1 = tab_layout_comm.getTitleView(currentPos);
                        ImageView iconView1 = tab_layout_comm.getIconView(currentPos);
                        titleView1.setVisibility(View.GONE);
                        iconView1.setVisibility(View.INVISIBLE);

                        tab_layout_comm.setCurrentTab(position);
                        currentPos = position;
                        // Re-evaluates load-more for the newly selected tab, using the same title
                        // test as the refresh listener.
                        if (tab.getTitleView(currentPos).getText().toString().contains("动态")) {
                            mRefreshLayout.setEnableLoadMore(true);
                        } else {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //tab点击
        tab_layout_comm.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                try {
                    if (currentPos != position) {
                        // Moves the sliding tab, and with it the pager, to the tapped icon.
                        // currentPos is then recorded for this row.
                        tab.setCurrentTab(position, true);
                        currentPos = position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * ButterKnife routes taps on each listed id to this method. An id not listed here never
     * reaches the switch.
     */
    @OnClick({R.id.iv_back, R.id.ll_add_friend, R.id.iv_friend_gift, R.id.iv_more, R.id.tv_bottom_left, R.id.tv_bottom_right, R.id.rl_meili, R.id.iv_edit_paint, R.id.ll_play, R.id.rl_heart, R.id.iv_head_portrait,R.id.ll_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // isNotFastClick debounces repeated taps. Most cases below are gated by it.
                if (StringUtils.isNotFastClick()) {
                    onBackPressed();
                }
                break;
            case R.id.ll_add_friend:
                if (StringUtils.isNotFastClick()) {
                    showProgress();
                    // Passes the tapped view id to the presenter. addFriendSuccess receives it
                    // back and decides whether to continue into chat.
                    getPresenter().addFriend(R.id.ll_add_friend);
                }
                break;
            case R.id.iv_friend_gift:
                //添加好友
                if (StringUtils.isNotFastClick()) {
                    // Sends a request only while isFriend is 0. Tapping after becoming friends
                    // does nothing.
                    if (mStrangerBean.getIsFriend() == 0) {
                        showProgress();
                        getPresenter().addFriend(R.id.iv_friend_gift);
                    }
                }
                break;
            case R.id.iv_more:
                //设置页面
                if (StringUtils.isNotFastClick()) {
                    // Packs the profile's id, sex and level into a PersonCenterBean for the
                    // settings page.
                    PersonCenterBean personDataBean = new PersonCenterBean();
                    personDataBean.setUserId(mStrangerBean.getUserId());
                    personDataBean.setThumbIconUrl(mStrangerBean.getNickName());
                    personDataBean.setSex(mStrangerBean.getSex());
                    personDataBean.setLevel(mStrangerBean.getLevel());
                    UserInfoSetActivity.start(mActivity, personDataBean);
                }
                break;

            case R.id.iv_head_portrait:
                //查看头像
                if (!TextUtils.isEmpty(mStrangerBean.getIconUrl())) {
                    List<PicBrowseResource> list = new ArrayList<>();
                    list.add(new PicBrowseResource(200, 200, mStrangerBean.getIconUrl()));
                    new PicBrowsePopup(mActivity, list, 0).showPopupWindow();
                }
                break;
            case R.id.ll_chat:
              // Builds a chat list entry from the profile and opens the conversation with this
              // user.
              MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
              bean.setSort(1);
              bean.setAlias(mStrangerBean.getNickName());
              bean.setTargetId(mStrangerBean.getUserId());
              bean.setThumbIconURL(mStrangerBean.getThumbIconUrl());
              bean.setSex(mStrangerBean.getSex());
              ChatActivity.start(getActivity_(), bean);
                break;
            case R.id.tv_bottom_right:
                if (StringUtils.isNotFastClick()) {
                    // Opens the appointment popup with 0 as its self flag; see showAppointmentPop.
                    showAppointmentPop(0);
                }
                break;
            case R.id.ll_often_game:
                if (StringUtils.isNotFastClick()) {
                    WarRecordActivity.start(mActivity, mUserId);
                }
                break;
            case R.id.tv_bottom_left:
                if (StringUtils.isNotFastClick()) {
                    // The left button has two roles. For a non-friend it sends a friend request,
                    // and addFriendSuccess then opens chat. For a friend it opens chat at once.
                    if (mStrangerBean.getIsFriend() == 0) {
                        showProgress();
                        getPresenter().addFriend(R.id.tv_bottom_left);
                    } else {
                        MessageListBean.DataBean.ChatListBean bean1 = new MessageListBean.DataBean.ChatListBean();
                        bean1.setSort(1);
                        bean1.setAlias(mStrangerBean.getNickName());
                        bean1.setTargetId(mStrangerBean.getUserId());
                        bean1.setThumbIconURL(mStrangerBean.getThumbIconUrl());
                        bean1.setSex(mStrangerBean.getSex());
                        ChatActivity.start(getActivity_(), bean1);
                    }
                }
                break;
            case R.id.iv_edit_paint:
                if (StringUtils.isNotFastClick()) {
                    UserEditActivity.start(mActivity);
                }
                break;
            case R.id.ll_play:
                if (StringUtils.isNotFastClick()) {
                    // A non-zero roomId with gameCode "0" means a room is joined through
                    // RoomInManager. Any other status is treated as a game whose code must parse
                    // as an integer. parseInt throws NumberFormatException if the code is empty or
                    // not numeric.
                    if (this.mStrangerBean != null && mStrangerBean.getPlayStatus() != null) {
                        if (mStrangerBean.getPlayStatus().roomId != 0
                                && !TextUtils.isEmpty(mStrangerBean.getPlayStatus().gameCode) && mStrangerBean.getPlayStatus().gameCode.equals("0")) {
                            RoomInManager.getInstance(getActivity_()).attemptEnterRoom(TAG, mStrangerBean.getPlayStatus().roomId, null);
                        } else {
                            GameInManager.getInstance(this).getGameInfo(TAG, Integer.parseInt(mStrangerBean.getPlayStatus().gameCode), mStrangerBean.getPlayStatus().roomId, null);
                        }

                    } else {
                        // With no profile or no play status, the "playing" row is hidden on tap.
                        llPlay.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.rl_gift:
                if (StringUtils.isNotFastClick()) {
                    GiftWallActivity.start(mActivity, Integer.parseInt(mUserId));
                }
                break;
            case R.id.rl_heart:
                if (StringUtils.isNotFastClick()) {
                    // The heart button toggles the profile's voice intro based on isPlaying.
                    if (!isPlaying) {
                        playRecorder(mStrangerBean.getHeartVoice().fileUrl);
                    } else {
                        stopPlayRecorder();
                    }
                }
                break;

            case R.id.rl_meili:
                if (StringUtils.isNotFastClick()) {
                    CharmActivity.start(mActivity, mUserId);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner, avatar frame, voice playback and status animation while the page is
        // hidden. onResume restarts all of them except the voice.
        try {
            if (banner != null)
                banner.stopAutoPlay();
            if (svgImg != null)
                svgImg.stopAnimation();
            if (mediaPlayer != null && isPlaying)
                stopPlayRecorder();
            if (ivPlay != null && ivPlay.getBackground() != null) {
                if (ivPlay.getBackground() instanceof AnimationDrawable)
                    ((AnimationDrawable) ivPlay.getBackground()).stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If the live room has ended while away, the pending overlay permission dialog is no
            // longer needed.
            if (!NewRoomManager.getInstance().isLive() && mOverlyDialog != null)
                mOverlyDialog.dismiss();
            if (svgImg != null)
                svgImg.startAnimation();
            if (banner != null)
                banner.startAutoPlay();
            if (ivPlay != null && ivPlay.getBackground() != null) {
                if (ivPlay.getBackground() instanceof AnimationDrawable)
                    ((AnimationDrawable) ivPlay.getBackground()).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addFriendSuccess(int viewId) {
        // Pairs with showProgress in the click handler that started the request.
        hideProgress();
        try {
            // Marks the user as a friend locally so the bottom bar updates without reloading the
            // profile.
            mStrangerBean.setIsFriend(1);
            updateBottom();
            // Only the left bottom button continues into chat. The other add-friend buttons just
            // refresh the bar.
            if (viewId == R.id.tv_bottom_left) {
                MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
                bean.setSort(1);
                bean.setAlias(mStrangerBean.getNickName());
                bean.setTargetId(mStrangerBean.getUserId());
                bean.setThumbIconURL(mStrangerBean.getThumbIconUrl());
                bean.setSex(mStrangerBean.getSex());
                ChatActivity.start(getActivity_(), bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshTitle(List<AuthPlayInfo> dataBean) {
        try {
            // The list is stored before the checks, so updateBottom always sees the newest list,
            // even when tabs are not rebuilt.
            this.dataBean = dataBean;
            // Tabs are built only once, while the count is 0. On a later call with three tabs and
            // an empty list, only the bottom bar is refreshed. Any other later call just keeps the
            // list.
            if (tab.getTabCount() == 3 && (dataBean == null || dataBean.size() == 0)) {
                if (mStrangerBean != null)
                    updateBottom();
                return;
            }
            if (tab.getTabCount() == 0) {
                String[] mTitles;
                // A non-empty service list puts a service tab first, giving [service, profile,
                // posts]. Otherwise the tabs are [profile, posts].
                if (dataBean != null && dataBean.size() > 0) {
                    mTitles = new String[]{getString(R.string.server_order_server), getString(R.string.user_info_data2), getString(R.string.post)};
                    mServerFragment = ServerFragment.newInstance(Integer.parseInt(mUserId));
                } else
                    mTitles = new String[]{getString(R.string.user_info_data2), getString(R.string.post)};
                ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
                for (int i = 0; i < mTitles.length; i++) {
                    // Every icon tab uses the same pair of drawables. Selection changes only which
                    // icon is visible.
                    TabEntity tabEntity = new TabEntity(mTitles[i], R.drawable.share_btn_red, R.drawable.icon_party_n);
                    mTabEntities.add(tabEntity);
                }
                mPersionFragment = PersionFragment.newInstance(Integer.parseInt(mUserId));
                mDynamicFragment = DynamicMineFragment.newInstance(0, Integer.parseInt(mUserId));
                ArrayList<Fragment> mFragments = new ArrayList<>();
                // Fragments are added in the same order as the titles, so page index and title
                // index always match.
                if (mTitles.length == 3)
                    mFragments.add(mServerFragment);
                mFragments.add(mPersionFragment);
                mFragments.add(mDynamicFragment);
                tab.setViewPager(vp, mTitles, this, mFragments);
                // A limit of 3 covers every page, so swiping never destroys a fragment. The
                // fragment fields stay pointing at live instances.
                vp.setOffscreenPageLimit(3);
                tab_layout_comm.setTabData(mTabEntities);
                //设置默认选中第一个
                TextView titleView = tab_layout_comm.getTitleView(0);
                ImageView iconView = tab_layout_comm.getIconView(0);
                titleView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // If the profile arrived first, the bottom bar can be decided now. Otherwise
                // successPersionStranger will do it.
                if (mStrangerBean != null)
                    updateBottom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断底部按钮展示
    private void updateBottom() {
        ll_chat.setVisibility(View.GONE);
        if (!mSelfUserId.equals(mUserId)&&mStrangerBean.getRole() != 3) {//系统账号两个都不可以显示
            if (dataBean != null && dataBean.size() > 0) {
                llBottomServer.setVisibility(View.VISIBLE);
                llAddFriend.setVisibility(View.GONE);
                if (mStrangerBean.getIsFriend() == 0)
                    ivFriendGift.setVisibility(View.VISIBLE);
                else
                    ivFriendGift.setVisibility(View.GONE);
            } else {
                llBottomServer.setVisibility(View.GONE);
                if (mStrangerBean.getIsFriend() == 0)
                    llAddFriend.setVisibility(View.VISIBLE);
                else {
                    llAddFriend.setVisibility(View.GONE);
                    ll_chat.setVisibility(View.VISIBLE);
                }
            }
        } else {
            llBottomServer.setVisibility(View.GONE);
            llAddFriend.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        List<PicBrowseResource> list = new ArrayList<>();
        // The viewer lists every background image in banner order and opens at the tapped
        // position. With no backgrounds, the banner holds only the avatar, so the viewer shows
        // that single image.
        if (mBackgroundList.size() > 0) {
            for (int i = 0; i < mBackgroundList.size(); i++) {
                list.add(new PicBrowseResource(300, 300, mBackgroundList.get(i).getBackgroundUrl()));
            }
        } else
            list.add(new PicBrowseResource(300, 300, mStrangerBean.getIconUrl()));
        new PicBrowsePopup(mActivity, list, position).showPopupWindow();
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new UserInfoNewPresenter(this, this));
    }

    @Override
    public void successPersionStranger(StrangerBean strangerBean) {
        try {
            // A successful load replaces the empty state set by showDefaultEmpty.
            rlContent.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            mStrangerBean = strangerBean;
            if (mPersionFragment != null)
                mPersionFragment.setPersionInfo(mStrangerBean);
            else {
                // The profile fragment is created in refreshTitle, which may answer after this
                // callback. This retries every 200 ms until the fragment exists, then hands it the
                // latest profile.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPersionFragment != null)
                            mPersionFragment.setPersionInfo(mStrangerBean);
                        else
                            mHandler.postDelayed(this, 200);
                    }
                }, 200);
            }
            // set name
            String nickName = strangerBean.getNickName();
            String remark = strangerBean.getRemark();
            // A remark is shown first, with the real nickname in brackets. Remark R and nickname N
            // give "R(N)".
            if (!TextUtils.isEmpty(remark)) nickName = remark + "(" + nickName + ")";
            tvName.setText(nickName);
            String frame = strangerBean.getIconFrame();
            // frame
            if (!TextUtils.isEmpty(frame) && !DeviceUtil.isEmulator()) {
                svgImg.setViewData(frame);
                svgImg.setVisibility(View.VISIBLE);
            } else {
                svgImg.setVisibility(View.INVISIBLE);
            }
            // icon
            ImageLoad.loadImageCircle(getActivity_(), strangerBean.getThumbIconUrl(), ivHeadPortrait);
            // sex
            if (strangerBean.getSex() == 1) {
                ivSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                ivSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            //设置等级
            rl_level.setVisibility(View.VISIBLE);
            tvLevel.setText(strangerBean.getLevel() + "");
            // Level picks the badge background: below 21 gives lv_bg_1, 21–40 lv_bg_2, 41–60
            // lv_bg_3, 61–80 lv_bg_4, 81–100 lv_bg_5, and anything higher keeps the lv_bg_6
            // default. Level 45 gives lv_bg_3.
            int rank = GetResourcesUtils.getDrawableId(this, "lv_bg_6");
            if (mStrangerBean.getLevel() < 21) rank = GetResourcesUtils.getDrawableId(this, "lv_bg_1");
            else if (mStrangerBean.getLevel() < 41) rank = GetResourcesUtils.getDrawableId(this, "lv_bg_2");
            else if (mStrangerBean.getLevel() < 61) rank = GetResourcesUtils.getDrawableId(this, "lv_bg_3");
            else if (mStrangerBean.getLevel() < 81) rank = GetResourcesUtils.getDrawableId(this, "lv_bg_4");
            else if (mStrangerBean.getLevel() < 101) rank = GetResourcesUtils.getDrawableId(this, "lv_bg_5");
            ImageLoad.loadImage(this, rank, iv_level_bg);
            // charm
            tvCharm.setText(strangerBean.getCharm() + "");
            //会员展示
            if (strangerBean.getIsMember() == 1) {
                // The VIP badge shows only for members with vip above 0. The drawable is looked up
                // by name, so vip 3 loads "vip_leavel_3".
                if (strangerBean.getVip() > 0) {
                    vip.setVisibility(View.VISIBLE);
                    int resId = GetResourcesUtils.getDrawableId(this, "vip_leavel_" + strangerBean.getVip());
                    vip.setImageResource(resId);
                } else vip.setVisibility(View.GONE);
            } else vip.setVisibility(View.GONE);
            mBackgroundList = strangerBean.getBackgroundList();
            if (banner != null) {
                // The banner uses the background images, or the avatar when there are none. On
                // emulators each URL first goes through ChangeUrlWithRule with "200".
                if (mBackgroundList.size() > 0) {
                    mBannerUrl.clear();
                    for (int i = 0; i < mBackgroundList.size(); i++) {
                        mBannerUrl.add(DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mBackgroundList.get(i).getBackgroundUrl(), "200") : mBackgroundList.get(i).getBackgroundUrl());
                    }
                } else {
                    mBannerUrl.clear();
                    mBannerUrl.add(DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(strangerBean.getIconUrl(), "200") : strangerBean.getIconUrl());
                }
                // Slides change every 4000 ms, and taps reach OnBannerClick on this activity.
                banner.setImages(mBannerUrl).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).setDelayTime(4000).start();
                banner.startAutoPlay();
            }
            // Role 3 marks a system account. The more button is hidden, the system icon is shown,
            // and the badge rises a further 45 dp. At density 3 on a 1080 px header, the top
            // margin becomes 1080 - 165 - 135 = 780 px.
            if (strangerBean.getRole() == 3) {//系统账号用户
                ivMore.setVisibility(View.GONE);
                ivSystem.setVisibility(View.VISIBLE);
                //设置荣耀标图标位置偏移量
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rlMemberIcon.getLayoutParams();
                params2.topMargin = params.height - PXUtil.dip2px(55) - PXUtil.dip2px(45);
                rlMemberIcon.setLayoutParams(params2);
            } else ivMore.setVisibility(View.VISIBLE);
            // On your own profile the edit pencil replaces the more button. This check runs after
            // the role check, so it wins.
            if (TextUtils.equals(mSelfUserId, String.valueOf(strangerBean.getUserId()))) {
                ivEditPaint.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.GONE);
            } else ivEditPaint.setVisibility(View.GONE);
            if (mStrangerBean.getPlayStatus() != null) {
                // The same room/game split as the ll_play tap. A room status is tagged with its
                // roomId and a game status with its gameCode. An empty gameCode with no room
                // leaves the row's visibility unchanged.
                if (mStrangerBean.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(mStrangerBean.getPlayStatus().gameCode) && mStrangerBean.getPlayStatus().gameCode.equals("0")) {
                    llPlay.setVisibility(View.VISIBLE);
                    tvPlay.setText(mStrangerBean.getPlayStatus().gameName + getString(R.string.ing));
                    tvPlay.setTag(mStrangerBean.getPlayStatus().roomId);
                } else if (!TextUtils.isEmpty(mStrangerBean.getPlayStatus().gameCode)) {
                    llPlay.setVisibility(View.VISIBLE);
                    tvPlay.setText(mStrangerBean.getPlayStatus().gameName + getString(R.string.ing));
                    tvPlay.setTag(mStrangerBean.getPlayStatus().gameCode);
                }
                play_animationVoice(ivPlay);
            } else {
                llPlay.setVisibility(View.GONE);
            }

            // The voice intro row needs both a voice object and a file URL. A duration of 8 shows
            // as 8'' after the leading spaces.
            if (mStrangerBean.getHeartVoice() != null && !TextUtils.isEmpty(strangerBean.getHeartVoice().fileUrl)) {
                rlHeart.setVisibility(View.VISIBLE);
                //设置内部图片
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4_white);
                ivHeartPlay.setBackground(new BitmapDrawable(bitmap));
                tvHeart.setText("         " + mStrangerBean.getHeartVoice().duration + "''");
                ivHeartPlay.setVisibility(View.VISIBLE);
            } else {
                rlHeart.setVisibility(View.GONE);
            }
            // updateBottom runs only if refreshTitle has already supplied the service list.
            if (dataBean != null)
                updateBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showDefaultEmpty() {
        // Hides the profile content when the presenter has nothing to show, and swaps the back
        // icon to its dark version for the empty background.
        rlContent.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(mActivity, R.drawable.default_empty_data2, ivEmptyIcon);
        ImageLoad.loadImage(mActivity, R.drawable.back_black_ic, ivBack);
        tvEmptyText.setText(getString(R.string.user_info_withdraw));
    }


    /**
     * Marks the user as a friend and redraws the bottom bar without a network call.
     */
    public void updataFriendUI() {
        mStrangerBean.setIsFriend(1);
        updateBottom();
    }

    public void jumpToChat() {
        MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
        bean.setSort(1);
        bean.setAlias(mStrangerBean.getNickName());
        bean.setTargetId(mStrangerBean.getUserId());
        bean.setThumbIconURL(mStrangerBean.getThumbIconUrl());
        bean.setSex(mStrangerBean.getSex());
        ChatActivity.start(getActivity_(), bean);
    }

    public void setDynamicNums(int count) {
        // The posts tab is the last one, at index 2 with a service tab and 1 without. A count of
        // 12 appends " (12)" to the posts title.
        int position = tab.getTabCount() == 3 ? 2 : 1;
        tab.getTitleView(position).setText(getString(R.string.post) + " (" + count + ")");
    }

    /**
     * 展示游戏弹窗
     */
    public void showConfirmDialog(int viewId) {
        // The dialog and its callback are created once and reused on every call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(mActivity);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int viewId, Object o) {
                    // Confirming leaves the current room first. The game join follows 1000 ms
                    // later, using the profile's play status; gameCode must be numeric.
                    NewRoomManager.getInstance().quitRoom();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GameMessageManager.joinRoom(Integer.parseInt(mStrangerBean.getPlayStatus().gameCode), mStrangerBean.getPlayStatus().roomId);
                        }
                    }, 1000);
                }

                @Override
                public void cancel(int viewId, Object o) {

                }
            });
        }
        String name = getString(R.string.jump_game_before);
        confirmDialog.show(R.id.dialog_exit, name, null, null, null);
    }

    private void setGameListener(int viewId) {
        // Replaces the game socket's single listener with this page's handler. Results are ignored
        // while the activity is in the background.
        WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {
            @Override
            public void startGameResult(SocketGameDataBean bean) {
                if (!ActivityUtil.isBackground(UserInfoActivity.this)) {
                    // Result 2 asks for identity verification, 0 fetches the game and enters it,
                    // and any other value shows the server's error text.
                    if (bean.getResult() == 2) {
                        //未认证
                        showAuthDialog(bean.getError());
                    } else if (bean.getResult() == 0) {
                        GameInManager.getInstance(mActivity).getGameInfo(TAG, Integer.parseInt(mStrangerBean.getPlayStatus().gameCode), mStrangerBean.getPlayStatus().roomId, null);
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                }
            }

            @Override
            public void createRoomResult(SocketGameDataBean bean) {

            }

            @Override
            public void gameMatchResult(SocketGameDataBean bean) { }
        });
    }

    private void showAuthDialog(String msg) {
        // A new dialog is built on each call. Confirming opens the verification page, and cancel
        // does nothing.
        ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getActivity_());
        dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int viewId, Object view) {
                AuthActivity.start(mActivity);
            }

            @Override
            public void cancel(int viewId, Object view) {
            }
        });
        dialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, getString(R.string.auth_before_info), null, getString(R.string.dialog_verify), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in doInitViews, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    @SuppressLint("ResourceAsColor")
    public void UpdateUserDataEvent(UpdateUserDataEvent event) {
          // Another screen reports changed user data, and the profile is fetched again, which
          // re-runs successPersionStranger.
          getPresenter().getStranger();
    }

    /**
     * 检测权限
     */
    @Subscribe
    public void onCheckPermissionEvent(PermissionEvent event) {
        // A float window is needed only while a live room is active but its screen is not open.
        // From Android M on, it also needs overlay permission; without it, the permission dialog
        // is shown. In every other case the float window is removed.
        if (NewRoomManager.getInstance().isLive() && !NewRoomManager.getInstance().isInRoom()) {
            //进行Overly权限的处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    //调起权限弹窗
                    this.showOverlayDialog();
                } else {
                    //显示浮窗
                    this.showFloatView();
                }
            } else {
                //显示浮窗
                this.showFloatView();
            }
        } else {
            //移除浮窗
            this.hideFloatView();
        }
    }

    /**
     * 展示Overly权限的弹窗
     */
    private void showOverlayDialog() {
        // Created lazily and reused. Cancel leaves the room, since it cannot keep running without
        // a float window. OK opens the system overlay settings for this package with request code
        // 1002.
        if (mOverlyDialog == null) {
            mOverlyDialog = new OverlyDialog(this);
            mOverlyDialog.setCallback(new OverlyDialog.OverlyDialogCallback() {
                @Override
                public void overlayCancel(int viewId) {
                    //如果继续保持在房间内，需要先退出
                    if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                        NewRoomManager.getInstance().quitRoom();
                    }
                }

                @Override
                public void overlayOk(int viewId) {
                    UserInfoActivity.this.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + UserInfoActivity.this.getPackageName())), 1002);
                }
            });
        }
        // Keeps repeated permission events from stacking the dialog.
        if (!mOverlyDialog.isShowing()) {
            mOverlyDialog.show(R.id.dialog_overly);
        }
    }

    /**
     * 展示浮窗
     */
    private void showFloatView() {

        // The service is told "show" only when overlay drawing is allowed. The static
        // MainActivity.showHovering flag records that the float window is up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this, RoomFloatService.class);
                intent.putExtra("command", "show");
                startService(intent);
                MainActivity.showHovering = true;
            }
        } else {
            Intent intent = new Intent(this, RoomFloatService.class);
            intent.putExtra("command", "show");
            startService(intent);
            MainActivity.showHovering = true;
        }
    }

    private void hideFloatView() {
        // Sends the "hide" command to the same service and clears the shared flag.
        Intent intent = new Intent(this, RoomFloatService.class);
        intent.putExtra("command", "hide");
        startService(intent);
        MainActivity.showHovering = false;
    }

    private void play_animationVoice(View v) {
        ((ImageView) v).setImageBitmap(null);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        List<Integer> data = new ArrayList<>();
        data.add(R.drawable.msg_voice_play_1_white);
        data.add(R.drawable.msg_voice_play_2_white);
        data.add(R.drawable.msg_voice_play_3_white);
        data.add(R.drawable.msg_voice_play_4_white);
        // Four frames at 250 ms each give a one-second looping cycle. Each frame is recoloured
        // white through getAlphaBitmap.
        for (int i = 0; i < data.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), data.get(i));
            Bitmap newBmp = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor("#ffffff"));
            animationDrawable.addFrame(new BitmapDrawable(mActivity.getResources(), newBmp), 250);
            animationDrawable.setOneShot(false);
        }
        v.setBackground(animationDrawable);
        // Stopping before starting restarts the animation from its first frame, even if it was
        // already running.
        animationDrawable.stop();
        animationDrawable.start();
    }

    private void playRecorder(String path) {
        // The flag is set before preparing, so a second tap during preparation stops playback
        // instead of starting another player.
        isPlaying = true;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(path));
            // prepare is synchronous, so start runs only once the source is ready. A failure skips
            // straight to the catch.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // When playback ends, the flag clears and the static last frame replaces the
            // animation. The cast expects the AnimationDrawable set by play_animationVoice.
            mediaPlayer.setOnCompletionListener(mp -> {
                isPlaying = false;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                Bitmap newBmp = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor("#ffffff"));
                ivHeartPlay.setImageBitmap(newBmp);
                if (ivHeartPlay.getBackground() != null)
                    ((AnimationDrawable) ivHeartPlay.getBackground()).stop();
                ivHeartPlay.setBackground(null);
            });
            play_animationVoice(ivHeartPlay);
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the flag before release means stopPlayRecorder never touches the released
            // player.
            isPlaying = false;
            mediaPlayer.release();
        }
    }

    private void stopPlayRecorder() {
        // Does nothing unless a clip is playing. It releases the player and puts back the static
        // last frame, as the completion listener does.
        if (mediaPlayer != null && isPlaying) {
            isPlaying = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            if (ivHeartPlay != null && ivHeartPlay.getBackground() instanceof AnimationDrawable)
                ((AnimationDrawable) ivHeartPlay.getBackground()).stop();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
            Bitmap newBmp = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor("#ffffff"));
            ivHeartPlay.setImageBitmap(newBmp);
            ivHeartPlay.setBackground(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Because notChange has just been cleared, the check below depends only on isRun. When a
        // game is running, its screen opens before this page finishes.
        MyGameReceiver.notChange = false;
        if (MyGameReceiver.isRun && !MyGameReceiver.notChange) {
            //显示当前游戏
            AppActivity.start(this);
        }
        finish();
    }

    private void showAppointmentPop(int isSelf) {
        // The popup gets the self flag and the profile id. Dragging is turned off so the popup can
        // only be closed through its own controls.
        AppointmentPopup popup = new AppointmentPopup(this, isSelf, mUserId);
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(popup)
                .show();
    }
}
