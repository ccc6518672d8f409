/*
 * Handles a room's banned-user list and relation changes through RoomBlackContract. roomBlackList
 * fetches the banned users for a room id. roomRelation posts a change built from a
 * RoomRelationWriteBean. Each request reports on the UI thread through the view's matching success
 * or fail method, and a result is dropped when the view or its activity is null.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.RoomBlackContract;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class RoomBlackPresenter implements RoomBlackContract.Presenter {
    /**
     * Set once in the constructor. Every callback checks it and its activity before posting to the
     * UI thread.
     */
    private RoomBlackContract.View mView;

    public RoomBlackPresenter(RoomBlackContract.View view) {
        mView = view;
    }

    @Override
    public void roomBlackList(String route, String roomId) {
        JsonObject json = new JsonObject();
        // Only roomId is sent; the reply is parsed into RoomUserListBean on the UI thread before
        // it reaches the view.
        json.addProperty("roomId", roomId);

        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/bannedList", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String rep) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserListBean responseData = HttpUtil.parseData(rep, RoomUserListBean.class);
                        mView.roomBlackListSuccess(responseData);
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.roomBlackListFail(msg);
                    }
                });
            }
        });
    }

    @Override
    public void roomRelation(String route, RoomRelationWriteBean bean) {
        // The whole bean, turned into JSON, is the request body.
        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/relation", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String rep) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply body is not read; any success just calls roomRelationSuccess.
                        mView.roomRelationSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String str) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.roomRelationFail(str);
                    }
                });
            }
        });
    }
}
