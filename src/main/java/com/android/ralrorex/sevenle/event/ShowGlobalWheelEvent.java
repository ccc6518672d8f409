/*
 * Wraps a WheelAnimationInfo in a field named giftBean, the same name the gift and bottle events
 * use.
 */
package com.android.ralrorex.sevenle.event;

import com.android.ralrorex.sevenle.model.bean.room.WheelAnimationInfo;

public class ShowGlobalWheelEvent {/*设置转盘数据*/
    public WheelAnimationInfo giftBean;

    public ShowGlobalWheelEvent( WheelAnimationInfo giftBean) {
        this.giftBean = giftBean;
    }
}
