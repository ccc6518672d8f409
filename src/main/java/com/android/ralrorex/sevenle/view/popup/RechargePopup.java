/*
 * A bottom sheet that converts the wallet balance (beans when type is 1, diamonds otherwise) into
 * a cash withdrawal. onCreate binds the views and the three-column amount grid, then calls
 * refreshUI. refreshUI picks the balance, shows the bound WeChat and bank card state, preselects a
 * method and fetches its allowed amounts; the reply goes through setMoneyData. Clicks switch the
 * method, start WeChat OAuth or card binding, or call WalletActivity.withdraw. The EventBus
 * registration lasts from onShow to onDismiss, and the OAuth result arrives as a WechatEvent.
 * Network replies and withdrawals cast the context to an Activity or WalletActivity.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.WechatEvent;
import com.android.ralrorex.sevenle.model.bean.guild.MoneyType;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseMoneyType;
import com.android.ralrorex.sevenle.model.bean.user.ConvertData;
import com.android.ralrorex.sevenle.model.bean.user.ConvertInfo;
import com.android.ralrorex.sevenle.module.guild.BindCardActivity;
import com.android.ralrorex.sevenle.module.guild.adapter.CrashMoneyListAdapter;
import com.android.ralrorex.sevenle.module.mine.WalletActivity;
import com.module.tools.util.PXUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePopup extends BottomPopupView implements View.OnClickListener {

    private ImageView iv_wx_gou;
    private LinearLayout ll_wx_bind;
    private TextView tv_crash;
    private TextView tv_bind;
    private LinearLayout ll_weixin;
    private TextView tv_money;
    private TextView tv_need_bin;
    private TextView tv_type;
    private TextView consume;
    private TextView tv_card_name;
    private TextView tv_bind_card;
    private LinearLayout ll_card_bind;
    private LinearLayout ll_card;
    private ImageView iv_card_gou;
    private TextView tv_change_bind;
    /**
     * 1 selects userConvert1 and the bean labels; any other value selects userConvert2 and the
     * diamond labels.
     */
    private int type;
    /**
     * Sent as the OAuth state and compared when a WechatEvent arrives, so this popup only reacts
     * to its own authorisation results.
     */
    static final String reqState = "wechat_sdk_sevenle_recharge_pay" ;
    private RecyclerView rv;
    private List<MoneyType> mMoneyTypes = new ArrayList<>();
    private Context mContext;
    CrashMoneyListAdapter mCrashMoneyListAdapter;
    public ConvertInfo convertInfo;
    /**
     * The balance record chosen by refreshUI. The withdraw click compares against it, so refreshUI
     * must run before that click.
     */
    ConvertData convertData;


    /**
     * Replaces the grid contents and resets the selection to the first item. The needed-balance
     * text is the first amount times 10, so an amount of 5 shows "50". An empty amountList makes
     * get(0) throw.
     */
    private void setMoneyData(int[] amountList) {
        mMoneyTypes.clear();
        for (int i = 0; i < amountList.length; i++) {
            mMoneyTypes.add(new MoneyType(amountList[i]));
        }
        mCrashMoneyListAdapter.selectPos = 0;
        mCrashMoneyListAdapter.notifyDataSetChanged();
        tv_need_bin.setText(mMoneyTypes.get(0).money * 10 + "");
    }

    /**
     * Asks the server for the allowed withdrawal amounts of one method: 1 for WeChat and 3 for
     * bank card, matching the codes passed to withdraw. Both callbacks return to the UI thread
     * through the context cast to an Activity, so the popup must be shown from an Activity.
     */
    private void withdrawAmountList(int payType) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("type", payType);
        HttpUtil.doPost("https://api.example/orderApi/convert/withdrawAmountList", object.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpReponseMoneyType httpReponseMoneyType = (HttpReponseMoneyType) HttpUtil.parseData(result, HttpReponseMoneyType.class);
                                setMoneyData(httpReponseMoneyType.getDataBean().amountList);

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
     * Only stores the arguments; views are bound later in onCreate, which also checks convertInfo
     * for null.
     */
    public RechargePopup(@NonNull Context context, ConvertInfo convertInfo, int type) {
        super(context);
        this.mContext = context;
        this.convertInfo = convertInfo;
        this.type = type;
    }

    protected int getImplLayoutId() {
        return R.layout.wallet_recharge_popup;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Pairs with the registration in onShow, so WechatEvent is delivered only while the popup
        // is visible.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The isRegistered check allows onShow to run more than once without EventBus rejecting a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without convertInfo nothing can be displayed, so the method returns before any view is
        // bound and no click listener is set.
        if (convertInfo == null) {
            ToastUtil.show(getContext().getString(R.string.no_date));
            dismiss();
            return;
        }
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_need_bin = (TextView) findViewById(R.id.tv_need_bin);
        ll_wx_bind = (LinearLayout) findViewById(R.id.ll_wx_bind);
        tv_bind_card = (TextView) findViewById(R.id.tv_bind_card);
        ll_wx_bind = (LinearLayout) findViewById(R.id.ll_wx_bind);
        tv_crash = (TextView) findViewById(R.id.tv_crash);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
        tv_type = (TextView) findViewById(R.id.tv_type);
        consume = (TextView) findViewById(R.id.consume);
        ll_card_bind = (LinearLayout) findViewById(R.id.ll_card_bind);
        ll_card = (LinearLayout) findViewById(R.id.ll_card);
        iv_wx_gou = (ImageView) findViewById(R.id.iv_wx_gou);
        iv_card_gou = (ImageView) findViewById(R.id.iv_card_gou);
        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
        tv_change_bind = (TextView) findViewById(R.id.tv_change_bind);
        tv_crash.setOnClickListener(this);
        ll_card_bind.setOnClickListener(this);
        ll_wx_bind.setOnClickListener(this);
        tv_change_bind.setOnClickListener(this);
        // The adapter shares the mMoneyTypes list, so setMoneyData changes the grid by changing
        // that list and then notifying.
        mCrashMoneyListAdapter = new CrashMoneyListAdapter(R.layout.money_item, mMoneyTypes);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 12), false));
        rv.setAdapter(mCrashMoneyListAdapter);
        mCrashMoneyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting the third tile, with an amount of 20, sets selectPos to 2 and shows
                // "200" as the needed balance.
                mCrashMoneyListAdapter.selectPos = position;
                mCrashMoneyListAdapter.notifyDataSetChanged();
                tv_need_bin.setText(mCrashMoneyListAdapter.getData().get(position).money * 10 + "");
            }
        });
        // Called last, because its network reply goes through setMoneyData, which needs the
        // adapter and tv_need_bin already set up.
        refreshUI();
    }

    public void refreshUI() {
        convertData = type == 1 ? convertInfo.userConvert1 : convertInfo.userConvert2;
        tv_type.setText(type == 1 ? getContext().getString(R.string.wallet_happy_bean) : getContext().getString(R.string.wallet_happy_diamond));
        consume.setText(type == 1 ? getContext().getString(R.string.wallet_use_happy_bean) : getContext().getString(R.string.wallet_use_happy_diamond));

        // Diamonds show the raw string. Beans are parsed and cut to an integer, so "123.9" shows
        // "123".
        tv_money.setText(type == 2 ? convertData.userConvert : "" + (int) Double.parseDouble(convertData.userConvert));
        if (convertInfo.isBindWeChatPay == 1) {//已绑定
            ll_weixin.setVisibility(VISIBLE);
            tv_bind.setVisibility(GONE);
        } else {
            ll_weixin.setVisibility(GONE);
            tv_bind.setVisibility(VISIBLE);
        }
        if (convertInfo.isBindBankCard == 0) {

            ll_card.setVisibility(GONE);
            tv_bind_card.setVisibility(VISIBLE);
        } else {
            ll_card.setVisibility(VISIBLE);
            tv_bind_card.setVisibility(GONE);
            // Shows at most six characters of the bank name, then the last four characters of the
            // card number in brackets. A name of ten characters or more keeps only its first six,
            // and bankNo must have at least four characters for the substring to work.
            tv_card_name.setText((convertInfo.bankInfo.bankName.length()>6?convertInfo.bankInfo.bankName.substring(0,6):convertInfo.bankInfo.bankName)+"("+ convertInfo.bankInfo.bankNo.substring(convertInfo.bankInfo.bankNo.length() - 4, convertInfo.bankInfo.bankNo.length())+")");
            tv_change_bind.setVisibility(VISIBLE);
        }
        // With no method bound, the WeChat amounts are still loaded but neither check mark
        // appears. When both are bound WeChat wins, because it is tested first; the card becomes
        // the default only when WeChat is not bound.
        if (convertInfo.isBindWeChatPay == 0 && convertInfo.isBindBankCard == 0) {
            withdrawAmountList(1);
        } else if (convertInfo.isBindWeChatPay == 1) {
            withdrawAmountList(1);
            iv_wx_gou.setVisibility(VISIBLE);
            iv_card_gou.setVisibility(INVISIBLE);
            ll_wx_bind.setSelected(true);
            ll_card_bind.setSelected(false);
        } else if (convertInfo.isBindBankCard == 1) {
            withdrawAmountList(3);
            iv_wx_gou.setVisibility(INVISIBLE);
            iv_card_gou.setVisibility(VISIBLE);
            ll_wx_bind.setSelected(false);
            ll_card_bind.setSelected(true);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_wx_bind) {
            if (!StringUtils.isNotFastClick())
                return;
            // A visible bind prompt means WeChat is not bound yet, so the tap starts OAuth instead
            // of selecting the method. The result comes back through WechatEvent.
            if (tv_bind.getVisibility() == VISIBLE) {
                if (!WXManager.isWXAppInstalled()) {
                    ToastUtil.show(getContext().getString(R.string.wechat_not_yet));
                    return;
                }
                WXManager.sendOauthRequest(reqState);
            } else {
                withdrawAmountList(1);
                iv_wx_gou.setVisibility(VISIBLE);
                iv_card_gou.setVisibility(INVISIBLE);
                ll_wx_bind.setSelected(true);
                ll_card_bind.setSelected(false);
            }
        } else if (id == R.id.ll_card_bind) {
            if (!StringUtils.isNotFastClick())
                return;
            // A visible "bind card" prompt means no card is bound, so the tap opens the card
            // binding screen instead of selecting the card.
            if (tv_bind_card.getVisibility() == VISIBLE) {
                BindCardActivity.start((Activity) getContext());
            } else {
                withdrawAmountList(3);
                iv_wx_gou.setVisibility(INVISIBLE);
                iv_card_gou.setVisibility(VISIBLE);
                ll_wx_bind.setSelected(false);
                ll_card_bind.setSelected(true);
            }

        } else if (id == R.id.tv_crash) {
            // A visible check mark is the only record of which method is chosen. With neither one
            // visible, the user is asked to pick a payment method.
            if (iv_wx_gou.getVisibility() == VISIBLE || iv_card_gou.getVisibility() == VISIBLE) {
                // The needed amount is the selected amount times 10, compared with the current
                // balance. Selecting 10 needs 100, so a balance of "80.5" is rejected with a
                // toast.
                if (Integer.parseInt(tv_need_bin.getText().toString()) > Double.parseDouble(convertData.userConvert)) {
                    ToastUtil.show(getContext().getString(R.string.wallet_use_withdraw_fail));
                    return;
                }
                // The withdrawal is started only when the host is WalletActivity. It receives the
                // selected amount, the balance type, and 3 if the card check mark is visible or 1
                // otherwise.
                if (getContext() instanceof WalletActivity)
                    ((WalletActivity) getContext()).withdraw(mCrashMoneyListAdapter.getData().get(mCrashMoneyListAdapter.selectPos).money, type,iv_card_gou.getVisibility() == VISIBLE ? 3 : 1);
            } else {
                ToastUtil.show(getContext().getString(R.string.wallet_payment_method));
            }
        } else if (id == R.id.tv_change_bind) {
            // Opens card binding with the extra argument 1, which separates changing a bound card
            // from the first binding.
            BindCardActivity.start((Activity) getContext(),1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WechatEvent(WechatEvent event) {
        WXUserInfo mWXUserInfo = event.mWXUserInfo;
        // Events carrying another state are ignored. A match passes the WeChat user info to
        // WalletActivity.bindWxPay, but only when that activity hosts the popup.
        if (event.reqState.equals(reqState)) {
            if (getContext() instanceof WalletActivity)
                ((WalletActivity) getContext()).bindWxPay(mWXUserInfo);
        }
    }
}
