/*
 * A gift-sending popup for a voice room. The presenter loads the gift types first, and the popup
 * then builds one RoomGiftFragment per type, with a package tab of id 0 added last. Picking a gift
 * arrives as a GiftSelectEvent, which sets currentGift, the count field and the charm preview.
 * Recipients come either from a single seat user or from toggled mic positions. The send and
 * empty-package requests refresh the balances and the package page when they succeed.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.GiftNumSelectorDialog;
import com.android.ralrorex.sevenle.dialog.TipWithGrayDialog;
import com.android.ralrorex.sevenle.event.GiftCancelSelectEvent;
import com.android.ralrorex.sevenle.event.GiftSelectEvent;
import com.android.ralrorex.sevenle.fragment.RoomGiftFragment;
import com.android.ralrorex.sevenle.fragment.RoomGiftListFragment;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.GiftType;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomGiftMicAdapter;
import com.android.ralrorex.sevenle.module.room.adapter.RoomGiftTypeAdapter;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMaster;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.contract.RoomGiftPopupContract;
import com.android.ralrorex.sevenle.view.popup.presenter.RoomGiftPopupPresenter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the presenter's view. It also registers itself on EventBus between onViewCreated and
 * onDestroy to receive gift selections.
 */
public class RoomGiftPopup extends BasePopupWindow implements RoomGiftPopupContract.View, View.OnClickListener {

    private TextView tv_dou, tv_gift_detail_title, tv_gift_detail_desc;
    private Button iv_user;
    private TextView mTvGold;
    private TextView mTvDiamond;
    private LinearLayout mLlDiamondAdd; //加号点击
    private TextView mTvGiftNumber; //自定义礼物数量
    private ImageView mIvRight; //加号
    private ImageView mIvLeft;  //减号
    private LinearLayout mLlGift;
    private TextView tv_type;
    private RoomGiftPopupPresenter mPresenter;
    private LinearLayout ll_meili;
    private TextView tv_meili;
    private RecyclerView rv_mic;
    private RelativeLayout rl_mics, rl_gift_detail;
    private RoomGiftMicAdapter mRoomGiftMicAdapter;
    private ImageView iv_intro, iv_gift_detail;

    private String mToken, mUserId;
    private TextView tv_send, tv_gift_send_single;
    private Activity mContext;
    private String mRoomId;
    private RecyclerView rv_gift_type;
    private ImageView mIvIcon;
    private TextView mTvName;
    private ImageView iv_blank;
    private RoomUserInfo mDataBean;
    private Activity mActivity;

    /**
     * Working copy of the count shown in mTvGiftNumber, re-read from that text before each plus or
     * minus step.
     */
    private int mNumber = 1;
    private int mPitch;
    /**
     * Parallel to giftTypeList: the fragment at index i shows the type at index i, so the last
     * entry is the package tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    RoomGiftTypeAdapter roomGiftTypeAdapter;
    int currentTypeIndex = 0;
    List<GiftType> giftTypeList = new ArrayList<>();
    /**
     * Per-tab flag, "0" until the tab's fragment has been added to the fragment manager and "1"
     * after, which decides between adding and merely showing it.
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * Index of the tab last passed to showFragment, or -1 while none has been shown; onDismiss and
     * giftNumberEvent depend on that -1 meaning.
     */
    private int currentTab = -1;
    boolean sendAllPackage = false;
    public RoomUserInfo mSeatListBean;
    List<MicStatus> micStatusList;
    /**
     * Gift chosen in the visible tab; null means nothing is selected, and the count buttons, the
     * number dialog and sending all do nothing or warn until it is set.
     */
    private RoomGiftListBean.DataBean currentGift;
    /**
     * Static gate for type switching. showFragment sets it false while a tab's fragment is being
     * added and true once an added fragment is shown, so clicks on other type tabs are ignored in
     * between.
     */
    public static boolean canSwithType = false;
    /**
     * Rebuilt by each ordinary send and cleared on dismiss.
     */
    List<Integer> receiveUserIds;


    /**
     * Receives the request bean after a send succeeds, so the room can display the gift.
     */
    public interface onListener {
        void giveGiftNotify(RoomGiveGiftWriteBean bean);
    }

    public onListener onListener;

    public void setListener(onListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Both activity fields hold the same activity. Any exception while binding views is only
     * printed, which leaves the popup partly set up.
     */
    public RoomGiftPopup(@NonNull Activity context, String roomId, RoomUserInfo seatListBean) {
        super(context);
        mActivity = context;
        mContext = context;
        mSeatListBean = seatListBean;
        mRoomId = roomId;
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_gift);
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Paired with the unregister in onDestroy so a dismissed-and-destroyed popup stops
        // receiving gift selection events.
        EventBus.getDefault().register(this);
        // Switching starts locked each time the view is created and is reopened only by
        // showFragment.
        RoomGiftPopup.canSwithType = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initViews() {

        mIvIcon = findViewById(R.id.ic_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvGold = findViewById(R.id.tv_gold);
        tv_dou = findViewById(R.id.tv_dou);
        iv_blank = findViewById(R.id.iv_blank);

        mTvDiamond = findViewById(R.id.tv_diamond);
        mLlDiamondAdd = findViewById(R.id.ll_diamond_add);
        mTvGiftNumber = findViewById(R.id.tv_gift_number2);
        rv_gift_type = findViewById(R.id.rv_gift_type);
        mIvRight = findViewById(R.id.iv_right);
        mIvLeft = findViewById(R.id.iv_left);
        mLlGift = findViewById(R.id.ll_gift);
        tv_type = findViewById(R.id.tv_type);
        ll_meili = findViewById(R.id.ll_meili);
        tv_meili = findViewById(R.id.tv_meili);
        rv_mic = findViewById(R.id.rv_mic);
        rl_mics = findViewById(R.id.rl_mics);
        iv_intro = findViewById(R.id.iv_intro);
        tv_gift_send_single = findViewById(R.id.tv_gift_send_single);
        tv_send = findViewById(R.id.tv_send);
        rl_gift_detail = findViewById(R.id.rl_gift_detail);
        tv_gift_detail_title = findViewById(R.id.tv_gift_detail_title);
        tv_gift_detail_desc = findViewById(R.id.tv_gift_detail_desc);
        iv_gift_detail = findViewById(R.id.iv_gift_detail);
        // The token and user id read here are passed to every presenter request the popup makes.
        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");

        mLlDiamondAdd.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mLlGift.setOnClickListener(this);
        mTvGiftNumber.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        tv_gift_send_single.setOnClickListener(this);

        rl_gift_detail.setVisibility(View.GONE);
        // The presenter must exist before setViewData below, since that ends with a balance
        // request through it.
        mPresenter = new RoomGiftPopupPresenter(this);

        iv_intro.setVisibility(View.INVISIBLE);

        // The adapter shares giftTypeList, so refreshGiftType only needs to refill that list and
        // notify.
        roomGiftTypeAdapter = new RoomGiftTypeAdapter((AppCompatActivity) mActivity, giftTypeList);
        rv_gift_type.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_gift_type.setAdapter(roomGiftTypeAdapter);
        roomGiftTypeAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int selectIndex, Object t) {
                // Ignores a tap on the current tab and any tap while a fragment add is still
                // pending (canSwithType false).
                if (currentTypeIndex != selectIndex && canSwithType) {
                    canSwithType = false;
                    roomGiftTypeAdapter.selectIndex = selectIndex;
                    // Both the old and the new position are redrawn so the highlight moves.
                    roomGiftTypeAdapter.notifyItemChanged(currentTypeIndex);
                    roomGiftTypeAdapter.notifyItemChanged(selectIndex);
                    hideAllFragment();
                    showFragment(mFragments.get(selectIndex), selectIndex);
                    // The help icon appears only for the type whose id is 36.
                    if (giftTypeList.get(selectIndex).id == 36) {
                        iv_intro.setVisibility(View.VISIBLE);
                    } else {
                        iv_intro.setVisibility(View.GONE);
                    }
                    currentTypeIndex = selectIndex;
                    // The single-send button and the send-all label appear only on the last tab,
                    // the package, and only when a seat user is the recipient. With 5 types, index
                    // 4 shows them and indices 0 to 3 do not.
                    tv_gift_send_single.setVisibility(currentTypeIndex != roomGiftTypeAdapter.datas.size() - 1 ? View.GONE : mSeatListBean == null ? View.GONE : View.VISIBLE);
                    tv_send.setText(currentTypeIndex != roomGiftTypeAdapter.datas.size() - 1 ? "赠送" : mSeatListBean == null ? "赠送" : "一键全送");
                }
            }
        });


        // Runs while the type list is still empty, so datas.size() - 1 is -1, index 0 differs, and
        // the send label starts as the plain send string.
        setViewData(mSeatListBean);
        // Asynchronous; the answer arrives in refreshGiftType, which builds the tabs.
        mPresenter.roomGiftType();
        mTvGiftNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, as set on dismiss or tab change, is skipped. The charm preview is
                // the unit charm times the count: with charm 10 and count 3 it shows "+30", with
                // charm 0 it shows "0", and a negative charm keeps its own sign.
                if (!TextUtils.isEmpty(mTvGiftNumber.getText().toString())) {
                    int text = Integer.parseInt(mTvGiftNumber.getText().toString());
                    if (currentGift != null) {
                        if (currentGift.getKnapsackType() == 1) { //是背包礼物
                            // For package gifts the count is capped at what the user owns. Owning
                            // 3 and typing 5 rewrites the text to "3", which fires this watcher
                            // again to recompute the charm with 3.
                            if (currentGift.getGiftNum() < text) {
                                int number = currentGift.getGiftNum();
                                mTvGiftNumber.setText("" + number);
                                return;
                            }
                        }
                        ll_meili.setVisibility(View.VISIBLE);
                        tv_meili.setText((currentGift.getCharmValue()>0?"+":"") + currentGift.getCharmValue() * text);
                    } else {
                        ll_meili.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftNumberEvent(GiftSelectEvent event) {
        try {
            // Events for another gift type are dropped; while currentTab is -1 the lookup throws
            // and the catch discards the event.
            if (event.type != giftTypeList.get(currentTab).id) return;
            int text = event.number;
            mTvGiftNumber.setText(String.valueOf(text));
            ll_meili.setVisibility(View.VISIBLE);
            tv_meili.setText((event.dataBean.getCharmValue()>0 ? "+" : "") + event.dataBean.getCharmValue());
            showGiftDetail(event.dataBean);
            // currentGift is assigned last, so the watcher fired by the setText above still sees
            // the previous gift, and the charm text set just above replaces its output.
            currentGift = event.dataBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showGiftDetail(RoomGiftListBean.DataBean dataBean) {
        // The detail panel is shown only for a gift that has a non-empty introduction.
        if (dataBean == null) {
            rl_gift_detail.setVisibility(View.GONE);
            return;
        }
        if(TextUtils.isEmpty(dataBean.getIntroduce())){
            rl_gift_detail.setVisibility(View.GONE);
            return;
        }
        rl_gift_detail.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(mContext, dataBean.getGiftUrl(), iv_gift_detail);
        tv_gift_detail_title.setText(dataBean.getGiftName());
        tv_gift_detail_desc.setText(dataBean.getIntroduce());
    }

    public void setViewData(RoomUserInfo seatListBean) {
        mSeatListBean = seatListBean;

        // With a seat user the popup targets just that person, so the mic picker row is hidden.
        if (seatListBean != null) {
            rl_mics.setVisibility(View.GONE);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mContext, seatListBean.getThumbIconUrl(), mIvIcon);
            mTvName.setText(seatListBean.getNickName());
            // Sex 1 gets the blue name colour and every other value gets pink.
            if (seatListBean.sex == 1) {
                mTvName.setTextColor(Color.parseColor("#2071FF"));
            } else {
                mTvName.setTextColor(Color.parseColor("#FF4D7F"));
            }
            tv_gift_send_single.setVisibility(currentTypeIndex != roomGiftTypeAdapter.datas.size() - 1 ? View.GONE : seatListBean == null ? View.GONE : View.VISIBLE);
            tv_send.setText(currentTypeIndex != roomGiftTypeAdapter.datas.size() - 1 ? getContext().getString(R.string.room_gift4) : seatListBean == null ? getContext().getString(R.string.room_gift4) : getContext().getString(R.string.room_gift_all));
        } else {
            tv_gift_send_single.setVisibility(currentTypeIndex != roomGiftTypeAdapter.datas.size() - 1 ? View.GONE : seatListBean == null ? View.GONE : View.VISIBLE);
            tv_send.setText(currentTypeIndex != roomGiftTypeAdapter.datas.size() - 1 ? getContext().getString(R.string.room_gift4) : seatListBean == null ? getContext().getString(R.string.room_gift4) : getContext().getString(R.string.room_gift_all));

            mIvIcon.setVisibility(View.GONE);
            mTvName.setTextColor(Color.parseColor("#FFFFFF"));
            rl_mics.setVisibility(View.VISIBLE);
            // In mic mode the candidates are the room master first, when the room info has one,
            // followed by every mic status from NewRoomManager. Selection keys are therefore
            // positions in this combined list.
            micStatusList = new ArrayList<>();
            MicStatus micStatus = new MicStatus();

            RoomMaster bean = NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster();
            if(bean != null) {
                micStatus.userId = bean.getUserId()+"";
                micStatus.nickName = bean.getNickName();
                micStatus.thumbIconUrl = bean.getThumbIconUrl();
                micStatus.sex = bean.getSex();
                micStatusList.add(micStatus);
            }
            micStatusList.addAll(NewRoomManager.getInstance().micStatusList);

            // A fresh adapter with an emptied selection map means each call starts with nobody
            // selected.
            mRoomGiftMicAdapter = new RoomGiftMicAdapter((AppCompatActivity) getActivity(), micStatusList);
            mRoomGiftMicAdapter.selectMap.clear();
            rv_mic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_mic.setAdapter(mRoomGiftMicAdapter);
            setSendAllPeople();
            mRoomGiftMicAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i, Object t) {
                    // Positions whose userId is null or "0" cannot be toggled.
                    if (micStatusList.get(i).userId == null) return;
                    if (micStatusList.get(i).userId.equals("0")) return;
                    // Keys are positions as strings; tapping toggles a position in or out of the
                    // selection.
                    if(mRoomGiftMicAdapter.selectMap.containsKey(""+i)) {
                        mRoomGiftMicAdapter.selectMap.remove(""+i);
                    } else {
                        mRoomGiftMicAdapter.selectMap.put(""+i, "true");
                    }
                    mRoomGiftMicAdapter.notifyItemChanged(i);
                    setSendAllPeople();
                }
            });
        }
        // Each call refreshes the gold, diamond and bean balances through personCenterSuccess.
        getUserData();
    }

    public void getUserData() {
        mPresenter.personCenter(mToken, mUserId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes this popup before asking the room activity to open its own popup.
            case R.id.ll_diamond_add: //打开充值弹窗
                if (StringUtils.isNotFastClick()) {
                    dismiss();
                    if (getActivity() != null && getActivity() instanceof RoomActivity) {
                        ((RoomActivity) getActivity()).showCrashPopup();
                    }
                }
                break;
            case R.id.iv_right:
                if (StringUtils.isNotFastClick() == false) return;
                if (currentGift == null) return;
                mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                // The cap is getNum() when giftType is 1 and 99998 otherwise. The check runs
                // before the increment, so with a cap of 5 a count of 5 still becomes 6, and a
                // count of 6 dims the button and stops.
                if (mNumber > (currentGift.getGiftType() == 1 ? currentGift.getNum() : 99998)) {
                    mIvRight.setAlpha(0.7f);
                    return;
                }
                mIvRight.setAlpha(1.0f);
                mNumber += 1;
                mTvGiftNumber.setText("" + mNumber);

                break;
            case R.id.iv_left:
                // Has no fast-click check and never goes below 1, dimming the minus icon once the
                // count reaches 1.
                if (currentGift == null) return;
                mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                if (mNumber <= 1) {
                    return;
                }
                mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                mNumber--;
                if (mNumber <= 1){
                    mIvLeft.setAlpha(0.7f);
                } else {
                    mIvLeft.setAlpha(1f);
                }
                mTvGiftNumber.setText("" + mNumber);

                break;
            case R.id.ll_gift:
                if (StringUtils.isNotFastClick() == false) return;
                // The last index is the package tab appended in refreshGiftType.
                if (currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1) {
                    if (mSeatListBean == null) {
                        sendGift();
                        return;
                    } else { //一键送出背包全部礼物
                        // Asks for confirmation only when the package fragment has at least one
                        // page; an empty package shows a failure toast instead.
                        if (((RoomGiftFragment) mFragments.get(currentTypeIndex)).mFragments.size() > 0) {
                            ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                            confirmNoTitleDialog.show(R.id.dialog_bind, getContext().getString(R.string.room_gift_all_confirm), null, null, null);
                            confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int id, Object o) {
                                    sendAllPackage();
                                }

                                @Override
                                public void cancel(int id, Object o) {

                                }
                            });
                        } else {
                            ToastUtil.show(getContext().getString(R.string.room_gift_all_fail));
                            return;
                        }
                    }
                } else {
                    sendGift();
                }


                break;
            case R.id.tv_gift_number2: //礼物数量设置

                if (StringUtils.isNotFastClick() == false) return;
                if (currentGift == null) return;
                // The dialog is handed the count view and writes into it, so the text watcher
                // applies the package cap.
                showGiftNumDialog(currentGift);
                break;
            case R.id.tv_gift_send_single:
                if (StringUtils.isNotFastClick() == false) return;
                sendGift();
                break;
            case R.id.tv_type: //选择全麦
                if (StringUtils.isNotFastClick() == false) return;
                // Adds only selectable positions that are not already selected, so repeated taps
                // do not duplicate keys.
                for (int i = 0; i < micStatusList.size(); i ++) {
                    if(!TextUtils.isEmpty(micStatusList.get(i).userId) && !micStatusList.get(i).userId.equals("0") && !mRoomGiftMicAdapter.selectMap.containsKey(""+i)){
                        mRoomGiftMicAdapter.selectMap.put(String.valueOf(i), "true");
                        mRoomGiftMicAdapter.notifyItemChanged(i);
                    }
                }
                setSendAllPeople();

                break;
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_intro:
                // This icon is made visible only while the type with id 36 is selected.
                if(StringUtils.isNotFastClick()) {
                    String url = "https://apps.voiceroom.example/apps/luckyIn?hideNavigation=1";
                    BrowserActivity.start(getActivity(), url);
                }
                break;
        }
    }

    private void sendAllPackage() {
        sendAllPackage = true;
        ((RoomActivity) getContext()).showProgress();
        // The request empties the whole package for the single seat user in the current room.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("receiveUserId", mSeatListBean.userId);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/gift/emptyUserKnapsack", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String bean) {

                // Results are posted back with runOnUiThread before touching views, because the
                // callback thread is not guaranteed to be the main thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                        getUserData();
                        // The package page is reloaded only when a gift is selected and the
                        // package tab is current.
                        if (currentGift != null) {
                            if (giftTypeList.get(currentTypeIndex).id == 0) { //是背包礼物
                                ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
                            }
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                // On failure the popup stays open and only the spinner is removed.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                        ((RoomActivity) getContext()).hideProgress();
                    }
                });
            }
        });
    }

    private void setSendAllPeople() {
        // The name view shows the selected count, for example 3 selections give "3" followed by
        // the room_gift_man string.
        if(mRoomGiftMicAdapter.selectMap.size() > 0) {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(mRoomGiftMicAdapter.selectMap.size() + getContext().getString(R.string.room_gift_man));
        } else {
            mTvName.setVisibility(View.INVISIBLE);
        }
    }

    RoomGiveGiftBean.DataBean giveGiftWriteBean;

    /**
     * Sends a prepared request bean with the stored token, skipping the selection and recipient
     * checks done by sendGift().
     */
    public void sendGift(RoomGiveGiftWriteBean bean) {
        giveGiftWriteBean = giveGiftWriteBean;
        mPresenter.roomGiveGift(mToken, bean);
    }

    public void sendGift() { //普通赠送
        if (currentGift == null) {
            ToastUtil.show(getContext().getString(R.string.room_gift_select));
            return;
        }

        receiveUserIds = new ArrayList<>();
        List<MicStatus> sendMicList = new ArrayList<>();
        RoomGiveGiftWriteBean bean = new RoomGiveGiftWriteBean();
        // The knapsack type is 1 for the package tab (id 0) and 2 for every other tab.
        bean.setKnapsackType(currentGift != null && giftTypeList.get(currentTypeIndex).id == 0 ? 1 : 2);
        bean.setGiftId(currentGift.getGiftId());
        // The count is sent as the raw text of the count field.
        bean.setGiftNum(mTvGiftNumber.getText().toString());
        // The room id is set only when one was given to the constructor.
        if (!TextUtils.isEmpty(mRoomId)) {
            bean.setRoomId(mRoomId);
        }
        bean.setUserId(mUserId);
        currentGift.getGiftUrl();
        currentGift.getDynamicPicture();

        // A seat user overrides any mic selection and is the only receiver.
        if (mSeatListBean != null) {
            receiveUserIds.add(Integer.parseInt(mSeatListBean.getUserId()));
            MicStatus micStatus = new MicStatus();
            micStatus.userId = mSeatListBean.getUserId();
            micStatus.nickName = mSeatListBean.nickName;
            micStatus.sex = mSeatListBean.sex;
            micStatus.thumbIconUrl = mSeatListBean.thumbIconUrl;
            sendMicList.add(micStatus);
        } else {
            if(mRoomGiftMicAdapter.selectMap != null && mRoomGiftMicAdapter.selectMap.size() > 0) {
                // Each key is parsed back into a position in micStatusList to find that person's
                // user id.
                for (String key: mRoomGiftMicAdapter.selectMap.keySet()){
                    int id= Integer.parseInt(key);
                    String value = mRoomGiftMicAdapter.selectMap.get(key);
                    if(!TextUtils.isEmpty(value) && value.equals("true")){ //被选中
                        receiveUserIds.add(Integer.parseInt(micStatusList.get(id).userId));
                        sendMicList.add(micStatusList.get(id));
                    }
                }
            }

        }
        // With neither a seat user nor a selected mic, the request is not sent.
        if(receiveUserIds.size() == 0) {
            ToastUtil.show(getContext().getString(R.string.room_gift_man_who));
            return;
        }
        bean.setReceiveUserIds(receiveUserIds);
        // Types other than id 36 get a continuous-send flag of user id, "_to_", gift id and epoch
        // millis. For user 12, gift 5 and time 1000 the flag is "12_to_5_1000".
        if(giftTypeList.size() > 0 && giftTypeList.get(currentTypeIndex).id != 36) {
            bean.setContinuousFlag(bean.getUserId() + "_to_" + bean.getGiftId() + "_" + new Date().getTime());
        }

        mPresenter.roomGiveGift(mToken, bean);

    }

    private void showGiftNumDialog(RoomGiftListBean.DataBean currentGift) {
        // A new dialog is created on every open.
        mGiftNumSelectorDialog = new GiftNumSelectorDialog(mContext);
        mGiftNumSelectorDialog.show(currentGift, mTvGiftNumber);
    }

    private GiftNumSelectorDialog mGiftNumSelectorDialog;

    @Override
    public void personCenterSuccess(PersonCenterBean bean) {
        // Fills the three balance labels from the personal-centre response.
        mTvGold.setText(bean.getGold() + "");
        mTvDiamond.setText(bean.getDiamond() + "");
        tv_dou.setText(bean.getBeansCoin() + "");
    }

    @Override
    public void personCenterFail(String err) {
        showToast(err);
    }

    @Override
    public void roomGiveGiftSuccess(RoomGiveGiftWriteBean bean) {
        // The listener is told first, then balances are reloaded; package counts change only on
        // the package tab, so only that page is refetched.
        if (onListener != null) {
            onListener.giveGiftNotify(bean);
        }
        getUserData();
        if (currentGift != null) {
            if (giftTypeList.get(currentTypeIndex).id == 0) { //是背包礼物
                ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
            }
        }

    }

    @Override
    public void roomGiveGiftFail(String err) {
        ToastUtil.show(err);
    }

    @Override
    public void refreshGiftType(List<GiftType> list) {
        // The server types come first and a local package type with id 0 is always appended, which
        // makes it the last tab.
        giftTypeList.clear();
        giftTypeList.addAll(list);
        GiftType giftType = new GiftType();
        giftType.name = getContext().getString(R.string.room_gift_package);
        giftType.id = 0;
        giftTypeList.add(giftType);
        mFragments.clear();
        mFragments = new ArrayList<>();
        // Each type gets a new fragment plus a "0" flag meaning the fragment is not yet added.
        for (int i = 0; i < giftTypeList.size(); i++) {
            mFragments.add(RoomGiftFragment.newInstance(giftTypeList.get(i).id));
            mStringList.add("0");
        }
        // The first tab is added right away; its pos of 0 skips the delayed re-show in
        // showFragment.
        showFragment(mFragments.get(0), 0);
        roomGiftTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showConfirmVipOpen(String tips) {
        new TipWithGrayDialog(getContext()).show(R.id.dialog_user, getContext().getString(R.string.room_gift_package_need), null, null);

    }

    @Override
    public void hideGiftAgain() {
        // Hides the room activity's rl_lian_song view if it is visible and clears its isShow flag.
        if (getContext() != null && getContext() instanceof RoomActivity) {
            if (((RoomActivity) getContext()).rl_lian_song == null) return;
            if (((RoomActivity) getContext()).rl_lian_song.getVisibility() == View.VISIBLE) {
                ((RoomActivity) getContext()).rl_lian_song.setVisibility(View.GONE);
                ((RoomActivity) getContext()).isShow = false;
            }
        }
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    public Activity getActivity() {
        // Returns the activity given to the constructor.
        return mContext;
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Reopening on the package tab refetches its contents, since earlier sends may have used
        // some of them.
        if(giftTypeList.size() > 0 && giftTypeList.get(currentTypeIndex).id == 0) {
            ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
        }
    }

    @Override
    public void onDismiss() {
        // Clears the selection, charm preview, detail panel, avatar and recipients so the next
        // opening starts empty.
        currentGift = null;
        ll_meili.setVisibility(View.GONE);
        rl_gift_detail.setVisibility(View.GONE);
        // Empty text is ignored by the count watcher, so this causes no charm recalculation.
        mTvGiftNumber.setText("");
        mIvIcon.setVisibility(View.GONE);
        if (receiveUserIds != null) receiveUserIds.clear();
        mTvName.setTextColor(Color.parseColor("#FFFFFF"));
        // Nothing to reset while no tab (types not loaded) or no gift page (list not loaded or
        // empty) has been set up yet.
        if (currentTab < 0) return;
        RoomGiftFragment fragment = (RoomGiftFragment) mFragments.get(currentTab);
        // Skips the reset when the tab's current page index is outside its list of pages.
        if (fragment.mCurrentPosition >= fragment.mFragments.size()) return;
        ((RoomGiftListFragment) fragment.mFragments.get(fragment.mCurrentPosition)).mCurrentPosition = -1;
        ((RoomGiftListFragment) fragment.mFragments.get(fragment.mCurrentPosition)).selectIndex = -1;
        ((RoomGiftListFragment) fragment.mFragments.get(fragment.mCurrentPosition)).refreshGift();

    }

    /**
     * Created with the looper of the thread that builds the popup; used for the delayed re-show
     * after adding a fragment.
     */
    private Handler mHandler = new Handler();

    // 显示fragment
    public void showFragment(final Fragment fragment, final int pos) {
        try {
            // Switching tabs always drops the previous gift selection and its count, charm and
            // detail display.
            currentTab = pos;
            rl_gift_detail.setVisibility(View.GONE);
            ll_meili.setVisibility(View.INVISIBLE);
            mTvGiftNumber.setText("");
            currentGift = null;

            // When the tab's fragment has already been added and is now hidden, it is simply shown
            // again and type switching is unlocked.
            if (fragment.isAdded() && mStringList.get(pos).equals("1") && fragment != null && fragment.isHidden()) {
                RoomGiftPopup.canSwithType = true;
                FragmentTransaction trasection = ((AppCompatActivity) mActivity)
                        .getSupportFragmentManager().beginTransaction();
                trasection.show(fragment);
                trasection.commit();
                // The package tab refetches its contents; other tabs broadcast a cancel so their
                // lists drop any highlight.
                if (giftTypeList.size() > 0 && giftTypeList.get(currentTab).id == 0) { //是背包礼物
                    ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
                } else {
                    //先取消选中
                    EventBus.getDefault().post(new GiftCancelSelectEvent());
                }
            } else {
                // The first visit to a tab locks switching, marks the tab as added and adds its
                // fragment tagged with the position.
                RoomGiftPopup.canSwithType = false;
                mStringList.set(pos, "1");
                FragmentTransaction trasection = ((AppCompatActivity) mActivity)
                        .getSupportFragmentManager().beginTransaction();
                trasection.add( R.id.gift_content,fragment, "" + pos);
                trasection.commitAllowingStateLoss();

                // 添加完成后再切换显示
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // A commit runs later on the main thread, so the re-show waits 10 ms.
                            // It then hides all fragments and calls showFragment again, which now
                            // takes the show branch and unlocks switching. Position 0 skips this
                            // step.
                            if (pos != 0) {
                                hideAllFragment();
                                showFragment(fragment, pos);
                            }

                    }
                }, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 隐藏fragment
    public void hideFragment(Fragment fragment) {
        // Commits only when the fragment is visible, so already hidden fragments cost no
        // transaction.
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction trasection = ((AppCompatActivity) mActivity)
                    .getSupportFragmentManager().beginTransaction();
            trasection.hide(fragment);
            trasection.commit();
        }
    }

    private void hideAllFragment() {
        // Hides every tab's fragment, one transaction each, before a single tab is shown.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null) {
                hideFragment(fragment);
            }
        }
    }
}
