/*
 * Shows a paged list of posts in a RecyclerView through SquareAdapter and turns row taps into
 * screen launches, popups or DynamicPresenter requests. The presenter answers through the
 * IViewDynamic callbacks below, which edit the adapter's lists and end the host activity's refresh
 * or load-more state. Paging state is pageNum plus the canLoadMore flag. EventBus drives further
 * page loads (DyLoadMoreEvent) and in-place edits made elsewhere (UpdateDyMicEvent), from
 * registration in onActivityCreated until onDestroy. onPause and onResume toggle the adapter's
 * stopAnimation flag and rebind the rows that were animating.
 */
package com.android.ralrorex.sevenle.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicMineFragment extends BaseNewFragment<DynamicPresenter> implements IViewDynamic {
    /**
     * Read from the arguments in doInitViews, defaulting to 1, then passed to the adapter and
     * presenter and compared with DyLoadMoreEvent.type; actions 3 and 4 of UpdateDyMicEvent run
     * only when it is 0.
     */
    private int type;
    /**
     * Current user id as text; it decides which menu a post gets in elseClick and is sent as the
     * acting user for hide, block and add-friend requests.
     */
    private String mUserId;

    /**
     * Popup most recently opened by previewPic, kept in a field so the delayed task there can
     * reach its dialog.
     */
    public BasePopupView imagePop;

    @BindView(R.id.rv_square)
    public RecyclerView mRvSquare;
    @BindView(R.id.empty)
    NestedScrollView empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    /**
     * Null until doInitViews runs, which is why refreshPraise and the lifecycle methods test it
     * first.
     */
    private SquareAdapter mSquareAdapter;
    /**
     * These three lists are handed to the adapter's constructor; refreshDynamic later swaps the
     * adapter's nearby-people and topic fields for fresh lists directly.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearbyBean = new ArrayList<>();
    private List<TopicListBean.DataBean> mTopicListBean = new ArrayList<>();
    /**
     * UpdateDyMicEvent searches and edits this list in place, and refreshPraise reads the old
     * praise count from it.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    /**
     * Snapshot of the adapter's animationListPos taken in onPause; entries are row positions
     * stored as strings and parsed with Integer.parseInt. It is null until the first onPause.
     */
    public List<String> animationListPosTemp;

    /**
     * One-based number of the last page requested; loadMore raises it while it is below the
     * presenter's mAllSquarePages, and every path that empties or rebuilds the list sets it back
     * to 1.
     */
    public int pageNum = 1;
    /**
     * Recomputed on every scroll; squareSuccessOne only jumps to a newly inserted first row when
     * this is true.
     */
    public boolean inTop = false;

    /**
     * Stops overlapping page requests: loadMore clears it before asking for a page, and
     * refreshDynamic or addDynimic set it again. When no page is left, loadMore still clears it,
     * so it stays false until the next refresh result.
     */
    boolean canLoadMore = true;

    /**
     * Both values go into the arguments as ints. For example, newInstance(0, 42) gives a type of 0
     * in doInitViews and a presenter toUserId of 42 in onActivityCreated; a missing toUserId would
     * read as 0.
     */
    public static DynamicMineFragment newInstance(int type, int toUserId) {
        Bundle args = new Bundle();
        DynamicMineFragment fragment = new DynamicMineFragment();
        args.putInt("type", type);
        args.putInt("toUserId", toUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dynamic_fragment_mine, container, false);
        // Fills the @BindView fields from the inflated view; they are null until this runs.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void doInitViews() {
        mUserId = String.valueOf(UserCache.userId);
        type = getArguments().getInt("type", 1);

        // The host activity is cast to AppCompatActivity, so a host of any other kind throws
        // ClassCastException here.
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(), mSquareList, mPeopleNearbyBean, type, mTopicListBean);
        mRvSquare.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSquare.setAdapter(mSquareAdapter);

        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {
            @Override
            public void itemClick(int position, DynamicBean bean) {
                // Every handler except previewPic, ActiveClick and portraitClick acts only when
                // StringUtils.isNotFastClick() returns true.
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), bean);
                }
            }

            @Override
            public void itemRootClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick()) {
                    // A root post whose id is 0 is treated as absent, so the tap does nothing
                    // rather than opening an empty detail page.
                    if (bean != null && bean.getRootPost() != null && bean.getRootPost().getId() != 0) {
                        DynamicDetailActivity.start(getActivity(), bean.getRootPost());
                    }
                }
            }

            @Override
            public void msgClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), bean);
                }
            }

            @Override
            public void forwardClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick()) {
                    // Builds a nickname-to-user-id map of everyone in the forward chain. Example:
                    // forwardMap {A:1}, root post by B (user 2, post 50), this post by C (user 3,
                    // post 60) gives {A:1, B:2, C:3} and forward ids ending "50","60". Because
                    // nicknames are the keys, two users with the same nickname keep only the later
                    // id.
                    DynamicPublishBundle.ForwardMapBean forwardMapBean = new DynamicPublishBundle.ForwardMapBean();
                    String rootPostId = null;
                    if (bean.getForwardMap() != null) {
                        Map<String, Object> map = JsonMapUtils.getMap(bean.getForwardMap());
                        if (bean.getRootPost() != null) {
                            String nickName = bean.getRootPost().getNickName();
                            int id = bean.getRootPost().getUserId();
                            int postId = bean.getRootPost().getId();
                            // The root post id is kept here and added to the copied forward id
                            // list below, so the bean itself is not changed.
                            rootPostId = String.valueOf(postId);
                            map.put(nickName, id);
                        }
                        forwardMapBean.setForwardMap(map);
                    }
                    // A post that was never forwarded has no map, so an empty HashMap is used and
                    // the poster can still be added.
                    Map<String, Object> forMap = forwardMapBean.getForwardMap() == null ? new HashMap<>() : forwardMapBean.getForwardMap();
                    // The test looks at the values, so the poster is skipped when their user id is
                    // already in the chain, whatever the nickname.
                    if (!forMap.containsValue(bean.getUserId())) {
                        forMap.put(bean.getNickName(), bean.getUserId());
                    }
                    forwardMapBean.setForwardMap(forMap);

                    if (bean.getAtMap() != null)
                        forwardMapBean.setAtMap(JsonMapUtils.getMap(bean.getAtMap()));
                    DynamicRootPostBean rootBean = bean.getRootPost();
                    DynamicPublishBundle publishBundle = new DynamicPublishBundle();
                    publishBundle.setTopicId(bean.getTopicId());
                    publishBundle.setTopicName(bean.getTopicName());
                    publishBundle.setForwardMap(forwardMapBean);
                    publishBundle.setContent(bean.getContent());
                    // A fresh list keeps the bean's own forward ids unchanged; the order is the
                    // existing ids, then the root post id if any, then this post's id.
                    List<String> forwardIdList = new ArrayList<>();
                    if (bean.getForwardIdList() != null) {
                        forwardIdList.addAll(bean.getForwardIdList());
                    }
                    if (rootPostId != null) {
                        forwardIdList.add(rootPostId);
                    }
                    forwardIdList.add(String.valueOf(bean.getId()));
                    publishBundle.setForwardIdList(forwardIdList);
                    publishBundle.setDynamicId(String.valueOf(bean.getId()));
                    publishBundle.setDynamicUserId(String.valueOf(bean.getUserId()));
                    publishBundle.setDynamicPublisherName(bean.getNickName());
                    // True when the post has no root post, meaning an original post is being
                    // forwarded.
                    publishBundle.setRootDynamic(rootBean == null ? true : false);
                    DynamicPublishActivity.start(getActivity(), publishBundle);
                }
            }

            @Override
            public void likeClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick()) {
                    LikeWriteBean likeWriteBean = new LikeWriteBean();
                    likeWriteBean.setPostId(String.valueOf(bean.getId()));
                    // Flips the like: 0 is sent when isPraise is already 1, otherwise 1. The
                    // result comes back through refreshPraise with the same position.
                    likeWriteBean.setGiveOrCancel(bean.getIsPraise() == 1 ? 0 : 1);
                    likeWriteBean.setToUserId(bean.getUserId());
                    likeWriteBean.setUserId(String.valueOf(UserCache.userId));
                    likeWriteBean.setType(0);
                    getPresenter().likeOperator(position, likeWriteBean);
                }
            }

            @Override
            public void elseClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick()) {
                    // Own posts get a delete/cancel menu and others get report, hide post, hide
                    // all posts and cancel. The callback's pos follows array order, so the last
                    // entry, cancel, matches no branch.
                    if (String.valueOf(bean.getUserId()).equals(mUserId)) {
                        new XPopup.Builder(getActivity())
                                .asBottomList("", new String[]{getString(R.string.message_delete), getString(R.string.cancel)}, (pos, positionText) -> {
                                    if (pos == 0)
                                        getPresenter().deleteDynamic(position, String.valueOf(bean.getUserId()), String.valueOf(bean.getId()));
                                }).show();
                    } else {
                        new XPopup.Builder(getActivity())
                                .asBottomList("", new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.hide_post_all), getString(R.string.cancel)}, (pos, positionText) -> {
                                    if (pos == 0) {
                                        ReportActivity.start(getActivity(), String.valueOf(bean.getId()), "REPORT_POST");
                                    } else if (pos == 1) {
                                        // On success the row is removed by hideOrBlockSuccess.
                                        getPresenter().hideOrBlock(position, mUserId, String.valueOf(bean.getId()));
                                    } else if (pos == 2) {
                                        // Blocks the post's author with rating 1; on success
                                        // blockOrShieldSuccess reloads from page 1.
                                        BlockShieldWriteBean shieldWriteBean = new BlockShieldWriteBean();
                                        shieldWriteBean.setUserId(mUserId);
                                        shieldWriteBean.setToUserId(String.valueOf(bean.getUserId()));
                                        shieldWriteBean.setRating(1);
                                        getPresenter().blockOrShield(shieldWriteBean);
                                    }
                                }).show();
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
                if (StringUtils.isNotFastClick()) {
                    AddFriendWriteBean addFriendWriteBean = new AddFriendWriteBean();
                    addFriendWriteBean.setFriendId(String.valueOf(bean.getUserId()));
                    addFriendWriteBean.setUserId(mUserId);
                    addFriendWriteBean.setType(1);
                    // The progress indicator is shown before the request; addFriendSuccess handles
                    // the reply.
                    showProgress();
                    getPresenter().addFriend(addFriendWriteBean, position);
                }
            }

            @Override
            public void previewPic(BasePopupView popupView, int pos) {
                // The popup's dialog is read only after 500 ms; if it is still null then, no
                // dismiss listener is set and row pos is not rebound when the preview closes.
                imagePop = popupView;
                imagePop.show();
                new Handler().postDelayed(() -> {
                    if (imagePop.dialog != null) {
                        imagePop.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (mSquareAdapter != null) {
                                    mSquareAdapter.notifyItemChanged(pos);
                                }
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void ActiveClick(int position, DynamicBean bean) {
                // Opens the link of the first resource, so it needs getResourceList() to hold at
                // least one entry; an empty list throws.
                BrowserActivity.start(getActivity(), bean.getResourceList().get(0).getLink());
            }


            @Override
            public void portraitClick(int position, DynamicBean bean) {

            }
        });

        mRvSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSlidingToLast = mRvSquare.canScrollVertically(1);// true时表示没有滑动到最下
                // 判断是否滑动到的第一个条目
                boolean isScrollToTop = !mRvSquare.canScrollVertically(-1);
                if (isScrollToTop) {
                    inTop = true;
                } else {
                    inTop = false;
                }
            }
        });
        // The RecyclerView does not re-measure itself when adapter content changes, and the list
        // is kept from taking focus.
        mRvSquare.setHasFixedSize(true);
        mRvSquare.setFocusableInTouchMode(false);
        mRvSquare.setFocusable(false);
    }

    @Override
    public void doRegisterSubViews() {

    }

    /**
     * Example: with pageNum 2 and three pages, page 3 is requested. The next call, after
     * addDynimic re-enables loading, finds 3 not below 3 and marks the host's footer as having no
     * more data. When loading is blocked, the host's load-more state is ended without a request.
     */
    public void loadMore() {
        if (getActivity_() != null && canLoadMore) {
            canLoadMore = false;
            if (pageNum < getPresenter().mAllSquarePages) {
                pageNum++;
                getPresenter().getData(pageNum);
                Logger.e("loadMore===>" + pageNum);
            } else if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (getActivity_() instanceof UserInfoActivity) {
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void doSetPresenter() {
        // Built with getActivity_() as well as this fragment as the IViewDynamic the presenter
        // reports back to.
        setPresenter(new DynamicPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The presenter needs type and toUserId before the first getData call, so these
        // assignments must stay ahead of it.
        getPresenter().type = type;
        getPresenter().toUserId = getArguments().getInt("toUserId");
        getPresenter().getData(pageNum);
    }

    @Override
    public void showNetEmptyView() {

    }

    @Override
    public void refreshDynamic(List<DynamicBean> data, PeopleNearbyBean peopleNearbyBean) {
        try {
            canLoadMore = true;
            // Null inputs become empty lists, so the adapter never gets null for these fields.
            mSquareAdapter.mPeopleNearby = peopleNearbyBean == null ? new ArrayList<>() : peopleNearbyBean.getData();
            mSquareAdapter.mTopicListBean = getPresenter().mTopicListBean == null ? new ArrayList<>() : getPresenter().mTopicListBean;
            mSquareAdapter.setDatas(data);
            // The empty view and the list swap visibility on the result size. Any exception in
            // this block is printed and swallowed, so the steps after the failing one are skipped.
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.no_data_dynamic));
            mRvSquare.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
                ((UserInfoActivity) getActivity_()).setDynamicNums(getPresenter().mTotal);
            }
            // When the first page was also the last, the footer is marked as having no more data
            // at once.
            if (pageNum >= getPresenter().mAllSquarePages) {
                if (getActivity_() instanceof UserInfoActivity)
                    ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDynimic(List<DynamicBean> data) {
        canLoadMore = true;
        // Appends the next page to the rows already shown.
        mSquareAdapter.addDatas(data);
        if (getActivity_() instanceof UserInfoActivity) {
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
        }
        if (pageNum >= getPresenter().mAllSquarePages) {
            if (getActivity_() instanceof UserInfoActivity)
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void refreshPraise(int pos) {
        if (mSquareAdapter != null) {
            if (mSquareAdapter.datas.get(pos).getIsPraise() == 1) {
                mSquareAdapter.datas.get(pos).setPraiseNum(mSquareList.get(pos).getPraiseNum() - 1);
            } else {
                mSquareAdapter.datas.get(pos).setPraiseNum(mSquareList.get(pos).getPraiseNum() + 1);
            }
            mSquareAdapter.datas.get(pos).setIsPraise(mSquareAdapter.datas.get(pos).getIsPraise() == 1 ? 0 : 1);
            mSquareAdapter.notifyItemChanged(pos);
        }
        // With a MainActivity host, its presenter is asked for unread mine messages after the
        // change.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getPresenter().getUnreadMineMessage();
        }
    }

    @Override
    public void deleteDynamicSuccess(int pos) {
        // The range update rebinds the rows after the removed one so they get their new positions.
        // Example: five rows, delete position 1 leaves four and updates range (1, 3). An emptied
        // list reloads page 1.
        mSquareAdapter.datas.remove(pos);
        mSquareAdapter.notifyItemRemoved(pos);
        mSquareAdapter.notifyItemRangeChanged(pos, mSquareAdapter.datas.size() - pos);

        if (mSquareAdapter.datas.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void hideOrBlockSuccess(int pos) {
        // Same steps as deleteDynamicSuccess, but the range size and the empty check use
        // mSquareList.
        mSquareAdapter.datas.remove(pos);
        mSquareAdapter.notifyItemRemoved(pos);
        mSquareAdapter.notifyItemRangeChanged(pos, mSquareList.size() - pos);

        if (mSquareList.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void blockOrShieldSuccess() {
        // Reloads from page 1 rather than removing rows one by one.
        pageNum = 1;
        getPresenter().getData(pageNum);
    }

    @Override
    public void addFriendSuccess(int pos) {
        ToastUtil.show(getString(R.string.message_add_friend_success));
        if (mSquareAdapter.mPeopleNearby != null && mSquareAdapter.mPeopleNearby.size() > 0) {
            // Removes entry pos from the nearby-people list the adapter reads, then rebinds
            // adapter row 4 instead of row pos.
            mSquareAdapter.mPeopleNearby.remove(pos);
            mSquareAdapter.notifyItemChanged(4);
        }
    }

    @Override
    public void squareSuccessOne(DynamicBean bean) {
        // Inserts the new post as row 0 and rebinds every row; the list scrolls to it only when
        // the user was already at the top.
        mSquareAdapter.datas.add(0, bean);
        mSquareAdapter.notifyItemInserted(0);
        mSquareAdapter.notifyItemRangeChanged(0, mSquareAdapter.datas.size() - 0);
        if (inTop)
            mRvSquare.scrollToPosition(0);
    }

    @Override
    public void finishLoading() {
        // Ends both refresh and load-more on whichever host's layout applies; a MainActivity host
        // is reached through its mMineFragment's pageRefreshLayout.
        if (getActivity_() instanceof MainActivity) {
            ((MainActivity) getActivity_()).mMineFragment.pageRefreshLayout.finishRefresh();
            ((MainActivity) getActivity_()).mMineFragment.pageRefreshLayout.finishLoadMore();
        } else if (getActivity_() instanceof UserInfoActivity) {
            ((UserInfoActivity)getActivity_()).mRefreshLayout.finishRefresh();
            ((UserInfoActivity)getActivity_()).mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * EventBus消息处理
     * 加载数据
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent event) {
        // Only events whose type matches this fragment's are handled, and none while
        // ActivityUtil.isBackground reports the host as in the background.
        if (event.type == type) {
            if (!ActivityUtil.isBackground(getActivity_()))
                loadMore();
        }
    }

    /**
     * EventBus消息处理
     * 更新数据
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent event) {
        DynamicDetailBean bean = event.mDynamicDetailBean;
        int action = event.action;
        // For action 0, the first post with the same id is updated and the method returns. A value
        // of -1 keeps the stored field, except forwardNum, where -1 adds one. Example: stored
        // forwardNum 2 becomes 3 for -1, or 7 for 7.
        if (action == 0 && bean != null) {
            // 0 更新数据 1 删除数据 2 删除该用户的数据
            if (mSquareList != null && mSquareList.size() > 0) {
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == bean.getId()) {
                        if (bean.getForwardNum() == -1) {
                            mSquareList.get(i).setForwardNum(mSquareList.get(i).getForwardNum() + 1);
                        } else
                            mSquareList.get(i).setForwardNum(bean.getForwardNum());
                        if (bean.getPraiseNum() == -1) {
                            mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                        } else
                            mSquareList.get(i).setPraiseNum(bean.getPraiseNum());
                        if (bean.getIsPraise() == -1)
                            mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                        else
                            mSquareList.get(i).setIsPraise(bean.getIsPraise());
                        if (bean.getCommentNum() == -1) {
                            mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                        } else
                            mSquareList.get(i).setCommentNum(bean.getCommentNum());
                        mSquareAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } else if (action == 1) {
            // Removes only the first post with a matching id, updates the shifted rows and reloads
            // page 1 if the list is then empty.
            if (mSquareList != null && mSquareList.size() > 0) {
                int deletePos = -1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == bean.getId()) {
                        deletePos = i;
                        break;
                    }
                }
                if (deletePos != -1) {
                    mSquareList.remove(deletePos);
                    mSquareAdapter.notifyItemRemoved(deletePos);
                    mSquareAdapter.notifyItemRangeChanged(deletePos, mSquareList.size() - deletePos);
                }

                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 2) {
            if (mSquareList != null && mSquareList.size() > 0) {
                // Posts by that author are collected first and removed in one step, so the list is
                // not changed while being walked. Since removals can be anywhere, the whole
                // adapter is rebound.
                List<DynamicBean> collect = new ArrayList<>();
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getUserId() == bean.getUserId()) {
                        collect.add(mSquareList.get(i));
                    }
                }
                mSquareList.removeAll(collect);
                mSquareAdapter.notifyDataSetChanged();

                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 3 && type == 0) {
            getPresenter().squareTopOne();
        } else if (action == 4 && type == 0) {
            // Copies the current user's nickname, thumbnail, sex and icon frame from
            // UserCache.userInfo into each of their own posts and rebinds each changed row.
            for (int a = 0; a < mSquareAdapter.datas.size(); a++) {
                if (mSquareAdapter.datas.get(a).getUserId() == UserCache.userId) {
                    mSquareAdapter.datas.get(a).setNickName(UserCache.userInfo.getNickName());
                    mSquareAdapter.datas.get(a).setThumbIconUrl(UserCache.userInfo.getThumbIconUrl());
                    mSquareAdapter.datas.get(a).setSex(UserCache.userInfo.getSex());
                    mSquareAdapter.datas.get(a).setIconFrame(UserCache.userInfo.getIconFrame());
                    mSquareAdapter.notifyItemChanged(a);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onActivityCreated, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // When mCanPlayVideo is false and a mediaPlayer exists, the player is stopped, the flag is
        // set back to true and every row is rebound.
        if (mSquareAdapter != null && mSquareAdapter.mCanPlayVideo == false && mSquareAdapter.mediaPlayer != null) {
            mSquareAdapter.mediaPlayer.stop();
            mSquareAdapter.mCanPlayVideo = true;
            mSquareAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSquareAdapter != null) {
            // On an emulator, as reported by DeviceUtil.isEmulator(), neither the animation flag
            // nor the saved rows are touched.
            if (DeviceUtil.isEmulator()) {

            } else {
                // Animation is turned back on before the rows saved at pause are rebound. The
                // snapshot is then cleared so a second onResume does not rebind them again.
                mSquareAdapter.stopAnimation = false;
                if (animationListPosTemp != null && animationListPosTemp.size() > 0) {
                    for (int a = 0; a < animationListPosTemp.size(); a++) {
                        int rvPos = Integer.parseInt(animationListPosTemp.get(a));
                        mSquareAdapter.notifyItemChanged(rvPos);
                    }
                    animationListPosTemp.clear();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSquareAdapter != null) {
            if (DeviceUtil.isEmulator()) {

            } else {
                // The flag is set before the rebinding, so the saved rows redraw with animation
                // stopped. The positions are copied into a new list each pause, so later changes
                // to the adapter's list leave the snapshot as it was.
                mSquareAdapter.stopAnimation = true;
                animationListPosTemp = new ArrayList<>();
                if (mSquareAdapter.animationListPos != null && mSquareAdapter.animationListPos.size() > 0) {
                    animationListPosTemp.addAll(mSquareAdapter.animationListPos);
                }
                for (int a = 0; a < animationListPosTemp.size(); a++) {
                    int rvPos = Integer.parseInt(animationListPosTemp.get(a));
                    mSquareAdapter.notifyItemChanged(rvPos);
                }
            }
        }
    }
}
