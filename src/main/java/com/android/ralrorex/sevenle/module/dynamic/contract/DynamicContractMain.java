/*
 * Pairs a view contract and a presenter contract that declare no members beyond their base
 * interfaces.
 */
package com.android.ralrorex.sevenle.module.dynamic.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;

public interface DynamicContractMain {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
