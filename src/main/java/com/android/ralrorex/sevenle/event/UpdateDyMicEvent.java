/*
 * Carries a DynamicDetailBean plus an int action; the one-argument constructor leaves action at 0,
 * so receivers see 0 whenever no action is given.
 */
package com.android.ralrorex.sevenle.event;

import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;

public class UpdateDyMicEvent {/*动态刷新*/
    public DynamicDetailBean mDynamicDetailBean;
    public int action;
    public UpdateDyMicEvent(DynamicDetailBean dyBean) {
        mDynamicDetailBean = dyBean;
    }

    public UpdateDyMicEvent(DynamicDetailBean dyBean,int action) {
        mDynamicDetailBean = dyBean;
        this.action = action;
    }
}
