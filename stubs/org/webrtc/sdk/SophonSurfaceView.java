// Stand-in for AliRTC's video view (org.webrtc.sdk.SophonSurfaceView), which no registry serves: a plain
// SurfaceView; no video is drawn in it.
package org.webrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SophonSurfaceView extends SurfaceView {
    public SophonSurfaceView(Context context) {
        super(context);
    }

    public SophonSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
