package com.android.ralrorex.sevenle.ali.alipay;

public class PayResult {
    private String resultStatus;

    public String getResultStatus() {
        return resultStatus;
    }
}
