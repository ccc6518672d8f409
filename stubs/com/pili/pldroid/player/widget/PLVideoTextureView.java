// Stand-in for the PLDroid player (com.pili.pldroid.player.widget.PLVideoTextureView), which no registry serves:
// a plain view in the layout; nothing plays in it.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PLVideoTextureView extends FrameLayout {
    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
