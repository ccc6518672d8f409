package com.module.tools.util;

import android.content.Context;

/**
 * Looks up resources by name.
 */
public class GetResourcesUtils {

    /** The id of the drawable with this name in the app's package, 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        // The name has no extension or folder, for example "icon" for res/drawable/icon.png.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
