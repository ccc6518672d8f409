/*
 * Sends backpack, payment and consumption requests over HTTP and hands the parsed results back to
 * the view. Each method builds a JSON body and posts it with HttpUtil.doPost. Each callback then
 * moves to the main thread through mView.getActivity().runOnUiThread before it touches the view or
 * shows a toast. The view given to the constructor is the only state the methods share, and each
 * callback dereferences its activity when a response arrives.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.store.response.HttpResponseCategoryPack;
import com.android.ralrorex.sevenle.module.game.contract.PackageGameContract;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

/**
 * 包裹中心presenter
 */
public class PackageGamePresenter implements PackageGameContract.Presenter {

    /**
     * Receives every result and failure; set once in the constructor and read from every callback.
     */
    private PackageGameContract.View mView;

    public PackageGamePresenter(PackageGameContract.View view) {
        this.mView = view;
    }

    /**
     * The body carries UserCache.userId as it is when the call is made, plus gameCode. On success
     * the response is parsed into HttpResponseCategoryPack and only its data bean goes to the
     * view. On failure the error is only toasted and the view gets no callback.
     */
    public void categoryGoodList(int gameCode) {
        //获取商品类别和总数列表
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.app.example/orderApi/gameProp/backpack", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Posting through runOnUiThread keeps the view update and the toast on the main
                // thread, whatever thread the callback runs on.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCategoryPack httpResponseCategoryPack = (HttpResponseCategoryPack) JsonUtil.getBean(result, HttpResponseCategoryPack.class);
                        mView.categoryGoodListSuccess(httpResponseCategoryPack.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public void payStore(String platform, PayWriteBean bean) {
        HttpUtil.doPost("https://api.app.example/orderApi/payment/pricePayment", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayBean payBean = (PayBean) JsonUtil.getBean(result, PayBean.class);
                        mView.payStoreSuccess(payBean);
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.payStoreFail(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * A successful response body is ignored; the view only learns that the call succeeded.
     */
    public void consumption(ConsumptionWriteBean bean) {
        HttpUtil.doPost("https://api.app.example/orderApi/productBackpack/consumption", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.consumptionSuccess();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both a toast and consumptionFail run, so the user sees the message and
                        // the view can react.
                        ToastUtil.show(errorMsg);
                        mView.consumptionFail();
                    }
                });
            }
        });
    }
}
