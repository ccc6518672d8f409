/*
 * Lists the room's users for one of two tabs and opens the screen for adding one. The int type
 * picks the tv_manager tab (1) or the tv_host tab (2). refreshType styles the tabs and copies type
 * into the adapter's deleteType. fetchManager asks RoomManagerPresenter for the list with relation
 * 2 for tab 1 or 4 for tab 2. Each onStart restyles the tabs and reloads the list, and presenter
 * callbacks fill mDataBeans, which is given to the adapter, and toggle the empty view.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomManagerAdapter;
import com.android.ralrorex.sevenle.module.room.contract.RoomManagerContract;
import com.android.ralrorex.sevenle.module.room.presenter.RoomManagerPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends BaseActivity implements RoomManagerContract.View {

    private static final String KEY_ROOM_ID = "room_id";

    private RoomManagerAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView mRvItem;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_host)
    TextView tvHost;
    private String mToken;
    private String mRoomId;
    private RoomManagerPresenter mPresenter;
    /**
     * Request data of an add or delete. roomManagerAddDeleteSuccess reads it only when it is
     * non-null.
     */
    private RoomManagerAddDeleteWriteBean bean;

    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();

    /**
     * Starts at 0, so neither tab counts as selected until initData sets 1.
     */
    private int type = 0;
    /**
     * start this activity
     */
    public static void start(Activity activity, String roomId) {
        Intent intent = new Intent(activity, RoomManagerActivity.class);
        intent.putExtra(KEY_ROOM_ID,roomId);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_manager;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.bg_FFFFFF),1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomManagerPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if( getIntent() != null && getIntent().getExtras()!=null){
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the row list and mode 4. Its ManageCallBack lets it switch this screen
        // to the empty view.
        mAdapter = new RoomManagerAdapter(getActivity(),mDataBeans,4);

        pageRefreshLayout.setEnableLoadMore(false);
        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        pageRefreshLayout.setOnRefreshListener(refreshLayout->{
            fetchManager();
        });
        mRvItem.setAdapter(mAdapter);
        mAdapter.setManageCallBack(new RoomManagerAdapter.ManageCallBack() {
            @Override
            public void showEmptyUI() {
                showEmpty();
            }
        });
        // Only the tab is chosen here; the styling and loading for it happen in onStart.
        type = 1;

    }
    private void fetchManager() {
        if (mPresenter != null) {
            // Maps tab to relation: type 1 asks for 2, type 2 for 4. After onDestroyActivity
            // clears the presenter, nothing is requested.
            mPresenter.roomManagerList(mToken, mRoomId, type == 1 ? 2 : 4);
        }
    }
    @Override
    protected void onStart() {
        // Reloading on every start, not just once, means returning from RoomManagerAddActivity
        // shows the updated list.
        super.onStart();
        refreshType();
        fetchManager();
    }
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public void roomManagerListSuccess(RoomUserListBean roomUserListBean) {
        hideLoading();
        if (pageRefreshLayout != null) {
            pageRefreshLayout.finishRefresh();
        }
        List<RoomUserListBean.DataBean> datas = roomUserListBean.getDataList();
        // An empty or null response only shows the empty view; mDataBeans keeps its old rows.
        if (datas != null && datas.size() > 0) {
            mDataBeans.clear();
            mDataBeans.addAll(datas);
            mAdapter.notifyDataSetChanged();
            mRvItem.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            showEmpty();
        }
    }

    @Override
    public void roomManagerListFail(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void roomManagerAddDeleteSuccess() {
        hideLoading();
        if (bean != null) {
            ChatRoomManager.managerAddDelete(bean.getRoomId(),bean.getTargetUserId(),
                    bean.getTargetNickName(),
                    bean.getRole(),0);
        }
        fetchManager();
    }

    @Override
    public void roomManagerAddDeleteFail(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler to this activity's views once
        // super.onCreate has run.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back,R.id.ll_upload,R.id.tv_host,R.id.tv_manager})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                // Back is ignored when isNotFastClick reports false for a quick repeat tap.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.ll_upload:
                RoomManagerAddActivity.start(mActivity,mRoomId);
                break;
            case R.id.tv_manager:
                // Tapping the tab already shown returns early, so no duplicate request is sent.
                if (type == 1) return;
                type = 1;
                refreshType();
                fetchManager();
                break;
            case R.id.tv_host:
                if (type == 2) return;
                type = 2;
                refreshType();
                fetchManager();
                break;
            default:
                break;
        }
    }
    private void refreshType() {
        tvManager.setSelected(type == 1);
        tvHost.setSelected(type == 2);
        tvManager.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        tvHost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        // deleteType is set to the same tab number, so the adapter sees which tab is shown.
        mAdapter.deleteType = type;
    }
    private void showEmpty() {
        mRvItem.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen when NewRoomManager reports the room neither live nor holding an id;
        // both conditions must hold.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }
}
