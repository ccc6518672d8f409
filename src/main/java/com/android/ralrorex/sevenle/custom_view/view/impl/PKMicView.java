/*
 * Shows a small seat tile for choosing PK participants: setUserData binds a MicStatus and a
 * pkType, and tapping rv_1 toggles that status's select flag, with iv_bg as the selection marker.
 * The flag is written into the bound MicStatus object, so code reading getStatus sees the choice.
 * In pkType 1 the seat number is shown and taps are ignored.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;

public class PKMicView extends LinearLayout {

    private RelativeLayout rv_1;
    private ImageView iv_bg, iv;
    private TextView tv_index;
    private Context activity;

    private MicStatus status;
    int pkType;

    public PKMicView(Context context) {
        super(context);
        init(context);
    }

    public PKMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PKMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        activity = context;

        LayoutInflater.from(context).inflate(R.layout.pk_mic_view, this, true);
        doInitViews();
    }

    public void doInitViews() {
        iv = findViewById(R.id.iv);
        iv_bg = findViewById(R.id.iv_bg);
        tv_index = findViewById(R.id.tv_index);
        rv_1 = findViewById(R.id.rv_1);

        // A tap needs status already set by setUserData; empty or non-positive user ids do not
        // toggle.
        rv_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pkType == 1) {
                    return;
                }
                if (TextUtils.isEmpty(status.userId) || Integer.parseInt(status.userId) <= 0) {
                    return;
                }
                status.select = !status.select;
                iv_bg.setVisibility(status.select ? VISIBLE : INVISIBLE);
            }
        });

    }

    public MicStatus getStatus() {
        return status;
    }

    public void setUserData(MicStatus mic, final int pkType) {
        // A null seat returns early and leaves the previous binding in place.
        if (mic == null) {
            return;
        }
        if (pkType == 1) {
            iv_bg.setVisibility(INVISIBLE);
            tv_index.setVisibility(VISIBLE);
            tv_index.setText(mic.seatId);
        } else {
            tv_index.setVisibility(GONE);
        }
        this.status = mic;
        this.pkType = pkType;
        if (!TextUtils.isEmpty(status.thumbIconUrl))
            ImageLoad.loadImageCircle(activity, status.thumbIconUrl, iv);
        // Set in both modes, but only visible when pkType is 1.
        tv_index.setText(mic.seatId);

        // The marker is reset and then restored from mic.select for occupied seats, so a reused
        // tile shows the stored selection, not its previous one.
        iv_bg.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(mic.userId) && Integer.parseInt(mic.userId) > 0) {
            iv_bg.setVisibility(mic.select ? VISIBLE : INVISIBLE);
        }
    }

}
