/*
 * Presenter for a friend nickname screen: getStranger loads the other user's details and
 * modifyNickname posts the new name, each through HttpUtil with a BaseStringCallback. Both
 * callbacks skip their work when the view or its activity is gone, and otherwise call the view on
 * the UI thread.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.UserNicknameModifyContract;
import com.android.ralrorex.sevenle.network.bean.ModifyNicknameWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class UserNicknameModifyPresenter implements UserNicknameModifyContract.Presenter {

    private UserNicknameModifyContract.View mView;

    public UserNicknameModifyPresenter(UserNicknameModifyContract.View view) {
        mView = view;
    }

    @Override
    public void getStranger(String tag, String userId, String toUserId) {
        JsonObject object = new JsonObject();
        // userId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on anything else, including null, before any request is sent.
        // toUserId is sent unchanged as a JSON string.
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.sample.example/userApi/user/getStrangerDetail", object.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is parsed on the UI thread with HttpUtil.parseData, and its
                        // data field goes straight to getStrangerListSuccess.
                        StrangerResponse response = HttpUtil.parseData(result, StrangerResponse.class);
                        mView.getStrangerListSuccess(response.getData());
                    }
                });
            }

            // The numeric code is not used, so only the message reaches the view.
            @Override
            public void onFailure(int code, String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                // The failure is posted to the UI thread, as the success path is.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.getStrangerListFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void modifyNickname(String tag, ModifyNicknameWriteBean bean) {
        // The bean is serialized whole and sent to the updateFriend endpoint. Success carries no
        // data back, so the view only learns that the change went through.
        HttpUtil.doPost("https://api.sample.example/userApi/friend/updateFriend", JsonUtil.getJson(bean), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.modifyNicknameSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.modifyNicknameFail(message);
                    }
                });
            }

        });
    }
}
