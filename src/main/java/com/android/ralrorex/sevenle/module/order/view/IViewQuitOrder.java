/*
 * Refund screen contract. QuitOrderPresenter reports each uploaded file with its caller-supplied
 * index, and the base interface supplies progress handling.
 */
package com.android.ralrorex.sevenle.module.order.view;

import com.android.ralrorex.sevenle.module.order.presenter.QuitOrderPresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewQuitOrder extends IViewProgress<QuitOrderPresenter> {

    void uploadFileSuccess(UploadFileBean result, int number);

    void uploadFileFail(String msg);

}
