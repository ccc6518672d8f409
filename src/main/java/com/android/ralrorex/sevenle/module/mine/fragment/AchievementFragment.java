/*
 * Shows a paged, pull-to-refresh list of achievements or badges, chosen by the "type" argument,
 * and lets the user claim an achievement or wear a badge. onActivityCreated stores the type on the
 * presenter and asks for the first page. The presenter answers through refreshData, which replaces
 * or appends rows depending on mPageNum, and through refreshNum, which forwards a count to the
 * hosting activity. Adapter clicks show progress and call the presenter, whose success callback
 * updates the single affected item in place and redraws its row.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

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
import com.android.ralrorex.sevenle.module.mine.AchievementActivity;
import com.android.ralrorex.sevenle.module.mine.adapter.AchievementListAdapter;
import com.android.ralrorex.sevenle.module.mine.presenter.AchievementListPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewAchievementList;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementWearWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetAchievementWriteBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的成就和我的徽章公共 fragment 类
 */
public class AchievementFragment extends BaseNewFragment<AchievementListPresenter> implements IViewAchievementList {

    @BindView(R.id.rv_item)
    RecyclerView mRvItem;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private AchievementListAdapter mAdapter;

    /**
     * Each outer entry is one adapter row made of several items; the fragment never reassigns this
     * list, only clears and refills it and then notifies the adapter.
     */
    private List<List<AchievementListBean.DataBean.ListBean>> mDataBeanList = new ArrayList<>();
    /**
     * Page last requested, starting at 1; refresh resets it, load-more increments it before asking
     * the presenter.
     */
    private int mPageNum = 1;
    /**
     * Total page count from the latest response; it stays zero until a page arrives.
     */
    private int mAllPages;
    private int userId;

    /**
     * Only "type" is put into the arguments; 0 selects achievements and any other value selects
     * badges, as onActivityCreated branches.
     */
    public static AchievementFragment newInstance(int type) {
        AchievementFragment fragment = new AchievementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.achievement_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doInitViews() {

        userId = getArguments().getInt("userId");
        mRvItem.setHasFixedSize(true);
        mRvItem.setFocusableInTouchMode(false);
        mRvItem.setFocusable(false);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity_());
        mRvItem.setLayoutManager(layoutManager);
        int type = getArguments().getInt("type");
        mAdapter = new AchievementListAdapter(getActivity_(), mDataBeanList, type);
        mRvItem.setAdapter(mAdapter);
        // Both clicks pass the item's position to the presenter; AchievementSuccess later uses
        // index1 as the row in mDataBeanList and index as the item within that row.
        mAdapter.setOnclickListener(new AchievementListAdapter.OnclickListener() {
            @Override
            public void getAchievement(GetAchievementWriteBean bean, int index1, int index) {
                showProgress();
                getPresenter().getAchievementData(bean, index1, index);
            }

            @Override
            public void achievementWear(AchievementWearWriteBean bean, int index1, int index) {
                showProgress();
                getPresenter().getAchievementWear(bean, index1, index);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and re-enables loading more, so refreshData
                // will clear the old rows.
                mPageNum = 1;
                mRefreshLayout.setNoMoreData(false);
                getPresenter().getData(mPageNum);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops once the last page is loaded: with mAllPages 3, pages 2 and 3 are fetched,
                // and the next pull ends with no more data.
                if (mAllPages == mPageNum) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mPageNum++;
                    getPresenter().getData(mPageNum);
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AchievementListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type must be set on the presenter before the first request, because refreshNum and
        // AchievementSuccess read it back from there.
        getPresenter().type = getArguments().getInt("type");
        if (getPresenter().type == 0) {  //成就
            getPresenter().getAchievement(mPageNum);
        } else {   //勋章
            getPresenter().getHuizhang(mPageNum);
        }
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
    public void refreshData(AchievementListBean.DataBean data) { // 成就列表数据展示
        // The layout field is null before binding or after unbind clears it, so a response
        // arriving then is ignored.
        if (mRefreshLayout == null) {
            return;
        }
        mAllPages = data.getPages();
        // Calling both ends whichever gesture triggered the request, refresh or load more.
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        // Page 1 replaces the list, later pages append to it.
        if (mPageNum == 1) {
            mDataBeanList.clear();
        }
        mDataBeanList.addAll(data.getList());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Example: with 2 pages, the response for page 2 marks the footer as having no more data.
        if (mPageNum == mAllPages) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void refreshNum(int result) {  //成就数据返回展示
        // The count only reaches the screen when the host is AchievementActivity; with any other
        // host it is dropped.
        if (getActivity_() instanceof AchievementActivity) {
            ((AchievementActivity) getActivity_()).updateNum(result, getPresenter().type);
        }
    }

    @Override
    public void AchievementSuccess(int index, int index1) {
        hideProgress();
        // Type 0 marks the achievement as claimed; otherwise the badge's wear flag flips, 1
        // becoming 0 and any other value becoming 1.
        if (getPresenter().type == 0) {
             /*
               领取成就操作
             */
            mDataBeanList.get(index1).get(index).setIsGot(1);
            // Only row index1 is redrawn, not the whole list.
            mAdapter.notifyItemChanged(index1);
        } else {
            /*
            勋章展戴操作
             */
            mDataBeanList.get(index1).get(index).setIsWear(mDataBeanList.get(index1).get(index).getIsWear() == 1 ? 0 : 1);
            mAdapter.notifyItemChanged(index1);
        }
    }
}
