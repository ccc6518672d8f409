/*
 * Shows the top three entries of a room wheel ranking as circular avatars in three slots.
 * Construction inflates the layout, caches the slot and icon views, and hides all three slots.
 * setViewData then fills one slot per list entry, up to three in list order, loading each avatar
 * and making a tap open that user's profile. Slots are only hidden in init, so setViewData only
 * ever reveals them.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.RoomWheelRankBean;

import java.util.List;

public class WheelRankHeadView extends LinearLayout {


    public WheelRankHeadView(Context context) {
        super(context);
        init(context);
    }

    public WheelRankHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelRankHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private ImageView iv_one_icon;
    private ImageView iv_two_icon;
    private ImageView iv_three_icon;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below find them at once.
        LayoutInflater.from(context).inflate(R.layout.wheel_head_view, this, true);
        rl_one = findViewById(R.id.rl_one);
        rl_three = findViewById(R.id.rl_three);
        rl_two = findViewById(R.id.rl_two);
        iv_two_icon = findViewById(R.id.iv_two_icon);
        iv_one_icon = findViewById(R.id.iv_one_icon);
        iv_three_icon = findViewById(R.id.iv_three_icon);
        // INVISIBLE rather than GONE keeps each slot's space, so the three positions stay fixed
        // even before data arrives.
        rl_one.setVisibility(INVISIBLE);
        rl_two.setVisibility(INVISIBLE);
        rl_three.setVisibility(INVISIBLE);
    }

    /**
     * The list must be non-null, and each used entry must have a non-null getUserInfo(). For
     * example, a two-entry list reveals slots one and two, and slot three stays invisible.
     */
    public void setViewData(List<RoomWheelRankBean.DataBean> roomWheelRankBean) {
        if (roomWheelRankBean.size() > 0) {
            rl_one.setVisibility(VISIBLE);
            RoomWheelRankBean.DataBean dataBean = roomWheelRankBean.get(0);
            // An empty icon URL skips loading, so the icon keeps whatever image it already showed.
            if (!TextUtils.isEmpty(dataBean.getUserInfo().iconUrl)) {
                ImageLoad.loadImageCircle(getContext(), dataBean.getUserInfo().iconUrl, iv_one_icon);
            }
            // setOnClickListener replaces any earlier listener, so repeated calls bind the tap to
            // the newest entry.
            iv_one_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending "" turns the userId into the String that start takes.
                    UserInfoActivity.start(getContext(), dataBean.getUserInfo().userId + "");
                }
            });
        }
        if (roomWheelRankBean.size() > 1) {
            rl_two.setVisibility(VISIBLE);
            RoomWheelRankBean.DataBean dataBean = roomWheelRankBean.get(1);
            if (!TextUtils.isEmpty(dataBean.getUserInfo().iconUrl)) {
                ImageLoad.loadImageCircle(getContext(), dataBean.getUserInfo().iconUrl, iv_two_icon);
            }
            iv_two_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(getContext(), dataBean.getUserInfo().userId + "");
                }
            });
        }
        if (roomWheelRankBean.size() > 2) {
            rl_three.setVisibility(VISIBLE);
            RoomWheelRankBean.DataBean dataBean = roomWheelRankBean.get(2);
            if (!TextUtils.isEmpty(dataBean.getUserInfo().iconUrl)) {
                ImageLoad.loadImageCircle(getContext(), dataBean.getUserInfo().iconUrl, iv_three_icon);
            }
            iv_three_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(getContext(), dataBean.getUserInfo().userId + "");
                }
            });
        }
    }
}
