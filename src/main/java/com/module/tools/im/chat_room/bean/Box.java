/*
 * A Serializable holder for a prize, its colour, and the winner's id and name.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class Box implements Serializable {
    public String prize;
    public String color;
    public String winnerId;
    public String winnerName;
}
