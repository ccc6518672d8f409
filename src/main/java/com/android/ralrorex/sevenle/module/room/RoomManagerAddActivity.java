/*
 * Lists the users of the room passed in through start, lets the user filter them by keyword, and
 * makes a picked user a manager or host. initData reads the room id from the intent and the login
 * token and user id from shared preferences, then asks the presenter for the list. The presenter
 * answers through the roomUserList and roomManagerAddDelete success and fail callbacks. addManage
 * shows a bottom menu for a row, builds a request from mDataBeans at that row and sends it; on
 * success the change is also passed to ChatRoomManager. onResume closes the screen once
 * NewRoomManager reports no live room and no room id.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomManagerAdapter;
import com.android.ralrorex.sevenle.module.room.contract.RoomManagerAddContract;
import com.android.ralrorex.sevenle.module.room.presenter.RoomManagerAddPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking room users and making them managers or hosts.
 */
public class RoomManagerAddActivity extends BaseActivity implements RoomManagerAddContract.View {

    /**
     * Intent extra key written by start and read back in initData.
     */
    private static final String KEY_ROOM_ID = "room_id";

    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;
    private RoomManagerAdapter mAdapter;
    private RoomManagerAddPresenter mPresenter;
    /**
     * The adapter holds this same list object, so results reach the screen only by clearing and
     * refilling it and then notifying the adapter.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();

    private String mToken;
    private String mRoomId;
    private String mUserId;
    /**
     * The last request sent from addManage and the row it was built for; both are overwritten on
     * each menu pick.
     */
    RoomManagerAddDeleteWriteBean bean;
    int position;

    /***
     * Opens the screen for the given room.
     *
     * @param activity
     * @param roomId
     */
    public static void start(Activity activity, String roomId) {
        Intent intent = new Intent(activity, RoomManagerAddActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomManagerAddPresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_manager_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The adapter gets mDataBeans itself rather than a copy, which is why roomUserListSuccess
        // refills the list in place instead of assigning a new one.
        mAdapter = new RoomManagerAdapter(getActivity(), mDataBeans, 2);
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvItem.setAdapter(mAdapter);

        // First load asks for page 1 with 200 rows; load more is switched off below, so only this
        // first page is ever shown.
        mPresenter.roomUserList(mToken, mRoomId, 0, 1, 200);
        pageRefreshLayout.setEnableLoadMore(false);
        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull to refresh reuses the current search text, so a refresh keeps the active filter; it
        // always goes through the keyword overload, even when the text is empty.
        pageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            String keyword = etSearch.getText().toString().trim();
            mPresenter.roomUserList(mToken, mRoomId, 0, keyword, 1, 200);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a new request; clearing the box switches back to the
                // overload without a keyword, which brings back the full list.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    mPresenter.roomUserList(mToken, mRoomId, 0, 1, 200);
                } else {
                    mPresenter.roomUserList(mToken, mRoomId, 0, keyword, 1, 200);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public void roomUserListSuccess(RoomUserListBean bean) {
        hideLoading();
        if (pageRefreshLayout != null) {
            pageRefreshLayout.finishRefresh();
        }
        // The order matters: clear, refill, then notify, so the adapter never draws a half-updated
        // list.
        mDataBeans.clear();
        mDataBeans.addAll(bean.getData().list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // Shows the empty view in place of the list when the result has no rows, and the list
        // again otherwise.
        if (mDataBeans == null || mDataBeans.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            mRvItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void roomUserListFail(String errMsg) {
        hideLoading();
        // Stops the refresh spinner on failure too, or it would keep spinning after an error.
        if (pageRefreshLayout != null) {
            pageRefreshLayout.finishRefresh();
        }
        showToast(errMsg);
    }

    @Override
    public void roomManagerAddDeleteSuccess(RoomManagerAddDeleteWriteBean bean) {
        hideLoading();
        ToastUtil.show(getString(R.string.message_add_friend_success));
        /**
         *
         * 新增管理员
         * */
        ChatRoomManager.managerAddDelete(bean.getRoomId(), bean.getTargetUserId(), bean.getTargetNickName(), bean.getRole(), 1);
        // The list is reloaded only when it is currently empty; otherwise the rows on screen stay
        // as they were.
        if (mDataBeans.size() == 0) {
            mPresenter.roomUserList(mToken, mRoomId, 0, 1, 200);
        }
    }

    @Override
    public void roomManagerAddDeleteFail(String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        if (StringUtils.isNotFastClick()) {
            finish();
        }
    }

    public void addManage(int position) {
        // The menu order fixes the indexes: 0 manager, 1 host, 2 cancel.
        String[] strings = {getString(R.string.room_set_manage), getString(R.string.room_set_host), getString(R.string.cancel)};
        new XPopup.Builder(mActivity).asBottomList("", strings,
                (pos, text) -> {
                    // mPresenter is set to null in onDestroyActivity, so a pick made after the
                    // screen is destroyed is ignored.
                    if (mPresenter == null) return;
                    if (pos == 2) return;
                    showLoading();
                    bean = new RoomManagerAddDeleteWriteBean();
                    bean.setRoomId(mRoomId);
                    bean.setTargetUserId(String.valueOf(mDataBeans.get(position).getUserId()));
                    //1-新增
                    bean.setType(1);
                    // The role is chosen by comparing the tapped text with the manager label:
                    // manager gives 2, anything else gives 4.
                    bean.setRole(text.equals(getString(R.string.room_set_manage)) ? 2 : 4);
                    bean.setUserId(mUserId);
                    bean.setTargetNickName(mDataBeans.get(position).getNickName());
                    this.position = position;
                    mPresenter.roomManagerAddDelete(mToken, bean);
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen only when both checks fail, i.e. no live room and an empty room id.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()))
            finish();
    }
}
