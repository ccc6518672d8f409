/*
 * Presents a top-up popup inside a room screen, where the user picks a product, picks Alipay or
 * WeChat and pays. Construction wires the click handlers and starts four independent background
 * tasks: the diamond balance, the server's payment channel settings, the product list and the
 * public IP lookup. Their results land in shared fields that the pay button reads later, so paying
 * before they return uses the field defaults. Paying runs createOrder and then
 * memberPayCreateOrder, which posts the order and, on success, branches on the selected channel
 * and the cariPay/cariPayAli flags. The four outcomes are an Alipay SDK call, a PayUtil cashier
 * call, a WeChat mini program launch or a native WeChat pay request. Every network callback moves
 * back to the UI thread with runOnUiThread before touching views or the activity's progress
 * indicator.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseDynamicPayType;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.web.AgreementActivity;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.order.PayOrderResponse;
import com.android.ralrorex.sevenle.network.bean.order.WeChatPayResponse;
import com.module.tools.util.PXUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Field initializers below run after super(context) returns and before the constructor body, so
 * each findViewById lookup relies on the content view being available once the superclass
 * constructor has finished.
 */
public class RoomCrashPopup extends BasePopupWindow {
    private   TextView tv_left_zuan = findViewById(R.id.tv_left_zuan);
    private TextView tv_money = findViewById(R.id.tv_money);
    private RecyclerView rv_crash = findViewById(R.id.rv_crash);
    private LinearLayout alipay = findViewById(R.id.alipay);
    private LinearLayout wxpay = findViewById(R.id.wxpay);
    private  CheckBox cb_agree=findViewById(R.id.cb_agree);
    private  Button tv_pay=findViewById(R.id.tv_pay);
    private  ImageView iv_alipay_gou=findViewById(R.id.iv_alipay_gou);
    private  ImageView iv_wx_gou=findViewById(R.id.iv_wx_gou);
    private TextView tv_user_agreement=findViewById(R.id.tv_user_agreement);
    /**
     * Filled only by a successful crashList response; while it is null getItemCount returns 0, so
     * no item can be tapped and selectMoneyIndex cannot point into a missing list.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean;
    CategoryDetailAdapter mDetailAdapter;
    /**
     * Written by the background thread started in the constructor and read when a pay request is
     * built, so a pay request carries whatever value the field holds at that moment, null if the
     * lookup has not finished.
     */
    String mIpAddress;
    /**
     * WeChat channel mode set by dynamicPayType from the payType 2 entry: 1 when its payExtra
     * contains "SAND", 2 when it contains "ADA", otherwise 0; it stays 0 until that response
     * arrives.
     */
    int cariPay;
    /**
     * Set by dynamicPayType from the payType 1 entry and read only in the Alipay branch, where it
     * picks the endpoint and how the reply is handled.
     */
    boolean cariPayAli=false;
    /**
     * Alipay starts selected, so createOrder sends type 1 unless the user taps the WeChat row.
     */
    public RoomCrashPopup(Context context) {
        super(context);
        alipay.setSelected(true);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount check comes before the terms check, so with nothing chosen the user
                // sees the amount prompt even if the box is unchecked.
                if(selectMoneyIndex==-1){
                    ToastUtil.show(getContext().getString(R.string.wallet_select_top_up_amount));
                    return;
                }

                if(!cb_agree.isChecked()) {
                    ToastUtil.show(getContext().getString(R.string.wallet_user_top_up_terms_ok));
                    return;
                }
                createOrder(selectMoneyIndex);

            }
        });
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.start(getContext(), 3);
            }
        });
        // These requests, crashList and the IP thread all run concurrently with no ordering
        // between them; each writes its own field or view when it finishes.
        getUserData();
        dynamicPayType();
        // The two row listeners keep exactly one of alipay/wxpay selected, and createOrder reads
        // alipay.isSelected() to choose the channel.
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay.setSelected(true);
                wxpay.setSelected(false);
                iv_wx_gou.setVisibility(View.GONE);
                iv_alipay_gou.setVisibility(View.VISIBLE);
            }
        });
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay.setSelected(false);
                wxpay.setSelected(true);
                iv_wx_gou.setVisibility(View.VISIBLE);
                iv_alipay_gou.setVisibility(View.GONE);
            }
        });
        // Three-column grid; the decoration spacing is 10dp converted to pixels for the current
        // screen density.
        rv_crash.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_crash.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 10), false));
        // mDetailAdapter has no initializer, so it is always null here and a new adapter is
        // created before the data arrives.
        if (mDetailAdapter == null) {
            mDetailAdapter = new CategoryDetailAdapter();
        }
        rv_crash.setAdapter(mDetailAdapter);
        crashList();
        // The IP lookup runs off the UI thread because it performs network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIpAddress = StringUtils.GetNetIp();
            }
        }).start();
    }
/**
 * Starts at -1 meaning no product chosen; the adapter's click handler sets it to a list position.
 */
int selectMoneyIndex=-1;
    /**
     * Example: with the third product tapped, index 2 sends that product's id and the priceId of
     * its first price entry, with amount and payType fixed at 1; the channel argument is 1 if the
     * Alipay row is selected and 2 otherwise.
     */
    private void createOrder(int index) {
        MemberPayOrderWriteBean bean = new MemberPayOrderWriteBean();
        bean.productId = mDetailListBean.get(index).getProductId();
        bean.setUserId(String.valueOf(UserCache.userId));
        bean.amount = 1;
        bean.payType = 1;
        bean.priceId = mDetailListBean.get(index).getPrices().get(0).getPriceId();
        memberPayCreateOrder(bean, alipay.isSelected() ? 1 : 2);
    }
    /**
     * Shows the activity's progress indicator first; each success and failure path of the requests
     * started from here hides it again, either directly or in wxMiniProgram's caller, the cashier
     * branch, ZhiFuBaoPaySuccess or weChatPay.
     */
    private void memberPayCreateOrder(MemberPayOrderWriteBean bean, int type) {
        ((RoomActivity) getContext()).showProgress();
        String url = "https://api.payshop.example/orderApi/payment/pricePayment";
        HttpUtil.doPost(url, JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (getContext() instanceof RoomActivity) {
                    if (getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response's data holds the server order number, product name
                                // and total amount, which are copied into the channel-specific
                                // request built below.
                                PayOrderResponse payOrderResponse = JsonUtil.getBean(data, PayOrderResponse.class);
                                MemberPayOrderBean infobean = payOrderResponse.getData();
                                // type 1 is the Alipay row from createOrder; anything else follows
                                // the WeChat branch.
                                if (type == 1) {
                                    ZhiFuBaoPayWriteBean bean = new ZhiFuBaoPayWriteBean();
                                    bean.setOrderNo(infobean.getOrderNo());
                                    bean.setIpAddress(mIpAddress);
                                    bean.setProductName(infobean.getProductName());
                                    bean.setTotalAmount(infobean.getTotalAmount());
                                    // cariPayAli picks between the two Alipay endpoints, and the
                                    // same flag decides below how the reply is parsed.
                                    HttpUtil.doPost(cariPayAli?"https://api.payshop.example/orderApi/payment/sandPay/ali/app":"https://api.payshop.example/orderApi/payment/aliPay/app", JsonUtil.getJson(bean), new BaseCallback() {
                                        @Override
                                        public void onSuccess(String data) {
                                            if (getContext() instanceof RoomActivity) {
                                                if (getContext() != null) {
                                                    getContext().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // With cariPayAli the reply is parsed as a
                                                            // WeChatPayResponse, a jump scheme is set on its
                                                            // data and the JSON goes to PayUtil.CashierPay;
                                                            // otherwise the reply is parsed as a ZhiFuBaoPayBean
                                                            // and handed to the Alipay SDK through
                                                            // ZhiFuBaoPaySuccess, which hides the progress
                                                            // itself.
                                                            if(cariPayAli){
                                                                ((RoomActivity) getContext()).hideProgress();
                                                                WeChatPayBean bean1 = HttpUtil.<WeChatPayResponse>parseData(data, WeChatPayResponse.class).getData();
                                                                bean1.setJump_scheme("qile://hybrid/room/enter");
                                                                PayUtil.CashierPay(getContext(),JsonUtil.getJson(bean1));
                                                            }else{
                                                                ZhiFuBaoPayBean bean1 = JsonUtil.getBean(data, ZhiFuBaoPayBean.class);
                                                                ZhiFuBaoPaySuccess(bean1);
                                                            }


                                                        }
                                                    });
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            if (getContext() instanceof RoomActivity) {
                                                if (getContext() != null) {
                                                    getContext().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ((RoomActivity) getContext()).hideProgress();
                                                            ToastUtil.show(error);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // The WeChat branch sends the same order fields as the Alipay
                                    // branch, plus the IP address read at this moment.
                                    WeChatPayWriteBean bean = new WeChatPayWriteBean();
                                    bean.setIpAddress(mIpAddress);
                                    bean.setOrderNo(infobean.getOrderNo());
                                    bean.setProductName(infobean.getProductName());
                                    bean.setTotalAmount(infobean.getTotalAmount());
                                    // When cariPay is 2 the payment is finished inside a WeChat
                                    // mini program rather than by an app pay request. The progress
                                    // indicator is hidden before the mini program opens.
                                    if(cariPay==2){
                                        ((RoomActivity) getContext()).hideProgress();
                                        wxMiniProgram(bean);
                                    }else{
                                        weChatPay(bean);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (getContext() instanceof RoomActivity) {
                    if ((RoomActivity)getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((RoomActivity) getContext()).hideProgress();
                                // An error text containing "1032" opens a confirm dialog whose OK
                                // button starts AuthActivity and whose cancel does nothing; any
                                // other error is only shown as a toast.
                                if (error.contains("1032")) {
                                    ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getContext());
                                    dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                                        @Override
                                        public void ok(int key, Object args) {
                                            AuthActivity.start(getContext());
                                        }

                                        @Override
                                        public void cancel(int key, Object args) {

                                        }
                                    });
                                    dialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, getContext().getString(R.string.auth_before_info), null, getContext().getString(R.string.dialog_verify), null);
                                } else {
                                    ToastUtil.show(error);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Launches a WeChat mini program through the WeChat open SDK instead of requesting an app
     * payment, so no server call is made here.
     */
    private void wxMiniProgram(WeChatPayWriteBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // The order number, product name, amount and IP address are appended as query parameters
        // of the page path, with the values concatenated as they are.
        String path = "pages/zf/index?productName="+bean.getProductName()+"&orderNo="+bean.getOrderNo()+"&totalAmount="+bean.getTotalAmount()+"&ipAddress="+bean.getIpAddress();
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        api.sendReq(req);
    }


    /**
     * Public because the Alipay result handler calls it again after a successful payment to
     * refresh the balance shown in tv_left_zuan.
     */
    public void getUserData() {
        String url = "https://api.payshop.example/userApi/user/getDetail";
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost(url, object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(String reponseInfo) {
                if (getContext() instanceof RoomActivity) {
                    if (getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseUserCenter bean = (HttpResponseUserCenter) JsonUtil.getBean(reponseInfo, HttpResponseUserCenter.class);
                                // Shows the diamond count from the response's data bean as the
                                // balance text.
                                tv_left_zuan.setText(String.valueOf(bean.getDataBean().getDiamond()));

                            }
                        });
                    }
                }

            }

            @Override
            public void onFailure(final String errorMsg) {
                if (getContext() instanceof RoomActivity) {
                    if (getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(errorMsg);

                            }
                        });
                    }
                }

            }
        });
    }




    /**
     * Reads the server's payment channel settings into cariPay and cariPayAli; a failure only
     * shows a toast and leaves both flags at their previous values.
     */
    private void dynamicPayType() {
        String url = "https://api.payshop.example/orderApi/product/dynamicPayType";
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost(url, object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(String reponseInfo) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseDynamicPayType bean = JsonUtil.getBean(reponseInfo, HttpResponseDynamicPayType.class);
                        if (bean != null && bean.getDataBean() != null) {
                            // Each entry is checked against both payType values; if several
                            // entries share a payType, the last one wins.
                            for (int i = 0; i < bean.getDataBean().size(); i++) {
                                if (bean.getDataBean().get(i).payType == 2) {
                                    // Example: payExtra "SAND_X" gives 1, "ADA_X" gives 2 and
                                    // "OTHER" gives 0; "SAND" is tested first, so a value
                                    // containing both strings gives 1.
                                    cariPay =  bean.getDataBean().get(i).payExtra.contains("SAND") ? 1 : (bean.getDataBean().get(i).payExtra.contains("ADA")?2:0);
                                }
                                if (bean.getDataBean().get(i).payType == 1) {
                                    cariPayAli =  bean.getDataBean().get(i).payExtra.contains("SAND");
                                }

                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String errorMsg) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);

                    }
                });

            }
        });
    }

    /**
     * Requests only the first page of 20 products in category "1", so the grid never shows more
     * than 20 items.
     */
    private void crashList() {
        CategoryDetailWriteBean bean = new CategoryDetailWriteBean();
        bean.setPageNum(1);
        bean.setPageSize(20);
        bean.setOneCategoryId("1");
        String url = "https://api.payshop.example/orderApi/product/getProductInfo";
        HttpUtil.doPost(url, JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (getContext() instanceof RoomActivity) {
                    if (getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CategoryDetailBean bean = JsonUtil.getBean(data, CategoryDetailBean.class);
                                if (bean != null && bean.getData() != null) {
                                    // The list reference is replaced rather than merged, and
                                    // notifyDataSetChanged makes the grid rebind from the new
                                    // list.
                                    mDetailListBean = bean.getData().getList();
                                    mDetailAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final String error) {
                if (getContext() instanceof RoomActivity) {
                    if (getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(error);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * An inner class, so it reads mDetailListBean and selectMoneyIndex directly from the popup and
     * has no data of its own.
     */
    class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {

        @NonNull
        @Override
        public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryDetailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_category_crash, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, @SuppressLint("RecyclerView") int position) {

           String string = mDetailListBean.get(position).getProductName();
            // Removes that literal from the product name, so the label shows only the remaining
            // text.
            String newString = string.replace("钻石", ""); // 替换字符

            holder.mTvDiamondNumber.setText(newString);
            // The price shown is the first price in the first price group, the same group whose
            // priceId createOrder sends.
            holder.mTvMoney.setText("￥"+mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailListBean != null && mDetailListBean.size() > 0) {
                        // Tapping the already selected item does nothing; tapping another one
                        // stores its position, refreshes tv_money and rebinds every item so only
                        // one row shows the check mark.
                        if(selectMoneyIndex==position){

                        }else{
                            selectMoneyIndex=position;
                            notifyDataSetChanged();
                            tv_money.setText(mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice()+"");
                        }
                    }
                }
            });
            // Selection is redrawn on every bind; for example, moving the choice from item 0 to
            // item 2 rebinds all items, turning item 2's check mark on and item 0's off.
            if(selectMoneyIndex==position){
                holder.ll_item.setSelected(true);
                holder.iv_gou.setVisibility(View.VISIBLE);
            }else{
                holder.ll_item.setSelected(false);
                holder.iv_gou.setVisibility(View.GONE);
            }

        }

        @Override
        public void onViewAttachedToWindow(@NonNull CategoryDetailViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull CategoryDetailViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the product list arrives, so onBindViewHolder never runs on a null
            // list.
            return mDetailListBean == null ? 0 : mDetailListBean.size();
        }

        /**
         * The four views are bound by ButterKnife from the inflated item layout when the holder is
         * created.
         */
        class CategoryDetailViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_diamond_number)
            TextView mTvDiamondNumber;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.iv_gou)
            ImageView iv_gou;
            @BindView(R.id.ll_item)
            RelativeLayout ll_item;
            public CategoryDetailViewHolder(@NonNull View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Holds the Alipay order string between ZhiFuBaoPaySuccess and its payment thread, which reads
     * it when it starts.
     */
    String data;


    /**
     * Only reached when cariPay is 0 or 1, since the caller sends cariPay 2 to wxMiniProgram
     * instead.
     */
    private void weChatPay(WeChatPayWriteBean bean) {
        String path="/orderApi/payment/sandPay/wechat/app";
        // cariPay 1 keeps the sandPay path, while 0 and 2 use the signature endpoint.
        if(cariPay==2||cariPay==0){
            path = "/orderApi/payment/weChatPay/appSignSignatureAction";
        }
        HttpUtil.doPost("https://api.payshop.example"+path, JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String data) {
                if (getContext() instanceof RoomActivity) {
                    if (getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parses the response string first; the local declared below then
                                // shadows that string with the parsed pay data.
                                WeChatPayResponse bean = (WeChatPayResponse) JsonUtil.getBean(data, WeChatPayResponse.class);
                                ((RoomActivity) getContext()).hideProgress();
                                WeChatPayBean data = bean.getData();

                                // cariPay 0 builds a native PayReq from the signed fields and
                                // opens WeChat through WXManager; any other value passes the data
                                // as JSON to PayUtil.CashierPay.
                                if (cariPay==0) {
                                    PayReq req = new PayReq();
                                    req.appId = "YOUR_WECHAT_APP_ID";
                                    req.partnerId = data.getPartnerId();
                                    req.prepayId = data.getPrepayId();
                                    req.packageValue = data.getPackageX();
                                    req.nonceStr = data.getNonceStr();
                                    req.timeStamp = data.getTimeStamp();
                                    req.sign = data.getPaySign();
                                    WXManager.pay((AppCompatActivity) getContext(), req);
                                }else{
                                    PayUtil.CashierPay(getContext(),JsonUtil.getJson(data));
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final String error) {
                if (getContext() instanceof RoomActivity) {
                    if (getContext() != null) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(error);
                                ((RoomActivity) getContext()).hideProgress();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Supplies the popup layout that the field initializers look up views in.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_crash);
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the popup, so
     * handleMessage runs there and not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // 支付宝返回此次支付结果
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Only what == 1 is handled, which is the code sent by ZhiFuBaoPaySuccess;
                    // other messages are ignored.
                    String resultStatus = result.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        ToastUtil.show(getContext().getString(R.string.vip_pay_success));
                        // Reloads the balance so the purchased diamonds appear without reopening
                        // the popup.
                        getUserData();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果未知
                        ToastUtil.show(getContext().getString(R.string.vip_pay_wait));
                    } else {
                        // 其他值代表支付失败
                        ToastUtil.show(getContext().getString(R.string.vip_pay_fail));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 去掉订单串的首尾字符后，在子线程中调起支付宝支付。
     */
    public void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean bean) {
        ((RoomActivity) getContext()).hideProgress();
        // Precondition: the order string needs at least two characters, since substring throws
        // StringIndexOutOfBoundsException for shorter input.
        data = bean.getData();
        // Drops the first and last characters, for example a string wrapped in quotes such as
        // "\"abc\"" becomes "abc".
        data = data.substring(1, data.length() - 1);
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getContext());
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // its result map goes back through mHandler.
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Sending the result through mHandler moves the toasts and the balance refresh off
                // the payment thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
