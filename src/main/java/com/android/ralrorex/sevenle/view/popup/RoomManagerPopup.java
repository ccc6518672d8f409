/*
 * Shows a popup listing room users under one of four tabs held in `type`: tabs 1 and 2 load a role
 * list through fetchManager, and tabs 3 and 4 load a ban list through fetchBanner. The constructor
 * runs onCreate, which binds the views, sizes the content to full screen width and 70% of screen
 * height, and picks the starting tab from the current user's room role, hiding tabs that role
 * cannot open. Tab clicks and pull-to-refresh set `type`, call refreshType to update the highlight
 * and the adapter's deleteType, and then reload. Both fetches refill the one mDataBeans list on
 * the UI thread, and the adapter reads that same list.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.adapter.RoomManagerAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomManagerPopup extends BasePopupWindow implements View.OnClickListener, RoomManagerAdapter.ManageCallBack {

    /**
     * Passed to the adapter by reference, so the fetches clear and refill it in place instead of
     * replacing it; notifyDataSetChanged then shows the new rows.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();
    private Context mContext;
    private String roomId;

    private RecyclerView rv;
    private RelativeLayout empty;
    private LinearLayout ll_manager, ll_host, ll_forbidden, ll_kick_out, ll_content;
    private TextView tv_host, tv_manager, tv_forbidden, tv_kick_out;
    private SmartRefreshLayout page_refreshLayout;
    private View vv_manager, vv_host, vv_forbidden, vv_kick_out_line;
    private RoomManagerAdapter mAdapter;

    /**
     * 1 and 2 are the ll_manager and ll_host tabs, 3 and 4 the ll_forbidden and ll_kick_out tabs;
     * it stays 0 when onCreate matches no role, so no tab is highlighted and nothing is loaded.
     */
    int type = 0;

    public RoomManagerPopup(@NonNull Context context, String roomId) {
        super(context);
        mContext = context;
        this.roomId = roomId;
        // roomId is assigned before this call because onCreate may start a fetch at once, and both
        // requests send roomId.
        onCreate();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_manager_popup);
    }


    protected void onCreate() {
        rv = findViewById(R.id.rv);
        ll_manager = findViewById(R.id.ll_manager);
        ll_host = findViewById(R.id.ll_host);
        ll_forbidden = findViewById(R.id.ll_forbidden);
        ll_kick_out = findViewById(R.id.ll_kick_out);

        tv_manager = findViewById(R.id.tv_manager);
        tv_host = findViewById(R.id.tv_host);
        tv_forbidden = findViewById(R.id.tv_forbidden);
        tv_kick_out = findViewById(R.id.tv_kick_out);

        vv_manager = findViewById(R.id.vv_manager_line);
        vv_host = findViewById(R.id.vv_host_line);
        vv_forbidden = findViewById(R.id.vv_forbidden_line);
        vv_kick_out_line = findViewById(R.id.vv_kick_out_line);

        page_refreshLayout = findViewById(R.id.page_refreshLayout);
        ll_content = findViewById(R.id.ll_content);
        empty = findViewById(R.id.empty);

        ll_manager.setOnClickListener(this);
        ll_host.setOnClickListener(this);
        ll_forbidden.setOnClickListener(this);
        ll_kick_out.setOnClickListener(this);

        // Width is the full screen width and height is 70% of screen height, truncated to int; for
        // example, a 2000 px tall screen gives 1400 px.
        ViewGroup.LayoutParams params = ll_content.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7);
        ll_content.setLayoutParams(params);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The context must be an AppCompatActivity, because this cast and the runOnUiThread calls
        // in both fetches rely on it.
        mAdapter = new RoomManagerAdapter((AppCompatActivity) getContext(), mDataBeans);
        rv.setAdapter(mAdapter);
        // Registers this popup as the adapter's ManageCallBack, which gives the adapter a route to
        // showEmptyUI.
        mAdapter.setManageCallBack(this);
        rv.setHasFixedSize(true);
        rv.setFocusableInTouchMode(false);
        rv.setFocusable(false);

        // Only pull-to-refresh is used; each request returns one whole list, with no paging.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Types below 3, including the unselected 0, reload the role list; types 3 and 4
            // reload the ban list.
            if (type < 3)
                fetchManager();
            else
                fetchBanner();
        });

        // The starting tab follows the role. The master starts on tab 1 with every tab shown.
        // Admin or system users start on tab 2 with the manager tab hidden. The user in mic slot 0
        // starts on tab 3 with the manager and host tabs hidden.
        if (UserRoleUtil.isMaster()) {
            type = 1;
            fetchManager();
        } else if (UserRoleUtil.isAdmin() || UserRoleUtil.isSystem()) {
            type = 2;
            fetchManager();

            ll_manager.setVisibility(View.GONE);
        } else if (NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0)
                .userId.equals(String.valueOf(UserCache.userId))) {
            // Reached only when the user id of the first statusList entry equals UserCache.userId,
            // compared as strings.
            type = 3;
            fetchBanner();
            ll_manager.setVisibility(View.GONE);
            ll_host.setVisibility(View.GONE);
        }

        // This runs after the role branch, so the highlight matches the chosen type, and
        // deleteType is set on the adapter as well.
        refreshType();
    }


    @Override
    public void onClick(View v) {
        // A tap on the tab that is already selected does nothing. Otherwise refreshType runs
        // before the request, so the adapter's deleteType already matches the list being loaded.
        switch (v.getId()) {
            case R.id.ll_manager:
                if (type != 1) {
                    type = 1;
                    refreshType();

                    fetchManager();
                }
                break;
            case R.id.ll_host:
                if (type != 2) {
                    type = 2;
                    refreshType();

                    fetchManager();
                }
                break;
            case R.id.ll_forbidden:
                if (type != 3) {
                    type = 3;
                    refreshType();

                    fetchBanner();
                }
                break;
            case R.id.ll_kick_out:
                if (type != 4) {
                    type = 4;
                    refreshType();
                    fetchBanner();
                }
                break;
        }
    }


    /**
     * For types 1 to 4, exactly one tab text is selected and one underline is visible; type 0
     * selects none. INVISIBLE keeps each underline's space, so the tab row does not shift.
     */
    private void refreshType() {
        tv_manager.setSelected(type == 1);
        vv_manager.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);

        tv_host.setSelected(type == 2);
        vv_host.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);

        tv_forbidden.setSelected(type == 3);
        vv_forbidden.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);

        tv_kick_out.setSelected(type == 4);
        vv_kick_out_line.setVisibility(type == 4 ? View.VISIBLE : View.INVISIBLE);

        mAdapter.deleteType = type;
    }

    /**
     * 房间管理员，主持人列表
     */
    public void fetchManager() {
        JsonObject jsonRootBean = new JsonObject();
        jsonRootBean.addProperty("roomId", roomId);
        // Type 1 sends role 2; every other type sends role 4.
        jsonRootBean.addProperty("role", type == 1 ? 2 : 4);//2.管理 4.主持人
        jsonRootBean.addProperty("userId", UserCache.userId);
        // Success and failure both post their work through runOnUiThread before touching views or
        // the list the adapter reads.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomRoleUserList", jsonRootBean.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Stops the pull-to-refresh animation before the list is rebuilt, whether
                        // the result is empty or not.
                        if (page_refreshLayout != null) {
                            page_refreshLayout.finishRefresh();
                        }

                        RoomUserListBean bean = HttpUtil.parseData(result, RoomUserListBean.class);
                        // Clearing and then refilling keeps the list instance the adapter holds;
                        // an empty result shows the empty placeholder instead of the list.
                        mDataBeans.clear();
                        mDataBeans.addAll(bean.getDataList());
                        if (mDataBeans != null && mDataBeans.size() > 0) {
                            if (mAdapter != null) {
                                rv.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);

                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEmpty();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 封禁列表，踢人
     */
    public void fetchBanner() {
        JsonObject jsonRootBean = new JsonObject();
        jsonRootBean.addProperty("roomId", roomId);
        // Type 3 sends relation 2; every other type sends relation 3.
        jsonRootBean.addProperty("relation", type == 3 ? 2 : 3);//禁言和踢人
        jsonRootBean.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/banList", jsonRootBean.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (page_refreshLayout != null) {
                            page_refreshLayout.finishRefresh();
                        }

                        // Parsed and applied the same way as in fetchManager: the shared list is
                        // refilled, or the empty placeholder is shown when no rows come back.
                        RoomUserListBean bean = HttpUtil.parseData(s, RoomUserListBean.class);
                        mDataBeans.clear();
                        mDataBeans.addAll(bean.getDataList());
                        if (mDataBeans != null && mDataBeans.size() > 0) {

                            if (mAdapter != null) {
                                rv.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);

                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEmpty();
                        }

                    }
                });
            }

            @Override
            public void onFailure(String s) {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }


    /**
     * Hides the list and shows the placeholder; the next non-empty fetch reverses both.
     */
    private void showEmpty() {
        rv.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyUI() {
        showEmpty();
    }
}
