/*
 * Shows a pull-to-refresh list of coupons for an order and reports the user's choice through
 * EventBus before closing the host activity. newInstance stores type, skillType and orderAmount as
 * arguments. onActivityCreated copies them into the presenter and requests the first load. The
 * presenter returns rows through refreshServer, which also decides whether the no-coupon button
 * shows. Picking a coupon posts a CouponSelectEvent with its discount and couponId, while the
 * no-coupon button posts discount 0 with id -1; both then finish the activity.
 */
package com.android.ralrorex.sevenle.module.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.event.CouponSelectEvent;
import com.android.ralrorex.sevenle.model.bean.user.CouponInfo;
import com.android.ralrorex.sevenle.module.order.adapter.CouponListAdapter;
import com.android.ralrorex.sevenle.module.order.presenter.CouponFragmentListPresenter;
import com.android.ralrorex.sevenle.module.order.view.IViewCouponFragmentList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponListFragment extends BaseNewFragment<CouponFragmentListPresenter> implements IViewCouponFragmentList {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_no_use)//不使用优惠券
            TextView btn_no_use;

    private Context mContext;
    List<CouponInfo> list;//表格 数据
    public CouponListAdapter mAdapter;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;


    /**
     * Arguments are read back by these key strings in onActivityCreated, so the keys must match
     * there; note the parameter order is type, skillType, orderAmount, not the order they are
     * stored in.
     */
    public static CouponListFragment newInstance(int type, int skillType, int orderAmount) {
        CouponListFragment sf = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("orderAmount", orderAmount);
        bundle.putInt("skillType", skillType);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mAdapter = new CouponListAdapter(R.layout.coupon_item, list);//数据
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        // Only pull-to-refresh is used: load-more is turned off and marked as having no more data,
        // because getData takes no page number and refreshServer replaces every row.
        page_refreshLayout.setEnableHeaderTranslationContent(true);//刷新
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getData();
            }
        });
        page_refreshLayout.setNoMoreData(true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads discount and couponId from the adapter's current data at the clicked
                // position, then finish() closes the picker so the choice is posted once.
                EventBus.getDefault().post(new CouponSelectEvent(mAdapter.getData().get(position).discount, mAdapter.getData().get(position).couponId));
                getActivity().finish();//点击
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CouponFragmentListPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's type, orderAmount and skillType are set before getData so it holds them
        // when the first load starts.
        getPresenter().type = getArguments().getInt("type");
        getPresenter().orderAmount = getArguments().getInt("orderAmount");
        getPresenter().skillType = getArguments().getInt("skillType");
        getPresenter().getData();
        // type 1 hides the no-coupon button up front; refreshServer sets its visibility again
        // after each load.
        if (getPresenter().type == 1) {
            btn_no_use.setVisibility(View.GONE);
        }
        btn_no_use.setOnClickListener(new View.OnClickListener() {//不使用优惠券
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CouponSelectEvent(0, -1));
                getActivity().finish();
            }
        });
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
    public void refreshServer(List<CouponInfo> list) {
        // page_refreshLayout becomes null once the binding's unbind runs, so this check covers a
        // response that lands afterwards.
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
        }

        // The no-coupon button shows only for type 0 with at least one coupon: 3 coupons with type
        // 0 give VISIBLE, while 3 coupons with type 1, or an empty list, give GONE.
        if (list.size() > 0 && getPresenter().type == 0) {
            btn_no_use.setVisibility(View.VISIBLE);
        } else {
            btn_no_use.setVisibility(View.GONE);
        }

        mAdapter.setNewData(list);
    }
}
