/*
 * Lets the user pick how many wheel chances to buy, from 1 to 999, and submits the purchase. The
 * quantity field holds the value: the minus and plus buttons only rewrite its text, and the
 * TextWatcher then clamps it, sets the enabled state and alpha of both buttons, and shows the
 * price at 20 per unit. The two payment rows toggle a selected state and check icons. The pay
 * button posts the count to the chance payment endpoint and reports the outcome with a toast, plus
 * an UpdateWheelEvent on success, on the UI thread.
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

public class RoomWheelBuyPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private BackButton iv_back;
    private TextView tv_title;
    private ImageView iv_left;
    private EditText et_gift_number;
    private ImageView iv_right;
    private Button tv_pay;
    private LinearLayout alipay;
    private LinearLayout wxpay;
    private TextView tv_money;
    private LinearLayout ll_content;
    private ImageView iv_wx_gou;
    private ImageView iv_alipay_gou;
    private String priceId;
    private String productId;
    String mIpAddress;

    /**
     * onCreate runs at the end of construction, so views are bound and listeners attached as soon
     * as the object exists.
     */
    public RoomWheelBuyPopup(@NonNull Context context, String productId, String priceId) {
        super(context);
        this.productId = productId;
        this.priceId = priceId;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_buy);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        tv_pay = findViewById(R.id.tv_pay);
        et_gift_number = findViewById(R.id.et_gift_number);
        iv_wx_gou = findViewById(R.id.iv_wx_gou);
        iv_alipay_gou = findViewById(R.id.iv_alipay_gou);
        alipay = findViewById(R.id.alipay);
        wxpay = findViewById(R.id.wxpay);
        tv_money = findViewById(R.id.tv_money);
        ll_content = findViewById(R.id.ll_content);
        iv_blank.setOnClickListener(this);
        tv_title.setText(getContext().getString(R.string.room_activity_bug));
        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        wxpay.setOnClickListener(this);
        alipay.setOnClickListener(this);
        et_gift_number.requestFocus(et_gift_number.length() - 1);
        // Alipay is marked selected by default; the check icons change only when one of the
        // payment rows is tapped.
        alipay.setSelected(true);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // The panel spans the screen width with a fixed 1125:1410 width-to-height ratio. On a 1080
        // px wide screen, the height is 1080 * 1410 / 1125 = 1353.6, truncated to 1353.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / (double) 1125);
        ll_content.setLayoutParams(layoutParams);

        // StringUtils.GetNetIp runs on a separate thread, and its result lands in mIpAddress some
        // time after onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIpAddress = StringUtils.GetNetIp();
            }
        }).start();

        et_gift_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Empty text shows a price of 0 and leaves both buttons as they are. Calling setText
            // inside this method re-enters the watcher, and the nesting ends because the new text
            // is already in range. For example, typing 1200 sets 999, the nested call enables both
            // buttons, and then the outer call disables plus and shows 999 * 20 = 19980.
            @Override
            public void afterTextChanged(Editable s) {
                String content = et_gift_number.getText().toString();
                int num = 0;
                if (!TextUtils.isEmpty(content)) {
                    num = Integer.parseInt(content);
                    // At 1 or below, minus is dimmed and disabled. A value under 1 is reset to 1
                    // with a toast, so typing 0 ends at 1 with a price of 20.
                    if (num <= 1) {
                        iv_left.setEnabled(false);
                        iv_left.setAlpha(0.7f);
                        if (num < 1) {
                            ToastUtil.show("最少购买1个");
                            et_gift_number.setText("1");
                            num = 1;
                        }
                    } else {
                        iv_left.setEnabled(true);
                        iv_left.setAlpha(1f);
                    }

                    // Typing exactly 999 leaves plus enabled; the plus handler then stops at 999
                    // on its own.
                    if (num > 999) {
                        iv_right.setEnabled(false);
                        iv_right.setAlpha(0.7f);
                        ToastUtil.show("最多支持购买999个");
                        et_gift_number.setText("999");
                        num = 999;
                    } else {
                        iv_right.setEnabled(true);
                        iv_right.setAlpha(1f);
                    }
                    tv_money.setText(String.valueOf(num * 20));
                } else {
                    tv_money.setText(String.valueOf(0));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two payment rows are mutually exclusive: a tap selects one row, deselects the
            // other and swaps which check icon is visible.
            case R.id.wxpay:
                alipay.setSelected(false);
                wxpay.setSelected(true);
                iv_wx_gou.setVisibility(View.VISIBLE);
                iv_alipay_gou.setVisibility(View.GONE);
                break;
            case R.id.alipay:
                alipay.setSelected(true);
                wxpay.setSelected(false);
                iv_wx_gou.setVisibility(View.GONE);
                iv_alipay_gou.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
            // Both step buttons act only when StringUtils.isNotFastClick() returns true. Minus
            // does nothing on empty text or at 1; otherwise it writes num - 1, and the TextWatcher
            // recomputes the price and button states.
            case R.id.iv_left:
                if (StringUtils.isNotFastClick()) {
                    String content = et_gift_number.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int num = Integer.parseInt(et_gift_number.getText().toString());
                    if (num == 1) {
                        return;
                    }
                    et_gift_number.setText(num - 1 + "");
                }

                break;
            // Plus turns empty text into 1, stops at 999, and otherwise writes num + 1, again
            // leaving the price and button updates to the watcher.
            case R.id.iv_right:
                if (StringUtils.isNotFastClick()) {
                    String content = et_gift_number.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        et_gift_number.setText(1 + "");
                        return;
                    }
                    int num = Integer.parseInt(et_gift_number.getText().toString());
                    if (num == 999) {
                        return;
                    }
                    et_gift_number.setText(num + 1 + "");
                }
                break;
            // Pay refuses empty text with a toast. Any other text has already passed through the
            // watcher's 1..999 clamp before it is parsed and sent.
            case R.id.tv_pay:
                if (TextUtils.isEmpty(et_gift_number.getText().toString())) {
                    ToastUtil.show("请输入购买个数");
                    return;
                }
                chancePayment(Integer.parseInt(et_gift_number.getText().toString()));
                break;
        }
    }

    /**
     * Posts a JSON body holding only userId, parsed from UserCache.userId as an integer, and
     * chanceNum. Both callbacks switch to the UI thread through the popup's context before showing
     * toasts, and success posts UpdateWheelEvent on the default EventBus so subscribers can
     * refresh.
     */
    private void chancePayment(int count) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("chanceNum", count);
        HttpUtil.doPost("https://api.voiceroom.example/orderApi/payment/diamond/chancePayment", json.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("购买成功");
                        EventBus.getDefault().post(new UpdateWheelEvent());
                    }
                });


            }

            // Neither callback dismisses the popup; a failure shows the returned message as it is.
            @Override
            public void onFailure(int code, final String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });

    }


}
