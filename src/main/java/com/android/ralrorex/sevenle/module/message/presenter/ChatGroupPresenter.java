/*
 * Fetches one page of chat history for a conversation and hands it to a view. getChatRecord builds
 * a request from the user id, target id, paging values and the sort chosen at construction, then
 * posts it as JSON. The callback switches to the view's activity thread before delivering either
 * the parsed record or the failure message.
 */
package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.module.message.contract.ChatGroupContract;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordWriteBean;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class ChatGroupPresenter implements ChatGroupContract.Presenter {

    private ChatGroupContract.View mView;

    /**
     * Sent as the sort field of every history request; the constructor always replaces the default
     * of 2 with the caller's value.
     */
    public int sort = 2;

    public ChatGroupPresenter(ChatGroupContract.View view,int sort) {
        mView = view;
        this.sort = sort;
    }

    @Override
    public void personCenter(String userId,String url) {

    }

    @Override
    public void getChatRecord(String url,String userId, String targetId, int pageNum, int pageSize) {
        getGuildMessageList(userId, targetId, pageNum, pageSize);
    }

    private void getGuildMessageList(String userId, String targetId, int pageNum, int pageSize) {
        GetChatRecordWriteBean getChatRecordWriteBean = new GetChatRecordWriteBean();
        // Both ids must be decimal integer strings, because a non-numeric or null value throws
        // here, before any request is sent.
        getChatRecordWriteBean.setUserId(Integer.valueOf(userId));
        getChatRecordWriteBean.setPageNum(pageNum);
        getChatRecordWriteBean.setPageSize(pageSize);
        getChatRecordWriteBean.setSort(sort);
        getChatRecordWriteBean.setTargetId(Integer.parseInt(targetId));
        HttpUtil.doPost("https://api.chatapp.example/chatApi/chat/getChatMessage", JsonUtil.getJson(getChatRecordWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the view or its activity is gone when the response arrives, the result is
                // dropped instead of being posted.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing is done inside the UI runnable, so the view receives the
                            // bean on the activity's thread.
                            GetChatRecordBean beans = JsonUtil.getBean(result, GetChatRecordBean.class);
                            mView.getChatRecordSuccess(beans);
                        }
                    });
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // Failures follow the same guard as success, so nothing is reported once the
                // screen has gone away.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getChatRecordFail(message);

                        }
                    });
                }

            }
        });

    }

    @Override
    public void getStranger(String personCenterUrl,String userId, String toUserId) {

    }
}
