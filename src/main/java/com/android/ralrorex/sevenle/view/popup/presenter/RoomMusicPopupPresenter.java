/*
 * Each request method hands its arguments to HttpModel with a listener that only forwards the
 * success or failure to the view. Results reach the view in whatever order and on whatever thread
 * HttpModel calls back.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;
import com.android.ralrorex.sevenle.view.popup.contract.RoomMusicPopupContract;

/**
 * Loads the room's music list and adds or removes a song for the room music popup; the first
 * argument of each request is the login token.
 */
public class RoomMusicPopupPresenter implements RoomMusicPopupContract.Presenter {

    /**
     * Receives every result; it is kept for the presenter's lifetime and never cleared here.
     */
    private RoomMusicPopupContract.View mView;
    private final HttpModel mModel;

    public RoomMusicPopupPresenter(RoomMusicPopupContract.View view) {
        this.mView = view;
        // Each presenter owns its own HttpModel.
        mModel = new HttpModel();
    }

    @Override
    public void roomMusicList(String token, RoomMusicListWriteBean roomMusicListWriteBean) {
        // The fetched list goes to the view unchanged; a failure passes on only its message.
        mModel.roomMusicList(token, roomMusicListWriteBean, new IHttpModel.roomMusicListListener() {
            @Override
            public void roomMusicListSuccess(RoomMusicListBean t) {
                mView.roomMusicListSuccess(t);
            }

            @Override
            public void roomMusicListFail(String msg) {
                mView.roomMusicListFail(msg);
            }
        });
    }

    @Override
    public void roomAddOrDeleteMusic(String token, RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean) {
        // Success carries no data; the view learns only that the add or remove went through.
        mModel.roomAddOrDeleteMusic(token, roomAddOrDeleteMusicWriteBean, new IHttpModel.roomAddOrDeleteMusicListener() {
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
