/*
 * Pairs a two-request presenter for a game's detail page with its view. gameInfo answers through
 * gameInfoSuccess or gameInfoFail, and gameTodayExp through gameTodayExpSuccess or
 * gameTodayExpFail. Each failure carries only a message string.
 */
package com.android.ralrorex.sevenle.module.game.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameTodayExpBean;

public interface GameDetailContract {
    interface Presenter extends IBasePresenter{
        void gameInfo(String token, String gameCode);
        void gameTodayExp(String token, String gameId);
    }

    interface View extends IBaseView{
        void gameInfoSuccess(GameInfoBean gameInfoBean);
        void gameInfoFail(String msg);

        void gameTodayExpSuccess(GameTodayExpBean gameTodayExpBean);
        void gameTodayExpFail(String msg);
    }
}
