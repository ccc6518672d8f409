/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.android.ralrorex.sevenle.event;

public class ShowPKEvent  {

}
