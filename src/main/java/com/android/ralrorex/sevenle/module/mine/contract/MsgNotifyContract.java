/*
 * Lets the message-notification view read and change user settings through a presenter, with the
 * same signatures as PrivacySetContract. Both answers carry a full UserSetBean rather than just a
 * flag.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;

public interface MsgNotifyContract {

    interface View extends IBaseView {
        void getUserSetSuccess(UserSetBean userSetBean);

        void getUserSetFail(String error);

        void modifyUserSetSuccess(UserSetBean userSetBean);

        void modifyUserSetFail(String error);
    }

    interface Presenter extends IBasePresenter {
        void getUserSet(String token, String userId);

        void modifyUserSet(String token, UserSetWriteBean userSetWriteBean);
    }
}
