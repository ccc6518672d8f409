/*
 * Describes one room: its name, notice, images, theme, counts, flags, mic seats, radio details,
 * master and charm ranking. Unlike the response beans it has no decoding step, so it is filled
 * only by whatever parses it. Most fields are read-only; seatList, onNum and hide are the only
 * ones with setters, letting callers update them in place.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.android.ralrorex.sevenle.model.bean.room.MicStatus;

import java.util.List;

/**
 * Room info as the server sends it.
 */
public class RoomInfoBean {
    private String notice;
    /**
     * Seat states as MicStatus objects; setSeatList stores the given list reference directly,
     * without copying it.
     */
    private List<MicStatus> seatList;
    private String name;
    private String backgroundUrl;
    /**
     * isFollow, isBanScreen, isLock and isCharm are ints, not booleans, so callers compare them
     * against numbers.
     */
    private int isFollow;
    private String themeName;
    private int onNum;
    private int isBanScreen;
    private int micMode;
    private RadioVO radioVO;
    private String coverUrl;
    private int role;
    private String startTime;
    private String roomId;
    private String noticeContent;
    /**
     * hide is the only boolean field and is false when never set.
     */
    private boolean hide;
    private int roomType;
    private String password;
    private RoomMaster roomMaster;
    /**
     * Reuses RoomContributeBean.DataBean rows, so any change to that class changes the shape of
     * this list too.
     */
    private List<RoomContributeBean.DataBean> charmRanking;
    private String heat;
    private int roomNum;
    private int isLock;
    private int isCharm;

    public String getNotice() {
        return notice;
    }

    public List<MicStatus> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<MicStatus> seatList) {
        this.seatList = seatList;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getOnNum() {
        return onNum;
    }

    public void setOnNum(int onNum) {
        this.onNum = onNum;
    }

    public int getIsBanScreen() {
        return isBanScreen;
    }

    public int getMicMode() {
        return micMode;
    }

    public RadioVO getRadioVO() {
        return radioVO;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getRole() {
        return role;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getPassword() {
        return password;
    }

    public RoomMaster getRoomMaster() {
        return roomMaster;
    }

    public List<RoomContributeBean.DataBean> getCharmRanking() {
        return charmRanking;
    }

    public String getHeat() {
        return heat;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getIsCharm() {
        return isCharm;
    }
}
