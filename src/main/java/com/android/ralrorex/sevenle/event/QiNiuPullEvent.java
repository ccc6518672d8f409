/*
 * Holds a pullUrl and a command string, stored as given by the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class QiNiuPullEvent {/*拉流*/

    public String pullUrl;
    public String command;

    public QiNiuPullEvent(String pullUrl, String command) {
        this.pullUrl = pullUrl;
        this.command = command;
    }
}
