/*
 * Shows a pull-to-refresh list of SubjectBean items under a fixed title. doSetContentView binds
 * the views, doInitViews builds the adapter and listeners, and doSetPresenter creates a
 * SubjectListPresenter for this view. A pull calls the presenter's getData, and the result comes
 * back through setData, which stops the refresh indicator and replaces the rows. Tapping a row
 * opens SubjectDelActivity with a 1-based number.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.SubjectListAdapter;
import com.android.ralrorex.sevenle.activity.presenter.SubjectListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewSubjectList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.help.SubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SubjectListActivity extends BaseNewActivity<SubjectListPresenter> implements
        IViewSubjectList, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SubjectListActivity.class));
    }

    @Override
    protected void setStatusBar() {
        // An alpha of 1 leaves the overlay drawn over the chosen status-bar color almost
        // invisible. Light mode then switches the status-bar icons to dark ones.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_subject_list);
        // The bind must come after setContentView because it looks views up in the window content.
        // doInitViews relies on the fields it fills.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("贡献题目");

        // The adapter starts on the empty datas list. setData later hands it the presenter's list
        // through setNewData, so datas is not what is shown after the first load.
        mAdapter = new SubjectListAdapter(this, R.layout.subject_item, datas);
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is shown while the adapter has no rows, for example before the first pull
        // or after an empty result.
        mAdapter.setEmptyView(empty);
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        page_refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void doRegisterSubViews() {
        // The iv_back view is cast to IViewBase, so the layout's back view must implement it or
        // this throws ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new SubjectListPresenter(this, this));
    }

    List<SubjectBean> datas = new ArrayList<>();
    SubjectListAdapter mAdapter;

    @Override
    public void setData(List<SubjectBean> list) {
        // The refresh indicator is stopped on every result, including an empty list, before the
        // rows are replaced.
        page_refreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Nothing in this class asks for data except this callback, so the list stays empty until
        // the first pull.
        getPresenter().getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is 0-based, so the first row opens SubjectDelActivity with 1.
        SubjectDelActivity.start(getActivity_(), position + 1);
    }
}
