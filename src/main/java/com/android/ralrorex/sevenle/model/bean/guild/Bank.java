/*
 * Bank choice holding a display name and a numeric code; HttpReponseCard returns a list of these.
 */
package com.android.ralrorex.sevenle.model.bean.guild;

public class Bank {
    public String bankName;
    public int bankCode;
}
