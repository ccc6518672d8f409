/*
 * Shows a page-by-page list of orders for the type argument, with pull-to-refresh and load-more. A
 * refresh, each onResume and each load-more ask the presenter for a page through getOrderList.
 * refreshOrder then receives the response: page 1 replaces the rows, later pages are appended, and
 * the total page count it carries decides when load-more stops. Tapping an order opens a chat with
 * that order's user.
 */
package com.android.ralrorex.sevenle.module.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.PlayOrderInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseServerOrderPageList;
import com.android.ralrorex.sevenle.module.auth.view.IViewOrderList;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.module.order.adapter.OrderListAdapter;
import com.android.ralrorex.sevenle.module.order.presenter.OrderListPresenter;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OrderListFragment extends BaseNewFragment<OrderListPresenter> implements IViewOrderList {

    @BindView(R.id.rv)
    RecyclerView rvItem;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    List<PlayOrderInfo> data;
    OrderListAdapter mAdapter;
    /**
     * Page most recently requested, 1-based; refresh and onResume reset it to 1, load-more raises
     * it by one.
     */
    int mPageNum = 1;
    private int type;
    /**
     * Total pages from the last response; it stays 0 until the first response, so a load-more
     * before then ends with no more data.
     */
    private int allPages;
    int mAllPages;

    public static OrderListFragment newInstance(int type) {
        OrderListFragment sf = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // type is set here and copied into the presenter in doSetPresenter, so the presenter only
        // gets the argument if this method has already run.
        type = getArguments().getInt("type");
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing the no-more-data flag re-enables load-more after an earlier page ran out.
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getPresenter().getOrderList(mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With allPages 3, pages 2 and 3 are requested in turn; a further pull finds 3 < 3
            // false and shows the no-more-data footer without a request.
            if (mPageNum < allPages) {
                mPageNum++;
                getPresenter().getOrderList(mPageNum);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this view whenever it holds no rows, including after a page-1 response
        // with an empty list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null, false);
        ImageView icon = view.findViewById(R.id.iv_empty_icon);
        TextView tvEmptyText = view.findViewById(R.id.tv_empty_text);
        tvEmptyText.setText(getString(R.string.server_order_no));
        ImageLoad.loadImage(getContext(), R.drawable.default_empty_data2, icon);
        mAdapter = new OrderListAdapter(R.layout.auth_play_order_item, data);
        mAdapter.setEmptyView(view);
        mAdapter.type = type;
        rvItem.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the chat target from the tapped order's sex, userId, thumbUrl and
                // nickName, with sort fixed at 1.
                MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
                bean.setSex(mAdapter.getData().get(position).sex);
                bean.setTargetId(mAdapter.getData().get(position).userId);
                bean.setThumbIconURL(mAdapter.getData().get(position).thumbUrl);
                bean.setAlias(mAdapter.getData().get(position).nickName);
                bean.setSort(1);
                ChatActivity.start(getActivity(), bean);
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new OrderListPresenter(getActivity_(), this));
        getPresenter().type = type;
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so refreshOrder replaces the rows instead of
        // appending the last page again.
        mRefreshLayout.setNoMoreData(false);
        mPageNum = 1;
        getPresenter().getOrderList(mPageNum);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    public void refreshOrder(HttpResponseServerOrderPageList httpResponseServerOrderList) {
        // allPages is taken from every response, so a changed total on a later page moves the stop
        // point.
        allPages = httpResponseServerOrderList.pages;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // mPageNum still holds the requested page, so it decides replace or append: 1 replaces, 2
        // or more appends.
        if (mPageNum == 1) {
            mAdapter.setNewData(httpResponseServerOrderList.list);
        } else {
            mAdapter.addData(httpResponseServerOrderList.list);
        }
        // Marks the end as soon as the current page reaches the total, e.g. pages 1 with mPageNum
        // 1 after a refresh.
        if (allPages <= mPageNum) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
