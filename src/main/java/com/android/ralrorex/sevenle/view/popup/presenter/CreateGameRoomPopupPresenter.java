/*
 * Loads and edits a music list through two JSON POSTs whose bodies are the serialized write beans.
 * Both use BaseCallback, whose failure hands over only a message and no status code. Every
 * callback first checks that the view and its activity still exist and then posts the view call to
 * the UI thread, so the view is updated on the main thread on success and on failure alike.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.view.popup.contract.CreateGameRoomPopupContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class CreateGameRoomPopupPresenter implements CreateGameRoomPopupContract.Presenter {

    private CreateGameRoomPopupContract.View mView;

    public CreateGameRoomPopupPresenter(CreateGameRoomPopupContract.View view) {
        mView = view;
    }

    @Override
    public void roomMusicList(String roomId, RoomMusicListWriteBean roomMusicListWriteBean) {
        String url = "https://api.voiceroom.example/voiceApi/music/getUserMusics";
        // The whole body is the serialized RoomMusicListWriteBean, so the fields sent are the ones
        // set on that bean.
        HttpUtil.doPost(url, JsonUtil.getJson(roomMusicListWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the Runnable, on the UI thread, before the bean is
                        // handed to the view.
                        RoomMusicListBean roomMusicListBean = HttpUtil.parseData(result, RoomMusicListBean.class);
                        mView.roomMusicListSuccess(roomMusicListBean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (mView == null || mView.getActivity() == null) return;
                // Failures are posted to the UI thread too, unlike ChatDrawerPresenter, which
                // reports failures on the callback's own thread.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.roomMusicListFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void roomAddOrDeleteMusic(String roomId, RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean) {
        // Built but not sent; the request body is the write bean
        JsonObject json = new JsonObject();
        String url = "https://api.voiceroom.example/voiceApi/music/delUserMusics";
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost(url, JsonUtil.getJson(roomAddOrDeleteMusicWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response text is not parsed; the view is told only that the call
                        // succeeded.
                        mView.roomAddOrDeleteMusicSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                // The same view-and-activity check guards the failure path, and the message is
                // then shown from the UI thread.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.roomAddOrDeleteMusicFail(message);
                    }
                });
            }
        });
    }
}
