/*
 * Fetches one page of tracks for the current room's radio album directly through the Ximalaya
 * SDK's CommonRequest rather than HttpModel. Only non-empty results reach the view.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.view.popup.contract.RoomRadioMusicPopupContract;
import com.module.tools.util.ToastUtil;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.Map;

public class RoomRadioMusicPopupPresenter implements RoomRadioMusicPopupContract.Presenter {

    private RoomRadioMusicPopupContract.View mView;
    private final HttpModel mModel;

    public RoomRadioMusicPopupPresenter(RoomRadioMusicPopupContract.View view) {
        this.mView = view;
        mModel = new HttpModel();
    }

    @Override
    public void roomMusicList(int page, String sort) {
        Map<String, String> map = new HashMap<>();
        // Every request parameter is a string, so page 3 becomes "3", and each page asks for 100
        // tracks.
        map.put("page", page + "");
        map.put("count", "100");
        map.put("sort", sort);
        // Needs a current room that has a radio; that radio's album id selects which tracks are
        // listed.
        map.put("album_id", NewRoomManager.getInstance().getCurrentRoomInfo().getRadioVO().albumId + "");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // A null result, a null track list or an empty one is dropped, so the view gets no
                // call and no sign that the page was empty.
                if (null != trackList && null != trackList.getTracks() && 0 != trackList.getTracks().size()) {
                    mView.roomMusicListSuccess(trackList);
                }
            }

            @Override
            public void onError(int i, String s) {
                // An error only shows the SDK's message as a toast; the view is not told.
                ToastUtil.show(s);
            }
        });
    }
}
