/*
 * Serves the second game-detail screen with three independent requests: game information, the
 * cached user's detail record, and today's experience for a game. Each request builds a JSON body
 * around UserCache.userId and posts it with HttpUtil. On success or failure it posts a Runnable to
 * the view's activity, so parsing and the view callback both run on the UI thread. The only field
 * is the view given at construction, and no call depends on another having run first.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.game.contract.GameDetailContract2;
import com.android.ralrorex.sevenle.network.bean.game.GameInfoResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameTodayResponse;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class GameDetailPresenter2 implements GameDetailContract2.Presenter {

    /**
     * Every callback reads this. When it or its activity is null, the reply is dropped without any
     * view call.
     */
    private GameDetailContract2.View mView;

    public GameDetailPresenter2(GameDetailContract2.View view) {
        mView = view;
    }

    @Override
    public void gameInfo(String token, String gameCode) {
        // Uses the same body shape as the other detail presenter, the userId from UserCache plus
        // the game code. The answer comes through gameInfoSuccess or gameInfoFail.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserCache.userId);
        obj.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.gameapp.example/gameApi/home/v2/getGameInformation", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (null != mView && null !=mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameInfoResponse responseResponse = HttpUtil.parseData(result, GameInfoResponse.class);
                            mView.gameInfoSuccess(responseResponse.getData());
                        }
                    });
                }

            }

            @Override
            public void onFailure(final int code, final String message) {
                if (null != mView && null !=mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.gameInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void personCenter(String token, String userId, final int type) {
        JsonObject obj = new JsonObject();
        // The body has a single field, the userId read from UserCache at call time.
        obj.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.gameapp.example/userApi/user/getDetail", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (null != mView && null !=mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsed on the UI thread inside the Runnable. Only the data part of
                            // the response reaches the view.
                            PersonCenterResponse response = HttpUtil.parseData(result, PersonCenterResponse.class);
                            mView.personCenterSuccess(response.getData(), type);
                        }
                    });
                }

            }

            @Override
            public void onFailure(final int code, final String message) {
                // personCenterFail gets only the message, so the view does not learn which type
                // failed.
                if (null != mView && null !=mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.personCenterFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void gameTodayExp(String token, String gameCode) {
        // Sends the game argument under the gameCode key, matching the body that gameInfo sends.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserCache.userId);
        obj.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.gameapp.example/userApi/exp/game/today", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (null != mView && null !=mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameTodayResponse response = HttpUtil.parseData(result, GameTodayResponse.class);
                            mView.gameTodayExpSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (null != mView && null !=mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.gameTodayExpFail(message);
                        }
                    });
                }
            }
        });
    }
}
