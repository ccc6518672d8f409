/*
 * Presenter for the game store screen. Each request builds a JSON body, posts it with HttpUtil,
 * and hands the parsed result to the StoreGameContract.View on the activity's UI thread.
 * categoryGoodList fetches the category summary for a game code, categoryDetail fetches the goods
 * of one category, and payStore submits a payment bean. The view given to the constructor is the
 * only state, and all callbacks share it. Failures of the two category calls only show a toast,
 * while payment failures are passed on to the view.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import com.android.ralrorex.sevenle.model.bean.store.response.HttpResponseCategory;
import com.android.ralrorex.sevenle.module.game.contract.StoreGameContract;
import com.android.ralrorex.sevenle.network.bean.CategoryDetail;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

/**
 * 游戏商城presenter
 */
public class StoreGamePresenter implements StoreGameContract.Presenter {

    /**
     * Set once in the constructor, then read inside every callback through getActivity(), so the
     * view must still be able to return its activity when a response arrives.
     */
    private StoreGameContract.View mView;

    public StoreGamePresenter(StoreGameContract.View view) {
        this.mView = view;
    }

    public void categoryGoodList(int gameCode) {
        //获取商品类别和总数列表
        JsonObject jsonObject = new JsonObject();
        // Only gameCode is sent, with no userId. For example, categoryGoodList(3) posts
        // {"gameCode":3}.
        jsonObject.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.app.example/orderApi/gameProp/storeCategory", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Callbacks are posted to the UI thread before the view is touched, because views
                // may only be updated there.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The category list is parsed with HttpUtil.parseData, while goodsList and
                        // payment use JsonUtil.getBean.
                        HttpResponseCategory response = (HttpResponseCategory) HttpUtil.parseData(result, HttpResponseCategory.class);
                        mView.categoryGoodListSuccess(response.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the view gets no callback, so it keeps whatever it was
                        // showing before.
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    public void categoryDetail(int type, int gameCode) {
        //获取商品类别和明细列表
        JsonObject jsonObject = new JsonObject();
        // Both values go in as JSON numbers. For example, categoryDetail(2, 5) posts
        // {"categoryType":2,"gameCode":5}.
        jsonObject.addProperty("categoryType", type);
        jsonObject.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.app.example/orderApi/gameProp/goodsList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CategoryDetail categoryDetail = (CategoryDetail) JsonUtil.getBean(result, CategoryDetail.class);
                        // The second argument is always an empty string from this presenter.
                        mView.categoryDetailSuccess(categoryDetail, "");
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
        // Same payment endpoint and body as the package presenter; the platform argument is not
        // used.
        HttpUtil.doPost("https://api.app.example/orderApi/payment/pricePayment", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw response body is mapped straight onto PayBean and passed on
                        // without further checks, so the view must read any status it needs from
                        // the bean.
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
}
