/*
 * Loads a page of voice rooms and asks the server to let the user into a room, reporting back
 * through the view in mView. Both methods build their JSON body inside a try block. If userId or
 * type is not a decimal integer, Integer.parseInt throws and the exception is printed; no request
 * is sent and the view hears nothing. Callbacks check that the view and its activity exist, then
 * post to the UI thread. When entering a room, the password decides whether the input dialog is
 * closed and which failure method the view receives.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.voice.contract.VoiceRoomAttemptContract;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class VoiceRoomAttemptPresenter implements VoiceRoomAttemptContract.Presenter {

    private VoiceRoomAttemptContract.View mView;

    public VoiceRoomAttemptPresenter(VoiceRoomAttemptContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void roomList(String tag, String userId, String type, int pageNum, int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            // userId and type are sent as numbers, so "7" and "1" become 7 and 1.
            jsonObject.addProperty("userId", Integer.parseInt(userId));
            jsonObject.addProperty("roomType", Integer.parseInt(type));
            jsonObject.addProperty("pageSize",pageNum);
            jsonObject.addProperty("pageNum", pageSize);
            HttpUtil.doPost("https://api.example/voiceApi/room/getList", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String body) {
                    if (mView != null && mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The whole parsed bean goes to the view, which takes the list out
                                // itself.
                                RoomListBean roomListBean = HttpUtil.parseData(body, RoomListBean.class);
                                mView.roomListSuccess(roomListBean);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int code, String error) {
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

    @Override
    public void enterRoom(String tag, String userId, String roomId, String remoteUserId, String pwd, String headPortrait, boolean isRadio) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", Integer.parseInt(userId));
            // Only userId, roomId and password go into the body. remoteUserId, headPortrait and
            // isRadio are captured by the callbacks and handed back to the view on success.
            jsonObject.addProperty("roomId", roomId);
            jsonObject.addProperty("password", pwd);
            HttpUtil.doPost("https://api.example/voiceApi/room/in", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String body) {
                    if (mView != null && mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The password is stored in the NewRoomManager singleton before
                                // enterRoomSuccess runs. An empty password is stored as well.
                                NewRoomManager.getInstance().setPwd(pwd);
                                // TextUtils.isEmpty treats null and "" alike, so only a real
                                // password closes the input dialog, and the dialog closes before
                                // the room is entered.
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
                    // A failure with a password is shown as a password error so it stays in the
                    // dialog; other failures use the general path, both on the UI thread.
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
}
