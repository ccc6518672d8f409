package com.android.ralrorex.sevenle.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point of the app's image requests, in the place of the class Glide's annotation processor
 * generates from {@link MyGlideModule}; it hands each call to {@link Glide}.
 */
public final class GlideApp {

    /**
     * Holds only static calls and is never instantiated.
     */
    private GlideApp() {
    }

    /** The Glide instance of the application, for clearing its caches. */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    /** Requests tied to the lifecycle of the context (an activity, or the application). */
    public static RequestManager with(Context context) {
        // Glide refuses to start a load for an activity that is already destroyed.
        return Glide.with(context);
    }
}
