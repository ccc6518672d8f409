/*
 * Drives a store screen's goods listing and payment requests through HttpModel. categoryGoodList
 * loads the listing, and categoryDetail loads a single category. payStore, memberPayCreateOrder,
 * weChatPay and ZhiFuBaoPay submit payment-related requests. Each method forwards the listener's
 * bean or message to the view. Two methods take an extra value that is not sent to the model
 * (typeName and type) and return it alongside the result. This class does not decide the order of
 * the payment calls; the view chooses which call to make and when.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.StoreContract;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailWriteBean;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class StorePresenter implements StoreContract.Presenter {

    private final HttpModel mModel;
    private StoreContract.View mView;

    public StorePresenter(StoreContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void categoryGoodList() {
        // The goods-list request is the only one in this class that takes no token or write bean.
        mModel.categoryGoodList(new IHttpModel.categoryGoodListListener() {
            @Override
            public void categoryGoodListSuccess(CategoryGoodListBean bean) {
                mView.categoryGoodListSuccess(bean);
            }

            @Override
            public void categoryGoodListFail(String msg) {
                mView.categoryGoodListFail(msg);
            }
        });
    }

    /**
     * typeName never reaches the model. The listener captures it and returns it with the detail
     * result, so a view that sends several detail requests can label each reply. On failure only
     * the message comes back, so the view cannot tell which request failed.
     */
    @Override
    public void categoryDetail(String token, CategoryDetailWriteBean bean, String typeName) {
        mModel.categoryDetail(token, bean, new IHttpModel.categoryDetailListener() {
            // The callback parameter named bean hides the write bean here, so it refers to the
            // returned CategoryDetailBean.
            @Override
            public void categoryDetailSuccess(CategoryDetailBean bean) {
                mView.categoryDetailSuccess(bean, typeName);
            }

            @Override
            public void categoryDetailFail(String msg) {
                mView.categoryDetailFail(msg);
            }
        });
    }

    @Override
    public void payStore(String token, PayWriteBean bean) {
        // The pay request and its PayBean reply pass through unchanged; the presenter does not
        // inspect the outcome.
        mModel.payStore(token, bean, new IHttpModel.payStoreListener() {
            @Override
            public void payStoreSuccess(PayBean bean) {
                mView.payStoreSuccess(bean);
            }

            @Override
            public void payStoreFail(String msg) {
                mView.payStoreFail(msg);
            }
        });
    }

    /**
     * type is not part of the request. It is held for the success callback and returned with the
     * order bean, leaving it to the view to decide what to do with the new order. A failure
     * returns only the message.
     */
    @Override
    public void memberPayCreateOrder(String token, MemberPayOrderWriteBean bean, int type) {
        mModel.memberPayCreateOrder(token, bean, new IHttpModel.memberPayCreateOrderListener() {
            @Override
            public void memberPayCreateOrderSuccess(MemberPayOrderBean bean) {
                mView.memberPayCreateOrderSuccess(bean, type);
            }

            @Override
            public void memberPayCreateOrderFail(String msg) {
                mView.memberPayCreateOrderFail(msg);
            }
        });
    }

    @Override
    public void weChatPay(String token, WeChatPayWriteBean bean) {
        // The request bean and the WeChatPayBean reply are forwarded untouched, and nothing here
        // reads their fields.
        mModel.weChatPay(token, bean, new IHttpModel.weChatPayListener() {
            @Override
            public void weChatPaySuccess(WeChatPayBean bean) {
                mView.weChatPaySuccess(bean);
            }

            @Override
            public void weChatPayFail(String msg) {
                mView.weChatPayFail(msg);
            }
        });
    }

    @Override
    public void ZhiFuBaoPay(String token, ZhiFuBaoPayWriteBean bean) {
        // This method mirrors weChatPay with its own request and reply bean types. Its results go
        // to the view's ZhiFuBaoPay callbacks.
        mModel.ZhiFuBaoPay(token, bean, new IHttpModel.ZhiFuBaoPayListener() {
            @Override
            public void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean bean) {
                mView.ZhiFuBaoPaySuccess(bean);
            }

            @Override
            public void ZhiFuBaoPayFail(String msg) {
                mView.ZhiFuBaoPayFail(msg);
            }
        });
    }
}
