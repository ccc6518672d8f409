/*
 * Passes a visitor-record request from the view to its own HttpModel and hands the outcome back to
 * that view. The token and request bean go to the model unchanged, and an anonymous listener sends
 * either the returned record bean or a failure message to the matching view method.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.VisitorRecordContract;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class VisitorRecordPresenter implements VisitorRecordContract.Presenter {
    private VisitorRecordContract.View mView;
    private final HttpModel mModel;

    public VisitorRecordPresenter(VisitorRecordContract.View mView) {
        this.mView = mView;
        mModel = new HttpModel();
    }


    @Override
    public void visitorRecord(String token, VisitorRecordWriteBean bean) {
        // The outcome comes back through this listener rather than as a return value, so the
        // caller learns of success or failure only through the view methods.
        mModel.visitorRecord(token, bean, new IHttpModel.visitorRecordListener() {
            @Override
            public void visitorRecordSuccess(VisitorRecordBean bean) {
                mView.visitorRecordSuccess(bean);
            }

            @Override
            public void visitorRecordFail(String msg) {
                mView.visitorRecordFail(msg);
            }
        });
    }
}
