/*
 * Drives entry into a voice room. attemptEnterRoom quits a different live room and posts
 * FinishRoomViewEvent; if a call float is showing, it first asks the user to end the call, then
 * calls getRoomInfo. getRoomInfo fetches the room's base info and, on mHandler's thread, either
 * reopens the room already live, opens a password dialog, or calls enterRoom directly; a room that
 * is not open gives a toast and an EnterRoomFailEvent. enterRoom posts the join request and on
 * success stores the password and room id and jumps to the room. The loading and password dialogs
 * are fields shared across these callbacks.
 */
package com.android.ralrorex.sevenle.tools;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.android.ralrorex.sevenle.dialog.PwdInputDialog;
import com.android.ralrorex.sevenle.event.CallEnd;
import com.android.ralrorex.sevenle.event.EnterRoomFailEvent;
import com.android.ralrorex.sevenle.event.FinishRoomViewEvent;
import com.android.ralrorex.sevenle.model.bean.room.RoomBase;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomBase;
import com.android.ralrorex.sevenle.module.order.CallActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.service.CallAudioService;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RoomInManager {
    /**
     * Reassigned by every getInstance call, so it refers to the most recently built manager and
     * its activity.
     */
    private static RoomInManager mRoomInManager;
    private Activity mActivity;
    private LoadingDialog loadingDialog;
    private PwdInputDialog pwdInputDialog;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the manager, so
     * baseInfo responses are handled there rather than on the HTTP callback thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Receives the o argument of the latest getRoomInfo call that found the socket open.
     */
    public Object object;

    private RoomInManager(Activity activity) {
        this.mActivity = activity;
    }

    public static RoomInManager getInstance(Activity activity) {
        mRoomInManager = new RoomInManager(activity);
        return mRoomInManager;
    }

    public void attemptEnterRoom(String tag, int roomId, Object o) {
        // A different live room is quit first, e.g. live room "12" with roomId 15; the comparison
        // uses the string form, so roomId 12 keeps the live room running.
        if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            if (!NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId))) {
                NewRoomManager.getInstance().quitRoom();
            }
        }
        EventBus.getDefault().post(new FinishRoomViewEvent());
        // While the call float flag is set, entry waits for the user to confirm ending the call;
        // cancel leaves everything as is, and no room request starts.
        if (CallAudioService.showCallFloat) {
            ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(mActivity);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int dialogId, Object param) {
                    // The call state sent is 4 when the service action is 3 and 2 otherwise, and
                    // CallEnd is posted before the room lookup begins.
                    if (CallAudioService.action == 3) {
                        ChatRoomManager.callState(CallActivity.userId, 4, CallActivity.phoneRoomId);
                    } else {
                        ChatRoomManager.callState(CallActivity.userId, 2, CallActivity.phoneRoomId);
                    }
                    EventBus.getDefault().post(new CallEnd());
                    getRoomInfo(tag, roomId, o);
                }

                @Override
                public void cancel(int dialogId, Object param) {
                }
            });
            confirmDialog.show(R.id.dialog_user, "进入派对需要先结束语音电话?", null, null, null);
        } else {
            getRoomInfo(tag, roomId, o);
        }
    }

    /**
     * Does nothing, not even showing the loading dialog, unless the room websocket exists and is
     * open.
     */
    private void getRoomInfo(String tag, int roomId, Object o) {
        if (null != WsManagerRoomAndChat.getInstance().ws && WsManagerRoomAndChat.getInstance().ws.isOpen()) {
            showLoadialog();
            this.object = o;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", UserCache.userId);
            jsonObject.addProperty("roomId", roomId);
            HttpUtil.doPost("https://voice.example/voiceApi/room/baseInfo", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseRoomBase base = (HttpResponseRoomBase) JsonUtil.getBean(result, HttpResponseRoomBase.class);
                            RoomBase roomInfo = base.getDataBean();
                            // A room counts as open only when the data bean is present and status
                            // is 1; anything else, including a missing bean, falls to the branch
                            // that toasts and posts EnterRoomFailEvent with the original tag and
                            // o.
                            if (null != roomInfo && 1 == roomInfo.status) {
                                // Already live in this same room: the enter request is skipped and
                                // the room screen is simply reopened.
                                if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) && NewRoomManager.getInstance().isLive()
                                        && NewRoomManager.getInstance().getRoomId().equals(roomInfo.roomId + "")) {
                                    hideLoadialog();
                                    NewRoomManager.getInstance().jumpToRoom(mActivity, roomId, false);
                                    return;
                                }
                                // A password is asked only when all hold: the viewer does not own
                                // the room, isLock is 1, cached user info exists with a role other
                                // than 3, and the room's role is not 2; with null user info the
                                // room is entered without a password.
                                if (roomInfo.userId != UserCache.userId && 1 == roomInfo.isLock
                                        && UserCache.userInfo != null && UserCache.userInfo.getRole() != 3 && roomInfo.role != 2) {
                                    hideLoadialog();
                                    // Kept in a field so closeInputDialog and showPwdError reach
                                    // this same dialog once enterRoom replies; loading is hidden
                                    // now and shown again after a password is entered.
                                    pwdInputDialog = new PwdInputDialog(mActivity);
                                    pwdInputDialog.setCallback(new PwdInputDialog.PwdInputDialogCallback() {
                                        @Override
                                        public void inputPwdFinish(String pwd) {
                                            showLoadialog();
                                            enterRoom(roomId, pwd, null);
                                        }

                                        @Override
                                        public void inputPwdCancel() {
                                        }
                                    });
                                    pwdInputDialog.show(R.id.dialog_overly);
                                } else {
                                    enterRoom(roomId, "", null);
                                }
                            } else {
                                hideLoadialog();
                                ToastUtil.show("派对已结束");
                                EventBus.getDefault().post(new EnterRoomFailEvent(roomId, tag, o));
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadialog();
                            ToastUtil.show(error);
                        }
                    });
                }
            });
        }
    }

    public void closeInputDialog() {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Clicks the dialog's own cancel view, so its cancel handling runs as if the user
            // tapped it.
            pwdInputDialog.cancel.performClick();
        }
    }

    public void showPwdError(String error) {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Keeps only the text before the first parenthesis, e.g. "Wrong (code 7)" becomes
            // "Wrong "; nothing is shown when the dialog is not showing.
            if (error.contains("(")) {
                pwdInputDialog.setError(error.split("\\(")[0]);
            } else {
                pwdInputDialog.setError(error);
            }
        }
    }

    /**
     * Both calls in this class pass null as headPortrait; an empty pwd means no password property
     * is sent.
     */
    private void enterRoom(final int roomId, final String pwd, final String headPortrait) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        if (!TextUtils.isEmpty(pwd)) {
            jsonObject.addProperty("password", pwd);
        }
        HttpUtil.doPost("https://voice.example/voiceApi/room/in", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadialog();
                        // The password, room id and head portrait are saved before the jump, and
                        // the password dialog is closed only when a password was used.
                        NewRoomManager.getInstance().setPwd(pwd);
                        SharedPreferenceUtils.getInstance(mActivity).put("room_id", String.valueOf(roomId));
                        SharedPreferenceUtils.getInstance(mActivity).put("room_head_portrait", headPortrait);
                        NewRoomManager.getInstance().jumpToRoom(mActivity, roomId, false);
                        if (!TextUtils.isEmpty(pwd)) {
                            closeInputDialog();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadialog();
                        // When a password was tried, the failure text goes into the open password
                        // dialog so it can be retyped; otherwise it becomes a toast.
                        if (!TextUtils.isEmpty(pwd)) {
                            showPwdError(error);
                        } else {
                            ToastUtil.show(error);
                        }
                    }
                });
            }
        });
    }

    private void showLoadialog() {
        // The loading dialog is created once per manager and reused; hideLoadialog checks for
        // null, so calling it before any show does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.show();
    }

    private void hideLoadialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
