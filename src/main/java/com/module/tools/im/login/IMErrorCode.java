/*
 * Turns IM login error codes into short Chinese messages for display to the user.
 */
package com.module.tools.im.login;

/**
 * IM登录返回的错误码
 */
public class IMErrorCode {

    public final static int DB_NOT_OPEN = 1000;
    public final static int NET_BROKEN = 415;
    public final static int TIME_OUT = 408;
    public final static int KICKOUT = 417;
    public final static int FREQUENT_LOGIN = 416;
    public final static int PWD_ERROR = 302;
    private static boolean isDebug = false;

    public static void setIsDebug(boolean isDebug) {
        IMErrorCode.isDebug = isDebug;
    }

    public static String getErrorInfo(int errorCode) {
        // Starts as the decimal code, so an unknown code still shows something. For example, 500
        // yields "500", while 408 is replaced by the server-timeout text.
        String result = String.valueOf(errorCode);

        switch (errorCode) {
            case NET_BROKEN:
                result = "连接服务器失败";
                break;
            case TIME_OUT:
                result = "服务器超时";
                break;
            case KICKOUT:
                result = "已有其他设备在线";
                break;
            case FREQUENT_LOGIN:
                result = "请求过度频繁";
                break;
            case PWD_ERROR:
                result = "账号或密码错误";
                break;
            case DB_NOT_OPEN:
                result = "本地数据库未打开";
                break;
            default:
                break;
        }
        return result;
    }
}
