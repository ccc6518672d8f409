/*
 * Shows the notice list in a RecyclerView with pull-to-refresh. Each refresh asks
 * NoticeListPresenter for data, and the presenter hands the result back through setData, which
 * ends the refresh animation and replaces the adapter's rows. Tapping a row opens
 * MessageNoticeActivity for that notice type, posts an event carrying the row's unread count and
 * then zeroes that count on the row.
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
import com.android.ralrorex.sevenle.activity.adapter.NoticeAdapter;
import com.android.ralrorex.sevenle.activity.presenter.NoticeListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewNoticeList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.event.MessageNoticeNumJian;
import com.android.ralrorex.sevenle.model.bean.message.NoticeList;
import com.android.ralrorex.sevenle.module.message.MessageNoticeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeListActivity extends BaseNewActivity<NoticeListPresenter> implements IViewNoticeList , OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    NoticeAdapter mAdapter;
    /**
     * Starts empty and is given to the adapter at creation, so the empty view shows until the
     * first setData.
     */
    List<NoticeList> list = new ArrayList<>();

    /**
     * Launches the screen with no extras; rows come only from the presenter.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity,NoticeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_notice_list);
        // bind must follow setContentView, since it looks up the annotated views in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.chat_notice));
        // Inflated with a null parent and handed to the adapter, which shows it while the row list
        // is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        TextView mEmptyText = view.findViewById(R.id.tv_empty_text);
        mEmptyText.setText(getString(R.string.no_data_message));
        mAdapter = new NoticeAdapter(this,R.layout.notice_item,list);
        mAdapter.setEmptyView(view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Refresh goes through this anonymous listener, which calls the same presenter method as
        // the activity's own onRefresh.
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                NoticeListActivity.this.getPresenter().getData();
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new NoticeListPresenter(this, this));
    }

    @Override
    public void setData(List<NoticeList> data) {
        // finishRefresh runs first so the spinner stops even when the result is empty; setNewData
        // then replaces all rows.
        page_refreshLayout.finishRefresh();
        mAdapter.setNewData(data);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's current data, so position refers to the list last
        // passed to setNewData.
        MessageNoticeActivity.start(getActivity_(),mAdapter.getData().get(position).noticeType);
        // The event carries the unread count before the next line zeroes it: with unreadNum 3 the
        // event gets 3 and the row is left at 0. Swapping these two lines would always post 0.
        EventBus.getDefault().post(new MessageNoticeNumJian(1,mAdapter.getData().get(position).unreadNum));
        mAdapter.getData().get(position).unreadNum = 0;
        // Only the tapped row is redrawn to show its cleared count.
        mAdapter.notifyItemChanged(position);
    }
}
