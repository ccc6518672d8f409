/*
 * View contract through which BankBindPresenter supplies a list of Bank entries, and which also
 * extends IViewProgress.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Bank;
import com.android.ralrorex.sevenle.module.guild.presenter.BankBindPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewBankBind extends IViewProgress<BankBindPresenter> {
    void refreshBankList(List<Bank> list);
}
