package com.android.enuos.sevenle.event;

import com.android.enuos.sevenle.network.socket.SocketRoomRedPackageBean;

/**
 * Carries the room red packet socket bean as received, stored as given.
 */
public class ShowRoomRedPacketEvent {/*房间红包*/
    public SocketRoomRedPackageBean bean;

    public ShowRoomRedPacketEvent(SocketRoomRedPackageBean bean) {
        this.bean = bean;
    }
}
