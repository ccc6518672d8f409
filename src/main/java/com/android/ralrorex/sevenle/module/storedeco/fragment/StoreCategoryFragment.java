/*
 * Shows one category's items in a three-column grid, loaded through the presenter rather than from
 * the arguments. newInstance stores the category id, and doInitViews wires the adapter to
 * mDetailListBean. onActivityCreated gives the id to the presenter and asks for page pageNum.
 * refreshData takes a loaded DataBean, first calls the hosting StoreNewActivity's finishFresh,
 * then fills the grid or shows the empty view. onResume and onPause toggle the adapter's
 * stopAnimation flag.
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
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.module.storedeco.adapter.CategoryDetailAdapter;
import com.android.ralrorex.sevenle.module.storedeco.presenter.StoreCategoryPresenter;
import com.android.ralrorex.sevenle.module.storedeco.view.IViewStoreCategory;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryFragment extends BaseNewFragment<StoreCategoryPresenter> implements IViewStoreCategory {

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;

    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    @BindView(R.id.empty)
    RelativeLayout empty;

    private CategoryDetailAdapter mCategoryDetailAdapter;

    private Context mContext;

    /**
     * This list is handed to the adapter in doInitViews, and refreshData refills it in place.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();

    /**
     * Starts at 1 and is never changed by this class, so the request in onActivityCreated is for
     * page 1.
     */
    public int pageNum = 1;

    /**
     * onActivityCreated reads "categoryId" with getInt from getArguments, so the fragment has to
     * be created through this factory.
     */
    public static StoreCategoryFragment newInstance(int categoryId) {
        StoreCategoryFragment fragment = new StoreCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_category_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mCategoryDetailAdapter = new CategoryDetailAdapter(getActivity(), mDetailListBean);
        rvGift.setAdapter(mCategoryDetailAdapter);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new StoreCategoryPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on doSetPresenter having already installed the presenter. The category id is
        // assigned before the list request is made.
        getPresenter().categoryId = getArguments().getInt("categoryId");
        getPresenter().getCategoryList(pageNum);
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
        // up the cleared flag.
        if (mCategoryDetailAdapter != null) {
            mCategoryDetailAdapter.stopAnimation = false;
            mCategoryDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set and the items are redrawn while the fragment is paused.
        if (mCategoryDetailAdapter != null) {
            mCategoryDetailAdapter.stopAnimation = true;
            mCategoryDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * finishFresh runs before any checks, so it also runs for null or empty results. Because of
     * the cast, this fragment must be hosted by a StoreNewActivity, or a ClassCastException is
     * thrown.
     */
    @Override
    public void refreshData(CategoryDetailBean.DataBean dataBean) {
        ((StoreNewActivity) getActivity_()).finishFresh();
        // Null data, a null list or an empty list all show the empty view. Unlike
        // DecorateFragment, no message is set here, and earlier items stay in mDetailListBean.
        if (null != dataBean && null != dataBean.getList() && dataBean.getList().size() > 0) {
            mDetailListBean.clear();
            mDetailListBean.addAll(dataBean.getList());
            mCategoryDetailAdapter.notifyDataSetChanged();
            rvGift.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            rvGift.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }
}
