/*
 * Drives a user-profile screen through the IViewUserInfoNew view. doGetArgsFromIntent takes the
 * target user id either from a URL-encoded data string with a JSON payload after "parameters=" or
 * from a USER_ID extra, and stores it in mUserId. onCreate reads mUserId. When the id differs from
 * the cached user's, it records a visit, then asks for skill info and stranger details. addFriend
 * later sends a friend request for that same id. Responses reach the view on its activity's UI
 * thread, and failures mostly end in a toast.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.module.mine.view.IViewUserInfoNew;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddVisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLDecoder;

import org.json.JSONObject;

public class UserInfoNewPresenter extends ProgressPresenter<IViewUserInfoNew> {

    /**
     * Id of the profile being shown, kept as a string. It stays null until doGetArgsFromIntent
     * finds one, and getStranger and addFriend send it as the target id.
     */
    private String mUserId;

    public UserInfoNewPresenter(AppCompatActivity acitvity_, IViewUserInfoNew view) {
        super(acitvity_, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent args) {

        String dataString = args.getDataString();

        // A non-empty data string takes precedence, and USER_ID is read from extras only when
        // there is none.
        if (!TextUtils.isEmpty(dataString)) {
            try {
                String param = URLDecoder.decode(dataString, "UTF-8");
                // Everything after the first "parameters=" marker, up to any second one, is
                // treated as JSON. A decoded string ending in parameters={"userId":15} gives
                // mUserId "15". If the marker is missing, [1] throws
                // ArrayIndexOutOfBoundsException and control reaches the catch.
                String para = param.split("parameters=")[1];
                JSONObject jsonObject = new JSONObject(para);
                // getInt needs a numeric userId. A missing or non-numeric value throws
                // JSONException and ends in the catch.
                mUserId = String.valueOf(jsonObject.getInt("userId"));
            } catch (Exception e) {
                // Any decode or parse failure shows a toast, finishes the activity and returns
                // with mUserId still null.
                e.printStackTrace();
                ToastUtil.show("参数有误");
                getView().getActivity_().finish();
                return;
            }
        } else {
            if (args != null && args.getExtras() != null) {
                mUserId = args.getExtras().getString("USER_ID");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent data) {
        super.onCreate(savedInstanceState, data);
        // Without an id there is nothing to load, so neither the visit record nor the detail
        // requests are sent.
        if (mUserId == null) {
            return;
        }
        // Viewing one's own profile is not recorded. The cached id is turned into a string so it
        // can be compared with mUserId.
        if (!mUserId.equals(String.valueOf(UserCache.userId))) {
            AddVisitorRecordWriteBean bean = new AddVisitorRecordWriteBean();
            bean.setToUserId(mUserId);
            bean.setUserId(UserCache.userId + "");
            addVisitorRecord(bean);
        }

        // Both requests go out without waiting for each other, and each updates the view on its
        // own when its response arrives.
        getServer(mUserId);
        getStranger();
    }

    public void getStranger() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", mUserId);
        HttpUtil.doPost("https://api.app.example/userApi/user/getStrangerDetail", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StrangerResponse response = JsonUtil.getBean(result, StrangerResponse.class);
                            getView().successPersionStranger(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 1024 switches the view to its empty state. Any other failure
                            // only shows the message.
                            if (code == 1024) {
                                getView().showDefaultEmpty();
                            } else {
                                ToastUtil.show(message);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {

    }

    /**
     * Both callbacks are empty, so the outcome of a visit record is never shown to the user.
     */
    private void addVisitorRecord(AddVisitorRecordWriteBean bean) {
        HttpUtil.doPost("https://api.app.example/userApi/visitor/save", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * id is a view id. It decides whether the success toast appears and is passed back to
     * addFriendSuccess.
     */
    public void addFriend(final int id) {
        AddFriendWriteBean bean = new AddFriendWriteBean();
        bean.setFriendId(mUserId);
        bean.setUserId(UserCache.userId + "");
        bean.setType(1);
        HttpUtil.doPost("https://api.app.example/userApi/friend/makeFriend", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the request comes from tv_bottom_left, the toast is skipped and
                            // only addFriendSuccess runs.
                            if (id != R.id.tv_bottom_left) {
                                ToastUtil.show("添加成功");
                            }
                            getView().addFriendSuccess(id);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is hidden here on failure. The success path leaves progress
                            // handling to addFriendSuccess.
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }


    /**
     * Asks for skill info on userId as seen by the cached user, and gives the parsed data bean to
     * refreshTitle. Failures only show a toast.
     */
    public void getServer(final String userId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", userId);
        HttpUtil.doPost("https://api.app.example/userApi/player/skills/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseAuthPlay responseService = (HttpResponseAuthPlay) HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                            getView().refreshTitle(responseService.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onStart() {

    }
}
