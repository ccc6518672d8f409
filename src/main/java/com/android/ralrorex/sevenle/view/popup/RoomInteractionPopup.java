/*
 * Shows a popup for sending a paid interaction to a user on a seat. It displays the target's
 * avatar and name, the sender's balance, and a four-column grid of actions to pick from. Each time
 * it shows, it asks the presenter for the action list and the sender's profile; the presenter
 * answers through the view callbacks, which fill the grid and the balance. Sending also goes
 * through the presenter. On success the balance is reloaded and the registered listener receives
 * the socket payload with the action's animation fields.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.contract.RoomInterPopupContract;
import com.android.ralrorex.sevenle.view.popup.presenter.RoomInterPopupPresenter;
import com.google.gson.JsonObject;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间内礼物送礼
 */
public class RoomInteractionPopup extends BasePopupWindow implements RoomInterPopupContract.View, View.OnClickListener {

    private Activity mContext;
    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvGold;
    private LinearLayout mLlDiamondAdd;
    private RecyclerView mRvGift;
    private GiftAdapter mAdapter;
    private List<RoomAction> mGiftListBean = new ArrayList<>();
    /**
     * Index of the selected action in mGiftListBean. It starts at 0 so the first action is
     * preselected, and it is kept across list reloads.
     */
    private int mCurrentPosition = 0;
    private LinearLayout mLlGift;
    private RoomInterPopupPresenter mPresenter;
    private PersonCenterBean mPersonCenterBean;
    private MicStatus mSeatListBean;
    private ImageView iv_blank;
    private String mToken;
    private String mUserId;
    private LinearLayout ll_action;
    private String mRoomId;

    /**
     * Optional; when it is null, a successful send only refreshes the balance.
     */
    private onListener mListener;

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_interaction);
    }

    /**
     * Views are looked up right after the base constructor, which builds the content from
     * onCreateContentView. The seat bean must be non-null, because onShowing and sending both read
     * it.
     */
    public RoomInteractionPopup(@NonNull Activity context, String roomId, MicStatus seatListBean) {
        super(context);
        this.mContext = context;
        this.mSeatListBean = seatListBean;
        this.mRoomId = roomId;
        initViews();
    }

    private void initViews() {
        mIvIcon = (ImageView) this.findViewById(R.id.ic_icon);
        mTvName = (TextView) this.findViewById(R.id.tv_name);
        mTvGold = (TextView) this.findViewById(R.id.tv_gold);
        mLlDiamondAdd = (LinearLayout) this.findViewById(R.id.ll_diamond_add);
        mRvGift = (RecyclerView) this.findViewById(R.id.rv_gift);
        iv_blank = this.findViewById(R.id.iv_blank);
        ll_action = this.findViewById(R.id.ll_action);
        mLlGift = (LinearLayout) this.findViewById(R.id.ll_gift);

        mPresenter = new RoomInterPopupPresenter(this);
        // The sender id comes from shared preferences and must parse as an integer when an action
        // is sent.
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");

        mLlDiamondAdd.setOnClickListener(this);
        mLlGift.setOnClickListener(this);
        iv_blank.setOnClickListener(this);

        mRvGift.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new GiftAdapter();
        mRvGift.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.ll_diamond_add:
                // Opening the store is guarded against rapid repeat taps and closes this popup.
                if (StringUtils.isNotFastClick()){
                    StoreNewActivity.start(mContext);
                    dismiss();
                }

                break;
            case R.id.ll_gift:
                // Nothing is sent while the list is empty or the selected index is out of range,
                // for example before the first list arrives.
                if (mCurrentPosition < 0 || mCurrentPosition >= mGiftListBean.size()) {

                    return;
                }

                // Checks that the target still holds a seat at send time; if not, the popup closes
                // with a toast.
                if (NewRoomManager.getInstance().getIndexByAccount(mSeatListBean.userId) == -1) {
                    ToastUtil.show("该用户不在座位上");
                    dismiss();
                    return;
                }

                // The request body sends one unit of the selected action from the current user to
                // the seat's user.
                JsonObject json = new JsonObject();
                json.addProperty("userId", UserCache.userId);
                json.addProperty("receiveUserId", mSeatListBean.userId);
                json.addProperty("emId", mGiftListBean.get(mCurrentPosition).emId);
                json.addProperty("emNum", 1);
                // The socket payload copies the action's name and its move, end and static
                // animation fields for both directions. The user ids and room id go through
                // Integer.parseInt, which throws NumberFormatException if any of them is not
                // numeric.
                SocketInteractionBean bean = new SocketInteractionBean();
                bean.faceName = mGiftListBean.get(mCurrentPosition).emName;
                bean.toUserId = Integer.parseInt(mSeatListBean.userId);
                bean.roomId = Integer.parseInt(mRoomId);
                bean.fromUserId = Integer.parseInt(mUserId);
                bean.moveAnimToLeft = mGiftListBean.get(mCurrentPosition).moveAnimToLeft;
                bean.moveAnimToRight = mGiftListBean.get(mCurrentPosition).moveAnimToRight;
                bean.endAnimToLeft = mGiftListBean.get(mCurrentPosition).endAnimToLeft;
                bean.endAnimToRight = mGiftListBean.get(mCurrentPosition).endAnimToRight;
                bean.staticToRight = mGiftListBean.get(mCurrentPosition).staticToRight;
                bean.staticToLeft = mGiftListBean.get(mCurrentPosition).staticToLeft;
                mPresenter.roomGiveInter(mToken, json, bean);
                break;
            default:
                break;
        }
    }

    /**
     * 个人中心信息
     *
     * @param personCenterBean
     */
    @Override
    public void personCenterSuccess(PersonCenterBean personCenterBean) {
        mPersonCenterBean = personCenterBean;
        mTvGold.setText(mPersonCenterBean.getGold() + "");
    }

    @Override
    public void personCenterFail(String msg) {
        showToast(msg);
    }

    @Override
    public void roomGiveInterSuccess(SocketInteractionBean bean) {
        // Reloads the profile so the balance shown reflects the cost of the action just sent.
        mPresenter.personCenter(mUserId);

        if (mListener != null)
            mListener.giveInterActionNotify(bean);
    }

    @Override
    public void roomInterListSuccess(List<RoomAction> list) {
        mGiftListBean.clear();
        mGiftListBean.addAll(list);

        // With more than 12 actions (four columns times three rows), the grid is pinned to the
        // screen width and to a height of three 88dp rows plus 8dp. For example, 13 actions still
        // show three rows and the rest scroll. With 12 or fewer, the layout params are left
        // unchanged.
        if (mGiftListBean != null && mGiftListBean.size() > 0 && mGiftListBean.size() > 12) {
            ViewGroup.LayoutParams layoutParams = mRvGift.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
            layoutParams.height = PXUtil.dip2px(88) * 3 + PXUtil.dip2px(8);
            mRvGift.setLayoutParams(layoutParams);
        }

        mAdapter.notifyDataSetChanged();
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {


        @NonNull
        @Override
        public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftViewHolder holder, @SuppressLint("RecyclerView") final int position) {


            // priceType 2 shows the diamond icon; any other value shows the gold icon.
            ImageLoad.loadImage(mContext, mGiftListBean.get(position).emUrl, holder.mIvIcon, -1);
            holder.mTvGiftName.setText(mGiftListBean.get(position).emName);
            holder.mTvMonkey.setText(mGiftListBean.get(position).emPrice + "");
            if (mGiftListBean.get(position).priceType == 2) {
                holder.mIvType.setImageResource(R.mipmap.ic_store_diamond);
            } else {
                holder.mIvType.setImageResource(R.mipmap.ic_store_gold);
            }
            if (mCurrentPosition == position) {
                holder.mLl.setSelected(true);
            } else {
                holder.mLl.setSelected(false);
            }
            // The position is captured at bind time. A tap redraws both the old and new items so
            // only one row shows as selected; tapping the current item does nothing.
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentPosition != position) {
                        notifyItemChanged(mCurrentPosition);
                        mCurrentPosition = position;
                        notifyItemChanged(mCurrentPosition);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mGiftListBean == null ? 0 : mGiftListBean.size();
        }


        class GiftViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout mLl;
            private ImageView mIvIcon;
            private TextView mTvGiftName;
            private ImageView mIvType;
            private TextView mTvMonkey;

            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);
                mLl = itemView.findViewById(R.id.ll);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mTvGiftName = itemView.findViewById(R.id.tv_gift_name);
                mIvType = itemView.findViewById(R.id.iv_type);
                mTvMonkey = itemView.findViewById(R.id.tv_money);
            }
        }

    }

    @Override
    public void onShowing() {
        super.onShowing();

        // Both requests run on every show, so the list and balance refresh each time the popup
        // opens.
        mPresenter.roomInterList();
        mPresenter.personCenter(mUserId);


        //设置头像
        ImageLoad.loadImageCircle(mContext, mSeatListBean.thumbIconUrl, mIvIcon);

        //设置昵称
        mTvName.setText(mSeatListBean.nickName);

        //昵称颜色
        if (mSeatListBean.sex == 1) {
            // Sex 1 gets one name color; every other value gets the other.
            mTvName.setTextColor(Color.parseColor("#2071FF"));
        } else {
            mTvName.setTextColor(Color.parseColor("#FF4D7F"));
        }

    }

    public interface onListener {
        void giveInterActionNotify(SocketInteractionBean bean);
    }
}
