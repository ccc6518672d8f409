/*
 * Lets the task-center view load a task list and claim a task award through its presenter, each
 * answered by a success or fail callback.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.TaskCenterListBean;
import com.android.ralrorex.sevenle.network.bean.TaskGetAwardWriteBean;

public interface TaskCenterContract {

    interface View extends IBaseView {
        void taskCenterListSuccess(TaskCenterListBean taskCenterListBean);

        void taskCenterListFail(String error);

        void taskGetAwardSuccess();

        void taskGetAwardFail(String error);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Takes a type and an index beside the token and user id, both plain ints with no range
         * set here.
         */
        void taskCenterList(String token, String userId, int type, int index);

        void taskGetAward(String token, TaskGetAwardWriteBean taskGetAwardWriteBean);
    }
}
