/*
 * Shows a bottom sheet that converts one of two wallet balances, chosen by type: 1 uses
 * userConvert1 with the bean labels, any other value uses userConvert2 with the diamond labels.
 * onCreate binds the views, mirrors the typed amount into a second field and fills the balance
 * through refreshUI. The all button copies the whole balance into the input. The confirm button
 * checks the amount against the balance, asks for confirmation and then calls the hosting
 * WalletActivity's presenter. A null convertInfo shows a no-data toast and closes the sheet before
 * any view is bound.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.model.bean.user.ConvertData;
import com.android.ralrorex.sevenle.model.bean.user.ConvertInfo;
import com.android.ralrorex.sevenle.module.mine.WalletActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;

public class ExchargePopup extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    public ConvertInfo convertInfo;
    /**
     * Chooses the balance and labels in refreshUI and is passed on to convertCurrency; 1 selects
     * the first balance, anything else the second.
     */
    private int type;
    ConvertData convertData;
    private EditText ed_num;
    private TextView excharge_all;
    private TextView tv_crash;
    private LinearLayout ll_weixin;
    private TextView tv_bind;
    private TextView tv_money;
    private TextView tv_need_bin;
    private TextView tv_all_money;
    private TextView tv_type;
    private TextView tv_consume;

    public ExchargePopup(@NonNull Context context, ConvertInfo convertInfo, int type) {
        super(context);
        this.mContext = context;
        this.convertInfo = convertInfo;
        this.type = type;
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    // 该方法执行在onCreate方法之后。
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wallet_excharge_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Returns before binding views, so refreshUI and the click handlers never run without
        // data.
        if (convertInfo == null) {
            ToastUtil.show(getContext().getString(R.string.no_date));
            dismiss();
            return;
        }
        ed_num = findViewById(R.id.ed_num);
        tv_money = findViewById(R.id.tv_money);
        tv_need_bin = findViewById(R.id.tv_need_bin);
        tv_all_money = findViewById(R.id.tv_all_money);
        excharge_all = findViewById(R.id.excharge_all);
        tv_crash = findViewById(R.id.tv_crash);
        ll_weixin = findViewById(R.id.ll_weixin);
        tv_bind = findViewById(R.id.tv_bind);
        tv_type = findViewById(R.id.tv_type);
        tv_consume = findViewById(R.id.tv_consume);

        excharge_all.setOnClickListener(this);
        tv_crash.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
        ed_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Echoes the typed number as an integer, so "0050" is shown as "50", and an empty
                // field shows "0".
                String num = ed_num.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    tv_need_bin.setText("0");
                } else {
                    int integer = Integer.parseInt(num);
                    tv_need_bin.setText(String.valueOf(integer));
                }
            }
        });
        refreshUI();
    }

    /**
     * Reads convertInfo and type, so it must run after the views are bound in onCreate.
     */
    public void refreshUI() {
        convertData = type == 1 ? convertInfo.userConvert1 : convertInfo.userConvert2;
        tv_type.setText(type == 1 ? getContext().getString(R.string.wallet_happy_bean) : getContext().getString(R.string.wallet_happy_diamond));
        tv_consume.setText(type == 1 ? getContext().getString(R.string.wallet_use_happy_bean) : getContext().getString(R.string.wallet_use_happy_diamond));
        // Type 2 shows the balance string as stored; other types show it truncated to an integer,
        // so "123.9" is shown as "123".
        tv_all_money.setText(type == 2 ? convertData.userConvert : (int) Double.parseDouble(convertData.userConvert) + "");
        tv_money.setText(type == 2 ? convertData.userConvert : (int) Double.parseDouble(convertData.userConvert) + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.excharge_all://全部兑换
                // Fills the input with the displayed total, truncated, which also updates the
                // mirrored field through the watcher.
                ed_num.setText((int) Double.parseDouble(tv_all_money.getText().toString()) + "");
                break;
            case R.id.tv_crash://提现
                String num = ed_num.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show(getContext().getString(R.string.wallet_enter_diamond_number));
                    return;
                }
                int money = Integer.parseInt(num);
                // Compares against the raw balance as a double, so 120 entered against "119.5" is
                // rejected, while 119 is accepted.
                if (money > Double.parseDouble(convertData.userConvert)) {
                    ToastUtil.show(getContext().getString(R.string.wallet_enter_diamond_number_fail));
                    return;
                }
                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getContext());
                // The question is built from string resources around the amount entered.
                confirmDialog.show(R.id.dialog_crash, getContext().getString(R.string.ok) +
                        getContext().getString(R.string.wallet_exchange) + money +
                        getContext().getString(R.string.ge) + getContext().getString(R.string.wallet_diamond) + "?", null, null, null);
                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int selectItemResId, Object callbackObj) {
                        // The conversion runs only when the popup's context is a WalletActivity;
                        // in any other host, OK does nothing.
                        if (getContext() instanceof WalletActivity) {
                            ((WalletActivity) getContext()).getPresenter().convertCurrency(money, type);
                        }
                    }

                    @Override
                    public void cancel(int selectItemResId, Object callbackObj) {

                    }
                });
                break;
            // The bind button has a listener, but its case does nothing.
            case R.id.tv_bind://绑定微信
                break;
            default:
                break;
        }
    }
}
