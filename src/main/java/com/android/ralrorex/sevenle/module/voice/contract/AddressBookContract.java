/*
 * Pairs the address-book screen with its presenter. The presenter loads a friend roster or a
 * shield list, or lifts a block. Each request answers through one matching success or failure
 * method on the view.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;

public interface AddressBookContract {

    interface View extends IBaseView {

        void addressBookSuccess(AddressBookBean bean);

        void addressBookFail(String msg);

        void shieldListSuccess(AddressBookBean bean);

        void shieldListFail(String msg);

        /**
         * Receives the same pos that was handed to AddressBookPresenter.unBlock, so the view can
         * tell which row the result belongs to.
         */
        void unBlockSuccess(int pos);

        void unBlockFail(String msg);
    }

    interface Presenter extends IBasePresenter {

        void addressBook(String token, String userId, String nickName);

        void shieldList(String token, String userId, int rating);

        void unBlock(String token, UnBlockWriteBean bean, int pos);
    }
}
