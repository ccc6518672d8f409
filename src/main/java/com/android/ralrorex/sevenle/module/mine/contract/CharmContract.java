package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;

/**
 * Charm screen contract; it declares no requests or callbacks of its own beyond the base
 * interfaces.
 */
public interface CharmContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
