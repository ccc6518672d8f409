/*
 * Shows the user found by a code scan, with avatar, name, sex icon and level, plus wording and a
 * confirm button that depend on whether that user is already a friend. The constructor looks up
 * the views once, and setData fills them, so setData has to run before the popup is shown. Tapping
 * confirm hands the friend flag to the listener, and the caller decides what happens next.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

import razerdp.basepopup.BasePopupWindow;

public class ScanCodeResultPopup extends BasePopupWindow {

    private Context mContext;
    private boolean mIsFriend;
    private StrangerBean mBean;
    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final LevelView mLevelView;
    private final ImageView mIvSex;
    private final TextView mTvResultDesc;
    private final TextView mTvConfirm;

    private onListener mListener;

    /**
     * The listener is read at click time, so it may be set before or after setData; if none is
     * set, the confirm tap does nothing.
     */
    public void setListener(onListener listener) {
        mListener = listener;
    }

    public ScanCodeResultPopup(Context context) {
        super(context);
        mContext = context;
        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mIvSex = findViewById(R.id.iv_sex);
        mLevelView = findViewById(R.id.level_view);
        mTvResultDesc = findViewById(R.id.tv_result_desc);
        mTvConfirm = findViewById(R.id.tv_confirm);
    }

    public void setData(StrangerBean bean, boolean isFriend) {
        mBean = bean;
        mIsFriend = isFriend;
        // bean must be non-null, because its getters are called straight away.
        ImageLoad.loadImageCircle(mContext, mBean.getIconUrl(), mIvIcon);
        // Only a value of 1 selects the male icon; any other value, including 0, shows the female
        // icon.
        if (mBean.getSex() == 1) {
            mIvSex.setImageResource(R.mipmap.ic_sex_man);
        } else {
            mIvSex.setImageResource(R.mipmap.ic_sex_woman);
        }
        mTvName.setText(mBean.getNickName());
        mLevelView.setLevelView(mBean.getLevel());
        if (mIsFriend) {
            mTvResultDesc.setText(getContext().getString(R.string.room_friend_has));
            mTvConfirm.setText(getContext().getString(R.string.room_friend_home));
        } else {
            mTvResultDesc.setText(getContext().getString(R.string.room_friend_com));
            mTvConfirm.setText(getContext().getString(R.string.room_friend_add));
        }
        // Each setData call replaces the confirm listener, and a tap reports mIsFriend from the
        // most recent call.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onClick(mIsFriend);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_scan_code_result);
    }

    /**
     * Receives the friend flag given to setData, so one callback serves both the friend and the
     * non-friend button text.
     */
    public interface onListener {
        void onClick(boolean isFriend);
    }

}
