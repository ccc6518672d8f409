package com.android.ralrorex.sevenle.custom_view.view;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterMic;
import com.module.mvpframe.view.IViewBase;

/**
 * 聊天室麦位
 */
public interface IViewMic extends IViewBase<IPresenterMic> {
}
