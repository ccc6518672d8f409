/*
 * Loads the home game list in two chained posts: first the user's settings, then the list itself.
 * The list request is built from the paging arguments and the teens-mode value in those settings.
 * gameList starts the chain, and getGameList is reached only from the settings success path on the
 * UI thread. So no list request goes out without a settings reply that has data. Results reach the
 * view through gameListSuccess or gameListFail, and the view reference is the only state.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.game.contract.GameListContract;
import com.android.ralrorex.sevenle.network.bean.GameListWriteBean;
import com.android.ralrorex.sevenle.network.bean.game.GameListResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class GameListPresenter implements GameListContract.Presenter {

    /**
     * Checked together with its activity before each delivery. A missing view or activity drops
     * the reply.
     */
    private GameListContract.View mView;

    public GameListPresenter(GameListContract.View view) {
        mView = view;
    }

    @Override
    public void gameList(String idToken, final int pageNum, final int pageSize, final int userGrade, String teenModel, String label, int category) {
        try {
            // Load the user settings first so the teens-mode limit can be applied to the game list request
            JsonObject obj = new JsonObject();
            obj.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.gameapp.example/manageApi/centerService/getUserSettings", obj.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserSetResponse response = HttpUtil.parseData(result, UserSetResponse.class);
                                if (null == response || null == response.getData()) {
                                    return;
                                }
                                // A fresh bean is built for each reply, so nothing from an earlier
                                // page carries over into this request.
                                GameListWriteBean gameListWriteBean = new GameListWriteBean();
                                gameListWriteBean.setPageNum(pageNum);
                                gameListWriteBean.setPageSize(pageSize);
                                gameListWriteBean.setUserGrade(userGrade);
                                // Teens mode value 1 sets gameLimit to 1; any other value leaves
                                // gameLimit at the bean's default. A reply without a data object
                                // stops above, before the list request.
                                if (1 == response.getData().getTeensModel()) {
                                    gameListWriteBean.setGameLimit(1);
                                }
                                gameListWriteBean.setLabel(label);
                                getGameList(gameListWriteBean);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final int code, final String message) {
                    // A settings failure shows the message as a toast and stops there. No list
                    // request is made, and the view gets no gameListFail.
                    if (null != mView && null != mView.getActivity()) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getGameList(GameListWriteBean gameListWriteBean) {
        // The bean is serialized with JsonUtil rather than built as a JsonObject, so its field
        // names become the request keys.
        HttpUtil.doPost("https://api.gameapp.example/gameApi/home/getHomeGameList", JsonUtil.getJson(gameListWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsed on the UI thread. The view receives the data part of the list
                            // response.
                            GameListResponse response = HttpUtil.parseData(result, GameListResponse.class);
                            mView.gameListSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The list failure reaches gameListFail with only its message.
                if (null != mView && null != mView.getActivity()) {
                    mView.gameListFail(message);
                }
            }
        });
    }
}
