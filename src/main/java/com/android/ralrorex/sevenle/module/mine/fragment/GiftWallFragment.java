/*
 * Shows a four-column grid of gift entries that GiftWallPresenter loads and hands back through
 * refreshGift. newInstance stores type and toUserId in the arguments. onActivityCreated copies
 * them onto the presenter and starts the first load, and pull-to-refresh repeats the same load.
 * mGiftListBean is the single list shared with the adapter, so updates refill it in place rather
 * than replacing it.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.chico.android.image.util.GridDecoration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.module.mine.adapter.GiftWallAdapter;
import com.android.ralrorex.sevenle.module.mine.presenter.GiftWallPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewGiftWall;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.module.tools.util.PXUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GiftWallFragment extends BaseNewFragment<GiftWallPresenter> implements IViewGiftWall, OnRefreshListener{
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    private GiftWallAdapter mAdapter;

    /**
     * Handed to GiftWallAdapter by reference. refreshGift clears and refills this same object,
     * then notifies the adapter, so reassigning the field would leave the adapter showing a stale
     * list.
     */
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();

    /**
     * The values go into the Bundle rather than fields so they survive the fragment being
     * re-created. onActivityCreated reads them back under the same two keys.
     */
    public static GiftWallFragment newInstance(int type,String id) {
        GiftWallFragment fragment = new GiftWallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("toUserId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gift_wall, container, false);
        // Fills every @BindView field from v. doInitViews and refreshGift dereference those
        // fields, so this bind must happen before either runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Only pull-down refresh is used; load-more is turned off, so each request brings the
        // whole list.
        page_refreshLayout.setOnRefreshListener(this);
        page_refreshLayout.setEnableLoadMore(false);
        rv.setLayoutManager(new GridLayoutManager(getActivity_(), 4));
        // The decoration's span count of 4 matches the layout manager's 4 columns. The 10dp gap is
        // converted to pixels for the current screen density.
        rv.addItemDecoration(new GridDecoration(4, PXUtil.dip2px(getActivity_(), 10), false));
        mAdapter = new GiftWallAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GiftWallPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's type and toUserId must be set before getGiftWall, which reads them. That
        // is why they are copied here and why the flag below is set before the first load. Type 1
        // also changes the empty-state text in refreshGift.
        getPresenter().type = getArguments().getInt("type");
        getPresenter().toUserId = getArguments().getString("toUserId");
        if (getPresenter().type == 1){
            mAdapter.grayColor = true;
        }
        getPresenter().getGiftWall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * finishRefresh runs on every call, so the spinner stops whether or not data arrived. Null or
     * empty data shows the empty panel and hides the grid but leaves the previous items in
     * mGiftListBean. Non-empty data swaps visibility back and replaces all items.
     */
    @Override
    public void refreshGift(List<RoomGiftListBean.DataBean> data) {
        page_refreshLayout.finishRefresh();
        if (data == null ||  data.size() == 0) {
            // Type 1 gets a fixed message, and every other type gets the no_date string resource.
            if (getPresenter().type == 1){
                tvEmptyText.setText("已获得全部礼物");
            }else {
                tvEmptyText.setText(getString(R.string.no_date));
            }
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            mGiftListBean.clear();
            mGiftListBean.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reloads with the type and toUserId already stored on the presenter by onActivityCreated.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getGiftWall();
    }
}
