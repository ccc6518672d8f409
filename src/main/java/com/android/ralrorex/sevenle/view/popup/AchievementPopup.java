/*
 * Shows one achievement in a popup. The constructor loads the icon and description, then uses the
 * bean's isGot value to set up the progress bar, the reward row and the confirm button. Tapping
 * the confirm area dismisses the popup and hands the same bean to the listener. The listener is
 * read only at click time, so setListener can be called any time before the user taps. Views are
 * looked up right after super(context), which relies on the layout from onCreateContentView
 * already being inflated by then.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

/**
 * 成就操作弹框
 */
public class AchievementPopup extends BasePopupWindow {

    /**
     * Kept so Glide can load the icon and reward images.
     */
    private Context mContext;
    /**
     * The achievement being shown; it is passed back unchanged to the listener on confirm.
     */
    private AchievementListBean.DataBean.ListBean mDataBean;

    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final LinearLayout mLlSeek;
    private final SeekBar mSeekBar;
    private final TextView mTvSeekDesc;
    private final ImageView mIvAwardIcon;
    private final TextView mTvAwardNumber;
    private final TextView mTvReceived;

    private final LinearLayout mLlAward;
    private final LinearLayout mLlConfirm;
    private final TextView mTvGet;
    /**
     * May stay null; the click handler checks it before calling.
     */
    private onListener mListener;

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    public AchievementPopup(Context context,  AchievementListBean.DataBean.ListBean dataBean) {
        super(context);
        this.mContext = context;
        this.mDataBean = dataBean;
        mIvIcon= findViewById(R.id.iv_icon);
        mTvName= findViewById(R.id.tv_name);
        mLlSeek = findViewById(R.id.ll_seek);
        mSeekBar = findViewById(R.id.seek_bar);
        mTvSeekDesc = findViewById(R.id.tv_seek_desc);
        mIvAwardIcon = findViewById(R.id.iv_award_icon);
        mTvAwardNumber = findViewById(R.id.tv_award_number);
        mTvReceived = findViewById(R.id.tv_received);

        mLlAward = findViewById(R.id.ll_award);
        mLlConfirm = findViewById(R.id.ll_confirm);
        mTvGet = findViewById(R.id.tv_get);

        // 处理业务代码
        {
            Glide.with(mContext).load(mDataBean.getIconUrl()).into(mIvIcon);
            mTvName.setText(mDataBean.getDescription());
            // The seek bar only displays progress; disabling click, enable and focus keeps the
            // user from dragging it.
            mSeekBar.setClickable(false);
            mSeekBar.setEnabled(false);
            mSeekBar.setFocusable(false);
            // Values handled: -1 (not reached), 0 (reached, not claimed) and 1 (claimed). Any
            // other value leaves the layout's default visibility and button text untouched.
            int get = mDataBean.getIsGot();
            switch (get){
                case -1:
                case 0:  // 没达成 未领取
                    mLlSeek.setVisibility(View.VISIBLE);
                    mTvReceived.setVisibility(View.GONE);
                    // Max is set before progress because SeekBar clamps progress to the current
                    // max. With the default max of 100, setting progress 150 first would clamp it
                    // to 100 before max became 200.
                    mSeekBar.setMax(mDataBean.getLine());
                    mSeekBar.setProgress(mDataBean.getProgress());
                    mTvSeekDesc.setText("（" + mDataBean.getProgress() + "/" + mDataBean.getLine() + "）");
                    // Only the first reward is shown; a null or empty list hides the award row.
                    if (mDataBean.getRewardList() != null && mDataBean.getRewardList().size() > 0) {
                        Glide.with(mContext).load(mDataBean.getRewardList().get(0).getUrl()).into(mIvAwardIcon);
                        mTvAwardNumber.setText(mDataBean.getRewardList().get(0).getNumber());
                        mLlAward.setVisibility(View.VISIBLE);
                    } else {
                        mLlAward.setVisibility(View.GONE);
                    }
                    // Both -1 and 0 show progress; only the button look differs, gray with the
                    // no_get text versus red with the claim text.
                    if (get == -1) {  // 没达成  底色会灰色
                        mLlConfirm.setBackgroundResource(R.drawable.share_btn_gray);
                        mTvGet.setTextColor(Color.parseColor("#999999"));
                        mTvGet.setText(getContext().getString(R.string.no_get));
                    } else { // 未领取
                        mLlConfirm.setBackgroundResource(R.drawable.share_btn_red);
                        mTvGet.setText(getContext().getString(R.string.achievement_get));
                        mTvGet.setTextColor(Color.parseColor("#ffffff"));
                    }
                    break;
                // Hides the progress row; the award row's visibility is not touched here, so it
                // keeps its layout default.
                case 1:  // 已经领取
                    mLlConfirm.setBackgroundResource(R.drawable.share_btn_gray);
                    mLlSeek.setVisibility(View.GONE);
                    mTvReceived.setVisibility(View.GONE);
                    mTvGet.setText(getContext().getString(R.string.has_get));
                    mTvGet.setTextColor(Color.parseColor("#999999"));
                    break;
            }


            // Dismisses first, then notifies. This runs for every isGot state, including not
            // reached and already claimed, so the receiver must check the bean itself.
            mLlConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onClick(mDataBean);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_achievement);
    }

    /**
     * Receives the same bean that was given to the constructor.
     */
    public interface onListener {
        void onClick(AchievementListBean.DataBean.ListBean mDataBean);
    }
}
