/*
 * Empty class relying on the default constructor; it carries no payload.
 */
package com.android.ralrorex.sevenle.event;

public class FinishGuideViewEvent {/*关闭向导页*/
}
