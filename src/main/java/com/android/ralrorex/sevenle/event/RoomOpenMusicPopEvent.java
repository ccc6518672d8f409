/*
 * Empty class, so an instance signals only by its type.
 */
package com.android.ralrorex.sevenle.event;

public class RoomOpenMusicPopEvent {/*打开音乐弹窗*/
}
