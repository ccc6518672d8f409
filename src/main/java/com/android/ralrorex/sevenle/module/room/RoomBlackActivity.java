/*
 * Shows the room's users in two tabs and lets the viewer submit a relation change for a row. The
 * int type selects the tab (1 or 2) and drives three things: the tab styling in refreshType, the
 * relation sent by fetchBanner, and the menu text and relation in showForbiddenPopup. fetchBanner
 * loads the list with a direct HTTP post at start, on each tab switch and on pull-to-refresh.
 * Relation changes go through RoomBlackPresenter, whose callbacks hide the loading view and update
 * the rows. mDataBeans holds the rows shown, indexed by row position.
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
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.adapter.RoomManagerAdapter;
import com.android.ralrorex.sevenle.module.room.contract.RoomBlackContract;
import com.android.ralrorex.sevenle.module.room.presenter.RoomBlackPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomBlackActivity extends BaseActivity implements RoomBlackContract.View {

    /**
     * Intent extra key under which start passes the room id and initData reads it back.
     */
    private static final String KEY_ROOM_ID = "room_id";

    private RoomManagerAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView mRvItem;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.tv_forbidden)
    TextView tv_forbidden;
    @BindView(R.id.tv_kick_out)
    TextView tv_kick_out;

    private String mToken;
    private String mRoomId;
    private RoomBlackPresenter mPresenter;

    /**
     * Rows currently shown. This list object is given to the adapter in initData, and fetchBanner
     * clears and refills it rather than replacing it.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();

    /**
     * Selected tab: 1 means relation 2 is requested, 2 means relation 3. It defaults to 1 and is
     * reset to 1 in initData.
     */
    int type = 1;
    /**
     * start this activity
     */
    public static void start(Activity activity, String roomId) {
        Intent intent = new Intent(activity, RoomBlackActivity.class);
        intent.putExtra(KEY_ROOM_ID,roomId);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_black;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.bg_FFFFFF),1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomBlackPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The room id from the intent is used only as the source of relation writes in
        // showForbiddenPopup; the list request reads the room id from NewRoomManager instead.
        if( getIntent() != null && getIntent().getExtras()!=null){
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the row list and mode 3. Its ManageCallBack lets it switch this screen
        // to the empty view.
        mAdapter = new RoomManagerAdapter(getActivity(),mDataBeans,3);

        // Only pull-to-refresh is enabled; there is no paging, and each refresh reloads the
        // current tab.
        pageRefreshLayout.setEnableLoadMore(false);
        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        pageRefreshLayout.setOnRefreshListener(refreshLayout->{
            fetchBanner();
        });
        mRvItem.setAdapter(mAdapter);
        mAdapter.setManageCallBack(new RoomManagerAdapter.ManageCallBack() {
            @Override
            public void showEmptyUI() {
                showEmpty();
            }
        });
        // Starts on tab 1: the tabs are styled first, then that tab's rows are loaded.
        type = 1;
        refreshType();
        fetchBanner();

    }

    @Override
    public void onDestroyActivity() {
        // With the presenter gone, later popup confirmations do nothing, because
        // showForbiddenPopup checks it for null.
        mPresenter = null;
    }

    @Override
    public void roomBlackListSuccess(RoomUserListBean roomUserListBean) {
        hideLoading();
        if (pageRefreshLayout != null) {
            pageRefreshLayout.finishRefresh();
        }
        mDataBeans = roomUserListBean.getDataList();
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();

        }
        if( mDataBeans != null && mDataBeans.size() != 0){
            empty.setVisibility(View.GONE);
            mRvItem.setVisibility(View.VISIBLE);
        }else{
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void roomBlackListFail(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void roomRelationSuccess() {
        hideLoading();
        mAdapter.notifyItemRemoved(position);
        mDataBeans.remove(position);
        mAdapter.notifyItemRangeChanged(position, mDataBeans.size());
    }

    @Override
    public void roomRelationFail(String err) {
        hideLoading();
        showToast(err);
    }

    /**
     * Marks the current tab as selected and sizes it with the 17sp dimension, the other tab with
     * 15sp. getDimensionPixelSize already returns pixels, so the size is set with COMPLEX_UNIT_PX
     * to avoid scaling it a second time.
     */
    private void refreshType() {
        tv_forbidden.setSelected(type == 1);
        tv_kick_out.setSelected(type == 2);
        tv_forbidden.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        tv_kick_out.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
    }
    private void showEmpty() {
        mRvItem.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Row index of the pending relation change. It is written when the popup is confirmed and read
     * by roomRelationSuccess.
     */
    int position;

    /**
     * Opens a bottom menu for the row at position; the first entry's text depends on the tab.
     * Confirming shows the loading view and sends a write through the presenter: type 0, relation
     * 2 on tab 1 or 3 on tab 2, the row's user id as target, the intent's room id as source and
     * the cached user id. It then remembers the row index.
     */
    public void showForbiddenPopup(int position){
        new XPopup.Builder(mActivity).asBottomList("", new String[]{type == 1 ? getString(R.string.room_send_no): getString(R.string.room_kick_no),getString(R.string.cancel)}, (position1, text) -> {
            // only the first entry confirms, the second one is "cancel"
            if( position1 == 0 && mPresenter != null){
                showLoading();
                RoomRelationWriteBean bean = new RoomRelationWriteBean();
                bean.setType(0);
                bean.setRelation(type == 1? 2:3);
                bean.setToId(String.valueOf(mDataBeans.get(position).getUserId()));
                bean.setFromId(mRoomId);
                bean.setUserId(UserCache.userId);
                mPresenter.roomRelation(mToken,bean);
                this.position = position;
            }
        }).show();
    }

    @OnClick({R.id.ll_kick_out,R.id.ll_forbidden,R.id.iv_back})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.ll_kick_out:
                // Tapping the tab already shown returns early, so no duplicate request is sent.
                if (type == 2) return;
                type = 2;
                refreshType();
                fetchBanner();
                break;
            case R.id.ll_forbidden:
                if (type == 1) return;
                type = 1;
                refreshType();
                fetchBanner();
                break;
                case R.id.iv_back:
                    finish();
                    break;

        }
    }
    /**
     * Loads the current tab's users by posting JSON built from NewRoomManager's room id, the tab's
     * relation and the cached user id.
     */
    public void fetchBanner(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        // relation 2 for the muted tab, 3 for the kicked-out tab
        jsonObject.addProperty("relation",type == 1 ? 2 : 3);
        jsonObject.addProperty("userId",UserCache.userId);
        HttpUtil.doPost("https://api.example/voiceApi/room/banList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String msg) {
                // The response updates views, so it is handled through runOnUiThread. The refresh
                // spinner is stopped first, whatever the result.
                runOnUiThread(() -> {
                    if (pageRefreshLayout != null) {
                        pageRefreshLayout.finishRefresh();
                    }
                    RoomUserListBean roomUserListBean = (RoomUserListBean) HttpUtil.parseData(msg, RoomUserListBean.class);
                    // The rows are cleared before the parse result is checked, so a failed parse
                    // or a null data list ends in the empty view rather than stale rows.
                    mDataBeans.clear();
                    if (roomUserListBean != null && roomUserListBean.getDataList() != null) {
                        mDataBeans.addAll(roomUserListBean.getDataList());
                    }
                    if (mDataBeans != null && mDataBeans.size() > 0) {
                        // When the adapter does not exist yet, a non-empty result leaves the
                        // visibility of the list and empty view unchanged.
                        if (mAdapter != null) {
                            mRvItem.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showEmpty();
                    }
                });
            }
            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> {
                    // A failure only shows its message; the rows stay as they were.
                    ToastUtil.show(msg);
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen when NewRoomManager reports the room neither live nor holding an id.
        // Both must hold, so a room that is not live but still has an id keeps the screen open.
        if(!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())){
            finish();
        }
    }
}
