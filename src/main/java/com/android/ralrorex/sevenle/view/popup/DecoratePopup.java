/*
 * Shows a popup for one decoration item with its icon, name and term, plus a confirm button whose
 * style depends on the item's status. Everything is filled in the constructor from the given bean.
 * Tapping confirm dismisses the popup and notifies the listener, but only when one has been set.
 * Dismissing also stops the icon's animation.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;

import razerdp.basepopup.BasePopupWindow;

public class DecoratePopup extends BasePopupWindow {
    private final SvgaAndImageView mIvDecorateIcon;
    private final TextView mTvDecorateName;
    private final TextView mTvTime;
    private final TextView mTvConfirm;
    private DecorateBean.DataBean.ListBean mBeanList;
    /**
     * Set after construction through setListener; while it is null, the confirm button does
     * nothing.
     */
    private onListener mListener;

    public void setListener(onListener decorateListener) {
        this.mListener = decorateListener;
    }

    public DecoratePopup(Context context, DecorateBean.DataBean.ListBean beanList) {
        super(context);
        this.mBeanList = beanList;
        mIvDecorateIcon = findViewById(R.id.iv_decorate_icon);
        mTvDecorateName = findViewById(R.id.tv_decorate_name);
        mTvTime = findViewById(R.id.tv_time);
        mTvConfirm = findViewById(R.id.tv_confirm);
        // Passes the picture URL with display mode 2 to the custom view that can show either an
        // SVGA animation or an image.
        mIvDecorateIcon.setViewData(mBeanList.getPicUrl(), 2);
        mTvDecorateName.setText(mBeanList.getProductName());
        mTvTime.setText(getContext().getString(R.string.decorate_use_time) + "：" + mBeanList.getTermDescribe());
        // Status 2 gives an unselected grey button with the take-down text; any other status gives
        // a selected red button with the use text.
        if (mBeanList.getProductStatus() != 2) {
            mTvConfirm.setSelected(true);
            mTvConfirm.setText(getContext().getString(R.string.decorate_use));
            mTvConfirm.setTextColor(Color.parseColor("#ffffff"));
            mTvConfirm.setBackground(context.getResources().getDrawable(R.drawable.share_btn_red));
        } else {
            mTvConfirm.setSelected(false);
            mTvConfirm.setText(getContext().getString(R.string.decorate_take_down));
            mTvConfirm.setTextColor(Color.parseColor("#999999"));
            mTvConfirm.setBackground(context.getResources().getDrawable(R.drawable.share_btn_gray));
        }
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Dismisses before calling the listener, so the listener runs after the icon
                    // animation has been stopped.
                    dismiss();
                    mListener.onClick();
                }
            }
        });
    }

    /**
     * Stops the icon animation whenever the popup closes, whether from confirm or any other
     * dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mIvDecorateIcon != null) {
            mIvDecorateIcon.stopAnimation();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_decorate);
    }

    public interface onListener {
        void onClick();
    }
}
