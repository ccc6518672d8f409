/*
 * Drives the level screen. Each method builds a small JSON body holding the user id, and sometimes
 * a level, and posts it to a level endpoint. The outcome goes back to the LevelContract.View on
 * its activity's UI thread. The three methods that take uid parse it as an integer, while
 * levelGetAwardAll reads the id from UserCache. Success paths parse the reply into LevelListBean
 * or LevelAwardBean where a payload is needed, and failure paths forward the error string. The
 * view given to the constructor is the only shared state, and every callback reaches its activity
 * through getActivity().
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.mine.contract.LevelContract;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.android.ralrorex.sevenle.network.bean.LevelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class LevelPresenter implements LevelContract.Presenter {

    /**
     * View that every callback reports to; it is set once in the constructor.
     */
    private LevelContract.View mView;

    public LevelPresenter(LevelContract.View v) {
        mView = v;
    }

    /**
     * Requests the level bar data. The reply is parsed into LevelListBean on the UI thread and
     * passed to levelListSuccess, and errors go to levelListFail.
     */
    @Override
    public void levelList(String token, String uid) {
        JsonObject jsonObject = new JsonObject();
        // uid must be a decimal integer string: "1024" becomes the number 1024 in the body, while
        // null or "abc" makes parseInt throw NumberFormatException before any request is sent.
        jsonObject.addProperty("userId", Integer.parseInt(uid));

        HttpUtil.doPost("https://api.app.example/userApi/level/bar", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // runOnUiThread moves the parse and the view call onto the main thread, where
                // Android requires view updates; if the callback is already on that thread, the
                // Runnable runs at once.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LevelListBean levelListBean = JsonUtil.getBean(result, LevelListBean.class);
                        mView.levelListSuccess(levelListBean);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.levelListFail(error);
                    }
                });
            }
        });

    }

    /**
     * Fetches the reward details for one level. It follows the same flow as levelList, but the
     * body also carries level, e.g. {"userId":1024,"level":5}.
     */
    @Override
    public void levelAward(String token, String uid, int level) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(uid));
        jsonObject.addProperty("level", level);

        HttpUtil.doPost("https://api.app.example/userApi/level/reward", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LevelAwardBean levelAwardBean = JsonUtil.getBean(result, LevelAwardBean.class);
                        mView.levelAwardSuccess(levelAwardBean);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.levelAwardFail(error);
                    }
                });
            }
        });

    }

    /**
     * Claims the reward for one level. The reply body is not parsed, and success only signals
     * levelGetAwardSuccess.
     */
    @Override
    public void levelGetAward(String token, String uid, int level) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(uid));
        jsonObject.addProperty("level", level);

        HttpUtil.doPost("https://api.app.example/userApi/level/toGet", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.levelGetAwardSuccess();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.levelGetAwardFail(error);
                    }
                });
            }
        });
    }

    /**
     * Claims all pending level rewards for the cached user.
     */
    @Override
    public void levelGetAwardAll() {
        JsonObject jsonObject = new JsonObject();
        // Takes the id from UserCache, so it needs no uid argument and cannot hit the parseInt
        // failure of the other methods.
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/userApi/level/toGetAll", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows a fixed success toast, then calls hideGetAll on the view.
                        ToastUtil.show("领取成功");
                        mView.hideGetAll();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here a failure is shown as a toast, where the other methods pass it to
                        // the view.
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

}
