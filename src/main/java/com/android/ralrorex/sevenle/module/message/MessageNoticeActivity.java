/*
 * Shows one type of notice as a paged list fed by MessageNoticePresenter, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. initData reads the login token and notice type, asks for page
 * 1, then wires the listeners, the swipe menu and the adapter. The presenter answers through
 * noticeMsgSuccess, noticeMsgFail and removeData, which all edit mBeanList, the one list the
 * adapter reads. mPageNum moves forward before a load-more request and back on failure.
 * onDestroyActivity nulls the presenter so that later listener calls stop early.
 */
package com.android.ralrorex.sevenle.module.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.NoticeDetailActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.message.contract.MessageNoticeContract;
import com.android.ralrorex.sevenle.module.message.presenter.MessageNoticePresenter;
import com.android.ralrorex.sevenle.network.bean.NoticeMsgBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 - 系统通知: the notices of one type, page by page; a tap opens the notice, the swipe
 * menu deletes it.
 */
public class MessageNoticeActivity extends BaseActivity implements MessageNoticeContract.View {

    /**
     * Intent extra key shared by start and initData. A missing extra reads as type 0.
     */
    private static final String KEY_NOTICE_TYPE = "noticeType";

    private SwipeMenuRecyclerView mRvItem;
    private SmartRefreshLayout mRefreshLayout;
    private View empty;

    private NoticeAdapter mAdapter;
    private MessageNoticePresenter mPresenter;
    private String mToken;
    private int mNoticeType;
    /**
     * Page last requested, 1-based. Refresh resets it, load-more raises it and noticeMsgFail
     * lowers it again.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Total pages from the last successful response. It is 0 until the first one arrives, so
     * load-more sends nothing before then.
     */
    private int mAllPages;
    /**
     * Backing list of the adapter. Every change to it is followed by a notify call and showEmpty.
     */
    private List<NoticeMsgBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    public static void start(Activity activity, int noticeType) {
        Intent intent = new Intent(activity, MessageNoticeActivity.class);
        intent.putExtra(KEY_NOTICE_TYPE, noticeType);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_message_interactive;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new MessageNoticePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mNoticeType = getIntent().getIntExtra(KEY_NOTICE_TYPE, 0);
        mRvItem = findViewById(R.id.rv_item);
        mRefreshLayout = findViewById(R.id.page_refreshLayout);
        empty = findViewById(R.id.empty);
        mPresenter.noticeMsg(mToken, String.valueOf(mNoticeType), mPageNum, mPageSize);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Refresh restarts at page 1, and noticeMsgSuccess clears the list for page 1, so the
            // reload replaces the rows rather than appending them.
            mPageNum = 1;
            mPresenter.noticeMsg(mToken, String.valueOf(mNoticeType), mPageNum, mPageSize);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Example: with mAllPages 3 and mPageNum 3 no request is sent, and the footer only
            // closes after a 300 ms delay.
            if (mPageNum < mAllPages) {
                mPageNum++;
                mPresenter.noticeMsg(mToken, String.valueOf(mNoticeType), mPageNum, mPageSize);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        mAdapter = new NoticeAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvItem.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(
                new SwipeMenuItem(getActivity())
                        .setBackground(R.color.red)
                        .setText(getString(R.string.message_delete))
                        .setTextColor(Color.WHITE)
                        .setWidth((int) getResources().getDimension(R.dimen.margin_80))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        mRvItem.setSwipeMenuItemClickListener(menuBridge -> {
            // The adapter position indexes mBeanList directly because the list has no header rows.
            // Menu position 0 is the only item the creator above adds, the delete entry.
            int adapterPosition = menuBridge.getAdapterPosition();
            if (mPresenter != null && menuBridge.getPosition() == 0) {
                // The row is not removed here. removeData drops it when the presenter reports
                // back, using the position captured now.
                mPresenter.deleteNotice(mBeanList.get(adapterPosition).getNoticeId(), adapterPosition);
            }
            // The menu is closed whether or not a delete was sent, so a tapped row never stays
            // swiped open.
            menuBridge.closeMenu();
        });
        mRvItem.setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (StringUtils.isNotFastClick()) {
                finish();
            }
        });
    }

    @Override
    public void noticeMsgSuccess(NoticeMsgBean bean) {
        hideLoading();
        // The page total is updated before the list changes, so the next load-more check uses the
        // new value.
        mAllPages = bean.getData().getPages();
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        // Page 1 (first load or refresh) replaces the list, and later pages append. A null page
        // list adds nothing but still updates the empty state.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        if (bean.getData().getList() != null) {
            mBeanList.addAll(bean.getData().getList());
        }
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    @Override
    public void noticeMsgFail(String msg) {
        hideLoading();
        // Undoes the load-more increment so the same page is asked for next time. Page 1 stays at
        // 1, and the list keeps what it had.
        if (mPageNum > 1) {
            mPageNum--;
        }
        showToast(msg);
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void removeData(int position) {
        mBeanList.remove(position);
        mAdapter.notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions are current. Example: removing
        // index 2 of 5 leaves 4 rows, so the range (2, 2) rebinds rows 2 and 3.
        mAdapter.notifyItemRangeChanged(position, mBeanList.size() - position);
        showEmpty();
    }

    /** The empty view stands in for the list while it has no rows. */
    private void showEmpty() {
        empty.setVisibility(mBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        mRvItem.setVisibility(mBeanList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter null, the refresh, load-more and swipe handlers return without
        // calling it.
        mPresenter = null;
    }

    class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

        @NonNull
        @Override
        public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NoticeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_interaction, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
            NoticeMsgBean.DataBean.ListBean bean = mBeanList.get(position);
            holder.mTvTitle.setText(bean.getTitle());
            holder.mTvDesc.setText(bean.getContent());
            holder.mTvTime.setText(bean.getCreateTime());
            // The listener captures the bean itself, so a tap opens the notice bound to this row;
            // its id goes to the detail screen as a String.
            holder.itemView.setOnClickListener(v -> {
                if (StringUtils.isNotFastClick()) {
                    NoticeDetailActivity.start(mActivity, String.valueOf(bean.getNoticeId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList.size();
        }

        class NoticeViewHolder extends RecyclerView.ViewHolder {
            TextView mTvTitle;
            TextView mTvDesc;
            TextView mTvTime;

            NoticeViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mTvDesc = itemView.findViewById(R.id.tv_desc);
                mTvTime = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
