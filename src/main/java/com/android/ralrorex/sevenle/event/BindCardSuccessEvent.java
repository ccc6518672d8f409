/*
 * Fieldless marker type; receivers can tell it apart only by its class.
 */
package com.android.ralrorex.sevenle.event;

public class BindCardSuccessEvent {/*绑定银行卡成功*/
}
