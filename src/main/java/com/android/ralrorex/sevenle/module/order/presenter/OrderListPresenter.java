/*
 * Fetches one page of the current user's order records from the server and gives the parsed page
 * to the view. The caller sets the public type field, then calls getOrderList with a page number.
 * The request is built from that field, the cached user id and a fixed page size of 30. Both the
 * success and failure callbacks move onto the activity's UI thread before they touch the view or
 * show a toast.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseServerOrderList;
import com.android.ralrorex.sevenle.module.auth.view.IViewOrderList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class OrderListPresenter extends ProgressPresenter<IViewOrderList> {

    /**
     * Local record type, read each time getOrderList builds a request, so changing it affects only
     * later requests.
     */
    public int type;

    public OrderListPresenter(AppCompatActivity activity, IViewOrderList view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }


    /**
     * Posts userId, pageNum, pageSize and recordType; for example, type 2 is sent as recordType 1.
     * The reply arrives on a network callback thread, so parsing and refreshOrder both run inside
     * runOnUiThread.
     */
    public void getOrderList(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 30);
        // server record types are offset by one from the local type
        jsonObject.addProperty("recordType", type - 1);
        HttpUtil.doPost("https://api.service.example/userApi/player/order/record", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The parsed response is unwrapped with getDataBean before it reaches
                        // refreshOrder, so the view gets the data part rather than the whole
                        // response.
                        HttpResponseServerOrderList responseServerList = HttpUtil.parseData(result, HttpResponseServerOrderList.class);

                        getView().refreshOrder(responseServerList.getDataBean());

                    }
                });
            }

            @Override
            public void onFailure(final String message) {

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);

                    }
                });
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
