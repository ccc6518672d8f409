/*
 * Request body for deleting entries: action, acting user, and the ids to delete.
 */
package com.android.ralrorex.sevenle.model.bean.user.request;

/**
 * 功能：步子管理
 */
public class FootPrinterDel {

    public int action;
    public int userId; // 操作人
    public int[] selectList; // id集合

    // 删除
    public FootPrinterDel(int action, int userId, int[] selectList) {
        this.action = action;
        this.userId = userId;
        this.selectList = selectList;
    }

    // 清空
    public FootPrinterDel(int action, int userId) {
        // The clear case sends no ids, so selectList stays null; a reader must handle a null list
        // here.
        this.action = action;
        this.userId = userId;
    }
}
