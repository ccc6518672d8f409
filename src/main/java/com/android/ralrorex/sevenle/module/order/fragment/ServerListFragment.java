/*
 * Shows a paged list of service providers for one skill type, with pull-to-refresh, load-more and
 * an optional sex filter. onActivityCreated stores the skillType argument in the presenter and
 * loads page 1. Refresh, load-more and selectData then call getData with pageNum and keyWordSex.
 * refreshServer receives each page, replacing the rows for page 1 and appending them otherwise. A
 * refresh or onStop first stops any playback the adapter has running, and tapping a row opens that
 * user's profile.
 */
package com.android.ralrorex.sevenle.module.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseServerPageList;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.order.adapter.ServerListAdapter;
import com.android.ralrorex.sevenle.module.order.presenter.ServerFragmentListPresenter;
import com.android.ralrorex.sevenle.module.order.view.IViewServerFragmentList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ServerListFragment extends BaseNewFragment<ServerFragmentListPresenter> implements IViewServerFragmentList, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    private Context mContext;
    List<AuthPlayInfo> list;//表格 数据
    public ServerListAdapter mAdapter;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    /**
     * allPages comes from the last response and is 0 before it; pageNum is 1-based and is the page
     * most recently requested.
     */
    int allPages, pageNum = 1;
    /**
     * Filter passed with every paged request after the first; -1 is the starting value until
     * selectData replaces it.
     */
    public int keyWordSex = -1;

    public static ServerListFragment newInstance(String skillType) {
        ServerListFragment sf = new ServerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skillType", skillType);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mAdapter = new ServerListAdapter(R.layout.server_list_play_item, list);//数据
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        page_refreshLayout.setEnableHeaderTranslationContent(true);//刷新
        // Load-more is enabled so the load-more listener set below can fetch further pages.
        page_refreshLayout.setEnableLoadMore(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pageNum before the request makes refreshServer treat the answer as
                // page 1 and replace the rows.
                pageNum = 1;
                page_refreshLayout.setNoMoreData(false);
                getPresenter().getData(pageNum, keyWordSex);
                // Playback is stopped only when the adapter reports it is playing and still holds
                // the playing image view, which stopPlayRecorder receives.
                if (mAdapter != null) {
                    if (mAdapter.isPlaying && mAdapter.ivHeartPlaying != null) {
                        mAdapter.stopPlayRecorder(mAdapter.ivHeartPlaying);
                    }
                }
            }
        });

        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With allPages 4 and pageNum 4, no request is made and the footer shows no more
                // data.
                if (pageNum < allPages) {
                    pageNum += 1;
                    getPresenter().getData(pageNum, keyWordSex);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ServerFragmentListPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().skillType = getArguments().getString("skillType");
        // This first load passes only the page number, unlike the later calls that also pass
        // keyWordSex.
        getPresenter().getData(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the adapter's playback so audio does not continue behind
        // another screen.
        if (mAdapter != null) {
            if (mAdapter.isPlaying && mAdapter.ivHeartPlaying != null) {
                mAdapter.stopPlayRecorder(mAdapter.ivHeartPlaying);
            }
        }
    }

    @Override
    public void refreshServer(HttpResponseServerPageList data) {
        if (page_refreshLayout != null) {
            page_refreshLayout.finishLoadMore();
            page_refreshLayout.finishRefresh();
        }
        allPages = data.pages;
        // A response with pages 2 after requesting page 2 marks the end; with pages 0 the first
        // page already marks it.
        if (data.pages <= pageNum) {
            page_refreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (pageNum == 1) {
            mAdapter.setNewData(data.list);
        } else {
            mAdapter.addData(data.list);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The numeric userId is turned into a String by concatenation with an empty string before
        // being passed to UserInfoActivity.start.
        UserInfoActivity.start(getActivity_(), mAdapter.getData().get(position).userId + "");
    }

    /**
     * Changing the filter restarts at page 1, so the response replaces the rows instead of
     * appending them to the old filter's results.
     */
    public void selectData(int keyWordSex) {
        pageNum = 1;
        this.keyWordSex = keyWordSex;
        getPresenter().getData(pageNum, keyWordSex);
    }

}
