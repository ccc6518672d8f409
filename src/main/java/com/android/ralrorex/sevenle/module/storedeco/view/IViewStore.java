/*
 * Defines the callbacks a StoreNewPresenter uses to fill its store view with tabs built from
 * fragments, the user base info, and a banner of activity entries.
 */
package com.android.ralrorex.sevenle.module.storedeco.view;

import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.module.storedeco.presenter.StoreNewPresenter;
import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

import java.util.ArrayList;
import java.util.List;

public interface IViewStore extends IViewProgress<StoreNewPresenter> {
    void setTabView(String[] tabName, ArrayList<Fragment> fragments);
    void setDiamond(UserBaseInfoBean bean);
    void setBanner(List<GetActivityBean.ListBean> bannerBeans);
}
