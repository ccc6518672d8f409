/*
 * Popup card for one room user. The constructor fills the avatar, nickname, sex icon and level
 * from a RoomUserInfo. It then picks which action rows show and what the toggle buttons say, based
 * on whether the card is the viewer's own, whether the user is on a seat, whether that seat is 0,
 * and whether the viewer is master or manager. Clicks are forwarded to the onListener given
 * through setListener, and the popup then dismisses itself. Several actions are chosen from a
 * button's current label text, so the labels set in the constructor are the state that onClick
 * relies on.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.utils.RoundHeadUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.squareup.picasso.Picasso;

import razerdp.basepopup.BasePopupWindow;

public class RoomUserPopup2 extends BasePopupWindow implements View.OnClickListener {
    /**
     * This stays null until setListener is called; every click branch checks it and does nothing
     * without it.
     */
    private onListener mListener;
    private Context mContext;
    private RoomUserInfo mDataBean;
    private boolean mIsMasterOrManager;
    private TextView mTvDownMc, mTvUpMc, mTvStopMc, mTvCloseLocation, mTvStopSaid, mTvAddFriend, mTvStopSaid2,
            mTvName, mTvLevel;
    private final String mUserId;
    private ImageView mIvIcon, mIvSex;
    private LinearLayout mLlMore, mLlMore2, ll_more_leave_mic;
    private ImageView mIvTa, mIvSendGift, mIvInteract;
    private TextView tv_leavel_mic;

    public void setListener(onListener listener) {
        mListener = listener;

    }

    /**
     * All views are bound and click listeners attached before the null check, so with a null
     * dataBean the popup keeps the layout's default texts and visibility.
     */
    public RoomUserPopup2(Context context, RoomUserInfo dataBean, boolean isMasterOrManager) {
        super(context);
        mContext = context;
        this.mDataBean = dataBean;
        mIsMasterOrManager = isMasterOrManager;
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mIvSex = findViewById(R.id.iv_sex);
        mTvLevel = findViewById(R.id.tv_level);

        mTvAddFriend = findViewById(R.id.tv_add_friend);
        mTvDownMc = findViewById(R.id.tv_down_mc);
        mTvStopMc = findViewById(R.id.tv_stop_mc);
        mTvStopSaid = findViewById(R.id.tv_stop_said);
        mTvCloseLocation = findViewById(R.id.tv_close_location);
        mLlMore = findViewById(R.id.ll_more);
        ll_more_leave_mic = findViewById(R.id.ll_more_leave_mic);
        tv_leavel_mic = findViewById(R.id.tv_leavel_mic);

        mTvUpMc = findViewById(R.id.tv_up_mc);
        mTvStopSaid2 = findViewById(R.id.tv_stop_said2);
        mLlMore2 = findViewById(R.id.ll_more2);

        mIvTa = findViewById(R.id.iv_aTa);
        mIvSendGift = findViewById(R.id.iv_send_gift);
        mIvInteract = findViewById(R.id.iv_interact);


        mTvAddFriend.setOnClickListener(this);
        mTvDownMc.setOnClickListener(this);
        mTvStopMc.setOnClickListener(this);
        mTvStopSaid.setOnClickListener(this);
        mTvCloseLocation.setOnClickListener(this);
        mTvUpMc.setOnClickListener(this);
        mTvStopSaid2.setOnClickListener(this);

        mIvTa.setOnClickListener(this);
        mIvSendGift.setOnClickListener(this);
        mIvInteract.setOnClickListener(this);

        ll_more_leave_mic.setOnClickListener(this);

        if (mDataBean == null){
            return;
        }

        // A failed avatar load falls back to ic_login_photo.
        Picasso.with(context).load(dataBean.getThumbIconUrl()).transform(new RoundHeadUtils()).error(R.mipmap.ic_login_photo).into(mIvIcon);
        mTvName.setText(dataBean.getNickName());
        // Only sex 1 gets the man icon; any other value, including 0, gets the woman icon.
        if (dataBean.getSex() == 1){
            mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        mTvLevel.setText("Lv" + dataBean.getLevel());

        // Both mute buttons get the same label: "禁言" when getIsBanned() is 0, and "取消禁言"
        // otherwise. onClick later reads this label to choose the request.
        if (mDataBean.getIsBanned().getIsBanned() == 0){
            mTvStopSaid.setText("禁言");
            mTvStopSaid2.setText("禁言");
        } else {
            mTvStopSaid.setText("取消禁言");
            mTvStopSaid2.setText("取消禁言");
        }
        // Seat-related visibility is set only for a user on a seat; otherwise the leave-mic row
        // and the interact button keep their layout defaults.
        if (mDataBean.getIsOnSeat() == 1){
            if (mUserId.equals(mDataBean.getUserId())){
                // The getIsOnSeat() test always holds inside this block, so only the seat id
                // decides: the viewer's own card on seat 0 hides the leave-mic row, while on seat
                // 3 it shows it.
                if (mDataBean.getSeatId() == 0 && mDataBean.getIsOnSeat() == 1){
                    ll_more_leave_mic.setVisibility(View.GONE);
                } else {
                    ll_more_leave_mic.setVisibility(View.VISIBLE);
                }
                mIvInteract.setVisibility(View.GONE);
            } else {
                mIvInteract.setVisibility(View.VISIBLE);
                ll_more_leave_mic.setVisibility(View.GONE);
            }
        }


        // The viewer's own card hides both management rows and labels the first button "我的主页",
        // which onClick treats as a profile label and routes to lookUser.
        if (mUserId.equals(mDataBean.getUserId())) {
            mLlMore.setVisibility(View.GONE);
            mLlMore2.setVisibility(View.GONE);
            mTvAddFriend.setText("我的主页");
        } else {
            // Another user on seat 0 gets no management row, even for a master or manager; only
            // the friend/profile label differs.
            if (mDataBean.getSeatId() == 0 && mDataBean.getIsOnSeat() == 1){
                mLlMore.setVisibility(View.GONE);
                mLlMore2.setVisibility(View.GONE);
                ll_more_leave_mic.setVisibility(View.GONE);
                if (mDataBean.getIsFriend() == 0){
                    mTvAddFriend.setText("+好友");
                } else {
                    mTvAddFriend.setText("他的主页");
                }
            } else {
                // Masters and managers see mLlMore for seated users, with the mic-ban label taken
                // from getIsBanMic(), and mLlMore2 for unseated users. Other viewers see neither
                // row.
                if (mIsMasterOrManager) {
                    if (mDataBean.getIsOnSeat() == 1){
                        mLlMore.setVisibility(View.VISIBLE);
                        mLlMore2.setVisibility(View.GONE);
                        if (mDataBean.getIsBanMic() == 0){
                            mTvStopMc.setText("禁麦");
                        } else {
                            mTvStopMc.setText("取消禁麦");
                        }
                    } else {
                        mLlMore.setVisibility(View.GONE);
                        mLlMore2.setVisibility(View.VISIBLE);
                    }
                    // Friend status only changes the label: 0 gives "+好友", and any other value
                    // gives "他的主页".
                    if (mDataBean.getIsFriend() == 0){
                        mTvAddFriend.setText("+好友");
                    } else {
                        mTvAddFriend.setText("他的主页");
                    }
                } else {
                    mLlMore.setVisibility(View.GONE);
                    mLlMore2.setVisibility(View.GONE);
                    if (mDataBean.getIsFriend() == 0){
                        mTvAddFriend.setText("+好友");
                    } else {
                        mTvAddFriend.setText("他的主页");
                    }
                }
            }
        }
    }

    /**
     * Every branch forwards the click only when a listener is set and StringUtils.isNotFastClick()
     * returns true, then dismisses the popup; otherwise the click is dropped and the popup stays
     * open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_friend:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // The label picks the action: the profile labels call lookUser, and any other
                    // text, such as "+好友", calls addFriend.
                    if (mTvAddFriend.getText().equals("个人主页") || mTvAddFriend.getText().equals("他的主页")
                            || mTvAddFriend.getText().equals("我的主页")) {
                        mListener.lookUser(mDataBean.getUserId());
                    } else {
                        mListener.addFriend(mDataBean.getUserId());
                    }
                    dismiss();
                }
                break;
            case R.id.tv_down_mc:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.downMc(mDataBean.getSeatId(), mDataBean.getUserId());
                    dismiss();
                }
                break;
            case R.id.tv_up_mc:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // A seated user keeps their seat id, while an unseated user is passed to the
                    // listener with seat -1.
                    if (mDataBean.getIsOnSeat() == 1){
                        mListener.upMc(mDataBean.getSeatId(), mDataBean.getUserId());
                    } else {
                        mListener.upMc(-1, mDataBean.getUserId());
                    }
                    dismiss();
                }
                break;
            case R.id.tv_stop_said:
            case R.id.tv_stop_said2:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // Both mute buttons share this branch, and the constructor gives them the same
                    // label, so "禁言" sends stop = 1 and "取消禁言" sends 0.
                    if (mTvStopSaid.getText().toString().equals("禁言") || mTvStopSaid2.getText().toString().equals("禁言")) {
                        mListener.stopSaid(mDataBean.getUserId(), 1);
                    } else {
                        mListener.stopSaid(mDataBean.getUserId(), 0);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_stop_mc:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // The mic toggle follows the same label rule: "禁麦" sends stop = 1 and any
                    // other label sends 0, always with the user's seat id.
                    if (mTvStopMc.getText().toString().equals("禁麦")) {
                        mListener.stopMc(mDataBean.getSeatId(), 1);
                    } else {
                        mListener.stopMc(mDataBean.getSeatId(), 0);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_close_location:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.locationOperator(mDataBean.getSeatId(), mDataBean.getUserId());
                    dismiss();
                }
                break;

            case R.id.ll_more_leave_mic:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.roomleavelSeat(mDataBean.getSeatId(), mDataBean.getUserId());
                    dismiss();
                }
                break;
            case R.id.iv_aTa:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.aTa(mDataBean.getUserId(), mDataBean.getNickName());
                    dismiss();
                }
                break;
            case R.id.iv_send_gift:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // The whole RoomUserInfo is passed, so the gift handler receives the full user
                    // record rather than only an id.
                    mListener.sendGift(mDataBean);
                    dismiss();
                }
                break;
            case R.id.iv_interact:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.interact(mDataBean.getUserId());
                    dismiss();
                }
                break;

        }
    }

    @Override
    public View onCreateContentView() {
        // Supplies the popup_room_user layout whose view ids the constructor looks up.
        return createPopupById(R.layout.popup_room_user);
    }


    /**
     * Callbacks that receive the popup's user actions. For stopSaid and stopMc, stop is 1 when the
     * pressed label was "禁言" or "禁麦" and 0 otherwise, and upMc receives -1 for an unseated user.
     */
    public interface onListener {
        void lookUser(String userId);

        void addFriend(String userId);

        void stopSaid(String userId, int stop);

        void stopMc(int seatId, int stop);

        void upMc(int seatId, String userId);

        void downMc(int seatId, String userId);

        void locationOperator(int seatId, String userId);

        void sendGift(RoomUserInfo dataBean);

        void aTa(String userId, String nickName);

        void interact(String userId);

        void roomleavelSeat(int seatId, String userId);

    }
}
