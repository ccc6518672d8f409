/*
 * Shows a bottom sheet for booking a player's skill. onCreate wires the views, builds a horizontal
 * skill list and calls getServer. getServer fills the list and preselects pos. Each change of
 * skill or quantity reruns checkCoupon, which asks the server for a usable coupon and recomputes
 * the price. Paying chains attemptCreateOrder into serverOrder: create the order, then post the
 * returned order to be paid. A coupon picked in CouponListActivity comes back through EventBus,
 * registered only while the popup is shown. All network callbacks post to the UI thread through
 * the context cast to Activity, so the popup must be created with an Activity. Later steps read
 * back shared state: adapter.selectPos, number, mCouponDiscount and the text of tv_coupon and
 * tv_appoint_number.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.CouponSelectEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.CouponDiscount;
import com.android.ralrorex.sevenle.model.bean.user.ServerOrder;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseCouponDiscount;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseServerOrder;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.order.CouponListActivity;
import com.android.ralrorex.sevenle.module.order.adapter.AppointmentServerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约弹框界面
 */
public class AppointmentPopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Backing list handed to the adapter; the skills fetched later replace it through setNewData.
     */
    List<AuthPlayInfo> data = new ArrayList<>();
    private RecyclerView rv;
    AppointmentServerAdapter appointmentServerAdapter;
    private ImageView tv_appoint_icon;
    private TextView tv_appoint_name;
    private TextView tv_appoint_time;
    private TextView tv_appoint_number;
    private LinearLayout ll_coupon;
    private TextView tv_coupon;
    private ImageView iv_blank;
    private ImageView iv_left;
    private ImageView iv_right;
    private Button tv_pay;
    private TextView tv_money;
    /**
     * Index of the skill to preselect. It becomes the adapter's selectPos and the scroll target,
     * and must index into the list getServer returns.
     */
    private int pos;
    /**
     * Target player id. It is sent as toUserId and playUserId and compared with the own id to
     * block ordering from oneself.
     */
    String mUserId;
    /**
     * Last coupon response from checkCoupon. couponSelectEvent may overwrite its couponId, and
     * attemptCreateOrder reads it.
     */
    CouponDiscount mCouponDiscount;
    /**
     * Order quantity; refreshDeltail resets it to the selected skill's requiredOrderNum.
     */
    int number = 1;
  /**
   * Static, so every instance shares one value, which outlives the popup. It is written by
   * checkCoupon and couponSelectEvent.
   */
  public static   int discount;

    public AppointmentPopup(@NonNull Context context,int pos,String userId) {
        super(context);
        this.pos=pos;
        mUserId=userId;

    }

    /**
     * This constructor leaves pos at 0 and mUserId null.
     */
    public AppointmentPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_appoint_icon = (ImageView) findViewById(R.id.tv_appoint_icon);
        tv_appoint_name = (TextView) findViewById(R.id.tv_appoint_name);
        tv_appoint_time = (TextView) findViewById(R.id.tv_appoint_time);
        tv_appoint_number = (TextView) findViewById(R.id.tv_appoint_number);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_pay = (Button) findViewById(R.id.tv_pay);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        appointmentServerAdapter = new AppointmentServerAdapter(R.layout.appointment_play_item, data);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(appointmentServerAdapter);
        // The scroll to the preselected item runs 200 ms later through a Handler on the current
        // thread's looper, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rv.scrollToPosition(pos);
            }
        }, 200);
        appointmentServerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected item does nothing.
                if (appointmentServerAdapter.selectPos != position) {
                    int selectPos = appointmentServerAdapter.selectPos;
                    // selectPos is set to -1 before the old row is rebound so that row redraws as
                    // unselected; then the new row is marked and rebound.
                    appointmentServerAdapter.selectPos = -1;
                    appointmentServerAdapter.notifyItemChanged(selectPos);
                    appointmentServerAdapter.selectPos = position;
                    appointmentServerAdapter.notifyItemChanged(position);
                    // Resets the quantity to the new skill's minimum and triggers a coupon check.
                    refreshDeltail(appointmentServerAdapter.getData().get(position));
                }
            }
        });
        // Starts the skill fetch as soon as the views exist.
        getServer(mUserId);
    }

    /**
     * Fills the detail area and resets the quantity to item.requiredOrderNum. The amount shown is
     * price times requiredOrderNum before any coupon; for example, price "30" with
     * requiredOrderNum 2 shows 60. checkCoupon may then replace it with a discounted amount. price
     * must parse as an int.
     */
    private void refreshDeltail(AuthPlayInfo item) {
        ImageLoad.loadImage(getContext(), item.skillURL, tv_appoint_icon);
        tv_appoint_name.setText(item.skillName);
        tv_appoint_time.setText(item.playTime + getContext().getString(R.string.minute));
        tv_money.setText(String.valueOf(Integer.parseInt(item.price) * (item.requiredOrderNum)));
        // The minus button is dimmed because the quantity starts at its minimum.
        iv_left.setAlpha(0.7f);
        number = item.requiredOrderNum;
        tv_appoint_number.setText(number + "");
        checkCoupon();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_left:
                // At the skill's minimum, minus shows a toast with that minimum and returns before
                // any coupon check. Otherwise it decrements while above 1. For example, with
                // requiredOrderNum 2, a quantity of 3 drops to 2 and the next tap hits the toast.
                if (number==appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos).requiredOrderNum){
                    ToastUtil.show(getContext().getString(R.string.server_order_intro5)+appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos).requiredOrderNum
                            +getContext().getString(R.string.server_dan));
                    return;
                }  else if (number> 1) {
                    number--;
                    tv_appoint_number.setText(String.valueOf(number));
                    if (number <= 1) {
                        iv_left.setAlpha(0.7f);
                    } else {
                        iv_left.setAlpha(1.0f);
                    }
                }
                checkCoupon();
                break;
            case R.id.iv_right:
                // Plus has no upper bound, and each tap re-queries the coupon.
                number++;
                tv_appoint_number.setText(String.valueOf(number));
                iv_left.setAlpha(1.0f);
                checkCoupon();
                break;
            case R.id.ll_coupon:
                // Opens the coupon list with the skill type and the total, unit price times the
                // quantity read back from its label. The chosen coupon returns through
                // CouponSelectEvent.
                CouponListActivity.start((Activity) getContext(), Integer.parseInt(appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos).skillType),
                        Integer.parseInt(appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos).price) * Integer.parseInt(tv_appoint_number.getText().toString()));
                break;
            case R.id.tv_pay:
                attemptCreateOrder();

                break;
        }
    }


    private void attemptCreateOrder() {
        // 不能给自己下单
        if (!TextUtils.isEmpty(mUserId) && String.valueOf(UserCache.userId).equals(mUserId)) {
            ToastUtil.show(getContext().getString(R.string.server_order_intro1));
            return;
        }
        // Progress is shown only when the host is UserInfoActivity; other hosts get no spinner.
        if (getContext() instanceof UserInfoActivity) {
            ((UserInfoActivity) getContext()).showProgress();
        }
        AuthPlayInfo info = appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos);
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserCache.userId);
        obj.addProperty("playUserId", mUserId);
        // orderAmount is the unit price; the quantity goes separately as orderNum.
        obj.addProperty("orderAmount", info.price);
        obj.addProperty("skillType", info.skillType);
        obj.addProperty("orderTime", info.playTime);
        obj.addProperty("orderNum", number);
        if (mCouponDiscount != null && mCouponDiscount.playOrderCoupon != null) {
            // The coupon id is attached only when the coupon label contains the intro2 text and
            // not the intro3 text. So the label state last set by checkCoupon or couponSelectEvent
            // decides whether the coupon is applied.
            if (tv_coupon.getText().toString().contains(getContext().getString(R.string.server_order_intro2)) && !tv_coupon.getText().toString().contains(getContext().getString(R.string.server_order_intro3))) {
                obj.addProperty("couponId", mCouponDiscount.playOrderCoupon.couponId);
            }
        }
        // On success, the parsed order goes straight to serverOrder, and the progress stays up
        // until payment finishes. On failure, the progress is hidden and the message shown.
        HttpUtil.doPost("https://api.app.example/orderApi/player/create/order", obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseServerOrder bean = (HttpResponseServerOrder) JsonUtil.getBean(result, HttpResponseServerOrder.class);
                        serverOrder(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() instanceof UserInfoActivity) {
                            ((UserInfoActivity) getContext()).hideProgress();
                        }
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    private void serverOrder(ServerOrder data) {
        // Posts the created order back as JSON to pay it. On success in UserInfoActivity, it hides
        // the progress, refreshes the friend UI and opens the chat. Then it toasts and dismisses,
        // and dismissing also unregisters from EventBus.
        HttpUtil.doPost("https://api.app.example/orderApi/player/pay/order", JsonUtil.getJson(data), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() instanceof UserInfoActivity) {
                            ((UserInfoActivity) getContext()).hideProgress();
                            ((UserInfoActivity) getContext()).updataFriendUI();
                            ((UserInfoActivity) getContext()).jumpToChat();
                        }
                        ToastUtil.show(getContext().getString(R.string.vip_pay_success));

                        dismiss();


                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() instanceof UserInfoActivity) {
                            ((UserInfoActivity) getContext()).hideProgress();
                        }
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Paired with the register in onShow, so coupon events arrive only while the popup is
        // visible and each registration is undone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponSelectEvent(CouponSelectEvent event) {
        if (event != null) {
            discount=event.discount;
            tv_coupon.setText(event.discount + "钻优惠券");
            tv_money.setText("" + (Integer.parseInt(appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos).price)
                    * Integer.parseInt(tv_appoint_number.getText().toString()) - event.discount));
            if (mCouponDiscount != null && mCouponDiscount.playOrderCoupon != null) {
                mCouponDiscount.playOrderCoupon.couponId = event.couponId;
            }

            // A discount of 0 means no coupon was picked. If coupons exist, the label switches to
            // the count plus intro3 text, which makes attemptCreateOrder leave out couponId. The
            // amount has already been set to the full price.
            if (event.discount==0){
                if (mCouponDiscount!=null&&mCouponDiscount.couponNum>0){
                    tv_coupon.setText(mCouponDiscount.couponNum+getContext().getString(R.string.server_order_intro3));

                    tv_coupon.setTextColor(Color.parseColor("#FFFE496D"));
                }
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.appointment_popup;
    }


    /**
     * Fetches the target player's skills. A null or empty result shows a toast and dismisses the
     * popup. Otherwise it loads the list, selects pos and fills the details, which also runs a
     * coupon check.
     */
    public void getServer(String userId) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserCache.userId);
        obj.addProperty("toUserId", userId);
        HttpUtil.doPost("https://api.app.example/userApi/player/skills/info", obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthPlay response = HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                        if (response.getDataBean() == null || response.getDataBean().size() == 0) {
                            ToastUtil.show(getContext().getString(R.string.no_date));
                            dismiss();

                        } else {
                            appointmentServerAdapter.setNewData(response.getDataBean());
                            appointmentServerAdapter.selectPos = pos;
                            appointmentServerAdapter.notifyDataSetChanged();
                            refreshDeltail(appointmentServerAdapter.getData().get(pos));
                            tv_appoint_number.setText(appointmentServerAdapter.getData().get(pos).requiredOrderNum+"");
                            checkCoupon();
                        }


                    }
                });


            }

            @Override
            public void onFailure(final String message) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });

            }
        });
    }


    /**
     * Reads the selected skill and the quantity label at call time and asks for the coupon count
     * for that skill type and total. Each call is a separate asynchronous request whose callback
     * rewrites the label and the amount.
     */
    private void checkCoupon() {
        AuthPlayInfo item= appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos);
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserCache.userId);
        obj.addProperty("skillType", appointmentServerAdapter.getData().get(appointmentServerAdapter.selectPos).skillType);
        // The total is built from the quantity label rather than from number. Every path that
        // changes number also sets the label, keeping the two equal.
        obj.addProperty("orderAmount", Integer.parseInt(item.price) * Integer.parseInt(tv_appoint_number.getText().toString()));
        HttpUtil.doPost("https://api.app.example/userApi/player/order/skill/coupon/count", obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCouponDiscount discountInfo = HttpUtil.parseData(result, HttpResponseCouponDiscount.class);
                        mCouponDiscount = discountInfo.getDataBean();
                        // When coupons exist, it shows the offered coupon's name and subtracts its
                        // discount. For example, price 30 with quantity 3 and discount 15 shows
                        // 75.
                        if (mCouponDiscount != null && mCouponDiscount.couponNum > 0) {
                            tv_coupon.setText( mCouponDiscount.playOrderCoupon.couponName);
                           tv_coupon.setTextColor(Color.parseColor("#FFFE496D"));

                            tv_money.setText("" + (Integer.parseInt(item.price)
                                    * Integer.parseInt(tv_appoint_number.getText().toString()) - mCouponDiscount.playOrderCoupon.discount));
                            discount=mCouponDiscount.playOrderCoupon.discount;
                        } else {
                            tv_coupon.setText(getContext().getString(R.string.server_order_intro4));
                            tv_coupon.setTextColor(Color.parseColor("#ff888888"));
                            // With no coupon, the amount is the plain quantity times unit price,
                            // using the number field.
                            tv_money.setText(String.valueOf(number * Integer.parseInt(appointmentServerAdapter.getData().get(
                                    appointmentServerAdapter.selectPos).price)));
                        }

                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });

            }
        });
    }
}
