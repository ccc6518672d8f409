/*
 * Defines the contract between a user-info settings screen and its presenter. The presenter sends
 * requests about one contact: clearing chat, blocking or shielding, unblocking, reading and
 * changing chat settings, and deleting a friend. Each request carries a token. The view receives
 * the outcome through callbacks. Most requests have a success callback and a failure callback that
 * takes a message.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.ChatClearWriteBean;
import com.android.ralrorex.sevenle.network.bean.DeleteFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;

public interface UserInfoSetContract {
    interface View extends IBaseView {
        void chatClearSuccess();

        void chatClearFail(String msg);

        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);

        void unBlockSuccess();

        void unBlockFail(String msg);

        void getChatSetSuccess(GetChatSetBean data);

        void getChatSetFail(String msg);

        void updateChatSetSuccess();

        void updateChatSetFail(String msg);

        /**
         * These two data callbacks are the only View methods with no matching failure callback and
         * no matching Presenter request.
         */
        void successPersionStrang(StrangerBean data);

        void successPersionDel(PersonCenterBean data);

        void deleteFriendSuccess();

        void deleteFriendFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void chatClear(String token, ChatClearWriteBean writeBean);

        void blockOrShield(String token, BlockShieldWriteBean writeBean);

        void unBlock(String token, UnBlockWriteBean writeBean);

        void getChatSet(String token, GetChatSetWriteBean writeBean);

        /**
         * Unlike the other requests, the settings arrive as seven separate int flags rather than a
         * write bean.
         */
        void updateChatSet(String token, int whStatus, int flStatus, int tpStatus, int blStatus, int peStatus,
                           int eaStatus, int soStatus);

        void deleteFriend(String token, DeleteFriendWriteBean writeBean);
    }
}
