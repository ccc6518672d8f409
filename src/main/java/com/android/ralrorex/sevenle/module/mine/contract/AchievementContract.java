/*
 * Lets a presenter with no requests of its own push progress counts to an achievement view through
 * one callback.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;

public interface AchievementContract {

    interface View extends IBaseView {
        void refreshNum(int finishedNum, int totalNum);
    }

    interface Presenter extends IBasePresenter {

    }
}
