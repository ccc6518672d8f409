package com.module.tools.util;

/**
 * Guards a button against repeated taps.
 */
public class NoFastClickUtils {

    /** Taps closer together than this (ms) count as one. */
    private static final int MIN_DELAY_TIME = 1000;

    /**
     * Shared by every caller, so a tap on one button also blocks taps on any other for a second.
     * It starts at 0, so the first tap always passes.
     */
    private static long lastClickTime;

    /**
     * True when the tap may act: at least {@link #MIN_DELAY_TIME} ms after the last one that
     * did, which it then records; false for a tap that comes sooner.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // Taps at 5000 and 5600 ms: the second is refused and not recorded, so a third at 6000 ms
        // passes.
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
