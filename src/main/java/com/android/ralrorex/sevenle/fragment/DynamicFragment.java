/*
 * Shows a scrolling feed of posts in a RecyclerView with pull-to-refresh and paged load-more,
 * driven by a DynamicPresenter that fetches pages and calls back into the IViewDynamic methods
 * here. Row clicks arrive through the adapter's listener, which either opens detail, profile,
 * publish, report or browser screens or asks the presenter to like, delete, hide, block or add a
 * friend. The presenter's success callbacks then patch the adapter's list in place. EventBus
 * events from other screens update counts, remove posts, insert a new top post or refresh the
 * current user's name and avatar. The refresh, load-more and callback paths share pageNum and
 * canLoadMore: a refresh resets pageNum to 1, and a load-more clears canLoadMore until addDynimic
 * sets it again.
 */
package com.android.ralrorex.sevenle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.lxj.xpopup.XPopup;
import com.android.ralrorex.sevenle.event.DyLoadMoreEvent;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.fragment.present.DynamicPresenter;
import com.android.ralrorex.sevenle.fragment.view.IViewDynamic;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.dynamic.DynamicDetailActivity;
import com.android.ralrorex.sevenle.module.dynamic.DynamicPublishActivity;
import com.android.ralrorex.sevenle.module.dynamic.adapter.SquareAdapter;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.DynamicRootPostBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.location.DynamicPublishBundle;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.JsonMapUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseNewFragment<DynamicPresenter> implements IViewDynamic {

    @BindView(R.id.rv_square)
    public RecyclerView mRvSquare;
    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;

    /**
     * Built once in doInitViews; every later callback reads and mutates its datas list, so the
     * callbacks assume doInitViews has already run.
     */
    private SquareAdapter mSquareAdapter;
    private String mUserId;
    private List<PeopleNearbyBean.DataBean> mPeopleNearbyBean = new ArrayList<>();
    private List<TopicListBean.DataBean> mTopicListBean = new ArrayList<>();
    private List<DynamicBean> mSquareList = new ArrayList<>();
    /**
     * Feed variant read from the arguments. 0 disables both refresh and load-more, and the event
     * actions 3 and 4 act only when it is 1.
     */
    private int type;

    /**
     * Stores type under the "type" key, which doInitViews reads back. If the fragment is created
     * without this factory, getArguments() is null there.
     */
    public static DynamicFragment newInstance(int type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page number last requested. A refresh or an emptied list resets it to 1, only loadMore
     * increments it, and finishLoading uses it to pick which indicator to close.
     */
    public int pageNum = 1;
    /**
     * Kept current by the scroll listener. squareSuccessOne scrolls to the newly inserted first
     * post only when this is true, so a reader further down is not moved.
     */
    public boolean inTop = false;

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_fragment, container, false);
        // Binding must happen here, before doInitViews, which uses every bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // String form of the cached user id. elseClick compares it with a post's author id to
        // choose the delete menu or the report menu.
        mUserId = String.valueOf(UserCache.userId);
        // Defaults to 1 only when the key is missing.
        type = getArguments().getInt("type", 1);
        // The adapter receives these same list objects; refreshDynamic later reassigns the
        // adapter's people and topic fields directly.
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(), mSquareList, mPeopleNearbyBean, type, mTopicListBean);
        mRvSquare.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSquare.setAdapter(mSquareAdapter);
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {
            @Override
            public void itemClick(int position, DynamicBean item) { // 跳转详情页
                // Each handler runs only when StringUtils.isNotFastClick allows it, which gates
                // repeated taps.
                if (StringUtils.isNotFastClick())
                    DynamicDetailActivity.start(getActivity(), item);
            }

            @Override
            public void itemRootClick(int position, DynamicBean item) {
                if (StringUtils.isNotFastClick()) {
                    // Opens the reposted original only when one exists with a nonzero id; an id of
                    // 0 is treated as no original.
                    if (item != null && item.getRootPost() != null && item.getRootPost().getId() != 0)
                        DynamicDetailActivity.start(getActivity(), item.getRootPost());
                }
            }

            @Override
            public void portraitClick(int position, DynamicBean item) {
                if (StringUtils.isNotFastClick())
                    UserInfoActivity.start(getActivity(), String.valueOf(item.getUserId()));
            }

            @Override
            public void msgClick(int position, DynamicBean item) { // 跳转详情页
                if (StringUtils.isNotFastClick())
                    DynamicDetailActivity.start(getActivity(), item);
            }

            @Override
            public void forwardClick(int position, DynamicBean bean) { // 转发
                if (StringUtils.isNotFastClick()) {
                    // Builds the data for reposting this post. Example: post id 20 by user 9 "b"
                    // forwards root id 10 by user 7 "a", with forwardIdList ["5"]. forwardMap
                    // becomes {a:7, b:9} and the id list becomes ["5","10","20"].
                    DynamicPublishBundle.ForwardMapBean forwardMapBean = new DynamicPublishBundle.ForwardMapBean();
                    List<String> rootIdList = new ArrayList<>();
                    Map<String, Object> forwardMapTemp = null; // 转发关系
                    // When the post has no forward map, the root post is neither added to the map
                    // nor to rootIdList, even if getRootPost() is set.
                    if (bean.getForwardMap() != null) {
                        forwardMapTemp = JsonMapUtils.getMap(bean.getForwardMap());
                        if (bean.getRootPost() != null) {
                            String rootPostNickName = bean.getRootPost().getNickName();// 转发关系链要@的人
                            int rootPostUserId = bean.getRootPost().getUserId();
                            int rootPostPostId = bean.getRootPost().getId();// 转发的来源post id
                            rootIdList.add(String.valueOf(rootPostPostId));//更新转发id list
                            forwardMapTemp.put(rootPostNickName, rootPostUserId);
                        }
                        forwardMapBean.setForwardMap(forwardMapTemp);
                    }
                    // Falls back to a fresh map so the author of this post can still be recorded.
                    Map<String, Object> finalForwardMap = forwardMapBean.getForwardMap() == null ? new HashMap<>() : forwardMapBean.getForwardMap();
                    // Keys are nicknames and values are user ids; an author already present as a
                    // value is not added a second time.
                    if (!finalForwardMap.containsValue(bean.getUserId())) // 如果map中已经有bean的userid，则不再添加
                        finalForwardMap.put(bean.getNickName(), bean.getUserId());
                    forwardMapBean.setForwardMap(finalForwardMap);
                    if (bean.getAtMap() != null)//@map
                        forwardMapBean.setAtMap(JsonMapUtils.getMap(bean.getAtMap()));

                    DynamicRootPostBean rootPost = bean.getRootPost(); // 转发关系来源post

                    DynamicPublishBundle dynamicPublishBundle = new DynamicPublishBundle();
                    dynamicPublishBundle.setTopicId(bean.getTopicId());
                    dynamicPublishBundle.setTopicName(bean.getTopicName());
                    dynamicPublishBundle.setForwardMap(forwardMapBean);
                    dynamicPublishBundle.setContent(bean.getContent());//带过去content
                    List<String> tempList = new ArrayList<>();
                    if (bean.getForwardIdList() != null) // 转发来源post id
                        tempList.addAll(bean.getForwardIdList());
                    tempList.addAll(rootIdList);
                    // The current post id goes last, so the list runs from the oldest source to
                    // this post.
                    tempList.add(String.valueOf(bean.getId()));//当前post id插入到列表尾部
                    dynamicPublishBundle.setForwardIdList(tempList);//设置转发列表
                    dynamicPublishBundle.setDynamicId(String.valueOf(bean.getId())); // 被转发动态的id
                    dynamicPublishBundle.setDynamicUserId(String.valueOf(bean.getUserId()));// 被转发动态的userId
                    dynamicPublishBundle.setDynamicPublisherName(bean.getNickName());
                    // Marks the repost target as an original when this post has no root post of
                    // its own.
                    dynamicPublishBundle.setRootDynamic(rootPost == null);
                    DynamicPublishActivity.start(getActivity(), dynamicPublishBundle);
                }
            }

            @Override
            public void likeClick(int position, DynamicBean bean) { // 点赞
                if (StringUtils.isNotFastClick()) {
                    final LikeWriteBean mLikeBean = new LikeWriteBean();
                    mLikeBean.setPostId(String.valueOf(bean.getId()));
                    // Toggles the like. Example: isPraise 1 sends 0 (cancel); any other value
                    // sends 1 (give). Local counts change only later, in refreshPraise.
                    mLikeBean.setGiveOrCancel(bean.getIsPraise() == 1 ? 0 : 1);
                    mLikeBean.setToUserId(bean.getUserId());
                    mLikeBean.setUserId(String.valueOf(UserCache.userId));
                    mLikeBean.setType(0);
                    getPresenter().likeOperator(position, mLikeBean);
                }
            }

            @Override
            public void elseClick(int position, DynamicBean bean) { // 其他
                if (StringUtils.isNotFastClick()) {
                    // Own post: the menu offers delete and cancel.
                    if (String.valueOf(bean.getUserId()).equals(mUserId)) { // 删除
                        new XPopup.Builder(getActivity()).asBottomList("",
                                new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
                                (positions, text1) -> {
                                    // Index 0 is delete; index 1, cancel, does nothing.
                                    if (positions == 0) getPresenter().deleteDynamic(position, String.valueOf(bean.getUserId()), String.valueOf(bean.getId()));
                                }).show();
                    } else { // 举报屏蔽
                        // Other users' posts: 0 reports the post, 1 hides this post, 2 blocks the
                        // author with rating 1, and 3 cancels.
                        new XPopup.Builder(getActivity()).asBottomList("",
                                new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.hide_post_all), getString(R.string.cancel)},
                                (positions, text1) -> {
                                    if (positions == 0) { //举报
                                        ReportActivity.start(getActivity(), String.valueOf(bean.getId()), "REPORT_POST");
                                    } else if (positions == 1) { //隐藏
                                        getPresenter().hideOrBlock(position, mUserId, String.valueOf(bean.getId()));
                                    } else if (positions == 2) { //屏蔽他
                                        final BlockShieldWriteBean mBlockShieldBean = new BlockShieldWriteBean();
                                        mBlockShieldBean.setUserId(mUserId);
                                        mBlockShieldBean.setToUserId(String.valueOf(bean.getUserId()));
                                        mBlockShieldBean.setRating(1);
                                        getPresenter().blockOrShield(mBlockShieldBean);
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void friendItemClick(int position, PeopleNearbyBean.DataBean item) {
                if (StringUtils.isNotFastClick())
                    UserInfoActivity.start(getActivity(), String.valueOf(item.getUserId()));
            }

            @Override
            public void friendAddClick(int position, PeopleNearbyBean.DataBean item) {
                if (StringUtils.isNotFastClick()) {
                    final AddFriendWriteBean mAddFriendBean = new AddFriendWriteBean();
                    mAddFriendBean.setFriendId(String.valueOf(item.getUserId()));
                    mAddFriendBean.setUserId(mUserId);
                    mAddFriendBean.setType(1);
                    // Shows progress before the request; the presenter's result path must dismiss
                    // it.
                    showProgress();
                    getPresenter().addFriend(mAddFriendBean, position);
                }
            }

            @Override
            public void previewPic(BasePopupView mPopBanner, int mPosition) {
                // Kept in the public imagePop field so the popup stays reachable after it is
                // shown.
                imagePop = mPopBanner;
                imagePop.show();
            }

            @Override
            public void ActiveClick(int position, DynamicBean bean) {
                // Opens the link of the first resource, so the post is expected to carry at least
                // one resource.
                BrowserActivity.start(getActivity(), bean.getResourceList().get(0).getLink());
            }
        });

        mRvSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the downward check is used: canScrollVertically(-1) returns false at the
                // top of the list, which sets inTop.
                boolean ifScrollingUp = mRvSquare.canScrollVertically(1);// 检测上滑动
                boolean ifScrollingDown = mRvSquare.canScrollVertically(-1);// 检测下滑动，在顶部时返回false
                if (!ifScrollingDown) {
                    inTop = true;
                } else {
                    inTop = false;
                }
            }
        });
        mRvSquare.setHasFixedSize(true);
        mRvSquare.setFocusableInTouchMode(false);
        mRvSquare.setFocusable(false);
        // Pull-to-refresh and the autoRefresh call in onActivityCreated both run this path.
        pageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A null getActivity_() means the fragment has no host, so no request is made.
            if (getActivity_() == null) {
                return;
            }
            // Re-enables paging and clears the no-more-data footer that loadMore sets on the last
            // page.
            canLoadMore = true;
            pageNum = 1;
            pageRefreshLayout.setNoMoreData(false);  // 恢复上拉状态
            getPresenter().getData(pageNum);
            // Closes the header after 2 s as a fallback; refreshDynamic or finishLoading may close
            // it sooner.
            pageRefreshLayout.finishRefresh(2000);
        });
        pageRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When canLoadMore is false, a previous page request is still pending, so the footer
            // closes at once without a new request.
            if (canLoadMore) {
                loadMore();
                pageRefreshLayout.finishLoadMore(2000);
            } else {
                pageRefreshLayout.finishLoadMore();
            }
        });
        // Type 0 shows a feed without refresh or paging gestures.
        if (type == 0) {
            pageRefreshLayout.setEnableRefresh(false);
            pageRefreshLayout.setEnableLoadMore(false);
        }
        // Blocks touches on the list while refreshing or loading, so rows are not clicked while
        // their positions are being replaced.
        pageRefreshLayout.setDisableContentWhenRefresh(true);
        pageRefreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Guards against overlapping page requests. loadMore clears it, and addDynimic or a refresh
     * sets it again.
     */
    boolean canLoadMore = true;

    /**
     * Example: with pageNum 2 and mAllSquarePages 3, it requests page 3. At 3 of 3 it instead
     * closes the footer after 10 ms with noMoreData true, and canLoadMore stays false until the
     * next refresh.
     */
    private void loadMore() {
        if (getActivity_() == null) {
            return;
        }
        if (!canLoadMore) {
            return;
        }
        canLoadMore = false;
        if (pageNum < getPresenter().mAllSquarePages) {
            pageNum++;
            getPresenter().getData(pageNum);
            Logger.e("loadMore===>" + pageNum);
        } else {
            pageRefreshLayout.finishLoadMore(10, true, true);
        }
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new DynamicPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this fragment for that
        // whole span.
        EventBus.getDefault().register(this);
        // The presenter needs type before the first request, which the next line triggers.
        getPresenter().type = type;
        pageRefreshLayout.autoRefresh();
    }

    /**
     * Replaces the whole list with page 1 and swaps in new nearby-people and topic data. Any
     * exception is printed and swallowed, leaving the old rows.
     */
    @Override
    public void refreshDynamic(List<DynamicBean> list, PeopleNearbyBean mPeopleNearbyBean) {
        try {
            mSquareAdapter.mPeopleNearby = mPeopleNearbyBean == null ? new ArrayList<>() : mPeopleNearbyBean.getData();
            mSquareAdapter.mTopicListBean = getPresenter().mTopicListBean == null ? new ArrayList<>() : getPresenter().mTopicListBean;
            mSquareAdapter.setDatas(list);
            // An empty page shows the empty layout and hides the list; a nonempty page does the
            // reverse.
            empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.no_data_dynamic));
            mRvSquare.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
            if (pageRefreshLayout != null) pageRefreshLayout.finishRefresh(200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addDynimic(List<DynamicBean> list) {
        canLoadMore = true;
        mSquareAdapter.addDatas(list);
        if (pageRefreshLayout != null) pageRefreshLayout.finishLoadMore(200);
    }

    /**
     * Flips the like locally after the server accepts it. Example: isPraise 1 with praiseNum 5
     * becomes isPraise 0 with praiseNum 4.
     */
    @Override
    public void refreshPraise(int position) {
        if (mSquareAdapter != null) {
            int praiseStatus = mSquareAdapter.datas.get(position).getIsPraise() == 1 ? 0 : 1;
            if (mSquareAdapter.datas.get(position).getIsPraise() == 1) {
                mSquareAdapter.datas.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() - 1);
            } else {
                mSquareAdapter.datas.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() + 1);
            }
            mSquareAdapter.datas.get(position).setIsPraise(praiseStatus);
            mSquareAdapter.notifyItemChanged(position);
        }
        // Only a MainActivity host is asked to refetch its unread-message count.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).getPresenter().getUnreadMineMessage();
    }

    @Override
    public void deleteDynamicSuccess(int position) {
        // Removing the row shifts every later row. notifyItemRangeChanged rebinds them so their
        // click handlers get the new positions. Example: removing index 2 from 6 leaves 5 rows,
        // and rows 2 to 4 are rebound.
        mSquareAdapter.datas.remove(position);
        mSquareAdapter.notifyItemRemoved(position);
        mSquareAdapter.notifyItemRangeChanged(position, mSquareAdapter.datas.size() - position);
        // An emptied list reloads page 1 so the feed is not left blank.
        if (mSquareAdapter.datas.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void hideOrBlockSuccess(int position) {
        mSquareAdapter.datas.remove(position);
        mSquareAdapter.notifyItemRemoved(position);
        // This range and the emptiness check use mSquareList, while the row is removed from the
        // adapter's datas.
        mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
        if (mSquareList.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void blockOrShieldSuccess() {
        // Blocking a user can remove posts anywhere in the feed, so the feed reloads from page 1
        // instead of patching rows.
        pageNum = 1;
        getPresenter().getData(pageNum);
    }

    @Override
    public void addFriendSuccess(int position) {
        ToastUtil.show(getString(R.string.message_add_friend_success));
        // The nearby-people list must be nonempty before it is removed from; the adapter row at
        // position 4 is then redrawn.
        if (mSquareAdapter.mPeopleNearby != null && mSquareAdapter.mPeopleNearby.size() > 0) {
            mSquareAdapter.mPeopleNearby.remove(position);
            mSquareAdapter.notifyItemChanged(4);
        }
    }

    @Override
    public void squareSuccessOne(DynamicBean dynamicBeans) {
        // A new post goes to the front, and every row is rebound because all positions shift by
        // one.
        mSquareAdapter.datas.add(0, dynamicBeans);
        mSquareAdapter.notifyItemInserted(0);
        mSquareAdapter.notifyItemRangeChanged(0, mSquareAdapter.datas.size() - 0);
        if (inTop) {
            mRvSquare.scrollToPosition(0);
        }
    }

    @Override
    public void finishLoading() {
        // Page 1 means the pending request was a refresh; any later page means a load-more.
        if (pageNum == 1) {
            pageRefreshLayout.finishRefresh();
        } else {
            pageRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showNetEmptyView() {
        mRvSquare.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(getContext(), R.drawable.default_empty_network, ivEmptyIcon);
        tvEmptyText.setText("网络出了小差,稍后再试!");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent dyLoadMoreEvent) {
        // Acts only on events for this feed's type and while the app is in the foreground.
        // loadMore's own guards still apply.
        if (dyLoadMoreEvent.type == type && !ActivityUtil.isBackground(getActivity_())) {
            loadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent updateDyMicEvent) {
        // action selects the change: 0 updates counts, 1 removes one post, 2 removes all posts by
        // one user, 3 fetches a new first post, and 4 refreshes the current user's details.
        final DynamicDetailBean mDynamicDetailBean = updateDyMicEvent.mDynamicDetailBean;
        int action = updateDyMicEvent.action;
        if (action == 0 && mDynamicDetailBean != null) {
            if (mSquareList == null || mSquareList.size() <= 0)
                return;
            for (int i = 0; i < mSquareList.size(); i++) {
                if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                    // A -1 forward count means add one to the local count; a -1 in the other
                    // fields keeps the local value.
                    if (mDynamicDetailBean.getForwardNum() == -1)
                        mSquareList.get(i).setForwardNum(mSquareList.get(i).getForwardNum() + 1);
                    else
                        mSquareList.get(i).setForwardNum(mDynamicDetailBean.getForwardNum());
                    if (mDynamicDetailBean.getPraiseNum() == -1)
                        mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                    else
                        mSquareList.get(i).setPraiseNum(mDynamicDetailBean.getPraiseNum());
                    if (mDynamicDetailBean.getIsPraise() == -1)
                        mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                    else
                        mSquareList.get(i).setIsPraise(mDynamicDetailBean.getIsPraise());
                    if (mDynamicDetailBean.getCommentNum() == -1)
                        mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                    else
                        mSquareList.get(i).setCommentNum(mDynamicDetailBean.getCommentNum());

                    // Ids are unique in the feed, so the loop stops at the first match.
                    mSquareAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (action == 1) {
            if (mSquareList != null && mSquareList.size() > 0) {
                int position = -1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    // Finds the post by id; position stays -1 when no post matches.
                    if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                        position = i; // 找到了
                        break;
                    }
                    if (i == mSquareList.size() - 1) position = -1; // 没找到
                }
                if (position != -1) {
                    mSquareList.remove(position);
                    mSquareAdapter.notifyItemRemoved(position);
                    mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
                }
                // An emptied list reloads page 1.
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 2) {
            if (mSquareList != null && mSquareList.size() > 0) {
                List<DynamicBean> removeList = new ArrayList<>();
                for (int i = 0; i < mSquareList.size(); i++) {
                    // Collects every post by the given author first, so the list is not modified
                    // while it is being iterated.
                    if (mSquareList.get(i).getUserId() == mDynamicDetailBean.getUserId()) {
                        removeList.add(mSquareList.get(i));
                    }
                }
                mSquareList.removeAll(removeList);
                // Removed rows need not be contiguous, so the whole list is redrawn.
                mSquareAdapter.notifyDataSetChanged();
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 3) { // 更新第一条动态
            if (type == 1) getPresenter().squareTopOne();
        } else if (action == 4) { // 用户改变了头像、昵称等，更新其动态中的用户信息
            // Only the type-1 feed is updated, and every post by the current user gets the new
            // nickname, avatar, sex and frame from UserCache.userInfo.
            if (type != 1) return;
            for (int i = 0; i < mSquareAdapter.datas.size(); i++) {
                if (mSquareAdapter.datas.get(i).getUserId() == UserCache.userId) {
                    mSquareAdapter.datas.get(i).setNickName(UserCache.userInfo.getNickName());
                    mSquareAdapter.datas.get(i).setThumbIconUrl(UserCache.userInfo.getThumbIconUrl());
                    mSquareAdapter.datas.get(i).setSex(UserCache.userInfo.getSex());
                    mSquareAdapter.datas.get(i).setIconFrame(UserCache.userInfo.getIconFrame());
                    mSquareAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the image preview popup last shown by previewPic.
     */
    public BasePopupView imagePop;

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the row animations that onPause stopped by rebinding their saved positions,
        // then clears the saved list. Both steps are skipped on an emulator.
        if (mSquareAdapter != null && !DeviceUtil.isEmulator()) {
            mSquareAdapter.stopAnimation = false;
            if (animationListPosTemp != null && animationListPosTemp.size() > 0) {
                for (int i = 0; i < animationListPosTemp.size(); i++) {
                    mSquareAdapter.notifyItemChanged(Integer.parseInt(animationListPosTemp.get(i)));
                }
                animationListPosTemp.clear();
            }
        }
    }

    /**
     * Row positions stored as strings and read back with Integer.parseInt, taken from the
     * adapter's animationListPos in onPause.
     */
    public List<String> animationListPosTemp;

    @Override
    public void onPause() {
        super.onPause();
        // Sets stopAnimation before rebinding, so the animated rows redraw in their stopped state.
        // It also copies their positions so onResume can restart them.
        if (mSquareAdapter != null && !DeviceUtil.isEmulator()) {
            mSquareAdapter.stopAnimation = true;
            animationListPosTemp = new ArrayList<>();
            if (mSquareAdapter.animationListPos != null && mSquareAdapter.animationListPos.size() > 0)
                animationListPosTemp.addAll(mSquareAdapter.animationListPos);
            for (int i = 0; i < animationListPosTemp.size(); i++) {
                mSquareAdapter.notifyItemChanged(Integer.parseInt(animationListPosTemp.get(i)));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSquareAdapter != null) {
            // When mCanPlayVideo is false and a player exists, playback is stopped and the flag is
            // set back to true.
            if (!mSquareAdapter.mCanPlayVideo && mSquareAdapter.mediaPlayer != null) {
                mSquareAdapter.mediaPlayer.stop();
                mSquareAdapter.mCanPlayVideo = true;
            }
        }
    }
}
