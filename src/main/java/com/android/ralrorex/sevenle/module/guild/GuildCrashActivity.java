/*
 * Cashes out a guild balance in one of two modes held in the shared field type: a money withdrawal
 * (1) to a bound WeChat or bank-card account, or a diamond exchange (2). The presenter delivers
 * ConvertInfo to refreshConverInfo, which fills in the balances, shows which payout accounts are
 * bound, picks a default method and fetches the withdrawable amounts for it; setMoneyData then
 * loads those amounts into the grid adapter. onViewClicked reads type, convertInfo and the
 * adapter's selectPos to decide whether to start identity verification, withdraw, or confirm an
 * exchange. EventBus events for WeChat authorization and card binding lead back into the
 * presenter, so the subscription opened in doInitViews must be closed in onDestroy.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.BindCardSuccessEvent;
import com.android.ralrorex.sevenle.event.WechatEvent;
import com.android.ralrorex.sevenle.model.bean.guild.MoneyType;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseMoneyType;
import com.android.ralrorex.sevenle.model.bean.user.ConvertInfo;
import com.android.ralrorex.sevenle.module.auth.AuthExchangeActivity;
import com.android.ralrorex.sevenle.module.guild.adapter.CrashMoneyListAdapter;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildCrashPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildCrash;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.module.tools.util.PXUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公会提现
 */
public class GuildCrashActivity extends BaseNewActivity<GuildCrashPresenter> implements IViewGuildCrash {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_crash)
    TextView tvCrash;
    @BindView(R.id.iv_wx_gou)
    ImageView ivWxGou;
    @BindView(R.id.iv_card_gou)
    ImageView ivCardGou;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_card_bind)
    LinearLayout llCardBind;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_wx_bind)
    LinearLayout llWxBind;
    @BindView(R.id.tv_bind_card)
    TextView tvBindCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_change_bind)
    TextView tv_change_bind;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuildCrashActivity.class));
    }

    /**
     * Sent as the state of the WeChat OAuth request; WechatEvent compares the incoming state with
     * it, so only authorization results started by this screen lead to bindWxPay.
     */
    static final String reqState = "wechat_sdk_sevenle_guild_pay";
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_need_bin)
    TextView tvNeedBin;
    @BindView(R.id.tv_wallet_check_zuan)
    TextView tvWalletCheckZuan;
    @BindView(R.id.tv_left_le_zuan)
    TextView tvLeftLeZuan;
    @BindView(R.id.ll_excharge)
    LinearLayout ll_excharge;
    @BindView(R.id.ll_crash)
    LinearLayout ll_crash;
    @BindView(R.id.tv_recharge_zuan)
    TextView tvRechargeZuan;
    @BindView(R.id.tv_excharge_zuan)
    TextView tvExchargeZuan;
    /**
     * Its public selectPos is the index of the chosen amount, and the withdraw path reads it when
     * it sends the request.
     */
    CrashMoneyListAdapter mCrashMoneyListAdapter;

    @BindView(R.id.recharge_all)
    TextView recharge_all;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_label2)
    TextView tv_label2;
    @BindView(R.id.consume)
    TextView consume;


    /**
     * setMoneyData clears and refills this list in place rather than replacing it, then calls
     * notifyDataSetChanged so the grid redraws from it.
     */
    private List<MoneyType> mMoneyTypes = new ArrayList<>();


    @Override
    protected void setStatusBar() {
        // White status bar; light mode switches the status icons to dark so they stay visible on
        // the white background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_crash);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Must stay paired with the unregister in onDestroy, or the destroyed activity would keep
        // receiving WechatEvent and BindCardSuccessEvent.
        EventBus.getDefault().register(this);

        tvTitle.setText(getString(R.string.guild_diamond_crash));
        edNum.addTextChangedListener(new TextWatcher() {
                                         @Override
                                         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                         }

                                         @Override
                                         public void onTextChanged(CharSequence s, int start, int before, int count) {

                                         }

                                         // An empty field counts as 0, otherwise the typed number
                                         // is copied as it stands, e.g. "120" shows "120". A grid
                                         // tap also writes tvNeedBin, so whichever happens last
                                         // decides the shown value.
                                         @Override
                                         public void afterTextChanged(Editable editable) {
                                             int numberOfNum = !TextUtils.isEmpty(edNum.getText().toString()) ?
                                                     Integer.parseInt(edNum.getText().toString()) : 0;
                                             tvNeedBin.setText(numberOfNum + "");
                                         }
                                     }
        );
        mCrashMoneyListAdapter = new CrashMoneyListAdapter(R.layout.money_item, mMoneyTypes);

        // Three columns with 12dp gaps, converted to pixels for the current screen density.
        rv.setLayoutManager(new GridLayoutManager(getActivity_(), 3));
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getActivity_(), 12), false));
        rv.setAdapter(mCrashMoneyListAdapter);
        mCrashMoneyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Storing the position and redrawing the whole list moves the highlight; the
                // needed figure is ten times the amount, e.g. an amount of 50 shows "500".
                mCrashMoneyListAdapter.selectPos = position;
                mCrashMoneyListAdapter.notifyDataSetChanged();
                tvNeedBin.setText(mCrashMoneyListAdapter.getData().get(position).money * 10 + "");
            }
        });

        // The starting layout matches the default type 1: the withdraw panel is shown, while the
        // exchange panel and the fill-all button are hidden.
        ll_excharge.setVisibility(View.GONE);
        ll_crash.setVisibility(View.VISIBLE);
        recharge_all.setVisibility(View.GONE);
        tvCrash.setText(getString(R.string.wallet_withdraw));
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildCrashPresenter(this, this));
    }


    @OnClick({R.id.tv_change_bind, R.id.ll_card_bind, R.id.ll_wx_bind, R.id.tv_excharge_zuan, R.id.tv_recharge_zuan, R.id.recharge_all, R.id.tv_crash, R.id.tv_wallet_check_zuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_bind:
                // Every navigation case starts with this guard, so a quick second tap returns
                // early instead of opening a second screen or OAuth request.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Opens the card binding screen with the argument 1, unlike the no-argument start
                // used when no card is bound yet.
                BindCardActivity.start(getActivity_(), 1);
                break;
            case R.id.ll_card_bind:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // refreshConverInfo shows tvBindCard only when no card is bound, so a tap either
                // opens binding or selects the bound card as the payout method by moving the tick.
                if (tvBindCard.getVisibility() == View.VISIBLE) {
                    BindCardActivity.start(getActivity_());
                } else {
                    ivWxGou.setVisibility(View.INVISIBLE);
                    ivCardGou.setVisibility(View.VISIBLE);
                    llWxBind.setSelected(false);
                    llCardBind.setSelected(true);
                }
                break;
            case R.id.ll_wx_bind:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                // tvBind is visible only while WeChat pay is not bound; the OAuth result comes
                // back later through WechatEvent, not through this call.
                if (tvBind.getVisibility() == View.VISIBLE) {
                    if (!WXManager.isWXAppInstalled()) {
                        ToastUtil.show(getString(R.string.wechat_not_yet));
                        return;
                    }
                    WXManager.sendOauthRequest(reqState);
                } else {
                    ivWxGou.setVisibility(View.VISIBLE);
                    ivCardGou.setVisibility(View.INVISIBLE);
                    llWxBind.setSelected(true);
                    llCardBind.setSelected(false);
                }
                break;
            case R.id.tv_recharge_zuan:
                // Switches to the withdraw tab; the stored selection is bounds-checked before it
                // is read because the amount list can still be empty when no amounts have been
                // loaded.
                type = 1;

                tvRechargeZuan.setBackgroundResource(R.drawable.shape_white_r_20);
                tvRechargeZuan.setTextColor(Color.parseColor("#FFC21CFF"));
                tvExchargeZuan.setBackgroundResource(R.drawable.shape_white_border_r_20);
                tvExchargeZuan.setTextColor(Color.parseColor("#FFFFFFFF"));
                ll_crash.setVisibility(View.VISIBLE);
                ll_excharge.setVisibility(View.GONE);
                recharge_all.setVisibility(View.GONE);
                tvLabel.setText(getString(R.string.guild_crash_money));
                tvCrash.setText(getString(R.string.wallet_sure_withdraw));
                edNum.setText("");
                if (convertInfo != null) {
                    tvAllMoney.setText(convertInfo.userConvert2.withdrawRmb + "");
                }
                if (mCrashMoneyListAdapter.selectPos >= 0 && mCrashMoneyListAdapter.selectPos < mMoneyTypes.size()) {
                    tvNeedBin.setText(mMoneyTypes.get(mCrashMoneyListAdapter.selectPos).money * 10 + "");
                }
                tv_label2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_excharge_zuan:
                // Switches to the exchange tab, where tvAllMoney shows the diamond balance
                // userConvert instead of withdrawRmb.
                type = 2;

                tvExchargeZuan.setBackgroundResource(R.drawable.shape_white_r_20);
                tvExchargeZuan.setTextColor(Color.parseColor("#FFC21CFF"));
                tvRechargeZuan.setBackgroundResource(R.drawable.shape_white_border_r_20);
                tvRechargeZuan.setTextColor(Color.parseColor("#FFFFFFFF"));
                ll_crash.setVisibility(View.GONE);
                ll_excharge.setVisibility(View.VISIBLE);
                recharge_all.setVisibility(View.VISIBLE);
                tvLabel.setText(getString(R.string.guild_crash_diamond));
                edNum.setText("");
                tvCrash.setText(getString(R.string.egg_exchange));
                if (convertInfo != null) {
                    tvAllMoney.setText(convertInfo.userConvert2.userConvert + "");
                }
                tv_label2.setVisibility(View.INVISIBLE);

                break;
            case R.id.recharge_all:
                // Fills in the whole part of the shown balance, e.g. "123.75" becomes "123".
                edNum.setText((int) Double.parseDouble(tvLeftLeZuan.getText().toString()) + "");
                break;
            case R.id.tv_crash:
                // The checks run in order: unverified identity opens the verification screen, then
                // a payout method must be ticked, then the needed figure is compared with the
                // diamond balance, e.g. 500 against "480.5" shows the failure toast.
                if (type == 1) {
                    if (convertInfo != null && convertInfo.verifiedCompleteness == 0) {
                        AuthExchangeActivity.start(this, convertInfo.userName, convertInfo.iDCard);
                        return;
                    } else if (!(ivWxGou.getVisibility() == View.VISIBLE || ivCardGou.getVisibility() == View.VISIBLE)) {
                        ToastUtil.show(getString(R.string.wallet_payment_method));

                    } else if (Integer.parseInt(tvNeedBin.getText().toString()) > Double.parseDouble(convertInfo.userConvert2.userConvert)) {
                        ToastUtil.show(getString(R.string.wallet_use_withdraw_fail));
                    } else {
                        showProgress();
                        // 3: bank card, 1: WeChat
                        int payType = ivCardGou.getVisibility() == View.VISIBLE ? 3 : 1;
                        // Sends the selected amount itself, not the tenfold figure shown in
                        // tvNeedBin, together with the fixed value 2 and the payout code.
                        getPresenter().withdraw(mMoneyTypes.get(mCrashMoneyListAdapter.selectPos).money, 2, payType);
                    }
                } else {

                    // In exchange mode the typed number is confirmed in a dialog before the call;
                    // money is captured by the callback, and type is read when OK is pressed.
                    String num = edNum.getText().toString();
                    if (TextUtils.isEmpty(num)) {
                        ToastUtil.show(getString(R.string.wallet_enter_diamond_number));
                        return;
                    }

                    int money = Integer.parseInt(num);
                    ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getActivity_());
                    dialog.show(R.id.dialog_crash,
                            getString(R.string.guild_exchange_confirm) + money + getString(R.string.guild_exchange_confirm_number),
                            null, null, null);
                    dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int rsId, Object item) {
                            getPresenter().convertCurrency(money, type);
                        }

                        @Override
                        public void cancel(int rsId, Object item) {

                        }
                    });
                }
                break;
            case R.id.tv_wallet_check_zuan:
                // The user id and saved login token are encrypted with the current Unix time in
                // seconds, and the same time is sent as the signature so the page can decrypt it.
                JsonObject json = new JsonObject();
                json.addProperty("userId", UserCache.userId + "");
                json.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long signature = new Date().getTime() / 1000;
                String data = AESEncoder.encrypt(signature, json.toString());
                // HttpUtil.isDebug() selects the host; the ciphertext is URL-encoded so it can
                // travel as a query parameter.
                String url = (HttpUtil.isDebug() ? "https://www.debug-server.example/apps/lezuan?type=1"
                        : "https://apps.release-server.example/apps/lezuan?type=1")
                        + "&signature=" + signature
                        + "&data=" + URLEncoder.encode(data);

                BrowserActivity.start(mActivity, url);
                break;
        }
    }

    /**
     * Delivered on the main thread; events from other authorization requests carry a different
     * state and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WechatEvent(WechatEvent event) {
        WXUserInfo userInfo = event.mWXUserInfo;
        //wx登录成功
        if (event.reqState.equals(reqState)) {
            getPresenter().bindWxPay(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindCardSuccessEvent(BindCardSuccessEvent event){

        getPresenter().convertInfo();
    }

    /**
     * Stays null until the first complete refresh; the tab handlers check it before reading
     * balances.
     */
    ConvertInfo convertInfo;

    @Override
    public void refreshConverInfo(ConvertInfo info) {
        // A response missing either convert part is ignored entirely, leaving the screen and the
        // previously stored info as they were.
        if (info != null && info.userConvert2 != null && info.userConvert1 != null) {
            tvLeftLeZuan.setText(info.userConvert2.userConvert + "");
            tvAllMoney.setText(info.userConvert2.withdrawRmb + "");
            convertInfo = info;

            if (info.isBindWeChatPay == 1) {
                llWeixin.setVisibility(View.VISIBLE);
                tvBind.setVisibility(View.GONE);
            } else {
                llWeixin.setVisibility(View.GONE);
                tvBind.setVisibility(View.VISIBLE);
            }
            if(info.isBindBankCard==0){
                llCard.setVisibility(View.GONE);
                tvBindCard.setVisibility(View.VISIBLE);
            }else {
                llCard.setVisibility(View.VISIBLE);
                tvBindCard.setVisibility(View.GONE);
                // The label is the bank name cut to six characters plus the last four digits of
                // the number, e.g. an eight-character name keeps its first six, followed by
                // "(1234)".
                tvCardName.setText((info.bankInfo.bankName.length() > 6 ? info.bankInfo.bankName.substring(0, 6) : info.bankInfo.bankName) + "(" + info.bankInfo.bankNo.substring(info.bankInfo.bankNo.length() - 4, info.bankInfo.bankNo.length()) + ")");
                tv_change_bind.setVisibility(View.VISIBLE);
            }

            // WeChat wins when both are bound; the amount list is requested with 1 for WeChat or
            // when nothing is bound, and with 3 when only a card is bound.
            if (info.isBindWeChatPay == 0 && info.isBindBankCard == 0) {
                withdrawAmountList(1);
            } else if (info.isBindWeChatPay == 1) {
                withdrawAmountList(1);
                ivWxGou.setVisibility(View.VISIBLE);
                ivCardGou.setVisibility(View.INVISIBLE);
                llWxBind.setSelected(true);
                llCardBind.setSelected(false);
            } else if(info.isBindBankCard ==1){
                withdrawAmountList(3);
                ivWxGou.setVisibility(View.INVISIBLE);
                ivCardGou.setVisibility(View.VISIBLE);
                llWxBind.setSelected(false);
                llCardBind.setSelected(true);
            }
        }
    }

    @Override
    public void refreshWxPayUI() {
        // Updates the stored info in place and reuses refreshConverInfo instead of refetching, so
        // it must be called only after convertInfo has been stored.
        convertInfo.isBindWeChatPay = 1;
        refreshConverInfo(convertInfo);
    }

    /**
     * Each call resets the selection to the first amount and shows its tenfold figure, so the
     * returned array must contain at least one entry.
     */
    private void setMoneyData(int[] list) {
        mMoneyTypes.clear();
        for (int i = 0; i < list.length; i++) {
            mMoneyTypes.add(new MoneyType(list[i]));
        }
        mCrashMoneyListAdapter.selectPos = 0;
        mCrashMoneyListAdapter.notifyDataSetChanged();
        tvNeedBin.setText(mMoneyTypes.get(0).money * 10 + "");
    }

    private void withdrawAmountList(int state) {
        JsonObject json = new JsonObject();
        // type here is the payout code chosen in refreshConverInfo, not the withdraw/exchange mode
        // field.
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("type", state);

        HttpUtil.doPost("https://api.release-server.example/orderApi/convert/withdrawAmountList", json.toString(), new BaseCallback() {
            @Override
            public void onFailure(String error) {
                // Both callbacks hop to the UI thread before touching views, since the network
                // callback may run on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });

            }

            @Override
            public void onSuccess(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is parsed inside the UI runnable, and its amountList
                        // replaces the grid contents through setMoneyData.
                        HttpReponseMoneyType response = HttpUtil.parseData(data, HttpReponseMoneyType.class);
                        setMoneyData(response.getDataBean().amountList);
                    }
                });
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy() so no event reaches the activity once it has been
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 1 is withdraw and 2 is exchange; the tab clicks switch it, tv_crash branches on it and
     * passes it to convertCurrency.
     */
    private int type = 1;
}
