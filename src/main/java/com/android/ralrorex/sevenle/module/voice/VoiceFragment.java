/*
 * Runs a three-tab screen inside one fragment: a voice-room pager, a public square feed and a
 * friend feed. The selected state of the three tab labels is the mode flag that the refresh,
 * load-more, removal and onStop code reads. The VoicePresenter makes every request and answers
 * through the VoiceContract.View callbacks here. A page-1 feed result in squareSuccess clears the
 * list and asks for nearby people, and peopleNearbySuccess then merges both results. mDynamicType
 * (3 square, 1 friends) routes each result to a list, and one shared mPageNum is swapped with a
 * saved per-feed page on tab change. EventBus events, registered in initData and dropped in
 * onDestroy, switch tabs and patch, remove or insert feed items.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.android.ralrorex.sevenle.custom_view.RecyclerViewEmptySupport;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.event.SwitchVoiceEvent;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.RoomSetActivity;
import com.android.ralrorex.sevenle.module.voice.contract.VoiceContract;
import com.android.ralrorex.sevenle.module.voice.presenter.VoicePresenter;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.location.DynamicPublishBundle;
import com.android.ralrorex.sevenle.tool.ImageLoader;
import com.android.ralrorex.sevenle.view.WrapContentLinearLayoutManager;
import com.android.ralrorex.sevenle.utils.JsonMapUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.AttachButton;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the callback target of the icon confirm dialog that prompts
 * for identity verification before a room can be created.
 */
public class VoiceFragment extends BaseFragment implements VoiceContract.View, ConfirmWithIconDialog.ConfirmWithIconDialogCallBack {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayoutVoice;
    @BindView(R.id.viewpager_voice)
    ViewPager mViewPagerVoice;
    @BindView(R.id.tv_voice_class)
    TextView mTvVoiceClass;
    @BindView(R.id.tv_square)
    TextView mTvSquare;
    @BindView(R.id.tv_friend_activity)
    TextView mTvFriendActivity;
    @BindView(R.id.ll_dynamic)
    LinearLayout mLlDynamic;
    @BindView(R.id.ll_voice_class)
    LinearLayout mLlVoiceClass;
    @BindView(R.id.rv_topic)
    RecyclerView mRvTopic;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_square)
    RecyclerViewEmptySupport mRvSquare;
    @BindView(R.id.rv_dynamic)
    RecyclerViewEmptySupport mRvDynamic;
    @BindView(R.id.side_button)
    AttachButton mSideButton;
    @BindView(R.id.ib_search)
    ImageButton mIbSearch;
    @BindView(R.id.empty_square)
    RelativeLayout empty_square;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.ll_square)
    RelativeLayout mLlSquare;
    /**
     * Holds the most recent image viewer opened from either feed; each preview replaces it with a
     * new popup.
     */
    public BasePopupView imagePop;

    /**
     * Created on first use in showAuthDialog and reused afterwards; its callback is this fragment,
     * so ok receives the dialog id.
     */
    ConfirmWithIconDialog mConfirmWithIconDialog;
    /**
     * Set in initPresenter and set to null in onDestroyFragment; most handlers check it for null
     * before sending a request.
     */
    private VoicePresenter mPresenter;
    /**
     * Read once from shared preferences in initData and passed unchanged to every request.
     */
    private String mToken, mUserId;
    /**
     * Each flag becomes true once that tab's first load has been requested, so returning to the
     * tab reuses its data instead of loading again. Pull-to-refresh and the removal paths also set
     * mIsInitSquare.
     */
    private boolean mIsInitSquare, mIsInitFriendDynamic, mIsInitVoiceRoom;
    /**
     * Two instances of the same adapter class, one per feed, each bound to its own list field
     * below.
     */
    private SquareAdapter mSquareAdapter, mFriendDynamicAdapter;
    private SquareTopicListAdapter mTopicListAdapter;
    /**
     * mPageNum is the page of whichever feed is visible and the page sent with each feed request.
     * mPageSize stays 10. The two page totals come from the last response of each feed and cap
     * load-more. mDynamicType is 3 for the square and 1 for friends.
     */
    private int mPageNum = 1, mPageSize = 10, mAllSquarePages, mDynamicType, mAllFriendDynamciPages;
    /**
     * Hold the page of the feed that is not visible. For example, at square page 3, switching to
     * friends stores 3 in mSquarePageNum and loads mFriendPageNum into mPageNum.
     */
    private int mSquarePageNum = 1, mFriendPageNum = 1;

    /**
     * These lists are the exact instances the adapters display; the code clears and refills them
     * in place and then calls refresh or notify.
     */
    private List<SquareBean.ListBean> mSquareList = new ArrayList<>();
    private List<SquareBean.ListBean> mFriendDynamicList = new ArrayList<>();
    /**
     * The last page parsed in squareSuccess. It is kept so that peopleNearbySuccess can merge it
     * with the nearby result on page 1.
     */
    private List<SquareBean.ListBean> mBeanList;
    /**
     * Null until the first nearby response. It is handed to both adapters on every refresh.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearbyBean;
    /**
     * When the response has data, the first entry is a local "all topics" item added in
     * topicListSuccess. The topic adapter reads this field directly.
     */
    private List<TopicListBean.DataBean> mTopicListBean = new ArrayList<>();
    /**
     * The tab model of the voice pager, rebuilt on every label response.
     */
    private List<LabelBean.RoomThemeBean> mRoomSort = new ArrayList<>();
    private MaterialHeader mMaterialHeader;

    public static VoiceFragment newInstance() {
        return new VoiceFragment();
    }

    /**
     * Creates the presenter with this fragment as its view. Request paths that check for null do
     * nothing until this has run.
     */
    @Override
    public void initPresenter() {
        mPresenter = new VoicePresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_voice;
    }


    @Override
    public void initToolBar() {

    }

    /**
     * Selects the voice tab, loads the credentials, requests room labels, and wires the refresh
     * layout and both feed lists with their listeners. Without an attached activity it returns at
     * once, and none of this setup takes place.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        // EventBus throws if the same subscriber registers twice, so each registration must be
        // matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 默认选中语音页面
        mTvVoiceClass.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
        mTvVoiceClass.setSelected(true);
        mLlDynamic.setVisibility(View.GONE);
        mSideButton.setBackgroundResource(R.mipmap.ic_voice_side_voice);
        mLlVoiceClass.setVisibility(View.VISIBLE);
        mLlSquare.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        // The topic row is made visible, but its parent square container stays hidden until the
        // square tab is chosen.
        mRvTopic.setVisibility(View.VISIBLE);
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        mDynamicType = 3; // 先定义为广场动态
        // 初始化语音页面
        if (mPresenter != null) {
            // The labels come back in commonLabelSuccess, which builds the voice pager. The flag
            // is set only when a request was actually sent, so a tap on the voice tab can still
            // trigger the first load.
            mPresenter.commonLabel();
            mIsInitVoiceRoom = true;
        }

        // Both feed lists get fixed-size and non-focusable settings. Clearing focusability stops
        // the lists from taking focus inside the refresh layout.
        mRvDynamic.setHasFixedSize(true);
        mRvDynamic.setFocusableInTouchMode(false);
        mRvDynamic.setFocusable(false);
        mRvSquare.setHasFixedSize(true);
        mRvSquare.setFocusableInTouchMode(false);
        mRvSquare.setFocusable(false);

        // 刷新动画及刷新监听
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // With auto load-more, reaching the bottom of a list fires the load-more listener below
        // without a pull gesture.
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull to refresh on the square resets to page 1 and reloads the topics too. On the friend
        // feed it resets to page 1 only.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // 动态刷新，若是广场则刷新广场，若是好友动态则刷新好友动态
            if (mTvSquare.isSelected()) {
                // Going back to page 1 makes squareSuccess clear the list and merge a new nearby
                // result. Setting the flag stops a later tab switch from loading the square again.
                mPageNum = 1;
                mIsInitSquare = true;
                mPresenter.topicList(mToken);
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "", null);
            } else if (mTvFriendActivity.isSelected()) {
                mPageNum = 1;
                // mDynamicType is 1 while the friend tab is selected, so this refresh asks for the
                // friend feed. The topic row is not reloaded.
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "", null);
            } else {
                // 其他页面刷新时收起刷新布局
                if (mRefreshLayout != null) {
                    // On the voice tab the layout is hidden, and only the header needs closing.
                    mRefreshLayout.finishRefresh(true);
                }
            }
        });
        // Loads the next page only while the current page is below the total from the last
        // response. For example, with mAllSquarePages 4 and mPageNum 4, no request is sent and the
        // footer closes after 300 ms.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // 动态加载，若是广场则加载广场，若是好友动态则加载好友动态
            if (mTvSquare.isSelected()) {
                if (mPageNum < mAllSquarePages) {
                    // The page advances before the response arrives. squareSuccess appends any
                    // page other than 1, so a failed request still leaves mPageNum advanced.
                    mPageNum++;
                    mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "", null);
                } else {
                    refreshLayout.finishLoadMore(300);
                }
            } else if (mTvFriendActivity.isSelected()) {
                if (mPageNum < mAllFriendDynamciPages) {
                    mPageNum++;
                    mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "", null);
                } else {
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
        // For a view group this listener runs only for touches no child has handled. Once the
        // square has been initialised, it returns true, and the layout's own onTouchEvent no
        // longer receives them.
        mRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsInitSquare) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // 初始化广场话题
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTopicListAdapter = new SquareTopicListAdapter();
        mRvTopic.setAdapter(mTopicListAdapter);

        // 初始化广场列表
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(), mSquareList, mPeopleNearbyBean);

        // The empty view of the custom list is a placeholder layout. In addition, squareSuccess
        // swaps in empty_square when the server reports zero pages.
        mRvSquare.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_data,null));
        mRvSquare.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRvSquare.setAdapter(mSquareAdapter);

        // 广场点击事件监听
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {
            @Override
            public void itemClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    // Opens the post detail with a request code, so the host can receive a result.
                    DynamicDetailActivity.start(getActivity(), String.valueOf(bean.getId()), String.valueOf(bean.getUserId()), DynamicDetailActivity.DYNAMICDETAL_REQUEST_CODE);
                }
            }

            @Override
            public void itemRootClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    // Opens the original post only when there is a root post with a nonzero id; a
                    // root id of 0 does nothing.
                    if (bean != null && bean.getRootPost() != null && bean.getRootPost().getId() != 0) {
                        DynamicDetailActivity.start(getActivity(), String.valueOf(bean.getRootPost().getId()), String.valueOf(bean.getRootPost().getUserId()), DynamicDetailActivity.DYNAMICDETAL_REQUEST_CODE);
                    }
                }
            }

            // 点击头像
            @Override
            public void portraitClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(bean.getUserId()));
                }
            }

            @Override
            public void msgClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), String.valueOf(bean.getId()), String.valueOf(bean.getUserId()), DynamicDetailActivity.DYNAMICDETAL_REQUEST_CODE);
                }
            }

            // 转发
            @Override
            public void forwardClick(int position, SquareBean.ListBean bean) {
                // Builds the publish bundle for a forward. It carries the name-to-user-id map of
                // everyone in the chain, the at-map, the topic, the content and the ordered id
                // path. For example, a post with id 30 that forwards root 10 and has no
                // forwardIdList yields the path [10, 30].
                if (StringUtils.isNotFastClick()) {
                    DynamicPublishBundle.ForwardMapBean fb = new DynamicPublishBundle.ForwardMapBean();
                    List<String> rootIdList = new ArrayList<>();
                    // 先添加转发的@map
                    if (bean.getForwardMap() != null) {
                        // The stored forward map is JSON parsed into nickname keys with user-id
                        // values. The root poster is added and the root id is queued for the path.
                        Map<String, Object> forwardMap = JsonMapUtils.getMap(bean.getForwardMap());
                        // 转发的转发，把原发信息放进@map中
                        if (bean.getRootPost() != null) {
                            String rootName = bean.getRootPost().getNickName();
                            int rootUserId = bean.getRootPost().getUserId();
                            int rootUPostId = bean.getRootPost().getId();
                            // 在转发id集合中添加该条动态id
                            rootIdList.add(String.valueOf(rootUPostId));
                            forwardMap.put(rootName, rootUserId);
                        }
                        fb.setForwardMap(forwardMap);
                    }
                    // 再添加当条发言人的id
                    Map<String, Object> map;
                    if (fb.getForwardMap() == null) {
                        map = new HashMap<>();
                    } else {
                        map = fb.getForwardMap();
                    }
                    // The current poster is added only if their user id is not already a value in
                    // the map. Because keys are nicknames, an entry with the same nickname is
                    // replaced.
                    if (!map.containsValue(bean.getUserId())) {
                        map.put(bean.getNickName(), bean.getUserId());
                    }
                    fb.setForwardMap(map);
                    // 添加atMap
                    if (bean.getAtMap() != null) {
                        // The mentions of the post are parsed the same way and carried separately
                        // from the forward map.
                        Map<String, Object> atMap = JsonMapUtils.getMap(bean.getAtMap());
                        fb.setAtMap(atMap);
                    }
                    // 添加转发路径，队列，第一个为根动态信息，最后一个为当条转发信息
                    SquareBean.ListBean.RootPostBean root = bean.getRootPost();
                    DynamicPublishBundle dynamicPublishBundle = new DynamicPublishBundle();
                    dynamicPublishBundle.setTopicId(bean.getTopicId());
                    dynamicPublishBundle.setTopicName(bean.getTopicName());
                    dynamicPublishBundle.setForwardMap(fb);
                    dynamicPublishBundle.setContent(bean.getContent());
                    List<String> forwardIdList = new ArrayList<>();
                    if (bean.getForwardIdList() != null) {
                        forwardIdList.addAll(bean.getForwardIdList());
                    }
                    // The id order is the stored path, then the root id, and finally the clicked
                    // post's id last.
                    forwardIdList.addAll(rootIdList);
                    forwardIdList.add(String.valueOf(bean.getId()));
                    dynamicPublishBundle.setForwardIdList(forwardIdList);
                    // 用于转发后完成操作刷新该条动态数据，点击的这条状态信息
                    dynamicPublishBundle.setDynamicId(String.valueOf(bean.getId()));
                    dynamicPublishBundle.setDynamicUserId(String.valueOf(bean.getUserId()));
                    dynamicPublishBundle.setDynamicPublisherName(bean.getNickName());
                    // 当它是根动态，则没有根动态信息字段
                    dynamicPublishBundle.setRootDynamic(root == null);

                    // Starts the publisher with the bundle; a null bundle, as used by the side
                    // button, starts a new post instead.
                    DynamicPublishActivity.start(getActivity(), dynamicPublishBundle);
                }
            }

            // 点赞
            @Override
            public void likeClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    if (mPresenter == null) {
                        return;
                    }
                    LikeWriteBean likeWriteBean = new LikeWriteBean();
                    likeWriteBean.setPostId(String.valueOf(bean.getId()));
                    likeWriteBean.setGiveOrCancel(bean.getIsPraise() == 1 ? 0 : 1);
                    likeWriteBean.setToUserId(bean.getUserId());
                    likeWriteBean.setUserId(mUserId);
                    likeWriteBean.setType(0);
                    // The adapter position goes with the request, so the success or failure
                    // callback can find the item.
                    mPresenter.likeOperator(position, mToken, likeWriteBean);
                }
            }

            // The owner of a post gets a menu with delete and cancel, and anyone else gets report,
            // hide this post, block this user, and cancel. The index of the chosen entry selects
            // the branch, and the final cancel entry matches no branch.
            @Override
            public void elseClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    // 判断type是否为当前用户
                    if (String.valueOf(bean.getUserId()).equals(mUserId)) {
                        // 删除
                        new XPopup.Builder(getActivity())
                                .asBottomList("", new String[]{"删除","取消"},
                                        (position1, text) -> {
                                            if (position1 == 0) {
                                                if (mPresenter != null) {
                                                    // The position is captured when the menu opens, and
                                                    // deleteDynamicSuccess later removes the item at
                                                    // that index.
                                                    mPresenter.deleteDynamic(mToken, position, String.valueOf(bean.getUserId()), String.valueOf(bean.getId()));
                                                }
                                            }
                                        })
                                .show();
                    } else {
                        new XPopup.Builder(getActivity())
                                .asBottomList("", new String[]{"举报", "屏蔽此条动态", "屏蔽TA的动态","取消"},
                                        (position1, text) -> {
                                            if (mPresenter == null) {
                                                return;
                                            }
                                            if (position1 == 0) {
                                                // 举报
                                                ReportActivity.start(getActivity(), String.valueOf(bean.getId()));
                                            } else if (position1 == 1) {
                                                // 屏蔽此条动态
                                                mPresenter.hideOrBlock(mToken, position, mUserId, String.valueOf(bean.getId()));
                                            } else if (position1 == 2) {
                                                // 屏蔽他的动态
                                                BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                                                blockShieldWriteBean.setUserId(mUserId);
                                                blockShieldWriteBean.setToUserId(String.valueOf(bean.getUserId()));
                                                blockShieldWriteBean.setRating(1);
                                                mPresenter.blockOrShield(mToken, blockShieldWriteBean);
                                            }
                                        })
                                .show();
                    }
                }
            }

            @Override
            public void friendItemClick(int position, PeopleNearbyBean.DataBean bean) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(bean.getUserId()));
                }
            }

            @Override
            public void friendAddClick(int position, PeopleNearbyBean.DataBean bean) {
                // The null check comes before the fast-click check, so a tap is ignored outright
                // when the presenter is gone.
                if (mPresenter == null) {
                    return;
                }
                if (StringUtils.isNotFastClick()) {
                    AddFriendWriteBean addFriendWriteBean = new AddFriendWriteBean();
                    addFriendWriteBean.setFriendId(String.valueOf(bean.getUserId()));
                    addFriendWriteBean.setUserId(mUserId);
                    addFriendWriteBean.setType(1);
                    // The loading indicator is closed by addFriendSuccess or addFriendFail.
                    showLoading();
                    mPresenter.addFriend(mToken, addFriendWriteBean);
                }
            }

            @Override
            public void previewPicVideo(int imagePosition, List<SquareBean.ListBean.Resource> listBean) {
                // Each resource contributes its URL in order, and imagePosition picks the starting
                // page of the viewer.
                List<Object> list = new ArrayList<>();
                for (int istemp = 0; istemp < listBean.size(); istemp++) {
                    list.add(listBean.get(istemp).getUrl());
                }
                // No source view is passed, and the update listener is empty, so the viewer opens
                // on its own without a link to a thumbnail.
                imagePop = new com.lxj.xpopup.XPopup.Builder(getActivity())
                        .asImageViewer(null, imagePosition, list, false, false, -1,
                                0, 0, true, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                            }
                        }, new ImageLoader());
                imagePop.show();
            }

            @Override
            public void ActiveClick(int position, SquareBean.ListBean bean) {
                // Requires a non-empty resource list; only the link of the first resource is
                // opened in the in-app browser.
                BrowserActivity.start(getActivity(),bean.getResourceList().get(0).getLink());
            }
        });
        // Pauses Glide requests while the list is dragged or settling, and resumes them at idle.
        // This keeps image decoding off the scroll. The friend list carries an identical listener.
        mRvSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() == null) {
                    return;
                }
                Log.e("tag", "newState:" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //恢复Glide加载图片
                    Glide.with(getActivity()).resumeRequests();
                    Log.e("tag","SCROLL_STATE_IDLE");
                } else {
                    Log.e("tag","SCROLL_STATE_DRAGGING_SETTLING");
                    //禁止Glide加载图片
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });

        // 初始化好友动态
        mFriendDynamicAdapter = new SquareAdapter((AppCompatActivity) getActivity(), mFriendDynamicList, null);
        mRvDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDynamic.setAdapter(mFriendDynamicAdapter);
        // 记录好友动态列表是否处于顶部
        mRvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list cannot scroll further up,
                // meaning it is at the top. squareSuccessOne reads this flag.
                if (!mRvDynamic.canScrollVertically(-1)) {
                    friendInTop = true;
                } else {
                    friendInTop = false;
                }
            }
        });
        // 好友动态点击事件监听
        mFriendDynamicAdapter.setListener(new SquareAdapter.OnClickListener() {
            @Override
            public void itemClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), String.valueOf(bean.getId()), String.valueOf(bean.getUserId()), DynamicDetailActivity.DYNAMICDETAL_REQUEST_CODE);
                }
            }

            @Override
            public void itemRootClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()){
                    if (bean != null && bean.getRootPost() != null && bean.getRootPost().getId() != 0) {
                        DynamicDetailActivity.start(getActivity(), String.valueOf(bean.getRootPost().getId()), String.valueOf(bean.getRootPost().getUserId()), DynamicDetailActivity.DYNAMICDETAL_REQUEST_CODE);
                    }
                }
            }

            // 点击头像
            @Override
            public void portraitClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(bean.getUserId()));
                }
            }

            // 点击评论，进入评论页面
            @Override
            public void msgClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), String.valueOf(bean.getId()), String.valueOf(bean.getUserId()), DynamicDetailActivity.DYNAMICDETAL_REQUEST_CODE);
                }
            }

            // 转发
            @Override
            public void forwardClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    DynamicPublishBundle.ForwardMapBean fb = new DynamicPublishBundle.ForwardMapBean();
                    List<String> rootIdList = new ArrayList<>();
                    // 先添加转发的@map
                    if (bean.getForwardMap() != null) {
                        Map<String, Object> forwardMap = JsonMapUtils.getMap(bean.getForwardMap());
                        // 转发的转发，把原发信息放进@map中
                        if (bean.getRootPost() != null) {
                            String rootName = bean.getRootPost().getNickName();
                            int rootUserId = bean.getRootPost().getUserId();
                            int rootUPostId = bean.getRootPost().getId();
                            // 在转发id集合中添加该条动态id
                            rootIdList.add(String.valueOf(rootUPostId));
                            forwardMap.put(rootName, rootUserId);
                        }
                        fb.setForwardMap(forwardMap);
                    }
                    // 再添加当条发言人的id
                    Map<String, Object> map;
                    if (fb.getForwardMap() == null) {
                        map = new HashMap<>();
                    } else {
                        map = fb.getForwardMap();
                    }
                    if (!map.containsValue(bean.getUserId())) {
                        map.put(bean.getNickName(), bean.getUserId());
                    }
                    fb.setForwardMap(map);
                    // 添加atMap
                    if (bean.getAtMap() != null) {
                        Map<String, Object> atMap = JsonMapUtils.getMap(bean.getAtMap());
                        fb.setAtMap(atMap);
                    }
                    // 添加转发路径，队列，第一个为根动态信息，最后一个为当条转发信息
                    SquareBean.ListBean.RootPostBean root = bean.getRootPost();
                    DynamicPublishBundle dynamicPublishBundle = new DynamicPublishBundle();
                    dynamicPublishBundle.setTopicId(bean.getTopicId());
                    dynamicPublishBundle.setTopicName(bean.getTopicName());
                    dynamicPublishBundle.setForwardMap(fb);
                    // Here the same ForwardMapBean instance is also passed as the bundle's at-map,
                    // in addition to the forward map.
                    dynamicPublishBundle.setAtMap(fb);
                    dynamicPublishBundle.setContent(bean.getContent());
                    List<String> forwardIdList = new ArrayList<>();
                    if (bean.getForwardIdList() != null) {
                        forwardIdList.addAll(bean.getForwardIdList());
                    }
                    forwardIdList.addAll(rootIdList);
                    forwardIdList.add(String.valueOf(bean.getId()));
                    dynamicPublishBundle.setForwardIdList(forwardIdList);
                    // 用于转发后完成操作刷新该条动态数据，点击的这条状态信息
                    dynamicPublishBundle.setDynamicId(String.valueOf(bean.getId()));
                    dynamicPublishBundle.setDynamicUserId(String.valueOf(bean.getUserId()));
                    dynamicPublishBundle.setDynamicPublisherName(bean.getNickName());
                    // 当它是根动态，则没有根动态信息字段
                    dynamicPublishBundle.setRootDynamic(root == null);

                    DynamicPublishActivity.start(getActivity(), dynamicPublishBundle);
                }
            }

            // 点赞
            @Override
            public void likeClick(int position, SquareBean.ListBean bean) {
                if (StringUtils.isNotFastClick()) {
                    if (mPresenter == null) {
                        return;
                    }
                    LikeWriteBean likeWriteBean = new LikeWriteBean();
                    likeWriteBean.setPostId(String.valueOf(bean.getId()));
                    likeWriteBean.setGiveOrCancel(bean.getIsPraise() == 1 ? 0 : 1);
                    likeWriteBean.setToUserId(bean.getUserId());
                    likeWriteBean.setUserId(mUserId);
                    likeWriteBean.setType(0);
                    mPresenter.likeOperator(position, mToken, likeWriteBean);
                }
            }

            @Override
            public void elseClick(int position, SquareBean.ListBean bean) {
                // An early return replaces the nested check used in the square handler; the
                // outcome is the same.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // 判断type是否为当前用户
                if (String.valueOf(bean.getUserId()).equals(mUserId)) {
                    // 删除
                    new XPopup.Builder(getActivity())
                            .asBottomList("", new String[]{"删除","取消"},
                                    (position1, text) -> {
                                        if (position1 == 0) {
                                            if (mPresenter != null) {
                                                mPresenter.deleteDynamic(mToken, position, String.valueOf(bean.getUserId()), String.valueOf(bean.getId()));
                                            }
                                        }
                                    })
                            .show();

                } else {
                    new XPopup.Builder(getActivity())
                            .asBottomList("", new String[]{"举报", "屏蔽此条动态", "屏蔽TA的动态","取消"},
                                    (position1, text) -> {
                                        if (mPresenter == null) {
                                            return;
                                        }
                                        if (position1 == 0) {
                                            // 举报
                                            ReportActivity.start(getActivity(), String.valueOf(bean.getId()));
                                        } else if (position1 == 1) {
                                            // 屏蔽此条动态
                                            mPresenter.hideOrBlock(mToken, position, mUserId, String.valueOf(bean.getId()));
                                        } else if (position1 == 2) {
                                            // 屏蔽他的动态
                                            BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                                            blockShieldWriteBean.setUserId(mUserId);
                                            blockShieldWriteBean.setToUserId(String.valueOf(bean.getUserId()));
                                            blockShieldWriteBean.setRating(1);
                                            mPresenter.blockOrShield(mToken, blockShieldWriteBean);
                                        }
                                    })
                            .show();
                }
            }

            @Override
            public void friendItemClick(int position, PeopleNearbyBean.DataBean bean) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(bean.getUserId()));
                }
            }

            @Override
            public void friendAddClick(int position, PeopleNearbyBean.DataBean bean) {
                if (mPresenter == null) {
                    return;
                }
                if (StringUtils.isNotFastClick()) {
                    AddFriendWriteBean addFriendWriteBean = new AddFriendWriteBean();
                    addFriendWriteBean.setFriendId(String.valueOf(bean.getUserId()));
                    addFriendWriteBean.setUserId(mUserId);
                    addFriendWriteBean.setType(1);
                    showLoading();
                    mPresenter.addFriend(mToken, addFriendWriteBean);
                }
            }
            @Override
            public void previewPicVideo(int imagePosition, List<SquareBean.ListBean.Resource> listBean) {
                // Unlike the square preview, a second tap within the fast-click window opens no
                // viewer here.
                if (!StringUtils.isNotFastClick()){
                    return;
                }
                List<Object> list = new ArrayList<>();
                for (int istemp = 0; istemp < listBean.size(); istemp++) {
                    list.add(listBean.get(istemp).getUrl());
                }
                imagePop = new com.lxj.xpopup.XPopup.Builder(getActivity())
                        .asImageViewer(null, imagePosition, list, false, false, -1,
                                0, 0, true, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                            }
                        }, new ImageLoader());
                imagePop.show();
            }

            @Override
            public void ActiveClick(int position, SquareBean.ListBean bean) {
                // Requires a non-empty resource list, as in the square handler.
                BrowserActivity.start(getActivity(),bean.getResourceList().get(0).getLink());
            }
        });
        mRvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() == null) {
                    return;
                }
                Log.e("tag", "newState:" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //恢复Glide加载图片
                    Glide.with(getActivity()).resumeRequests();
                    Log.e("tag","SCROLL_STATE_IDLE");
                } else {
                    Log.e("tag","SCROLL_STATE_DRAGGING_SETTLING");
                    //禁止Glide加载图片
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });
    }

    /**
     * Each tab branch runs only when that tab is not already selected. It restyles all three
     * labels (18sp for the selected one, 15sp for the others), swaps the visible containers, and
     * loads the tab only on its first visit. The side button and search ids share this method.
     */
    @OnClick({R.id.tv_voice_class, R.id.tv_square, R.id.tv_friend_activity, R.id.side_button, R.id.ib_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_voice_class: // 语音按钮
                if (getActivity() == null) {
                    return;
                }
                if (!mTvVoiceClass.isSelected()) {
                    mTvVoiceClass.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
                    mTvVoiceClass.setSelected(true);
                    mTvSquare.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvSquare.setSelected(false);
                    mTvFriendActivity.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvFriendActivity.setSelected(false);
                    mLlDynamic.setVisibility(View.GONE);
                    mSideButton.setBackgroundResource(R.mipmap.ic_voice_side_voice);
                    mLlVoiceClass.setVisibility(View.VISIBLE);
                    mLlSquare.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                    // Asks for labels only if no earlier request was made, so the voice pager is
                    // built once.
                    if (mPresenter != null && !mIsInitVoiceRoom) {
                        mPresenter.commonLabel();
                    }
                    mIsInitVoiceRoom = true;
                }
                break;
            case R.id.tv_square: //广场按钮
                if (getActivity() == null) {
                    return;
                }
                if (!mTvSquare.isSelected()) {
                    Logger.d("tv_square==>start");
                    mTvVoiceClass.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvVoiceClass.setSelected(false);
                    mTvSquare.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
                    mTvSquare.setSelected(true);
                    mTvFriendActivity.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvFriendActivity.setSelected(false);
                    mLlDynamic.setVisibility(View.GONE);
                    mSideButton.setBackgroundResource(R.mipmap.ic_voice_side_edit);
                    mLlVoiceClass.setVisibility(View.GONE);
                    mLlSquare.setVisibility(View.VISIBLE);
                    mRvTopic.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Example: the friend feed is at page 2 and the square was left at page 4.
                    // Then mFriendPageNum becomes 2 and mPageNum becomes 4, so load-more continues
                    // from page 4.
                    if (mDynamicType == 1) {
                        mFriendPageNum = mPageNum;
                        mPageNum = mSquarePageNum;
                    }
                    mDynamicType = 3;
                    Logger.d("tv_square==>end");
                    // On the first visit the page is forced to 1 and both topics and the square
                    // are requested. Later visits only redraw from mSquareList.
                    if (mPresenter != null && !mIsInitSquare) {
                        mPageNum = 1;
                        mPresenter.topicList(mToken);
                        mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
                    }
                    mIsInitSquare = true;
                    if (mSquareAdapter != null) {
                        // Redraws from the stored lists, because the adapter is shown again after
                        // being hidden.
                        mSquareAdapter.refresh(mSquareList, mPeopleNearbyBean);
                    }
                    Logger.d("tv_square==>end");
                }
                break;
            case R.id.tv_friend_activity: //活动按钮
                if (getActivity() == null) {
                    return;
                }
                if (!mTvFriendActivity.isSelected()) {
                    Logger.d("tv_friend_activity==>start");
                    mTvVoiceClass.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvVoiceClass.setSelected(false);
                    mTvSquare.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvSquare.setSelected(false);
                    mTvFriendActivity.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
                    mTvFriendActivity.setSelected(true);
                    mLlDynamic.setVisibility(View.VISIBLE);
                    mSideButton.setBackgroundResource(R.mipmap.ic_voice_side_edit);
                    mLlVoiceClass.setVisibility(View.GONE);
                    mLlSquare.setVisibility(View.GONE);
                    mRvTopic.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // This mirrors the square swap: the square page is saved and the friend page
                    // is restored.
                    if (mDynamicType == 3) {
                        mSquarePageNum = mPageNum;
                        mPageNum = mFriendPageNum;
                    }
                    mDynamicType = 1;
                    // Only the first visit requests friend posts. Topics are not requested because
                    // the topic row is hidden on this tab.
                    if (mPresenter != null && !mIsInitFriendDynamic) {
                        mPageNum = 1;
                        mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "", null);
                    }
                    Logger.d("tv_friend_activity==>end");
                    mIsInitFriendDynamic = true;
                    if (mFriendDynamicAdapter != null) {
                        mFriendDynamicAdapter.refresh(mFriendDynamicList, mPeopleNearbyBean);
                    }
                    Logger.d("tv_friend_activity==>end");
                }
                break;
            case R.id.side_button: // 侧边按钮
                if (StringUtils.isNotFastClick()) {
                    // On either feed tab the button opens a blank publisher. On the voice tab it
                    // is blocked while a live room is active, and otherwise it starts the identity
                    // check with the user id read again from preferences.
                    if (mTvSquare.isSelected() || mTvFriendActivity.isSelected()) {
                        DynamicPublishActivity.start(getActivity(), null);
                    } else if (mTvVoiceClass.isSelected()) {
                        if (NewRoomManager.getInstance().isLive()) {
                            ToastUtil.show("实时语音中,暂时不可进行此操作!");
                            return;
                        }
                        mPresenter.checkAuth(SharedPreferenceUtils.getInstance(getActivity()).getString("user_id"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Completes a page-1 load by merging mBeanList, which squareSuccess must have set, with the
     * nearby result. For the square, a nearby marker item goes at index 3. For example, 10 posts
     * yield 11 rows with the marker at index 3, and 2 posts put the marker last at index 2. For
     * friends the posts are appended in order with no marker.
     */
    @Override
    public void peopleNearbySuccess(PeopleNearbyBean bean) {
        hideLoading();
        // The nearby list is stored for both adapters, and every later refresh passes it along.
        mPeopleNearbyBean = bean.getData();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }

        // 数据适配
        if (mDynamicType == 3) {
            // 第四条位置插入附近的人条目
            SquareBean.ListBean listBean = new SquareBean.ListBean();
            listBean.setNearbyItem(true);
            if (mBeanList.size() >= 3) {
                mSquareList.add(mBeanList.get(0));
                mSquareList.add(mBeanList.get(1));
                mSquareList.add(mBeanList.get(2));
                mSquareList.add(listBean);
                // Copies the rest of the page after the marker while keeping the server order.
                for (int i = 3; i < mBeanList.size(); i++) {
                    mSquareList.add(mBeanList.get(i));
                }
            } else {
                mSquareList.addAll(mBeanList);
                mSquareList.add(listBean);
            }
            // 重新刷新广场动态数据
            if (mSquareAdapter != null) {
                mSquareAdapter.refresh(mSquareList, mPeopleNearbyBean);
            }
        } else if (mDynamicType == 1) {
            // The first-three and remainder split keeps server order, so the result equals a
            // single addAll of the page.
            if (mBeanList.size() >= 3) {
                mFriendDynamicList.add(mBeanList.get(0));
                mFriendDynamicList.add(mBeanList.get(1));
                mFriendDynamicList.add(mBeanList.get(2));
                for (int i = 3; i < mBeanList.size(); i++) {
                    mFriendDynamicList.add(mBeanList.get(i));
                }
            } else {
                mFriendDynamicList.addAll(mBeanList);
            }
            // 重新刷新好友动态
            if (mFriendDynamicAdapter != null) {
                mFriendDynamicAdapter.refresh(mFriendDynamicList, mPeopleNearbyBean);
            }
        }
    }

    /**
     * Closes loading and both refresh states, so neither the header nor the footer stays open
     * after a failed nearby request.
     */
    @Override
    public void peopleNearbyFail(String respMsg) {
        hideLoading();
        showToast(respMsg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Routes a feed page by mDynamicType. It updates the page total, shows the empty placeholder
     * when the total is 0, then either chains the nearby request on page 1 or appends and redraws
     * on later pages. On page 1 the loading indicator and the refresh states stay open until the
     * nearby callback.
     */
    @Override
    public void squareSuccess(SquareBean bean) {
        // The list goes through a JSON round trip with a Gson TypeToken, so its elements come out
        // as SquareBean.ListBean objects.
        mBeanList = JsonUtil.getBean(JsonUtil.getJson(bean.getList()), new TypeToken<List<SquareBean.ListBean>>() {}.getType());
        if (mDynamicType == 3) {
            mAllSquarePages = bean.getPages();
            if (mAllSquarePages == 0) {
                empty_square.setVisibility(View.VISIBLE);
                mRvSquare.setVisibility(View.GONE);
            } else {
                empty_square.setVisibility(View.GONE);
                mRvSquare.setVisibility(View.VISIBLE);
            }
            // 第一页先请求附近的人，在 peopleNearbySuccess 中合并两个接口的结果
            if (mPageNum == 1 && mPresenter != null) {
                // Clearing here, before the nearby request, means a new page 1 replaces old rows
                // instead of adding to them.
                mSquareList.clear();
                mPresenter.peopleNearby(mToken, mUserId);
            } else {
                hideLoading();
                // A later page is appended after the existing rows, including the nearby marker
                // added on page 1.
                mSquareList.addAll(mBeanList);
                // 重新刷新广场动态数据
                if (mSquareAdapter != null) {
                    mSquareAdapter.refresh(mSquareList, mPeopleNearbyBean);
                }

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore(true);
                    mRefreshLayout.finishRefresh(true);
                }
            }
        } else if (mDynamicType == 1) {
            // This is the same flow for the friend feed, with its own empty view and page total.
            mAllFriendDynamciPages = bean.getPages();
            if(mAllFriendDynamciPages == 0){
                empty.setVisibility(View.VISIBLE);
                mRvDynamic.setVisibility(View.GONE);
            }else {
                empty.setVisibility(View.GONE);
                mRvDynamic.setVisibility(View.VISIBLE);
            }

            if (mPageNum == 1 && mPresenter != null) {
                mFriendDynamicList.clear();
                mPresenter.peopleNearby(mToken, mUserId);
            } else {
                hideLoading();
                mFriendDynamicList.addAll(mBeanList);
                // 重新刷新好友动态
                if (mFriendDynamicAdapter != null) {
                    mFriendDynamicAdapter.refresh(mFriendDynamicList, mPeopleNearbyBean);
                }

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore(true);
                    mRefreshLayout.finishRefresh(true);
                }
            }
        }
    }

    /**
     * Closes both refresh states, so the pull header or footer does not spin forever after a
     * failed request.
     */
    @Override
    public void squareFail(String respMsg) {
        hideLoading();
        showToast(respMsg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Flips the like state of the row at the clicked position in the list chosen by mDynamicType
     * when the response arrives. For example, praiseNum 5 with isPraise 1 becomes 4 and 0, and
     * praiseNum 5 with isPraise 0 becomes 6 and 1.
     */
    @Override
    public void likeOperatorSuccess(int position) {
        hideLoading();
        // 広场
        if (mSquareAdapter != null && mDynamicType == 3) {
            int isPraise = mSquareList.get(position).getIsPraise();
            if (isPraise == 1) {
                mSquareList.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() - 1);
            } else {
                mSquareList.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() + 1);
            }
            mSquareList.get(position).setIsPraise(isPraise == 1 ? 0 : 1);
            mSquareAdapter.notifyDataSetChanged();
        } else if (mFriendDynamicAdapter != null && mDynamicType == 1) {
            int isPraise = mFriendDynamicList.get(position).getIsPraise();
            if (isPraise == 1) {
                mFriendDynamicList.get(position).setPraiseNum(mFriendDynamicList.get(position).getPraiseNum() - 1);
            } else {
                mFriendDynamicList.get(position).setPraiseNum(mFriendDynamicList.get(position).getPraiseNum() + 1);
            }
            mFriendDynamicList.get(position).setIsPraise(isPraise == 1 ? 0 : 1);
            mFriendDynamicAdapter.notifyDataSetChanged();
        }

        // After a like it asks the host activity's presenter for unread counts, but only when the
        // host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).getPresenter().getUnreadMineMessage();
        }
    }

    @Override
    public void likeOperatorFail(String respMsg, int possition) {
        hideLoading();
        showToast(respMsg);

        // A failure message that contains 不存在 removes the row at that position, using the same
        // path as a successful hide.
        if (respMsg.contains("不存在")) {
            hideOrBlockSuccess(possition);
        }
    }

    /**
     * Removes the item from the list of the current feed, at the index captured when the menu
     * opened. An emptied list reloads page 1.
     */
    @Override
    public void deleteDynamicSuccess(int position) {
        hideLoading();
        if (mDynamicType == 3) {
            mSquareList.remove(position);
            mSquareAdapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed index, so their bound positions stay correct. For
            // example, removing index 2 from 10 rows leaves 9 and notifies 7 rows starting at
            // index 2.
            mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
            // An emptied feed is reloaded from page 1, which also fetches the nearby row again.
            if (mSquareList.size() == 0) {
                mPageNum = 1;
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
            }
            return;
        }

        // Any feed type other than 3 is treated as the friend feed.
        mFriendDynamicList.remove(position);
        mFriendDynamicAdapter.notifyItemRemoved(position);
        mFriendDynamicAdapter.notifyItemRangeChanged(position, mFriendDynamicList.size() - position);
        if (mFriendDynamicList.size() == 0) {
            mPageNum = 1;
            mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
        }
    }

    @Override
    public void deleteDynamicFail(String respMsg) {
        hideLoading();
        showToast(respMsg);
    }

    /**
     * Chooses the list by the selected tab rather than by mDynamicType. The like and hide failure
     * handlers also reach this method when the post no longer exists.
     */
    @Override
    public void hideOrBlockSuccess(int position) {
        hideLoading();
        if (mTvSquare.isSelected()) {
            mSquareList.remove(position);
            mSquareAdapter.notifyItemRemoved(position);
            mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
            if (mSquareList.size() == 0) {
                mPageNum = 1;
                // Setting this flag marks the square as loaded, so a later tab switch does not
                // start another first load.
                mIsInitSquare = true;
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
            }
        } else {
            mFriendDynamicList.remove(position);
            mFriendDynamicAdapter.notifyItemRemoved(position);
            mFriendDynamicAdapter.notifyItemRangeChanged(position, mFriendDynamicList.size() - position);
            if (mFriendDynamicList.size() == 0) {
                mPageNum = 1;
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
            }
        }
    }

    @Override
    public void hideOrBlockFail(String respMsg, int position) {
        hideLoading();
        showToast(respMsg);

        if (respMsg.contains("不存在")) {
            hideOrBlockSuccess(position);
        }
    }

    /**
     * Reloads page 1 of the current feed with the loading indicator shown, because blocking a user
     * can remove any number of their rows. The square response path closes the indicator.
     */
    @Override
    public void blockOrShieldSuccess() {
        if (mPresenter != null) {
            showLoading();
            mPageNum = 1;
            mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
        }
    }

    @Override
    public void blockOrShieldFail(String respMsg) {
        hideLoading();
        showToast(respMsg);
    }

    /**
     * Reloads the current feed from page 1, which requests nearby people again and merges them
     * with the new first page.
     */
    @Override
    public void addFriendSuccess() {
        hideLoading();
        // The page-1 reload that follows also runs the nearby request again, so the row of the
        // person just added can change.
        showToast("添加成功");
        if (mPresenter != null) {
            mPageNum = 1;
            mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
        }
    }

    @Override
    public void addFriendFail(String respMsg) {
        hideLoading();
        showToast(respMsg);
    }

    /**
     * Rebuilds the topic row: a local "all topics" entry with a bundled icon comes first, followed
     * by the server topics. If the response has no data the list stays cleared, and the adapter is
     * notified only when at least one entry exists.
     */
    @Override
    public void topicListSuccess(TopicListBean bean) {
        hideLoading();

        mTopicListBean.clear();
        if (bean != null && bean.getData() != null) {
            List<TopicListBean.DataBean> tmplist = bean.getData();
            TopicListBean.DataBean listBean = new TopicListBean.DataBean();
            listBean.setTopicName("全部话题");
            listBean.setLocationIcon(R.mipmap.ic_topic_bg);
            mTopicListBean.add(listBean);
            mTopicListBean.addAll(tmplist);
        }
        if (mTopicListAdapter != null && mTopicListBean.size() > 0) {
            mTopicListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void topicListFail(String respMsg) {
        hideLoading();
        showToast(respMsg);
    }

    /**
     * Builds the voice pager. The tabs are "全部", then "关注" with id -1, then each room theme from
     * the server, and each tab gets a VoiceRoomFragment keyed by the id as a string. For example,
     * 3 themes yield 5 tabs. It returns early when the pager view or the activity is gone.
     */
    @Override
    public void commonLabelSuccess(LabelBean bean) {
        hideLoading();
        if (mViewPagerVoice == null) return;
        if (getActivity() == null) return;
        mRoomSort.clear();
        LabelBean.RoomThemeBean labelBean1 = new LabelBean.RoomThemeBean();
        labelBean1.setName("全部");
        mRoomSort.add(labelBean1);
        LabelBean.RoomThemeBean labelBean2 = new LabelBean.RoomThemeBean();
        labelBean2.setName("关注");
        labelBean2.setId(-1);
        mRoomSort.add(labelBean2);
        if (bean.getRoomTheme().size() > 0) mRoomSort.addAll(bean.getRoomTheme());
        String[] mTitles = new String[mRoomSort.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            fragments.add(VoiceRoomFragment.newInstance(String.valueOf(mRoomSort.get(i).getId())));
            mTitles[i] = mRoomSort.get(i).getName();
        }
        // Titles and fragments are built in the same loop, so index i of each matches the same
        // label.
        mTabLayoutVoice.setViewPager(mViewPagerVoice, mTitles, getActivity(), fragments);
    }

    /**
     * Also closes the refresh states, so an open header or footer does not stay stuck after a
     * label failure.
     */
    @Override
    public void commonLabelFail(String respMsg) {
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        showToast(respMsg);
    }

    /**
     * 显示用户实名认证弹窗
     */
    @Override
    public void showAuthDialog() {
        // The dialog id given to show is returned to ok, which opens the verification screen for
        // R.id.dialog_auth.
        if (mConfirmWithIconDialog == null) {
            mConfirmWithIconDialog = new ConfirmWithIconDialog(getActivity());
            mConfirmWithIconDialog.setCallback(this);
        }
        mConfirmWithIconDialog.show(R.id.dialog_auth,
                R.drawable.auth_label_ic,
                "实名认证后，即可创建语音房。",
                null,
                "立即认证",
                null);
    }

    @Override
    public void jumpToRoomSet() {
        // Opens the room setup screen.
        RoomSetActivity.start(getActivity());
    }

    /**
     * Handles the single-item request made for event action 3. It puts the first returned post at
     * the top of the friend feed and updates the empty view from the page count. The response must
     * contain at least one item.
     */
    @Override
    public void squareSuccessOne(SquareBean bean) {
        mFriendDynamicList.add(0, JsonUtil.getBean(JsonUtil.getJson(bean.getList().get(0)), SquareBean.ListBean.class));
        mFriendDynamicAdapter.notifyItemInserted(0);
        // Rebinds every row, because all existing positions shift down by one.
        mFriendDynamicAdapter.notifyItemRangeChanged(0, mFriendDynamicList.size() - 0);
        // Scrolls to the new item only when the user was already at the top, so a reader further
        // down keeps their place.
        if (friendInTop) {
            mRvDynamic.scrollToPosition(0);
        }
        if (bean.getPages() > 0) {
            empty.setVisibility(View.GONE);
            mRvDynamic.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            mRvDynamic.setVisibility(View.GONE);
        }
    }

    @Override
    public void ok(int dialogId, Object obj) {
        // Only the verification dialog is handled; any other id does nothing.
        switch (dialogId) {
            case R.id.dialog_auth:
                AuthActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void cancel(int dialogId, Object obj) {

    }

    @Override
    public void onDestroyFragment() {
        // Handlers that check for a null presenter stop sending requests after this.
        mPresenter = null;
    }

    /**
     * Draws the topic row straight from the fragment's mTopicListBean, so any change to that list
     * must be followed by a notify call.
     */
    class SquareTopicListAdapter extends RecyclerView.Adapter<SquareTopicListAdapter.SquareTopicListViewHolder> {

        @NonNull
        @Override
        public SquareTopicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SquareTopicListViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_square_topic_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SquareTopicListViewHolder holder, int position) {
            // Items without a URL, such as the local "all topics" entry, load their bundled icon
            // resource instead.
            if (TextUtils.isEmpty(mTopicListBean.get(position).getUrl())) {
                ImageLoad.loadImage(getActivity(), mTopicListBean.get(position).getLocationIcon(), holder.mIvIcon);
            } else {
                ImageLoad.loadImage(getActivity(), mTopicListBean.get(position).getUrl(), holder.mIvIcon);
            }
            holder.mTvTopicName.setText("# " + mTopicListBean.get(position).getTopicName());
            /* 设置tv加粗 */
            holder.mTvTopicName.getPaint().setFakeBoldText(true);
            holder.mCardView.setRadius(15.0f);
            holder.mCardView.setCardElevation(0);

            // The listener captures the bound position. Position 0 opens the full topic list, and
            // any other position opens that topic's detail by id and name.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isNotFastClick()){
                        return;
                    }
                    if (position == 0) {
                        TopicListActivity.start(getActivity());
                    } else {
                        TopicDetailActivity.start(getActivity(), String.valueOf(mTopicListBean.get(position).getTopicId()), mTopicListBean.get(position).getTopicName());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; the field is initialised, so in practice this returns the
            // list size.
            return mTopicListBean == null ? 0 : mTopicListBean.size();
        }

        class SquareTopicListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_topic_name)
            TextView mTvTopicName;
            @BindView(R.id.card_view)
            CardView mCardView;

            public SquareTopicListViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Written by the friend list's scroll listener and read by squareSuccessOne. It starts as
     * false, so an insertion before any scroll does not scroll the list.
     */
    boolean friendInTop = false;
    /**
     * Tag 0 selects the voice tab, 1 the square and 2 the friend feed; other tags are ignored.
     * Clearing the selection first makes the "not selected" check in onClick pass, so performClick
     * runs the full switch even for the tab already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchVoiceEvent(SwitchVoiceEvent event) {
        if (event.tag == 0){
            mTvVoiceClass.setSelected(false);
            mTvVoiceClass.performClick();
        }else if (event.tag == 1){
            mTvSquare.setSelected(false);
            mTvSquare.performClick();
        }else if (event.tag == 2){
            mTvFriendActivity.setSelected(false);
            mTvFriendActivity.performClick();
        }
    }


    /**
     * 更新动态，on = 0 更新动态条目；on = 1 移除动态条目；on = 2 移除该用户所有动态；on = 3 在好友动态顶部插入最新一条
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent event) {
        DynamicDetailBean mDynamicDetailBean = event.mDynamicDetailBean;
        int on = event.action;
        // Action 0 patches the matching post by id in both lists, whatever the tab. A value of -1
        // means no value: for forwards it adds one (for example, 4 becomes 5), while for likes,
        // the like flag and comments it keeps the current value.
        if (on == 0 && mDynamicDetailBean != null) {
            if (mSquareList != null && mSquareList.size() > 0) {
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                        if (mDynamicDetailBean.getForwardNum() == -1) {
                            mSquareList.get(i).setForwardNum(mSquareList.get(i).getForwardNum() + 1);
                        } else {
                            mSquareList.get(i).setForwardNum(mDynamicDetailBean.getForwardNum());
                        }
                        if (mDynamicDetailBean.getPraiseNum() == -1) {
                            mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                        } else {
                            mSquareList.get(i).setPraiseNum(mDynamicDetailBean.getPraiseNum());
                        }
                        if (mDynamicDetailBean.getIsPraise() == -1) {
                            mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                        } else {
                            mSquareList.get(i).setIsPraise(mDynamicDetailBean.getIsPraise());
                        }
                        if (mDynamicDetailBean.getCommentNum() == -1) {
                            mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                        } else {
                            mSquareList.get(i).setCommentNum(mDynamicDetailBean.getCommentNum());
                        }
                        // Only the first row with a matching id is updated, because the loop stops
                        // there.
                        mSquareAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            if (mFriendDynamicList != null && mFriendDynamicList.size() > 0) {
                for (int i = 0; i < mFriendDynamicList.size(); i++) {
                    if (mFriendDynamicList.get(i).getId() == mDynamicDetailBean.getId()) {
                        if (mDynamicDetailBean.getForwardNum() == -1) {
                            mFriendDynamicList.get(i).setForwardNum(mFriendDynamicList.get(i).getForwardNum() + 1);
                        } else {
                            mFriendDynamicList.get(i).setForwardNum(mDynamicDetailBean.getForwardNum());
                        }
                        if (mDynamicDetailBean.getPraiseNum() == -1) {
                            mFriendDynamicList.get(i).setPraiseNum(mFriendDynamicList.get(i).getPraiseNum());
                        } else {
                            mFriendDynamicList.get(i).setPraiseNum(mDynamicDetailBean.getPraiseNum());
                        }
                        if (mDynamicDetailBean.getIsPraise() == -1) {
                            mFriendDynamicList.get(i).setIsPraise(mFriendDynamicList.get(i).getIsPraise());
                        } else {
                            mFriendDynamicList.get(i).setIsPraise(mDynamicDetailBean.getIsPraise());
                        }
                        if (mDynamicDetailBean.getCommentNum() == -1) {
                            mFriendDynamicList.get(i).setCommentNum(mFriendDynamicList.get(i).getCommentNum());
                        } else {
                            mFriendDynamicList.get(i).setCommentNum(mDynamicDetailBean.getCommentNum());
                        }
                        mFriendDynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (on == 1) {
            // Action 1 removes the post only from the list of the current feed type. When that
            // list becomes empty, it reloads page 1.
            if (mSquareList != null && mSquareList.size() > 0 && mDynamicType == 3) {
                int position = -1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    mSquareList.remove(position);
                    mSquareAdapter.notifyItemRemoved(position);
                    mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
                }
                if (mSquareList.size() == 0) {
                    mPageNum = 1;
                    mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
                }
            }
            if (mFriendDynamicList != null && mFriendDynamicList.size() > 0 && mDynamicType == 1) {
                int position = -1;
                for (int i = 0; i < mFriendDynamicList.size(); i++) {
                    if (mFriendDynamicList.get(i).getId() == mDynamicDetailBean.getId()) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    mFriendDynamicList.remove(position);
                    mFriendDynamicAdapter.notifyItemRemoved(position);
                    mFriendDynamicAdapter.notifyItemRangeChanged(position, mFriendDynamicList.size() - position);
                }
                if (mFriendDynamicList.size() == 0) {
                    mPageNum = 1;
                    mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
                }
            }
        } else if (on == 2) {
            // Action 2 collects every row by the event's user and then removes them in one pass.
            // An emptied square also reloads its topics.
            if (mSquareList != null && mSquareList.size() > 0 && mDynamicType == 3) {
                List<SquareBean.ListBean> beanList = new ArrayList<>();
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getUserId() == mDynamicDetailBean.getUserId()) {
                        beanList.add(mSquareList.get(i));
                    }
                }
                mSquareList.removeAll(beanList);
                mSquareAdapter.notifyDataSetChanged();
                if (mSquareList.size() == 0) {
                    mPageNum = 1;
                    mIsInitSquare = true;
                    mPresenter.topicList(mToken);
                    mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
                }
            }
            if (mFriendDynamicList != null && mFriendDynamicList.size() > 0 && mDynamicType == 1) {
                List<SquareBean.ListBean> beanList = new ArrayList<>();
                for (int i = 0; i < mFriendDynamicList.size(); i++) {
                    if (mFriendDynamicList.get(i).getUserId() == mDynamicDetailBean.getUserId()) {
                        beanList.add(mFriendDynamicList.get(i));
                    }
                }
                mFriendDynamicList.removeAll(beanList);
                mFriendDynamicAdapter.notifyDataSetChanged();
                if (mFriendDynamicList.size() == 0) {
                    mPageNum = 1;
                    mPresenter.square(mToken, mUserId, mPageNum, mPageSize, mDynamicType, "",null);
                }
            }
        } else if (on == 3) {
            // Requests page 1 with size 1 and type 1, the friend feed; squareSuccessOne inserts
            // the result.
            mPresenter.squareTopOne(mToken, mUserId, 1, 1, 1, "",null);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops video in the adapter of the visible feed: the friend adapter when the friend tab is
     * selected, and otherwise the square adapter, including on the voice tab. It acts only when
     * the adapter's mCanPlayVideo is false and its player exists, then sets the flag to true and
     * rebinds all rows.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 停止播放视频
        if (mTvFriendActivity.isSelected()) {
            if (mFriendDynamicAdapter != null && !mFriendDynamicAdapter.mCanPlayVideo) {
                if (mFriendDynamicAdapter.mediaPlayer != null) {
                    mFriendDynamicAdapter.mediaPlayer.stop();
                    mFriendDynamicAdapter.mCanPlayVideo = true;
                    mFriendDynamicAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (mSquareAdapter != null && !mSquareAdapter.mCanPlayVideo) {
                if (mSquareAdapter.mediaPlayer != null) {
                    mSquareAdapter.mediaPlayer.stop();
                    mSquareAdapter.mCanPlayVideo = true;
                    mSquareAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
