/*
 * Declares the view and presenter for a group chat screen. View has the same six result methods as
 * ChatContract's View, while the presenter requests a profile, a stranger lookup and paged
 * records, each answered by a Success/Fail pair.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

public interface ChatGroupContract {

    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean data);

        void personCenterFail(String msg);

        void getStrangerListSuccess(StrangerBean data);

        void getStrangerListFail(String msg);

        void getChatRecordSuccess(GetChatRecordBean result);

        void getChatRecordFail(String msg);
    }


    interface Presenter extends IBasePresenter {
        void personCenter(String accessToken, String targetId);
        void getStranger(String accessToken, String unionId, String strangerId);
        /**
         * Unlike ChatContract, no getChatGroupRecord is declared, so records are requested only
         * through this method with pageNum and pageSize.
         */
        void getChatRecord(String accessToken, String userId, String targetId, int pageNum, int pageSize);
    }
}
