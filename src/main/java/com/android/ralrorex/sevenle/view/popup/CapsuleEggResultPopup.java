/*
 * Shows one capsule-egg reward item with the outcome of a draw, plus a stepper for choosing how
 * many more joins to request. The constructor takes a data bean and a result code, fills every
 * view once and sets the starting stepper state. onClick then moves mNumber between 1 and
 * mJoinCountLine minus mJoinCount, refreshing the count and the join label. Pressing the attend
 * view passes the chosen count and the bean's code to the listener and closes the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

public class CapsuleEggResultPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private CapsuleEggListBean.DataBean mDataBean;
    /**
     * Set through setListener and possibly null, so every use checks it first.
     */
    public onListener mListener;

    private final TextView mTvTimeStatus;
    private final ImageView mIvMoneyType;
    private final TextView mTvName;
    private final TextView mTvDesc;
    private final TextView mTvCapsuleEggNumber;
    private final TextView mTvAttendNumber;
    private final ImageView mIvLeft;
    private final TextView mTvNumber;
    private final ImageView mIvRight;
    private final TextView mTvAttend;
    private final LinearLayout mLlBottom;
    private final TextView mTvResult;
    /**
     * Joins already counted from the bean; the label shows this plus mNumber against
     * mJoinCountLine, which acts as the cap.
     */
    private final int mJoinCount;
    private final int mJoinCountLine;
    /**
     * Stepper value; 1 is the minimum, so the popup always opens asking for one join.
     */
    private int mNumber = 1;
    private int mResult;
    private RelativeLayout rl_time;

    public CapsuleEggResultPopup(Context context, CapsuleEggListBean.DataBean dataBean, int result) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mResult = result;

        mTvTimeStatus = findViewById(R.id.tv_time_status);
        mIvMoneyType = findViewById(R.id.iv_money_type);
        mTvName = findViewById(R.id.tv_name);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvCapsuleEggNumber = findViewById(R.id.tv_capsule_egg_number);
        mTvAttendNumber = findViewById(R.id.tv_attend_number);
        mIvLeft = findViewById(R.id.iv_left);
        mTvNumber = findViewById(R.id.tv_number);
        mIvRight = findViewById(R.id.iv_right);
        mTvAttend = findViewById(R.id.tv_attend);
        mTvResult = findViewById(R.id.tv_result);
        mLlBottom = findViewById(R.id.ll_bottom);
        rl_time = findViewById(R.id.rl_time);
        // INVISIBLE rather than GONE, so the time row still takes its space in the layout.
        rl_time.setVisibility(View.INVISIBLE);

        // The attend view starts disabled here and nothing in this class enables it.
        mTvAttend.setEnabled(false);

        // Result 0 shows a grey no-prize message and result 1 shows the reward in red; in both
        // cases the time status and bottom bar are hidden. Any other value leaves those views as
        // the layout defines them.
        if(mResult == 0) {
            mTvTimeStatus.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText("未中奖");
            mTvResult.setTextColor(mContext.getResources().getColor(R.color.text_666666));
        } else if(mResult == 1) {
            mTvTimeStatus.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mTvResult.setVisibility(View.VISIBLE);
            // For example, reward name "Gold" and number 10 give the reward text followed by "Gold
            // 10".
            mTvResult.setText("获得" + mDataBean.getRewardName() + " " + mDataBean.getNumber());
            mTvResult.setTextColor(mContext.getResources().getColor(R.color.text_EB2562));
        }

        mTvName.setText(mDataBean.getRewardName() + " " + mDataBean.getNumber());
        Glide.with(mContext).load(mDataBean.getUrl()).into(mIvMoneyType);
        mTvCapsuleEggNumber.setText(mDataBean.getExpend() + "");
        mTvDesc.setText(mDataBean.getDescription());
        mTvAttendNumber.setText(mDataBean.getJoinNum() + "");
        mJoinCount = mDataBean.getJoinCount();
        mJoinCountLine = mDataBean.getJoinCountLine();
        // When the cap is already reached, the plus icon takes its _n look and the label shows the
        // bare count, e.g. "(5/5)". Otherwise it previews the count after this join, e.g. 3 joined
        // of 5 shows "(4/5)".
        if(mJoinCount == mJoinCountLine) {
            mIvRight.setImageResource(R.mipmap.ic_add_n);
            mTvAttend.setText("参与(" + mJoinCount + "/" + mJoinCountLine + ")");
        } else {
            mIvRight.setImageResource(R.mipmap.ic_add_s);
            mTvAttend.setText("参与(" + (mJoinCount + mNumber) + "/" + mJoinCountLine + ")");
        }
        mTvNumber.setText(mNumber + "");
        // The minus icon starts in its _n look because mNumber starts at the lower bound.
        mIvLeft.setImageResource(R.mipmap.ic_subtract_n);

        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvAttend.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_capsule_egg);
    }

    public void setListener(CapsuleEggResultPopup.onListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Lower bound: at 1 the click is ignored, so the count never reaches zero.
                if (mNumber <= 1) return;
                mNumber--;
                if(mNumber == 1) {
                    mIvLeft.setImageResource(R.mipmap.ic_subtract_n);
                } else {
                    mIvLeft.setImageResource(R.mipmap.ic_subtract_s);
                }
                // After any decrement there is room to add again, so the plus icon returns to its
                // _s look.
                mIvRight.setImageResource(R.mipmap.ic_add_s);
                mTvNumber.setText(mNumber + "");
                mTvAttend.setText("参与(" + (mJoinCount + mNumber) + "/" + mJoinCountLine + ")");
                break;
            case R.id.iv_right:
                // Upper bound is the remaining room. With 3 joined and a cap of 5 the maximum is
                // 2: one click from 1 reaches 2 and switches the plus icon, and a further click
                // returns here.
                if (mNumber >= mJoinCountLine - mJoinCount) return;
                mNumber++;
                if(mNumber == mJoinCountLine - mJoinCount) {
                    mIvRight.setImageResource(R.mipmap.ic_add_n);
                } else {
                    mIvRight.setImageResource(R.mipmap.ic_add_s);
                }
                mIvLeft.setImageResource(R.mipmap.ic_subtract_s);
                mTvNumber.setText(mNumber + "");
                mTvAttend.setText("参与(" + (mJoinCount + mNumber) + "/" + mJoinCountLine + ")");
                break;
            case R.id.tv_attend:
                // The listener gets the current stepper value and the bean's code; the popup
                // dismisses whether or not a listener is set.
                if (mListener != null)
                    mListener.onClick(mNumber, mDataBean.getCode());
                dismiss();
                break;
        }
    }

    /**
     * Callback that receives the chosen join count and the item's code.
     */
    public interface onListener {
        void onClick(int number, String code);
    }
}
