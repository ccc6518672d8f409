/*
 * Extends the game-detail pairing with a personCenter request. The view gets the gameInfo,
 * personCenter and gameTodayExp results, each as a success or as a failure that carries only a
 * message. personCenterSuccess also receives back the int type given to personCenter, so the view
 * can tell apart calls made with different types.
 */
package com.android.ralrorex.sevenle.module.game.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameTodayExpBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;

public interface GameDetailContract2 {
    interface Presenter extends IBasePresenter{
        void gameInfo(String token, String gameCode);
        void personCenter(String token, String userId, int type);
        void gameTodayExp(String token, String gameId);
    }

    interface View extends IBaseView{
        void gameInfoSuccess(GameInfoBean gameInfoBean);

        void gameInfoFail(String msg);
        void personCenterSuccess(PersonCenterBean personCenterBean, int type);
        void personCenterFail(String msg);

        void gameTodayExpSuccess(GameTodayExpBean gameTodayExpBean);
        void gameTodayExpFail(String msg);
    }
}
