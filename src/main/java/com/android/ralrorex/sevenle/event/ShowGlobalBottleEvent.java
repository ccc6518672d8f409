/*
 * Wraps one BottleAnimationInfo in a public giftBean field, assigned directly from the constructor
 * argument.
 */
package com.android.ralrorex.sevenle.event;

import com.android.ralrorex.sevenle.model.bean.room.BottleAnimationInfo;

public class ShowGlobalBottleEvent {/*设置BOTTLE GIFT数据*/
    public BottleAnimationInfo giftBean;

    public ShowGlobalBottleEvent(BottleAnimationInfo giftBean) {
        this.giftBean = giftBean;
    }
}
