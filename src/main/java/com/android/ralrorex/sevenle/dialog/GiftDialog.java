/*
 * Shows a bottom sheet for sending gifts to one user in a voice room, with two tabs: priced store
 * gifts and the user's backpack of gift coupons. Both tabs feed the single list mGiftListBean,
 * which a four-column grid renders; each tab keeps its own selected index, and mIsGift1 decides
 * which index and which row layout apply. Opening the sheet loads the store list and the sender's
 * gold and diamond balances over HTTP. The caller should use show(Context, String, RoomUserInfo)
 * so the receiver is set before any send. A successful send refreshes the balances, reloads the
 * backpack when that tab is active, and passes the enriched response to the registered listener.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.android.ralrorex.sevenle.module.mine.StoreActivity;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftCouponBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gravity and layout come from the two overrides below, and this one instance handles clicks for
 * every control in the sheet.
 */
public class GiftDialog extends FullScreenDialog implements View.OnClickListener {
    /**
     * Assigned only in show(Context, String, RoomUserInfo) before super.show(); preferences,
     * colors, image loading and row inflation all read it.
     */
    private Context mContext;

    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvGold;
    private TextView mTvDiamond;
    private LinearLayout mLlDiamondAdd;
    private RecyclerView mRvGift;
    private TextView mTvGift;
    private TextView mTvGift2;
    private TextView mIvLeft;
    private TextView mTvGiftNumber;
    private TextView mIvRight;
    private LinearLayout mLlGift;

    private String mUserId; // 用户ID
    /**
     * Both values are read from shared preferences in initViews; mUserId goes into each send
     * request as the sender.
     */
    private String mToken; // token
    /**
     * Filled by getUserData; its diamond and gold values drive the two balance labels.
     */
    private PersonCenterBean mPersonCenterBean;
    /**
     * The receiving seat; its user id, sex and nickname are read when a gift is sent.
     */
    private RoomUserInfo mSeatListBean; // 麦序
    private String mRoomId; // 房间号
    /**
     * Mirrors the quantity label, and is reset to 1 when the tab or the selected row changes.
     */
    private int mNumber = 1;
    /**
     * Display list shared by both tabs and rebuilt by addGift or addGiftCoupon; the selection
     * indices and the adapter positions all index into it.
     */
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();
    private GiftAdapter mAdapter;
    /**
     * True means the store tab is active; it chooses the selection index, the row layout and
     * whether a send counts as a backpack send.
     */
    private boolean mIsGift1 = true;  // 默认选中礼物
    /**
     * -1 means nothing is selected; the two tabs keep separate indices, so switching tabs keeps
     * each tab's choice.
     */
    private int mCurrentPositionGift = -1;  // 当前选中礼物
    private int mCurrentPositionCou = -1;  // 背包选中礼物
    /**
     * Server lists cached as received; a null mDataGiftCoupon means the backpack was never loaded
     * and triggers a fetch on the first switch to that tab.
     */
    private List<RoomGiftListBean.DataBean> mDataGift;
    private List<RoomGiftCouponBean.DataBean> mDataGiftCoupon;

    private onListener mListener;
    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    /**
     * Called on the UI thread after a successful send, with the response data plus the receiver's
     * sex and nickname and the gift's image URLs.
     */
    public interface onListener {
        void giveGiftNotify(RoomGiveGiftBean.DataBean bean);
    }

    public GiftDialog(Context context) {
        super(context);
    }

    public GiftDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GiftDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Anchors the sheet to the bottom of the screen.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_gift;
    }

    /**
     * Sizes the window, binds the views, starts the balance and store-list requests, selects the
     * store tab and attaches the grid adapter.
     */
    @Override
    public void initViews(View view) {
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is 43% of the screen, truncated by the cast; for example, 2340 px × 0.43 =
        // 1006.2 gives 1006 px.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(activity) * 0.43);
        // A zero dim amount keeps the room behind the sheet fully visible.
        layoutParams.dimAmount = 0;
        getWindow().setAttributes(layoutParams);
        mIvIcon = findViewById(R.id.ic_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvGold = findViewById(R.id.tv_gold);
        mTvDiamond = findViewById(R.id.tv_diamond);
        mLlDiamondAdd = findViewById(R.id.ll_diamond_add);
        mRvGift = findViewById(R.id.rv_gift);
        mTvGift = findViewById(R.id.tv_gift);
        mTvGift2 = findViewById(R.id.tv_gift2);
        mIvLeft = findViewById(R.id.iv_left);
        mTvGiftNumber = findViewById(R.id.tv_gift_number);
        mIvRight = findViewById(R.id.iv_right);
        mLlGift = findViewById(R.id.ll_gift);

        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        // Both requests complete asynchronously and post their results back; addGift checks that
        // mAdapter is non-null because the adapter is only created at the end of this method.
        roomGiftList();
        getUserData();
        mTvGiftNumber.setText(mNumber + "");

        mIsGift1 = true;
        // The active tab gets bg_081124 and the inactive tab gets bg_0B1936; onClick swaps the
        // same pair when the tab changes.
        mTvGift.setBackgroundColor(mContext.getResources().getColor(R.color.bg_081124));
        mTvGift2.setBackgroundColor(mContext.getResources().getColor(R.color.bg_0B1936));

        mLlDiamondAdd.setOnClickListener(this);
        mTvGift.setOnClickListener(this);
        mTvGift2.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mLlGift.setOnClickListener(this);
        mTvGiftNumber.setOnClickListener(this);

        mRvGift.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new GiftAdapter();
        mRvGift.setAdapter(mAdapter);
    }

    /**
     * 获取个人中心内容
     */
    public void getUserData() {
        // Posts the current user's id, converted to an Integer, and shows the returned diamond and
        // gold counts; it is called when the sheet opens and again after each successful send.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voiceapp.example/userApi/user/getDetail", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                // The parse and view updates go through runOnUiThread, so they run on the main
                // thread whichever thread delivers the callback.
                GiftDialog.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final HttpResponseUserCenter getData = HttpUtil.parseData(response, HttpResponseUserCenter.class);
                        mPersonCenterBean = getData.getDataBean();
                        mTvDiamond.setText(String.valueOf(mPersonCenterBean.getDiamond()));
                        mTvGold.setText(String.valueOf(mPersonCenterBean.getGold()));
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                GiftDialog.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Stores the context, room and receiver before super.show(), then loads the receiver's
     * circular avatar and nickname into the header.
     */
    public void show(Context context, String roomId, RoomUserInfo seatListBean) {
        this.mContext = context;
        this.mSeatListBean = seatListBean;
        this.mRoomId = roomId;
        super.show();
        ImageLoad.loadImageCircle(mContext, mSeatListBean.getThumbIconUrl(), mIvIcon);
        mTvName.setText(mSeatListBean.getNickName());
    }

    /**
     * Each branch is gated by StringUtils.isNotFastClick(), so rapid repeated taps are dropped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_diamond_add: // 添加钻石
                if (StringUtils.isNotFastClick()) {
                    StoreActivity.start(mContext);
                }
                break;
            case R.id.tv_gift: // 礼物
                if (StringUtils.isNotFastClick()) {
                    // Acts only when coming from the backpack tab; it rebuilds the grid from the
                    // cached store list, or from an empty list if that has not arrived yet, and
                    // resets the quantity to 1.
                    if (mIsGift1 == false) {
                        mIsGift1 = true;
                        mTvGift.setBackgroundColor(mContext.getResources().getColor(R.color.bg_081124));
                        mTvGift2.setBackgroundColor(mContext.getResources().getColor(R.color.bg_0B1936));

                        addGift(mDataGift != null ? mDataGift : new ArrayList<RoomGiftListBean.DataBean>());
                        mNumber = 1;
                        mTvGiftNumber.setText(mNumber + "");
                    }
                }
                break;
            case R.id.tv_gift2: // 背包
                if (StringUtils.isNotFastClick()) {
                    if (mIsGift1 == true) {
                        mIsGift1 = false;
                        mTvGift.setBackgroundColor(mContext.getResources().getColor(R.color.bg_0B1936));
                        mTvGift2.setBackgroundColor(mContext.getResources().getColor(R.color.bg_081124));
                        mNumber = 1;

                        // On the first visit the grid is cleared at once and the backpack is
                        // fetched; later visits reuse the cached coupons without a request.
                        if (mDataGiftCoupon == null) {
                            addGiftCoupon(new ArrayList<RoomGiftCouponBean.DataBean>());
                            roomGiftCouponList();
                        } else
                            addGiftCoupon(mDataGiftCoupon);

                        mTvGiftNumber.setText(mNumber + "");
                    }
                }
                break;
            case R.id.iv_left: // 减少数量
                if (StringUtils.isNotFastClick()) {
                    // The count is re-read from the label because the number picker writes into
                    // that label directly; for example, 2 drops to 1 and the minus button dims to
                    // 0.7 alpha, and a further tap at 1 does nothing.
                    mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                    if (mNumber <= 1)
                        break;

                    mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                    mNumber--;
                    if (mNumber <= 1) {
                        mIvLeft.setAlpha(0.7f);
                    } else {
                        mIvLeft.setAlpha(1.0f);
                    }
                    mTvGiftNumber.setText(mNumber + "");
                }
                break;
            case R.id.iv_right: // 增加数量
                if (StringUtils.isNotFastClick()) {
                    mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                    // Caps the count at 99999; for example, 99998 rises to 99999, and the next tap
                    // only dims the plus button.
                    if (mNumber > 99998) {
                        mIvRight.setAlpha(0.7f);
                        break;
                    }
                    mIvRight.setAlpha(1.0f);
                    mNumber++;
                    mTvGiftNumber.setText(mNumber + "");
                }
                break;
            case R.id.ll_gift: // 赠送礼物
                if (StringUtils.isNotFastClick()) {
                    // Uses the active tab's selection; with no selection the click is ignored.
                    int currentPosition = mIsGift1 ? mCurrentPositionGift : mCurrentPositionCou;
                    if (currentPosition < 0)
                        return;

                    RoomGiveGiftWriteBean bean = new RoomGiveGiftWriteBean();

                    // Only rows built by addGiftCoupon carry a coupon id, so the request includes
                    // one only for backpack sends.
                    if (!TextUtils.isEmpty(mGiftListBean.get(currentPosition).getGiftCouponId()))
                        bean.setGiftCouponId(mGiftListBean.get(currentPosition).getGiftCouponId());

                    bean.setGiftId(mGiftListBean.get(currentPosition).getGiftId());
                    // The quantity is sent as the label's text, which may come from the stepper or
                    // from the picker.
                    bean.setGiftNum(mTvGiftNumber.getText().toString());
                    bean.setReceiveUserId(mSeatListBean.getUserId());
                    if (!TextUtils.isEmpty(mRoomId))
                        bean.setRoomId(mRoomId);
                    bean.setUserId(mUserId);
                    // The receiver's sex and nickname and the gift's image URLs are passed through
                    // so the success handler can attach them to the response.
                    roomGiveGift(bean, mSeatListBean.getSex(), mSeatListBean.getNickName(),
                            mGiftListBean.get(currentPosition).getGiftUrl(), mGiftListBean.get(currentPosition).getDynamicPicture());
                }
                break;
            // Opens the preset-count picker for the selected gift; the store tab reads the gift id
            // from the display list and the backpack tab from the cached coupon list.
            case R.id.tv_gift_number:
                if (StringUtils.isNotFastClick()) {
                    if ((mIsGift1 && mCurrentPositionGift > -1)) {
                        showGiftNumDialog(mGiftListBean.get(mCurrentPositionGift).getGiftId());
                    } else if (mCurrentPositionCou > -1) {
                        showGiftNumDialog(mDataGiftCoupon.get(mCurrentPositionCou).getGiftId());
                    }
                }
                break;
        }
    }

    /**
     * Created on first use and reused afterwards; the isShowing check keeps a second copy from
     * stacking on top.
     */
    GiftNumSelectorDialog mGiftNumSelectorDialog;
    /**
     * 选择礼物数量
     */
    private void showGiftNumDialog(int giftId) {
        if (mGiftNumSelectorDialog == null) {
            mGiftNumSelectorDialog = new GiftNumSelectorDialog(mContext);
        }
        if (!mGiftNumSelectorDialog.isShowing()){
            // The picker gets the quantity label itself, and the stepper buttons later read
            // whatever value it writes there.
            mGiftNumSelectorDialog.show(giftId, mTvGiftNumber);
        }
    }

    /**
     * 赠送礼物
     */
    private void roomGiveGift(RoomGiveGiftWriteBean bean, int sex, String nickName, String giftUrl, String dynamicPicture) {
        // The tab and the backpack row's remaining count are captured before the request, so the
        // success handler judges the send by the state at send time even if the user changes tabs
        // while waiting.
        final boolean sentFromStore = mIsGift1;
        final int sentCount = sentFromStore ? 0 : mGiftListBean.get(mCurrentPositionCou).getNum();
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/gift/give", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's data bean is enriched with display fields that the response
                        // does not carry, then handed to the listener.
                        final RoomGiveGiftBean getData = JsonUtil.getBean(response, RoomGiveGiftBean.class);
                        RoomGiveGiftBean.DataBean dataBean = getData.getData();
                        dataBean.setTargetSex(sex);
                        dataBean.setTargetNickName(nickName);
                        dataBean.setGiftUrl(giftUrl);
                        dataBean.setDynamicPicture(dynamicPicture);
                        // Balances are re-fetched because a store send spends gold or diamonds.
                        getUserData();

                        if (mListener != null) {
                            mListener.giveGiftNotify(dataBean);
                        }

                        // Uses the live tab flag, so the backpack is reloaded only if that tab is
                        // still showing when the response arrives.
                        if (!mIsGift1) {
                            roomGiftCouponList();
                        }

                        // The count used here is the pre-send count read when the gift was
                        // sent. For example, with 3 left
                        // and 3 sent, 3 - 3 < 1 clears the backpack selection, because that row
                        // will disappear from the reloaded list.
                        if (!sentFromStore) {
                            // Clearing the index stops the highlight and the next send from
                            // pointing at a row that the reload will remove; with 5 left and 2
                            // sent, 5 − 2 = 3 keeps the selection.
                            int currentNum = sentCount;
                            int giftNum = Integer.parseInt(bean.getGiftNum());
                            if (currentNum - giftNum < 1) {
                                mCurrentPositionCou = -1;
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * 获取礼物列表
     */
    private void roomGiftList() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/gift/getList", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final RoomGiftListBean getData = JsonUtil.getBean(response, RoomGiftListBean.class);
                        mDataGift = getData.getData();
                        addGift(mDataGift);
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * 获取背包礼物列表
     */
    private void roomGiftCouponList() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/gift/getUserCouponList", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final RoomGiftCouponBean getData = JsonUtil.getBean(response, RoomGiftCouponBean.class);
                        mDataGiftCoupon = getData.getData();
                        addGiftCoupon(getData.getData());
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Copies each store gift's fields into a new bean for the display list, leaving the cached
     * server objects untouched; an empty result resets the store selection to -1, and a non-empty
     * one keeps the previous index.
     */
    private void addGift(List<RoomGiftListBean.DataBean> data) {
        mGiftListBean.clear();
        for (int i = 0; i < data.size(); i++) {
            RoomGiftListBean.DataBean bean = new RoomGiftListBean.DataBean();
            bean.setCharmValue(data.get(i).getCharmValue());
            bean.setCreateTime(data.get(i).getCreateTime());
            bean.setDynamicPicture(data.get(i).getDynamicPicture());
            bean.setExpValue(data.get(i).getExpValue());
            bean.setGiftId(data.get(i).getGiftId());
            bean.setGiftName(data.get(i).getGiftName());
            bean.setGiftPrice(data.get(i).getGiftPrice());
            bean.setGiftType(data.get(i).getGiftType());
            bean.setGiftUrl(data.get(i).getGiftUrl());
            bean.setIsStatus(data.get(i).getIsStatus());
            bean.setModifiedTime(data.get(i).getModifiedTime());
            bean.setPriceType(data.get(i).getPriceType());
            mGiftListBean.add(bean);
        }
        if (mGiftListBean.size() <= 0)
            mCurrentPositionGift = -1;
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Converts coupons into the same row type, carrying the coupon id and remaining count but no
     * price fields, which is why backpack rows show a count instead of a price; an empty result
     * resets the backpack selection.
     */
    private void addGiftCoupon(List<RoomGiftCouponBean.DataBean> data) {
        mGiftListBean.clear();
        for (int i = 0; i < data.size(); i++) {
            RoomGiftListBean.DataBean bean = new RoomGiftListBean.DataBean();
            bean.setDynamicPicture(data.get(i).getDynamicPicture());
            bean.setGiftCouponId(data.get(i).getGiftCouponId());
            bean.setGiftId(data.get(i).getGiftId());
            bean.setGiftName(data.get(i).getGiftName());
            bean.setNum(data.get(i).getNum());
            bean.setUserId(data.get(i).getUserId());
            bean.setGiftUrl(data.get(i).getGiftUrl());
            mGiftListBean.add(bean);
        }
        if (mGiftListBean.size() <= 0) {
            mCurrentPositionCou = -1;
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the dialog's shared list, tab flag and selection indices directly, so each notify call
     * redraws from the dialog's current state.
     */
    class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
        @NonNull
        @Override
        public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
            ImageLoad.loadImageCircle(mContext, mGiftListBean.get(position).getGiftUrl(), holder.mIvIcon);
            holder.mTvGiftName.setText(mGiftListBean.get(position).getGiftName());
            // Store rows show the price with a diamond icon when priceType is 2 and a gold icon
            // otherwise; backpack rows hide the icon and show the count as "x N".
            if (mIsGift1) {
                holder.mTvMonkey.setText("" + mGiftListBean.get(position).getGiftPrice());
                holder.mIvType.setVisibility(View.VISIBLE);
                if (mGiftListBean.get(position).getPriceType() == 2)
                    holder.mIvType.setImageResource(R.mipmap.ic_store_diamond);
                else {
                    holder.mIvType.setImageResource(R.mipmap.ic_store_gold);
                }
            } else {
                holder.mIvType.setVisibility(View.GONE);
                holder.mTvMonkey.setText("x " + mGiftListBean.get(position).getNum());
            }

            // A row is highlighted when its position matches the active tab's selection index.
            int currentPosition = mIsGift1 ? mCurrentPositionGift : mCurrentPositionCou;
            if (currentPosition == position) {
                holder.mLl.setSelected(true);
            } else {
                holder.mLl.setSelected(false);
            }

            // The listener keeps the position from bind time; it redraws the previous and new
            // rows, stores the new index for the active tab and resets the quantity to 1, while
            // tapping the already-selected row changes nothing.
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPos = 0;
                    if (mIsGift1)
                        currentPos = mCurrentPositionGift;
                    else
                        currentPos = mCurrentPositionCou;
                    if (currentPos != position) {
                        notifyItemChanged(currentPos);
                        if (mIsGift1) {
                            mCurrentPositionGift = position;
                            notifyItemChanged(mCurrentPositionGift);
                        } else {
                            mCurrentPositionCou = position;
                            notifyItemChanged(mCurrentPositionCou);
                        }

                        mNumber = 1;
                        mTvGiftNumber.setText(mNumber + "");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared display list, so the grid follows whichever tab last rebuilt it.
            return mGiftListBean == null ? 0 : mGiftListBean.size();
        }

        /**
         * Looks up each row's views once when the holder is created, so binding does no view
         * searches.
         */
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
}
