/*
 * Carries a PresentAnimationInfo as giftBean, stored by reference from the constructor.
 */
package com.android.ralrorex.sevenle.event;

import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

public class ShowGlobalEvent {/*设置礼物数据*/
    public PresentAnimationInfo giftBean;

    public ShowGlobalEvent(PresentAnimationInfo giftBean) {
        this.giftBean = giftBean;
    }
}
