/*
 * Declares a single music-list request whose success delivers a RoomRadioListBean, where the music
 * contracts deliver a RoomMusicListBean, although all of them take the same
 * RoomMusicListWriteBean.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRadioListBean;

public interface RoomRadioPopupContract {
    interface Presenter extends IBasePresenter {
        void roomMusicList(String roomId, RoomMusicListWriteBean roomMusicListWriteBean);
    }

    interface View extends IBaseView {
        void roomMusicListSuccess(RoomRadioListBean result);
        void roomMusicListFail(String msg);

    }
}
