/*
 * Shows a list of games and, when a row is tapped, fetches that game's details, makes sure its
 * asset package is stored locally, and then opens the game screen. A tap calls getGameInfo, which
 * posts the game code. On the UI thread it either jumps straight to the game when the cached
 * assets look complete, or starts a zip download through downFile. Download callbacks become
 * Handler messages, so unzipping, cleanup and the jump all run on the handler's looper. The fields
 * dir, gameInfoBean and progressDialog are shared across these steps and always hold whatever the
 * most recent tap set.
 */
package com.android.ralrorex.sevenle.fragment.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameInfo;
import com.android.ralrorex.sevenle.module.game.GameDetailActivity;
import com.android.ralrorex.sevenle.module.game.WoDiDetailActivity;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.android.ralrorex.sevenle.tool.DownloadUtil;
import com.module.tools.util.FileUtils;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameListFragmentAdapter extends RecyclerView.Adapter<GameListFragmentAdapter.GameListFragmentViewHolder> {

    private Activity mActivity;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so later
     * changes the caller makes to that list are what the adapter reads.
     */
    private List<GameListBean.ListBean> mBeans = new ArrayList<>();

    /**
     * Set by downFile before the download starts. The handler reads it as the folder to unzip
     * into, and as the folder to delete on failure.
     */
    String dir;
    String filePath;
    /**
     * Overwritten by each successful info response. After the download, the handler reads it again
     * to get the game code and mode for the jump.
     */
    GameInfoBean gameInfoBean;
    LoadingDialog progressDialog;

    public GameListFragmentAdapter(Activity activity, List<GameListBean.ListBean> beans) {
        mActivity = activity;
        mBeans = beans;
    }

    @NonNull
    @Override
    public GameListFragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mActivity).inflate(R.layout.item_game_list, parent, false);
        // When hosted in MainActivity, the home layout is used instead and the first inflated view
        // is discarded.
        if (mActivity instanceof MainActivity) {
            view =  LayoutInflater.from(mActivity).inflate(R.layout.item_game_list_home, parent, false);
        }
        return new GameListFragmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameListFragmentViewHolder holder, int position) {
        GameListBean.ListBean bean = mBeans.get(position);
        ImageLoad.loadImage(mActivity, bean.getGameCover(), holder.mIvIcon, R.mipmap.ic_game_preview_loading);
        holder.mTvGameName.setText(bean.getGameName());
        // Concatenating an empty string makes the CharSequence overload of setText take the value,
        // rather than an int overload that would treat it as a resource id.
        holder.mTvGamePeople.setText(bean.getGameNum() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The request starts only when StringUtils.isNotFastClick returns true, so rapid
                // repeat taps do not each show a dialog and post a request.
                if (StringUtils.isNotFastClick()) {
                    // Uses the position captured when the row was bound and reads the game code
                    // from mBeans at that index when the click happens.
                    getGameInfo(mBeans.get(position).getGameCode());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return zero for an empty list, so this is simply the list size.
        return mBeans.size() <= 0 ? 0 : mBeans.size();
    }

    class GameListFragmentViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvGameName;
        private TextView mTvGamePeople;

        public GameListFragmentViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvGameName = (TextView) itemView.findViewById(R.id.tv_game_name);
            mTvGamePeople = (TextView) itemView.findViewById(R.id.tv_game_people);
        }
    }

    private void getGameInfo(int code) {
        // A code of -1 stops here, before any dialog is shown or any request is sent.
        if (code == -1) {
            return;
        }
        showProgress();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameCode", code);
        HttpUtil.doPost("https://game-api.example/gameApi/home/getGameInformation", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {

                // The callback may arrive off the main thread, so parsing, dialog, toast and
                // activity start are moved to the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseGameInfo httpResponseGameInfo = HttpUtil.parseData(result, HttpResponseGameInfo.class);
                        gameInfoBean = httpResponseGameInfo.getDataBean();
                        // A missing data object or an empty asset URL ends the flow with a toast,
                        // because there is nothing to download.
                        if (gameInfoBean == null || TextUtils.isEmpty(gameInfoBean.getAssetsURL())) {
                            hideProgress();
                            ToastUtil.show("获取数据失败gameInfo");
                            return;
                        }
                        // Per-game folder, for example game code 12 gives <available
                        // path>/.game/game12.
                        filePath = com.module.tools.util.FileUtils.getAvaliableFilePath(mActivity) + File.separator + ".game" + File.separator + "game" + gameInfoBean.getGameCode();
                        // Empty marker file named after the assets version, for example version 3
                        // gives .../game12/3.aa.
                        String path = filePath + File.separator + gameInfoBean.getAssetsVersion() + ".aa";
                        // The cache counts as ready only if the folder exists, holds more than one
                        // entry, and contains the marker for the current version. A changed assets
                        // version therefore forces a fresh download.
                        if (com.module.tools.util.FileUtils.isFileExists(filePath) && com.module.tools.util.FileUtils.listFilesInDir(filePath) != null && com.module.tools.util.FileUtils.listFilesInDir(filePath).size() > 1 && com.module.tools.util.FileUtils.isFileExists(path)) {
                            hideProgress();
                            jumpToGame(gameInfoBean.getGameCode(), gameInfoBean.getGameMode());
                        } else {
                            com.module.tools.util.FileUtils.deleteDir(com.module.tools.util.FileUtils.getAvaliableFilePath(mActivity) + File.separator + ".game" + File.separator + gameInfoBean.getGameCode());
                            // Prepares an empty zip target and the version marker in the game
                            // folder before downloading into it.
                            com.module.tools.util.FileUtils.createFileByDeleteOldFile(filePath + File.separator + gameInfoBean.getGameCode() + ".zip");
                            com.module.tools.util.FileUtils.createFileByDeleteOldFile(path);
                            // The download goes into the same game folder built in filePath, under
                            // the name <code>.zip.
                            downFile(gameInfoBean.getAssetsURL(), com.module.tools.util.FileUtils.getAvaliableFilePath(mActivity) + File.separator + ".game" + File.separator + "game" + gameInfoBean.getGameCode(), gameInfoBean.getGameCode() + ".zip");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog is closed and the callback's text is shown as is.
                        hideProgress();
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }

    /**
     * 游戏跳转
     *
     * @param code     游戏CODE
     * @param gameMode 游戏模式
     */
    private void jumpToGame(int code, int gameMode) {
        if (code == 30051) {      //只对卧底游戏进行跳转
            WoDiDetailActivity.start(mActivity, code, gameMode);
        } else {
            GameDetailActivity.start(mActivity, code, gameMode);
        }
    }

    /**
     * 加载进度条
     */
    private void showProgress() {
        // Created once and reused, so repeated taps show the same dialog instead of stacking new
        // ones.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(mActivity);
        }
        progressDialog.show();
    }

    /**
     * 加载进度条隐藏
     */
    private void hideProgress() {
        // The null check lets hide run safely even if show was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void downFile(String assetsURL, final String finalDir, final String fileName) {
        // Kept in a field because the handler's messages carry only the zip path, not the target
        // folder.
        dir = finalDir;
        DownloadUtil.get().download(assetsURL, finalDir, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Message codes used here: 0 carries the full zip path, 11 carries the progress
                // value, and 1 carries the exception.
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = finalDir + File.separator + fileName;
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
                message.obj = e;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter, and
     * every download message is handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String gamePath = msg.obj.toString();
                    try {
                        // Unzips into the same folder that holds the zip and the marker. After the
                        // zip is deleted, the folder holds the marker plus the extracted files,
                        // which is what the cache check later counts.
                        boolean unzip = IOUtil.unzip(gamePath, dir);
                        hideProgress();
                        if (unzip) {
                            FileUtils.deleteFile(gamePath);
                            jumpToGame(gameInfoBean.getGameCode(), gameInfoBean.getGameMode());
                        } else {
                            // Removing the whole folder also removes the version marker, so the
                            // next tap starts a fresh download.
                            FileUtils.deleteDir(dir);
                            ToastUtil.show("解压失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        hideProgress();
                        FileUtils.deleteDir(dir);
                        ToastUtil.show("解压失败");
                    }

                    break;
                // A failed download closes the dialog and clears the folder in the same way, so no
                // partial zip or marker is left behind.
                case 1:
                    hideProgress();
                    ToastUtil.show("下载失败");
                    FileUtils.deleteDir(dir);
                    break;
            }
        }
    };

}
