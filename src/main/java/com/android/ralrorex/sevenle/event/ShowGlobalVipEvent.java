/*
 * Holds one VipGlobal as vipData, set by the single constructor and publicly writable.
 */
package com.android.ralrorex.sevenle.event;

import com.android.ralrorex.sevenle.model.bean.room.VipGlobal;

public class ShowGlobalVipEvent {/*设置VIP数据*/
    public VipGlobal vipData;

    public ShowGlobalVipEvent( VipGlobal vipData) {
        this.vipData = vipData;
    }
}
