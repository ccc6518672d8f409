/*
 * Declares presenter calls for loading a room's music list and for adding or deleting music, with
 * success and failure callbacks on the view; its methods match CreateGameRoomPopupContract one for
 * one.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;

public interface RoomMusicPopupContract {
    interface Presenter extends IBasePresenter {
        void roomMusicList(String roomId, RoomMusicListWriteBean roomMusicListWriteBean);
        void roomAddOrDeleteMusic(String roomId, RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean);
    }

    interface View extends IBaseView {
        void roomMusicListSuccess(RoomMusicListBean result);
        void roomMusicListFail(String msg);

        /**
         * Takes no argument, so the view gets no updated list from this callback.
         */
        void roomAddOrDeleteMusicSuccess();
        void roomAddOrDeleteMusicFail(String msg);
    }
}
