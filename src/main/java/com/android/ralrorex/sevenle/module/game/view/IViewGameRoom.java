/*
 * View contract with progress support, tied to GameRoomPresenter, that redraws the room from a
 * parsed game-room response bean.
 */
package com.android.ralrorex.sevenle.module.game.view;

import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameRoom;
import com.android.ralrorex.sevenle.module.game.presenter.GameRoomPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGameRoom extends IViewProgress<GameRoomPresenter> {
    void refreshRoom(HttpResponseGameRoom bean);
}
