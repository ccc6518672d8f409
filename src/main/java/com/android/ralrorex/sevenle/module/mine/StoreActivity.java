/*
 * Shows a store screen in which a category list on the left drives a goods panel on the right.
 * Gold and diamond goods appear in a two-column grid, and every other kind appears in a vertical
 * list. Binding the selected category row requests page 1 of its goods through StorePresenter.
 * categoryDetailSuccess then fills mDetailListBean, the one list both CategoryDetailAdapter
 * instances read, and the refresh layout pages through it. Tapping a good starts a purchase:
 * exchanges go through payStore, while diamonds create an order that continues to Alipay (a pay
 * thread posting to mHandler) or to WeChat Pay (the result returns as a WXPayEvent). Balances are
 * fetched on every onStart and again after each exchange.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.ali.alipay.PayResult;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.WXPayEvent;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.android.ralrorex.sevenle.module.mine.contract.StoreContract;
import com.android.ralrorex.sevenle.module.mine.presenter.StorePresenter;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailWriteBean;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.StoreGoldPopup;
import com.android.ralrorex.sevenle.view.popup.StorePopup;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity implements StoreContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_diamond)
    TextView mTvDiamond;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.rv_detail2)
    RecyclerView mRvDetail2;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Label toggled only in categoryDetailSuccess and categoryDetailFail; it stays hidden except
     * while the diamond grid is the visible panel.
     */
    @BindView(R.id.chong)
    TextView chong;

    /**
     * Read once from shared preferences in initData. Every presenter request in this class passes
     * this token, even if it is empty.
     */
    private String mToken;
    /**
     * Copied into every purchase and order bean. The balance requests in getUserData and
     * payStoreSuccess use UserCache.userId instead of this value.
     */
    private String mUserId;
    private StorePresenter mPresenter;
    /**
     * String form of the selected category's id. It is set when the selected row binds and reused
     * by pull-to-refresh and load-more so they stay on the same category.
     */
    private String mCategoryId;
    /**
     * Stays null until categoryGoodListSuccess assigns it. Until then CategoryAdapter reports zero
     * items and binds nothing, so no goods request can start.
     */
    private List<CategoryGoodListBean.DataBean> mCategoryListBean;
    /**
     * One list shared by the list adapter and the grid adapter. Whichever panel is visible shows
     * its contents, and the type that adapter last received through refresh decides how each row
     * is drawn.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    private CategoryAdapter mCategoryAdapter;
    /**
     * Adapter for the vertical list of non-currency goods. It is created on the first bind of a
     * non-currency category and then kept for the life of the screen.
     */
    private CategoryDetailAdapter mDetailAdapter;
    /**
     * Adapter for the gold and diamond grid. It is created lazily, and the same instance serves
     * both gold and diamond; refresh switches its type name.
     */
    private CategoryDetailAdapter mDetailAdapter2;
    /**
     * One-based page index. It is reset to 1 for a new category or a pull-to-refresh, raised by
     * load-more and stepped back on failure.
     */
    private int mPageNum = 1;
    /**
     * Page size of 100 sent with every goods request, so a category of up to 100 goods fits on
     * page 1.
     */
    private int mPageSize = 100;
    /**
     * Last page index reported by the server. It stays 0 until the first success, so load-more
     * finishes at once until a page has arrived. With mAllPages 3 and mPageNum 1, load-more asks
     * for page 2 and then page 3, and after that only closes the footer.
     */
    private int mAllPages;

    /**
     * Holds the trimmed Alipay order string as a field so the pay thread's runnable can read it
     * after ZhiFuBaoPaySuccess returns.
     */
    String data;
    /**
     * Written by the background thread started in initData and null until that thread finishes.
     * Both diamond payment choices refuse to create an order while it is empty.
     */
    private String mIpAddress;
    /**
     * Diamond balance from the most recent user-detail response, 0 until one arrives. It is passed
     * to StoreGoldPopup when a gold item is tapped.
     */
    private int mDiamond;
    /**
     * Name of the selected category. It is passed back as the type argument of
     * categoryDetailSuccess, where it chooses the list or the grid.
     */
    private String mCategoryName;

    /**
     * Starts the store with a plain intent and no extras; the screen reads the token and user id
     * from shared preferences itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreActivity.class));
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        // The presenter takes this activity as its view and reports through the StoreContract.View
        // callbacks below. onDestroyActivity sets the field back to null.
        mPresenter = new StorePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is guarded because onStart registers as well; registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Token and user id come from shared preferences under these keys. A missing key gives
        // whatever getString returns for it.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");


        // The loading indicator shown here is hidden by categoryGoodListSuccess or
        // categoryGoodListFail, whichever answers the request.
        showLoading();
        // categoryGoodListSuccess null-checks mCategoryAdapter, which is only created further down
        // in this method.
        mPresenter.categoryGoodList();

        // Lets the content move down with the header while the user pulls to refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(true);

        //刷新
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mPresenter == null) return;
            // Page 1 makes categoryDetailSuccess replace the rows rather than append. Passing
            // mCategoryName keeps the same list or grid layout.
            mPageNum = 1;
            CategoryDetailWriteBean bean = new CategoryDetailWriteBean();
            bean.setPageNum(mPageNum);
            bean.setPageSize(mPageSize);
            bean.setOneCategoryId(mCategoryId);
            mPresenter.categoryDetail(mToken, bean, mCategoryName);
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mPresenter == null) return;
            // Loads the next page only while pages remain; otherwise the footer is closed after
            // 300 ms so the spinner does not hang.
            if (mPageNum < mAllPages) {
                mPageNum++;
                CategoryDetailWriteBean bean = new CategoryDetailWriteBean();
                bean.setPageNum(mPageNum);
                bean.setPageSize(mPageSize);
                bean.setOneCategoryId(mCategoryId);
                mPresenter.categoryDetail(mToken, bean, mCategoryName);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });

        //分类列表的RecyclerView
        mRvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        //先准备好分类的adapter
        mCategoryAdapter = new CategoryAdapter();
        //再给分类的RecyclerView设置adapter
        mRvCategory.setAdapter(mCategoryAdapter);


        //获取IP地址
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The address lookup runs on its own thread. Until it completes, mIpAddress is
                // null and tapping a diamond payment choice only shows a toast.
                mIpAddress = StringUtils.GetNetIp();
            }
        }).start();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // The NBS enter and exit calls bracket the whole handler, so any new case added to the
        // switch must stay between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                // finish runs only when StringUtils.isNotFastClick returns true, so a tap it
                // rejects leaves the screen open.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //分类类型的RecyclerView对应的adapter
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        /**
         * Starts at 0, so the first category is selected and its goods are requested as soon as
         * the category list first binds.
         */
        private int mChoicePosition = 0;

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CategoryViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder categoryViewHolder, int i) {
            // Each row shows the category name at the same index of mCategoryListBean.
            categoryViewHolder.mTvTitle.setText(mCategoryListBean.get(i).getCategoryName());
            if (i == mChoicePosition) {
                categoryViewHolder.mLl.setSelected(true);
                categoryViewHolder.mTvTitle.setTextColor(getResources().getColor(R.color.black));
                // Binding the selected row is what loads its goods: each bind of mChoicePosition
                // resets paging, records the category and requests page 1. A rebind of the
                // selected row from notifyDataSetChanged also fires a new request.
                if (mPresenter != null) {
                    mPageNum = 1;
                    // Stored so that later refresh and load-more requests target this category
                    // without rebinding the row.
                    mCategoryId = String.valueOf(mCategoryListBean.get(i).getId());
                    mCategoryName = mCategoryListBean.get(i).getCategoryName();

                    // Gold and diamond categories use the two-column grid in mRvDetail2; every
                    // other category uses the vertical list in mRvDetail. The same category names
                    // decide the layout in categoryDetailSuccess and in CategoryDetailAdapter, so
                    // they must match exactly.
                    if ((mCategoryListBean.get(i).getCategoryName().equals("金币")) || (mCategoryListBean.get(i).getCategoryName().equals("钻石"))) {
                        // A new two-column GridLayoutManager is set on every bind of a gold or
                        // diamond row, while the grid adapter instance is kept.
                        mRvDetail2.setLayoutManager(new GridLayoutManager(mActivity, 2));
                        if (mDetailAdapter2 == null) {
                            mDetailAdapter2 = new CategoryDetailAdapter();
                        }
                        // Setting the adapter again on each bind is what attaches the reused grid
                        // adapter after the list was showing.
                        mRvDetail2.setAdapter(mDetailAdapter2);
                    } else {
                        //其他类型商品的RecyclerView对应的adapter
                        //一开始没有点进来的时候 此adapter是null
                        if (mDetailAdapter == null) {
                            //给商品列表设置竖向的排列格式
                            mRvDetail.setLayoutManager(new LinearLayoutManager(mActivity));
                            //创建商品列表的adapter
                            mDetailAdapter = new CategoryDetailAdapter();
                            //给商品列表的RecyclerView设置adapter
                            mRvDetail.setAdapter(mDetailAdapter);
                        }
                        // The shared rows are cleared before the request and both the list and the
                        // grid are told, so neither binds rows that are no longer there.
                        mDetailListBean.clear();
                        mDetailAdapter.notifyDataSetChanged();
                        if (mDetailAdapter2 != null) {
                            mDetailAdapter2.notifyDataSetChanged();
                        }
                    }
                    //请求当前分类的商品数据
                    CategoryDetailWriteBean bean = new CategoryDetailWriteBean();
                    bean.setPageNum(mPageNum);
                    bean.setPageSize(mPageSize);
                    // Uses the id straight from the bound row, the same value just written to
                    // mCategoryId.
                    bean.setOneCategoryId(String.valueOf(mCategoryListBean.get(i).getId()));
                    // The category name goes to the presenter as the type. It returns unchanged in
                    // categoryDetailSuccess and picks the visible panel and the row style.
                    mPresenter.categoryDetail(mToken, bean, mCategoryListBean.get(i).getCategoryName());


                }
            } else {
                // Unselected rows are reset explicitly, because recycled holders may still carry
                // the selected style.
                categoryViewHolder.mTvTitle.setTextColor(getResources().getColor(R.color.text_888888));
                categoryViewHolder.mLl.setSelected(false);
            }
            // A click only moves the selection and rebinds the old and new rows; the data request
            // happens in the rebind above.
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tapping the row that is already selected does nothing, so it does not reload
                    // its goods; pull-to-refresh is the way to reload.
                    if (mChoicePosition != i) {
                        //更新上一次的position
                        notifyItemChanged(mChoicePosition);
                        //更新当前的position
                        mChoicePosition = i;
                        // Rebinding the new row runs the selected branch above, which sends the
                        // goods request for that category.
                        notifyItemChanged(i);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while the category list has not arrived.
            return mCategoryListBean == null ? 0 : mCategoryListBean.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.ll)
            LinearLayout mLl;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                // ButterKnife fills the title and container fields from the inflated item_category
                // layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onDestroyActivity() {
        // Nulling the presenter makes late callbacks and pending clicks return early, since each
        // path checks mPresenter first.
        mPresenter = null;
        // Unregistering happens only here and not in onStop, so a WXPayEvent posted while the
        // payment app is in front still reaches onEvent.
        EventBus.getDefault().unregister(this);
    }

    //分类列表获取成功了
    @Override
    public void categoryGoodListSuccess(CategoryGoodListBean categoryGoodListBean) {
        hideLoading();
        // Replaces the whole list. The notify below rebinds row mChoicePosition, and that rebind
        // starts the goods request.
        mCategoryListBean = categoryGoodListBean.getData();
        //adapter不为空的时候 通知adapter数据更新了
        if (mCategoryAdapter != null) {
            mCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void categoryGoodListFail(String error) {
        hideLoading();
        // A failed category list leaves the left list empty, so no goods can load until the screen
        // is opened again.
        showToast(error);
    }

    //某一类型下的商品信息数据获取成功了
    @Override
    public void categoryDetailSuccess(CategoryDetailBean categoryDetailBean, String type) {
        // Hides any loading indicator, including one shown for a purchase that is still running,
        // because both use the same indicator.
        hideLoading();

        // Page 1 replaces the list and later pages append, so mPageNum must be set before the
        // request and not changed until this callback runs.
        if (mPageNum == 1) {
            mDetailListBean.clear();
        }
        // Appends the returned page. With 100 rows already loaded and page 2 returning 40, the
        // list holds 140 rows.
        mDetailListBean.addAll(categoryDetailBean.getData().getList());
        // getLastPage is the upper bound the load-more listener checks against mAllPages.
        mAllPages = categoryDetailBean.getData().getLastPage();
        //金币和钻石显示在网格列表中，其他类型显示在竖向列表中

        if (mDetailAdapter != null) {
            // The vertical list is shown only for non-currency types and only after its adapter
            // exists.
            if (!(type.equals("金币") || type.equals("钻石"))) {
                mRvDetail.setVisibility(View.VISIBLE);
                mRvDetail2.setVisibility(View.GONE);
                // refresh stores the type before notifying, because every bind branches on the
                // adapter's mTypeName.
                mDetailAdapter.refresh(type);
                chong.setVisibility(View.GONE);
            }

        }
        if (mDetailAdapter2 != null) {
            if (type.equals("金币") || type.equals("钻石")) {
                mRvDetail.setVisibility(View.GONE);
                mRvDetail2.setVisibility(View.VISIBLE);
                mDetailAdapter2.refresh(type);
                // The chong view is shown only for the diamond category and hidden for all others
                // and on failure.
                if (type.equals("钻石")) {

                    chong.setVisibility(View.VISIBLE);
                } else {

                    chong.setVisibility(View.GONE);
                }

            }

        }
        if (mRefreshLayout != null) {
            // Both are finished because this callback cannot tell whether a category change, a
            // refresh or a load-more started the request.
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }

    }

    @Override
    public void categoryDetailFail(String error) {
        // A failed next page steps mPageNum back, so the next load-more asks for it again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        hideLoading();
        showToast(error);
        // Hides the label even when the diamond grid stays visible with its earlier rows.
        chong.setVisibility(View.GONE);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * An exchange changes the user's balances, so the user detail is fetched again to update the
     * diamond and gold labels and mDiamond.
     */
    @Override
    public void payStoreSuccess(PayBean payBean) {
        hideLoading();

        // Confirms the exchange before the balances update; the labels change only when the detail
        // request below succeeds.
        ToastUtil.show("兑换成功");
        JsonObject jsonObject = new JsonObject();
        // Integer.valueOf throws if UserCache.userId is not a decimal number, and in that case no
        // request is sent.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        // Sends the same user-detail request as getUserData, so the diamond and gold labels and
        // mDiamond are updated the same way.
        HttpUtil.doPost("https://shop-api.example/userApi/user/getDetail", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback's thread is not assumed to be the main thread, so parsing and view
                // updates are posted with runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserCenter httpResponseUserCenter = (HttpResponseUserCenter) HttpUtil.parseData(result, HttpResponseUserCenter.class);
                        mTvDiamond.setText(String.valueOf(httpResponseUserCenter.getDataBean().getDiamond()));
                        mTvGold.setText(String.valueOf(httpResponseUserCenter.getDataBean().getGold()));
                        mDiamond = httpResponseUserCenter.getDataBean().getDiamond();


                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);


                    }
                });
            }
        });
    }

    @Override
    public void payStoreFail(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void memberPayCreateOrderSuccess(MemberPayOrderBean memberPayOrderBean, int selectPayMode) {
        // After the order is created, selectPayMode 1 pays through Alipay and any other value
        // through WeChat Pay; both reuse the order number, product name and total amount.
        if (mPresenter == null) return;
        // Only 1 selects Alipay; the diamond menu passes 1 for Alipay and 2 for WeChat Pay, and 2
        // falls through to the else branch.
        if (selectPayMode == 1) {
            //支付宝支付
            ZhiFuBaoPayWriteBean aliPayOrderWriteBean = new ZhiFuBaoPayWriteBean();
            aliPayOrderWriteBean.setOrderNo(memberPayOrderBean.getOrderNo());
            aliPayOrderWriteBean.setProductName(memberPayOrderBean.getProductName());
            aliPayOrderWriteBean.setTotalAmount(memberPayOrderBean.getTotalAmount());
            // The Alipay parameters are requested directly over HTTP rather than through the
            // presenter, and the callback switches to the UI thread before touching views.
            HttpUtil.doPost("https://shop-api.example/orderApi/payment/aliPay/app", JsonUtil.getJson(aliPayOrderWriteBean), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    StoreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parses the raw response into ZhiFuBaoPayBean before handing it to
                            // the same handler the presenter path uses.
                            ZhiFuBaoPayBean aliPayBean = (ZhiFuBaoPayBean) JsonUtil.getBean(result, ZhiFuBaoPayBean.class);
                            // Calling ZhiFuBaoPaySuccess directly reuses its trimming and
                            // pay-thread logic on the main thread.
                            StoreActivity.this.ZhiFuBaoPaySuccess(aliPayBean);


                        }
                    });

                }

                @Override
                public void onFailure(String error) {
                    StoreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(error);
                        }
                    });

                }
            });

        } else {
            //微信支付
            WeChatPayWriteBean weChatPayOrderWriteBean = new WeChatPayWriteBean();
            // The address gathered in initData is sent only with the WeChat order. The check
            // before ordering keeps it non-empty here.
            weChatPayOrderWriteBean.setIpAddress(mIpAddress);
            weChatPayOrderWriteBean.setOrderNo(memberPayOrderBean.getOrderNo());
            weChatPayOrderWriteBean.setProductName(memberPayOrderBean.getProductName());
            weChatPayOrderWriteBean.setTotalAmount(memberPayOrderBean.getTotalAmount());
            // The presenter answers through weChatPaySuccess or weChatPayFail, which hide the
            // order-creation loading indicator.
            mPresenter.weChatPay(mToken, weChatPayOrderWriteBean);
        }
    }

    @Override
    public void memberPayCreateOrderFail(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * Builds the WeChat PayReq from the server's prepay fields and hands it to WXManager; the
     * outcome comes back later as a WXPayEvent in onEvent.
     */
    @Override
    public void weChatPaySuccess(WeChatPayBean weChatPayBean) {
        hideLoading();
        PayReq payReq = new PayReq();
        // The app id is fixed in code, while the other six fields are copied unchanged from the
        // server's prepay response.
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = weChatPayBean.getPartnerId();
        payReq.prepayId = weChatPayBean.getPrepayId();
        // The server field read by getPackageX becomes the request's packageValue.
        payReq.packageValue = weChatPayBean.getPackageX();
        payReq.nonceStr = weChatPayBean.getNonceStr();
        payReq.timeStamp = weChatPayBean.getTimeStamp();
        payReq.sign = weChatPayBean.getPaySign();
        // Returns as soon as the request is handed off. The payment result arrives later through
        // onEvent, not from this call.
        WXManager.pay(this, payReq);
    }

    @Override
    public void weChatPayFail(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean zhiFuBaoBean) {
        hideLoading();
        // Takes the server's order string field before trimming; a null value throws on the next
        // line.
        data = zhiFuBaoBean.getData();
        // The server's data value arrives wrapped in one extra character at each end, which this
        // strips before handing the order string to the Alipay SDK; a value shorter than two
        // characters throws here.
        data = data.substring(1, data.length() - 1);
        // payV2 blocks until the user finishes in the Alipay UI, so it runs on its own thread and
        // posts the result back to the main thread through mHandler with what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(StoreActivity.this);
                // payV2 returns the result as a map of fields, which is posted back whole.
                Map<String, String> result = alipay.payV2(data, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // mHandler is created during construction on the main thread, so handleMessage
                // runs there and may show toasts.
                mHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives the Alipay result posted from the pay thread. Only what = 1 is handled; a
     * resultStatus of "9000" shows success and every other status, including cancel, shows
     * failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value fall out of the switch without effect.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // PayResult is built from the map's string form, so it must be able to read
                    // the status from that text.
                    PayResult payResult = new PayResult(msg.obj.toString());
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtil.show("支付成功");
                    } else {
                        // Any status other than 9000 gets the same failure toast, and the balances
                        // are not refreshed here; they update on the next onStart.
                        ToastUtil.show("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    public void ZhiFuBaoPayFail(String error) {
        hideLoading();
        showToast(error);
    }

    //商品详情列表对应的adapter
    class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {
        /**
         * Null until refresh runs. It comes from the category name that categoryDetailSuccess
         * receives and decides how every row binds and what a tap does.
         */
        private String mTypeName;

        @NonNull
        @Override
        public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CategoryDetailViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category_detail, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, int position) {


            // Only diamond rows use a bold money font; every other type resets it to normal
            // because holders are reused across types.
            if (mTypeName.equals("钻石")) {
                holder.mTvMoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                holder.mTvMoney.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }

            if (mTypeName.equals("金币")) {
                //金币
                Glide.with(mActivity).load(mDetailListBean.get(position).getPicUrl()).into(holder.mIvIcon);
                // Gold and diamond rows both put the product name in the number label and use the
                // currency container in place of the decorate container.
                holder.mTvDiamondNumber.setText(mDetailListBean.get(position).getProductName());
                holder.mLlDiamond.setVisibility(View.VISIBLE);
                holder.mLlDecorate.setVisibility(View.GONE);
                // Gold rows show their price in mTvDiamond and hide mTvMoney; diamond rows below
                // do the reverse.
                holder.mTvMoney.setVisibility(View.GONE);
                holder.mTvDiamond.setVisibility(View.VISIBLE);

                // Gold and diamond rows show the first price of the first price group; a product
                // with no prices throws here.
                holder.mTvDiamond.setText(mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice() + "");

            } else if (mTypeName.equals("钻石")) {
                //钻石
                Glide.with(mActivity).load(mDetailListBean.get(position).getPicUrl()).into(holder.mIvIcon);
                holder.mTvDiamondNumber.setText(mDetailListBean.get(position).getProductName());
                holder.mLlDiamond.setVisibility(View.VISIBLE);
                holder.mLlDecorate.setVisibility(View.GONE);
                holder.mTvMoney.setVisibility(View.VISIBLE);

                holder.mTvDiamond.setVisibility(View.GONE);
                // Diamond rows show the first price with a ￥ prefix, because they are bought with
                // real money through Alipay or WeChat Pay.
                holder.mTvMoney.setText("￥" + mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice());
            } else {
                //其他
                holder.mLlDiamond.setVisibility(View.GONE);
                holder.mLlDecorate.setVisibility(View.VISIBLE);
                // The URL is read once and used both to choose the renderer and to load it; a null
                // URL throws on the endsWith check.
                String decorateIcon = mDetailListBean.get(position).getPicUrl();
                // Icons ending in "svga" are decoded as animations and shown paused on frame 0;
                // any other URL is loaded as a still image with Glide.
                if (decorateIcon.endsWith("svga")) {
                    holder.mSvDecorateIcon.setVisibility(View.VISIBLE);
                    holder.mIvDecorateIcon.setVisibility(View.GONE);
                    try {
                        // A new parser is created on every bind, so scrolling back to a row
                        // decodes its animation again.
                        SVGAParser svgaParser = new SVGAParser(mActivity);
                        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                // The decode finishes asynchronously, so by then the holder may be
                                // showing a different row.
                                if (holder.mSvDecorateIcon != null) {
                                    holder.mSvDecorateIcon.setVideoItem(videoItem);
                                    holder.mSvDecorateIcon.stepToFrame(0, true);
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        };
                        // A malformed URL is only printed, which leaves the SVGA view visible with
                        // whatever item it held before.
                        svgaParser.decodeFromURL(new URL(decorateIcon), parseCompletion);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                } else {
                    holder.mSvDecorateIcon.setVisibility(View.GONE);
                    holder.mIvDecorateIcon.setVisibility(View.VISIBLE);
                    // Glide loads the still image into the decorate image view, which was made
                    // visible just above.
                    Glide.with(mActivity).load(mDetailListBean.get(position).getPicUrl()).into(holder.mIvDecorateIcon);
                }


                holder.mTvDecorateName.setText(mDetailListBean.get(position).getProductName());
                List<CategoryDetailBean.DataBean.ListBean.PricesBean> pricesBeans = mDetailListBean.get(position).getPrices();
                // Non-currency products list every price of their first price group in a
                // horizontal strip; with no price groups the strip keeps whatever it had before.
                if (pricesBeans != null && pricesBeans.size() > 0) {
                    List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> priceListBeans = pricesBeans.get(0).getPriceList();
                    // A fresh layout manager and price adapter are built on every bind, so the
                    // strip always matches the current row's first price group.
                    holder.mRvMoney.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayout.HORIZONTAL, false));
                    CategoryMoneyAdapter categoryMoneyAdapter = new CategoryMoneyAdapter(priceListBeans);
                    holder.mRvMoney.setAdapter(categoryMoneyAdapter);
                }
            }
            // The listener captures this bind's position, which holds because the shared list
            // changes only with full notifyDataSetChanged calls that rebind every row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Gold uses its own popup with the user's diamond balance, diamonds go through
                    // a real-money order, and everything else uses StorePopup, where the user
                    // picks the price and pay type.
                    if (mTypeName.equals("金币")) {
                        // The popup receives the row and mDiamond as they are at tap time;
                        // mDiamond is 0 if no user detail has arrived yet.
                        StoreGoldPopup storeGoldPopup = new StoreGoldPopup(mActivity, mDetailListBean.get(position), mDiamond);
                        storeGoldPopup.showPopupWindow();
                        storeGoldPopup.setListener(new StoreGoldPopup.onListener() {
                            @Override
                            public void onClick(int productId) {
                                if (mPresenter != null) {
                                    PayWriteBean payWriteBean = new PayWriteBean();
                                    // Each exchange buys one unit with payType 2, priced by the
                                    // product's first price id.
                                    payWriteBean.setAmount(1 + "");
                                    payWriteBean.setPayType(2);
                                    payWriteBean.setProductId(productId);
                                    payWriteBean.setUserId(mUserId);
                                    // The price id comes from the first price group of the tapped
                                    // row, the same group whose first price the row displays.
                                    payWriteBean.setPriceId(mDetailListBean.get(position).getPrices().get(0).getPriceId());
                                    // This loading indicator is hidden by payStoreSuccess or
                                    // payStoreFail.
                                    showLoading();
                                    mPresenter.payStore(mToken, payWriteBean);
                                }
                            }
                        });
                    } else if (mTypeName.equals("钻石")) {
                        // Menu index 0 is Alipay, 1 is WeChat Pay, and 2 (cancel) does nothing.
                        // The order's payType is 1 for both; the menu choice is passed separately
                        // as the pay mode.
                        new XPopup.Builder(mActivity).asBottomList("请选择支付方式", new String[]{"支付宝支付", "微信支付", "取消"}, (position1, text) -> {
                            if (position1 == 0) {
                                //点击了支付宝支付的item
                                if (mPresenter == null) return;
                                // Both payment choices need the IP address before an order is
                                // created; an empty value ends the tap with a toast.
                                if (TextUtils.isEmpty(mIpAddress)) {
                                    showToast("地址获取失败");
                                    return;
                                }
                                // This indicator is hidden by memberPayCreateOrderFail or by the
                                // later pay-parameter callbacks.
                                showLoading("订单创建中...");
                                MemberPayOrderWriteBean payOrderWriteBean = new MemberPayOrderWriteBean();
                                payOrderWriteBean.productId = mDetailListBean.get(position).getProductId();
                                payOrderWriteBean.setUserId(mUserId);
                                payOrderWriteBean.amount = 1;
                                payOrderWriteBean.payType = 1;
                                payOrderWriteBean.priceId = mDetailListBean.get(position).getPrices().get(0).getPriceId();
                                // Pay mode 1 sends memberPayCreateOrderSuccess down the Alipay
                                // branch.
                                mPresenter.memberPayCreateOrder(mToken, payOrderWriteBean, 1);


                            } else if (position1 == 1) {
                                //点击了微信支付的item
                                if (mPresenter == null) return;
                                if (TextUtils.isEmpty(mIpAddress)) {
                                    showToast("地址获取失败");
                                    return;
                                }
                                showLoading("订单创建中...");
                                MemberPayOrderWriteBean payOrderWriteBean = new MemberPayOrderWriteBean();
                                payOrderWriteBean.productId = mDetailListBean.get(position).getProductId();
                                payOrderWriteBean.setUserId(mUserId);
                                payOrderWriteBean.amount = 1;
                                payOrderWriteBean.payType = 1;
                                payOrderWriteBean.priceId = mDetailListBean.get(position).getPrices().get(0).getPriceId();
                                // Pay mode 2 sends memberPayCreateOrderSuccess down the WeChat Pay
                                // branch.
                                mPresenter.memberPayCreateOrder(mToken, payOrderWriteBean, 2);
                            }
                        }).show();
                    } else {
                        // StorePopup gets the tapped row and hands back the product, price and pay
                        // type the user picked.
                        StorePopup storePopup = new StorePopup(mActivity, mDetailListBean.get(position));
                        storePopup.showPopupWindow();
                        storePopup.setListener(new StorePopup.onListener() {
                            @Override
                            public void onClick(int productId, int priceId, int payType) {
                                if (mPresenter != null) {
                                    PayWriteBean payWriteBean = new PayWriteBean();
                                    payWriteBean.setUserId(mUserId);
                                    // The pay type comes from the popup, unlike the gold path,
                                    // which always sends 2.
                                    payWriteBean.setPayType(payType);
                                    payWriteBean.setAmount(1 + "");
                                    payWriteBean.setPriceId(priceId);
                                    payWriteBean.setProductId(productId);
                                    showLoading();
                                    mPresenter.payStore(mToken, payWriteBean);
                                }
                            }
                        });
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }


            });
        }

        /**
         * The only place mTypeName is set; callers must call it before or with the first notify
         * that binds rows.
         */
        void refresh(String type) {
            mTypeName = type;
            notifyDataSetChanged();
        }


        /**
         * When a decorate row leaves the window its icon is reloaded, so an SVGA animation stays
         * on frame 0. The position checks skip rows whose position is -1 or no longer inside the
         * list.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull CategoryDetailViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            //mLlDecorate可见代表该条目显示的是其他类型
            //-1 < holder.getAdapterPosition() 防止数据越界
            //holder.getAdapterPosition() < mDetailListBean.size() 防止越界
            if ((holder.mLlDecorate.getVisibility() == View.VISIBLE) &&
                    (-1 < holder.getAdapterPosition()) &&
                    (holder.getAdapterPosition() < mDetailListBean.size())) {
                // The path is read at the holder's current adapter position, which the checks
                // above keep inside the list.
                String decorateIcon = mDetailListBean.get(holder.getAdapterPosition()).getPicUrl();
                if (decorateIcon.endsWith("svga")) {
                    holder.mSvDecorateIcon.setVisibility(View.VISIBLE);
                    holder.mIvDecorateIcon.setVisibility(View.GONE);
                    try {
                        SVGAParser svgaParser = new SVGAParser(mActivity);
                        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                if (holder.mSvDecorateIcon != null) {
                                    holder.mSvDecorateIcon.setVideoItem(videoItem);
                                    holder.mSvDecorateIcon.stepToFrame(0, true);
                                }

                            }

                            @Override
                            public void onError() {

                            }
                        };
                        svgaParser.decodeFromURL(new URL(decorateIcon), parseCompletion);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.mSvDecorateIcon.setVisibility(View.GONE);
                    holder.mIvDecorateIcon.setVisibility(View.VISIBLE);
                    // Non-SVGA icons are simply reloaded with Glide into the still image view.
                    Glide.with(mActivity).load(decorateIcon).into(holder.mIvDecorateIcon);
                }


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
            // Counts the shared list, so both adapters report the same size even when only one is
            // visible.
            return mDetailListBean == null ? 0 : mDetailListBean.size();
        }


        class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
            /**
             * One item layout serves every type: binding shows either mLlDiamond for currencies or
             * mLlDecorate for other goods, and fills only the fields of that container.
             */
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_diamond_number)
            TextView mTvDiamondNumber;
            @BindView(R.id.ll_diamond)
            LinearLayout mLlDiamond;
            @BindView(R.id.tv_diamond)
            TextView mTvDiamond;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.iv_decorate_icon)
            ImageView mIvDecorateIcon;
            @BindView(R.id.sv_decorate_icon)
            SVGAImageView mSvDecorateIcon;
            @BindView(R.id.ll_decorate)
            LinearLayout mLlDecorate;
            @BindView(R.id.tv_decorate_name)
            TextView mTvDecorateName;
            @BindView(R.id.rv_money)
            RecyclerView mRvMoney;

            public CategoryDetailViewHolder(@NonNull View view) {
                super(view);
                // ButterKnife binds every field of item_category_detail, including views the
                // current type hides.
                ButterKnife.bind(this, view);
            }
        }
    }

    class CategoryMoneyAdapter extends RecyclerView.Adapter<CategoryMoneyAdapter.CateGoryMoneyViewHolder> {
        /**
         * Price entries of one product's first price group; each decorate row gets its own
         * instance of this adapter.
         */
        private List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> mPricesBeans;

        public CategoryMoneyAdapter(List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> priceListBeans) {
            this.mPricesBeans = priceListBeans;
        }

        @NonNull
        @Override
        public CateGoryMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CateGoryMoneyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category_money, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CateGoryMoneyViewHolder holder, int position) {
            // payType 2 shows the diamond icon and any other value shows gold; the divider is
            // shown after every price except the last.
            if (mPricesBeans.get(position).getPayType() == 2) {
                // payType 2 shows the diamond icon, and any other value, including an unknown one,
                // shows gold.
                holder.mIvMoneyIcon.setImageResource(R.mipmap.ic_store_diamond);
            } else {
                holder.mIvMoneyIcon.setImageResource(R.mipmap.ic_store_gold);
            }
            holder.mTvMoney.setText(mPricesBeans.get(position).getPrice());
            // With three prices, the dividers after positions 0 and 1 are shown and the one after
            // position 2 is hidden.
            if (position < mPricesBeans.size() - 1) {
                holder.mView.setVisibility(View.VISIBLE);
                holder.mView.setBackgroundColor(mActivity.getResources().getColor(R.color.line));
            } else {
                holder.mView.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null price list, leaving the strip empty.
            return mPricesBeans == null ? 0 : mPricesBeans.size();
        }

        class CateGoryMoneyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_money_icon)
            ImageView mIvMoneyIcon;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.view)
            View mView;

            public CateGoryMoneyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onStart() {
        // The NBS monitor is told the activity started before super.onStart runs, and the end
        // marker is recorded last.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // On the first start initData has already registered, so the guard keeps this from
        // registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Balances are reloaded on every start so they are current after returning from a payment
        // app.
        getUserData();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Loads the user's diamond and gold counts. mDiamond is passed to the gold purchase popup, so
     * it must be set before that popup opens.
     */
    public void getUserData() {
        JsonObject jsonObject = new JsonObject();
        // Integer.valueOf throws if UserCache.userId is not a decimal number, which would stop
        // onStart before the NBS end call.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://shop-api.example/userApi/user/getDetail", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {

                // The labels are written on the UI thread because the callback's thread is not
                // assumed to be the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserCenter httpResponseUserCenter = (HttpResponseUserCenter) HttpUtil.parseData(result, HttpResponseUserCenter.class);
                        PersonCenterBean dataBean = httpResponseUserCenter.getDataBean();
                        mTvDiamond.setText(String.valueOf(dataBean.getDiamond()));
                        mTvGold.setText(String.valueOf(dataBean.getGold()));
                        // Keeping mDiamond in step with the label means the next gold popup shows
                        // the current diamond balance.
                        mDiamond = dataBean.getDiamond();
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });

            }
        });
    }

    /**
     * Handles WeChat pay results on the main thread: "0" is success and closes the store, while
     * "-1" (failure) and "-2" (cancel) fall through to the same failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEvent event) {
        // Codes are compared as strings, and any code other than the three listed is ignored
        // without a toast.
        switch (event.getCode()) {
            case "0":
                //支付成功
                showToast("支付成功");
                // A successful WeChat payment closes the store, so the new balances appear
                // wherever the user lands.
                finish();
                break;
            case "-1":
                //支付失败
            case "-2":
                //取消支付
                showToast("支付失败");
                break;
        }
    }

    @Override
    public int setContentLayout() {
        // The layout must contain every id bound in this class, including the refresh layout, both
        // detail lists and the chong label.
        return R.layout.activity_store;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Only records the key press; the key itself is handled by the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The NBS begin and end calls bracket super.onRestart so its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // The NBS begin and end calls bracket super.onResume in the same way.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop before super.onStop. EventBus stays registered, so pay events keep
        // arriving while stopped.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
