package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to use amount of a backpack item; the game backpack also sends sort 1.
 */
public class ConsumptionWriteBean {

    private String userId;
    private int id;
    private int amount;
    /**
     * sort stays 0 unless it is set, so a caller that never sets it sends 0.
     */
    private int sort;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
