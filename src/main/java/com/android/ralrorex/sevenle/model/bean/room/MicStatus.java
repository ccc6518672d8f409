/*
 * Plain bean for the state of one seat. The occupant and seat ids are strings, and it holds
 * avatar, frame and ripple URLs, int lock and mic-ban values, charm, role, sex and a local
 * selection flag.
 */
package com.android.ralrorex.sevenle.model.bean.room;

public class MicStatus {

    public String userId;
    public String seatId;
    public String thumbIconUrl;
    public String nickName;
    public String iconFrame;
    public int isLock;
    public int isBanMic;
    public int charm;
    public int role;
    public String rippleURL;
    public int sex;
    public boolean select;
}
