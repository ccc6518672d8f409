/*
 * Static helpers for activities: four methods add or replace a fragment in a container and commit
 * allowing state loss, and the rest ask ActivityManager whether a given activity is on top,
 * whether the app's process is in the foreground, or whether that process is running. Nothing is
 * stored between calls.
 */
package com.android.ralrorex.sevenle.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ActivityUtil {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commitAllowingStateLoss lets this run after the activity has saved its state without
        // throwing; the transaction can then be lost if the activity is recreated from that saved
        // state.
        transaction.commitAllowingStateLoss();
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String content) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // content becomes the fragment's tag, so the fragment can later be found with
        // findFragmentByTag.
        transaction.add(frameId, fragment, content);
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragments already in frameId before adding this one.
        transaction.replace(frameId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String content) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment, content);
        transaction.commitAllowingStateLoss();
    }

    public static boolean isForeground(Activity context) {
        // Uses the runtime class, so a subclass instance is checked under the subclass's name.
        return isForeground(context, context.getClass().getName());
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param context   Context
     * @param className 界面的类名
     * @return 是否在前台显示
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and only its top activity's class name is compared,
        // exactly and case-sensitively.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn;
            // topActivity is read on every API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cpn = list.get(0).topActivity;
            } else {
                cpn = list.get(0).topActivity;
            }
            if (cpn != null && className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    //如果处在后台
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // The first process named after the package decides the result; if none is listed, the app
        // is reported as not in the background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                // Any importance other than IMPORTANCE_FOREGROUND, such as a visible or service
                // process, is reported as background.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * 判断APP进程是否在运行
     */
    public static boolean isLaunchedActivity(Context context, Class<?> cls) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Returns true as soon as a process whose name equals the package name is listed, stopping
        // the loop at that match.
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(context.getPackageName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
