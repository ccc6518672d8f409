/*
 * Serializable bank card details nested in ConvertInfo: card number, holder name, bank name, area
 * and two logo strings.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class BlankInfo implements Serializable {
    public String bankNo;
    public String trueName;
    public String bankName;
    public String fromArea;
    public String littleBankLogo;
    public String bigBankLogo;

}
