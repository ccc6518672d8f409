/*
 * Shows a bottom sheet, at most three quarters of the screen tall, from which the user creates a
 * game room. onCreate binds the views and, only when the shared game socket is open, registers a
 * create-room result listener, reads the stored level, sets up a three-column grid and requests
 * the list of open games. setGameData sends game codes 30051 and 30101 to their own panels with
 * fixed buttons and puts every other game in the grid. Each click sends a create-room message
 * through GameMessageManager with a voice flag read from the switch. The socket reply then either
 * dismisses the popup and loads the game, asks for identity verification, or shows the error.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.GameList;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.game.adapter.GameRoomListAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.game.GameListOpenResponse;
import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.socketmanager.WebSocketSocialGameClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.view.popup.contract.CreateGameRoomPopupContract;
import com.android.ralrorex.sevenle.view.popup.presenter.CreateGameRoomPopupPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateGameRoomPopup extends BottomPopupView implements CreateGameRoomPopupContract.View, View.OnClickListener {
    private static final String TAG = CreateGameRoomPopup.class.getSimpleName();
    /**
     * Kept as an Activity, not a plain Context, because socket and HTTP callbacks use
     * runOnUiThread on it and the background check takes it.
     */
    private Activity mContext;
    private CreateGameRoomPopupPresenter mPresenter;
    private ImageView ib_switch;
    private LinearLayout ll_woDi;
    private TextView tv_woDi_text_1;
    private TextView tv_woDi_text_2;
    private TextView tv_woDi_voice_1;
    private TextView tv_woDi_voice_2;
    /**
     * Stored "LEVEL" value, read in onCreate and sent as userGrade when the game list is
     * requested; it stays 0 if the socket was closed at creation.
     */
    private int mLevel;
    private RecyclerView rv;
    private GameRoomListAdapter gameRoomListAdapter;
    /**
     * Games other than codes 30051 and 30101, in server order; this same list is handed to the
     * grid adapter.
     */
    List<GameList> gameList = new ArrayList<>();
    private LinearLayout ll_diZhu;
    private TextView tv_jingdian_chu;
    private TextView tv_jingdian_zhong;
    private TextView tv_jingdian_gao;
    private TextView tv_jingdian_dou;
    private TextView tv_lazy_chu;
    private TextView tv_lazy_zhong;
    private TextView tv_lazy_gao;
    private TextView tv_lazy_dou;
    private ImageView iv_diZhu_next;
    private LinearLayout ll_diZhu_next;
    private ImageView iv_icon_diZhu;
    private ImageView iv_icon_woDi;

    public CreateGameRoomPopup(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mPresenter = new CreateGameRoomPopupPresenter(this);
        ib_switch = findViewById(R.id.ib_switch);
        ll_woDi = findViewById(R.id.ll_woDi);
        ll_diZhu = findViewById(R.id.ll_diZhu);
        iv_icon_diZhu = findViewById(R.id.iv_icon_diZhu);
        iv_icon_woDi = findViewById(R.id.iv_icon_woDi);
        iv_diZhu_next = findViewById(R.id.iv_diZhu_next);
        tv_woDi_text_1 = findViewById(R.id.tv_woDi_text_1);
        tv_woDi_text_2 = findViewById(R.id.tv_woDi_text_2);
        tv_woDi_voice_1 = findViewById(R.id.tv_woDi_voice_1);
        tv_woDi_voice_2 = findViewById(R.id.tv_woDi_voice_2);
        tv_jingdian_chu = findViewById(R.id.tv_jingdian_chu);
        tv_jingdian_zhong = findViewById(R.id.tv_jingdian_zhong);
        tv_jingdian_gao = findViewById(R.id.tv_jingdian_gao);
        tv_jingdian_dou = findViewById(R.id.tv_jingdian_dou);
        tv_lazy_chu = findViewById(R.id.tv_lazy_chu);
        tv_lazy_zhong = findViewById(R.id.tv_lazy_zhong);
        tv_lazy_gao = findViewById(R.id.tv_lazy_gao);
        tv_lazy_dou = findViewById(R.id.tv_lazy_dou);
        ll_diZhu_next = findViewById(R.id.ll_diZhu_next);
        rv = findViewById(R.id.rv);
        tv_woDi_text_1.setOnClickListener(this);
        tv_woDi_text_2.setOnClickListener(this);
        tv_woDi_voice_1.setOnClickListener(this);
        tv_woDi_voice_2.setOnClickListener(this);
        tv_jingdian_chu.setOnClickListener(this);
        tv_jingdian_zhong.setOnClickListener(this);
        tv_jingdian_gao.setOnClickListener(this);
        tv_jingdian_dou.setOnClickListener(this);
        tv_lazy_chu.setOnClickListener(this);
        tv_lazy_zhong.setOnClickListener(this);
        tv_lazy_gao.setOnClickListener(this);
        tv_lazy_dou.setOnClickListener(this);
        // The second row of ll_diZhu buttons starts hidden and is shown or hidden only by the
        // iv_diZhu_next arrow.
        ll_diZhu_next.setVisibility(GONE);
        iv_diZhu_next.setOnClickListener(this);
        ib_switch.setOnClickListener(this);
        // The voice flag sent is the inverse of this selection, so the selected start state sends
        // 0 until the user toggles the switch.
        ib_switch.setSelected(true);
        // Everything below depends on an open socket; if it is null or closed, no result listener
        // is set, the grid has no adapter and no game list is loaded, though the fixed buttons
        // still send messages.
        if (WsManagerGameSocket.getInstance().ws != null &&
                WsManagerGameSocket.getInstance().ws.isOpen()) {
            // Only createRoomResult acts; the start-game and match callbacks are left empty.
            WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {
                @Override
                public void startGameResult(SocketGameDataBean bean) {
                }

                @Override
                public void gameMatchResult(SocketGameDataBean bean) {
                }

                @Override
                public void createRoomResult(SocketGameDataBean bean) {
                    // Replies that arrive while the app is in the background are dropped; the rest
                    // are posted to the UI thread because they touch dialogs and the popup.
                    if (!ActivityUtil.isBackground(mContext))
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Result 2 opens the identity-verification dialog, 0 means the
                                // room was created, and any other value shows the server's error
                                // text as a toast.
                                if (bean.getResult() == 2) {
                                    showAuthDialog(bean.getError());
                                } else if (bean.getResult() == 0) {
                                    dismiss();
                                    // Dismisses first, then loads the new room using this popup's
                                    // tag, the game code and the room id narrowed to int.
                                    GameInManager.getInstance(mContext).getGameInfo("CreateGameRoomPopup", bean.getGameCode(), (int) bean.getRoomId(), null);
                                } else {
                                    ToastUtil.show(bean.getError());
                                }
                            }
                        });
                }
            });

            mLevel = SharedPreferenceUtils.getInstance(getActivity()).getInt("LEVEL");
            gameRoomListAdapter = new GameRoomListAdapter(R.layout.create_room_list_item, gameList);
            rv.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv.setAdapter(gameRoomListAdapter);
            gameRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Read at click time, so the switch position when the item is tapped decides
                    // the flag.
                    boolean mVoiceStatus = !ib_switch.isSelected();
                    // Grid games pass -1 for mode, difficulty and role, as they have no per-game
                    // options here.
                    GameMessageManager.createRoom(gameRoomListAdapter.getData().get(position).gameCode, -1, -1, -1, mVoiceStatus ? 1 : 0, 0);
                }
            });
            getGameData();
        }
    }

    /**
     * Builds a JSON body with userGrade and, when the cached user has teen mode equal to 1,
     * gameLimit 1, then POSTs it; both the success and the failure paths switch to the UI thread
     * before touching views.
     */
    private void getGameData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userGrade", mLevel);
        if (UserCache.userInfo != null && UserCache.userInfo.getTeenModel() == 1) {
            jsonObject.addProperty("gameLimit", 1);
        }
        HttpUtil.doPost("https://game-api.example/gameApi/room/open", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is parsed on the UI thread, and setGameData receives its
                        // data list.
                        GameListOpenResponse gameListOpenResponse = HttpUtil.parseData(result, GameListOpenResponse.class);
                        setGameData(gameListOpenResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Clears the grid list, then walks the response once; the two special codes only ever make
     * their panels visible and load the cover into the matching icon, so a panel never hides again
     * in this popup.
     */
    private void setGameData(List<GameList> data) {
        gameList.clear();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).gameCode == 30051) {
                    ll_woDi.setVisibility(VISIBLE);
                    ImageLoad.loadImage(mContext, data.get(i).gameCover, iv_icon_woDi);
                } else if (data.get(i).gameCode == 30101) {
                    ll_diZhu.setVisibility(VISIBLE);
                    ImageLoad.loadImage(mContext, data.get(i).gameCover, iv_icon_diZhu);
                } else {
                    gameList.add(data.get(i));
                    // Runs only for grid games, so a response holding only the two special codes
                    // never calls setNewData.
                    gameRoomListAdapter.setNewData(gameList);
                }
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_create_room;
    }

    /**
     * 返回最大高度
     */
    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 75% of screen height, for example 1500 px on a 2000 px screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .75f);
    }

    /**
     * Presenter callbacks: the success ones do nothing here and the failure ones only show the
     * error.
     */
    @Override
    public void roomMusicListSuccess(RoomMusicListBean liseRoomMusicListBeant) {

    }

    @Override
    public void roomMusicListFail(String error) {
        showToast(error);
    }

    @Override
    public void roomAddOrDeleteMusicSuccess() {

    }

    @Override
    public void roomAddOrDeleteMusicFail(String error) {
        showToast(error);
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public void onClick(View v) {
        // Maps each button to a create-room call; the ll_woDi buttons pass positions 1 to 4,
        // decoded in createWoDiGameRoom.
        switch (v.getId()) {
            case R.id.tv_woDi_text_1:
                createWoDiGameRoom(1);
                break;
            case R.id.tv_woDi_text_2:
                createWoDiGameRoom(3);
                break;
            case R.id.tv_woDi_voice_1:
                createWoDiGameRoom(2);
                break;
            case R.id.tv_woDi_voice_2:
                createWoDiGameRoom(4);
                break;
            // jingdian buttons send game code 30101 with roomMode 0 and lazy buttons send roomMode
            // 1, each with difficulty 1 to 4 in the order chu, zhong, gao, dou.
            case R.id.tv_jingdian_chu:
                createDiZhuGameRoom(30101, 0, 1);
                break;
            case R.id.tv_jingdian_zhong:
                createDiZhuGameRoom(30101, 0, 2);
                break;
            case R.id.tv_jingdian_gao:
                createDiZhuGameRoom(30101, 0, 3);
                break;
            case R.id.tv_jingdian_dou:
                createDiZhuGameRoom(30101, 0, 4);
                break;
            case R.id.tv_lazy_chu:
                createDiZhuGameRoom(30101, 1, 1);
                break;
            case R.id.tv_lazy_zhong:
                createDiZhuGameRoom(30101, 1, 2);
                break;
            case R.id.tv_lazy_gao:
                createDiZhuGameRoom(30101, 1, 3);
                break;
            case R.id.tv_lazy_dou:
                createDiZhuGameRoom(30101, 1, 4);
                break;
            case R.id.iv_diZhu_next:
                // Toggles the row first, then picks the arrow from the new state: up when the row
                // is now shown, down when it is hidden.
                ll_diZhu_next.setVisibility(ll_diZhu_next.getVisibility() == VISIBLE ? GONE : VISIBLE);
                ImageLoad.loadImage(mContext, ll_diZhu_next.getVisibility() == VISIBLE ? R.drawable.arrow_up_ic_game : R.drawable.arrow_down_ic_game, iv_diZhu_next);
                break;
            case R.id.ib_switch:
                // Only flips the selection; the flag is read later when a room is created.
                ib_switch.setSelected(!ib_switch.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * @param position 1、3为文字模式，2、4为语音模式
     */
    private void createWoDiGameRoom(int position) {
        boolean mVoiceStatus = !ib_switch.isSelected();
        // Positions 1 and 3 give gameModel 0 and positions 2 and 4 give 1; role is 0 for 1 and 2
        // and 1 for 3 and 4, so position 4 sends model 1 and role 1.
        int gameModel = (position == 1 || position == 3) ? 0 : 1;
        int role = (position == 1 || position == 2) ? 0 : 1;
        // Difficulty is -1 here because only the 30051 panel uses model and role.
        GameMessageManager.createRoom(30051, gameModel, -1, role, mVoiceStatus ? 1 : 0, 0);
    }

    /**
     * @param gameCode   房间类型
     * @param roomMode   房间模式（0经典模式，1懒人模式）
     * @param difficulty 难度（1初级2中级3高级4斗地主）
     */
    private void createDiZhuGameRoom(int gameCode, int roomMode, int difficulty) {
        boolean mVoiceStatus = !ib_switch.isSelected();
        // Role is -1 because these rooms are set by mode and difficulty instead.
        GameMessageManager.createRoom(gameCode, roomMode, difficulty, -1, mVoiceStatus ? 1 : 0, 0);
    }

    private void showAuthDialog(String errorInfo) {
        // OK opens AuthActivity and cancel does nothing; errorInfo is not shown, as the dialog
        // uses its own fixed text.
        ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getActivity());
        dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int selectItemResId, Object callbackObj) {
                AuthActivity.start(mContext);
            }

            @Override
            public void cancel(int selectItemResId, Object callbackObj) {
            }
        });
        dialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null,
                "去认证", null);
    }
}
