package com.android.ralrorex.sevenle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tab of the main screen's bottom bar: its label, centred; the tab on show is the selected one.
 */
public class BarItem_Main extends AppCompatTextView {

    public BarItem_Main(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after the XML attributes are applied, so every tab is centred whatever gravity
        // the layout gives.
        setGravity(Gravity.CENTER);
    }
}
