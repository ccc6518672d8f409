/*
 * Built either from a Uri, leaving update false, or from an update flag, leaving uri null.
 */
package com.android.ralrorex.sevenle.event;

import android.net.Uri;

public class VersionEvent {/*更新版本*/
    public Uri uri;
    public boolean update =false;
    public VersionEvent(Uri uri) {
        this.uri = uri;
    }

    public VersionEvent(boolean update) {
        this.update = update;
    }
}
