/*
 * Empty marker class; an instance carries no data, only its type.
 */
package com.android.ralrorex.sevenle.event;

public class AttentionRoomEvent {/*房间内关注*/
}
