/*
 * Fetches a game's detail information and today's experience record for the cached user and hands
 * the parsed data to the detail view. Both requests follow one path: build a JSON body from the
 * userId in UserCache and the game code, and post it through HttpUtil. On either callback the
 * presenter moves to the UI thread through the view's activity, then parses the reply and calls
 * the view. The only state is the view reference given at construction, and the two methods can be
 * called in any order.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.game.contract.GameDetailContract;
import com.android.ralrorex.sevenle.network.bean.game.GameInfoResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameTodayResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class GameDetailPresenter implements GameDetailContract.Presenter {

    /**
     * Set once in the constructor. Every callback checks it, and its activity, for null before
     * posting anything.
     */
    private GameDetailContract.View mView;

    public GameDetailPresenter(GameDetailContract.View view) {
        mView = view;
    }

    @Override
    public void gameInfo(String token, String gameCode) {
        // The body holds only the userId, read from UserCache at call time, and the game code. If
        // the cached id changes between calls, what is requested changes too.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserCache.userId);
        obj.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.gameapp.example/gameApi/home/v2/getGameInformation", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The reply is delivered through runOnUiThread on the view's activity. If there is
                // no view or no activity, the reply is dropped and no view method is called.
                if (null != mView && null !=mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the posted Runnable, so it happens on the UI
                            // thread. The view receives the data object, not the response wrapper.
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
    public void gameTodayExp(String token, String gameCode) {
        // The second argument is sent under the key gameCode, in the same body shape that gameInfo
        // uses.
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
