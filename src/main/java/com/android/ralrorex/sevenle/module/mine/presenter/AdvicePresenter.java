/*
 * Sends user feedback. The AdviceWriteBean is serialized by JsonUtil.getJson and posted to the
 * feedback endpoint. The result comes back to the View as adviceSuccess, or as adviceFail with the
 * server message, both on the Activity's UI thread.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.AdviceContract;
import com.android.ralrorex.sevenle.network.bean.AdviceWriteBean;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AdvicePresenter implements AdviceContract.Presenter {

    private AdviceContract.View mView;

    public AdvicePresenter(AdviceContract.View v) {
        mView = v;
    }

    @Override
    public void advice(String token, AdviceWriteBean adviceWriteBean) {
        HttpUtil.doPost("https://api.server.example/manageApi/centerService/feedback", JsonUtil.getJson(adviceWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                // If the view or its Activity is gone, the result is thrown away, so neither
                // callback fires after the screen is destroyed.
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not parsed; success is reported without any data.
                        mView.adviceSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.adviceFail(message);
                    }
                });
            }
        });
    }

}
