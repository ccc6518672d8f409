/*
 * Holds a type, a number and a RoomGiftListBean.DataBean; the constructor's argument order is
 * type, number, dataBean.
 */
package com.android.ralrorex.sevenle.event;

import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;

public class GiftSelectEvent {/*礼物选中*/
    public int type;
    public int number;
    public RoomGiftListBean.DataBean dataBean;

    public GiftSelectEvent(int type, int number,RoomGiftListBean.DataBean dataBean) {
        this.number = number;
        this.type = type;
        this.dataBean = dataBean;
    }
}
