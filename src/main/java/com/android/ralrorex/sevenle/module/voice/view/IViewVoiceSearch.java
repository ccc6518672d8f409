package com.android.ralrorex.sevenle.module.voice.view;

import com.android.ralrorex.sevenle.module.voice.presenter.VoiceSearchPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View for the voice room search screen: shows the rooms found by VoiceSearchPresenter.
 */
public interface IViewVoiceSearch extends IViewProgress<VoiceSearchPresenter> {
    /**
     * Called with the rooms from one search, for the view to show.
     */
    void refreshData(List<RoomListBean.DataBean.ListBean> list);
}
