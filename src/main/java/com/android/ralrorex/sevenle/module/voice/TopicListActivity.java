/*
 * Shows a paged, pull-to-refresh list of topics and either opens a topic's detail screen or, in
 * choice mode, returns the tapped topic to the caller. initData reads the login token and the
 * choice flag, then asks TopicListPresenter for page 1. It relies on mPresenter from initPresenter
 * and on the bound views, so both must be ready first. The presenter answers through
 * topicListWithPageSuccess or topicListWithPageFail. Those methods share mPageNum, mLoadedPageNum,
 * mAllPages and mBeanList with the refresh and load-more listeners. The inner adapter renders
 * mBeanList directly, so it must be notified after every change to that list.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.voice.contract.TopicListContract;
import com.android.ralrorex.sevenle.module.voice.presenter.TopicListPresenter;
import com.android.ralrorex.sevenle.network.bean.TopicListWithPageBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity implements TopicListContract.View {
    /**
     * Intent extra read in initData; the three-argument start sets it to turn on choice mode.
     */
    private static final String KEY_IS_CHOICE_TOPIC = "is_choice_topic";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_topic)
    RecyclerView mRvTopic;
    private MaterialHeader mMaterialHeader;
    private TopicListPresenter mPresenter;
    /**
     * Page most recently requested, counting from 1. A refresh resets it to 1 and a load more adds
     * 1.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Total page count from the last successful response. It is 0 until then, so a load more
     * before the first result only ends the spinner.
     */
    private int mAllPages;
    /**
     * Last page that loaded successfully; a failed request rolls mPageNum back to this value.
     */
    private int mLoadedPageNum = 1;
    private String mToken;
    private TopicListAdapter mAdapter;
    /**
     * Rows shown by the adapter. Page 1 replaces the list and each later page is appended to it.
     */
    private List<TopicListWithPageBean.ListBean> mBeanList = new ArrayList<>();
    private boolean mIsChoiceTopic;

    @Override
    public void initToolBar() {
        // The light status-bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new TopicListPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        // The choice flag stays false when the activity is started without extras, as the
        // one-argument start does.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsChoiceTopic = getIntent().getExtras().getBoolean(KEY_IS_CHOICE_TOPIC);
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });
        showLoading();
        // First request goes out before the listeners and the adapter are set up; the adapter is
        // in place by the time the presenter's callback arrives.
        mPresenter.topicListWithPage(mToken, mPageNum, mPageSize);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            // After onDestroyActivity nulls the presenter, refresh and load-more gestures are
            // ignored.
            if (mPresenter == null) {
                return;
            }
            mPageNum = 1;
            mPresenter.topicListWithPage(mToken, mPageNum, mPageSize);
        });
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            if (mPresenter == null) {
                return;
            }
            // Example: mAllPages is 3 and mPageNum is 2, so page 3 is requested. At 3 the else
            // branch just ends the load-more spinner after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum++;
                mPresenter.topicListWithPage(mToken, mPageNum, mPageSize);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        mAdapter = new TopicListAdapter();
        mRvTopic.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvTopic.setAdapter(mAdapter);
    }

    @Override
    public void topicListWithPageSuccess(TopicListWithPageBean topicListWithPageBean) {
        hideLoading();
        if (mRefreshLayout != null) { // 结束刷新
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        // A refresh or the first load lands here with page 1, so old rows are dropped rather than
        // duplicated.
        if (mPageNum == 1) mBeanList.clear();
        // Recorded even when the body is null, so a later failure falls back to this page.
        mLoadedPageNum = mPageNum;
        // A null response or a null list leaves mAllPages and the rows unchanged, and only the
        // notify below runs.
        if (topicListWithPageBean != null && topicListWithPageBean.getList() != null) {
            mAllPages = topicListWithPageBean.getPages();
            mBeanList.addAll(topicListWithPageBean.getList());
        }
        if (mBeanList != null && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void topicListWithPageFail(String msg) {
        hideLoading();
        showToast(msg);
        // Example: a load more raised mPageNum to 3 and failed, so it returns to 2 and the next
        // load more asks for 3 again. A failed refresh likewise restores the old page number, and
        // the list stays unchanged.
        mPageNum = mLoadedPageNum;
        if (mRefreshLayout != null) { // 结束刷新
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Reads mBeanList from the enclosing activity and keeps no data of its own.
     */
    class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicListViewHolder> {
        @NonNull
        @Override
        public TopicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TopicListViewHolder holder = new TopicListViewHolder(
                    LayoutInflater.from(mActivity).inflate(R.layout.item_topic_list, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull TopicListViewHolder holder, int i) {
            // Glide loads the icon URL asynchronously into the row's ImageView.
            String url = mBeanList.get(i).getUrl();
            Glide.with(getActivity())
                    .load(url)
                    .into(holder.mIvIcon);
            // Topic names are shown with a leading "#".
            holder.mTvTopicName.setText("#" + mBeanList.get(i).getTopicName());
            // Card corners and elevation are set in code on every bind instead of in the layout.
            holder.mCardView.setRadius(15f);
            holder.mCardView.setCardElevation(0f);
            holder.mTvTopicContent.setText(mBeanList.get(i).getDescription());
            holder.mTvTopicNumber.setText(mBeanList.get(i).getJoinNum() + "人参与");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isNotFastClick()) {
                        // In choice mode the topic id and name go back to the caller that used
                        // startActivityForResult, with RESULT_OK, and this screen closes.
                        if (mIsChoiceTopic) {
                            Intent intent = new Intent();
                            intent.putExtra("topicId", mBeanList.get(i).getTopicId());
                            intent.putExtra("topicName", mBeanList.get(i).getTopicName());
                            setResult(RESULT_OK,intent);
                            finish();
                        } else {
                            // Otherwise the topic detail screen opens, with the id passed as a
                            // string.
                            TopicDetailActivity.start(mActivity, String.valueOf(mBeanList.get(i).getTopicId()), mBeanList.get(i).getTopicName());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 if the list is null.
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class TopicListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_topic_name)
            TextView mTvTopicName;
            @BindView(R.id.tv_topic_content)
            TextView mTvTopicContent;
            @BindView(R.id.tv_topic_number)
            TextView mTvTopicNumber;

            public TopicListViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the @BindView fields through the holder's ViewBinding class, which needs
                // the inflated row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Nulling the presenter is what the refresh and load-more listeners test for.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_topic_list;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Choice-mode entry: the caller receives the picked topic in onActivityResult under
     * requestCode.
     */
    public static void start(Activity activity, boolean isChoiceTopic, int requestCode) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        intent.putExtra(KEY_IS_CHOICE_TOPIC, isChoiceTopic);
        activity.startActivityForResult(intent, requestCode);
    }
}
