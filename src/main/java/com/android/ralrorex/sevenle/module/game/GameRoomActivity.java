/*
 * Lists game rooms page by page and lets the user join, create or search for a room. Results of
 * the presenter's getRoomList(pageNum) come back through refreshRoom, which replaces the list on
 * page 1, appends on later pages, and uses the response's page count to stop load-more. pageNum
 * and allPages are shared by the refresh and load-more listeners and by refreshRoom, so pageNum
 * must be set before each request. Setup also opens the game socket on a background thread when it
 * is not already open.
 */
package com.android.ralrorex.sevenle.module.game;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.InputGameDialog;
import com.android.ralrorex.sevenle.model.bean.game.GameRoom;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameRoom;
import com.android.ralrorex.sevenle.module.game.adapter.GameRoomAdapter;
import com.android.ralrorex.sevenle.module.game.presenter.GameRoomPresenter;
import com.android.ralrorex.sevenle.module.game.view.IViewGameRoom;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.view.popup.CreateGameRoomPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏房间
 */

public class GameRoomActivity extends BaseNewActivity<GameRoomPresenter> implements IViewGameRoom {
    private static final String TAG = GameRoomActivity.class.getSimpleName();

    @BindView(R.id.iv_create_room)
    ImageView ivCreateRoom;
    @BindView(R.id.iv_search_room)
    ImageView ivSearchRoom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.empty)
    RelativeLayout empty;

    private GameRoomAdapter mGameRoomAdapter;
    private List<GameRoom> mGameRoomList = new ArrayList<>();
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;
    /**
     * Total page count from the last response; it stays 0 until the first response arrives, so a
     * load-more before any data reports no more data.
     */
    int allPages;
    /**
     * Page last requested, counted from 1.
     */
    int pageNum = 1;

    /**
     * Created on the first search tap and reused afterwards.
     */
    private InputGameDialog mInputGameDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, GameRoomActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_room);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("游戏房间");
        mGameRoomAdapter = new GameRoomAdapter(R.layout.item_game_room, mGameRoomList);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mGameRoomAdapter);
        mGameRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped room's gameCode and roomId and hands them, tagged with this
                // screen's TAG, to GameInManager to enter the game.
                GameInManager.getInstance(getActivity_())
                        .getGameInfo(TAG, mGameRoomAdapter.getData().get(position).gameCode, mGameRoomAdapter.getData().get(position).roomId, null);
            }
        });

        // Pull-to-refresh restarts at page 1 and re-enables load-more, which reaching the last
        // page earlier may have turned off.
        pageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageRefreshLayout.setNoMoreData(false);
            pageNum = 1;
            getPresenter().getRoomList(pageNum);
        });

        pageRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With allPages 3, load-more requests page 2, then page 3, and the next attempt stops
            // with no more data.
            if (pageNum < allPages) {
                ++pageNum;
                getPresenter().getRoomList(pageNum);
            } else {
                pageRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        initWebSocket();
    }

    /**
     * 连接长连接
     */
    private void initWebSocket() {
        // Connecting runs off the main thread; init is skipped when a socket exists and is open,
        // so reopening the screen does not open a second one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) WsManagerGameSocket.getInstance().init();
            }
        }).start();
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameRoomPresenter(this, this));
    }

    /**
     * 刷新房间
     */
    @Override
    public void refreshRoom(HttpResponseGameRoom gameRoom) {
        // Both indicators are stopped whichever gesture started the request; a null response
        // leaves the list unchanged.
        pageRefreshLayout.finishRefresh();
        pageRefreshLayout.finishLoadMore();
        if (gameRoom != null) {
            allPages = gameRoom.pages;
            // Reaching the last page here turns off further load-more, e.g. pageNum 3 with pages
            // 3.
            if (pageNum >= allPages) pageRefreshLayout.finishLoadMoreWithNoMoreData();
            if (pageNum == 1) {
                mGameRoomAdapter.setNewData(gameRoom.list);
            } else {
                mGameRoomAdapter.addData(gameRoom.list);
            }

            // Zero pages means no rooms at all, so the empty layout replaces the list.
            if (allPages == 0) {
                empty.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.GONE);
                rvData.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_create_room, R.id.iv_search_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_create_room:
                showCreateRoomPopup();
                break;
            case R.id.iv_search_room:
                showInputDialog();
                break;
            default:
                break;
        }
    }

    private void showCreateRoomPopup() {
        CreateGameRoomPopup popup = new CreateGameRoomPopup(this);
        // The popup is neither moved up for the keyboard nor draggable to dismiss.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(popup)
                .show();
    }

    private void showInputDialog() {
        if (mInputGameDialog == null) {
            mInputGameDialog = new InputGameDialog(this);
            mInputGameDialog.setCallback(new InputGameDialog.InputDialogCallback() {
                @Override
                public void ok(int type, Object data, String content) {
                    // Blank input is ignored; only non-empty text goes to searchRoom.
                    if (!TextUtils.isEmpty(content)) getPresenter().searchRoom(content);
                }

                @Override
                public void cancel(int type, Object data, String content) {

                }
            });
        }

        // Shows the same dialog each time, passing its title and hint text.
        mInputGameDialog.show(R.id.dialog_game_input, "搜索房间", "请输入房间ID", null, null, null);
    }

}
