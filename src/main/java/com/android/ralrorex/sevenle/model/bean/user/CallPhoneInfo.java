/*
 * Serializable wrapper for one long phone id, filled by HttpResponsePhone.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class CallPhoneInfo implements Serializable {
    public long phoneId;
}
