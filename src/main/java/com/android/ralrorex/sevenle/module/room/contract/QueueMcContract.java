/*
 * Declares the view and presenter sides of QueueMc handling: starting or cancelling it, fetching
 * its list by id and number, and modifying it. The View has a Fail(message) and a Success callback
 * for each of the three Presenter calls. Only the list success carries data, a GetQueueMcListBean.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.ModifyQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;

public interface QueueMcContract {
    interface View extends IBaseView {
        void startOrCancelQueueFail(String message);

        void startOrCancelQueueMcSuccess();

        void getQueueMcListFail(String message);

        void getQueueMcListSuccess(GetQueueMcListBean bean);

        void modifyQueueMcFail(String message);

        void modifyQueueMcSuccess();
    }

    interface Presenter extends IBasePresenter {
        void startOrCancelQueueMc(String id, StartOrCancelQueueMcWriteBean writeBean);

        void getQueueMcList(String id, String number);

        void modifyQueueMc(String id, ModifyQueueMcWriteBean writeBean);
    }
}
