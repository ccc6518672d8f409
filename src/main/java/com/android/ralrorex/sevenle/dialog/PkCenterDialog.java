/*
 * Shows a PK panel comparing two contestants. show(PkData) fills both sides from list entries 0
 * and 1, starts a countdown of data.time seconds and sizes a bar in proportion to the right side's
 * poll count. Taps on the two side buttons either vote or open a gift popup, depending on
 * data.type, and go out through PkCenterDialogCallback. That callback also receives each tick's
 * time text and requests to show or hide a small PK view. When the countdown ends, the result is
 * read from NewRoomManager's shared PKData, winner or draw images are set, the shared data is
 * cleared and the dialog closes five seconds later.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.PkData;
import com.android.ralrorex.sevenle.model.bean.room.PkUser;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.module.tools.util.PXUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PkCenterDialog extends FullScreenDialog implements View.OnClickListener {

    ImageView ivLeft;
    ImageView ivRight;
    Button btnTouLeft;
    Button btnTouRight;
    /**
     * Public so outside code can update the vote counts while the dialog is open.
     */
    public TextView tvPiaoLeft;
    public TextView tvPiaoRight;
    TextView tvNameLeft;
    TextView tvNameRight;
    /**
     * Public; shows the remaining time in mm:ss form while the countdown runs.
     */
    public TextView tvTime;
    ImageView ivSmall;
    private PkCenterDialogCallback callback;

    ImageView iv_left_result;
    ImageView iv_right_result;
    ImageView iv_left_sex;
    ImageView iv_right_sex;
    RelativeLayout rl_line;
    ImageView iv_left_line;
    ImageView iv_right_line;

    public void setCallback(PkCenterDialogCallback callback) {
        this.callback = callback;
    }

    public PkCenterDialog(Context context) {
        super(context);
    }

    public PkCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PkCenterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        // Outside taps and the back key cannot dismiss the dialog. It closes only through
        // dismiss() calls, such as the minimize button or the delayed close after the countdown.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // No dimming, so the room behind the panel stays fully visible.
        attr.dimAmount = 0.0f;
        getWindow().setAttributes(attr);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the first back key press so it gets no default handling;
                // repeated key events return false.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        btnTouLeft = (Button) findViewById(R.id.btn_tou_left);
        btnTouRight = (Button) findViewById(R.id.btn_tou_right);
        tvPiaoLeft = (TextView) findViewById(R.id.tv_piao_left);
        tvPiaoRight = (TextView) findViewById(R.id.tv_piao_right);
        tvNameLeft = (TextView) findViewById(R.id.tv_name_left);
        tvNameRight = (TextView) findViewById(R.id.tv_name_right);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivSmall = (ImageView) findViewById(R.id.iv_small);
        iv_left_result = (ImageView) findViewById(R.id.iv_left_result);
        iv_right_result = (ImageView) findViewById(R.id.iv_right_result);
        iv_left_sex = (ImageView) findViewById(R.id.iv_sex);
        iv_right_sex = (ImageView) findViewById(R.id.iv_sex_right);
        rl_line = (RelativeLayout) findViewById(R.id.rl_line);
        iv_right_line = (ImageView) findViewById(R.id.iv_right_line);

        btnTouLeft.setOnClickListener(this);
        btnTouRight.setOnClickListener(this);
        ivSmall.setOnClickListener(this);
    }

    /**
     * Contestant data from the last show call; onClick reads its type and list entries 0 and 1.
     */
    PkData data;

    /**
     * Only one countdown exists at a time; it is nulled in onFinish so the next PK can start a new
     * one.
     */
    CountDownTimer countDownTimer;

    private void showCountTimer(int time) {
        // When a countdown is already running, a repeated show keeps it and ignores the new time.
        if (countDownTimer == null) {
            btnTouLeft.setVisibility(View.VISIBLE);
            btnTouRight.setVisibility(View.VISIBLE);
            // time is in seconds: for example, time 180 gives a 180000 ms countdown that ticks
            // every second.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {//总计
                //这个是第二个参数，表示时间间隔  现在是1秒
                public void onTick(long millisUntilFinished) {
                    String showTime = DateUtil.getStringByFormatHour2(millisUntilFinished, "mm:ss");
                    tvTime.setText(showTime);
                    // The same formatted text feeds the small PK view, so both displays stay in
                    // step.
                    if (callback != null) callback.showSmallPKViewTime(showTime);
                }
                public void onFinish() {
                    // The result is taken from NewRoomManager's PKData rather than the data field,
                    // so the counts compared are whatever that shared object holds now. Equal
                    // counts show the draw image on both sides.
                    if (callback == null) return;
                    //比较票数，根据结果设置胜利标识
                    if (NewRoomManager.getInstance().PKData != null && NewRoomManager.getInstance().PKData.list.get(0).poll > NewRoomManager.getInstance().PKData.list.get(1).poll) {
                        iv_left_result.setImageResource(R.drawable.pk_win);
                    } else if (NewRoomManager.getInstance().PKData != null && NewRoomManager.getInstance().PKData.list.get(0).poll < NewRoomManager.getInstance().PKData.list.get(1).poll) {
                        iv_right_result.setImageResource(R.drawable.pk_win);
                    } else {
                        iv_left_result.setImageResource(R.drawable.pk_pin);
                        iv_right_result.setImageResource(R.drawable.pk_pin);
                    }
                    // The small view is hidden and the shared PKData cleared once the result
                    // images are set.
                    callback.showSmallPKView(false);
                    NewRoomManager.getInstance().PKData = null;

                    // Dropping the timer reference lets the next showCountTimer call build a fresh
                    // countdown; hiding the buttons stops further votes or gifts for this round.
                    countDownTimer.cancel();
                    countDownTimer = null;
                    btnTouLeft.setVisibility(View.GONE);
                    btnTouRight.setVisibility(View.GONE);

                    // The result images stay on screen for 5 seconds before the dialog closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 5000);
                }
            };
            countDownTimer.start();
        }
    }

    public void show(PkData data) {
        this.data = data;
        super.show();
        ImageLoad.loadImageCircle(getContext(), data.list.get(0).thumbIconUrl, ivLeft);
        ImageLoad.loadImageCircle(getContext(), data.list.get(1).thumbIconUrl, ivRight);

        tvNameLeft.setText(data.list.get(0).nickName);
        tvNameRight.setText(data.list.get(1).nickName);
        tvPiaoLeft.setText(String.valueOf(data.list.get(0).poll));
        tvPiaoRight.setText(String.valueOf(data.list.get(1).poll));

        // Clears the previous round's win or draw images, since the same dialog object can be
        // shown again.
        iv_left_result.setImageResource(R.color.transparent);
        iv_right_result.setImageResource(R.color.transparent);

        // Sex value 2 selects the female icon; any other value shows the male icon.
        iv_left_sex.setImageResource(data.list.get(0).sex == 2 ? R.mipmap.ic_sex_woman : R.mipmap.ic_sex_man);
        iv_right_sex.setImageResource(data.list.get(1).sex == 2 ? R.mipmap.ic_sex_woman : R.mipmap.ic_sex_man);

        if (data.type == 1) {//1 送礼    2投票
            btnTouLeft.setText("送礼");
            btnTouRight.setText("送礼");
        } else {
            btnTouLeft.setText("投票");
            btnTouRight.setText("投票");
        }

        showCountTimer(data.time);

        ViewGroup.LayoutParams l = iv_right_line.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) l;

        //计算右边比例
        int w = rl_line.getWidth();
        // The right bar width is its share of rl_line's width: with w = 300 px and polls 3 (left)
        // and 1 (right), width = 300 * 1 / 4 = 75. A share under 10 dp is raised to 10 dp, and a
        // full-width share is cut to w - 10 dp, so each side keeps a visible sliver. With no votes
        // at all, the bar gets half the width.
        if (data.list.get(1).poll + data.list.get(0).poll > 0) {
            params.width = (int) (w * data.list.get(1).poll * 1.0 / (data.list.get(1).poll + data.list.get(0).poll));
            if (params.width < PXUtil.dip2px(10)) {
                params.width = PXUtil.dip2px(10);
            } else if (params.width >= w) {
                params.width = w - PXUtil.dip2px(10);//此时一边为0，一边占满，向后留10dp
            }
        } else {
            params.width = w / 2;
        }
        iv_right_line.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_tou_left: {
                // Type 2 sends a vote for the left contestant's userId. Type 1 builds a
                // RoomUserInfo from the PkUser so the gift popup targets that contestant. Other
                // types do nothing.
                if (data.type == 2) {
                    if (callback != null) callback.pkPoll(data.list.get(0).userId, data.type);

                } else if (data.type == 1) {//送礼
                    if (callback != null) {
                        PkUser pkUser = data.list.get(0);
                        RoomUserInfo userInfo = new RoomUserInfo();
                        userInfo.nickName = pkUser.nickName;
                        userInfo.userId = pkUser.userId + "";
                        userInfo.thumbIconUrl = pkUser.thumbIconUrl;
                        userInfo.sex = pkUser.sex;
                        callback.showGiftPopup(userInfo);
                    }
                }
            }
            break;
            case R.id.btn_tou_right: {
                if (data.type == 2) {
                    if (callback != null) callback.pkPoll(data.list.get(1).userId, data.type);

                } else if (data.type == 1) {//送礼
                    if (callback != null) {
                        PkUser pkUser = data.list.get(1);
                        RoomUserInfo userInfo = new RoomUserInfo();
                        userInfo.nickName = pkUser.nickName;
                        userInfo.userId = pkUser.userId + "";
                        userInfo.thumbIconUrl = pkUser.thumbIconUrl;
                        userInfo.sex = pkUser.sex;
                        callback.showGiftPopup(userInfo);
                    }
                }
            }
            break;
            // Minimizing swaps this panel for the small PK view; without a callback the tap is
            // ignored and the panel stays open.
            case R.id.iv_small: {
                if (callback != null) {
                    callback.showSmallPKView(true);
                    dismiss();
                }
            }
            break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_pk_center;
    }

    public interface PkCenterDialogCallback {
        /**
         * Receives the contestant's userId and the PK type, which is 2 when a vote button is
         * tapped.
         */
        void pkPoll(int userId, int type);

        void showGiftPopup(RoomUserInfo user);

        void showSmallPKViewTime(String time);

        void showSmallPKView(boolean show);
    }
}
