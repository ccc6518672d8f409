/*
 * Defines the contract for loading visitor records: the presenter sends the token and a request
 * bean, and the view gets either the record data or a failure message.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordWriteBean;

public interface VisitorRecordContract {
    interface View extends IBaseView {
        void visitorRecordSuccess(VisitorRecordBean data);
        void visitorRecordFail(String msg);
    }
    interface Presenter extends IBasePresenter {
        void visitorRecord(String token,VisitorRecordWriteBean writeBean);
    }
}
