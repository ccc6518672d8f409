/*
 * Empty class with only the default constructor, usable as a type-only signal.
 */
package com.android.ralrorex.sevenle.event;

public class CallEnd {/*通话结束*/
}
