/*
 * Connects the chat screen to HttpModel: each contract method hands its parameters to the matching
 * model call and forwards that call's success or failure to the view unchanged. The two record
 * methods build the same GetChatRecordWriteBean and differ only in the model call they use. Both
 * report through getChatRecordSuccess and getChatRecordFail, so the view cannot tell from the
 * callback which one answered. The view reference is set once in the constructor and never
 * cleared.
 */
package com.android.ralrorex.sevenle.module.message.presenter;

import com.android.ralrorex.sevenle.module.message.contract.ChatContract;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class ChatPresenter implements ChatContract.Presenter {

    private ChatContract.View mView;
    private final HttpModel mModel;

    public ChatPresenter(ChatContract.View view) {
        this.mView = view;
        mModel = new HttpModel(); // 这里拿到的网络连接管理类的实例
    }


    @Override
    public void getChatRecord(String token, String userId, String targetId, int pageNo, int pageSize) {

        GetChatRecordWriteBean bean = new GetChatRecordWriteBean();
        // userId and targetId are parsed with Integer.valueOf, so a non-numeric or empty string
        // throws NumberFormatException before any request is made.
        bean.setUserId(Integer.valueOf(userId));
        bean.setPageNum(pageNo);
        bean.setPageSize(pageSize);
        bean.setTargetId(Integer.valueOf(targetId));
        mModel.getChatRecord(token, bean, new IHttpModel.getChatRecordListener() {
            @Override
            public void getChatRecordSuccess(GetChatRecordBean getChatRecordBean) {
                mView.getChatRecordSuccess(getChatRecordBean);
            }

            @Override
            public void getChatRecordFail(String msg) {
                mView.getChatRecordFail(msg);
            }
        });
    }

    @Override
    public void getChatGroupRecord(String token, String userId, String targetId, int pageNo, int pageSize) {
        GetChatRecordWriteBean bean = new GetChatRecordWriteBean();
        bean.setUserId(Integer.valueOf(userId));
        bean.setPageNum(pageNo);
        bean.setPageSize(pageSize);
        bean.setTargetId(Integer.valueOf(targetId));
        // Group history goes to a separate model call but lands in the same view callbacks as
        // one-to-one history.
        mModel.getChatGroupRecord(token, bean, new IHttpModel.getChatRecordListener() {
            @Override
            public void getChatRecordSuccess(GetChatRecordBean getChatRecordBean) {
                mView.getChatRecordSuccess(getChatRecordBean);
            }

            @Override
            public void getChatRecordFail(String msg) {
                mView.getChatRecordFail(msg);
            }
        });
    }

    @Override
    public void personCenter(String token, String userId) {
        // Unlike the record methods, userId is passed on as a string without parsing.
        mModel.personCenter(token, userId, new IHttpModel.personCenterListener() {
            @Override
            public void personCenterSuccess(PersonCenterBean bean) {
                mView.personCenterSuccess(bean);
            }

            @Override
            public void personCenterFail(String msg) {
                mView.personCenterFail(msg);
            }
        });
    }

    @Override
    public void getStranger(String token, String userId, String otherId) {
        // Both user ids go to the model as given, and the result is delivered to the view's
        // stranger list callbacks.
        mModel.getStranger(token, userId, otherId, new IHttpModel.getStrangerListener() {
            @Override
            public void getStrangerListSuccess(StrangerBean bean) {
                mView.getStrangerListSuccess(bean);
            }

            @Override
            public void getStrangerListFail(String msg) {
                mView.getStrangerListFail(msg);
            }
        });
    }
}
