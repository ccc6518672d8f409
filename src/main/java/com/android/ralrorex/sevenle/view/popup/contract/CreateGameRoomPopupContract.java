/*
 * Declares the create-game-room popup's presenter calls for loading a music list and for adding or
 * deleting music, and the view callbacks for each outcome; its methods match
 * RoomMusicPopupContract one for one.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;

public interface CreateGameRoomPopupContract {
    interface Presenter extends IBasePresenter {
        void roomMusicList(String roomId, RoomMusicListWriteBean roomMusicListWriteBean);
        void roomAddOrDeleteMusic(String roomId, RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean);
    }

    interface View extends IBaseView {
        void roomMusicListSuccess(RoomMusicListBean result);
        void roomMusicListFail(String msg);

        /**
         * The success callback takes no argument, so the view learns only that the change went
         * through and gets no updated list from it.
         */
        void roomAddOrDeleteMusicSuccess();
        void roomAddOrDeleteMusicFail(String msg);
    }
}
