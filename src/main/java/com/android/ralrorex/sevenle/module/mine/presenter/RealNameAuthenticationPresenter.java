/*
 * Submits real-name authentication data with the token through HttpModel. It reports to the view
 * only whether the request succeeded or the failure message.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.RealNameAuthenticationContract;
import com.android.ralrorex.sevenle.network.bean.RealNameAuthenticationWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class RealNameAuthenticationPresenter implements RealNameAuthenticationContract.Presenter {

    /**
     * Unlike the other presenters, mModel is not declared final, although it is assigned only in
     * the constructor.
     */
    private HttpModel mModel;
    private RealNameAuthenticationContract.View mView;

    public RealNameAuthenticationPresenter(RealNameAuthenticationContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void realNameAuthentication(String token, RealNameAuthenticationWriteBean bean) {
        // The write bean is passed through exactly as the caller built it, and none of its fields
        // are checked here. Success returns no data, so the view learns only that authentication
        // was accepted.
        mModel.realNameAuthentication(token, bean, new IHttpModel.realNameAuthenticationListener() {
            @Override
            public void realNameAuthenticationSuccess() {
                mView.realNameAuthenticationSuccess();
            }

            @Override
            public void realNameAuthenticationFail(String msg) {
                mView.realNameAuthenticationFail(msg);
            }
        });
    }
}
