/*
 * Signs the user out by resetting stored login preferences and the in-memory UserCache fields,
 * reached through one lazily created shared instance.
 */
package com.android.ralrorex.sevenle.loginapi;

import com.android.ralrorex.sevenle.base.UserCache;
import com.module.tools.util.SharedPreferenceUtil;

public class UserManage {
    private static UserManage instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UserManage getInstance(){
        if(instance == null){
            instance = new UserManage();
        }
        return instance;
    }

    /**
     * Resets persisted login keys; numeric keys go to 0 except current_room_id, which is set to
     * -1.
     */
    private void cleanLoginInfo() {
        SharedPreferenceUtil.saveString("username"        , "");
        SharedPreferenceUtil.saveInt("loginType"          ,  0);
        SharedPreferenceUtil.saveString("login_token"     , "");
        SharedPreferenceUtil.saveString("user_id"         , "");
        SharedPreferenceUtil.saveInt("LEVEL"              ,  0);
        SharedPreferenceUtil.saveString("user_id"         , null);
        SharedPreferenceUtil.saveString("login_token"     , null);
        SharedPreferenceUtil.saveInt("current_room_id"    , -1);
    }

    public void loginOut(){
        cleanLoginInfo();
        UserCache.userInfo = null;
        UserCache.userId = 0;
        UserCache.mToken = "";
    }
}
