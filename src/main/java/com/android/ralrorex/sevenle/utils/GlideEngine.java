package com.android.ralrorex.sevenle.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine given to the photo album, one for the app.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Private so getInstance is the only way to an instance.
     */
    private GlideEngine() {
    }

    /**
     * Synchronized so two threads cannot each make an instance.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
