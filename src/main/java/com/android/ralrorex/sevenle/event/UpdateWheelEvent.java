/*
 * Memberless marker class with only the implicit constructor.
 */
package com.android.ralrorex.sevenle.event;

public class UpdateWheelEvent {/*刷新車輪*/
}
