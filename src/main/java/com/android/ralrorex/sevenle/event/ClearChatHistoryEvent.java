/*
 * Has no fields or methods; only the class identity conveys anything.
 */
package com.android.ralrorex.sevenle.event;

public class ClearChatHistoryEvent {/*清空聊天记录*/

}
