/*
 * Shows the available play services as a two-column grid. Items arrive from AuthPlayPresenter
 * through refreshPlayList, which replaces the adapter's whole list. Tapping an item serialises it
 * to JSON and opens AuthServerActivity with that string. The other IViewAuthPlay callbacks do
 * nothing on this screen.
 */
package com.android.ralrorex.sevenle.module.order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.OrderNumInfo;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthPlay;
import com.android.ralrorex.sevenle.module.order.adapter.AuthPlayAdapter;
import com.android.ralrorex.sevenle.module.order.presenter.AuthPlayPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthPlayListActivity extends BaseNewActivity<AuthPlayPresenter> implements IViewAuthPlay {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    AuthPlayAdapter authPlayAdapter;


    /**
     * Starting list handed to the adapter; after refreshPlayList the adapter works on the list
     * passed there, so read items through authPlayAdapter.getData().
     */
    List<AuthPlayInfo> data = new ArrayList<>();


    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, AuthPlayListActivity.class);
        mActivity.startActivity(intent);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_play);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("约玩服务");
        authPlayAdapter = new AuthPlayAdapter(R.layout.auth_play_item, data);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // Inflated with a null parent because the adapter attaches the empty view itself; it shows
        // while the list has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        authPlayAdapter.setEmptyView(emptyView);
        rv.setAdapter(authPlayAdapter);

        authPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter at the tapped position, so it matches what is on
                // screen after any refresh.
                AuthServerActivity.start(mActivity, JsonUtil.getJson(authPlayAdapter.getData().get(position)));
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthPlayPresenter(this, this));
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> data) {
        authPlayAdapter.setNewData(data);
    }

    @Override
    public void refreshOderNum(OrderNumInfo data) {

    }

    @Override
    public void refreshPassList(List<AuthPlayInfo> list) {

    }

    @Override
    public void updateDesc(int id, String skillDescribe) {

    }
}
