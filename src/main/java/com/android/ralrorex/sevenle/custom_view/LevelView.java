/*
 * Shows a numeric level as text over a background image chosen by level band, inside the inflated
 * level_layout. Every constructor runs init to bind the views, and setLevelView then sets the text
 * and loads the background drawable, which it looks up by resource name.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.module.tools.util.GetResourcesUtils;

public class LevelView extends LinearLayout {

    public ImageView iv_level_bg;
    public RelativeLayout rl_level;
    private TextView tv_level;

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LevelView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.level_layout, this, true);
        iv_level_bg = findViewById(R.id.iv_level_bg);
        rl_level = findViewById(R.id.rl_level);
        tv_level = findViewById(R.id.tv_level);
    }

    public void setLevelView(int level) {
        tv_level.setText(String.valueOf(level));
        // This is the default for levels of 101 and above; each branch below replaces it for a
        // lower band of twenty, and anything below 21, including zero or negatives, gets lv_bg_1.
        // For example, level 45 fails 45 < 21 and 45 < 41 but passes 45 < 61, giving lv_bg_3.
        int resourceId = GetResourcesUtils.getDrawableId(getContext(), "lv_bg_6");
        if (level < 21) {
            resourceId = GetResourcesUtils.getDrawableId(getContext(), "lv_bg_1");
        } else if (level < 41) {
            resourceId = GetResourcesUtils.getDrawableId(getContext(), "lv_bg_2");
        } else if (level < 61) {
            resourceId = GetResourcesUtils.getDrawableId(getContext(), "lv_bg_3");
        } else if (level < 81) {
            resourceId = GetResourcesUtils.getDrawableId(getContext(), "lv_bg_4");
        } else if (level < 101) {
            resourceId = GetResourcesUtils.getDrawableId(getContext(), "lv_bg_5");
        }
        // The same image helper used elsewhere for URLs is given the resource id here.
        ImageLoad.loadImage(getContext(), resourceId, iv_level_bg);
    }
}
