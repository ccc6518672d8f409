/*
 * Home feed screen that builds several sections: a banner, shortcut entries, game servers, recent
 * games, voice rooms, topics and friends. initData reads the token and level from preferences,
 * wires each RecyclerView to an adapter over lists owned by the fragment, and asks the presenter
 * for user settings. getUserSetSuccess applies teen mode to the section visibility and then calls
 * refreshData, which sends the remaining presenter requests. Each reply returns through a
 * GameContract.View callback that refills a list or adapter and shows or hides its section.
 * Pull-to-refresh repeats the getUserSet call so the whole chain runs again, and banner autoplay
 * follows onStart and onStop.
 */
package com.android.ralrorex.sevenle.module.game;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.activity.adapter.RecommendAdapter;
import com.android.ralrorex.sevenle.activity.adapter.TopicListAdapter;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.HomeGameView;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.android.ralrorex.sevenle.event.SwitchTagEvent;
import com.android.ralrorex.sevenle.event.SwitchVoiceEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.main.BusinessEntry;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.game.adapter.HomeJumpAdapter;
import com.android.ralrorex.sevenle.module.game.adapter.HomeServerAdapter;
import com.android.ralrorex.sevenle.module.game.adapter.HomeServerTopAdapter;
import com.android.ralrorex.sevenle.module.game.contract.GameContract;
import com.android.ralrorex.sevenle.module.game.presenter.GamePresenter;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.order.ServerListActivity;
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.module.voice.adapter.HomeVoiceRoomListAdapter;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.TopicListWithPageBean;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.view.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, the banner click listener, the friend card listener and the
 * recent-games view callback, so all section events end up in this one class.
 */
public class GameFragment extends BaseFragment implements GameContract.View, OnBannerListener, RecommendAdapter.OnClickListener, HomeGameView.HomeGameViewCallBack {
    private static final String TAG = "GameFragment";

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.banner)
    MyBanner mBanner;

    @BindView(R.id.rv_server)
    RecyclerView rv_server;
    @BindView(R.id.ry_jump)
    RecyclerView ryJump;
    @BindView(R.id.ry_room)
    RecyclerView ryRoom;
    @BindView(R.id.ry_topic)
    RecyclerView ryTopic;
    @BindView(R.id.ry_friend)
    RecyclerView ryFriend;
    @BindView(R.id.ry_server)
    RecyclerView ryServer;
    @BindView(R.id.iv_topic_more)
    ImageView ivTopicMore;

    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.iv_friend)
    ImageView ivFriend;
    @BindView(R.id.iv_server_more)
    ImageView ivServerMore;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.homeGameView)
    HomeGameView homeGameView;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    private List<String> mBannerUrl = new ArrayList<>(); // 轮播图片地址
    private List<LabelBean.GameSortBean> mGameSort = new ArrayList<>();

    private TopicListAdapter mTopicListAdapter;
    private RecommendAdapter mNearbyAdapter;
    private HomeVoiceRoomListAdapter mVoiceRoomListAdapter;

    /**
     * Page counters start at 1 and are reset to 1 by refreshData before each full reload, so
     * paging always restarts from the first page after a refresh.
     */
    private  int mPageNumTopic = 1; // 话题页码
    private int mPageNumFriend = 1; // 好友推荐页码
    private int mAllPageFriend;
    /**
     * Total topic pages; the load-more listener compares mPageNumTopic against it to decide
     * whether another page may be requested.
     */
    int mAllPageTopic;
    /**
     * Banner entries from the last getActivitySuccess; OnBannerClick reads link URLs from it by
     * position, which matches mBannerUrl because both are filled in the same order.
     */
    private List<GetActivityBean.ListBean> mListmBanner;
    private int mLevel;
    private String token;
    /**
     * Shared with mNearbyAdapter, so the adapter shows whatever this list holds when it is
     * notified.
     */
    private List<CommendFriendBean.DataBean.ListBean> mPeopleNearby = new ArrayList<>();  // 附近的人
    private List<RoomListBean.DataBean.ListBean> roomList = new ArrayList<>();

    /**
     * Created with the no-argument constructor, so delayed posts run on the looper of the thread
     * that constructs the fragment.
     */
    Handler mHandler = new Handler();
    private List<TopicListWithPageBean.ListBean> topicList = new ArrayList<>();
    public GamePresenter mPresenter;
    // 最近游戏
    private List<GameListBean.ListBean> mRecentPlayGame = new ArrayList<>();
    /**
     * These two lists are passed as initial data to the server adapters; later data reaches those
     * adapters through setNewData.
     */
    private List<AuthPlayInfo> serverList;
    private List<AuthPlayInfo> servers;

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_game;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new GamePresenter(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // Token and level come from preferences on each initData; the token is reused by every
        // presenter request and by the friend reload after adding a friend.
        token = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mLevel = SharedPreferenceUtils.getInstance(getActivity()).getInt("LEVEL");
        // Without a host activity the method returns before any adapter or listener is set up.
        if (getActivity() == null) {
            return;
        }
        if (null != mPresenter) {
            // Starts the load chain: the other sections are requested only from refreshData, which
            // runs after getUserSetSuccess.
            mPresenter.getUserSet(token, SharedPreferenceUtil.getString("user_id"));
        }

        if (mBanner != null) {
            // Autoplay stays off until getActivitySuccess loads new images and restarts it.
            mBanner.stopAutoPlay();
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_banner.getLayoutParams();
        // The banner is the screen width minus 25dp, with a 349:90 aspect; for example a 1080 px
        // screen at 1 px per dp gives width 1055 and height (int)(1055 * 90 / 349.0) = 272.
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity()) - PXUtil.dip2px(25);
        layoutParams.height = (int) (layoutParams.width * 90 / 349.0);

        ll_banner.setLayoutParams(layoutParams);
        homeGameView.setCallback(this);
        // Each adapter wraps the fragment's own list, so the success callbacks clear and refill
        // that same instance instead of replacing it.
        mVoiceRoomListAdapter = new HomeVoiceRoomListAdapter(getActivity(), roomList);
        ryRoom.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ryRoom.setAdapter(mVoiceRoomListAdapter);

        mTopicListAdapter = new TopicListAdapter(getActivity(), topicList);
        ryTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryTopic.setAdapter(mTopicListAdapter);

        mNearbyAdapter = new RecommendAdapter(getActivity(), mPeopleNearby);
        ryFriend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ryFriend.setAdapter(mNearbyAdapter);
        mNearbyAdapter.setListener(this);

        // Shortcut grid of four columns; refreshJumpData later swaps in the entries with
        // setNewData.
        homeJumpAdapter = new HomeJumpAdapter(R.layout.server_jump_item, mBusinessEntryList);
        ryJump.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ryJump.setAdapter(homeJumpAdapter);
        homeJumpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Link dispatch is ordered: an in-app main page link is checked first, then the
                // "qile" substring, then an http prefix; a link that matches none of them does
                // nothing.
                String linkUrl = homeJumpAdapter.getData().get(position).linkUrl;
                try {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        if (linkUrl.contains("page/host/main")) {
                            // 链接 "=" 之后是 JSON 参数
                            String jsonParam = linkUrl.split("=")[1];
                            try {
                                JSONObject object = new JSONObject(jsonParam);
                                // Both keys must be present and numeric; a missing key or a failed
                                // parseInt throws, the error is printed and no navigation happens.
                                String index = object.getString("index");
                                String topTabIndex = object.getString("topTabIndex");
                                MainActivity.start(getActivity(), Integer.parseInt(index),Integer.parseInt(topTabIndex));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else if (linkUrl.contains("qile")){
                            // Handed to the system as an ACTION_VIEW intent, so any app that
                            // handles that URI can open it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
                        }else if (linkUrl.startsWith("http")) {
                            BrowserActivity.start(getActivity(), linkUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        homeServerAdapter = new HomeServerAdapter(R.layout.server_home_item, servers);
        rv_server.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_server.setAdapter(homeServerAdapter);

        homeServerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is passed straight to ServerListActivity as its start
                // index.
                ServerListActivity.start(getActivity(),position);
            }
        });

        // Two-column grid; refreshServerList trims its data to at most four items and an even
        // count so rows stay full.
        homeServerTopAdapter = new HomeServerTopAdapter(R.layout.server_list_play_item, serverList);
        ryServer.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ryServer.setAdapter(homeServerTopAdapter);

        // The header drags the content down while pulling.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    // A refresh runs the same getUserSet call as initData, so every section
                    // reloads through getUserSetSuccess and refreshData.
                    mPresenter.getUserSet(token, SharedPreferenceUtil.getString("user_id"));
                }

                if (mBanner != null) {
                    mBanner.stopAutoPlay();
                }
                // The spinner closes after 300 ms whatever the network does; the success and
                // failure callbacks also call finishRefresh.
                mRefreshLayout.finishRefresh(300);
            }
        });
        // Load more is turned off here, so the listener below runs only if it is enabled again.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Topics are fetched 10 per page; for example, with 3 total pages the counter goes 1,
            // 2, 3, and the next pull marks loading finished with no more data.
            if (mPageNumTopic < mAllPageTopic) {
                mPageNumTopic++;
                mPresenter.topicListWithPage(token, 1, mPageNumTopic, 10);
            } else {
                mRefreshLayout.finishLoadMore(10, true, true);
            }
        });


    }

    /**
     * Handles the "more" buttons for games, rooms and topics and the server section header.
     */
    @OnClick({R.id.iv_game_more, R.id.iv_topic_more, R.id.iv_room_more, R.id.ll_server})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_more:
                GameListActivity.start(getActivity());
                break;
            case R.id.iv_room_more:
                // Switches the host to another tab via the event bus, then sends
                // SwitchVoiceEvent(0) 500 ms later so it arrives after the tab switch.
                EventBus.getDefault().post(new SwitchTagEvent(1));
                mHandler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             EventBus.getDefault().post(new SwitchVoiceEvent(0));
                                         }
                                     }
                        , 500);
                break;
            case R.id.iv_topic_more:
                EventBus.getDefault().post(new SwitchTagEvent(2));
                mHandler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             EventBus.getDefault().post(new SwitchVoiceEvent(0));
                                         }
                                     }
                        , 500);

                break;
            case R.id.ll_server:

                // The section header always opens the server list at index 0, unlike item clicks,
                // which pass their position.
                ServerListActivity.start(getActivity(),0);
                break;
        }
    }

    @Override
    public void onStart() {
        // Autoplay runs only while the fragment is visible; onStop turns it off again.
        super.onStart();
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }

        // Any recording the top server adapter is playing is stopped on stop, using the image view
        // that adapter tracks for the item that is playing.
        if (homeServerTopAdapter != null && homeServerTopAdapter.isPlaying) {
            homeServerTopAdapter.stopPlayRecorder(homeServerTopAdapter.ivHeartPlaying);
        }
    }

    /**
     * **************************************** interface implement ****************************************
     */
    @Override
    public void commonLabelSuccess(LabelBean mLabelBean) {
        // The label result is not kept here; the method empties mGameSort and ends any pending
        // refresh or load-more states.
        mGameSort.clear();

        if (getActivity() == null) {
            return;
        }

        // Views can be unbound when late replies arrive, so each callback checks mRefreshLayout
        // before using it.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void commonLabelFail(String msg) {
        hideLoading();
        showToast(msg);

        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void getActivitySuccess(GetActivityBean mActivityBean) {
        hideLoading();
        // Image URLs are rebuilt in list order; an empty result keeps the previous banner images
        // and URLs.
        mListmBanner = mActivityBean.getList();
        if (mListmBanner.size() > 0) {
            mBannerUrl.clear();
            for (int i = 0; i < mListmBanner.size(); i++) {
                mBannerUrl.add(mListmBanner.get(i).getFileUrl());
            }
            if (mBanner != null) {
                // Each non-empty reply rebuilds the banner with a 4000 ms interval and this
                // fragment as the click listener, then restarts autoplay.
                mBanner.setImages(mBannerUrl).
                        setImageLoader(new GlideImageLoader()).
                        setOnBannerListener(this)
                        .setDelayTime(4000)
                        .start();
                mBanner.startAutoPlay();
            }
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // The bound is checked on mListmBanner, the same list the item is read from.
        if (mListmBanner != null && mListmBanner.size() > position) {
            if (!(TextUtils.isEmpty(mListmBanner.get(position).getLinkUrl()))){
                // The shop check comes first, so even an http link containing "mine/shop" opens
                // the store instead of the browser.
                if (mListmBanner.get(position).getLinkUrl().contains("mine/shop")){
                    StoreNewActivity.start(getActivity());
                }
                else if (mListmBanner.get(position).getLinkUrl().startsWith("http")) {
                    BrowserActivity.start(getActivity(), mListmBanner.get(position).getLinkUrl());

                }
            }
        }
    }

    @Override
    public void getActivityFail(String msg) {
        hideLoading();
        showToast(msg);

        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void playGameSuccess(GameListBean mGameListBean) {
        // The list is cleared first, so a null or empty reply hides the recent-games view instead
        // of showing stale entries.
        mRecentPlayGame.clear();

        if (mGameListBean != null && mGameListBean.getList() != null && mGameListBean.getList().size() > 0) {
            mRecentPlayGame.addAll(mGameListBean.getList());
            homeGameView.setViewData(mRecentPlayGame);
            homeGameView.setVisibility(View.VISIBLE);
        } else {
            homeGameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void commendFriendSuccess(CommendFriendBean mCommendFriendBean) {
        llFriend.setVisibility(View.GONE);

    }

    @Override
    public void commendFriendFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomListSuccess(RoomListBean mRoomListBean) {
        // Only runs once initData has created the adapter; the room section is hidden for an empty
        // list and shown otherwise.
        if (mVoiceRoomListAdapter != null) {
            roomList.clear();
            if (mRoomListBean != null && mRoomListBean.getData() != null && mRoomListBean.getData().getList() != null) {
                roomList.addAll(mRoomListBean.getData().getList());
                mVoiceRoomListAdapter.notifyDataSetChanged();
                if (mRoomListBean.getData().getList().size() == 0) {
                    llRoom.setVisibility(View.GONE);
                } else {
                    llRoom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void roomListFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void topicListWithPageSuccess(TopicListWithPageBean mTopicListWithPageBean) {
        llTopic.setVisibility(View.GONE);
    }

    UserSetBean mUserSet;

    @Override
    public void getUserSetSuccess(UserSetBean mUserSetBean) {
        try {
            // mUserSet is stored before refreshData runs, because refreshData requests games,
            // friends, rooms and topics only when it is not null.
            mUserSet = mUserSetBean;
            if (UserCache.userInfo != null) {
                UserCache.userInfo.setTeenModel(mUserSet.getTeensModel());
            }
            if (mUserSet != null && llRoom != null) {
                // Teen model 1 hides the room section, and refreshData then skips both the room
                // and topic requests.
                if (mUserSet.getTeensModel() == 1) {
                    llRoom.setVisibility(View.GONE);
                } else {
                    llRoom.setVisibility(View.VISIBLE);

                }

            }
            llTopic.setVisibility(View.GONE);
            llFriend.setVisibility(View.GONE);
            // 刷新数据
            refreshData();
            // A successful settings load swaps the network-empty view back to the scroll content
            // that getNetEmptyView hid.
            netScroll.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void refreshServers(List<AuthPlayInfo> servers) {
        homeServerAdapter.setNewData(servers);
    }

    @Override
    public void refreshServerList(List<AuthPlayInfo> recentServerList) {
        // Keeps at most four servers and an even count for the two-column grid: 5 items become the
        // first 4, 3 become 2, and 1 becomes 0, which then hides the section because at least 2
        // are needed.
        if (recentServerList != null &&  recentServerList.size()>0 &&  llServer != null){
            if (recentServerList.size() >4){
                // subList returns a view of the caller's list, and the remove below changes the
                // caller's list itself.
                recentServerList = recentServerList.subList(0,4);
            }else {
                if (recentServerList.size() % 2 != 0){
                    recentServerList.remove(recentServerList.size() - 1);
                }
            }
            homeServerTopAdapter.setNewData(recentServerList);
            if (homeServerTopAdapter.getData() != null &&  homeServerTopAdapter.getData().size() > 1){
                llServer.setVisibility(View.VISIBLE);
            }else {
                llServer.setVisibility(View.GONE);
            }
        }else {
            llServer.setVisibility(View.GONE);
        }

    }

    private List<BusinessEntry> mBusinessEntryList;
    private HomeJumpAdapter homeJumpAdapter;
    private HomeServerAdapter homeServerAdapter;
    private HomeServerTopAdapter homeServerTopAdapter;

    @Override
    public void refreshJumpData(List<BusinessEntry> businessEntryList) {
        // A null or empty reply is ignored, so the previous shortcut entries stay visible.
        if (businessEntryList != null && businessEntryList.size() > 0) {
            homeJumpAdapter.setNewData(businessEntryList);
        }
    }

    @Override
    public void getNetEmptyView() {
        // Hides all content and shows the network-error image and text instead.
        netScroll.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(getContext(),R.drawable.default_empty_network, ivEmptyIcon);

        tvEmptyText.setText("网络出了小差,稍后再试!");
    }

    @Override
    public void friendItemClick(int position, CommendFriendBean.DataBean.ListBean friendBean) {
        // Opens the profile of the tapped recommendation by its user id.
        UserInfoActivity.start(getActivity(), String.valueOf(friendBean.getUserId()));
    }

    @Override
    public void friendAddClick(int position, CommendFriendBean.DataBean.ListBean friendBean) {
        addFriend(friendBean.getUserId());

    }


    /**
     * Posts a friend request from the cached current user id to the given id with type 1; on
     * success it shows a toast and reloads the first page of six recommendations.
     */
    private void addFriend(int userId) {
        AddFriendWriteBean bean = new AddFriendWriteBean();
        bean.setUserId(String.valueOf(UserCache.userId));
        bean.setFriendId(String.valueOf(userId));
        bean.setType(1);
        HttpUtil.doPost("https://api.app.example/userApi/friend/makeFriend", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String msg) {
                // The HTTP callback uses runOnUiThread to move the toast and the presenter call
                // onto the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("添加好友成功");
                        mPageNumFriend = 1;
                        mPresenter.getRecommendFriend(token, mPageNumFriend, 6);
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                getActivity().runOnUiThread(() -> ToastUtil.show(msg));
            }
        });

    }


    @Override
    public void onDestroyFragment() {
        // With the presenter cleared, refreshData, pull-to-refresh and load more stop sending
        // requests.
        mPresenter = null;
    }

    // ****************************************独立方法********************************************
    public void refreshData() {
        // Resets both page counters, then fires the requests that do not depend on settings; the
        // others wait for mUserSet.
        if (null != mPresenter) {
            mPageNumFriend = 1;
            mPageNumTopic = 1;
            mPresenter.commonLabel();
            mPresenter.getActivity(token, 1, 10);
            mPresenter.getServers();
            mPresenter.getBusinessEntry();


            if (mUserSet != null) {
                mPresenter.playGame(token, mLevel, mUserSet.getTeensModel(), -1, 1);
                // 好友推荐
                mPresenter.getRecommendFriend(token, mPageNumFriend, 6);
                // In teen model 1 the room and topic lists are never requested.
                if (mUserSet.getTeensModel() != 1) {
                    // 房间列表
                    mPresenter.roomList(token, String.valueOf(UserCache.userId), "1", 1, 6);
                    // 话题列表
                    mPresenter.topicListWithPage(token, 1, mPageNumTopic, 10);

                }
            }
        }
    }


    /**
     * Last game index passed to getGameInfo(int); the no-argument overload repeats the request
     * with it.
     */
    int gameCode;

    @Override
    public void getGameInfo(int index) {
        // An index of -1 is ignored and leaves the stored gameCode unchanged.
        if (index == -1) {
            return;
        }
        gameCode = index;
        // The game info is fetched only when both storage permissions are already granted;
        // otherwise nothing happens and no permission prompt is shown from here.
        if (PermissionUtil.haveAllPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            GameInManager.getInstance(getActivity()).getGameInfo("GameFragment", index, null);
        }
    }
    public void getGameInfo() {
        getGameInfo(gameCode);
    }

    @Override
    public void jumpToGameList() {
        GameListActivity.start(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        if (grantResults.length > 0) {
            // Only the first result is checked. Empty
            // results leave granted false but show no toast.
            granted = (grantResults[0] == PackageManager.PERMISSION_GRANTED) ? true : false;
            // Only request code 1 leads to a toast, and only when its first result is denied.
            if (requestCode == 1) {
                if (!granted) {
                    ToastUtil.show("当前没有得到权限，请前往设置给予权限");
                }
            }
        }
    }
}
