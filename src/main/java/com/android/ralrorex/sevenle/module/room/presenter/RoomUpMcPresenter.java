/*
 * Fetches one page of a room's user list for a RoomUpMcContract view and reports back on the
 * view's activity UI thread. On success the parsed bean goes to the view; on failure only the
 * message does. Paging is driven by the caller: roomId, type, pageNum and pageSize are sent as
 * given, and tag is not sent.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.RoomUpMcContract;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;

public class RoomUpMcPresenter implements RoomUpMcContract.Presenter {
    private RoomUpMcContract.View mView;

    public RoomUpMcPresenter(RoomUpMcContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void roomUserList(String tag, String roomId, int type,int pageNum,int pageSize) {
        JsonObject object = new JsonObject();
        object.addProperty("roomId", roomId);
        object.addProperty("type", type);
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/getRoomUserList", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // mView and its activity are used with no check, so both must still exist when the
                // reply comes.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the Runnable on the UI thread, and the whole bean,
                        // not just its data, goes to the view.
                        RoomUserListBean listBean = HttpUtil.parseData(result, RoomUserListBean.class);
                        mView.roomUserListSuccess(listBean);
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.roomUserListFail(errMsg);
                    }
                });
            }
        });
    }
}
