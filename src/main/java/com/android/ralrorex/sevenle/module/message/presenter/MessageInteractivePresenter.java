/*
 * Loads pages of interaction notices for a user and deletes single notices, reporting each result
 * to the view on its activity's UI thread. The list request is built from a
 * MessageNoticeWriteBean. The delete request is a hand-built JsonObject for the cached user. The
 * view reference is the only shared state. The list position given to deleteNotice is held by the
 * callback and passed back to the view on success.
 */
package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.message.contract.MessageInteractiveContract;
import com.android.ralrorex.sevenle.network.bean.InteractiveMsgBean;
import com.android.ralrorex.sevenle.network.bean.MessageNoticeWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class MessageInteractivePresenter implements MessageInteractiveContract.Presenter {

    private MessageInteractiveContract.View mView;

    public MessageInteractivePresenter(MessageInteractiveContract.View view) {
        mView = view;
    }


    @Override
    public void interactiveMsg(String url,String userId, int pageNum, int pageSize) {
        MessageNoticeWriteBean bean = new MessageNoticeWriteBean();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric userId, so in
        // that case no request is sent.
        bean.setUserId((Integer.valueOf(userId)));
        bean.setPageNum(pageNum);
        // pageNum and pageSize pass through unchanged, and the server interprets them.
        bean.setPageSize(pageSize);
        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/getInteractNoticeList", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // With no activity there is no UI thread to post to, so the result is discarded.
                if (mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the UI thread, and the whole parsed bean is passed to
                        // the view.
                        InteractiveMsgBean uploadData = HttpUtil.parseData(result, InteractiveMsgBean.class);
                        mView.interactiveMsgSuccess(uploadData);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.interactiveMsgFail(message);
                    }
                });
            }
        });
    }

    /**
     * Sends a delete for one notice owned by the cached user. On success the view removes the row
     * at pos. On failure only a toast shows the message, and the list stays as it was.
     */
    public void deleteNotice(int noticId, int pos) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("noticeId", noticId);
        // This presenter sends 1 for noticeAction. MessageNoticePresenter sends 0 to the same
        // endpoint with otherwise the same fields.
        jsonObject.addProperty("noticeAction", 1);
        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/deleteNotice", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // pos is the index captured when deleteNotice was called, so the view
                        // removes that index.
                        mView.removeData(pos);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message is shown directly as a toast instead of going through the
                        // view contract.
                        ToastUtil.show(message);
                    }
                });

            }
        });

    }
}
