/*
 * Connects the level screen to a presenter that loads the level list, loads the award for one
 * level and claims an award. The last two take the level number.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.android.ralrorex.sevenle.network.bean.LevelListBean;

public interface LevelContract {

    interface View extends IBaseView {
        void levelListSuccess(LevelListBean levelListBean);

        void levelListFail(String error);

        void levelAwardSuccess(LevelAwardBean levelAwardBean);

        void levelAwardFail(String error);

        void levelGetAwardSuccess();

        void levelGetAwardFail(String error);

        void hideGetAll();
    }

    interface Presenter extends IBasePresenter {
        void levelList(String token, String userId);

        void levelAward(String token, String userId, int level);

        void levelGetAward(String token, String userId, int level);

        /**
         * Takes no token, user id or level, unlike levelGetAward, so any such values must come
         * from state the presenter holds. hideGetAll is the view callback that sits beside it.
         */
        void levelGetAwardAll();


    }
}
