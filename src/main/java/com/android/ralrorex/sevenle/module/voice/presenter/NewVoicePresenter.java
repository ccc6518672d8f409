/*
 * Fetches the shared label list, hands it to the view on the UI thread and keeps the last good
 * response in shared preferences. Calls closer than 500 ms apart are dropped. When a request fails
 * while the device is offline, the view is told of the failure and then, if a cached string
 * exists, also receives the cached labels.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.module.voice.contract.VoiceContractNew;
import com.android.ralrorex.sevenle.network.bean.home.CommLabelResponse;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.SharedPreferenceUtil;

public class NewVoicePresenter implements VoiceContractNew.Presenter {

    private VoiceContractNew.View mView;

    public NewVoicePresenter(VoiceContractNew.View view) {
        mView = view;
    }

    /**
     * Time in ms of the last accepted commonLabel call. It starts at 0, so the first call always
     * passes the throttle.
     */
    long lastGetTime;

    @Override
    public void commonLabel() {
        // A call within 500 ms of the last accepted one is dropped with no callback. If the last
        // accepted call was at 1000 and a new one comes at 1300, 300 is not above 500 and nothing
        // happens; a call at 1501 goes through.
        if (System.currentTimeMillis() - lastGetTime > 500) {
            // The timestamp is set before the request, so the window counts from the send, not
            // from the reply.
            lastGetTime = System.currentTimeMillis();
            try {
                HttpUtil.doPost("https://api.voiceapp.example/userApi/common/label", new BaseStringCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            if (mView != null && mView.getActivity() != null) {
                                mView.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommLabelResponse bean = HttpUtil.parseData(result, CommLabelResponse.class);
                                        // The view gets only getData(), while the next line stores
                                        // the whole response; the offline path reads that stored
                                        // response back.
                                        mView.commonLabelSuccess(bean.getData());
                                        SharedPreferenceUtil.saveString("labelBeanStr", JsonUtil.getJson(bean));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, final String message) {
                        if (mView != null && mView.getActivity() != null) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The failure is reported first, so an offline view can see
                                    // commonLabelFail followed by commonLabelSuccess with cached
                                    // data.
                                    mView.commonLabelFail(message);
                                    if (!NetWorkUtil.isNetworkAvailable() && !TextUtils.isEmpty(SharedPreferenceUtil.getString("labelBeanStr"))) {
                                        // the cache holds the whole response, not only the label data
                                        CommLabelResponse cached = JsonUtil.getBean(SharedPreferenceUtil.getString("labelBeanStr"), CommLabelResponse.class);
                                        // If getBean returns null for the stored string, the view
                                        // is left with only the failure.
                                        if (cached != null) {
                                            mView.commonLabelSuccess(cached.getData());
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
