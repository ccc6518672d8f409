/*
 * Pairs the chat drawer's presenter, which requests a list of often-played games and a paged game
 * list, with the view that receives each parsed result or a failure message.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.GameListBean;

public interface ChatDrawerContract {
    interface Presenter extends IBasePresenter {
        void commonPlay(String roomId, String targetId, int pageNum);
        /**
         * gameLimit must hold an integer string, because ChatDrawerPresenter turns it into a
         * number with Integer.parseInt before building the request.
         */
        void gameList(String roomId, int pageNum, int pageSize, int userGrade, String gameLimit, String label);
    }

    interface View extends IBaseView {
        void commonPlaySuccess(CommonPlayGameBean result);
        void commonPlayFail(String msg);

        void gameListSuccess(GameListBean result);
        void gameListFail(String msg);

        void showToast(String msg);
    }
}
