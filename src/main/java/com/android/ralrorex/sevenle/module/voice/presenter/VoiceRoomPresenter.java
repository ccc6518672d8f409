/*
 * Sends the voice room screen's requests: a room list, a room entry with an optional password, and
 * a campaign list for the banner. Each call builds a JSON body, posts it, and on reply switches to
 * the activity's UI thread before touching the view. roomList and enterRoom wrap body-building in
 * try/catch, so a non-numeric userId or type stops the call with no callback. A successful entry
 * also records the password in the shared NewRoomManager instance, which other room code can read
 * later.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.voice.contract.VoiceRoomContract;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.home.GetActivityResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

/**
 * Presenter for the voice room page; roomList and enterRoom match VoiceRoomAttemptPresenter, and
 * this one also loads banners.
 */
public class VoiceRoomPresenter implements VoiceRoomContract.Presenter {

    /**
     * Read at reply time inside every callback; roomList and enterRoom tolerate a null view,
     * getActivtys does not.
     */
    private VoiceRoomContract.View mView;

    public VoiceRoomPresenter(VoiceRoomContract.View mView) {
        this.mView = mView;
    }

    /**
     * userId and type must be numeric; parse errors are caught below and nothing is sent.
     */
    @Override
    public void roomList(String tag, String userId, String type, int pageNum, int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            // Integer.parseInt throws NumberFormatException on null or non-digit text such as
            // "abc", which jumps to the catch before doPost, so neither callback fires.
            jsonObject.addProperty("userId", Integer.parseInt(userId));
            jsonObject.addProperty("roomType", Integer.parseInt(type));
            // Here too, pageNum goes out under "pageSize" and pageSize under "pageNum".
            jsonObject.addProperty("pageSize",pageNum);
            jsonObject.addProperty("pageNum", pageSize);
            HttpUtil.doPost("https://api.example/voiceApi/room/getList", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String body) {
                    if (mView != null && mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing here runs on the UI thread, outside the surrounding
                                // try/catch, which only guards building and posting the request,
                                // so a malformed body is not caught by it.
                                RoomListBean roomListBean = HttpUtil.parseData(body, RoomListBean.class);
                                mView.roomListSuccess(roomListBean);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    // The code argument is dropped; only the error text reaches the view.
                    if (mView != null && mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.roomListFail(error);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty pwd means entry without a password.
     */
    @Override
    public void enterRoom(String tag, String userId, String roomId, String remoteUserId, String pwd, String headPortrait, boolean isRadio) {
        try {
            JsonObject jsonObject = new JsonObject();
            // A non-numeric userId aborts here, before the room id or password are added and
            // before any request goes out.
            jsonObject.addProperty("userId", Integer.parseInt(userId));
            jsonObject.addProperty("roomId", roomId);
            // TextUtils.isEmpty treats null and "" alike, so both take the no-password branches in
            // the callbacks below.
            jsonObject.addProperty("password", pwd);
            HttpUtil.doPost("https://api.example/voiceApi/room/in", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String body) {
                    if (mView != null && mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The password is saved for later room use only after a successful
                                // entry.
                                NewRoomManager.getInstance().setPwd(pwd);
                                // For example, pwd "1234" closes the input dialog and then reports
                                // success, while pwd "" goes straight to enterRoomSuccess.
                                if (!TextUtils.isEmpty(pwd)) {
                                    mView.closeInputDialog();
                                }
                                mView.enterRoomSuccess(roomId, remoteUserId, headPortrait, isRadio);
                            }
                        });
                    }
                }
                @Override
                public void onFailure(int code, String error) {
                    // A failure with a password typed goes to the password error display,
                    // otherwise to the general failure path.
                    if (mView != null && mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(pwd)) {
                                    mView.showPwdError(error);
                                } else {
                                    mView.enterRoomFail(error);
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the first 20 campaigns of type 2 for the banner.
     */
    public void getActivtys() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNum", 1);
            jsonObject.addProperty("pageSize",20);
            jsonObject.addProperty("type", 2);
            // This call uses BaseCallback, whose onFailure receives only the message, so a failure
            // becomes a toast rather than a view callback.
            HttpUtil.doPost("https://api.example/manageApi/homeMessage/getCampaign", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    // This catch covers only posting to the UI thread; an exception thrown while
                    // parsing inside run() is not caught here.
                    try {
                        // mView is not null-checked here, unlike the other calls, so the presenter
                        // must be built with a view.
                        if(mView.getActivity() != null ) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GetActivityResponse response = HttpUtil.parseData(result, GetActivityResponse.class);
                                    // The list is passed to setBanner exactly as parsed, with no
                                    // filtering or emptiness check.
                                    mView.setBanner(response.getData().getList());
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(String error) {
                    // A failure is only toasted; the view receives no call, so nothing on the view
                    // side learns of it.
                    if(mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(error);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building and posting the request; the callbacks
            // run later, outside this block.
            e.printStackTrace();
        }
    }
}
