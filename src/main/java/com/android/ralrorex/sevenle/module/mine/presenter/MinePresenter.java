/*
 * Serves MineContract.View with the user's profile details and tip flags. It also handles three
 * actions that start with a request and end in navigation or a view update. Each request posts a
 * JSON body carrying a user id, taken from UserCache.userId except in getTips, which reads the
 * stored preference. Callbacks move to the main thread before touching the view. hideLoad is
 * called on the failure paths of accountBind, accountBrocast and checkGuild, and on checkGuild's
 * success path. The RESPONSE_ROOM_* constants select how accountBrocast reacts to a failure code.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.os.Handler;
import android.os.Looper;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuildInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseHotTip;
import com.android.ralrorex.sevenle.model.bean.user.request.TipRequest;
import com.android.ralrorex.sevenle.module.guild.GuildActivity;
import com.android.ralrorex.sevenle.module.guild.GuildInfoActivity;
import com.android.ralrorex.sevenle.module.mine.OpenAboutActivity;
import com.android.ralrorex.sevenle.module.mine.contract.MineContract;
import com.android.ralrorex.sevenle.module.room.RoomStartActivity;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.RoomCheckResponse;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class MinePresenter implements MineContract.Presenter {

    /**
     * View that receives results. Several callbacks null-check it and its activity, so late
     * replies after teardown are dropped.
     */
    private MineContract.View mView;

    public MinePresenter(MineContract.View v){
        this.mView = v;
    }

    /**
     * Loads profile details. Replies are parsed into PersonCenterResponse, and only getData()
     * reaches personCenterSuccess.
     */
    @Override
    public void personCenter(String token, String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PersonCenterResponse response = HttpUtil.parseData(result, PersonCenterResponse.class);
                            mView.personCenterSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int httpCode, String error) {
                if(mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.personCenterFail(error);
                        }
                    });
                }
            }
        });

    }

    /**
     * Posts the given category ids and hands the parsed HttpResponseHotTip data to setHotTip.
     * Failures are silently ignored.
     */
    @Override
    public void getTips(int[] categoryList){
        TipRequest tipRequest = new TipRequest();
        tipRequest.categoryList = categoryList;
        // The id comes from the stored user_id preference. parseInt throws NumberFormatException
        // if the stored string is not an integer, and mView must already have an activity at this
        // point.
        tipRequest.userId = Integer.parseInt(SharedPreferenceUtils.getInstance(mView.getActivity()).getString("user_id"));

        HttpUtil.doPost("https://api.app.example/userApi/tip/isTip", JsonUtil.getJson(tipRequest), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    // A Handler on the main looper gives the same thread as runOnUiThread. The try
                    // surrounds only the post, so an exception while parsing or in setHotTip is
                    // raised later on the main thread, outside it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseHotTip bean = JsonUtil.getBean(result, HttpResponseHotTip.class);
                            mView.setHotTip(bean.getDataBean());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Fetches the account binding list and passes its data to checkBind.
     */
    public void accountBind() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/account/bindList", jo.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Returning early drops a reply that arrives after the view or its activity is
                // gone.
                if(mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BindListResponse bindListResponse = HttpUtil.parseData(result, BindListResponse.class);
                        mView.checkBind(bindListResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if(mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        ToastUtil.show(error);
                    }
                });
            }
        });

    }

    /**
     * Runs the room check. On success, the returned roomId goes to attemptJumpRoom; on failure,
     * the code decides what happens next.
     */
    public void accountBrocast() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/voiceApi/room/check", jo.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomCheckResponse response = HttpUtil.parseData(result, RoomCheckResponse.class);
                        mView.attemptJumpRoom(response.getData().roomId);
                    }
                });
            }

            @Override
            public void onFailure(int code, String error) {
                if(mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure code picks the next step: RESPONSE_ROOM_WILLOPEN (202) opens
                        // RoomStartActivity. An unlisted code such as 500 toasts the error with
                        // the code appended, like "message(500)".
                        if(code == MinePresenter.RESPONSE_ROOM_NEED_FONT_AUTH) {
                            mView.showAuthDialog();
                        } else if(code == MinePresenter.RESPONSE_ROOM_ALREADY_INROOM) {
                            OpenAboutActivity.start(mView.getActivity());
                        } else if(code == MinePresenter.RESPONSE_ROOM_WILLOPEN) {
                            RoomStartActivity.start(mView.getActivity());
                        } else {
                            ToastUtil.show(error + "("+code+")");
                        }

                        // Runs after every branch, so the loading state clears whichever path was
                        // taken.
                        mView.hideLoad();
                    }
                });
            }
        });

    }

    /**
     * Checks guild membership and navigates to a guild screen based on the reply.
     */
    public void checkGuild() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/guild/isJoinGuild", jo.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        HttpReponseGuildInfo httpReponseGuildInfo = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        int id = httpReponseGuildInfo.getDataBean().guildId;
                        // A guildId of 0 opens GuildActivity; any other value, e.g. 57, opens
                        // GuildInfoActivity with the id as the string "57".
                        if(id == 0) {
                            GuildActivity.start(mView.getActivity());
                        } else {
                            GuildInfoActivity.start(mView.getActivity(), id+"");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if(mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        ToastUtil.show(error);
                    }
                });
            }
        });

    }

    /**
     * Failure codes that accountBrocast compares against the code passed to onFailure.
     */
    public final static int RESPONSE_ROOM_NEED_FONT_AUTH = 1032;
    public final static int RESPONSE_ROOM_ALREADY_INROOM = 201;
    public final static int RESPONSE_ROOM_WILLOPEN = 202;
}
