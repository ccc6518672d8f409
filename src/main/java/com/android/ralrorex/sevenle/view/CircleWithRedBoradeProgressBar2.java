package com.android.ralrorex.sevenle.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown ring of the heart-voice recording popup: the same ring as
 * CircleWithRedBoradeProgressBar, filled clockwise over the recording time.
 */
public class CircleWithRedBoradeProgressBar2 extends CircleWithRedBoradeProgressBar {

    /**
     * The constructors only pass through, so all drawing and timing come from the parent class.
     */
    public CircleWithRedBoradeProgressBar2(Context context) {
        super(context);
    }

    public CircleWithRedBoradeProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleWithRedBoradeProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
