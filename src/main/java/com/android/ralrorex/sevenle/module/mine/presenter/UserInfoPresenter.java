/*
 * Serves the user-profile screen. Most methods forward a request to HttpModel and pass the
 * listener's success or failure result straight to the view. The exception is the game-launch
 * path. getGameInfo posts the game code, then on the UI thread either reuses an unpacked asset
 * directory or wipes it and downloads the asset zip. Download callbacks post messages to mHandler,
 * which unzips into the directory kept in dir, writes a version marker file and opens the game, or
 * clears the directory on failure. gameInfoBean, filePath and dir are set by earlier steps and
 * read by later ones, so a new getGameInfo call replaces what a pending download will read.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameInfo;
import com.android.ralrorex.sevenle.module.mine.contract.UserInfoContract;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddVisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.DynamicWriteBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryWriteBean;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;
import com.android.ralrorex.sevenle.tool.DownloadUtil;
import com.module.tools.util.FileUtils;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Holds the view for its whole life and calls it from network callbacks without null checks, so
 * the view must stay usable while any request is in flight.
 */
public class UserInfoPresenter implements UserInfoContract.Presenter {
    private UserInfoContract.View mView;
    /**
     * One model instance serves every request this presenter makes.
     */
    private final HttpModel mModel;

    /**
     * Set from the latest game-info response; the download handler later reads its version, game
     * code and game mode from here.
     */
    public GameInfoBean gameInfoBean;
    /**
     * Directory for one game's unpacked assets, built as the available base path plus ".game" plus
     * "game" and the code, e.g. code 12 gives base/.game/game12.
     */
    public String filePath;

    public UserInfoPresenter(UserInfoContract.View mView) {
        this.mView = mView;
        mModel = new HttpModel();
    }

    @Override
    public void personCenter(String token, String toUserId) {
        // The model's result reaches the view untouched; unlike getGameInfo, no switch to the UI
        // thread happens in this presenter.
        mModel.personCenter(token, toUserId, new IHttpModel.personCenterListener() {
            @Override
            public void personCenterSuccess(PersonCenterBean bean) {
                mView.personCenterSuccess(bean);
            }

            @Override
            public void personCenterFail(String msg) {
                mView.personCenterFail(msg);
            }
        });
    }

    @Override
    public void commonPlay(String accountId, String gameUrl, int gameCode) {
        mModel.commonPlay(accountId, gameUrl, gameCode, new IHttpModel.commonPlayListener() {
            @Override
            public void commonPlaySuccess(CommonPlayGameBean bean) {
                mView.commonPlaySuccess(bean);
            }

            @Override
            public void commonPlayFail(String msg) {
                mView.commonPlayFail(msg);
            }
        });
    }

    @Override
    public void getStranger(String userId, String key, String token) {
        mModel.getStranger(userId, key, token, new IHttpModel.getStrangerListener() {
            @Override
            public void getStrangerListSuccess(StrangerBean bean) {
                mView.getStrangerListSuccess(bean);
            }

            @Override
            public void getStrangerListFail(String msg) {
                mView.getStrangerListFail(msg);
            }
        });
    }

    @Override
    public void achievementList(String tokenId, AchievementListWriteBean bean) {
        // Inside the success callback, the response parameter named bean shadows the request
        // argument of the same name.
        mModel.achievementList(tokenId, bean, new IHttpModel.achievementListListener() {
            @Override
            public void achievementListSuccess(AchievementListBean bean) {
                mView.achievementListSuccess(bean);
            }

            @Override
            public void achievementListFail(String msg) {
                mView.achievementListFail(msg);
            }
        });
    }

    @Override
    public void square(String token, String userId, int pageIndex, int count, int moments, String toUserId, String id) {
        // Builds the request body from the arguments: pageIndex becomes pageNum, count becomes
        // pageSize and id becomes topicId.
        DynamicWriteBean bean = new DynamicWriteBean();
        bean.setUserId(userId);
        bean.setPageNum(pageIndex);
        bean.setPageSize(count);
        bean.setMoments(moments);
        bean.setToUserId(toUserId);
        bean.setTopicId(id);

        mModel.square(token, bean, new IHttpModel.squareListener() {
            @Override
            public void squareSuccess(SquareBean data) {
                mView.squareSuccess(data);
            }

            @Override
            public void squareFail(String error) {
                mView.squareFail(error);
            }
        });
    }

    @Override
    public void likeOperator(int position, String token, LikeWriteBean bean) {
        // The position is not sent to the server; it is captured so the success callback can tell
        // the view which list item to update.
        mModel.likeOperator(token, bean, new IHttpModel.likeOperatorListener() {
            @Override
            public void likeOperatorSuccess() {
                mView.likeOperatorSuccess(position);
            }

            @Override
            public void likeOperatorFail(String msg) {
                mView.likeOperatorFail(msg);
            }
        });
    }

    @Override
    public void hideOrBlock(String token, String toUserId, String sign) {
        mModel.hideOrBlock(token, toUserId, sign, new IHttpModel.hideOrBlockListener() {
            @Override
            public void hideOrBlockSuccess() {
                mView.hideOrBlockSuccess();
            }

            @Override
            public void hideOrBlockFail(String msg) {
                mView.hideOrBlockFail(msg);
            }
        });
    }

    @Override
    public void blockOrShield(String token, BlockShieldWriteBean bean) {
        mModel.blockOrShield(token, bean, new IHttpModel.blockOrShieldListener() {
            @Override
            public void blockOrShieldSuccess() {
                mView.blockOrShieldSuccess();
            }

            @Override
            public void blockOrShieldFail(String msg) {
                mView.blockOrShieldFail(msg);
            }
        });
    }

    @Override
    public void deleteDynamic(String userId, String sign, String dynamicId) {
        // Unlike the other calls here, this request carries no token, only userId, sign and
        // dynamicId.
        mModel.deleteDynamic(userId, sign, dynamicId, new IHttpModel.deleteDynamicListener() {
            @Override
            public void deleteDynamicSuccess() {
                mView.deleteDynamicSuccess();
            }

            @Override
            public void deleteDynamicFail(String msg) {
                mView.deleteDynamicFail(msg);
            }
        });
    }

    @Override
    public void addFriend(String token, AddFriendWriteBean bean) {
        mModel.addFriend(token, bean, new IHttpModel.addFriendListener() {
            @Override
            public void addFriendSuccess() {
                mView.addFriendSuccess();
            }

            @Override
            public void addFriendFail(String msg) {
                mView.addFriendFail(msg);
            }
        });
    }

    @Override
    public void friendSocialStatusQuery(String token, FriendSocialStatusQueryWriteBean bean) {
        // The success callback's parameter shadows the request bean, so the view receives the
        // response object, not the request.
        mModel.friendSocialStatusQuery(token, bean, new IHttpModel.friendSocialStatusQueryListener() {
            @Override
            public void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean bean) {
                mView.friendSocialStatusQuerySuccess(bean);
            }

            @Override
            public void friendSocialStatusQueryFail(String msg) {
                mView.friendSocialStatusQueryFail(msg);
            }
        });
    }

    @Override
    public void addVisitorRecord(String token, AddVisitorRecordWriteBean bean) {
        mModel.addVisitorRecord(token, bean, new IHttpModel.addVisitorRecordListener() {
            @Override
            public void addVisitorRecordSuccess() {
                mView.addVisitorRecordSuccess();
            }

            @Override
            public void addVisitorRecordFail(String msg) {
                mView.addVisitorRecordFail(msg);
            }
        });
    }

    /**
     * Starts the game-launch flow. Callers show a loading state first, because every exit path
     * ends in hideDownLoading.
     */
    public void getGameInfo(int gameCode) {
        // The request body is a JSON object with a single numeric gameCode, e.g. {"gameCode":5}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameCode", gameCode);

        HttpUtil.doPost("https://api.game-server.example/gameApi/home/getGameInformation", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String data) {
                // All parsing, view calls and file work are moved onto the activity's UI thread.
                mView.getActivity().runOnUiThread(new Runnable() {
                @Override
                    public void run() {
                        HttpResponseGameInfo responseGameInfo = HttpUtil.parseData(data, HttpResponseGameInfo.class);
                        // Kept in the field so the download handler can read the version and game
                        // mode after the download completes.
                        gameInfoBean = responseGameInfo.getDataBean();
                        // A missing data bean and an empty asset URL both end the flow here with
                        // the loading UI hidden and a failure toast; nothing is downloaded.
                        if (gameInfoBean == null || TextUtils.isEmpty(gameInfoBean.getAssetsURL())) {
                            mView.hideDownLoading();
                            ToastUtil.show("获取数据失败gameInfo");
                            return;
                        }
                        filePath = com.module.tools.util.FileUtils.getAvaliableFilePath(mView.getActivity()) + File.separator + ".game" + File.separator + "game" + gameInfoBean.getGameCode();
                        // The version marker is the assets version plus ".aa" inside the game
                        // directory, e.g. version 3 gives filePath/3.aa. It is only created after
                        // a successful unzip.
                        String versionPath = filePath + File.separator + gameInfoBean.getAssetsVersion() + ".aa";

                        // Reuse the unpacked game if its directory holds files and the version marker exists
                        if (com.module.tools.util.FileUtils.isFileExists(filePath)
                                && com.module.tools.util.FileUtils.listFilesInDir(filePath) != null
                                && com.module.tools.util.FileUtils.listFilesInDir(filePath).size() > 1
                                && com.module.tools.util.FileUtils.isFileExists(versionPath)
                        ) {
                            // Reached only when the directory lists more than one entry and the
                            // marker exists; since the marker is itself one entry, at least one
                            // other file must be present. No download happens.
                            mView.hideDownLoading();
                            mView.jumpToGame(gameInfoBean.getGameCode(), gameInfoBean.getGameMode());
                        } else {
                            // Otherwise the whole game directory is deleted (the same path as
                            // filePath, rebuilt inline) so files from an older version cannot mix
                            // with the new archive.
                            com.module.tools.util.FileUtils.deleteDir(com.module.tools.util.FileUtils.getAvaliableFilePath(mView.getActivity()) + File.separator + ".game" + File.separator + "game" + gameInfoBean.getGameCode());
                            // Prepares an empty file at the archive's target path before the
                            // download starts.
                            FileUtils.createFileByDeleteOldFile(filePath + File.separator + gameInfoBean.getGameCode() + ".zip");
                            // The archive lands at filePath/<gameCode>.zip. The directory argument
                            // also becomes dir, which the handler unzips into.
                            downFile(gameInfoBean.getAssetsURL(),
                                    com.module.tools.util.FileUtils.getAvaliableFilePath(mView.getActivity()) + File.separator + ".game" + File.separator + "game" + gameInfoBean.getGameCode(),
                                    gameInfoBean.getGameCode() + ".zip");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                // On a request failure the received message is shown as-is and the loading UI
                // closes; no files are touched.
                mView.getActivity().runOnUiThread(new Runnable() {
                @Override
                    public void run() {
                        mView.hideDownLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    /**
     * Directory of the current download, written by downFile and read by the handler both for
     * unzipping and for cleanup.
     */
    String dir;
    private void downFile(String url, final String finalDir, final String fileName) {
        // Stored before the download starts so every later handler message refers to this
        // directory; a second download started meanwhile would replace it.
        dir = finalDir;
        // The listener callbacks never touch the view; each one posts a message to mHandler, so
        // unzip and view updates run on the handler's thread.
        DownloadUtil.get().download(url, finalDir, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Message message = mHandler.obtainMessage();
                message.what = 0;
                // The full path of the downloaded archive, e.g. dir/12.zip, which the handler
                // unzips and then deletes.
                message.obj = finalDir + File.separator + fileName;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Message message = mHandler.obtainMessage();
                message.what = 11;
                // The progress value is boxed as an Integer; the handler recovers it by parsing
                // its string form.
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

    // 0: download finished, 1: download failed, 11: download progress
    Handler mHandler = new Handler() {

        // Runs on the looper of the thread that constructed the presenter, because the handler is
        // created without a looper argument.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String msgString = msg.obj.toString();
                    try {
                        // Unzips the archive into dir. A false result and an IOException both
                        // delete dir, so a half-extracted game never passes the cache check in
                        // getGameInfo.
                        boolean result = IOUtil.unzip(msgString, dir);
                        // The loading UI is hidden before branching so both outcomes close it.
                        mView.hideDownLoading();
                        if (result) {
                            // On success the zip is removed and only then is the marker written,
                            // so an existing marker means the unzip completed.
                            FileUtils.deleteFile(msgString);
                            // The marker name comes from gameInfoBean's version, which must still
                            // describe the same game that dir was downloaded for.
                            FileUtils.createFileByDeleteOldFile(dir + File.separator + gameInfoBean.getAssetsVersion() + ".aa");
                            mView.jumpToGame(gameInfoBean.getGameCode(), gameInfoBean.getGameMode());
                        } else {
                            FileUtils.deleteDir(dir);
                            ToastUtil.show("解压失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mView.hideDownLoading();
                        FileUtils.deleteDir(dir);
                        ToastUtil.show("解压失败");
                    }
                    break;
                case 1:
                    // A failed download closes the loading UI and removes the directory, so the
                    // next attempt starts from a fresh download.
                    mView.hideDownLoading();
                    ToastUtil.show("下载失败");
                    FileUtils.deleteDir(dir);
                    break;
                case 11:
                    // The object holds the Integer from onDownloading; toString and parseInt
                    // recover it, e.g. 42 becomes "42" and then 42.
                    int progress = Integer.parseInt(msg.obj.toString());
                    mView.updateDownProgress(progress);
                    break;
            }
        }
    };


}
