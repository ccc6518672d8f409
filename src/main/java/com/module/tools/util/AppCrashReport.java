/*
 * Offers a static hook that takes a Throwable and returns without acting on it.
 */
package com.module.tools.util;

public class AppCrashReport {
    public static void reportNativeCrash(Throwable e) {
    }
}
