/*
 * Shows the result of a room red-package grab from a RoomRobRedPackageBean.DataBean. The
 * constructor reads the bean once and fills either a success layout with the amount won or a
 * failure layout. The confirm view closes the popup. Nothing refreshes after construction, so a
 * later result needs a new popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间 红包
 */

public class RoomRedPackagePopupNew extends BasePopupWindow {

    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final TextView mTvErrorRemind;
    private final LinearLayout mLlNumber;
    private final TextView mTvGoldNumber;
    private final LinearLayout mLlFail;
    private final TextView mIvConfirm;
    private ImageView iv_icon_type;

    private RoomRobRedPackageBean.DataBean mRedPackageBean;

    private Context mContext;
    private LinearLayout ll_bg;

    /**
     * bean may be null. It then gets the failure layout, and the name and avatar views keep
     * whatever the layout shows.
     */
    public RoomRedPackagePopupNew(Context context, RoomRobRedPackageBean.DataBean bean) {
        super(context);
        mContext = context;
        mRedPackageBean = bean;

        // These lookups search the layout returned by onCreateContentView, so every id here has to
        // exist in popup_room_red_package.
        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvErrorRemind = findViewById(R.id.tv_error_remind);
        mLlNumber = findViewById(R.id.ll_number);
        mTvGoldNumber = findViewById(R.id.tv_gold_number);
        mLlFail = findViewById(R.id.ll_fail);
        mIvConfirm = findViewById(R.id.iv_confirm);
        iv_icon_type = findViewById(R.id.iv_icon_type);
        ll_bg = findViewById(R.id.ll_bg);


        // A nonzero getRp() counts as a win. A null bean or an amount of 0 goes to the failure
        // branch.
        if (null != mRedPackageBean && 0 != mRedPackageBean.getRp()) {
            mTvName.setText(mRedPackageBean.getNickName() + getContext().getString(R.string.room_qiang_red));
            ImageLoad.loadImageCircle(mContext, mRedPackageBean.getThumbIconUrl(), mIvIcon);
            mLlFail.setVisibility(View.GONE);
            mLlNumber.setVisibility(View.VISIBLE);
            // The amount is shown as plain digits, so getRp() 50 displays "50".
            mTvGoldNumber.setText(mRedPackageBean.getRp() + "");
            ll_bg.setBackgroundResource(R.mipmap.ic_room_red_package_bg);
            // rpType 3 shows the gold icon. Any other value, including ones not listed, shows the
            // diamond icon.
            ImageLoad.loadImage(mContext, mRedPackageBean.getRpType() == 3 ? R.mipmap.ic_store_gold : R.mipmap.ic_store_diamond, iv_icon_type);
        } else {
            // The failure branch still shows the sender's name and avatar when a bean exists, and
            // skips them only when bean is null.
            if (mRedPackageBean != null) {
                mTvName.setText(mRedPackageBean.getNickName() + getContext().getString(R.string.room_qiang_red));
                ImageLoad.loadImageCircle(mContext, mRedPackageBean.getThumbIconUrl(), mIvIcon);
            }
            ll_bg.setBackgroundResource(R.mipmap.bg_red_package_fail);
            mLlFail.setVisibility(View.VISIBLE);
            mLlNumber.setVisibility(View.GONE);
        }
        mIvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that StringUtils.isNotFastClick() rejects are ignored, so the popup stays
                // open.
                if (StringUtils.isNotFastClick()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_red_package);
    }
}
