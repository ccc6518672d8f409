/*
 * Defines the contract for changing a nickname and for listing strangers by page number and
 * keyword. Each presenter request is sent with a token and is answered by a matching success or
 * failure callback on the view.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.ModifyNicknameWriteBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

public interface UserNicknameModifyContract {
    interface View extends IBaseView {
        void getStrangerListSuccess(StrangerBean data);

        void getStrangerListFail(String msg);

        void modifyNicknameSuccess();

        void modifyNicknameFail(String msg);

    }

    interface Presenter extends IBasePresenter {
        /**
         * The page number travels as a String here, not as an int.
         */
        void getStranger(String token, String pageNum, String keyWord);

        void modifyNickname(String token, ModifyNicknameWriteBean writeBean);
    }
}
