/*
 * No fields; it is distinguished from sibling refresh markers only by class.
 */
package com.android.ralrorex.sevenle.event;

public class RefreshGuideInforEvent {/*刷新公会详情*/
}
