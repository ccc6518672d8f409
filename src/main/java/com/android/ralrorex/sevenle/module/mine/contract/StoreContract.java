/*
 * Declares the store screen's contract. The presenter lists categories and goods, loads one
 * category's detail, starts WeChat or ZhiFuBao payments, pays in the store and creates member
 * orders. The view gets a success or fail callback for each request.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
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

public interface StoreContract {

    interface View extends IBaseView {
        void categoryGoodListSuccess(CategoryGoodListBean categoryGoodListBean);

        void categoryGoodListFail(String error);

        /**
         * Receives an inviteCode that categoryDetail does not take, while categoryDetail takes a
         * goodId that this callback does not receive.
         */
        void categoryDetailSuccess(CategoryDetailBean categoryDetailBean, String inviteCode);

        void categoryDetailFail(String error);

        void weChatPaySuccess(WeChatPayBean weChatPayBean);

        void weChatPayFail(String error);

        void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean zhiFuBaoPayBean);

        void ZhiFuBaoPayFail(String error);

        void payStoreSuccess(PayBean payBean);

        void payStoreFail(String error);

        /**
         * Gets an int id with the order bean, the same type as memberPayCreateOrder's id argument,
         * so the view can tell which item the order was for.
         */
        void memberPayCreateOrderSuccess(MemberPayOrderBean memberPayOrderBean, int id);

        void memberPayCreateOrderFail(String error);

    }

    interface Presenter extends IBasePresenter {
        /**
         * Takes no token, unlike every other request in this contract.
         */
        void categoryGoodList();

        void categoryDetail(String token, CategoryDetailWriteBean categoryDetailWriteBean, String goodId);

        void weChatPay(String token, WeChatPayWriteBean weChatPayWriteBean);

        void ZhiFuBaoPay(String token, ZhiFuBaoPayWriteBean zhiFuBaoPayWriteBean);

        void payStore(String token, PayWriteBean payWriteBean);

        void memberPayCreateOrder(String token, MemberPayOrderWriteBean memberPayOrderWriteBean, int id);
    }
}
