/*
 * Requests one page of charm data for a user through HttpModel, then forwards the returned
 * CharmBean or the error message to the view given at construction.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.CharmContract;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class CharmPresenter implements CharmContract.Presenter {

    private final HttpModel mModel;
    private CharmContract.View mView;

    public CharmPresenter(CharmContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void charm(String token, String userId, int pageNum, int pageSize) {
        // The paging values go to the model without any range check. The bean reaches the view
        // exactly as the listener received it.
        mModel.charm(token, userId, pageNum, pageSize, new IHttpModel.charmListener() {
            @Override
            public void charmSuccess(CharmBean bean) {
                mView.charmSuccess(bean);
            }
            @Override
            public void charmFail(String msg) {
                mView.charmFail(msg);
            }
        });
    }
}
