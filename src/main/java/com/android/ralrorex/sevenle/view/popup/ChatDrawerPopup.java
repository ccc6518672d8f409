/*
 * Shows a drawer with two two-column game grids: frequently played games and the first page of all
 * games. Both lists are requested through the presenter when the drawer is created. Tapping a game
 * while a live room is open asks the user to quit the party first. After they confirm, the room is
 * quit and, one second later, the game info is fetched. The shared subgame package is then
 * downloaded and unzipped, followed by the game's own asset package, before the listener is called
 * and the drawer closes. Download callbacks reach the UI as Handler messages, and the stages share
 * state through gameInfoBean, filePath, dir, hasDownSub and listBean.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameInfo;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.android.ralrorex.sevenle.tool.DownloadUtil;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.module.tools.util.FileUtils;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.view.popup.contract.ChatDrawerContract;
import com.android.ralrorex.sevenle.view.popup.presenter.ChatDrawerPresenter;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.DrawerPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 抽屉弹窗<br>
 * 房间游戏列表
 */
public class ChatDrawerPopup extends DrawerPopupView implements ChatDrawerContract.View {

    private static final String TAG = "ChatDrawerPopup";

    /**
     * Grid adapter for the frequently played games, filled by commonPlaySuccess.
     */
    private ChatDrawerPopupAdapter mCommonGameAdapter;

    /**
     * Grid adapter for all games, filled by gameListSuccess from mDataBeans.
     */
    private ChatDrawerPopupAdapter mAllGameAdapter;

    private RecyclerView mRvCommonGame;
    private RecyclerView mRvAllGame;

    /**
     * User id, token and level are read from shared preferences in onCreate and passed as request
     * parameters to the presenter.
     */
    private String mUserId;
    private String mToken;
    private int mLevel;

    /**
     * Holds the converted entries from gameListSuccess; each success appends to this list, and
     * this same list object becomes the backing list of mAllGameAdapter.
     */
    private List<CommonPlayGameBean.DataBean> mDataBeans = new ArrayList<>();
    private ChatDrawerPresenter mPresenter;
    private Activity mContext;

    /**
     * Receives the chosen game once it is ready to open; both jumpToGame and the GameInManager
     * callback call it and then dismiss the drawer.
     */
    public interface onListener {
        void onClick(CommonPlayGameBean.DataBean dataBean);
    }

    public onListener mListener;

    /**
     * The Activity is kept because inflating items, runOnUiThread and getFilesDir all go through
     * it.
     */
    public ChatDrawerPopup(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_chat_drawer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvCommonGame = findViewById(R.id.rv_common_game);
        mRvAllGame = findViewById(R.id.rv_all_game);

        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mLevel = SharedPreferenceUtils.getInstance(mContext).getInt("LEVEL");
        mPresenter = new ChatDrawerPresenter(this);
        // Requests page 1 of the frequently played games; the result arrives in commonPlaySuccess
        // or commonPlayFail.
        mPresenter.commonPlay(mToken, mUserId, 1);
        // Requests page 1 with 20 items for the stored level; the two string arguments are passed
        // to the presenter unchanged.
        mPresenter.gameList(mToken, 1, 20, mLevel, "1", "0");

        // The requests above are started before the adapters exist, so both success callbacks
        // check the adapter for null before refreshing.
        mCommonGameAdapter = new ChatDrawerPopupAdapter();
        // Two columns per row in each grid.
        mRvCommonGame.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvCommonGame.setAdapter(mCommonGameAdapter);

        mAllGameAdapter = new ChatDrawerPopupAdapter();
        mRvAllGame.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvAllGame.setAdapter(mAllGameAdapter);

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public void commonPlaySuccess(CommonPlayGameBean commonPlayGameBean) {
        if (mCommonGameAdapter != null) {
            // The response's data list becomes the adapter's backing list directly, replacing
            // whatever was shown.
            mCommonGameAdapter.refresh(commonPlayGameBean.getData());
        }
    }

    @Override
    public void commonPlayFail(String msg) {
        showToast(msg);
    }

    @Override
    public void gameListSuccess(GameListBean gameListBean) {
        // Copies code, cover, link, mode and name from each ListBean into a DataBean, so both
        // grids share one item type and adapter class. For example, a 20-item page adds 20
        // entries, and a second success would make 40.
        List<GameListBean.ListBean> list = gameListBean.getList();
        for (int i = 0; i < list.size(); i++) {
            CommonPlayGameBean.DataBean bean = new CommonPlayGameBean.DataBean();
            bean.setGameCode(list.get(i).getGameCode());
            bean.setGameCover(list.get(i).getGameCover());
            bean.setGameLink(list.get(i).getGameLink());
            bean.setGameMode(list.get(i).getGameMode());
            bean.setGameName(list.get(i).getGameName());
            mDataBeans.add(bean);
        }
        if (mAllGameAdapter != null) {
            mAllGameAdapter.refresh(mDataBeans);
        }
    }

    @Override
    public void gameListFail(String msg) {
        showToast(msg);
    }

    /**
     * popup适配器
     */
    class ChatDrawerPopupAdapter extends RecyclerView.Adapter<ChatDrawerPopupAdapter.ChatDrawerPopupViewHolder> {

        /**
         * Backing list set only by refresh; it is null before the first refresh, which
         * getItemCount maps to 0 items.
         */
        private List<CommonPlayGameBean.DataBean> mDataBeans;

        @NonNull
        @Override
        public ChatDrawerPopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatDrawerPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_game, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatDrawerPopupViewHolder holder, int position) {
            final CommonPlayGameBean.DataBean data = mDataBeans.get(position);
            ImageLoad.loadImage(mContext, data.getGameCover(), holder.mIvGame);
            holder.mTvGame.setText(data.getGameName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped item in listBean so the delayed flow after the confirm
                    // dialog can still read which game was chosen.
                    listBean = data;
                    // A non-empty room id together with a live room means the user is in a party,
                    // so confirmation is required before leaving; otherwise GameInManager handles
                    // loading directly.
                    if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())
                            && NewRoomManager.getInstance().isLive()) {
                        // The view id passed here comes back as the id in the dialog's ok
                        // callback, which is what selects the quit-and-enter branch.
                        showConfirmDialog(R.id.tv_left_accept_invite, data.getGameCode());
                    } else {
                        GameInManager gameInManager = GameInManager.getInstance(mContext);
                        // The callback is registered before getGameInfo starts, so it is in place
                        // for completion; it opens the game only when a listener is set.
                        gameInManager.setCallback(() -> {
                            if (mListener != null) {
                                mListener.onClick(listBean);
                                dismiss();
                            }
                        });
                        gameInManager.getGameInfo("ChatDrawerPopup", data.getGameCode(), 1);

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 while no list has been set, so an empty grid is drawn before data arrives.
            return mDataBeans == null ? 0 : mDataBeans.size();
        }

        /** 刷新 */
        private void refresh(List<CommonPlayGameBean.DataBean> dataBeans) {
            // Keeps the passed list reference rather than a copy, then rebinds every visible item.
            this.mDataBeans = dataBeans;
            notifyDataSetChanged();
        }

        class ChatDrawerPopupViewHolder extends RecyclerView.ViewHolder {

            private ImageView mIvGame;
            private TextView mTvGame;

            public ChatDrawerPopupViewHolder(@NonNull View itemView) {
                super(itemView);
                mIvGame = itemView.findViewById(R.id.iv_game);
                mTvGame = itemView.findViewById(R.id.tv_game);
            }
        }
    }

    /**
     * Created lazily on first use and reused afterwards, so its callback is registered only once.
     */
    ConfirmNoTitleDialog confirmDialog;
    CommonPlayGameBean.DataBean listBean;

    /**
     * 确认退出派对后进入游戏
     */
    public void showConfirmDialog(int viewId, int gameCode) {
        // Builds the dialog once; it is not cancelable, so the user must press one of its buttons.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(getContext());
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object object) {
                    switch (id) {
                        case R.id.tv_left_accept_invite:
                            // Quits the room first, then fetches game info 1000 ms later on
                            // mHandler; the runnable reads listBean when it runs, not when it is
                            // posted.
                            NewRoomManager.getInstance().quitRoom();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getGameInfo(listBean.getGameCode());
                                }
                            }, 1000);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void cancel(int id, Object object) {

                }
            });
        }
        confirmDialog.show(viewId, "进入游戏需要先退出派对?", null, null, null);
    }

    /**
     * Set when the subgame package has to be downloaded; afterwards it raises asset-download
     * progress to at least 80. This class never resets it.
     */
    boolean hasDownSub = false;

    /**
     * 游戏信息
     */
    private void getGameInfo(int gameCode) {
        // A game code of -1 stops the flow before any dialog is shown or request is made.
        if (gameCode == -1) {
            return;
        }
        // The loading dialog shown here is hidden on every failure path below and when the game
        // finally opens.
        showDownLoading();

        JsonObject param = new JsonObject();
        param.addProperty("gameCode", gameCode);
        param.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://game-api.example/gameApi/home/v2/getGameInformation", param.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // Parsing and every dialog or file step are moved onto the activity's UI thread
                // before anything touches views or shared fields.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseGameInfo gameInfo = (HttpResponseGameInfo) HttpUtil.parseData(result, HttpResponseGameInfo.class);
                        // Stored in a field because getGameResource and the Handler stages read it
                        // later.
                        gameInfoBean = gameInfo.getDataBean();
                        if (gameInfoBean == null || TextUtils.isEmpty(gameInfoBean.getCommonUrl())) {
                            hideDownLoading();
                            ToastUtil.show("获取数据失败");
                            return;
                        }
                        //下载子游戏
                        String filePath = mContext.getFilesDir().getAbsolutePath() +
                                File.separator + "game" + File.separator + "subgame";
                        // The last path segment of commonUrl plus ".aa" names a marker file. For
                        // example, a URL ending in "sub.zip" gives subgame/sub.zip.aa.
                        String[] files = gameInfoBean.getCommonUrl().split("/");
                        String fileUnzip = filePath
                                + File.separator + files[files.length - 1] + ".aa";
                        // The cached subgame is reused only when its folder exists, holds more
                        // than 3 entries and still contains the marker file; otherwise the folder
                        // is wiped, an empty zip and marker are recreated, and the package is
                        // downloaded again.
                        if (com.module.tools.util.FileUtils.isFileExists(filePath)
                                && com.module.tools.util.FileUtils.listFilesInDir(filePath) != null
                                && com.module.tools.util.FileUtils.listFilesInDir(filePath).size() > 3
                                && com.module.tools.util.FileUtils.isFileExists(fileUnzip)) {
                            getGameResource();
                        } else {
                            com.module.tools.util.FileUtils.deleteDir(filePath);
                            FileUtils.createFileByDeleteOldFile(filePath + File.separator + "subgame.zip");
                            com.module.tools.util.FileUtils.createFileByDeleteOldFile(fileUnzip);
                            hasDownSub = true;
                            // downFile sets dir to this subgame path, which tells the Handler to
                            // continue with getGameResource after unzipping.
                            downFile(gameInfoBean.getCommonUrl(), filePath, "subgame.zip");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDownLoading();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the popup. Message
     * codes are 0 for download done, 1 for download failed and 11 for progress.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0://下载完成
                    // obj carries the full zip path built in downFile, and the archive is unzipped
                    // into dir, the folder of the most recent download.
                    String unzipFile = msg.obj.toString();
                    try {
                        boolean unzip = IOUtil.unzip(unzipFile, dir);
                        if (unzip) {
                            FileUtils.deleteFile(unzipFile);
                            // A dir containing "subgame" means the first stage has finished and
                            // the game assets come next; any other dir is the final stage, which
                            // opens the game.
                            if (dir != null && dir.contains("subgame")) {
                                getGameResource();
                            } else {
                                hideDownLoading();
                                updateDownProgress(100);
                                jumpToGame();
                            }
                        } else {
                            hideDownLoading();
                            // On failure the whole folder is deleted, marker included, so the next
                            // attempt's reuse check fails and the package is downloaded again.
                            FileUtils.deleteDir(dir);
                            ToastUtil.show("解压失败");
                        }
                    } catch (Exception e) {
                        hideDownLoading();
                        e.printStackTrace();
                        FileUtils.deleteDir(dir);
                        ToastUtil.show("解压失败");
                    }
                    break;
                case 1://下载失败
                    hideDownLoading();
                    ToastUtil.show("下载失败");
                    FileUtils.deleteDir(dir);
                    break;
                case 3:
                    break;
                case 10:
                    break;
                case 11:
                    // The progress arrives as an Integer and is read back through toString.
                    int progress = Integer.parseInt(msg.obj.toString());
                    if (dir != null && dir.contains("subgame")) {
                        // Subgame progress is capped at 80, while asset progress after a subgame
                        // download is raised to at least 80. For example, subgame 95 shows 80, and
                        // assets at 30 show 80 but at 90 show 90.
                        progress = progress < 80 ? progress : 80;
                    } else {
                        if (hasDownSub && progress < 80)
                            progress = 80;
                    }
                    updateDownProgress(progress);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 跳转游戏
     */
    private void jumpToGame() {
        // Nothing opens and the drawer stays when no listener is set.
        if (mListener != null) {
            mListener.onClick(listBean);
            dismiss();
        }
    }

    /**
     * gameInfoBean is set by getGameInfo, filePath by getGameResource, and dir by downFile.
     */
    GameInfoBean gameInfoBean;
    String filePath, dir;

    /**
     * Second stage, reached either directly from getGameInfo when the subgame is cached or from
     * the Handler after the subgame has been unzipped.
     */
    public void getGameResource() {
        if (gameInfoBean == null || TextUtils.isEmpty(gameInfoBean.getAssetsURL())) {
            hideDownLoading();
            ToastUtil.show("获取数据失败gameInfo");
            return;
        }
        //下载游戏资源
        filePath = mContext.getFilesDir().getAbsolutePath() +
                File.separator + "game" + File.separator + "game" + gameInfoBean.getGameCode();
        String[] files = gameInfoBean.getAssetsURL().split("/");
        String fileUnzip = filePath
                + File.separator + files[files.length - 1] + ".aa";
        // Same reuse check as for the subgame, but here more than 2 entries are enough.
        if (com.module.tools.util.FileUtils.isFileExists(filePath)
                && com.module.tools.util.FileUtils.listFilesInDir(filePath) != null
                && com.module.tools.util.FileUtils.listFilesInDir(filePath).size() > 2
                && com.module.tools.util.FileUtils.isFileExists(fileUnzip)) {
            updateDownProgress(100);
            hideDownLoading();
            jumpToGame();
        } else {
            // Wipes the game folder, recreates an empty "<code>.zip" and the marker, then
            // downloads into that folder; because this dir does not contain "subgame", the Handler
            // treats its completion as the final stage.
            com.module.tools.util.FileUtils.deleteDir(mContext.getFilesDir().getAbsolutePath() +
                    File.separator + "game" + File.separator + "game" + gameInfoBean.getGameCode());
            FileUtils.createFileByDeleteOldFile(filePath + File.separator + gameInfoBean.getGameCode() + ".zip");
            com.module.tools.util.FileUtils.createFileByDeleteOldFile(fileUnzip);
            downFile(gameInfoBean.getAssetsURL(), mContext.getFilesDir().getAbsolutePath() +
                    File.separator + "game" + File.separator + "game" + gameInfoBean.getGameCode(), gameInfoBean.getGameCode() + ".zip");
        }
    }

    LoadingDialog loadingDownDialog;

    public void showDownLoading() {
        // A new dialog is created on each call and replaces the stored reference, so
        // hideDownLoading dismisses only the latest one.
        loadingDownDialog = new LoadingDialog(getContext(), true);
        loadingDownDialog.show();
    }

    public void hideDownLoading() {
        if (loadingDownDialog != null) {
            loadingDownDialog.dismiss();
        }
    }

    public void updateDownProgress(int progress) {
        if (loadingDownDialog != null) {
            // Writes the value as text such as "80%" into the dialog's progress view.
            loadingDownDialog.tv_progress.setText(progress + "%");
        }
    }

    private void downFile(String url, String destFileDir, String destFileName) {
        // dir is recorded before the download starts so Handler messages know which stage they
        // belong to; the single field allows only one tracked download at a time.
        dir = destFileDir;
        DownloadUtil.get().download(url, destFileDir, destFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // The listener posts each event to mHandler, and on success obj is the full path
                // of the downloaded zip that the Handler unzips.
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = destFileDir + File.separator + destFileName;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Message message = mHandler.obtainMessage();
                message.what = 11;
                message.obj = progress;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                // The exception is attached to the message, but the code-1 branch does not read
                // it.
                message.obj = e;
                mHandler.sendMessage(message);
            }
        });
    }
}
