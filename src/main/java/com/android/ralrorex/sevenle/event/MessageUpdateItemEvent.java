/*
 * Carries a userId; the no-argument constructor leaves it at the int default of 0.
 */
package com.android.ralrorex.sevenle.event;

public class MessageUpdateItemEvent {/*更新聊天item*/

    public int userId;

    public MessageUpdateItemEvent(int userId) {
        this.userId = userId;
    }

    public MessageUpdateItemEvent() {
    }
}
