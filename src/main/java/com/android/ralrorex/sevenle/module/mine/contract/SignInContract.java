/*
 * Declares the sign-in screen's five requests: detail, gold claim, daily sign, continuous award
 * and back sign. Each request takes a token, and the view has one success and one fail callback
 * per request.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.BackSignBean;
import com.android.ralrorex.sevenle.network.bean.BackSignWriteBean;
import com.android.ralrorex.sevenle.network.bean.ContinuousAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignBean;
import com.android.ralrorex.sevenle.network.bean.SignGetGoldWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignInDetailBean;
import com.android.ralrorex.sevenle.network.bean.SignWriteBean;

public interface SignInContract {

    interface View extends IBaseView {
        void signInDetailSuccess(SignInDetailBean signInDetailBean);

        void signInDetailFail(String error);


        /**
         * signGetGoldSuccess and continuousAwardSuccess carry no data, only the fact of success.
         */
        void signGetGoldSuccess();

        void signGetGoldFail(String error);


        void daySignSuccess(SignBean signBean, int num);

        void daySignFail(String error);


        void continuousAwardSuccess();

        void continuousAwardFail(String error);

        void backSignSuccess(BackSignBean backSignBean, String inviteCode);

        void backSignFail(String error);

    }

    interface Presenter extends IBasePresenter {
        void signInDetail(String token, String userId);

        void signGetGold(String token, SignGetGoldWriteBean signGetGoldWriteBean);

        /**
         * daySignSuccess takes the same int num beside the SignBean, letting the view tie a result
         * to the value it sent.
         */
        void daySign(String token, SignWriteBean signWriteBean, int num);

        void continuousAward(String token, ContinuousAwardWriteBean continuousAwardWriteBean);

        /**
         * Likewise, inviteCode matches the inviteCode parameter of backSignSuccess.
         */
        void backSign(String token, BackSignWriteBean backSignWriteBean, String inviteCode);
    }
}
