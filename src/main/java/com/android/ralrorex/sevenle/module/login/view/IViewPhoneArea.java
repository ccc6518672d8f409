package com.android.ralrorex.sevenle.module.login.view;

import com.android.ralrorex.sevenle.model.bean.active.PhoneAreaList;
import com.android.ralrorex.sevenle.module.login.presenter.PhoneAreaPresenter;
import com.module.uiframe.view.IViewProgress;


/**
 * The view side of PhoneAreaPresenter, which gives it the list of phone area codes.
 */
public interface IViewPhoneArea extends IViewProgress<PhoneAreaPresenter> {

    /**
     * list may be null, as may its hot and attribution parts. PhoneAreaActivity handles each case.
     */
    void refreshPhone(PhoneAreaList list);
}
