/*
 * Loads paged room member lists and submits role changes for the manager-add screen, reporting
 * each outcome to the contract view on its activity's UI thread. Both roomUserList overloads build
 * the same request body from id, role and paging values. The keyword overload also adds searchId
 * when the keyword is non-empty. roomManagerAddDelete posts the given write bean as JSON and, on
 * success, hands that same bean back to the view. Failures of role changes go to the view's fail
 * callback, while list failures are shown as a toast.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.module.room.contract.RoomManagerAddContract;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class RoomManagerAddPresenter implements RoomManagerAddContract.Presenter {
    /**
     * Contract view set once in the constructor; every callback reads it when the response
     * arrives, not when the request is sent.
     */
    private RoomManagerAddContract.View mView;

    public RoomManagerAddPresenter(RoomManagerAddContract.View view) {
        mView = view;
    }

    @Override
    public void roomUserList(String roomId, String id, int role, int pageNum, int pageSize) {
        JsonObject json = new JsonObject();
        // The room identifier in the body comes from id; the roomId argument is not placed in the
        // request.
        json.addProperty("roomId", id);
        // role is sent under the key type, with the page number and size alongside it.
        json.addProperty("type", role);
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomUserList", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // If the view or its activity is gone by the time the response arrives, the result
                // is dropped instead of being posted to a closed screen.
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                        // A null bean from a failed parse is still passed on, so
                        // roomUserListSuccess must accept null.
                        mView.roomUserListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    @Override
    public void roomManagerAddDelete(String roomId, RoomManagerAddDeleteWriteBean  bean) {
        // The bean is serialized whole by JsonUtil, so its own fields make up the entire request;
        // roomId is not added.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/role", JsonUtil.getJson(bean), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null)
                    return;

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view receives the exact bean object it submitted, captured by the
                        // callback, so changes made to it after the call are visible here.
                        mView.roomManagerAddDeleteSuccess(bean);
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
                        // The server's failure text goes to the view's fail callback rather than a
                        // toast, so the screen decides how to report it.
                        mView.roomManagerAddDeleteFail(msg);
                    }
                });
            }
        });
    }

    /**
     * Search variant: the body matches the four-argument overload plus searchId, which is left out
     * when keyword is null or empty, making the two requests identical in that case.
     */
    public void roomUserList(String roomId, String id, int role, String keyword, int pageNum, int pageSize) {
        JsonObject json = new JsonObject();
        json.addProperty("roomId", id);
        json.addProperty("type", role);
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        if(!TextUtils.isEmpty(keyword))
            json.addProperty("searchId", keyword);

        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomUserList", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As in the other overload, a failed parse yields null and is still handed
                        // to roomUserListSuccess.
                        RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                        mView.roomUserListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
