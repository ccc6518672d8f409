/*
 * Shows a rule image, loaded from a URL the caller passes in, inside a popup that closes when the
 * blank area is tapped. The constructor stores the URL before calling onCreate, which binds the
 * views and starts the image load, so the URL has to be set first.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelRulePopup extends BasePopupWindow implements View.OnClickListener {

    private String ruleUrl;
    private ImageView iv_blank;
    private ImageView iv_rule;


    public RoomWheelRulePopup(@NonNull Context context,String ruleUrl) {
        super(context);
        this.ruleUrl = ruleUrl;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_rule);
    }

    /**
     * 在这里可以进行View的常规操作
     */
    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_rule = findViewById(R.id.iv_rule);
        iv_blank.setOnClickListener(this);


        // On an emulator the URL is passed through ChangeUrlWithRule with "400" before loading; on
        // a device it is used as given.
        ImageLoad.loadImage(getContext(),DeviceUtil.isEmulator()?
                ChangeImgUrlRule.ChangeUrlWithRule(ruleUrl,"400"):ruleUrl,iv_rule,-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;

        }
    }


}
