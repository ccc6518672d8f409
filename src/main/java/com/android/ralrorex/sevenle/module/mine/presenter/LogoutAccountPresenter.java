/*
 * Supports the logout-account flow. reportReason fetches the selectable causes for a given type,
 * and logoutAccount submits the filled-in LogoutAccountWriteBean. Both post JSON and report back
 * to the LogoutAccountContract.View, and they skip the callback when the view or its activity is
 * gone. Successes are posted to the UI thread with runOnUiThread, while failures call the view
 * directly from the callback's thread.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.LogoutAccountContract;
import com.android.ralrorex.sevenle.network.bean.LogoutAccountWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class LogoutAccountPresenter  implements LogoutAccountContract.Presenter{

    private LogoutAccountContract.View mView;

    public LogoutAccountPresenter(LogoutAccountContract.View view){
        mView = view;
    }

    /**
     * The body is just {"type":n}. The reply is parsed with HttpUtil.parseData into
     * ReportReasonBean before reportReasonSuccess is called.
     */
    @Override
    public void reportReason(int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        HttpUtil.doPost("https://api.app.example/manageApi/tip-offs/getCauseList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Checking both the view and its activity drops a reply that arrives after the
                // screen is torn down, instead of dereferencing a null activity.
                if(mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ReportReasonBean bean = HttpUtil.parseData(result, ReportReasonBean.class);
                            mView.reportReasonSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int httpCode, String error) {
                if(mView != null && mView.getActivity() != null) {
                    // Called straight from the callback's thread, not posted to the UI thread like
                    // the success path.
                    mView.reportReasonFail(error);
                }
            }
        });
    }

    @Override
    public void logoutAccount(String token, LogoutAccountWriteBean bean) {
        // The whole bean is serialised with JsonUtil.getJson and sent as the request body.
        HttpUtil.doPost("https://api.app.example/userApi/account/logout", JsonUtil.getJson(bean), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if(mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply content is ignored; only success is signalled.
                            mView.logoutAccountSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int httpCode, String error) {

                if(mView != null && mView.getActivity() != null) {
                    mView.logoutAccountFail(error);
                }
            }
        });

    }
}
