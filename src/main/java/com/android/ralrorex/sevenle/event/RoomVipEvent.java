/*
 * Declares no fields or methods; instances carry no data.
 */
package com.android.ralrorex.sevenle.event;

public class RoomVipEvent {/*vip成员加入，隐身属性时，操作房间内角色 */

}
