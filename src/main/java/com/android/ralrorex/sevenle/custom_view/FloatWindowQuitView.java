/*
 * Inflates the float_window_quit layout into itself from every constructor and adds no behaviour
 * beyond that layout.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.ralrorex.sevenle.R;

public class FloatWindowQuitView extends LinearLayout {

    public FloatWindowQuitView(Context context) {
        super(context);
        init(context);
    }

    public FloatWindowQuitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatWindowQuitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing true attaches the inflated content directly under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.float_window_quit, this, true);
    }

}
