/*
 * Compile-time string constants for an application id, a private key and a callback host, read
 * statically without an instance.
 */
package com.android.ralrorex.sevenle.ali;

public class ParameterConfig {

    // 商户PID
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE ="YOUR_RSA_PRIVATE_KEY";
    // 回调地址
    public static final String GANHOST = "";

}
