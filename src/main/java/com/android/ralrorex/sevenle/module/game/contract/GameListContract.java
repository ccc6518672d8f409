/*
 * Pairs one paged game-list request (page number, size, user grade, teen-mode string, label and
 * category) with a view that receives either the list bean or a failure message.
 */
package com.android.ralrorex.sevenle.module.game.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.GameListBean;

public interface GameListContract {
    interface Presenter extends IBasePresenter{
        void gameList(String idToken, int pageNum, int pageSize, int userGrade, String teenModel, String label, int category);
    }

    interface View extends IBaseView{
        void gameListSuccess(GameListBean gameListBean);
        void gameListFail(String msg);
    }
}
