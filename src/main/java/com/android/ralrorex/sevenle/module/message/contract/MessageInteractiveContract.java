/*
 * Links the interactive-message list view to a presenter that loads it page by page. Results come
 * back through interactiveMsgSuccess or interactiveMsgFail.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.InteractiveMsgBean;

public interface MessageInteractiveContract {

    interface View extends IBaseView {
        void interactiveMsgSuccess(InteractiveMsgBean data);

        void interactiveMsgFail(String msg);

        /**
         * removeData takes a list position and has no matching presenter request.
         */
        void removeData(int position);

    }


    interface Presenter extends IBasePresenter {
        void interactiveMsg(String accessToken,String userId,int page,int pageSize);
    }
}
