package com.android.ralrorex.sevenle.custom_view.view.impl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The small seat of the PK result: a PKMicView drawn in the smaller slots of popup_pk_result.
 */
public class PKMicViewSmall extends PKMicView {

    /**
     * Adds no behaviour to PKMicView beyond its constructors.
     */
    public PKMicViewSmall(Context context) {
        super(context);
    }

    public PKMicViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
