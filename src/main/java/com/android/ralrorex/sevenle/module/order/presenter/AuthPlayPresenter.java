/*
 * Loads and edits the current user's player service settings. It posts JSON requests keyed on
 * UserCache.userId and hands the parsed results back to an IViewAuthPlay. Creation fires two
 * independent requests, one for the service project list and one for the order count, and their
 * replies may arrive in either order. Every network callback hops onto the UI thread through the
 * view's activity before it touches the view or shows a toast. The pass info, lose info, switch
 * and edit calls hide a progress indicator in their callbacks without showing one, and two of them
 * reach into AuthPlayServerActivity directly when that is the hosting context.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseOrderNum;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthPlay;
import com.android.ralrorex.sevenle.module.order.AuthPlayServerActivity;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AuthPlayPresenter extends ProgressPresenter<IViewAuthPlay> {
    public AuthPlayPresenter(AppCompatActivity context, IViewAuthPlay view) {
        super(context, view);
    }

    public int type;

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        // Base setup runs first. Then both requests are sent back to back without waiting on each
        // other, so the view must cope with refreshOderNum and refreshPlayList arriving in either
        // order.
        super.onCreate(bundle, intent);
        getPlayList();
        getOrderNum();
    }

    /**
     * Posts {userId} to the order count endpoint. On success the parsed data bean goes to
     * refreshOderNum; on failure only a toast is shown and the view is left as it was.
     */
    private void getOrderNum(){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.backend.example/userApi/player/order/num", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and the view update are posted to the activity's UI thread, since view
                // methods and toasts belong on that thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseOrderNum responseOrderNum = (HttpResponseOrderNum) HttpUtil.parseData(result, HttpResponseOrderNum.class);
                        getView().refreshOderNum(responseOrderNum.getDataBean());

                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Posts {userId} to the service project endpoint and passes the parsed HttpResponseAuthPlay
     * data bean to refreshPlayList. Being public, it can also be called again after creation to
     * reload the list.
     */
    public void getPlayList(){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.backend.example/userApi/player/service/project", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthPlay responseAuthPlay = (HttpResponseAuthPlay) HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                        getView().refreshPlayList(responseAuthPlay.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Sends the current user as both userId and toUserId, so the pass info fetched is the user's
     * own. The reply is parsed with the same HttpResponseAuthPlay type as the project list.
     */
    public void getPlayerPassInfo(){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", UserCache.userId);
        HttpUtil.doPost("https://api.backend.example/userApi/player/pass/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthPlay responseAuthPlay = (HttpResponseAuthPlay) HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                        // Progress is hidden before the list refresh here, and also in the failure
                        // handler, so the indicator is cleared on both outcomes.
                        getView().hideProgress();
                        getView().refreshPassList(responseAuthPlay.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Uses the same request shape as getPlayerPassInfo, but the result is not sent to the view. It
     * is stored in the data field of AuthPlayServerActivity, and it is dropped if the presenter's
     * context is some other activity.
     */
    public void getPlayerLoseInfo(){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", UserCache.userId);
        HttpUtil.doPost("https://api.backend.example/userApi/player/lose/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthPlay responseAuthPlay = (HttpResponseAuthPlay) HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                        getView().hideProgress();
                        if (getContext() instanceof AuthPlayServerActivity) {
                            ((AuthPlayServerActivity) getContext()).data = responseAuthPlay.getDataBean();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Toggles a service. A non-empty type switches that one skill by sending skillType plus type
     * "1"; a null or empty type sends type "2" with no skillType. skillStatus is not put in the
     * request; it only reaches updateServer on success.
     */
    public void playerSwitch(final String skillStatus, String type, final int pos){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);

        if (!TextUtils.isEmpty(type)) {
            object.addProperty("skillType", type);
            object.addProperty("type", "1");
        } else {
            object.addProperty("type", "2");
        }

        HttpUtil.doPost("https://api.backend.example/userApi/player/switch", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // pos picks the view update. A real position, e.g. 3, refreshes that row
                        // with updateItem(3), while -1 means the whole-service toggle and calls
                        // updateServer(skillStatus). Nothing is updated if the context is not
                        // AuthPlayServerActivity.
                        if (getContext() instanceof AuthPlayServerActivity && pos != -1) {
                            ((AuthPlayServerActivity) getContext()).updateItem(pos);
                        } else if (getContext() instanceof AuthPlayServerActivity && pos == -1) {
                            ((AuthPlayServerActivity) getContext()).updateServer(skillStatus);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Posts the new description for skill entry id. On success the view gets updateDesc(id, input)
     * with the values captured at call time, so the local row changes without reloading the list.
     */
    public void serverModify(final int id, final String input){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("id", id);
        object.addProperty("skillDescribe", input);
        HttpUtil.doPost("https://api.backend.example/userApi/player/skill/Info/edit", object.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("修改成功");
                                getView().updateDesc(id, input);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }
}
