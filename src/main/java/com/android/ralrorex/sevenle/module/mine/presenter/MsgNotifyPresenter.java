/*
 * Reads and updates a user's notification settings through HttpModel. getUserSet only forwards its
 * reply to the view. A successful modifyUserSet also stores the returned bean in the static field
 * MainPresenter.mUserSet, which gives the rest of the app a shared copy. A failure leaves that
 * shared copy untouched.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.module.mine.contract.MsgNotifyContract;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class MsgNotifyPresenter implements MsgNotifyContract.Presenter {

    private final HttpModel mModel;
    private MsgNotifyContract.View mView;

    public MsgNotifyPresenter(MsgNotifyContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void getUserSet(String token, String userId) {
        mModel.getUserSet(token, userId, new IHttpModel.getUserSetListener() {
            @Override
            public void getUserSetSuccess(UserSetBean bean) {
                // Reading the settings does not update MainPresenter.mUserSet; only a successful
                // modify replaces it.
                mView.getUserSetSuccess(bean);
            }

            @Override
            public void getUserSetFail(String msg) {
                mView.getUserSetFail(msg);
            }
        });
    }

    @Override
    public void modifyUserSet(String token, UserSetWriteBean bean) {
        mModel.modifyUserSet(token, bean, new IHttpModel.modifyUserSetListener() {
            @Override
            public void modifyUserSetSuccess(UserSetBean bean) {
                // The view is notified before the shared field is set. So code inside
                // modifyUserSetSuccess that reads MainPresenter.mUserSet still sees the previous
                // settings.
                mView.modifyUserSetSuccess(bean);
                // This stores the same object just handed to the view, not a copy. Later changes
                // made to it through either reference are visible through the other.
                MainPresenter.mUserSet=bean;
            }

            @Override
            public void modifyUserSetFail(String msg) {
                mView.modifyUserSetFail(msg);
            }
        });
    }
}
