/*
 * Relays mic-queue requests from a QueueMcContract.View to HttpModel and hands each reply back
 * unchanged. It covers listing the queue, modifying it, and starting or cancelling a queue entry.
 * The presenter builds its own HttpModel and keeps the view it was given. Each call passes an
 * anonymous listener that maps the model's success or fail onto the matching view method.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.QueueMcContract;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.ModifyQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class QueueMcPresenter implements QueueMcContract.Presenter {

    /**
     * Not null-checked before use, so the view must still accept calls whenever a reply arrives.
     */
    private QueueMcContract.View mView;
    private final HttpModel mModel;

    /**
     * Each presenter owns a fresh HttpModel, so nothing here is shared with other presenters.
     */
    public QueueMcPresenter(QueueMcContract.View mView){
        this.mView = mView;
        mModel = new HttpModel();
    }
    /**
     * Forwards the queue list bean to the view as received, with no filtering or sorting.
     */
    @Override
    public void getQueueMcList(String roomId, String accid) {
        mModel.getQueueMcList(roomId, accid, new IHttpModel.getQueueMcListListener() {
            @Override
            public void getQueueMcListSuccess(GetQueueMcListBean getQueueMcListBean) {
                mView.getQueueMcListSuccess(getQueueMcListBean);
            }

            @Override
            public void getQueueMcListFail(String msg) {
                mView.getQueueMcListFail(msg);
            }
        });
    }

    /**
     * Success carries no data, so the view must reload the list itself if it needs the new order.
     */
    @Override
    public void modifyQueueMc(String roomId, ModifyQueueMcWriteBean bean) {
        mModel.modifyQueueMc(roomId, bean, new IHttpModel.modifyQueueMcListener() {
            @Override
            public void modifyQueueMcSuccess() {
                mView.modifyQueueMcSuccess();
            }

            @Override
            public void modifyQueueMcFail(String msg) {
                mView.modifyQueueMcFail(msg);
            }
        });
    }

    /**
     * The fail callback name lacks the "Mc" that the success name has; both names must match
     * IHttpModel's listener exactly.
     */
    @Override
    public void startOrCancelQueueMc(String roomId, StartOrCancelQueueMcWriteBean bean) {
        mModel.startOrCancelQueueMc(roomId, bean, new IHttpModel.startOrCancelQueueMcListener() {
            @Override
            public void startOrCancelQueueMcSuccess() {
                mView.startOrCancelQueueMcSuccess();
            }

            @Override
            public void startOrCancelQueueFail(String msg) {
                mView.startOrCancelQueueFail(msg);
            }
        });
    }
}
