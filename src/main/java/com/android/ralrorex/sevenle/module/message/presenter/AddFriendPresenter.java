/*
 * Drives the add-friend screen with three POST requests: the logged-in user's details, a friend
 * request, and a stranger's details. Each method builds a JSON body, passes it to HttpUtil.doPost
 * with a callback, and the callback posts the outcome to the view's activity on the UI thread. The
 * only state is the view reference stored at construction. The three calls are independent, may
 * run in any order, and each reports its own success or failure.
 */
package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.message.contract.AddFriendContract;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AddFriendPresenter implements AddFriendContract.Presenter {

    /**
     * Receives every success and failure callback. When it or its activity is null, the response
     * is dropped.
     */
    private AddFriendContract.View mView;

    public AddFriendPresenter(AddFriendContract.View view) {
        mView = view;
    }

    @Override
    public void personCenter(String userId, String url) {
        // The body carries only the cached logged-in user's id from UserCache, so the response
        // always describes that user.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The check runs on the network callback thread before posting. A closed screen
                // whose activity is gone gets no callback.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the UI-thread Runnable, and only the response's
                            // data payload reaches the view.
                            PersonCenterResponse bean = HttpUtil.parseData(result, PersonCenterResponse.class);
                            mView.personCenterSuccess(bean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures are guarded the same way as successes, so the view sees exactly one
                // callback or none.
                if (mView != null && mView.getActivity() != null) {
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
    public void addFriend(String url, AddFriendWriteBean bean) {
        // JsonUtil serializes the whole bean, so the bean's fields define the request body. The
        // success callback ignores the response text and sends no payload to the view.
        HttpUtil.doPost("https://api.chatapp.example/userApi/friend/makeFriend", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.addFriendSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The server or transport message is passed through unchanged for the view to
                // show.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.addFriendFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getStranger(String url, String userId, String toUserId) {
        JsonObject jsonObject = new JsonObject();
        // userId goes into the body as a JSON number, so it must be a numeric string. For example,
        // "42" becomes 42, while null or "abc" makes parseInt throw NumberFormatException before
        // any request is sent.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        // toUserId stays a JSON string, unlike userId.
        jsonObject.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The stranger response is parsed on the UI thread, and only its data
                            // payload is handed to the view.
                            StrangerResponse strangerBean = HttpUtil.parseData(result, StrangerResponse.class);
                            mView.getStrangerListSuccess(strangerBean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getStrangerListFail(message);
                        }
                    });
                }
            }
        });

    }
}
