/*
 * Popup for one capsule-egg reward entry, built from a CapsuleEggListBean.DataBean and a result
 * code. A result of -1 shows the countdown text and the join controls. A result of 0 shows "未中奖",
 * and any other value shows the reward name and number instead. A countdown timer runs from the
 * bean's seconds and dismisses the popup when it ends. The minus and plus buttons set how many
 * times to join, from 1 up to joinCountLine - joinCount. The attend button passes that count and
 * the bean code to the listener, then dismisses the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import razerdp.basepopup.BasePopupWindow;

public class CapsuleEggPopup extends BasePopupWindow implements View.OnClickListener {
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
    private final TextView mTvResult;
    private final LinearLayout mLlBottom;
    private CapsuleEggListBean.DataBean mDataBean;
    /**
     * Read once from the bean in the constructor. The remaining allowance is mJoinCountLine -
     * mJoinCount.
     */
    private final int mJoinCount;
    private final int mJoinCountLine;
    /**
     * The number of joins to request, starting at the minimum of 1.
     */
    private int mNumber = 1;
    private CountDownTimer mCountDownTimer;
    private int mResult;//-1参与，0未中奖，1中奖
    public onListener mListener;
    private Context mContext;


    public CapsuleEggPopup(Context context, CapsuleEggListBean.DataBean dataBean, int result) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mResult = result;
        mTvTimeStatus = (TextView) findViewById(R.id.tv_time_status);
        mIvMoneyType = (ImageView) findViewById(R.id.iv_money_type);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvCapsuleEggNumber = (TextView) findViewById(R.id.tv_capsule_egg_number);
        mTvAttendNumber = (TextView) findViewById(R.id.tv_attend_number);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvAttend = (TextView) findViewById(R.id.tv_attend);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        // The last branch covers every value other than -1 and 0, not only 1.
        if (mResult == -1) {
            mTvTimeStatus.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
            mTvResult.setVisibility(View.GONE);
        } else if (mResult == 0) {
            mTvTimeStatus.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText("未中奖");
            mTvResult.setTextColor(mContext.getResources().getColor(R.color.text_666666));
        } else {
            mTvTimeStatus.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText("获得" + mDataBean.getRewardName() + " " + mDataBean.getNumber());
            mTvResult.setTextColor(mContext.getResources().getColor(R.color.text_EB2562));
        }

        // The bean's seconds are converted to milliseconds, with one tick per second. For example,
        // 90 gives a 90000 ms timer. The timer starts for every result, so result popups also
        // dismiss themselves when it ends.
        mCountDownTimer = new CountDownTimer(mDataBean.getCountdown() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When the bean's countdown is not positive, the ticks leave the text unchanged.
                if (mDataBean.getCountdown() > 0) {
                    mTvTimeStatus.setText(DateUtil.getStringByFormatHour(millisUntilFinished, "HH时mm分ss秒"));
                }
            }

            @Override
            public void onFinish() {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                dismiss();
            }
        }.start();
        // Shows the raw number of seconds until the first tick replaces it with formatted text.
        mTvTimeStatus.setText(mDataBean.getCountdown() + "");
        mTvName.setText(mDataBean.getRewardName() + " " + mDataBean.getNumber());
        // Reward names containing "礼物券" use "x" in place of a space. For example, name A礼物券 with
        // number 3 becomes "A礼物券x3" instead of "A礼物券 3".
        if (mDataBean.getRewardName().contains("礼物券")) {
            mTvName.setText(mDataBean.getRewardName() + "x" + mDataBean.getNumber());
        }
        Glide.with(mContext).load(mDataBean.getUrl()).into(mIvMoneyType);
        mTvCapsuleEggNumber.setText(mDataBean.getExpend() + "");
        mTvDesc.setText(mDataBean.getDescription());
        mTvAttendNumber.setText(mDataBean.getJoinNum() + "");

        mJoinCount = mDataBean.getJoinCount();
        mJoinCountLine = mDataBean.getJoinCountLine();
        if (mJoinCount == mJoinCountLine) {
            mIvRight.setImageResource(R.mipmap.ic_add_n);
            mTvAttend.setText("参与(" + mJoinCount + "/" + mJoinCountLine + ")");
        } else {
            mIvRight.setImageResource(R.mipmap.ic_add_s);
            mTvAttend.setText("参与(" + (mJoinCount + mNumber) + "/" + mJoinCountLine + ")");
        }
        mTvNumber.setText(mNumber + "");
        // The _n icon is used whenever a button is at its bound and the _s icon otherwise. The
        // minus button starts at its bound because mNumber is 1.
        mIvLeft.setImageResource(R.mipmap.ic_subtract_n);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvAttend.setOnClickListener(this);
    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls must pair up, so each early return below calls
        // onClickEventExit first.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_left:
                if (mNumber <= 1) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mNumber--;
                if (mNumber == 1) {
                    mIvLeft.setImageResource(R.mipmap.ic_subtract_n);
                } else {
                    mIvLeft.setImageResource(R.mipmap.ic_subtract_s);
                }
                mIvRight.setImageResource(R.mipmap.ic_add_s);
                mTvNumber.setText(mNumber + "");
                mTvAttend.setText("参与(" + (mJoinCount + mNumber) + "/" + mJoinCountLine + ")");
                break;
            case R.id.iv_right:
                if (mNumber >= mJoinCountLine - mJoinCount) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mNumber++;
                if (mNumber == mJoinCountLine - mJoinCount) {
                    mIvRight.setImageResource(R.mipmap.ic_add_n);
                } else {
                    mIvRight.setImageResource(R.mipmap.ic_add_s);
                }
                mIvLeft.setImageResource(R.mipmap.ic_subtract_s);
                mTvNumber.setText(mNumber + "");
                mTvAttend.setText("参与(" + (mJoinCount + mNumber) + "/" + mJoinCountLine + ")");
                break;
            case R.id.tv_attend:
                // The popup is dismissed even when no listener has been set.
                if (mListener != null) {
                    mListener.onClick(mNumber, mDataBean.getCode());
                }
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View onCreateContentView() {
        // Supplies the layout whose views the constructor looks up by id.
        return createPopupById(R.layout.popup_capsule_egg);
    }

    /**
     * Callback that receives the chosen join count and the bean's code when the attend button is
     * tapped.
     */
    public interface onListener {
        void onClick(int number, String exchangCode);
    }
}
