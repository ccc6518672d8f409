/*
 * Loads the current user's profile and a page of recommended users for a view. Both requests post
 * JSON bodies built around UserCache.userId. Each callback switches to the view's activity thread
 * before reporting success with the parsed bean or failure with the server message, and responses
 * are dropped if the view or its activity is already gone.
 */
package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.message.contract.CommendFriendContract;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class CommendFriendPresenter implements CommendFriendContract.Presenter {

    private CommendFriendContract.View mView;

    public CommendFriendPresenter(CommendFriendContract.View view) {
        mView = view;
    }

    @Override
    public void personCenter(String userId,String url) {
        // The body holds only UserCache.userId, so the profile returned is that of the current
        // user.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The null checks are repeated in every callback because the response can arrive
                // after the screen has been closed.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsed with HttpUtil.parseData, and only getData is handed to the
                            // view, not the whole response.
                            PersonCenterResponse bean = HttpUtil.parseData(result, PersonCenterResponse.class);
                            mView.personCenterSuccess(bean.getData());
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
                            mView.personCenterFail(message);
                        }
                    });
                }

            }
        });
    }

    @Override
    public void commendFriend(String url, String userId, int pageSize, int pageNum) {
        // Only exceptions thrown while building and submitting the request are caught and printed;
        // anything thrown later inside the callbacks happens outside this try block.
        try {
            JsonObject item = new JsonObject();
            // Paging values go to the server exactly as given, and the user is again identified
            // through UserCache.userId.
            item.addProperty("pageNum", pageNum);
            item.addProperty("pageSize", pageSize);
            item.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.chatapp.example/userApi/recommend/getUser", item.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (mView != null && mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the profile call, the whole parsed response bean is
                                // passed to the view.
                                CommendFriendBean bean = JsonUtil.getBean(result, CommendFriendBean.class);
                                mView.commendFriendSuccess(bean);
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
                                mView.commendFriendFail(message);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
