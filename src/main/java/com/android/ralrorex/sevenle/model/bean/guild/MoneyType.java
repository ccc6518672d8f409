/*
 * Amount options for one type, given as a list of amounts with a chosen money value.
 */
package com.android.ralrorex.sevenle.model.bean.guild;

public class MoneyType {
    public String type;
    public int[] amountList;
    public int money;

    /**
     * type : 0
     * money : 100
     * amountList : [100,200,5000,80000,100000,150000,200000,500000,800000,1000000,1500000,2000000]
     */



    public MoneyType(int m) {
        // Only money is set here; type and amountList stay null until something fills them.
        money = m;
    }
}
