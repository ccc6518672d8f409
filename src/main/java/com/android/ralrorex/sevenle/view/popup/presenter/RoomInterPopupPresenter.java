/*
 * Loads the room interaction list, fetches user details and sends an interaction, each as a POST
 * through HttpUtil. Every callback drops the reply when the view or its activity is gone and
 * otherwise posts its work to the UI thread. Successes reach the view through its success methods;
 * failures of the list and give requests are shown as toasts, and only the user-detail request
 * reports failure to the view.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomAction;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.view.popup.contract.RoomInterPopupContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

public class RoomInterPopupPresenter implements RoomInterPopupContract.Presenter {

    private RoomInterPopupContract.View mView;

    public RoomInterPopupPresenter(RoomInterPopupContract.View view) {
        mView = view;
    }

    @Override
    public void roomInterList() {
        String url = "https://api.voiceroom.example/voiceApi/gift/getEmoticonList";
        // Called without a body argument, unlike the other requests in this class.
        HttpUtil.doPost(url, new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomAction responseRoomAction = HttpUtil.parseData(result, HttpResponseRoomAction.class);
                        // getData() yields the List of RoomAction that the view expects.
                        mView.roomInterListSuccess(responseRoomAction.getData());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the toast directly instead of calling roomInterListFail, which
                        // would show the same toast.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Only shows the message as a toast and changes no view state.
     */
    @Override
    public void roomInterListFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void personCenter(String userId) {
        JsonObject json = new JsonObject();
        // The body carries the cached user id from UserCache.
        json.addProperty("userId", UserCache.userId);
        String url = "https://api.voiceroom.example/userApi/user/getDetail";
        HttpUtil.doPost(url, json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PersonCenterResponse personCenterResponse = HttpUtil.parseData(json, PersonCenterResponse.class);
                        // getData() unwraps the response so the view receives a PersonCenterBean.
                        mView.personCenterSuccess(personCenterResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.personCenterFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void roomGiveInter(String roomId, JsonObject jsonObject, SocketInteractionBean bean) {
        String url = "https://api.voiceroom.example/voiceApi/gift/giveEmoticon";
        // The caller's jsonObject is the whole body, so the caller must build every field; a null
        // jsonObject throws NullPointerException here, before any request is sent.
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bean is the caller's own object, handed back unchanged; the response
                        // text is ignored.
                        mView.roomGiveInterSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure code goes unused; the message is shown as a toast and the
                        // view is not told.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
