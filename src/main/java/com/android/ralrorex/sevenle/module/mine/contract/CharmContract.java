package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.CharmBean;

/**
 * Charm screen contract: the paged charm list request and its results.
 */
public interface CharmContract {

    interface View extends IBaseView {
        void charmSuccess(CharmBean bean);

        void charmFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void charm(String token, String userId, int pageNum, int pageSize);
    }
}
