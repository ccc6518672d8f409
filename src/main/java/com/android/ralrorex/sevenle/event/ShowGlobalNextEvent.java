/*
 * Empty marker class with no state of its own.
 */
package com.android.ralrorex.sevenle.event;

public class ShowGlobalNextEvent {/*播放下一条动画*/
}
