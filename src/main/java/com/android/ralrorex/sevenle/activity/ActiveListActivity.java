/*
 * Shows a pull-to-refresh list of Active items that ActiveListPresenter fills through setData, and
 * hands a tapped item back to the presenter. doInitViews uses the view fields that
 * ButterKnife.bind fills in doSetContentView, so it only works after that call. A refresh reloads
 * the whole list, because loading more is turned off. When a result with request code 100 and
 * RESULT_OK returns, a non-zero "type" closes this screen and, for some values, posts delayed
 * EventBus events for subscribers elsewhere.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.ActiveListAdapter;
import com.android.ralrorex.sevenle.activity.presenter.ActiveListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewActiveList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.event.SwitchTagEvent;
import com.android.ralrorex.sevenle.event.SwitchVoiceEvent;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActiveListActivity extends BaseNewActivity<ActiveListPresenter> implements IViewActiveList, QuickListAdapter.OnItemClickListener, OnRefreshListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Built over mGroupUserList, and later lists arrive through setDatas in setData.
     */
    ActiveListAdapter mChatGroupUserListAdapter;

    List<Active> mGroupUserList = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        // Dark status-bar icons so they stay visible on the white bar colour.
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Plain start with no extras, so no result comes back from this launch.
     */
    public static void start(Activity activity) {
        Intent mIntent = new Intent(activity, ActiveListActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_active_list);
        // Fills the @BindView fields through the generated ActiveListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.active));
        mChatGroupUserListAdapter = new ActiveListAdapter(this, mGroupUserList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mChatGroupUserListAdapter);
        mChatGroupUserListAdapter.setOnItemClickListener(this);
        page_refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is offered, and each one calls getPresenter().getData() for the
        // full list.
        page_refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ActiveListPresenter(this, this));
    }

    @Override
    public void setData(List<Active> mList) {
        // The spinner stops before anything else, so an empty or null result still ends the
        // refresh.
        page_refreshLayout.finishRefresh();
        mChatGroupUserListAdapter.setDatas(mList);

        // Null and empty are treated alike: the placeholder shows no_data_active and the list is
        // hidden, after the adapter has already received that list.
        if (mList == null || mList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.no_data_active));
            rv.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onItemClick(View view, int position, Object obj) {
        // obj is the item the adapter reports for the clicked row, cast to Active.
        getPresenter().jumpToBrowseActivty((Active) obj);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or that are not RESULT_OK, are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", 0);
            // A missing extra defaults to 0 and leaves the screen open; any other value finishes
            // it, and 1, 3 or values outside 1 to 5 post nothing.
            if (type == 0) return;
            finish();
            switch (type) {
                case 1:
                    break;
                case 2:
                    // Posted one second after finish(), so subscribers get SwitchTagEvent(1) after
                    // this screen has been asked to close.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SwitchTagEvent(1));
                        }
                    }, 1000);
                    break;
                case 3:
                    break;
                case 4:
                    // The handler is kept in a variable so the second post chains from the first:
                    // SwitchTagEvent(2) at 1000 ms, then SwitchVoiceEvent(0) 500 ms later, about
                    // 1500 ms after the result.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SwitchTagEvent(2));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SwitchVoiceEvent(0));
                                }
                            }, 500);
                        }
                    }, 1000);
                    break;
                case 5:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same one-second delay as case 2, with tag 3.
                            EventBus.getDefault().post(new SwitchTagEvent(3));
                        }
                    }, 1000);
                    break;
            }
        }
    }
}
