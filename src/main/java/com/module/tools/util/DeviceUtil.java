package com.module.tools.util;

import android.content.res.Resources;
import android.os.Build;

import java.util.UUID;

/**
 * Device facts: whether it is an emulator (images are then asked for smaller), its id and screen.
 */
public class DeviceUtil {

    /** Set by {@link #setIsEmulator()}; false until then. */
    public static boolean isEmulator;

    private static String uuid;

    public static boolean isEmulator() {
        return isEmulator;
    }

    /** Works out from the build fields whether this runs on an emulator and keeps the answer. */
    public static void setIsEmulator() {
        // A match on any one of these build values is enough to count as an emulator.
        isEmulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /** This install's device id: a random UUID made once and then kept in the preferences. */
    public static synchronized String getUUID() {
        // The id is cached in memory. synchronized stops two first callers from each making a
        // different id.
        if (uuid == null) {
            String saved = null;
            try {
                saved = SharedPreferenceUtil.getString("device_uuid");
            } catch (RuntimeException e) {
                // preferences not initialised yet: the id lives for this run only
            }
            // A missing or empty saved id gets a new UUID, stored for later runs. If storing
            // fails, the id still serves this run.
            if (saved == null || saved.isEmpty()) {
                saved = UUID.randomUUID().toString();
                try {
                    SharedPreferenceUtil.saveString("device_uuid", saved);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            uuid = saved;
        }
        return uuid;
    }

    /** The screen's width and height in pixels. */
    public static Integer[] getScreenSize() {
        // This reads the system resources, so no context is needed.
        return new Integer[]{Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels};
    }
}
