/*
 * Runs the wallet screen. It shows the user's profile and balances, and it has two tab panels
 * picked by the type field. Panel 1 is the scroll view bound to R.id.crash, and pulling to refresh
 * there reloads user info, the recharge amount list and the pay types. Panel 2 is the
 * R.id.rl_recharge layout, and refreshing it reloads the conversion info. CrashPresenter does the
 * requests and calls back through the IViewCrash methods here, which fill views, open or close the
 * recharge and exchange popups, or start a cashier or WeChat mini program payment. Payment results
 * come back through onNewIntent or onActivityResult. EventBus events for card binding and wheel
 * updates trigger reloads between doInitViews and onDestroy.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.event.BindCardSuccessEvent;
import com.android.ralrorex.sevenle.event.UpdateWheelEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.user.ConvertInfo;
import com.android.ralrorex.sevenle.module.auth.AuthExchangeActivity;
import com.android.ralrorex.sevenle.module.mine.presenter.CrashPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewCrash;
import com.android.ralrorex.sevenle.module.room.adapter.RechargeAdapter;
import com.android.ralrorex.sevenle.module.web.AgreementActivity;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.module.tools.util.PXUtil;
import com.android.ralrorex.sevenle.view.popup.ExchargePopup;
import com.android.ralrorex.sevenle.view.popup.RechargePopup;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as both the presenter's view callback and the pull-to-refresh listener, so every network
 * result and every refresh gesture lands in this class.
 */
public class WalletActivity extends BaseNewActivity<CrashPresenter> implements IViewCrash, OnRefreshListener {

    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.vv_line)
    View vvLine;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_money)
    TextView tvMoney;// 剩余金额
    /**
     * refreshConvertInfo fills this from userConvert1 cut to a whole number, while setUserData
     * fills tvLeftZuan from the diamond count and refreshConvertInfo fills tvLeftLeZuan from
     * userConvert2.
     */
    @BindView(R.id.tv_left_bin)
    TextView tvLeftBin;// 剩余金额
    @BindView(R.id.tv_left_zuan)
    TextView tvLeftZuan;// 剩余金额
    @BindView(R.id.tv_left_le_zuan)
    TextView tvLeftLeZuan;// 剩余金额
    @BindView(R.id.tv_exChange)
    TextView tvExChange;
    @BindView(R.id.tv_crash)
    TextView tvCrash;
    /**
     * 兑现
     */
    @BindView(R.id.crash)
    NestedScrollView crash;


    /**
     * 充值
     */
    @BindView(R.id.rl_recharge)
    RelativeLayout rlRecharge;
    @BindView(R.id.rv_crash)
    RecyclerView rvCrash;
    @BindView(R.id.tv_pay)
    Button tvPay;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.iv_alipay_gou)
    ImageView ivAlipayGou;
    @BindView(R.id.wxpay)
    LinearLayout wxpay;
    @BindView(R.id.iv_wx_gou)
    ImageView ivWxGou;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.ll_recharge_more)
    LinearLayout llRechargeMore;

    /**
     * The adapter keeps the selected grid cell in selectMoneyIndex, where -1 means nothing is
     * chosen, and tv_pay reads that index to pick the order item.
     */
    private RechargeAdapter mRechargeAdapter;
    /**
     * The adapter is built on this exact list, so refreshRecharge clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    /**
     * Stays null until the first refreshConvertInfo, and the recharge and exchange click cases do
     * nothing while it is null.
     */
    ConvertInfo mConvertInfo;

    /**
     * A new popup is created on each open; the fields keep the latest one so refreshConvertInfo,
     * refreshPopup and hidePopup can update or dismiss it.
     */
    RechargePopup mRechargePopup;
    ExchargePopup mExchargePopup;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void setStatusBar() {
        // Gives a white status bar, and light mode switches the status bar icons to dark so they
        // stay visible on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A payment flow can return here through a URI with a payCode query parameter; an intent
        // without data is ignored.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            // "2" means success, so the user info is fetched again to show the new balance.
            if (payCode != null && payCode.equals("2")) {
                ToastUtil.show(getString(R.string.vip_pay_success));
                getPresenter().getUserInfo();
            } else if (payCode != null && payCode.equals("1")) {
                ToastUtil.show(getString(R.string.vip_pay_cancel));
            } else {
                // Any other value, including a missing parameter, still shows the success text
                // with the raw code added, e.g. payCode "3" gives "… (3)" and no parameter gives
                // "… (null)".
                ToastUtil.show(getString(R.string.vip_pay_success) + " (" + payCode + ")");
            }
        }
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods only get
        // events while the screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.mine_wallet));
        page_refreshLayout.setOnRefreshListener(this);
        // Both lists load in one request, so only pull-down refresh is offered.
        page_refreshLayout.setEnableLoadMore(false);

        rvCrash.setLayoutManager(new GridLayoutManager(getActivity_(), 3));
        // Three columns with 10dp gaps, converted to pixels for the decoration.
        rvCrash.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getActivity_(), 10.0F), false));
        mRechargeAdapter = new RechargeAdapter(getActivity_(), mDetailListBean);
        rvCrash.setAdapter(mRechargeAdapter);

        // Alipay starts selected, matching tv_pay, which sends pay type 1 when alipay is selected
        // and 2 otherwise.
        alipay.setSelected(true);

        // type starts at 0, where refreshType would hide both panels, so it is set to 1 before the
        // first refreshType call.
        type = 1;
        refreshType();
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CrashPresenter(WalletActivity.this, this));
    }

    @Override
    public void setUserData(UserBaseInfoBean userBaseInfoBean) {
        // A null result leaves the previous header values on screen.
        if (userBaseInfoBean == null) {
            return;
        }
        ImageLoad.loadImageCircle(getActivity_(), userBaseInfoBean.getIconUrl(), ivHeadPortrait);
        tvName.setText(userBaseInfoBean.getNickName());
        tvId.setText("ID:" + userBaseInfoBean.getUserId());
        // Adding "" turns the numeric diamond count into text for setText.
        tvLeftZuan.setText(userBaseInfoBean.getDiamond() + "");
    }

    @Override
    public void refreshRecharge(CategoryDetailBean.DataBean bean) {
        // Stops the refresh spinner first so it ends even though the list is replaced afterwards.
        page_refreshLayout.finishRefresh();
        mDetailListBean.clear();
        mDetailListBean.addAll(bean.getList());
        mRechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshConvertInfo(ConvertInfo convertInfo) {
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
        }

        this.mConvertInfo = convertInfo;

        // The string is parsed as a double and cast to int, which cuts toward zero, e.g. "12.9"
        // shows 12; a non-numeric string makes parseDouble throw NumberFormatException.
        tvLeftBin.setText((int) Double.parseDouble(convertInfo.userConvert1.userConvert) + "");

        // Fresh conversion data closes any open popup, so a popup built on the older ConvertInfo
        // does not stay on screen.
        if (mRechargePopup != null && mRechargePopup.isShow()) {
            mRechargePopup.dismiss();
        }

        if (mExchargePopup != null && mExchargePopup.isShow()) {
            mExchargePopup.dismiss();
        }

        tvLeftLeZuan.setText(convertInfo.userConvert2.userConvert + "");
    }

    @Override
    public void refreshPopup() {
        // Acts only while the recharge popup is showing, which can only be opened once
        // mConvertInfo is non-null.
        if (mRechargePopup != null && mRechargePopup.isShow()) {
            // Marks WeChat pay as bound on the shared ConvertInfo before handing it back, so the
            // popup redraws with the bound state.
            mConvertInfo.isBindWeChatPay = 1;

            mRechargePopup.convertInfo = mConvertInfo;
            mRechargePopup.refreshUI();
        }
    }

    @Override
    public void hidePopup() {
        // After the popup closes, the conversion info is loaded again so the balances reflect the
        // finished action.
        if (mRechargePopup != null && mRechargePopup.isShow()) {
            mRechargePopup.dismiss();
        }
        getPresenter().convertInfo();
    }

    @Override
    public void CashierPay(JSONObject object) {
        // The presenter's order JSON is passed as a string to the cashier SDK, which runs the
        // payment UI.
        PayUtil.CashierPay(this, object.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindCardSuccessEvent(BindCardSuccessEvent event) {
        // A new bank card changes what the conversion info reports, so it is reloaded.
        getPresenter().convertInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateWheelEvent(UpdateWheelEvent event) {
        // This event only refreshes the user header data, not the conversion info.
        getPresenter().getUserInfo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads only the data of the visible panel: user info, recharge amounts and pay
        // types for panel 1, or conversion info for panel 2.
        if (type == 1) {
            getPresenter().getUserInfo();
            getPresenter().exrechargeList();
            getPresenter().dynamicPayType();
        } else {
            getPresenter().convertInfo();
        }
    }

    @OnClick({R.id.tv_exChange, R.id.tv_crash, R.id.tv_wallet_check_dou, R.id.tv_wallet_check_zuan,
            R.id.iv_head_portrait, R.id.tv_recharge_dou, R.id.tv_recharge_zuan, R.id.tv_excharge_dou, R.id.tv_excharge_zuan, R.id.tv_pay, R.id.alipay, R.id.wxpay,
            R.id.tv_user_agreement, R.id.tv_check, R.id.ll_recharge_more, R.id.tv_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                // Opens the profile of the logged-in user from UserCache, not a user picked on
                // this screen.
                UserInfoActivity.start(getActivity_(), UserCache.userId + "");
                break;
            case R.id.tv_exChange:
                // Tapping the tab that is already active does nothing, which avoids a needless
                // re-layout.
                if (type != 1) {
                    type = 1;
                    refreshType();
                }
                break;
            case R.id.tv_crash:
                if (type != 2) {
                    type = 2;
                    refreshType();
                }
                break;
            case R.id.ll_recharge_more:
                // Builds a web page link: JSON with userId and the stored login token is
                // AES-encrypted using the current time in seconds, e.g. 1700000000123 ms gives
                // 1700000000, and that same number goes into the signature parameter so the page
                // gets the value used for encryption.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long time = new Date().getTime() / 1000;
                String str = AESEncoder.encrypt(time, jsonObject.toString());

                String url = HttpUtil.isDebug() ? "https://www.devhost.example/apps/money" : "https://apps.prodhost.example/apps/money";
                // The encrypted text is URL-encoded so its characters survive as one query value.
                url = url + "?signature=" + time + "&data=" + URLEncoder.encode(str);
                BrowserActivity.start(mActivity, url);
                break;
            case R.id.tv_wallet_check_dou:// 查看我的金币
                // Same signed link pattern as above, pointing to the withdraw page.
                jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                time = new Date().getTime() / 1000;
                str = AESEncoder.encrypt(time, jsonObject.toString());

                url = HttpUtil.isDebug() ? "https://www.devhost.example/apps/withdraw" : "https://apps.prodhost.example/apps/withdraw";
                url = url + "?signature=" + time + "&data=" + URLEncoder.encode(str);
                BrowserActivity.start(mActivity, url);
                break;
            case R.id.tv_wallet_check_zuan:// 查看我的钻石
                // Same signed link pattern, pointing to the lezuan page.
                jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                time = new Date().getTime() / 1000;
                str = AESEncoder.encrypt(time, jsonObject.toString());

                url = HttpUtil.isDebug() ? "https://www.devhost.example/apps/lezuan" : "https://apps.prodhost.example/apps/lezuan";
                url = url + "?signature=" + time + "&data=" + URLEncoder.encode(str);
                BrowserActivity.start(mActivity, url);
                break;
            case R.id.tv_check:// 查看我的钻石
                // Same signed link pattern, pointing to the diamond page.
                jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                time = new Date().getTime() / 1000;
                str = AESEncoder.encrypt(time, jsonObject.toString());

                url = HttpUtil.isDebug() ? "https://devhost.example/apps/diamond" : "https://apps.prodhost.example/apps/diamond";
                url = url + "?signature=" + time + "&data=" + URLEncoder.encode(str);
                BrowserActivity.start(mActivity, url);
                break;
            case R.id.tv_recharge_zuan:// 充钻
                // A joinGuildId of 0 stops the action with a toast. Otherwise, with conversion
                // info loaded, an unverified user (verifiedCompleteness 0) goes to the auth screen
                // prefilled with the known name and ID card, and a verified user gets recharge
                // popup type 2.
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                } else {
                    if (mConvertInfo != null) {
                        if (mConvertInfo.verifiedCompleteness == 0) {// 未实名
                            AuthExchangeActivity.start(getActivity_(), mConvertInfo.userName, mConvertInfo.iDCard);
                        } else {
                            showRechargePopup(2);
                        }
                    }
                }
                break;
            case R.id.tv_recharge_dou:// 充金币
                // Same guild and verification checks as above, but it opens recharge popup type 1.
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                } else {
                    if (mConvertInfo != null) {
                        if (mConvertInfo.verifiedCompleteness == 0) {// 未实名
                            AuthExchangeActivity.start(getActivity_(), mConvertInfo.userName, mConvertInfo.iDCard);
                        } else {
                            showRechargePopup(1);
                        }
                    }
                }
                break;
            case R.id.tv_excharge_zuan:// 兑换钻石
                // Exchange checks guild membership and loaded conversion info but skips the
                // real-name check that recharge makes.
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                } else {
                    if (mConvertInfo != null) {
                        showExchargePopup(2);
                    }
                }
                break;
            case R.id.tv_excharge_dou:
                if (getPresenter().joinGuildId == 0) {
                    ToastUtil.show(getString(R.string.wallet_before_guild));
                } else {
                    if (mConvertInfo != null) {
                        showExchargePopup(1);
                    }
                }
                break;
            case R.id.alipay:
                // The two pay options exclude each other; the selected flag is what tv_pay reads,
                // and the tick icons only mirror it.
                alipay.setSelected(true);
                wxpay.setSelected(false);
                ivWxGou.setVisibility(View.GONE);
                ivAlipayGou.setVisibility(View.VISIBLE);
                break;
            case R.id.wxpay:
                alipay.setSelected(false);
                wxpay.setSelected(true);
                ivWxGou.setVisibility(View.VISIBLE);
                ivAlipayGou.setVisibility(View.GONE);
                break;
            case R.id.tv_user_agreement:
                AgreementActivity.start(mActivity, 3);
                break;
            case R.id.tv_pay:
                // Payment needs a chosen amount and the ticked agreement box, checked in that
                // order. The order then uses the list item at the adapter's index and pay type 1
                // for Alipay or 2 for WeChat.
                if (mRechargeAdapter.selectMoneyIndex == -1) {
                    ToastUtil.show(getString(R.string.wallet_select_top_up_amount));
                } else {
                    if (!cbAgree.isChecked()) {
                        ToastUtil.show(getString(R.string.wallet_user_top_up_terms_ok));
                    } else {
                        getPresenter().createOrder(mDetailListBean.get(mRechargeAdapter.selectMoneyIndex), alipay.isSelected() ? 1 : 2);
                    }
                }
                break;
        }
    }

    @Override
    public void wxMiniProgram(WeChatPayWriteBean weChatPayWriteBean) {
        // Registers with WeChat before sending, then opens the mini program's payment page.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.registerApp("YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id

        // The mini program reads product name, order number, total amount and IP address from this
        // query string, which is added to the page path.
        String str = "?productName=" + weChatPayWriteBean.getProductName() + "&orderNo=" + weChatPayWriteBean.getOrderNo() + "&totalAmount=" + weChatPayWriteBean.getTotalAmount() + "&ipAddress=" + weChatPayWriteBean.getIpAddress();

        req.path = "pages/zf/index" + str;    // 拉起小程序页面的可带参路径

        // Targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    private void showRechargePopup(int type) {
        // type picks the recharge kind; click cases pass 1 for gold coins and 2 for diamonds.
        mRechargePopup = new RechargePopup(WalletActivity.this, mConvertInfo, type);
        // Drag to dismiss is on, and moveUpToKeyboard(false) keeps the popup from shifting when
        // the keyboard opens.
        new XPopup.Builder(WalletActivity.this)
                .enableDrag(true)
                .moveUpToKeyboard(false)
                .asCustom(mRechargePopup).show();
    }

    private void showExchargePopup(int type) {
        // Same setup as the recharge popup; type 1 and 2 come from the dou and zuan exchange
        // buttons.
        mExchargePopup = new ExchargePopup(WalletActivity.this, mConvertInfo, type);
        new XPopup.Builder(WalletActivity.this)
                .enableDrag(true)
                .moveUpToKeyboard(false)
                .asCustom(mExchargePopup).show();
    }

    public void setMoney(String money) {
        tvMoney.setText(money);
    }

    /**
     * 0 only before doInitViews; 1 and 2 are the two tabs, and both refreshType and onRefresh read
     * it.
     */
    int type = 0;

    private void refreshType() {
        tvExChange.setSelected(type == 1);
        tvCrash.setSelected(type == 2);
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it twice; the active tab gets 17sp and the other 15sp.
        tvExChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        tvCrash.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));

        // Only the panel of the active tab is visible, and GONE removes the other from layout.
        crash.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        rlRecharge.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    public void withdraw(int type, int num, int accountId) {
        // Shows the progress indicator before the request so the user sees the withdrawal is
        // running.
        showProgress();
        getPresenter().withdraw(type, num, accountId);
    }

    public void bindWxPay(WXUserInfo wxUserInfo) {
        // Same pattern: progress first, then the presenter binds the given WeChat account for pay.
        showProgress();
        getPresenter().bindWxPay(wxUserInfo);
    }

    @Override
    public void setData(List<Active> listBean) {

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with no data intent are dropped before any code is checked.
        if (data == null) {
            return;
        }

        // Only request code 100 with RESULT_OK is handled; an order without a token id is ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (orderInfo == null || TextUtils.isEmpty(orderInfo.getTokenId())) {
                return;
            }
            startWxpay(this, orderInfo);
        }
    }

    /**
     * Static, so any Context can start this payment, and a null order is ignored.
     */
    public static void startWxpay(Context activity, OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        Logger.d("orderInfo==>" + orderInfo.toString());
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        api.registerApp("YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id

        // The token is appended directly, so getPathUrl must already end in "?" or "&", e.g.
        // "pages/pay/index?" gives "pages/pay/index?token_id=abc".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();    // 拉起小程序页面的可带参路径

        // The mini program type arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException before the request is sent.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }

}
