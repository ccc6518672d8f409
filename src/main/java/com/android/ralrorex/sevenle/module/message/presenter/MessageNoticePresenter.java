/*
 * Loads pages of system notices of a given type for the cached user and deletes single notices,
 * reporting results to the view on its activity's UI thread. The list request is a
 * MessageNoticeWriteBean serialized by JsonUtil. The delete request is a hand-built JsonObject.
 * The view reference is the only shared state. deleteNotice keeps the caller's list position in
 * the callback so that a successful delete removes the matching row.
 */
package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.message.contract.MessageNoticeContract;
import com.android.ralrorex.sevenle.network.bean.MessageNoticeWriteBean;
import com.android.ralrorex.sevenle.network.bean.NoticeMsgBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class MessageNoticePresenter implements MessageNoticeContract.Presenter {

    private MessageNoticeContract.View mView;

    public MessageNoticePresenter(MessageNoticeContract.View view) {
        mView = view;
    }

    @Override
    public void noticeMsg(String url, String noticeType, int pageNum, int pageSize) {
        MessageNoticeWriteBean bean = new MessageNoticeWriteBean();
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        // The user id always comes from UserCache rather than from an argument.
        bean.setUserId(UserCache.userId);
        // noticeType arrives as a string and is parsed to an int. A non-numeric value such as "x"
        // throws NumberFormatException before the request is sent.
        bean.setNoticeType((Integer.valueOf(noticeType)));
        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/systemNoticeList", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the activity is gone, the result is discarded because there is no UI thread
                // to post to.
                if (mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the UI-thread Runnable, and the whole bean goes to
                        // the view.
                        NoticeMsgBean uploadData = HttpUtil.parseData(result, NoticeMsgBean.class);
                        mView.noticeMsgSuccess(uploadData);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.noticeMsgFail(message);
                    }
                });
            }
        });
    }

    /**
     * Deletes one notice for the cached user. On success the view removes the row at position. On
     * failure a toast shows the message and the list is unchanged.
     */
    public void deleteNotice(int noticId, int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("noticeId", noticId);
        // This presenter sends 0 for noticeAction. MessageInteractivePresenter sends 1 with
        // otherwise the same fields.
        jsonObject.addProperty("noticeAction", 0);
        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/deleteNotice", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // position is the index captured when deleteNotice was called.
                        mView.removeData(position);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure text is shown as a toast and not routed through the view
                        // contract.
                        ToastUtil.show(message);
                    }
                });

            }
        });

    }
}
