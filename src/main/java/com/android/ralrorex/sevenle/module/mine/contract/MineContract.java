/*
 * Declares the mine page's contract. The presenter loads person-center data for a target id and
 * fetches tips for an array of codes. The view shows the results, an auth dialog, a bind check and
 * the tip text, and can hide loading or try a room jump.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;

public interface MineContract {

    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean personCenterBean);

        void personCenterFail(String error);

        void showAuthDialog();

        void hideLoad();

        //绑定检查
        void checkBind(BindListBean bindListBean);

        void setHotTip(String tip);               //设置热门游戏下的提示
        void attemptJumpRoom(int code);         //尝试跳转房间
    }

    interface Presenter extends IBasePresenter {
        void personCenter(String token, String targetId);

        void getTips(int[] codes);                    //接口获取提示
    }
}
