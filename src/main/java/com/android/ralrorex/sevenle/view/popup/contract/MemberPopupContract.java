/*
 * Pairs a set-meal request for a target user with its result callbacks; unlike the other contracts
 * here, neither interface extends IBasePresenter or IBaseView.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;

public interface MemberPopupContract {
    interface Presenter {
        void memberSetMeal(String toUid);
    }

    interface View {
        void memberSetMealSuccess(MemberSetMealListBean result);
        void memberSetMealFail(String msg);
    }
}
