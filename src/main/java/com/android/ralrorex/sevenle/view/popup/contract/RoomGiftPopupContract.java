/*
 * Declares the gift popup's presenter calls for fetching user details and sending gifts, and the
 * view callbacks for their results, gift-type refreshes and a VIP-open prompt.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.model.bean.room.GiftType;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;

import java.util.List;

public interface RoomGiftPopupContract {
    interface Presenter extends IBasePresenter {
        void personCenter(String userId,String from);
        void roomGiveGift(String userId ,RoomGiveGiftWriteBean roomGiveGiftWriteBean);
    }

    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean result);
        void personCenterFail(String msg);

        /**
         * Success hands back the request bean rather than a server reply, so the view works from
         * what it sent.
         */
        void roomGiveGiftSuccess(RoomGiveGiftWriteBean roomGiveGiftWriteBean);
        void roomGiveGiftFail(String msg);
        /**
         * RoomGiftPopupPresenter calls this after every gift failure, whether or not the VIP
         * prompt was shown first.
         */
        void hideGiftAgain();
        void refreshGiftType(List<GiftType> dataBean);
        void showConfirmVipOpen(String message);
    }
}
