/*
 * Loads pages of music from two library sources and adds tracks to a user's list, delivering
 * results to the music view on the activity's UI thread. roomMusicLibrary sends a query bean built
 * by the caller. roomMusicLibraryNative builds its own query from the room id, the cached user id,
 * a fixed page size and an auditStatus of 1. Both library calls feed the same setData method on
 * the view. Each failure, from any request, is shown as a toast with the server's message.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomMusic;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomMusicPresenter extends ProgressPresenter<IViewRoomMusic> {
    public int type;
    /**
     * 总页数
     */
    public int mAllSquarePages;
    /**
     * 每页条数
     */
    private final int pageSize = 15;

    public RoomMusicPresenter(AppCompatActivity context, IViewRoomMusic view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
    }

    public void roomMusicLibrary(RoomMusicLibraryWriteBean bean) {
        // The caller's bean is serialized whole, so paging and filters for this request are
        // entirely up to the caller.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/music/getMusics", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This local bean shadows the method's request bean; a failed parse gives
                        // null, which is still passed to setData.
                        RoomMusicLibraryBean bean = (RoomMusicLibraryBean) HttpUtil.parseData(result, RoomMusicLibraryBean.class);
                        getView().setData(bean);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    public void roomMusicLibraryNative(int page, String roomId) {
        JsonObject json = new JsonObject();
        // Integer.parseInt throws NumberFormatException before any request is sent if roomId is
        // null or not a plain integer, for example "12a".
        json.addProperty("roomId", Integer.parseInt(roomId));
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("pageNum", page);
        json.addProperty("pageSize", pageSize);
        // auditStatus is always sent as 1; the caller cannot change it.
        json.addProperty("auditStatus", 1);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/music/getNativeMusics", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomMusicLibraryBean bean = (RoomMusicLibraryBean) HttpUtil.parseData(result, RoomMusicLibraryBean.class);
                        // Same handling as the other library call: the parsed result, possibly
                        // null, goes straight to setData.
                        getView().setData(bean);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    public void addMusic(RoomAddOrDeleteMusicWriteBean bean) {
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/music/addUserMusics", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success only shows a toast and the view is not notified, so refreshing
                        // any displayed list is left to the caller.
                        ToastUtil.show("添加成功");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
