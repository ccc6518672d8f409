/*
 * Shows one topic's header followed by a paged feed of that topic's posts, with pull-to-refresh,
 * load-more and per-post actions such as like, forward, hide, block and delete. Loading begins
 * with the presenter's topicDetail call. Its success callback stores the header bean and then
 * requests the square feed with type 4, so the header is always fetched before the feed. On page
 * 1, squareSuccess places a DynamicBean carrying the header at index 0 and the posts after it;
 * later pages are appended. The fields canLoadMore, mPageNum and mAllPages are shared by the
 * refresh listener, loadMore, the EventBus load-more event and the feed callbacks, and EventBus
 * events from other screens patch the loaded rows in place.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.event.DyLoadMoreEvent;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.dynamic.DynamicDetailActivity;
import com.android.ralrorex.sevenle.module.dynamic.DynamicPublishActivity;
import com.android.ralrorex.sevenle.module.dynamic.adapter.SquareAdapter;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.contract.TopicDetailContract;
import com.android.ralrorex.sevenle.module.voice.presenter.TopicDetailPresenter;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.DynamicRootPostBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.TopicDetailBean;
import com.android.ralrorex.sevenle.network.location.DynamicPublishBundle;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.JsonMapUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of TopicDetailContract: user actions are sent to mPresenter, and the
 * presenter reports results back through the success and fail callbacks below.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.View {

    private TopicDetailPresenter mPresenter;
    private static final String TAG = "TopicDetailActivity";
    /**
     * Intent extra keys written by start and read back in initData.
     */
    private static final String KEY_TOPIC_ID = "TOPIC_ID";
    private static final String KEY_TOPIC_NAME = "TOPIC_NAME";
    @BindView(R.id.iv_back)
    BackButton mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.rv_topic_dynamic)
    RecyclerView mRvTopicDynamic;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private String mToken;
    private String mUserId;
    private String mTopicId;
    private String mTopicName;
    /**
     * Feed page numbers start at 1; each refresh or reload resets this to 1 and loadMore moves it
     * up by one.
     */
    private int mPageNum = 1;
    private int mPageSize = 12;
    /**
     * Total page count from the last feed response; loadMore compares mPageNum against it before
     * asking for the next page.
     */
    private int mAllPages;
    private SquareAdapter mSquareAdapter;
    private List<DynamicBean> mSquareList = new ArrayList<>();
    /**
     * Kept so every page-1 response can rebuild the header row without fetching the topic again.
     */
    TopicDetailBean mTopicDetailBean;
    /**
     * Set to false while a load-more request is running and set back to true by either feed
     * callback, so scrolling cannot start a second request for the same page.
     */
    boolean canLoadMore = true;
    /**
     * Updated by the scroll listener and read by squareSuccessOne to decide whether to jump back
     * to the top after inserting a new post.
     */
    boolean inTop = true;

    /**
     * Either extra may be null; initData keeps whatever comes through and passes it on to the
     * presenter unchanged.
     */
    public static void start(Activity activity, String topicId, String topicName) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TOPIC_NAME, topicName);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initToolBar() {
        // 状态栏浅色模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility( View. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new TopicDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers the two @Subscribe methods below; onDestroy unregisters them, so events are
        // only received while the screen exists.
        EventBus.getDefault().register(this);
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        // The user id is kept as a string, which is why elseClick and likeClick convert post user
        // ids with String.valueOf before comparing or sending them.
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // With no extras, mTopicId and mTopicName stay null and are passed on as they are.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTopicId = getIntent().getExtras().getString(KEY_TOPIC_ID);
            mTopicName = getIntent().getExtras().getString(KEY_TOPIC_NAME);
        }
        mRvTopicDynamic.setHasFixedSize(true);
        mRvTopicDynamic.setFocusableInTouchMode(false);
        mRvTopicDynamic.setFocusable(false);
        tvTitle.setText(getString(R.string.topic_title));
        ivCommentRight.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(mActivity, R.mipmap.ic_paint_icon, ivCommentRight);
        // The loading indicator is hidden by topicDetailSuccess or topicDetailFail; the feed
        // request follows from topicDetailSuccess.
        showLoading();
        mPresenter.topicDetail(mToken, mTopicId);
        // 上下拉刷新监听
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // A refresh clears the no-more-data state and goes back to page 1, then fetches the topic
        // again, which in turn fetches feed page 1 through topicDetailSuccess.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            canLoadMore = true;
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            mPresenter.topicDetail(mToken, mTopicId);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // When a request is already running, the indicator is closed after 100 ms instead of
            // sending another request.
            if (canLoadMore) {
                loadMore();
            } else {
                mRefreshLayout.finishLoadMore(100);
            }
        });
        // 话题帖子recyclerView适配器
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(),mSquareList, null, 4);
        mRvTopicDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvTopicDynamic.setAdapter(mSquareAdapter);
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {

            @Override
            public void itemClick(int position, DynamicBean dynamicBean) {

                // Each handler below acts only when StringUtils.isNotFastClick returns true, so
                // repeated taps in quick succession are ignored.
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(TopicDetailActivity.this.getActivity(), dynamicBean);
                }
            }

            @Override
            public void ActiveClick(int position, DynamicBean dynamicBean) {
                // Uses the link of the first resource, so the post must carry at least one
                // resource.
                BrowserActivity.start(TopicDetailActivity.this.getActivity(), dynamicBean.getResourceList().get(0).getLink());
            }

            @Override
            public void itemRootClick(int position, DynamicBean rootDynamic) {

                if (StringUtils.isNotFastClick()) {
                    // Opens the detail of the original (root) post rather than the post that
                    // forwarded it.
                    DynamicDetailActivity.start(TopicDetailActivity.this.getActivity(), rootDynamic.getRootPost());
                }
            }

            @Override
            public void portraitClick(int position, DynamicBean dynamicBean) {

                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(TopicDetailActivity.this.getActivity(), String.valueOf(dynamicBean.getUserId()));
                }
            }

            @Override
            public void msgClick(int position, DynamicBean dynamicBean) {

                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(TopicDetailActivity.this.getActivity(), dynamicBean);
                }
            }

            @Override
            public void forwardClick(int position, DynamicBean dynamicBean) {

                if (StringUtils.isNotFastClick()) {
                    // Builds the forward chain. For example, post 30 by user 7 named B, which
                    // forwards root post 10 by user 5 named A and has forwardIdList ["20"], gives
                    // a map with A→5 and B→7 and an id list of ["20","10","30"]. When the post has
                    // no forwardMap, the root id and root author are not added.
                    DynamicPublishBundle.ForwardMapBean forwardMapBean = new DynamicPublishBundle.ForwardMapBean();
                    List<String> rootIdList = new ArrayList<>();
                    if (dynamicBean.getForwardMap() != null) {
                        Map<String, Object> map = JsonMapUtils.getMap(dynamicBean.getForwardMap());
                        if (dynamicBean.getRootPost() != null) {
                            String nickName = dynamicBean.getRootPost().getNickName();
                            int userId = dynamicBean.getRootPost().getUserId();
                            int id = dynamicBean.getRootPost().getId();
                            // The root id goes into the bundle list below, after the bean's own
                            // ids; the bean's list is left as it is.
                            rootIdList.add(String.valueOf(id));
                            map.put(nickName, userId);
                        }
                        forwardMapBean.setForwardMap(map);
                    }
                    // 当前点击item的昵称和userId加到转发map
                    Map<String, Object> map;
                    if (forwardMapBean.getForwardMap() == null) {
                        map = new HashMap<>();
                    } else {
                        map = forwardMapBean.getForwardMap();
                    }
                    // The clicked author is added under their nickname only if their user id is
                    // not already a value in the map, so forwarding again does not add the same
                    // user twice.
                    if (!map.containsValue(dynamicBean.getUserId())) {
                        map.put(dynamicBean.getNickName(), dynamicBean.getUserId());
                    }
                    forwardMapBean.setForwardMap(map);
                    if (dynamicBean.getAtMap() != null) {
                        forwardMapBean.setAtMap(JsonMapUtils.getMap(dynamicBean.getAtMap()));
                    }
                    DynamicRootPostBean rootPost;
                    if (dynamicBean.getRootPost() != null) {
                        rootPost = dynamicBean.getRootPost();
                    } else {
                        rootPost = null;
                    }
                    DynamicPublishBundle bundle = new DynamicPublishBundle();
                    bundle.setTopicId(dynamicBean.getTopicId());
                    bundle.setTopicName(dynamicBean.getTopicName());
                    bundle.setForwardMap(forwardMapBean);
                    bundle.setContent(dynamicBean.getContent());
                    List<String> list = new ArrayList<>();
                    if (dynamicBean.getForwardIdList() != null) {
                        list.addAll(dynamicBean.getForwardIdList());
                    }
                    list.addAll(rootIdList);
                    // 把当前点击的item的id加入转发列表
                    list.add(String.valueOf(dynamicBean.getId()));
                    bundle.setForwardIdList(list);
                    bundle.setDynamicId(String.valueOf(dynamicBean.getId()));
                    bundle.setDynamicUserId(String.valueOf(dynamicBean.getUserId()));
                    bundle.setDynamicPublisherName(dynamicBean.getNickName());
                    // True when the clicked post has no root post, meaning the new forward points
                    // at an original post.
                    bundle.setRootDynamic(rootPost == null);
                    DynamicPublishActivity.start(TopicDetailActivity.this.getActivity(), bundle);
                }
            }

            @Override
            public void likeClick(int position, DynamicBean dynamicBean) {

                if (StringUtils.isNotFastClick()) {
                    if (mPresenter != null) {
                        LikeWriteBean likeBean = new LikeWriteBean();
                        likeBean.setPostId(String.valueOf(dynamicBean.getId()));
                        // Toggles the like: if the post is liked now (1), 0 is sent to cancel it;
                        // otherwise 1 is sent. The position is passed along so likeOperatorSuccess
                        // updates the same row.
                        likeBean.setGiveOrCancel(dynamicBean.getIsPraise() == 1 ? 0 : 1);
                        likeBean.setToUserId(dynamicBean.getUserId());
                        likeBean.setUserId(mUserId);
                        likeBean.setType(0);
                        mPresenter.likeOperator(position, mToken, likeBean);
                    }
                }
            }

            @Override
            public void elseClick(int position, DynamicBean dynamicBean) {

                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Posts by other users get report, hide and hide-all options; the user's own posts
                // get delete. The ids are compared as strings.
                if (!String.valueOf(dynamicBean.getUserId()).equals(mUserId)) {
                    // 其他人
                    new XPopup.Builder(TopicDetailActivity.this.getActivity()).asBottomList("", new String[]{getString(R.string.report), getString(R.string.hide_post),
                            getString(R.string.hide_post_all), getString(R.string.cancel)}, (position1, text) -> {
                        if (mPresenter == null) {
                            return;
                        }
                        // The index follows the options array: 0 reports, 1 hides this post, 2
                        // hides all of this user's posts, and 3 (cancel) does nothing.
                        if (position1 == 0) {
                            ReportActivity.start(TopicDetailActivity.this.getActivity(), String.valueOf(dynamicBean.getId()), "REPORT_POST");
                        } else if (position1 == 1) {
                            // The row is removed locally before the server call. The range
                            // notification rebinds the rows after it so they get their new
                            // positions; for example, removing index 3 from 10 rows rebinds the 6
                            // rows now at 3 to 8.
                            mSquareList.remove(position);
                            mSquareAdapter.notifyItemRemoved(position);
                            mSquareAdapter.notifyItemRangeChanged(position, (mSquareList.size()-position));
                            mPresenter.hideOrBlock(mToken, mUserId, String.valueOf(dynamicBean.getId()));
                        } else if (position1 == 2) {
                            BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                            blockShieldWriteBean.setUserId(mUserId);
                            blockShieldWriteBean.setToUserId(String.valueOf(dynamicBean.getUserId()));
                            // Rating 1 is passed through as given. On success the posts are
                            // reloaded from page 1 in blockOrShieldSuccess.
                            blockShieldWriteBean.setRating(1);
                            mPresenter.blockOrShield(mToken, blockShieldWriteBean);
                        }
                    }).show();
                } else {
                    // 自己
                    new XPopup.Builder(TopicDetailActivity.this.getActivity()).asBottomList("", new String[]{getString(R.string.message_delete), getString(R.string.cancel)}, (position12, text) -> {
                        if (position12 == 0) {
                            if (mPresenter != null) {
                                // Same local removal and rebinding as for hiding a post;
                                // deleteDynamicSuccess does nothing else with the list.
                                mSquareList.remove(position);
                                mSquareAdapter.notifyItemRemoved(position);
                                mSquareAdapter.notifyItemRangeChanged(position, (mSquareList.size()-position));
                                mPresenter.deleteDynamic(mToken, String.valueOf(dynamicBean.getUserId()), String.valueOf(dynamicBean.getId()));
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void friendAddClick(int position, PeopleNearbyBean.DataBean userBean) {

            }

            @Override
            public void friendItemClick(int position, PeopleNearbyBean.DataBean userBean) {

                if (StringUtils.isNotFastClick()) {
                    showToast(userBean.getNickName());
                }
            }

            @Override
            public void previewPic(BasePopupView imagePop, int pos) {

                imagePop.show();
                // After 500 ms, a dismiss listener is attached to the popup's dialog if it exists
                // yet, so closing the preview rebinds item pos; if the dialog is still null, no
                // listener is attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (imagePop.dialog != null) {
                            imagePop.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                    if (mSquareAdapter != null) {
                                        mSquareAdapter.notifyItemChanged(pos);
                                    }
                                }
                            });
                        }
                    }
                },500);
            }
        });

        mRvTopicDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 记录列表是否已滑到顶部
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) returns false when the list cannot scroll further up,
                // meaning the first row is fully at the top.
                if (!mRvTopicDynamic.canScrollVertically(-1)) {
                    inTop = true;
                } else {
                    inTop = false;
                }
            }
        });
    }

    /**
     * Only events of type 4 are handled, and only while ActivityUtil.isBackground reports false
     * for this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent event) {
        // 接收加载更多广播
        if (event.type == 4 && !ActivityUtil.isBackground(this)) {
            loadMore();
        }
    }

    /**
     * For example, with mAllPages 3 and mPageNum 2, page 3 is requested. With mPageNum 3, the
     * layout is marked as having no more data, and canLoadMore stays false until a refresh resets
     * it.
     */
    private void loadMore() {

        if (mPresenter == null) {
            return;
        }
        if (canLoadMore) {
            canLoadMore = false;
            if (mPageNum < mAllPages) {
                mPageNum++;
                Logger.d("loadMore==>pageNum=" + mPageNum);
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, 4, "", mTopicId);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_comment_right})
    public void onClick(View view) {
        // The back button finishes the screen; the top-right icon opens the publisher with this
        // topic's id and name already filled in.
        switch (view.getId()){
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_comment_right:
                // 发布动态
                if (StringUtils.isNotFastClick()) {
                    DynamicPublishBundle bundle = new DynamicPublishBundle();
                    bundle.setTopicId(mTopicId);
                    bundle.setTopicName(mTopicName);
                    DynamicPublishActivity.start(getActivity(), bundle);
                }
                break;
        }
    }

    @OnClick(R.id.iv_comment_right)
    public void onViewClicked() {
    }

    @Override
    public void topicDetailSuccess(TopicDetailBean mTopicDetailBean) {
        hideLoading();
        this.mTopicDetailBean = mTopicDetailBean;
        mPresenter.square(mToken, mUserId, mPageNum, mPageSize, 4, "", mTopicId);
    }

    @Override
    public void topicDetailFail(String message) {
        hideLoading();
        showToast(message);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void squareSuccess(SquareBean bean) {
        hideLoading();
        try {
            mAllPages = bean.getPages();
            if (mPageNum >= mAllPages) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // Page 1 replaces the whole list: a DynamicBean holding only the topic header comes
            // first, then the posts. This is why the header always sits at index 0.
            if (mPageNum == 1) {
                DynamicBean topicBean = new DynamicBean();
                topicBean.setTopicDetailBean(mTopicDetailBean);
                List<DynamicBean> list = new ArrayList<>();
                list.add(topicBean);
                list.addAll(bean.getList());
                mSquareAdapter.setDatas(list);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            } else {
                mSquareAdapter.addDatas(bean.getList());
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        canLoadMore = true;
    }

    @Override
    public void squareFail(String message) {
        hideLoading();
        showToast(message);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        canLoadMore = true;
    }

    @Override
    public void likeOperatorSuccess(int position) {
        // 点赞
        hideLoading();

        if (mSquareAdapter == null) {
            return;
        }
        int isPraise = mSquareList.get(position).getIsPraise();
        if (isPraise == 1) {
            mSquareList.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() - 1);

        } else {
            mSquareList.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() + 1);
        }
        mSquareList.get(position).setIsPraise(isPraise == 1 ? 0 : 1);
        mSquareAdapter.notifyDataSetChanged();
    }

    @Override
    public void likeOperatorFail(String message) {
        // 点赞
        hideLoading();
        showToast(message);
    }

    @Override
    public void deleteDynamicSuccess() {
        // 删除动态
        hideLoading();
    }

    @Override
    public void deleteDynamicFail(String message) {
        // 删除动态
        hideLoading();
        showToast(message);
    }

    @Override
    public void hideOrBlockSuccess() {
        // 屏蔽动态
        hideLoading();
    }

    @Override
    public void hideOrBlockFail(String message) {
        // 屏蔽动态
        hideLoading();
        showToast(message);
    }

    @Override
    public void blockOrShieldSuccess() {
        // 拉黑或屏蔽某人

        if (mPresenter != null) {
            // Reloads from page 1 after blocking a user.
            showLoading();
            mPageNum = 1;
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(false);
            }
            mPresenter.square(mToken, mUserId, mPageNum, mPageSize, 4, "", mTopicId);
        }
    }

    @Override
    public void blockOrShieldFail(String message) {
        // 拉黑或屏蔽某人
        hideLoading();
        showToast(message);
    }

    @Override
    public void squareSuccessOne(DynamicBean data) {
        // 最新一条动态广播

        if (data == null || data.getUserId() != UserCache.userId) {
            return;
        }
        // 如果是当前发布者接收服务器返回的一条动态数据广播
        if (mSquareList != null && mSquareList.size()>0 && data.getId()!= mSquareList.get(0).getId()) {
            // The post is inserted at index 1 so the topic header stays at index 0. The list jumps
            // to the top only if the user was already at the top.
            mSquareAdapter.datas.add(1, data);
            mSquareAdapter.notifyItemInserted(1);
            mSquareAdapter.notifyItemRangeChanged(1, mSquareAdapter.datas.size()-1);
            if (inTop) {
                mRvTopicDynamic.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent event) {

        // 接收动态广播
        DynamicDetailBean bean = event.mDynamicDetailBean;
        int action = event.action;
        // action=0,刷新点赞/评论/转发数
        // action=1,刷新删除动态
        // action=2,拉黑or屏蔽某人
        // action=3,刷新话题第一条动态
        // action=4,刷新当前用户的资料
        if (bean != null &&action == 0) {
            if (mSquareList == null || mSquareList.size() <= 0) {
                return;
            }
            for (int i = 0; i < mSquareList.size(); i++) {
                // Only the first row with a matching id is updated, because the loop breaks after
                // it.
                if (mSquareList.get(i).getId() == bean.getId()) {
                    if (bean.getForwardNum() == -1) {
                        // 转发数为-1时，本地转发数加一
                        mSquareList.get(i).setForwardNum(mSquareList.get(i).getForwardNum() + 1);
                    } else {
                        // 不是-1时，直接显示广播中的值
                        mSquareList.get(i).setForwardNum(bean.getForwardNum());
                    }
                    if (bean.getPraiseNum() == -1) {
                        mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                    } else {
                        mSquareList.get(i).setPraiseNum(bean.getPraiseNum());
                    }
                    if (bean.getIsPraise() == -1) {
                        mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                    } else {
                        mSquareList.get(i).setIsPraise(bean.getIsPraise());
                    }
                    if (bean.getCommentNum() == -1) {
                        mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                    } else {
                        mSquareList.get(i).setCommentNum(bean.getCommentNum());
                    }
                    mSquareAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (action == 1) {
            if (mSquareList == null || mSquareList.size() <= 0) {
                return;
            }
            int temPos = -1;
            for (int i = 0; i < mSquareList.size(); i++) {
                if (mSquareList.get(i).getId() == bean.getId()) {
                    temPos = i;
                    break;
                }
            }
            if (temPos != -1) {
                mSquareList.remove(temPos);
                mSquareAdapter.notifyItemRemoved(temPos);
                mSquareAdapter.notifyItemRangeChanged(temPos, (mSquareList.size()-temPos));
            }

            // If removing the post emptied the list, page 1 is requested again.
            if (mSquareList.size() == 0) {
                mPageNum=1;
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, 4, "", mTopicId);
            }
        } else if (action == 2) {
            if (mSquareList == null || mSquareList.size() <= 0) {
                return;
            }
            // 查找动态列表中和被拉黑userId相同的动态，存入队列，然后全部移除掉
            List<DynamicBean> temList = new ArrayList<>();
            // Collects all posts by the blocked user first and then removes them together, which
            // avoids removing items while iterating by index. Because the removed rows can be
            // anywhere in the list, the whole list is rebound.
            for (int i = 0; i < mSquareList.size(); i++) {
                if (mSquareList.get(i).getUserId() == bean.getUserId()) {
                    temList.add(mSquareList.get(i));
                }
            }
            mSquareList.removeAll(temList);
            mSquareAdapter.notifyDataSetChanged();
            // Unlike action 1, mPageNum is not reset here, so the reload asks for the current
            // page.
            if (mSquareList.size() == 0) {
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, 4, "", mTopicId);
            }
        } else if (action == 3) {
            if (mActivity != null) {
                // The newest post is delivered later through squareSuccessOne.
                mPresenter.squareTopOne(mTopicId);
            }
        } else if (action == 4) {
            // Walks the adapter's own data list and copies the profile fields from UserCache into
            // every row written by the current user.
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
    public void onResume() {
        super.onResume();
        // Clears the adapter's stopAnimation flag and rebinds every row so each one reads the new
        // value; onPause sets the flag back to true the same way.
        if (mSquareAdapter != null) {
            mSquareAdapter.stopAnimation = false;
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSquareAdapter != null) {
            mSquareAdapter.stopAnimation = true;
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Acts only when the adapter's mCanPlayVideo is false and it holds a media player; the
        // player is stopped, the flag is set back to true and all rows are rebound.
        if (mSquareAdapter != null && !mSquareAdapter.mCanPlayVideo && mSquareAdapter.mediaPlayer != null) {
            mSquareAdapter.mediaPlayer.stop();
            mSquareAdapter.mCanPlayVideo = true;
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
