/*
 * Connects the room music library screen to HttpModel for two requests: loading the library and
 * adding or removing a song. The constructor stores the view and creates a private model. Each
 * request wraps the view's success and fail methods in an anonymous listener, so results move one
 * way, from model to view.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.RoomMusicLibraryContract;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class RoomMusicLibraryPresenter implements RoomMusicLibraryContract.Presenter {

    private RoomMusicLibraryContract.View mView;
    private final HttpModel mModel;

    public RoomMusicLibraryPresenter(RoomMusicLibraryContract.View mView){
        this.mView = mView;
        mModel = new HttpModel();
    }
    /**
     * The write bean holds the query for the library; the returned bean is handed to the view
     * untouched.
     */
    @Override
    public void roomMusicLibrary(String roomId, RoomMusicLibraryWriteBean bean) {
        mModel.roomMusicLibrary(roomId, bean, new IHttpModel.roomMusicLibraryListener() {
            @Override
            public void roomMusicLibrarySuccess(RoomMusicLibraryBean musicLibraryBean) {
                mView.roomMusicLibrarySuccess(musicLibraryBean);
            }

            @Override
            public void roomMusicLibraryFail(String msg) {
                mView.roomMusicLibraryFail(msg);
            }
        });
    }

    /**
     * Add and delete share one request and one success callback with no data, so the view must
     * track which action it asked for and reload the library if needed.
     */
    @Override
    public void roomAddOrDeleteMusic(String roomId, RoomAddOrDeleteMusicWriteBean bean) {
        mModel.roomAddOrDeleteMusic(roomId, bean, new IHttpModel.roomAddOrDeleteMusicListener() {
            @Override
            public void roomAddOrDeleteMusicSuccess() {
                mView.roomAddOrDeleteMusicSuccess();
            }

            @Override
            public void roomAddOrDeleteMusicFail(String msg) {
                mView.roomAddOrDeleteMusicFail(msg);
            }
        });
    }
}
