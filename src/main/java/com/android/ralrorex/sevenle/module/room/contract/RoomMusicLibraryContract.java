/*
 * Declares the view and presenter for loading a room's music library from a
 * RoomMusicLibraryWriteBean and for adding or deleting music. The View has a Fail(message) and
 * Success pair for each Presenter call, and only the library success carries data.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryWriteBean;

public interface RoomMusicLibraryContract {
    interface View extends IBaseView {
        void roomMusicLibraryFail(String message);

        void roomMusicLibrarySuccess(RoomMusicLibraryBean bean);

        void roomAddOrDeleteMusicFail(String message);

        void roomAddOrDeleteMusicSuccess();
    }

    interface Presenter extends IBasePresenter {
        void roomMusicLibrary(String id, RoomMusicLibraryWriteBean writeBean);

        void roomAddOrDeleteMusic(String id, RoomAddOrDeleteMusicWriteBean writeBean);
    }
}
