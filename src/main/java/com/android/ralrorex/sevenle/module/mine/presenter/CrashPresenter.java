/*
 * Drives a wallet screen. It loads the recharge product list once on create, and on every start it
 * refreshes the user profile, the server's payment routing, guild membership and conversion info,
 * pushing results to the IViewCrash view. A purchase goes through createOrder and then
 * memberPayCreateOrder, which sends the returned order to an Alipay or WeChat signing endpoint
 * chosen by the routing fields cariPay and cariPayAli. The order is then paid through the Alipay
 * PayTask, the WeChat SDK, PayUtil's cashier or the view's mini-program flow. Every HTTP callback
 * hops to the UI thread before touching the view or showing a toast.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuildInfo;
import com.android.ralrorex.sevenle.model.bean.user.DynamicPayType;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseConvertInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseDynamicPayType;
import com.android.ralrorex.sevenle.model.loader.UserBaseInfoLoader;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.mine.view.IViewCrash;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.order.PayOrderResponse;
import com.android.ralrorex.sevenle.network.bean.order.WeChatPayResponse;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class CrashPresenter extends ProgressPresenter<IViewCrash> {
    private static final String TAG = "CrashPresenter";

    /**
     * Guild id from the last isJoinGuild response. It stays 0 until that response arrives, and
     * only isJoinGuild's callback writes it.
     */
    public int joinGuildId;

    /**
     * WeChat routing mode set by dynamicPayType. It is 0 until a response has a payType 2 entry,
     * and it picks both the signing endpoint in weChatPay and the WeChat branch in
     * memberPayCreateOrder.
     */
    int cariPay;
    /**
     * Alipay order string after ZhiFuBaoPaySuccess trims it, kept in a field so the payment thread
     * started there can read it.
     */
    String data;
    /**
     * True when the payType 1 entry's payExtra contains "SAND". It switches Alipay orders to the
     * sandPay endpoint and to PayUtil's cashier instead of PayTask.
     */
    boolean cariPayAli = false;

    /**
     * Client IP that dynamicPayType fetches on a background thread and that is copied into each
     * payment request. It stays null until that lookup finishes.
     */
    private String mIpAddress;

    public CrashPresenter(AppCompatActivity context, IViewCrash iViewCrash) {
        super(context, iViewCrash);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // The product list is fetched only here, once per creation, while the requests in onStart
        // repeat each time the screen starts again.
        exrechargeList();
    }

    /**
     * These four requests run in parallel, and their responses may arrive in any order. A purchase
     * made before the dynamicPayType response arrives uses the defaults, cariPay 0 and cariPayAli
     * false.
     */
    @Override
    public void onStart() {
        getUserInfo();
        dynamicPayType();
        isJoinGuild();
        convertInfo();
    }

    private void isJoinGuild() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/guild/isJoinGuild", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo bean = HttpUtil.parseData(response, HttpReponseGuildInfo.class);
                        // Overwrites joinGuildId on each start. The callback also hides the
                        // progress indicator, although this request does not show it.
                        joinGuildId = bean.getDataBean().guildId;
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    public void getUserInfo() {
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        bundle.putString("data", object.toString());
        // Passes the JSON body {"userId": ...} under the "data" key to a UserBaseInfoLoader
        // started under the id R.id.dialog_user. The loader is given this presenter, and
        // setUserInfo forwards a loaded bean to the view.
        restartLoader(R.id.dialog_user, bundle, new UserBaseInfoLoader(getContext(), this));
    }

    public void setUserInfo(UserBaseInfoBean bean) {
        getView().setUserData(bean);
    }

    public void exrechargeList() {
        CategoryDetailWriteBean writeBean = new CategoryDetailWriteBean();
        // Requests only the first page, 20 products of category "1". No other page is ever
        // requested, so products past the first 20 are not loaded.
        writeBean.setPageNum(1);
        writeBean.setPageSize(20);
        writeBean.setOneCategoryId("1");

        HttpUtil.doPost("https://api.app.example/orderApi/product/getProductInfo", JsonUtil.getJson(writeBean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CategoryDetailBean categoryDetailBean = JsonUtil.getBean(response, CategoryDetailBean.class);
                        // A parse failure or missing data is dropped without a toast, and the
                        // view's list stays as it was.
                        if (categoryDetailBean == null || categoryDetailBean.getData() == null) {
                            return;
                        }

                        getView().refreshRecharge(categoryDetailBean.getData());
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }


    public void dynamicPayType() {
        // The IP lookup runs on its own thread and is not awaited, so mIpAddress can still be null
        // when the routing response, or even a purchase, arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIpAddress = StringUtils.GetNetIp();
            }
        }).start();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/orderApi/product/dynamicPayType", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseDynamicPayType dynamicPayType = JsonUtil.getBean(response, HttpResponseDynamicPayType.class);

                        if (dynamicPayType == null || dynamicPayType.getDataBean() == null) {
                            return;
                        }

                        // Scans every entry, so a later entry with the same payType overwrites an
                        // earlier one. Types other than 1 and 2 are ignored.
                        for (int i = 0; i < dynamicPayType.getDataBean().size(); i++) {
                            if (dynamicPayType.getDataBean().get(i).payType == 2) {
                                // Example: payExtra "X_SAND_ADA" gives 1 because SAND is tested
                                // first, "X_ADA" gives 2, and anything else gives 0.
                                cariPay = dynamicPayType.getDataBean().get(i).payExtra.contains("SAND") ? 1 : dynamicPayType.getDataBean().get(i).payExtra.contains("ADA") ? 2 : 0; //1=sand, 2=mini program, 0=wechat
                            } else if (dynamicPayType.getDataBean().get(i).payType == 1) {
                                // Only SAND is checked for Alipay, so any other payExtra on a
                                // later payType 1 entry sets cariPayAli back to false.
                                cariPayAli = dynamicPayType.getDataBean().get(i).payExtra.contains("SAND");
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the presenter.
     * It receives the result map that the ZhiFuBaoPaySuccess worker posts with what = 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Map<String, String> map = (Map<String, String>) msg.obj;
                String resultStatus = map.get("resultStatus");
                // Alipay resultStatus "9000" marks a completed payment and triggers getUserInfo to
                // reload the profile. "8000" means the result is still being confirmed. Any other
                // value, including a missing key, falls to the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功");
                    getUserInfo();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.show("支付结果确认中");
                } else {
                    ToastUtil.show("支付失败");
                }
            }
        }
    };

    private void weChatPay(WeChatPayWriteBean writeBean) {

        // cariPay 1 signs through the sandPay WeChat endpoint; 0, 2 and any other value use the
        // direct WeChat signature endpoint.
        String httpUrl = cariPay == 1 ? "https://api.app.example/orderApi/payment/sandPay/wechat/app" : "https://api.app.example/orderApi/payment/weChatPay/appSignSignatureAction";

        HttpUtil.doPost(httpUrl, JsonUtil.getJson(writeBean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeChatPayResponse wxPayResponse = JsonUtil.getBean(response, WeChatPayResponse.class);
                        getView().hideProgress();
                        WeChatPayBean data = wxPayResponse.getData();
                        // Mode 0 opens the WeChat SDK with a PayReq built field by field from the
                        // signed response. Any other mode that reaches here serializes the same
                        // data for PayUtil's cashier; from memberPayCreateOrder that is only mode
                        // 1, because mode 2 is diverted earlier.
                        if (cariPay == 0) {
                            PayReq payReq = new PayReq();
                            payReq.appId = "YOUR_WECHAT_APP_ID";
                            payReq.partnerId = data.getPartnerId();
                            payReq.prepayId = data.getPrepayId();
                            payReq.packageValue = data.getPackageX();
                            payReq.nonceStr = data.getNonceStr();
                            payReq.timeStamp = data.getTimeStamp();
                            payReq.sign = data.getPaySign();

                            WXManager.pay(getContext(), payReq);
                        } else {
                            PayUtil.CashierPay(getContext(), JsonUtil.getJson(data));
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                        getView().hideProgress();
                    }
                });
            }
        });
    }


    /**
     * //支付方式 (1:支付宝 2:微信)
     */
    public void createOrder(CategoryDetailBean.DataBean.ListBean item, int payType) {
        // Orders one unit at the item's first listed price, so the item needs at least one price
        // or get(0) throws.
        MemberPayOrderWriteBean writeBean = new MemberPayOrderWriteBean();
        writeBean.productId = item.getProductId();
        writeBean.setUserId(String.valueOf(UserCache.userId));
        writeBean.amount = 1;
        // The order body's payType is fixed at 1. The method's payType argument only chooses the
        // payment branch once the order comes back.
        writeBean.payType = 1;
        writeBean.priceId = item.getPrices().get(0).getPriceId();

        memberPayCreateOrder(writeBean, payType);
    }

    /**
     * Works in two steps. First it creates the order; then, on the UI thread, it posts the
     * returned orderNo, productName, totalAmount and mIpAddress to the matching signing endpoint.
     * Progress is shown here and each ending path hides it, with the plain WeChat path leaving
     * that to weChatPay.
     */
    private void memberPayCreateOrder(MemberPayOrderWriteBean orderWriteBean, int payType) {
        getView().showProgress();
        HttpUtil.doPost("https://api.app.example/orderApi/payment/pricePayment", JsonUtil.getJson(orderWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayOrderResponse payOrderResponse = JsonUtil.getBean(response, PayOrderResponse.class);
                        MemberPayOrderBean data = payOrderResponse.getData();
                        // payType 1 takes the Alipay branch; any other value, not only 2, takes
                        // the WeChat branch.
                        if (payType == 1) {
                            ZhiFuBaoPayWriteBean zhiFuBaoPayWriteBean = new ZhiFuBaoPayWriteBean();
                            zhiFuBaoPayWriteBean.setOrderNo(data.getOrderNo());
                            zhiFuBaoPayWriteBean.setIpAddress(mIpAddress);
                            zhiFuBaoPayWriteBean.setProductName(data.getProductName());
                            zhiFuBaoPayWriteBean.setTotalAmount(data.getTotalAmount());

                            // The same request body goes to either Alipay endpoint; only the URL
                            // and how the reply is parsed differ.
                            String httpUrl = cariPayAli ? "https://api.app.example/orderApi/payment/sandPay/ali/app" : "https://api.app.example/orderApi/payment/aliPay/app";

                            HttpUtil.doPost(httpUrl, JsonUtil.getJson(zhiFuBaoPayWriteBean), new BaseStringCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    getContext().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getView().hideProgress();
                                            // The direct Alipay reply carries an order string;
                                            // ZhiFuBaoPaySuccess strips its first and last
                                            // characters and hands it to PayTask. The sandPay
                                            // reply is read with the WeChat response shape and
                                            // opened in PayUtil's cashier.
                                            if (!cariPayAli) {
                                                ZhiFuBaoPayBean zhiFuBaoPayBean = HttpUtil.parseData(response, ZhiFuBaoPayBean.class);
                                                ZhiFuBaoPaySuccess(zhiFuBaoPayBean);
                                            } else {
                                                WeChatPayBean bean = HttpUtil.<WeChatPayResponse>parseData(response, WeChatPayResponse.class).getData();
                                                bean.setJump_scheme("qile://hybrid/page/mine/wallet");
                                                PayUtil.CashierPay(getContext(), JsonUtil.getJson(bean));
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int code, String error) {
                                    getContext().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getView().hideProgress();
                                            ToastUtil.show(error);
                                        }
                                    });
                                }
                            });
                        } else {
                            // The WeChat body carries the same four values as the Alipay body: IP,
                            // order number, product name and total amount.
                            WeChatPayWriteBean writeBean = new WeChatPayWriteBean();
                            writeBean.setIpAddress(mIpAddress);
                            writeBean.setOrderNo(data.getOrderNo());
                            writeBean.setProductName(data.getProductName());
                            writeBean.setTotalAmount(data.getTotalAmount());
                            // Mode 2 hands the order to the view for the mini-program flow, so
                            // this presenter makes no further request and hides the progress here.
                            if (cariPay == 2) {
                                getView().hideProgress();
                                getView().wxMiniProgram(writeBean);
                            } else {
                                weChatPay(writeBean);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // 1032: real-name authentication required
                        if (error.contains("1032")) {
                            ConfirmWithIconDialog confirmDialog = new ConfirmWithIconDialog(getContext());
                            // Only the error text is checked, so any message containing "1032"
                            // opens the auth dialog. Confirming starts AuthActivity, and
                            // cancelling does nothing further.
                            confirmDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                                @Override
                                public void ok(int type, Object data) {
                                    AuthActivity.start(getContext());
                                }

                                @Override
                                public void cancel(int type, Object data) {

                                }
                            });
                            confirmDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null, "去认证", null);
                        } else {
                            ToastUtil.show(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * The server string must be at least two characters long, because its first and last
     * characters are cut off. For example, a 10-character value becomes substring(1, 9) and keeps
     * indices 1 through 8; a shorter value throws StringIndexOutOfBoundsException.
     */
    public void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean bean) {
        getView().hideProgress();
        data = bean.data;
        data = data.substring(1, data.length() - 1);

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow finishes, so it runs on this new thread. The
                // true argument asks the SDK to show its loading view, and the result map returns
                // to the handler's thread through mHandler.
                PayTask alipay = new PayTask(getContext());
                Map<String, String> result = alipay.payV2(data, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // what = 1 is the only value mHandler acts on, so any other message would be
                // ignored.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fetches conversion info for happyDiamondType 1 and passes the data bean to the view. Unlike
     * the other requests made on start, its callbacks never touch the progress indicator.
     */
    public void convertInfo(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",UserCache.userId);
        jsonObject.addProperty("happyDiamondType",1);
        HttpUtil.doPost("https://api.app.example/orderApi/convert/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseConvertInfo bean = HttpUtil.parseData(response, HttpResponseConvertInfo.class);
                        getView().refreshConvertInfo(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Converts num units with convertType fixed at 1 and sends type as withdrawalObject. The
     * success reply carries fresh conversion info, which refreshes the view directly without
     * another convertInfo call. Both outcomes hide the progress indicator, though this method does
     * not show it.
     */
    public void convertCurrency(int num,int type){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",UserCache.userId);
        jsonObject.addProperty("convertNum",num);
        jsonObject.addProperty("convertType", 1);
        jsonObject.addProperty("withdrawalObject",type);
        jsonObject.addProperty("happyDiamondType",1);
        HttpUtil.doPost("https://api.app.example/orderApi/convert/currency", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("兑换成功");
                        HttpResponseConvertInfo bean = HttpUtil.parseData(response, HttpResponseConvertInfo.class);
                        getView().refreshConvertInfo(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Sends num as withdrawNum, type as withdrawalObject and type1 as withdrawType, for
     * happyDiamondType 1. On success it closes the view's popup and toasts that the request awaits
     * backend review, without refreshing conversion info.
     */
    public void withdraw(int num,int type,int type1){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",UserCache.userId);
        jsonObject.addProperty("withdrawNum",num);
        jsonObject.addProperty("withdrawalObject",type);
        jsonObject.addProperty("withdrawType",type1);
        jsonObject.addProperty("happyDiamondType",1);
        HttpUtil.doPost("https://api.app.example/orderApi/convert/withdraw", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提现成功,请等待后台审核");
                        getView().hidePopup();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Posts the WeChat openid, unionid and nickname together with the current userId to the
     * bindPay endpoint. On success the view's popup is refreshed; either outcome hides the
     * progress indicator, which this method does not show.
     */
    public void bindWxPay(WXUserInfo bean){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",UserCache.userId);
        jsonObject.addProperty("openId",bean.openid);
        jsonObject.addProperty("unionId",bean.unionid);
        jsonObject.addProperty("weChatNickName",bean.nickname);
        HttpUtil.doPost("https://api.app.example/userApi/weChat/bindPay", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("绑定成功");
                        getView().refreshPopup();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
