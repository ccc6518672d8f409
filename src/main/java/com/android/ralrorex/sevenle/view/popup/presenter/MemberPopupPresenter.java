/*
 * Loads the membership packages for an account through HttpModel. It hands either the resulting
 * MemberSetMealListBean or an error message to the view, and keeps no state beyond the view and
 * the model.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;
import com.android.ralrorex.sevenle.view.popup.contract.MemberPopupContract;

public class MemberPopupPresenter implements MemberPopupContract.Presenter {

    private MemberPopupContract.View mView;
    private final HttpModel mModel;

    public MemberPopupPresenter(MemberPopupContract.View mView) {
        this.mView = mView;
        mModel = new HttpModel();
    }

    @Override
    public void memberSetMeal(String accountId) {
        // The answer arrives asynchronously through this listener. A failure carries only a
        // message string, which the view has to present itself.
        mModel.memberSetMeal(accountId, new IHttpModel.memberSetMealListener() {
            @Override
            public void memberSetMealSuccess(MemberSetMealListBean bean) {
                mView.memberSetMealSuccess(bean);
            }

            @Override
            public void memberSetMealFail(String msg) {
                mView.memberSetMealFail(msg);
            }
        });
    }
}
