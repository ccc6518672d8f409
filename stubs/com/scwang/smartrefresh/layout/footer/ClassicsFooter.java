// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a footer with an
// arrow image and a label, built in code.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {
    /** Id of the footer's arrow image. */
    public static final int ID_IMAGE_ARROW = View.generateViewId();

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ImageView arrow = new ImageView(context);
        arrow.setId(ID_IMAGE_ARROW);
        addView(arrow);
        addView(new TextView(context));
    }
}
