/*
 * Callbacks the cash screen implements for its presenter: showing or hiding a popup, starting a
 * mini-program payment from a WeChat pay bean, cashier payment data as JSON, and refreshing
 * conversion info, activity list, user data and recharge details.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.user.ConvertInfo;
import com.android.ralrorex.sevenle.module.mine.presenter.CrashPresenter;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

import org.json.JSONObject;

public interface IViewCrash extends IViewProgress<CrashPresenter> {

    public void refreshPopup();

    public void hidePopup();

    void wxMiniProgram(WeChatPayWriteBean bean);

    void refreshConvertInfo(ConvertInfo convertInfo);


    void setData(List<Active> data);

    void setUserData(UserBaseInfoBean data);

    void CashierPay(JSONObject data);

    void refreshRecharge(CategoryDetailBean.DataBean data);

}
