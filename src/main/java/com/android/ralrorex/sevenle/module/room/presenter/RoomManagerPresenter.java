/*
 * Fetches the users holding a given role in a room and submits role additions or removals,
 * forwarding each outcome to the contract view on its activity's UI thread. Each callback first
 * checks that the view and its activity still exist and drops the response otherwise. List results
 * arrive as a parsed bean, role-change success carries no data, and every failure message goes to
 * a view fail callback.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.RoomManagerContract;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class RoomManagerPresenter implements RoomManagerContract.Presenter{
    private RoomManagerContract.View mView;

    public RoomManagerPresenter(RoomManagerContract.View view) {
        mView = view;
    }

    @Override
    public void roomManagerList(String roomId, String id, int role) {
        JsonObject json = new JsonObject();
        // id, not roomId, is sent as the room identifier; role is sent under the key role.
        json.addProperty("roomId", id);
        json.addProperty("role", role);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomRoleUserList", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // A response arriving after the view or its activity is gone is discarded rather
                // than posted to a closed screen.
                if (mView == null || mView.getActivity() == null)
                    return;

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                        // If parsing fails the bean is null and is still passed to
                        // roomManagerListSuccess, so that method must accept null.
                        mView.roomManagerListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null)
                    return;

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.roomManagerListFail(msg);
                    }
                });
            }
        });
    }

    @Override
    public void roomManagerAddDelete(String roomId, RoomManagerAddDeleteWriteBean bean) {
        // The write bean is serialized whole by JsonUtil, so its own fields define the change; the
        // roomId argument is not sent.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/role", JsonUtil.getJson(bean), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null)
                    return;

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success carries no payload, so the view only learns that the change went
                        // through and must reload the list itself to see it.
                        mView.roomManagerAddDeleteSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.roomManagerAddDeleteFail(msg);
                    }
                });
            }
        });
    }
}
