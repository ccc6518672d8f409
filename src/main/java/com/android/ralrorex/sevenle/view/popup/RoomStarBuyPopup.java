/*
 * Lets the user buy a number of chances at a fixed unit price and choose between two payment
 * options. The EditText holds the count. A TextWatcher keeps it within 1 to 999, enables or dims
 * the minus and plus buttons at those bounds, and recomputes the total in tv_money. The minus and
 * plus clicks change the count only through setText, so the watcher does that work for them too.
 * Pay sends the count through chancePayment, whose callbacks switch to the UI thread to show a
 * toast and, on success, post an UpdateWheelEvent.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.event.UpdateWheelEvent;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class RoomStarBuyPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private BackButton iv_back;
    private ImageView iv_left;
    private ImageView iv_right;
    private Button tv_pay;
    private EditText et_gift_number;
    private TextView tv_price;
    private ImageView iv_wx_gou;
    private ImageView iv_alipay_gou;
    private LinearLayout alipay;
    private LinearLayout wxpay;
    private TextView tv_money;
    private LinearLayout ll_content;
    private String priceId;

    /**
     * price is the unit price as a decimal integer string. It is shown as is and parsed with
     * Integer.parseInt each time the total is recomputed.
     */
    public RoomStarBuyPopup(@NonNull Context context, String price) {
        super(context);
        priceId = price;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_buy);
    }

    protected void onCreate() {

        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        tv_pay = findViewById(R.id.tv_pay);
        tv_price = findViewById(R.id.tv_price);
        et_gift_number = findViewById(R.id.et_gift_number);
        iv_wx_gou = findViewById(R.id.iv_wx_gou);
        iv_alipay_gou = findViewById(R.id.iv_alipay_gou);
        alipay = findViewById(R.id.alipay);
        wxpay = findViewById(R.id.wxpay);
        tv_money = findViewById(R.id.tv_money);
        ll_content = findViewById(R.id.ll_content);

        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        wxpay.setOnClickListener(this);
        alipay.setOnClickListener(this);

        et_gift_number.requestFocus(et_gift_number.length() - 1);

        // alipay starts as the selected option. The alipay and wxpay clicks then keep exactly one
        // of the two selected.
        alipay.setSelected(true);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        ll_content.setLayoutParams(layoutParams);
        // Until the first edit, the total shows the unit price itself.
        tv_price.setText(priceId);
        tv_money.setText(priceId);

        et_gift_number.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
                String nums = et_gift_number.getText().toString();
                // Clearing the field shows a total of 0 and leaves the buttons as they were.
                if (!TextUtils.isEmpty(nums)) {
                    int giftNum = Integer.parseInt(nums);
                    // At a count of 1, minus is disabled and dimmed to 0.7 alpha. A count of 0 is
                    // also raised to 1 with a toast.
                    if (giftNum <= 1) {
                        iv_left.setEnabled(false);
                        iv_left.setAlpha(0.7f);
                        if (giftNum < 1) {
                            ToastUtil.show("最少购买1个");
                            // Calling setText inside afterTextChanged runs this watcher again with
                            // "1". That nested pass updates the buttons and total before this pass
                            // continues.
                            et_gift_number.setText("1");
                            giftNum = 1;
                        }
                    } else {
                        iv_left.setEnabled(true);
                        iv_left.setAlpha(1f);
                    }
                    if (giftNum > 999) {
                        iv_right.setEnabled(false);
                        iv_right.setAlpha(0.7f);
                        ToastUtil.show("最多支持购买999个");
                        // The same re-entry happens with "999". Typing 1500 leaves the field at
                        // 999 and the total at 999 times the unit price.
                        et_gift_number.setText("999");
                        giftNum = 999;
                    } else {
                        iv_right.setEnabled(true);
                        iv_right.setAlpha(1f);
                    }

                    // For example, unit price "6" and count 3 show a total of "18".
                    tv_money.setText(String.valueOf(giftNum * Integer.parseInt(priceId)));

                } else {
                    tv_money.setText(String.valueOf(0));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_left:
                // Minus does nothing when the field is empty or already at 1. Otherwise it
                // decrements through setText, and the watcher recomputes the total and button
                // states.
                if (StringUtils.isNotFastClick() && !TextUtils.isEmpty(et_gift_number.getText().toString())) {
                    int giftNum = Integer.parseInt(et_gift_number.getText().toString());
                    if (giftNum == 1) {
                        return;
                    }
                    et_gift_number.setText("" + (giftNum - 1));
                }
                break;
            case R.id.iv_right:
                // Plus stops at 999, and an empty field becomes "1". Both paths go through the
                // watcher.
                if (StringUtils.isNotFastClick()) {
                    String nums = et_gift_number.getText().toString();
                    if (!TextUtils.isEmpty(nums)) {
                        int giftNum = Integer.parseInt(nums);
                        if (giftNum == 999) {
                            return;
                        }
                        et_gift_number.setText("" + (giftNum + 1));
                    } else {
                        et_gift_number.setText("1");
                    }
                }
                break;
            case R.id.tv_pay:
                // Any non-empty count reaching here has already been clamped to 1..999 by the
                // watcher.
                if (TextUtils.isEmpty(et_gift_number.getText().toString())) {
                    ToastUtil.show("请输入购买个数");
                    return;
                }
                chancePayment(Integer.parseInt(et_gift_number.getText().toString()));
                break;
            case R.id.alipay:
                alipay.setSelected(true);
                wxpay.setSelected(false);
                // The check marks follow the selection, so only the chosen option's icon is
                // visible.
                iv_wx_gou.setVisibility(View.GONE);
                iv_alipay_gou.setVisibility(View.VISIBLE);

                break;

            case R.id.wxpay:
                alipay.setSelected(false);
                wxpay.setSelected(true);
                iv_wx_gou.setVisibility(View.VISIBLE);
                iv_alipay_gou.setVisibility(View.GONE);

                break;
        }
    }

    private void chancePayment(int num) {
        // Posts the user id and the count as a JSON body with keys userId and chanceNum.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("chanceNum", num);
        String url = "https://api.voice.example/voiceApi/interstellar/exchange/chanceNum";
        // Both callbacks call runOnUiThread on getContext(), so the context here is an Activity.
        // Neither callback dismisses the popup, so it stays open for another purchase.
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("购买成功");
                        // Posted with no arguments, it only signals EventBus subscribers that a
                        // purchase succeeded.
                        EventBus.getDefault().post(new UpdateWheelEvent());
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the failure message from the callback and ignores the code.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
