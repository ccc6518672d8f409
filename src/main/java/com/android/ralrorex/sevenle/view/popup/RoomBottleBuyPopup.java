/*
 * Presents a purchase popup for one of two item types. The user sets a quantity from 1 to 999 and
 * sees the total cost update while typing. The constructor stores the unit price text and the
 * type, then onCreate binds the views, sizes the content and picks the background and label from
 * type. It also installs a text watcher that clamps the quantity, toggles the minus and plus
 * buttons and recomputes the total. The minus and plus buttons only rewrite the text field, so
 * every bound and total goes through that watcher. Pay sends the quantity to the server and, on
 * success, posts an UpdateWheelEvent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.UpdateWheelEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class RoomBottleBuyPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Item type sent with the purchase. A value of 2 selects the alternate background; a value of
     * 1 selects the 1-day label, and any other value gets the 5-day label.
     */
    private int type;
    private ImageView iv_bg,iv_blank;
    private TextView tv_money, tv_label, tv_price;
    private Button tv_pay;
    private ImageView iv_back;
    private RelativeLayout rl_content;
    private ImageView iv_left, iv_right;
    private EditText et_gift_number;
    /**
     * Unit price as text; it is shown as is and parsed as an int when totals are computed.
     */
    private String priceId;
    String mIpAddress;

    public RoomBottleBuyPopup(@NonNull Context context, String priceId, int type) {
        super(context);
        this.priceId = priceId;
        this.type = type;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle_buy);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        tv_pay = findViewById(R.id.tv_pay);
        iv_bg = findViewById(R.id.iv_bg);
        et_gift_number = findViewById(R.id.et_gift_number);
        tv_money = findViewById(R.id.tv_money);
        rl_content = findViewById(R.id.rl_content);
        tv_label = findViewById(R.id.tv_label);
        tv_price = findViewById(R.id.tv_price);

        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        et_gift_number.requestFocus(et_gift_number.length()-1);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Keeps a 750:1048 width-to-height ratio; a 1080 px screen gives 1080 * 1048 / 750.0 =
        // 1509.12, stored as 1509.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1048 / 750.0);
        rl_content.setLayoutParams(layoutParams);
        ImageLoad.loadImage(getContext(),type==2?R.mipmap.bottle_bg_s_ic:R.mipmap.bottle_bg_n_ic,iv_bg);
        tv_price.setText(priceId);
        // Runs the IP lookup on its own thread so setup does not wait for it; the result is
        // written to mIpAddress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIpAddress = StringUtils.GetNetIp();
            }
        }).start();
        //礼物数量监听
        et_gift_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = et_gift_number.getText().toString();
                // An empty field shows a total of 0 and leaves both buttons as they were.
                if (!TextUtils.isEmpty(str)) {
                    int num = Integer.parseInt(str);
                    // At 1 or below, minus is disabled and dimmed; a value under 1 is reset to 1,
                    // and that setText fires this watcher again with 1, which needs no further
                    // change.
                    if (num <= 1) {
                        iv_left.setEnabled(false);
                        iv_left.setAlpha(0.7f);
                        if (num < 1) {
                            ToastUtil.show("最少购买1个");
                            num = 1;
                            et_gift_number.setText("1");

                        }
                    } else {
                        iv_left.setEnabled(true);
                        iv_left.setAlpha(1f);
                    }
                    // Values above 999 are capped the same way; at exactly 999 plus stays enabled
                    // here, and it is the num == 999 check in onClick that stops further
                    // increments.
                    if (num > 999) {
                        iv_right.setEnabled(false);
                        iv_right.setAlpha(0.7f);
                        ToastUtil.show("最多支持购买999个");
                        num = 999;
                        et_gift_number.setText("999");


                    } else {
                        iv_right.setEnabled(true);
                        iv_right.setAlpha(1f);
                    }
                    // The total is quantity times unit price, e.g. 3 units at "20" gives 60; num
                    // is the clamped value, so a capped entry shows 999 times the price.
                    tv_money.setText(String.valueOf(num * Integer.parseInt(priceId)));
                } else {
                    tv_money.setText(String.valueOf(0));
                }

            }
        });
        // Before any edit, the total shows the price of one unit.
        tv_money.setText(priceId);
        tv_label.setText(type==1?"呆萌小熊（1天）":"呆萌小熊（5天）");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_left:
                // isNotFastClick throttles repeated taps and a decrement from 1 is skipped; the
                // new text goes through the watcher, which updates the total and the button
                // states.
                if (StringUtils.isNotFastClick() && !TextUtils.isEmpty(et_gift_number.getText().toString())) {
                    int num = Integer.parseInt(et_gift_number.getText().toString());
                    if (num == 1) {
                        return;
                    }
                    et_gift_number.setText("" + (num - 1));
                }
                break;
            case R.id.iv_right:
                if (StringUtils.isNotFastClick()) {
                    String str = et_gift_number.getText().toString();
                    // An empty field becomes 1 instead of being incremented.
                    if (!TextUtils.isEmpty(str)) {
                        int num = Integer.parseInt(str);
                        if (num == 999) {
                            return;
                        }
                        et_gift_number.setText("" + (num + 1));
                    } else {
                        et_gift_number.setText("1");
                    }
                }
                break;
            case R.id.tv_pay:
                // An empty field blocks payment with a prompt toast; otherwise the keyboard is
                // hidden and the parsed quantity is submitted.
                if (!TextUtils.isEmpty(et_gift_number.getText().toString())) {
                    KeyboardUtil.hideSoftInput(getContext());
                    chancePayment(Integer.parseInt(et_gift_number.getText().toString()));

                } else {
                    ToastUtil.show("请输入购买个数");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts userId, num and type as JSON; UserCache.userId goes through Integer.valueOf, so it
     * must hold a numeric string.
     */
    private void chancePayment(int num) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("num", num);
        jsonObject.addProperty("type", type);

        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/exchange/chance", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks switch to the UI thread before showing toasts; the success toast
                // is followed by an UpdateWheelEvent so EventBus subscribers can refresh.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("购买成功");
                        EventBus.getDefault().post(new UpdateWheelEvent());
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the server's message is shown and the popup is left open.
                        ToastUtil.show(message);
                    }
                });

            }
        });
    }
}
