/*
 * Pairs a room-list screen with a presenter that pages rooms by a key and enters a room, with a
 * password argument and lock flag. A successful entry hands the view a room id, user id, userSig
 * and create flag. The view also offers showPwdError and closeInputDialog for password input.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;

public interface VoiceRoomAttemptContract {

    interface View extends IBaseView {

        void roomListSuccess(RoomListBean roomListBean);

        void roomListFail(String msg);

        void enterRoomSuccess(String roomId, String userId, String userSig, boolean isCreate);

        void enterRoomFail(String msg);

        void showPwdError(String msg);

        void closeInputDialog();
    }

    interface Presenter extends IBasePresenter {

        void roomList(String token, String userId, String key, int pageNum, int pageSize);

        void enterRoom(String token, String userId, String roomId, String roomKey, String roomType, String pwd, boolean isPwdLock);
    }
}
