package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for a page of games filtered by label, player limit and the user's grade.
 */
public class GameListWriteBean {

    private String label;
    /**
     * Every field is an int except label, and unset ints hold 0, so omitting setPageSize sends
     * pageSize 0.
     */
    private int gameLimit;
    private int userGrade;
    private int pageNum;
    private int pageSize;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setGameLimit(int gameLimit) {
        this.gameLimit = gameLimit;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
