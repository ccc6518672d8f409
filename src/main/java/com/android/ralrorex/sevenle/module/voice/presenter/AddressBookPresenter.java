/*
 * Sends the address-book requests through HttpUtil.doPost and routes each outcome back to the view
 * on its activity's UI thread. Every method posts a JSON body, then checks in the callback that
 * the view and its activity still exist before calling runOnUiThread. If either is null, the
 * result is dropped and the view hears nothing. For the two list calls, parsing happens inside the
 * UI-thread runnable, just before the view is told.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import com.android.ralrorex.sevenle.module.voice.contract.AddressBookContract;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AddressBookPresenter implements AddressBookContract.Presenter {

    /**
     * Set once by the constructor and read only from network callbacks, each of which checks it
     * for null first.
     */
    private AddressBookContract.View mView;

    public AddressBookPresenter(AddressBookContract.View view) {
        mView = view;
    }

    @Override
    public void addressBook(String token, String userId, String nickName) {

        JsonObject jsonObject = new JsonObject();
        // userId must be a decimal integer string. Anything else, including null or empty, makes
        // Integer.parseInt throw NumberFormatException before a request is sent; "42" goes into
        // the body as the number 42.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("nickName", nickName);

        // Posts a body such as {"userId":42,"nickName":"a"} to the friend roster path; success and
        // failure both come back through BaseCallback.
        HttpUtil.doPost("https://api.voiceapp.example/userApi/friend/roster", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // View calls are wrapped in runOnUiThread so the screen is updated on its UI
                // thread whichever thread delivers the callback.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AddressBookBean bean = HttpUtil.parseData(result, AddressBookBean.class);
                            mView.addressBookSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.addressBookFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void shieldList(String token, String userId, int rating) {

        JsonObject jsonObject = new JsonObject();
        // Same integer rule for userId as in addressBook; rating is posted as a number, unchanged.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("rating", rating);

        HttpUtil.doPost("https://api.voiceapp.example/userApi/blacklist/list", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The shield list is parsed into the same AddressBookBean type as the
                            // roster.
                            AddressBookBean bean = HttpUtil.parseData(result, AddressBookBean.class);
                            mView.shieldListSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.shieldListFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void unBlock(String token, UnBlockWriteBean bean, final int pos) {

        // The body is the whole UnBlockWriteBean as serialized by JsonUtil.getJson, and the
        // success result string is never parsed.
        HttpUtil.doPost("https://api.voiceapp.example/userApi/blacklist/unBlack", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.unBlockSuccess(pos);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.unBlockFail(message);
                        }
                    });
                }
            }
        });
    }
}
