/*
 * Loads and saves the user's privacy settings and reports each outcome to one view. getUserSet
 * posts just the user id. modifyUserSet posts a serialized UserSetWriteBean. Both success paths
 * parse the reply into UserSetResponse on the UI thread and hand its data object to the view, so
 * loading and saving end with the same kind of settings object. The failure paths differ: a failed
 * load only shows a toast, while a failed save calls the view's modifyUserSetFail. All deliveries
 * are skipped when the view or its activity is null.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.PrivacySetContract;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

/**
 * @ClassName PrivacySetPresenter
 * @Description 隐私设置模块接口实现类
 */
public class PrivacySetPresenter implements PrivacySetContract.Presenter {

    /**
     * Final and assigned once, so every callback in this presenter reports to the same view.
     */
    private final PrivacySetContract.View mView;

    /**
     * 隐私设置模块接口实现类 构造方法
     * @param View 隐私设置模块接口View
     */
    public PrivacySetPresenter(PrivacySetContract.View View) {
        mView = View;
    }

    /**
     * getUserSet 获取用户设置
     * @param tokenId tokenId
     * @param userId 用户id
     */
    @Override
    public void getUserSet(String tokenId, String userId) {
        // 请求参数
        JsonObject jsonObject = new JsonObject();
        // The id is added as a JSON string, not a number: userId "42" becomes {"userId":"42"}.
        jsonObject.addProperty("userId", userId);

        HttpUtil.doPost("https://api.app.example/manageApi/centerService/getUserSettings", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens inside the runnable, so it runs on the UI thread
                            // just before the view receives the data part of the response.
                            UserSetResponse bean = HttpUtil.parseData(response, UserSetResponse.class);
                            mView.getUserSetSuccess(bean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load is shown only as a toast; no view method is called, so
                            // the view gets no fail callback for loading.
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * modifyUserSet 修改用户设置
     * @param tokenId tokenId
     * @param userSetWriteBean 用户设置update
     */
    @Override
    public void modifyUserSet(String tokenId, final UserSetWriteBean userSetWriteBean) {
        // The request body is the full UserSetWriteBean serialized by JsonUtil, so every field the
        // bean holds is sent in one update.
        HttpUtil.doPost("https://api.app.example/manageApi/centerService/upUserSettings", JsonUtil.getJson(userSetWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserSetResponse bean = HttpUtil.parseData(response, UserSetResponse.class);
                            // The view receives the settings parsed from the server's reply, not
                            // the bean that was sent.
                            mView.modifyUserSetSuccess(bean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike a failed load, a failed save is reported to the view with the
                            // server's message; the status code is dropped.
                            mView.modifyUserSetFail(message);
                        }
                    });
                }
            }
        });
    }

}
