/*
 * Links the notice list view to a presenter that loads notices page by page. Results come back
 * through noticeMsgSuccess or noticeMsgFail.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.NoticeMsgBean;

public interface MessageNoticeContract {

    interface View extends IBaseView {
        void noticeMsgSuccess(NoticeMsgBean data);

        void noticeMsgFail(String msg);

        /**
         * removeData takes a list position and has no matching presenter request.
         */
        void removeData(int position);

    }


    interface Presenter extends IBasePresenter {
        void noticeMsg(String accessToken, String userId, int page, int pageSize);
    }
}
