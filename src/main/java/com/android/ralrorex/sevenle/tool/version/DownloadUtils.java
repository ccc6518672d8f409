/*
 * Starts the system's package installer on an APK by uri.
 */
package com.android.ralrorex.sevenle.tool.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a downloaded app update to the system installer.
 */
public class DownloadUtils {

    public static void installUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the screen, and the read grant lets the
        // installer open a content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
