/*
 * Requests agreement content by posting a JSON body carrying the requested type to a fixed server
 * path. The parsed data is then handed to the view on its activity's UI thread. On failure, only a
 * toast with the server message is shown.
 */
package com.android.ralrorex.sevenle.module.web.presenter;

import com.android.ralrorex.sevenle.module.web.contract.AgreementContract;
import com.android.ralrorex.sevenle.network.bean.login.AgreementResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class AgreementPresenter implements AgreementContract.Presenter{

    private AgreementContract.View mView;
    public AgreementPresenter(AgreementContract.View view) {
        mView = view;
    }

    @Override
    public void agreement(final int type) {
        JsonObject object = new JsonObject();
        // For type 2 the posted body is {"type":2}.
        object.addProperty("type", type);
        HttpUtil.doPost("https://app-server.example/manageApi/centerService/agreement", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                // The result is dropped when there is no view or activity to deliver it to.
                if (mView == null || mView.getActivity() == null) return;
                // View updates must happen on the UI thread, so delivery is posted through the
                // activity.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens inside the posted Runnable, so it also runs on the UI
                        // thread.
                        AgreementResponse bean = JsonUtil.getBean(json, AgreementResponse.class);
                        mView.agreementSuccess(bean.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                // The toast is likewise posted to the UI thread; the failure code is not used.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
