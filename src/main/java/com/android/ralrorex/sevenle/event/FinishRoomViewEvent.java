/*
 * Stateless type, separate from FinishRoomEvent though equally empty.
 */
package com.android.ralrorex.sevenle.event;

public class FinishRoomViewEvent {/*关闭房间页面*/
}
