/*
 * Carries no data, unlike GiftSelectEvent, which holds type, number and a dataBean.
 */
package com.android.ralrorex.sevenle.event;

public class GiftCancelSelectEvent {/*礼物取消选中*/
}
