/*
 * Pairs a presenter that asks for one page of tracks, given a page number and a sort order, with a
 * view that receives the loaded TrackList.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public interface RoomRadioMusicPopupContract {

    interface View extends IBaseView {
        void roomMusicListSuccess(TrackList bean);
    }

    interface Presenter extends IBasePresenter {
        void roomMusicList(int page, String sort);
    }

}
