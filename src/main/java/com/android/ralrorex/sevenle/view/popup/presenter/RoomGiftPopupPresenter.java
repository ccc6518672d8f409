/*
 * Fetches user details, sends gifts and loads gift types for the gift popup through JSON POSTs,
 * and passes each result to the view on the UI thread. A failed gift call chooses between the VIP
 * prompt and a plain failure by status code, then calls hideGiftAgain in every case. roomGiftType
 * is not declared in the contract, so callers can reach it only through this concrete class.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseGiftType;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.view.popup.contract.RoomGiftPopupContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class RoomGiftPopupPresenter implements RoomGiftPopupContract.Presenter {

    private RoomGiftPopupContract.View mView;

    public RoomGiftPopupPresenter(RoomGiftPopupContract.View view) {
        mView = view;
    }

    @Override
    public void personCenter(String userId,String from) {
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
                        // getData() unwraps the response so the view receives a PersonCenterBean.
                        PersonCenterResponse personCenterResponse = HttpUtil.parseData(json, PersonCenterResponse.class);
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
    public void roomGiveGift(String userId, RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
        String url = "https://api.voiceroom.example/voiceApi/gift/giveMulti";

        // The write bean is the entire body, and the callback captures the same object to hand
        // back on success, so the view gets it in whatever state it holds when the reply arrives.
        HttpUtil.doPost(url, JsonUtil.getJson(roomGiveGiftWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response text is ignored; success is reported only through the
                        // request bean.
                        mView.roomGiveGiftSuccess(roomGiveGiftWriteBean);
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String ex) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 3666: the gift needs VIP, ask the user to open it
                        if (code == 3666) {
                            mView.showConfirmVipOpen(ex);
                        } else {
                            // Any other code, for example 500, ends here and passes the server
                            // message on as an ordinary failure.
                            mView.roomGiveGiftFail(ex);
                        }
                        // Runs after both branches, so every failed gift call ends with
                        // hideGiftAgain.
                        mView.hideGiftAgain();
                    }
                });
            }
        });
    }

    /**
     * Public but not part of RoomGiftPopupContract. It uses BaseCallback, whose failure gives only
     * a message, and it sends the cached user id as the body.
     */
    public void roomGiftType(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        String url = "https://api.voiceroom.example/voiceApi/gift/getTypes";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseGiftType responseGiftType = HttpUtil.parseData(result, HttpResponseGiftType.class);
                        // getDataBean() supplies the List of GiftType that refreshGiftType
                        // expects.
                        mView.refreshGiftType(responseGiftType.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure goes to a toast rather than to the view, so the view gets no
                        // failure callback for gift types.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
