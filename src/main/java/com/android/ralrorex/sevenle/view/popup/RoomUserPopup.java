/*
 * Shows a profile card for one room member and sends the actions the viewer may take on that
 * member back to the room screen. The constructor inflates the layout through onCreateContentView,
 * looks up the views and click targets in initView, fills in avatar, name, sex icon, level, VIP
 * badge, charm and role tag from the RoomUserInfo, and then picks which action panels to reveal.
 * That choice compares the locally stored user id with the member's id and checks the viewer's
 * room role. Clicks land in onClick, which re-checks live seat state in NewRoomManager where
 * needed, forwards the action to the onListener set by the host, and dismisses the card.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.IconImageView;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.module.mine.CharmActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class RoomUserPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Member shown on the card. It is read by both the constructor and onClick. When it is null,
     * the constructor stops right after initView.
     */
    private RoomUserInfo mDataBean;
    private Activity mActivity;
    private Context mContext;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_user);
    }

    /**
     * The host must call this before the card is used. Every action case in onClick checks
     * mListener first, so without a listener those buttons do nothing and the card stays open;
     * only the charm row and the avatar still work.
     */
    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public RoomUserPopup(Activity activity, RoomUserInfo item) {
        super(activity);
        this.mActivity = activity;
        this.mContext = activity;
        this.mDataBean = item;
        // The viewer's own id is read from shared preferences under "user_id" before initView. It
        // is the basis for every self-versus-other decision below.
        this.mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        // initView must run before any binding, because the view fields stay null until it has
        // looked them up.
        initView();
        // With no member data the card keeps the layout's defaults: no avatar listener, no text,
        // and no panel visibility changes.
        if (this.mDataBean == null) {
            return;
        }
        this.mIvIcon.setViewData(mDataBean.getThumbIconUrl(), null);
        // The avatar gets its own listener rather than going through onClick: it opens the
        // member's profile page and closes the card.
        this.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(RoomUserPopup.this.mContext, RoomUserPopup.this.mDataBean.getUserId());
                RoomUserPopup.this.dismiss();
            }
        });
        this.mTvName.setText(mDataBean.getNickName());
        // Only sex 1 picks the man icon; any other value, including 0, picks the woman icon.
        int sex = mDataBean.getSex();
        // 0女1男
        ImageLoad.loadImage(getContext(), sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, mIvSex);

        // The add-friend button never shows on the viewer's own card. For others it shows only
        // when getIsFriend is 0.
        if (mUserId.equals(this.mDataBean.getUserId())) {
            iv_friend.setVisibility(View.GONE);
        } else {
            iv_friend.setVisibility(this.mDataBean.getIsFriend() == 0 ? View.VISIBLE : View.GONE);
        }
        mLevelView.setLevelView(mDataBean.level);
        if (this.mDataBean.vip > 0) {
            // The badge drawable is looked up by name at runtime, so VIP 3 resolves the drawable
            // named "vip_leavel_3". A VIP value of 0 or less hides the badge instead.
            vip.setImageResource(GetResourcesUtils.getDrawableId(getContext(), "vip_leavel_" + this.mDataBean.vip));
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }

        // Appending "" turns the int into text, because TextView.setText(int) would treat the
        // number as a string resource id.
        this.tv_meili.setText(this.mDataBean.charm + "");

        // Interact appears only for a seated member other than the viewer. INVISIBLE rather than
        // GONE keeps the button's space in the row.
        this.mIvInteract.setVisibility(this.mDataBean.getIsOnSeat() == 1 && !mUserId.equals(this.mDataBean.getUserId()) ? View.VISIBLE : View.INVISIBLE);


        // Roles 1 to 4 each get the tag text and background named after room_master, room_manage,
        // room_official and room_host. Any other role hides the tag.
        int role = this.mDataBean.getRole();
        if (role == 1) {
            tvType.setText(getContext().getString(R.string.room_master));
            tvType.setBackgroundResource(R.drawable.shape_red_bg_r_12);
        } else if (role == 2) {
            tvType.setText(getContext().getString(R.string.room_manage));
            tvType.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
        } else if (role == 3) {
            tvType.setText(getContext().getString(R.string.room_official));
            tvType.setBackgroundResource(R.drawable.shape_blue_bg_r_12);
        } else if (role == 4) {
            tvType.setText(getContext().getString(R.string.room_host));
            tvType.setBackgroundResource(R.drawable.shape_poupap_bg_r_12);
        } else {
            tvType.setVisibility(View.GONE);
        }

        // All action panels start hidden. setActionText labels the chat-mute and mic-ban toggles
        // from the member's current ban state, and onClick later reads those labels back to decide
        // which operation to send.
        ll_more_action.setVisibility(View.GONE);
        setActionText();

        //辨别身份
        //对方不是自己
        //该用户是否在房间内
        if (!mUserId.equals(this.mDataBean.getUserId())) {
            // Another member who is no longer in the room (isInRoom 0) gets no actions: the early
            // return leaves ll_more_action hidden.
            if (this.mDataBean.isInRoom == 0) {
                return;
            } else {

                // The branches are tried in order: room master, then admin or system, then whoever
                // holds seat 0 in the live mic list, then a normal user. A viewer who matches an
                // earlier branch never reaches the later ones.
                if (UserRoleUtil.isMaster()) {
                    //房主
                    ll_more_action.setVisibility(View.VISIBLE);
                    // mLlMore is the panel for a member who is on a seat, and mLlMore2 the one for
                    // a member who is not.
                    if (this.mDataBean.getIsOnSeat() == 1) {
                        mLlMore.setVisibility(View.VISIBLE);
                    } else {
                        mLlMore2.setVisibility(View.VISIBLE);
                    }
                } else if (UserRoleUtil.isAdmin() || UserRoleUtil.isSystem()) {
                    //管理员
                    ll_more_action.setVisibility(View.VISIBLE);
                    setActionText();
                    if (this.mDataBean.getIsOnSeat() == 1) {
                        mLlMore.setVisibility(View.VISIBLE);
                    } else {
                        mLlMore2.setVisibility(View.VISIBLE);
                    }
                } else if (NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
                    //如果是主麦上的非自己
                    if (this.mDataBean.role == 1 || this.mDataBean.role == 2 || this.mDataBean.role == 3) {
                        //管理员
                        ll_more_action.setVisibility(View.GONE);
                    } else {
                        // The seat-0 holder gets actions only on members whose role is not 1, 2 or
                        // 3. A master, manager or official card shows that viewer no panel.
                        ll_more_action.setVisibility(View.VISIBLE);
                        setActionText();
                        if (this.mDataBean.getIsOnSeat() == 1) {
                            mLlMore.setVisibility(View.VISIBLE);
                        } else {
                            mLlMore2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (UserRoleUtil.isNormal()) {
                    //普通角色
                    ll_more_action.setVisibility(View.GONE);
                }
            }
        } else {
            //如果是自己
            iv_msg.setVisibility(View.INVISIBLE);

            // On the viewer's own card, system users, masters or managers, and the seat-0 holder
            // get the manager panel when seated, or mLlMore2 when not. Everyone else is handled in
            // the else branch below.
            if (UserRoleUtil.isSystem() || UserRoleUtil.isMasterOrManager() || NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
                ll_more_action.setVisibility(View.VISIBLE);
                setActionText();
                if (this.mDataBean.getIsOnSeat() == 1) {
                    mLlMoreManager.setVisibility(View.VISIBLE);
                } else {
                    mLlMore2.setVisibility(View.VISIBLE);
                }

            } else {
                // Other viewers looking at their own card get only the leave-seat action, and only
                // while they are on a seat.
                if (this.mDataBean.getIsOnSeat() == 1) {
                    ll_more_action.setVisibility(View.VISIBLE);
                    ll_more_leave_mic.setVisibility(View.VISIBLE);
                } else {
                    ll_more_action.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * The labels written here are compared by exact text in onClick, so they must stay identical
     * to the strings checked there. For example, getIsBanned().getIsBanned() == 0 gives the "禁言"
     * label, and a click then sends stopSaid(userId, 1). Both panels' copies are always set
     * together.
     */
    private void setActionText() {
        if (mDataBean.getIsBanned().getIsBanned() == 0) {
            mTvStopSaid.setText("禁言");
            mTvStopSaid2.setText("禁言");
        } else {
            mTvStopSaid.setText("取消禁言");
            mTvStopSaid2.setText("取消禁言");
        }

        // Same scheme for the mic: getIsBanMic 0 shows "禁麦", which onClick turns into opt 1. Any
        // other value shows "取消禁麦", which becomes opt 0.
        if (mDataBean.getIsBanMic() == 0) {
            mTvStopMc.setText("禁麦");
            tv_stop_mc2.setText("禁麦");
        } else {
            mTvStopMc.setText("取消禁麦");
            tv_stop_mc2.setText("取消禁麦");
        }
    }

    @Override
    public void onClick(View view) {
        // Before handling any click, a gift popup that is open on the hosting RoomActivity is
        // closed, so the two popups never stay open together.
        if (mActivity != null && mActivity instanceof RoomActivity) {
            if (((RoomActivity) mActivity).mRoomGiftPopup != null) {
                if (((RoomActivity) mActivity).mRoomGiftPopup.isShowing()) {
                    ((RoomActivity) mActivity).mRoomGiftPopup.dismiss();
                }
            }
        }
        switch (view.getId()) {
            case R.id.iv_friend:
                // isNotFastClick debounces repeated taps. When it rejects a tap, or no listener is
                // set, nothing is sent and the card stays open.
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.addFriend("" + mDataBean.getUserId());
                    dismiss();
                }
                break;
            case R.id.iv_aTa:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.aTa(mDataBean.getUserId(), mDataBean.getNickName());
                    dismiss();
                }
                break;

            /**
             * 以下是主房主操作
             * **/
            case R.id.tv_stop_mc:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // The "禁麦" label means the mic is not banned yet, so opt 1 requests a ban and
                    // any other label sends 0 to lift it. The seat id is passed, not the user id.
                    if (mTvStopMc.getText().toString().equals("禁麦")) {
                        mListener.stopMc(mDataBean.getSeatId(), 1);
                    } else {
                        mListener.stopMc(mDataBean.getSeatId(), 0);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_stop_mc2:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    if (tv_stop_mc2.getText().toString().equals("禁麦")) {
                        mListener.stopMc(mDataBean.getSeatId(), 1);
                    } else {
                        mListener.stopMc(mDataBean.getSeatId(), 0);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_close_location:
            case R.id.tv_close_location2:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // The seat's current lock state is read live from the mic status list, indexed
                    // by the member's seat id, so the seat id must be a valid index into that
                    // list.
                    mListener.locationOperator(mDataBean.getSeatId(), mDataBean.getUserId(), NewRoomManager.getInstance().getMicIndexInfo().statusList.get(mDataBean.getSeatId()).isLock);
                    dismiss();
                }
                break;
            case R.id.tv_stop_said:
            case R.id.tv_stop_said2:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // Either label matching sends a mute request. Both labels are written together
                    // in setActionText, so they agree.
                    if (mTvStopSaid.getText().toString().equals("禁言") || mTvStopSaid2.getText().toString().equals("禁言")) {
                        mListener.stopSaid(mDataBean.getUserId(), 1);
                    } else {
                        mListener.stopSaid(mDataBean.getUserId(), 0);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_down_mc:
            case R.id.tv_down_mc1:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // The live mic list is checked so that the member is removed only if that seat
                    // still holds them. Otherwise a toast says the user has left the seat. The
                    // card is dismissed in both cases.
                    if (!TextUtils.isEmpty(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(mDataBean.getSeatId()).userId) && NewRoomManager.getInstance().getMicIndexInfo().statusList.get(mDataBean.getSeatId()).userId.equals(mDataBean.getUserId())) {
                        mListener.downMc(mDataBean.getSeatId(), mDataBean.getUserId());
                    } else {
                        ToastUtil.show("该用户已离开座位");
                    }
                    dismiss();
                }
                break;
            case R.id.tv_up_mc:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // A member who is not seated is sent with position -1 rather than a seat id.
                    if (mDataBean.getIsOnSeat() == 1) {
                        mListener.upMc(mDataBean.getSeatId(), mDataBean.getUserId());
                    } else {
                        mListener.upMc(-1, mDataBean.getUserId());
                    }
                    dismiss();
                }
                break;
            case R.id.tv_leavel_mic:
            case R.id.ll_more_leave_mic:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // Uses the same live seat check as removing from the mic before asking the
                    // member to leave the seat.
                    if (!TextUtils.isEmpty(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(mDataBean.getSeatId()).userId) && NewRoomManager.getInstance().getMicIndexInfo().statusList.get(mDataBean.getSeatId()).userId.equals(mDataBean.getUserId())) {
                        mListener.roomleavelSeat(mDataBean.getSeatId(), mDataBean.getUserId());
                    } else {
                        ToastUtil.show("该用户已离开座位");
                    }
                    dismiss();
                }
                break;
            case R.id.iv_send_gift:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.sendGift(mDataBean);
                    dismiss();
                }
                break;
            case R.id.iv_msg:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // The user id is parsed to an int for the chat callback, so a non-numeric id
                    // throws NumberFormatException here.
                    mListener.showChatMsg(Integer.parseInt(mDataBean.getUserId()));
                    dismiss();
                }
                break;
            case R.id.iv_interact:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    // getIndexByAccount returns an index above -1 only when the member holds a
                    // seat in the live mic state. This can differ from the possibly stale
                    // getIsOnSeat in the bean.
                    if (NewRoomManager.getInstance().getIndexByAccount(mDataBean.getUserId()) > -1) {
                        mListener.interact(mDataBean.getUserId());
                    } else {
                        ToastUtil.show("该用户不在座位上");
                    }
                    dismiss();
                }
                break;
            case R.id.tv_kick_out:
            case R.id.tv_kick_out2:
                if (mListener != null && StringUtils.isNotFastClick()) {
                    mListener.kickOut(mDataBean.getUserId());
                    dismiss();
                }
                break;
            case R.id.rl_meili:
                // The charm row needs no listener and skips the fast-click check; it opens the
                // member's charm page directly.
                CharmActivity.start(getContext(), mDataBean.userId);
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Supplied through setListener. It may stay null, in which case every guarded action is
     * ignored.
     */
    private onListener mListener;
    /**
     * Assigned once in the constructor and compared with the member's id to tell the viewer's own
     * card from another member's.
     */
    private final String mUserId;
    private IconImageView mIvIcon;
    private TextView tv_meili;
    private TextView mTvName;
    private ImageView vip;
    private ImageView mIvSex;
    private ImageView iv_friend;
    private LevelView mLevelView;

    /**
     * The plain and "2"-suffixed views belong to different panels. onClick maps both ids of a pair
     * to the same action.
     */
    private TextView mTvDownMc;
    private TextView tv_down_mc1;
    private TextView tv_stop_mc2;
    private TextView mTvStopMc;
    private TextView mTvStopSaid;
    private TextView mTvCloseLocation;
    private TextView tv_close_location2;

    private LinearLayout mLlMore;
    private LinearLayout mLlMoreManager;
    private LinearLayout ll_more_leave_mic;
    private TextView tv_leavel_mic;
    private TextView mTvUpMc;

    private TextView mTvStopSaid2;
    private LinearLayout mLlMore2;

    private ImageView mIvTa;
    private ImageView mIvSendGift;
    private ImageView mIvInteract;

    private LinearLayout ll_more_action;

    private TextView tv_kick_out2;
    private TextView tv_kick_out;
    private ImageView iv_msg;
    private TextView tvType;
    private RelativeLayout rl_meili;
    private ImageView iv_level_bg;

    private RelativeLayout rl_level;

    /**
     * Every view that routes through onClick is registered here. Their ids must match the cases in
     * onClick's switch, or a tap falls to default and does nothing.
     */
    private void initView() {
        mIvIcon = findViewById(R.id.icon);
        tv_meili = findViewById(R.id.tv_charm);
        mTvName = findViewById(R.id.tv_user_name);
        vip = findViewById(R.id.vip);
        mIvSex = findViewById(R.id.iv_sex);
        iv_friend = findViewById(R.id.iv_friend);
        mLevelView = findViewById(R.id.level_view);

        mTvDownMc = findViewById(R.id.tv_down_mc);
        tv_down_mc1 = findViewById(R.id.tv_down_mc1);
        tv_stop_mc2 = findViewById(R.id.tv_stop_mc2);
        mTvStopMc = findViewById(R.id.tv_stop_mc);
        mTvStopSaid = findViewById(R.id.tv_stop_said);
        mTvCloseLocation = findViewById(R.id.tv_close_location);
        tv_close_location2 = findViewById(R.id.tv_close_location2);

        mLlMore = findViewById(R.id.ll_more);
        mLlMoreManager = findViewById(R.id.ll_more_manager);

        ll_more_leave_mic = findViewById(R.id.ll_more_leave_mic);
        tv_leavel_mic = findViewById(R.id.tv_leavel_mic);

        mTvUpMc = findViewById(R.id.tv_up_mc);

        mTvStopSaid2 = findViewById(R.id.tv_stop_said2);
        mLlMore2 = findViewById(R.id.ll_more2);

        mIvTa = findViewById(R.id.iv_aTa);
        mIvSendGift = findViewById(R.id.iv_send_gift);
        mIvInteract = findViewById(R.id.iv_interact);
        ll_more_action = findViewById(R.id.ll_more_action);

        tv_kick_out2 = findViewById(R.id.tv_kick_out2);
        tv_kick_out = findViewById(R.id.tv_kick_out);
        iv_msg = findViewById(R.id.iv_msg);
        tvType = findViewById(R.id.tv_type);
        rl_meili = findViewById(R.id.rl_meili);


        iv_friend.setOnClickListener(this);
        mTvDownMc.setOnClickListener(this);
        tv_down_mc1.setOnClickListener(this);
        mTvStopMc.setOnClickListener(this);
        mTvStopSaid.setOnClickListener(this);

        tv_stop_mc2.setOnClickListener(this);
        mTvCloseLocation.setOnClickListener(this);
        tv_close_location2.setOnClickListener(this);

        mTvUpMc.setOnClickListener(this);
        mTvStopSaid2.setOnClickListener(this);
        mIvTa.setOnClickListener(this);
        tv_leavel_mic.setOnClickListener(this);
        mIvSendGift.setOnClickListener(this);
        mIvInteract.setOnClickListener(this);
        ll_more_leave_mic.setOnClickListener(this);
        tv_kick_out2.setOnClickListener(this);
        tv_kick_out.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        rl_meili.setOnClickListener(this);

    }


    /**
     * Callbacks the room screen implements. A position is a seat index, or -1 for a member who is
     * not seated. An opt of 1 sets a ban and 0 lifts it.
     */
    public interface onListener {
        void upMc(int position, String userId);

        void downMc(int position, String userId);
        //禁麦
        void stopMc(int position, int opt);
        //禁言
        void stopSaid(String userId, int opt);

        void showChatMsg(int userId);

        void addFriend(String userId);

        void locationOperator(int position,String userId, int lockType);

        void roomleavelSeat(int position,String userId);

        void sendGift(RoomUserInfo item);

        void kickOut(String userId);

        void interact(String userId);

        void lookUser(String userId);

        void aTa(String userId, String nickName);

    }
}
