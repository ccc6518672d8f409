/*
 * Pairs the voice-room list screen with its presenter. The presenter pages rooms and enters one,
 * and the view can also take a banner list of GetActivityBean.ListBean.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;

import java.util.List;

public interface VoiceRoomContract {

    interface View extends IBaseView {

        void roomListSuccess(RoomListBean roomListBean);

        void roomListFail(String msg);

        void enterRoomSuccess(String roomId, String userId, String userSig, boolean isCreate);

        void enterRoomFail(String msg);

        void showPwdError(String msg);

        void closeInputDialog();

        void setBanner(List<GetActivityBean.ListBean> list);
    }

    interface Presenter extends IBasePresenter {

        void roomList(String token, String userId, String key, int pageNum, int pageSize);

        /**
         * Unlike VoiceRoomAttemptContract, enterRoom here is handed a package name, userSig and
         * isCreate, where that contract takes a room key, room type and password-lock flag.
         */
        void enterRoom(String packageName, String token, String userId, String roomId, String pwd, String userSig, boolean isCreate);
    }
}
