/*
 * Drives the room-creation screen. As soon as it is created, it posts the current user's id to
 * fetch the list of room types. Later it posts a chosen name and type id to save a new room. Each
 * reply is handled on the activity's UI thread and is dropped if the view or its activity is gone.
 * The type list, or the reason it failed, goes back through IViewRoomStart. A successful save
 * opens the new room through NewRoomManager and closes this activity, while a failed save only
 * shows a toast.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomStart;
import com.android.ralrorex.sevenle.network.bean.RoomCreateBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomStartPresenter extends ProgressPresenter<IViewRoomStart> {
    public String roomBg;

    public RoomStartPresenter(AppCompatActivity context, IViewRoomStart view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Runs after the base onCreate, so the type list is requested once per creation with no
        // user action needed.
        getRoomType();
    }

    private void getRoomType() {
        JsonObject object = new JsonObject();
        // The user id is wrapped with Integer.valueOf, so it goes into the JSON body as a number
        // rather than a string.
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/getTypes", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply can come back after the screen has gone, so both the view and its
                // activity are checked before anything is posted to the UI thread.
                if (getView() == null) {
                    return;
                }
                if (getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomThemeBean scBean = HttpUtil.parseData(result, RoomThemeBean.class);
                        // Any code other than 0 counts as a failure and passes only the server's
                        // message to roomThemeFail; only code 0 hands the whole bean to
                        // roomThemeSuccess.
                        if (scBean.getCode() != 0) {
                            getView().roomThemeFail(scBean.getMsg());
                        } else {
                            getView().roomThemeSuccess(scBean);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (getView() == null) {
                    return;
                }
                if (getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failures also go to roomThemeFail, so the view sees them the
                        // same way as a non-zero code; errCode is not passed on.
                        getView().roomThemeFail(msg);
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
    }

    /**
     * Posts roomName as the room's name and themeId as its roomType; the outcome is shown by
     * navigating or by a toast, not through the view interface.
     */
    public void startRoom(String roomName, int themeId) {
        JsonObject object = new JsonObject();
        object.addProperty("name", roomName);
        object.addProperty("roomType", themeId);
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/save", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // As in getRoomType, the result is dropped if the view or activity has gone.
                if (getView() == null) {
                    return;
                }
                if (getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomCreateBean createBean = HttpUtil.parseData(result, RoomCreateBean.class);
                        // The room id arrives as a string and is parsed to int. The new room is
                        // opened before this screen is finished, so the creation screen does not
                        // stay behind it.
                        NewRoomManager.getInstance().jumpToRoom(getContext(), Integer.parseInt(createBean.getData().getRoomId()), true);
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                if (getView() == null) {
                    return;
                }
                if (getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errMsg);
                    }
                });
            }
        });
    }
}
