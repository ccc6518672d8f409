/*
 * Marker with no state; only its class distinguishes it from others.
 */
package com.android.ralrorex.sevenle.event;

public class FinishLoginViewEvent {/*关闭登录页*/
}
