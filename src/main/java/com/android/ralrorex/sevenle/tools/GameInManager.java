/*
 * Takes a request to enter a game and carries it through to launching the game. It fetches the
 * game's details from the server. If the shared "subgame" package or the per-game asset package is
 * not yet in the app's files directory, it downloads and unzips it there, then opens the game, a
 * room, or a detail screen. getGameInfo stores roomId, gameCode, className and object in fields,
 * and getGameResource, mHandlerFile and jumpToGame read them back later. Download callbacks become
 * messages to mHandlerFile, which unzips each package, chains from the subgame package to the game
 * package, and updates the loading dialog's percentage. If a party room or voice call is active,
 * the user must first confirm ending it.
 */
package com.android.ralrorex.sevenle.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.android.ralrorex.sevenle.event.CallEnd;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameInfo;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.game.DiZhuDetailActivity;
import com.android.ralrorex.sevenle.module.game.GameDetailActivity;
import com.android.ralrorex.sevenle.module.game.GameFlightDelActivity;
import com.android.ralrorex.sevenle.module.game.WoDiDetailActivity;
import com.android.ralrorex.sevenle.module.order.CallActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.service.CallAudioService;
import com.android.ralrorex.sevenle.socketmanager.WebSocketSocialGameClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.tool.DownloadUtil;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.module.tools.util.FileUtils;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import java.io.File;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;

public class GameInManager {

    private GameInManagerCallback callback;
    private Activity mActivity;
    /**
     * Values of an Integer passed as object: KEY_DOWN_SIBGLE only reports to the callback once
     * resources are ready, and KEY_JUMP_GAME opens AppActivity directly. Any other Integer makes
     * jumpToGame do nothing after hiding the dialog.
     */
    public static final int KEY_DOWN_SIBGLE = 1;
    public static final int KEY_JUMP_GAME = 2;
    ConfirmNoTitleDialog confirmDialog;

    private int roomId;
    private String className;
    /**
     * Read by jumpToGame: null means join a room or open a detail screen, an Integer is matched
     * against the key constants, and any other type launches nothing.
     */
    private Object object;
    int gameCode;
    /**
     * Bound to the constructing thread's looper; used only to delay the game-info request after
     * the user confirms ending a call or room.
     */
    Handler mHandler = new Handler();

    public static GameInManager mGameInManager;

    public GameInManager(Activity activity) {
        this.mActivity = activity;
    }



    /**
     * Builds a new manager on every call and overwrites the static reference, so field state such
     * as hasDownSub is not shared with earlier instances.
     */
    public static GameInManager getInstance(Activity activity) {
        mGameInManager = new GameInManager(activity);
        return mGameInManager;
    }

    LoadingDialog loadingDownDialog;

    /**
     * Set once the subgame package download starts and never reset here; afterwards, game-package
     * progress below 80 is shown as 80.
     */
    private boolean hasDownSub = false;

    /**
     * Creates a new dialog each time and keeps only the latest, so hideDownLoading and
     * updateDownProgress act on that one alone.
     */
    public void showDownLoading() {
        loadingDownDialog = new LoadingDialog(mActivity, true);
        loadingDownDialog.show();
    }

    public void hideDownLoading() {
        if (loadingDownDialog != null) {
            loadingDownDialog.dismiss();
        }
    }


    /**
     * Writes e.g. "45%" into the dialog's progress text; does nothing if no dialog was ever shown.
     */
    public void updateDownProgress(int progress){
        if(loadingDownDialog!=null){
            loadingDownDialog.tv_progress.setText(progress+"%");
        }
    }

    /**
     * Saves the arguments first, because the confirm dialog's callback reads these fields later
     * instead of taking parameters.
     */
    public void getGameInfo(String className, int gameCode, int roomId, Object object) {
        this.roomId = roomId;
        this.gameCode = gameCode;
        this.className = className;
        this.object = object;
        if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
            showConfirmDialog();
        } else {
            getGameInfo(className, gameCode, object);
        }
    }

    /**
     * The dialog and its callback are built once and reused; the callback reads className,
     * gameCode and object at click time, so it always uses the latest request's values.
     */
    public void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(mActivity);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {


                @Override
                public void ok(int type, Object o) {
                    // During a call, sends state 4 when CallAudioService.action is 3 and state 2
                    // otherwise, then posts CallEnd; without a call it quits the party room.
                    if (CallAudioService.showCallFloat) {
                        if (CallAudioService.action == 3) {
                            ChatRoomManager.callState(CallActivity.userId, 4, CallActivity.phoneRoomId);
                        } else {
                            ChatRoomManager.callState(CallActivity.userId, 2, CallActivity.phoneRoomId);
                        }

                        EventBus.getDefault().post(new CallEnd());
                    } else {
                        NewRoomManager.getInstance().quitRoom();
                    }

                    // Waits 1000 ms after ending the call or room before requesting game info,
                    // always with the loading dialog shown.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getGameInfo(className, gameCode, object);
                        }
                    }, 1000);

                }

                @Override
                public void cancel(int type, Object object) {

                }
            });
        }

        // The prompt asks the user to end the voice call or to leave the party, depending on which
        // one is active.
        String msg = CallAudioService.showCallFloat ? "进入游戏需要先结束语音电话?" : "进入游戏需要先退出派对?";
        confirmDialog.show(R.id.dialog_exit, msg, null, null,null);
    }


    public void getGameInfo(String className, int gameCode, Object object) {
        getGameInfo(className, gameCode, true, object);
    }

    /**
     * Codes below 1 return at once, with no dialog or request. With isLoading false, no new dialog
     * is shown, so progress and hide calls only touch an earlier dialog, if any.
     */
    public void getGameInfo(String className, int gameCode, boolean isLoading, Object object) {
        if (gameCode < 1)
            return;
        this.object = object;
        this.className = className;
        this.gameCode = gameCode;
        if (isLoading) {
            showDownLoading();
        }

        JsonObject json = new JsonObject();
        json.addProperty("gameCode", gameCode);
        json.addProperty("userId", UserCache.userId);

        // headerPath is only set here; getGameResource builds paths from it, so it depends on this
        // method having run first.
        headerPath = mActivity.getFilesDir().getAbsolutePath();
        HttpUtil.doPost("https://game-api.example/gameApi/home/v2/getGameInformation", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseGameInfo httpResGameInfo = HttpUtil.parseData(result, HttpResponseGameInfo.class);
                        gameInfoBean = httpResGameInfo.getDataBean();
                        // A game source of 1 opens the third-party URL in the browser and skips
                        // every download step.
                        if (gameInfoBean != null && gameInfoBean.getGameSource() == 1) {// 第三方游戏，打开网页
                            hideDownLoading();
                            BrowserActivity.start(mActivity,gameInfoBean.getThirdPartyUrl());
                        } else {
                            if (gameInfoBean == null || TextUtils.isEmpty(gameInfoBean.getCommonUrl())) {
                                hideDownLoading();
                                ToastUtil.show("获取数据失败");
                                return;
                            }
                            // Example: a commonUrl ending in "/common.zip" gives the marker file
                            // "<files>/game/subgame/common.zip.aa". A new file name in the URL
                            // therefore makes the cached copy look missing and forces a fresh
                            // download.
                            String dir = headerPath + File.separator + "game"  + File.separator + "subgame";
                            String[] strs = gameInfoBean.getCommonUrl().split("/");
                            String filek = dir + File.separator + strs[strs.length - 1] + ".aa";

                            // Treated as cached only if the folder exists, holds more than 3
                            // entries, and contains the marker; then it goes straight to the game
                            // package.
                            if (com.module.tools.util.FileUtils.isFileExists(dir) && com.module.tools.util.FileUtils.listFilesInDir(dir) != null && com.module.tools.util.FileUtils.listFilesInDir(dir).size() > 3 &&
                                    com.module.tools.util.FileUtils.isFileExists(filek)) {
                                getGameResource();
                            } else {
                                // Clears the folder and pre-creates the empty zip target and
                                // marker before downloading; if the download fails, the handler
                                // deletes the whole folder, marker included.
                                com.module.tools.util.FileUtils.deleteDir(dir);// 先删除子游戏文件夹
                                FileUtils.createFileByDeleteOldFile(dir + File.separator + "subgame.zip");
                                com.module.tools.util.FileUtils.createFileByDeleteOldFile(filek);
                                hasDownSub = true;
                                downFile(gameInfoBean.getCommonUrl(), dir, "subgame.zip");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDownLoading();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    private GameInfoBean gameInfoBean;
    String headerPath;
    private String filePath;

    /**
     * Follows the same cache scheme for one game. Example: gameCode 5 gives the folder
     * "<files>/game/game5", the zip 5.zip, and a marker named after the assets URL's last segment.
     * A folder counts as complete with more than 2 entries.
     */
    public void getGameResource() {
        if (gameInfoBean == null || TextUtils.isEmpty(gameInfoBean.getAssetsURL())) {
            hideDownLoading();
            ToastUtil.show("获取数据失败");
            return;
        }
        filePath = headerPath + File.separator + "game"  + File.separator + "game" + gameInfoBean.getGameCode();
        String[] strs = gameInfoBean.getAssetsURL().split("/");
        String filek = filePath + File.separator + strs[strs.length - 1] + ".aa";
        if (com.module.tools.util.FileUtils.isFileExists(filePath) && com.module.tools.util.FileUtils.listFilesInDir(filePath) != null && com.module.tools.util.FileUtils.listFilesInDir(filePath).size() > 2
                && com.module.tools.util.FileUtils.isFileExists(filek)) {
            // Everything is already on disk, so the bar jumps to 100 and the game opens without
            // downloading.
            updateDownProgress(100);
            hideDownLoading();
            jumpToGame(roomId, gameInfoBean.getGameCode());
        } else {
            com.module.tools.util.FileUtils.deleteDir(headerPath + File.separator + "game"  + File.separator + "game" + gameInfoBean.getGameCode());// 先删除游戏文件夹
            FileUtils.createFileByDeleteOldFile(filePath + File.separator + gameInfoBean.getGameCode() + ".zip");
            com.module.tools.util.FileUtils.createFileByDeleteOldFile(filek);
            downFile(gameInfoBean.getAssetsURL(), headerPath + File.separator + "game" + File.separator + "game" + gameInfoBean.getGameCode(), gameInfoBean.getGameCode() + ".zip");
        }

    }

    private String dir;


    /**
     * Stores finalDir in the shared dir field, which mHandlerFile uses to tell which package
     * finished, so only one download at a time is tracked correctly. URLs not starting with "http"
     * are rejected and their folder is removed.
     */
    private void downFile(String url, final String finalDir, final String fileName) {
        dir = finalDir;
        if (!url.startsWith("http")) {
            hideDownLoading();
            com.module.tools.util.FileUtils.deleteDir(finalDir);
            ToastUtil.show("游戏下载资源失败");
            Logger.d("游戏下载资源失败url==>" + url);
            return;
        }

        // Listener callbacks are turned into messages: what 0 carries the zip path on success, 11
        // carries progress, and 1 carries the failure exception. mHandlerFile handles all of them
        // on its own thread.
        DownloadUtil.get().download(url, finalDir, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Message message = mHandlerFile.obtainMessage();
                message.what = 0;
                message.obj = finalDir + File.separator + fileName;
                mHandlerFile.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Message message = mHandlerFile.obtainMessage();
                message.what = 11;
                message.obj = progress;
                mHandlerFile.sendMessage(message);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Message message = mHandlerFile.obtainMessage();
                message.what = 1;
                message.obj = e;
                mHandlerFile.sendMessage(message);
            }

        });
    }
    @SuppressLint("HandlerLeak")
    Handler mHandlerFile = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // Unzips into dir and then deletes the zip. A dir containing "subgame" means
                    // only the shared package is done, so the game package is fetched next;
                    // otherwise the game is launched.
                    String zipPath = msg.obj.toString();
                    try {
                        if (IOUtil.unzip(zipPath, dir)) {
                            FileUtils.deleteFile(zipPath);
                            if (dir != null && dir.contains("subgame")) {  // 子游戏更新先再下载
                                getGameResource();
                            }else{
                                hideDownLoading();
                                updateDownProgress(100);
                                jumpToGame(roomId, gameInfoBean.getGameCode());
                            }
                        } else {
                            // If unzip reports failure or throws, the folder is deleted, so the
                            // next attempt sees no marker and downloads again.
                            hideDownLoading();
                            FileUtils.deleteDir(dir);
                            ToastUtil.show("解压失败");
                        }
                    } catch (Exception e) {
                        hideDownLoading();
                        FileUtils.deleteDir(dir);
                        ToastUtil.show("数据发生错误");
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    hideDownLoading();
                    ToastUtil.show("下载失败");
                    FileUtils.deleteDir(dir);
                    break;
                case 11:
                    // Example: while the subgame package downloads, 95 is shown as 80. Afterwards,
                    // game-package progress of 30 shows as 80 and 90 shows as 90. Without a
                    // subgame download, raw progress is shown.
                    int  progress = Integer.parseInt(msg.obj.toString());
                    Logger.e("progress==>"+progress);
                    if(dir!=null&&dir.contains("subgame")){// 若子游戏则进度 80 ，剩余20放在游戏资源上
                        if(progress>=80){
                            progress=80;
                        }
                    }else{
                        if(hasDownSub){
                            if(progress<80){
                                progress=80;
                            }
                        }
                    }
                    updateDownProgress(progress);
                    break;
            }
        }
    };


    /**
     * 跳转游戏
     */
    private void jumpToGame(int roomId, int gameCode) {
        // Hidden again here because some callers reach this method without hiding the dialog
        // first.
        hideDownLoading();
        if (object != null) {
            if (object instanceof Integer) {
                int key = Integer.parseInt(object.toString());
                if(key==KEY_DOWN_SIBGLE){
                    if(callback!=null){
                        callback.downResourceFinish();
                    }
                }else if(key==KEY_JUMP_GAME){
                    // Reconnects the game socket if it is missing or closed, then starts
                    // AppActivity. The last argument is 1 in debug builds and 0 otherwise.
                    if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) { // socket断掉或关闭
                        WsManagerGameSocket.getInstance().init();
                    }
                    AppActivity.start(mActivity, gameCode, roomId, UserCache.userId, HttpUtil.isDebug() ? 1 : 0);
                }
            }

        } else {
            // Runs on a new thread: it makes sure the socket is open and registers the listener
            // before joinRoom, so the start-game reply reaches this listener.
            if (roomId > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) { // socket断掉或关闭
                            WsManagerGameSocket.getInstance().init();
                        }
                        WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {

                            @Override
                            public void createRoomResult(SocketGameDataBean result) {

                            }

                            @Override
                            public void gameMatchResult(SocketGameDataBean result) {

                            }

                            @Override
                            public void startGameResult(SocketGameDataBean result) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Replies are ignored while the activity is in the
                                        // background. Result 2 asks for identity verification, 0
                                        // launches the game with the server's gameCode and roomId,
                                        // and anything else shows the server's error text.
                                        if (!ActivityUtil.isBackground(mActivity)) {
                                            if(result.getResult() == 2){ // 需要实名认证
                                                showAuthDialog(result.getError());
                                            }else if (result.getResult() == 0) {
                                                AppActivity.start(mActivity, result.getGameCode(), (int) result.getRoomId(), UserCache.userId, HttpUtil.isDebug() ? 1 : 0);
                                            } else {
                                                ToastUtil.show(result.getError());
                                            }
                                        }
                                    }
                                });


                            }
                        });
                        GameMessageManager.joinRoom(gameCode, roomId);
                    }
                }).start();
            } else {
                // With no room, these specific codes open dedicated detail screens and every other
                // code opens the generic GameDetailActivity, passing the game mode where that
                // screen takes one.
                if (gameCode == 30051) {
                    WoDiDetailActivity.start(mActivity, gameCode, gameInfoBean.getGameMode());
                }else if(gameCode == 30021){// 飞行棋
                    GameFlightDelActivity.start(mActivity, gameCode, gameInfoBean.getGameMode());
                } else if(gameCode == 30101){
                    DiZhuDetailActivity.start(mActivity, gameCode);
                }else {
                    GameDetailActivity.start(mActivity, gameCode, gameInfoBean.getGameMode());
                }

            }
        }
    }


    /**
     * Notified only on the KEY_DOWN_SIBGLE path, after both packages are on disk.
     */
    public interface GameInManagerCallback {
        void downResourceFinish();
    }

    public void setCallback(GameInManagerCallback callback) {
        this.callback = callback;
    }



    /**
     * Builds a new dialog on each call; confirming opens AuthActivity, and cancelling just closes
     * it.
     */
    private void showAuthDialog(String msg) {
        ConfirmWithIconDialog authDialog = new ConfirmWithIconDialog(mActivity);
        authDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int type, Object object) {
                AuthActivity.start(mActivity);
            }

            @Override
            public void cancel(int type, Object object) {

            }
        });
        authDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null, "去认证", null);
    }
}
