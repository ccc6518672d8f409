/*
 * Loads the coupons usable for an order. The caller sets type, skillType and orderAmount and then
 * calls getData. getData posts these with the current user id and gives the parsed coupon data to
 * refreshServer; a failure only shows a toast.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseCoupon;
import com.android.ralrorex.sevenle.module.order.view.IViewCouponFragmentList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CouponFragmentListPresenter extends ProgressPresenter<IViewCouponFragmentList> {

    public CouponFragmentListPresenter(AppCompatActivity context, IViewCouponFragmentList view) {
        super(context, view);
    }

    /**
     * Sent as couponType. These three fields are read only when getData runs, so they must be set
     * before each call.
     */
    public int type;
    public int skillType;
    /**
     * Sent as it is in the request. No range check is made here, so a value of 0 is passed through
     * unchanged.
     */
    public int orderAmount;

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);
    }

    public void getData(){
        JsonObject object = new JsonObject();
        object.addProperty("skillType", skillType);
        object.addProperty("orderAmount", orderAmount);
        object.addProperty("userId", UserCache.userId);
        object.addProperty("couponType", type);
        HttpUtil.doPost("https://api.backend.example/userApi/player/order/coupon", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCoupon responseCoupon = (HttpResponseCoupon) HttpUtil.parseData(result, HttpResponseCoupon.class);
                        getView().refreshServer(responseCoupon.getDataBean());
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
}
