/*
 * Shows one paged ranking list whose filter comes from three integers that newInstance places in
 * the arguments. The first page is requested in onActivityCreated. Pull-to-refresh restarts at
 * page 1, and load-more asks for the next page while pageNum is below the total reported by the
 * last response. Each request goes through the presenter's roomContribute, and the result comes
 * back through refreshRank, which replaces or extends mBeanList and switches between the list and
 * the empty panel. pageNum and mAllPage are the paging state read by both listeners and by
 * refreshRank.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.module.room.adapter.RoomBottleRankAdapter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomBottleRankPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomBottleRank;
import com.android.ralrorex.sevenle.network.bean.RoomWheelRankBeanPages;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomBottleRankFragment extends BaseNewFragment<RoomBottleRankPresenter> implements IViewRoomBottleRank {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    private RoomBottleRankAdapter mAdapter;
    private Context mContext;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    /**
     * These defaults of 1 are overwritten in doInitViews by the argument values; Bundle.getInt
     * yields 0 for a missing key.
     */
    private int type = 1;
    private int drawType = 1;
    private int gameType = 1;
    /**
     * Rows handed to the adapter; refreshRank clears them on page 1, appends on later pages, then
     * notifies the adapter.
     */
    private List<RoomWheelRankBeanPages.DataBean> mBeanList = new ArrayList<>();


    /**
     * Puts the rank type, game type and draw type into the arguments Bundle, so the values survive
     * the fragment being re-created by the system.
     */
    public static RoomBottleRankFragment newInstance(int i, int gameType, int drawType) {
        RoomBottleRankFragment fragment = new RoomBottleRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        bundle.putInt("gameType", gameType);
        bundle.putInt("drawType", drawType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_bottle_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        drawType = getArguments().getInt("drawType");
        gameType = getArguments().getInt("gameType");
        mAdapter = new RoomBottleRankAdapter(getContext(), mBeanList, gameType);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-arms load-more after an earlier page marked the end. pageNum goes back to 1
                // here, so a refresh reloads the first page and replaces the list.
                page_refreshLayout.setNoMoreData(false);
                pageNum = 1;
                getPresenter().roomContribute(gameType, type, drawType, pageNum);

                // Closes the header after 200 ms whatever the request does; refreshRank also
                // finishes it when the response arrives.
                page_refreshLayout.finishRefresh(200);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mAllPage is 0 until a non-empty response arrives, so a load-more before that
                // ends at once with no more data. With pages = 3 and pageNum = 2 it fetches page
                // 3; at pageNum = 3 it stops.
                if (pageNum < mAllPage) {
                    pageNum++;
                    getPresenter().roomContribute(gameType, type, drawType, pageNum);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    @Override
    public void doRegisterSubViews() {

    }


    @Override
    public void doSetPresenter() {
        setPresenter(new RoomBottleRankPresenter(getActivity_(), this));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().roomContribute(gameType, type, drawType, pageNum);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Page currently shown or being requested, starting at 1; mAllPage holds the page count from
     * the last non-empty response.
     */
    int pageNum = 1;
    int mAllPage;

    @Override
    public void refreshRank(RoomWheelRankBeanPages data) {
        // page_refreshLayout is null once unbind has cleared the bindings. Both finish calls run
        // because the request may have come from either a refresh or a load-more.
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
            page_refreshLayout.finishLoadMore();
        }

        if (data != null && data.list != null && data.list.size() > 0) {
            mAllPage = data.pages;
            // Page 1 comes from the first load or a refresh, so it replaces the rows instead of
            // appending duplicates.
            if (pageNum == 1) {
                mBeanList.clear();
            }
            mBeanList.addAll(data.list);
            mAdapter.notifyDataSetChanged();
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);

            // Marks the end as soon as the last page is shown, for example pages = 3 after page 3
            // loads, so the footer offers no further load.
            if (pageNum == mAllPage) {
                page_refreshLayout.setNoMoreData(true);
            }
        } else if (pageNum == 1 && (data == null || data.list == null || data.list.size() == 0)) {
            rv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);

        }
    }


}
