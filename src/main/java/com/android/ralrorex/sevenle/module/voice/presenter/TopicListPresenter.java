/*
 * Sends one paged topic-list request per call and hands either the parsed page or the error
 * message to the view held since construction. The request body carries only pageNum and pageSize.
 * Both success and failure switch to the activity's UI thread before touching the view, and both
 * are dropped once the view or its activity is gone. Parsing happens inside the UI-thread
 * runnable, not on the network callback thread.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import com.android.ralrorex.sevenle.module.voice.contract.TopicListContract;
import com.android.ralrorex.sevenle.network.bean.home.TopicListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

/**
 * Presenter for the paged topic list.
 */
public class TopicListPresenter implements TopicListContract.Presenter {

    /**
     * Read inside each callback at reply time and never reassigned after construction, so a null
     * view passed in suppresses every result.
     */
    private TopicListContract.View mView;

    public TopicListPresenter(TopicListContract.View mView) {
        this.mView = mView;
    }

    /**
     * pageNum and pageSize go out unchanged; the parsed data goes to the view on the UI thread.
     */
    @Override
    public void topicListWithPage(String tag, int pageNum, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        // The body is the JSON object's string form; for example, pageNum 1 and pageSize 10 give
        // {"pageNum":1,"pageSize":10}.
        HttpUtil.doPost("https://api.example/postApi/topic/listWithPage", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                // Results are dropped once the view or its activity is gone.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TopicListResponse response = HttpUtil.parseData(body, TopicListResponse.class);
                            mView.topicListWithPageSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // The code argument is ignored; only the error text reaches the view.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.topicListWithPageFail(error);
                        }
                    });
                }
            }
        });
    }
}
