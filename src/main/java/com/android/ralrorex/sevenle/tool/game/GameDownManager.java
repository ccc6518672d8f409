/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.android.ralrorex.sevenle.tool.game;

public class GameDownManager {
}
