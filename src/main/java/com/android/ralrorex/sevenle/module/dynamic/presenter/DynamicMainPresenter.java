/*
 * Stores the view given to its constructor and adds no request methods, since its contract
 * declares none of its own.
 */
package com.android.ralrorex.sevenle.module.dynamic.presenter;

import com.android.ralrorex.sevenle.module.dynamic.contract.DynamicContractMain;

public class DynamicMainPresenter implements DynamicContractMain.Presenter {
    private DynamicContractMain.View mView;

    public DynamicMainPresenter(DynamicContractMain.View view) {
        this.mView = view;
    }
}
