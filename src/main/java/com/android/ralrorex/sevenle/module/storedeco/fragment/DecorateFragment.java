/*
 * Shows a three-column grid of decoration items that come in as a JSON string in the fragment
 * arguments. newInstance stores the string and doInflateContentView binds the views. doInitViews
 * sets up the grid and an adapter over mDetailListBean. onActivityCreated parses the string into
 * listBeans and passes it to refreshData, which either fills the shared list or shows the empty
 * view. refreshItem switches the product status of one or two of the parsed beans between 2 and 0,
 * and onResume and onPause flip the adapter's stopAnimation flag and redraw the grid.
 */
package com.android.ralrorex.sevenle.module.storedeco.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.module.storedeco.adapter.DecorateAdapter;
import com.android.ralrorex.sevenle.module.storedeco.presenter.DecorateListPresenter;
import com.android.ralrorex.sevenle.module.storedeco.view.IViewDecorateList;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DecorateFragment extends BaseNewFragment<DecorateListPresenter> implements IViewDecorateList {

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;

    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    @BindView(R.id.empty)
    RelativeLayout empty;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private DecorateAdapter mAdapter;

    private Context mContext;

    /**
     * This list is handed to the adapter in doInitViews, and refreshData clears and refills it in
     * place rather than replacing it.
     */
    private List<DecorateBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    /**
     * These are the beans parsed from the "list" argument. refreshData copies the same object
     * references into mDetailListBean, so status changes made here in refreshItem are also seen
     * through mDetailListBean.
     */
    List<DecorateBean.DataBean.ListBean> listBeans;

    /**
     * The JSON text is only stored here and is parsed later in onActivityCreated. That method
     * dereferences getArguments, so the fragment has to be created through this factory.
     */
    public static DecorateFragment newInstance(String list) {
        DecorateFragment fragment = new DecorateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decorate_category_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads nothing: the listener only ends the refresh animation after a
        // 100 ms delay.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.finishRefresh(100);
        });
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new DecorateAdapter(getActivity(), mDetailListBean);
        rvGift.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The TypeToken carries the generic element type, so Gson turns the JSON array into
        // ListBean objects instead of untyped maps.
        listBeans = JsonUtil.getBean(getArguments().getString("list"), new TypeToken<List<DecorateBean.DataBean.ListBean>>() {
        }.getType());
        // refreshData uses mAdapter and the bound views, so doInitViews must already have run by
        // this point.
        refreshData(listBeans);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new DecorateListPresenter(getActivity_(), this));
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
    public void onResume() {
        super.onResume();
        // The adapter exists only after doInitViews. The full rebind makes every visible item pick
        // up the cleared stopAnimation flag.
        if (mAdapter != null) {
            mAdapter.stopAnimation = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same as onResume, but the flag is set, so items are redrawn with it on while the
        // fragment is paused.
        if (mAdapter != null) {
            mAdapter.stopAnimation = true;
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void refreshData(List<DecorateBean.DataBean.ListBean> list) {
        // A null or empty list takes the else branch. There, earlier items stay in
        // mDetailListBean, but the grid is hidden and the no-info message is shown.
        if (null != list && list.size() > 0) {
            mDetailListBean.clear();
            mDetailListBean.addAll(list);
            mAdapter.notifyDataSetChanged();
            rvGift.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            rvGift.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.decorate_no_info));
        }
    }

    /**
     * A negative lastPosition means there is no earlier item to reset. Example: item 4 at status 0
     * with lastPosition 1 sets item 4 to 2 and item 1 to 0, and both are redrawn. A second call
     * for item 4 while it is 2 sets it back to 0 and touches nothing else. Both indexes address
     * listBeans, so they must be within the parsed list.
     */
    public void refreshItem(int lastPosition, int position) {
        if (listBeans.get(position).getProductStatus() == 2) {
            listBeans.get(position).setProductStatus(0);
            mAdapter.notifyItemChanged(position);
        } else {
            listBeans.get(position).setProductStatus(2);
            mAdapter.notifyItemChanged(position);
            if (lastPosition > -1) {
                listBeans.get(lastPosition).setProductStatus(0);
                mAdapter.notifyItemChanged(lastPosition);
            }
        }
    }
}
