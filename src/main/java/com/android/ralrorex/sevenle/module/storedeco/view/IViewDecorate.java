/*
 * Defines the callbacks a DecorateNewPresenter uses to drive its view: it builds tabs from
 * fragments, shows user base info and refreshes a single item after a consumption write.
 */
package com.android.ralrorex.sevenle.module.storedeco.view;

import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.module.storedeco.presenter.DecorateNewPresenter;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

import java.util.ArrayList;

public interface IViewDecorate extends IViewProgress<DecorateNewPresenter> {
    void setTabView(String[] tabName, ArrayList<Fragment> fragments);
    void setDiamond(UserBaseInfoBean bean);
    /**
     * The item to refresh is identified by type and id together.
     */
    void refreshItemState(int type, int id, ConsumptionWriteBean bean);
}
