package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.module.message.contract.ZXingContract;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * Presenter of the QR code scan: loads the scanned user, then how they stand to the current user,
 * and sends the friend request.
 */
public class ZXingPresenter implements ZXingContract.Presenter {

    private ZXingContract.View mView;

    public ZXingPresenter(ZXingContract.View view) {
        mView = view;
    }

    /**
     * Runs the answer on the UI thread, or drops it once the view has no activity any more.
     */
    private void runOnUi(Runnable runnable) {
        // An answer that arrives after the screen has lost its activity is dropped. It reaches the
        // view only on the UI thread.
        if (mView != null && mView.getActivity() != null) {
            mView.getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Loads the profile of the scanned user; their id comes back with it.
     */
    @Override
    public void personCenter(String accessToken, String targetId) {
        JsonObject jsonObject = new JsonObject();
        // The scanned user's id goes in the userId field.
        jsonObject.addProperty("userId", targetId);
        HttpUtil.doPost(HttpUtil.PEOPLECENTER, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                runOnUi(() -> {
                    PersonCenterResponse bean = HttpUtil.parseData(result, PersonCenterResponse.class);
                    // The id that was asked for is handed back together with the profile.
                    mView.personCenterSuccess(bean.getData(), targetId);
                });
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUi(() -> mView.personCenterFail(message));
            }
        });
    }

    @Override
    public void addFriend(String accessToken, AddFriendWriteBean params) {
        HttpUtil.doPost(HttpUtil.ADDFRIEND, JsonUtil.getJson(params), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The answer body is not read.
                runOnUi(() -> mView.addFriendSuccess());
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUi(() -> mView.addFriendFail(message));
            }
        });
    }

    /**
     * Loads the scanned user as the current user (userId) sees them, with whether they are friends.
     */
    @Override
    public void getStranger(String accessToken, String userId, String toUserId) {
        JsonObject jsonObject = new JsonObject();
        // userId is the viewer and toUserId is the scanned user.
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("toUserId", toUserId);
        HttpUtil.doPost(HttpUtil.GETSTRANGER, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                runOnUi(() -> {
                    // The answer is parsed inside the runnable, so parsing happens on the UI
                    // thread.
                    StrangerResponse strangerBean = HttpUtil.parseData(result, StrangerResponse.class);
                    mView.getStrangerListSuccess(strangerBean.getData());
                });
            }

            @Override
            public void onFailure(int code, String message) {
                runOnUi(() -> mView.getStrangerListFail(message));
            }
        });
    }
}
