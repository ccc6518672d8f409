/*
 * Wraps the Umeng analytics SDK: initUmeng configures it once per process through the static
 * hasInit flag, and registEvent records a register or login event carrying the user id.
 */
package com.android.ralrorex.sevenle.tools;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils {

    private static final String TAG = "UmengUtils";
    static boolean hasInit;

    public static void initUmeng(Context context, String appKey, String channel, boolean isDebug) {
        if (!hasInit) {
            Log.d(TAG, "init umeng ");
            UMConfigure.init(
                    context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE,
                    null
            );
            UMConfigure.setLogEnabled(isDebug);

            //页面采集方式设置为自动采集
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.getTestDeviceInfo(context);
            // Set only after every setup call returns, so an exception during setup leaves hasInit
            // false and a later call tries again.
            hasInit = true;
        }
    }

    public static void registEvent(Context context, boolean requestAutoRegist, int userID) {
        // true sends "__register" and false sends "__login"; both put the id under "userid".
        if (requestAutoRegist) {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", userID);
            MobclickAgent.onEvent(context, "__register", map);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", userID);
            MobclickAgent.onEvent(context, "__login", map);
        }
    }

}
