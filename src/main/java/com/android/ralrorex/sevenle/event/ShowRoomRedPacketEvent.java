/*
 * Wraps one SocketRoomRedPackageBean in a public bean field, assigned directly by the constructor.
 */
package com.android.ralrorex.sevenle.event;

import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;

public class ShowRoomRedPacketEvent {/*房间红包*/
    public SocketRoomRedPackageBean bean;

    public ShowRoomRedPacketEvent(SocketRoomRedPackageBean bean) {
        this.bean = bean;
    }
}
