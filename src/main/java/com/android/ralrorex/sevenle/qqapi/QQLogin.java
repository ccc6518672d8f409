/*
 * Serializable holder for a QQ login response: return code, tokens, platform values, expiry, open
 * id and message. QQManager.setQQLogin reads openid, access_token and expires_in from it.
 */
package com.android.ralrorex.sevenle.qqapi;

import java.io.Serializable;

public class QQLogin implements Serializable {
    public int     ret;
    public String pay_token;
    public String pf;
    public String expires_in;
    public String openid;
    public String pfkey;
    public String msg;
    public String access_token;

    @Override
    public String toString() {
        // Builds a one-line dump of all eight fields. ret is printed bare, and each string is
        // wrapped in single quotes, so a null prints as 'null'.
        return "QQLogin{" +
                "ret=" + ret +
                ", pay_token='" + pay_token + '\'' +
                ", pf='" + pf + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", openid='" + openid + '\'' +
                ", pfkey='" + pfkey + '\'' +
                ", msg='" + msg + '\'' +
                ", access_token='" + access_token + '\'' +
                '}';
    }
}
