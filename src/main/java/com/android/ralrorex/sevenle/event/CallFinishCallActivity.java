/*
 * Declares no members, so every instance is interchangeable and carries no state.
 */
package com.android.ralrorex.sevenle.event;

public class CallFinishCallActivity {/*通话页面关闭*/
}
