package com.module.tools.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtil {

    /** True when every one of the permissions is granted. */
    public static boolean haveAllPermissions(Context context, String[] permissions) {
        // An empty array gives true, and the first permission not granted ends the check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
