/*
 * Ties the member-center view to a presenter that loads a MemberCenterBean for a target id with a
 * token.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.MemberCenterBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;

public interface MemberContract {

    interface View extends IBaseView {

        void memberCenterSuccess(MemberCenterBean memberCenterBean);

        void memberCenterFail(String error);

        /**
         * Has no matching presenter request in this contract, and it hands the view a
         * UserBaseInfoBean to update VIP state.
         */
        void updateVip(UserBaseInfoBean bean);

    }

    interface Presenter extends IBasePresenter {
        void memberCenter(String token, String targetId);

    }
}
