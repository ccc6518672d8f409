// Stand-in for the cashier pay library (com.pay.paytypelibrary.PayUtil), which no registry serves: the cashier
// never opens, so no order is ever paid.
package com.pay.paytypelibrary;

import android.content.Context;

public class PayUtil {
    /** Would open the cashier for the order; here nothing happens and the order stays unpaid. */
    public static void CashierPay(Context context, String orderJson) {
    }
}
