/*
 * Sends the chat drawer's two game-list requests as JSON POSTs through HttpUtil and reports each
 * result to the view given at construction. Each success callback returns early when the view or
 * its activity is gone, then posts a Runnable that parses the reply on the UI thread and hands it
 * to the view. Failure callbacks make the same check but call the view directly, without posting
 * to the UI thread.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.GameListWriteBean;
import com.android.ralrorex.sevenle.network.bean.game.GameListResponse;
import com.android.ralrorex.sevenle.view.popup.contract.ChatDrawerContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class ChatDrawerPresenter implements ChatDrawerContract.Presenter {

    /**
     * Set once in the constructor; every callback checks it and its activity before using them.
     */
    private ChatDrawerContract.View mView;

    public ChatDrawerPresenter(ChatDrawerContract.View view) {
        mView = view;
    }

    @Override
    public void commonPlay(String roomId, String targetId, int pageNum) {
        JsonObject json = new JsonObject();
        json.addProperty("targetUserId", targetId);
        // The body has two fields, and isChat is filled from the pageNum argument, so a call with
        // pageNum 2 sends {"targetUserId": targetId, "isChat": 2}.
        json.addProperty("isChat", pageNum);
        String url = "https://api.voiceroom.example/gameApi/personal/oftenGameList";
        HttpUtil.doPost(url, json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                // The check runs on the callback's thread before posting, so a reply that arrives
                // after the screen has lost its activity is dropped without notice.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens inside the posted Runnable, so it runs on the UI thread
                        // together with the view update.
                        CommonPlayGameBean commonPlayGameBean = HttpUtil.parseData(json, CommonPlayGameBean.class);
                        mView.commonPlaySuccess(commonPlayGameBean);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) return;
                // Runs on whatever thread BaseStringCallback delivers failures on, unlike the
                // success path, which posts to the UI thread.
                mView.commonPlayFail(msg);
            }
        });
    }

    @Override
    public void gameList(String roomId, int pageNum, int pageSize, int userGrade, String gameLimit, String label) {
        GameListWriteBean gameListWriteBean = new GameListWriteBean();
        gameListWriteBean.setPageNum(pageNum);
        gameListWriteBean.setPageSize(pageSize);
        gameListWriteBean.setUserGrade(userGrade);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric gameLimit: "5"
        // becomes 5, but "" throws before any request is sent.
        gameListWriteBean.setGameLimit(Integer.parseInt(gameLimit));
        gameListWriteBean.setLabel(label);

        String url = "https://api.voiceroom.example/gameApi/personal/chatGameList";
        // JsonUtil.getJson serializes the bean, so the field names in the body come from
        // GameListWriteBean.
        HttpUtil.doPost(url, JsonUtil.getJson(gameListWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameListResponse gameListResponse = HttpUtil.parseData(json, GameListResponse.class);
                        // Only the data part of GameListResponse reaches the view, as the
                        // GameListBean that the contract expects.
                        mView.gameListSuccess(gameListResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) return;
                mView.gameListFail(msg);
            }
        });
    }
}
