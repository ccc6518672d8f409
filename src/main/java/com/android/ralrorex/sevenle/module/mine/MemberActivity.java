/*
 * Loads the member center for the cached user and shows one card per VIP category in a horizontal
 * list, starting on the member's own level. The card adapter calls typeSrcollView as the centred
 * card changes, and the level name below is updated from the shared list. Tapping open shows a
 * plan popup. The plan picked goes to payMember, which creates an order and then asks the server
 * for Alipay or WeChat payment data for that order. updateVip only reloads the member center, so
 * the cards are rebuilt from a fresh server answer.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.model.bean.member.VipCategory;
import com.android.ralrorex.sevenle.module.mine.adapter.MemberCardAdapter;
import com.android.ralrorex.sevenle.module.mine.contract.MemberContract;
import com.android.ralrorex.sevenle.module.mine.presenter.MemberPresenter;
import com.android.ralrorex.sevenle.network.bean.MemberCenterBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.android.ralrorex.sevenle.view.popup.MemberPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Member center: one card per VIP level from the server, the user's own level shown in detail;
 * the name of the centred card is shown under the cards, and the open button shows the plans;
 * the plan picked is ordered and paid the way chosen.
 */
public class MemberActivity extends BaseActivity implements MemberContract.View, View.OnClickListener {

    private TextView mTvTitle;
    private RecyclerView mRvCard;
    private TextView mTvLevel;

    private MemberPresenter mPresenter;
    private MemberCardAdapter mAdapter;
    /**
     * The same list instance is shared with the adapter, so it is changed in place and never
     * replaced.
     */
    private List<VipCategory> mList = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MemberActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_member;
    }

    @Override
    public void initToolBar() {
        // Offset 0 with no view lets the content draw under a translucent status bar.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new MemberPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.tv_title);
        mRvCard = findViewById(R.id.rv_card);
        mTvLevel = findViewById(R.id.tv_level);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_explain).setOnClickListener(this);
        findViewById(R.id.tv_open).setOnClickListener(this);
        mTvTitle.setText(getString(R.string.mine_vip));
        // Horizontal and not reversed, so index 0 is the leftmost card, which matches the vip - 1
        // indexing below.
        mRvCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reads its bean on every bind, so the list stays empty until the member
        // center answers.
        mAdapter = new MemberCardAdapter(this, mList);
        mRvCard.setAdapter(mAdapter);
        // The user id is sent as a string, and the token is read fresh from preferences on each
        // request.
        mPresenter.memberCenter(SharedPreferenceUtil.getString("login_token"), UserCache.userId + "");
    }

    @Override
    public void memberCenterSuccess(MemberCenterBean memberCenterBean) {
        // A null answer or null category list leaves the cards as they were instead of clearing
        // them.
        if (memberCenterBean == null || memberCenterBean.vipCategoryList == null) {
            return;
        }
        // The bean is assigned before the notify so that every rebound card reads the new answer.
        mAdapter.bean = memberCenterBean;
        // Clearing before adding keeps repeated loads, such as the one after updateVip, from
        // doubling the cards.
        mList.clear();
        mList.addAll(memberCenterBean.vipCategoryList);
        mAdapter.notifyDataSetChanged();
        // Members start on their own level's card, everyone else on the first one.
        int position = memberCenterBean.isMember != 0 && memberCenterBean.vip > 0 ? memberCenterBean.vip - 1 : 0;
        mRvCard.scrollToPosition(position);
        // Called directly because scrollToPosition alone may not make the adapter report the
        // centred card.
        typeSrcollView(position);
    }

    @Override
    public void memberCenterFail(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void updateVip(UserBaseInfoBean bean) {
        mPresenter.memberCenter(SharedPreferenceUtil.getString("login_token"), UserCache.userId + "");
    }

    /**
     * Called by MemberCardAdapter with the index of the card that is now in the centre.
     */
    public void typeSrcollView(int position) {
        // A vip above the category count gives an index past the end, and then the level text is
        // simply left unchanged.
        if (position < mList.size()) {
            mTvLevel.setText(mList.get(position).name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Each branch is guarded by the fast-click check so a double tap cannot open two
                // screens or two popups.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_explain:
                if (StringUtils.isNotFastClick()) {
                    MemberExplainActivity.start(this);
                }
                break;
            case R.id.tv_open:
                if (StringUtils.isNotFastClick()) {
                    MemberPopup popup = new MemberPopup(this, getString(R.string.mine_vip));
                    // The popup hands back the pay way and the chosen plan; payMember does the
                    // rest.
                    popup.setListener(this::payMember);
                    new XPopup.Builder(this)
                            .asCustom(popup)
                            .show();
                }
                break;
        }
    }

    /**
     * Orders the package as a member recharge (one unit, pay type 1, as the store orders), then
     * pays the order the chosen way: 1 Alipay, 2 WeChat.
     */
    private void payMember(int pay, MemberSetMealListBean.DataBean dataBean) {
        // One token is captured and reused for the order call and the payment call that follows
        // it.
        String token = SharedPreferenceUtil.getString("login_token");
        MemberPayOrderWriteBean bean = new MemberPayOrderWriteBean();
        bean.setUserId(UserCache.userId + "");
        bean.amount = 1;
        bean.payType = 1;
        bean.priceId = dataBean.getPriceId();
        HttpModel model = new HttpModel();
        // Both calls go through the same HttpModel, and payment starts only after the order call
        // succeeds, since it needs that order's number.
        model.memberPayCreateOrder2(token, bean, new IHttpModel.memberPayCreateOrderListener() {
            @Override
            public void memberPayCreateOrderSuccess(MemberPayOrderBean order) {
                // Only 1 picks Alipay; any other value goes to the WeChat branch.
                if (pay == 1) {
                    ZhiFuBaoPayWriteBean aliPay = new ZhiFuBaoPayWriteBean();
                    // Number, product name and total are copied straight from the created order,
                    // so the payment request always matches it.
                    aliPay.setOrderNo(order.getOrderNo());
                    aliPay.setProductName(order.getProductName());
                    aliPay.setTotalAmount(order.getTotalAmount());
                    model.ZhiFuBaoPay(token, aliPay, new IHttpModel.ZhiFuBaoPayListener() {
                        @Override
                        public void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean answer) {
                            // The order string comes quoted; payV2 blocks, so it runs off the main thread.
                            String data = answer.getData();
                            // The pay result is not read here; a new thread is started for each
                            // successful answer.
                            new Thread(() -> new PayTask(MemberActivity.this).payV2(data.substring(1, data.length() - 1), true)).start();
                        }

                        @Override
                        public void ZhiFuBaoPayFail(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                } else {
                    WeChatPayWriteBean weChatPay = new WeChatPayWriteBean();
                    // The WeChat request also carries the device's network IP from StringUtils.
                    weChatPay.setIpAddress(StringUtils.GetNetIp());
                    weChatPay.setOrderNo(order.getOrderNo());
                    weChatPay.setProductName(order.getProductName());
                    weChatPay.setTotalAmount(order.getTotalAmount());
                    model.weChatPay(token, weChatPay, new IHttpModel.weChatPayListener() {
                        @Override
                        public void weChatPaySuccess(WeChatPayBean weChatPayBean) {
                            PayReq payReq = new PayReq();
                            payReq.appId = "YOUR_WECHAT_APP_ID";
                            // Each payment field is taken as the server returned it, and the
                            // signed values must stay unchanged for the request to be accepted.
                            payReq.partnerId = weChatPayBean.getPartnerId();
                            payReq.prepayId = weChatPayBean.getPrepayId();
                            payReq.packageValue = weChatPayBean.getPackageX();
                            payReq.nonceStr = weChatPayBean.getNonceStr();
                            payReq.timeStamp = weChatPayBean.getTimeStamp();
                            payReq.sign = weChatPayBean.getPaySign();
                            // WXManager hands the filled request on for the payment to start.
                            WXManager.pay(MemberActivity.this, payReq);
                        }

                        @Override
                        public void weChatPayFail(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }

            @Override
            public void memberPayCreateOrderFail(String msg) {
                // An order failure shows the server message and no payment call is made.
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onDestroyActivity() {

    }
}
