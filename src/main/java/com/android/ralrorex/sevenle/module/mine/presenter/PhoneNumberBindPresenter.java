/*
 * Sends an SMS verification code for phone binding. sendVerifyCode posts the phone number, then
 * reports the parsed VerifyCodeBean or the error string to PhoneNumberBindContract.View on the UI
 * thread. Both callbacks do nothing when the view or its activity is already gone.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.PhoneNumberBindContract;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class PhoneNumberBindPresenter implements PhoneNumberBindContract.Presenter {

    private PhoneNumberBindContract.View mView;

    public PhoneNumberBindPresenter(PhoneNumberBindContract.View v) {
        mView = v;
    }

    @Override
    public void sendVerifyCode(String phoneNumber) {
        JsonObject jsonObject = new JsonObject();
        // The number is sent exactly as given; no formatting or validation happens here.
        jsonObject.addProperty("phone", phoneNumber);

        HttpUtil.doPost("https://api.app.example/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after teardown is dropped rather than touching a missing
                // activity.
                if(mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // parseData turns the reply into VerifyCodeBean, which the view
                            // receives whole.
                            VerifyCodeBean bean = HttpUtil.parseData(result, VerifyCodeBean.class);
                            mView.sendVerifyCodeSuccess(bean);
                        }
                    });
                }

            }

            @Override
            public void onFailure(int httpCode, String error) {
                // The same null guard applies on failure before the error string is posted to
                // sendVerifyCodeFail.
                if(mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.sendVerifyCodeFail(error);
                        }
                    });
                }

            }
        });
    }
}
