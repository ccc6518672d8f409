/*
 * Login request body that holds credentials, profile fields and a login type, with a save step
 * that stores a subset of them. The constructor picks the username from the type. save() writes
 * only the username and type to shared preferences.
 */
package com.android.ralrorex.sevenle.model.bean.user.request;

import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;

import java.io.Serializable;

public class Login implements Serializable {

    public static final int LOGIN_TYPE_DEVICE = 1; // 设备登录
    public static final int LOGIN_TYPE_WX = 2; // 微信登录
    public static final int LOGIN_TYPE_QQ = 3; // QQ登录

    public String deviceId; // 唯一标识
    /**
     * Field initializers run before the constructor body, so deviceNo is already set when the
     * constructor copies it into username.
     */
    public String deviceNo = DeviceUtil.getUUID(); // 设备号，用uuid
    public String username; // 设备登录时 deviceNo 等于 用户名
    public String password; // 密码
    public String code; // 验证码
    public String ico; // 用户头像
    public int sex; // 用户性别
    public String nickName; // 用户昵称

    public int loginType; // 1: 设备登录  2: 微信登录   3: qq登录


    public Login(int loginType) {
        Logger.e("deviceNo：" + deviceNo);
        // Only device login fills username from deviceNo. For WeChat or QQ login, username stays
        // null until a caller sets it.
        if (loginType == LOGIN_TYPE_DEVICE) {
            username = deviceNo;
        }
        this.loginType = loginType;
    }

    /**
     * 保存
     */
    public void save() {
        // Only username and loginType are stored. Password, code and profile fields are not kept
        // across calls to save().
        SharedPreferenceUtil.saveString("username", username);
        SharedPreferenceUtil.saveInt("loginType", loginType);
    }
}
