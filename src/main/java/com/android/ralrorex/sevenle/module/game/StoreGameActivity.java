/*
 * Shows a game store screen: a list of categories, a list of the products in the selected
 * category, and the user's diamond and gold balances. The intent's game code drives
 * presenter.categoryGoodList, and its success fills the category list. Binding the selected
 * category row records that row's categoryType and asks the presenter for its products, which
 * arrive in categoryDetailSuccess. Tapping a product opens StoreGamePopup, and the price the user
 * picks becomes a PayWriteBean sent through payStore. Balances are reloaded from the user detail
 * endpoint after a successful payment and in every onStart. mPresenter, mCategoryId and
 * mDetailListBean are shared between the adapters and the presenter callbacks.
 */
package com.android.ralrorex.sevenle.module.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.store.Category;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.android.ralrorex.sevenle.module.game.contract.StoreGameContract;
import com.android.ralrorex.sevenle.module.game.presenter.StoreGamePresenter;
import com.android.ralrorex.sevenle.module.mine.WalletActivity;
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.network.bean.CategoryDetail;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.StoreGamePopup;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The presenter reports back through the Success and Fail methods below, and each of them hides
 * the loading indicator that was shown before its request.
 */
public class StoreGameActivity extends BaseActivity implements StoreGameContract.View {

    @BindView(R.id.tv_diamond)
    TextView mTvDiamond;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * initData reads this extra under the same "gameCode" key, so the two keys must stay in sync.
     */
    public static void start(Context context, int gameCode) {
        Intent intent = new Intent(context, StoreGameActivity.class);
        intent.putExtra("gameCode", gameCode);
        context.startActivity(intent);
    }

    private StoreGamePresenter mPresenter;

    /**
     * Stays null until categoryGoodListSuccess runs, and CategoryAdapter.getItemCount treats null
     * as an empty list.
     */
    private List<Category> mCategoryListBean;   // 类型
    private CategoryAdapter mCategoryAdapter;

    /**
     * Never reassigned, only cleared and refilled in place, so CategoryDetailAdapter always reads
     * the same list instance.
     */
    private List<CategoryDetail.ListBean> mDetailListBean = new ArrayList<>(); // 商品
    private CategoryDetailAdapter mDetailAdapter;

    /**
     * Stays 0 when the intent carries no "gameCode" extra. It is passed to every category and
     * detail request and to PackageGameActivity.
     */
    private int gameCode;

    private String mToken;
    private String mUserId;
    /**
     * Holds the categoryType of the selected row and is set when that row is bound. Until then it
     * is 0, so a pull-to-refresh before any category row binds requests categoryDetail(0,
     * gameCode).
     */
    private int mCategoryId;
    private String mCategoryName;
    /**
     * Diamond balance copied from the most recent user detail response.
     */
    private int mDiamond;

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new StoreGamePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mToken is sent with payStore. mUserId is sent by getUserData and placed in each
        // PayWriteBean.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // Matched by hideLoading in categoryGoodListSuccess or categoryGoodListFail.
        showLoading();
        // The containsKey check keeps gameCode at its default 0 when the extra is missing, instead
        // of taking getIntExtra's -1 fallback.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("gameCode")) {
            gameCode = getIntent().getIntExtra("gameCode", -1);
        }
        // mPresenter must already be non-null at this point. Only the category list is requested
        // here; the first product request comes later, when the selected category row is bound.
        mPresenter.categoryGoodList(gameCode);

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // A refresh reloads only the current category's products. categoryDetailSuccess or
        // categoryDetailFail then calls finishRefresh to end the pull animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            mPresenter.categoryDetail(mCategoryId, gameCode);
        });

        mRvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        mCategoryAdapter = new CategoryAdapter();
        mRvCategory.setAdapter(mCategoryAdapter);
        // Only pull-down refresh is used, because this activity does no paging of products.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_store_game;
    }

    @Override
    public void onDestroyActivity() {
        // Each refresh, selected-row bind and pay click checks mPresenter first, so after this
        // line they do nothing.
        mPresenter = null;
    }

    /**
     * Diamond plus opens the wallet, gold plus opens StoreNewActivity, and the package icon opens
     * PackageGameActivity with the same gameCode.
     */
    @OnClick({R.id.iv_diamond_add, R.id.iv_gold_add, R.id.iv_package, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_diamond_add:
                WalletActivity.start(this);
                break;
            case R.id.iv_gold_add:
                StoreNewActivity.start(this);
                break;
            case R.id.iv_package:
                PackageGameActivity.start(this, gameCode);
                break;
            case R.id.iv_back:
                // Only the back button is throttled through isNotFastClick; the other three
                // buttons open their screen on every tap.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
        }
    }

    /**
     * A single-choice list in which mChoicePosition marks the highlighted row. Binding that row is
     * what loads its products, so selecting a category and fetching its products both happen in
     * onBindViewHolder.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        /**
         * Starts at 0, so the first category counts as selected as soon as the list is bound. The
         * value is not reset when a new list arrives.
         */
        private int mChoicePosition = 0;

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.ll)
            LinearLayout mLl;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category_game_store, parent, false));
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // The list is non-null here, because getItemCount returns 0 while it is null.
            holder.mTvTitle.setText(mCategoryListBean.get(position).categoryName);
            // Example: with rows A, B and C and mChoicePosition 1, only B gets the sc_item_bg
            // background and 16sp text. A and C get a transparent background and 14sp text, and
            // the text is white in both cases.
            if (position == mChoicePosition) {
                holder.mLl.setBackgroundResource(R.drawable.sc_item_bg);
                holder.mTvTitle.setTextColor(Color.parseColor("#ffffff"));
                holder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));

                // Every rebind of the selected row sends a new categoryDetail request. That
                // includes the rebind caused by notifyDataSetChanged after a category list
                // arrives.
                if (mPresenter != null) {
                    mCategoryId = mCategoryListBean.get(position).categoryType;
                    mCategoryName = mCategoryListBean.get(position).categoryName;
                    // The detail list's layout manager and adapter are created on the first bind
                    // of a selected row, not in initData. Until then, categoryDetailSuccess only
                    // stores the data.
                    if (mDetailAdapter == null) {
                        mRvDetail.setLayoutManager(new LinearLayoutManager(mActivity));
                        mDetailAdapter = new CategoryDetailAdapter();
                        mRvDetail.setAdapter(mDetailAdapter);
                    }
                    // Clearing the list and notifying first blanks the previous category's
                    // products while the new request is in flight.
                    mDetailListBean.clear();
                    mDetailAdapter.notifyDataSetChanged();
                    mPresenter.categoryDetail(mCategoryId, gameCode);
                }

            } else {
                holder.mTvTitle.setTextColor(Color.parseColor("#ffffff"));
                holder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
                holder.mLl.setBackgroundResource(R.color.transparent);
            }
            // position is captured at bind time. Tapping another row rebinds the old row as plain
            // and the new row as highlighted, and the new row's bind starts its fetch. Tapping the
            // row that is already selected does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChoicePosition != position) {
                        notifyItemChanged(mChoicePosition);
                        mChoicePosition = position;
                        notifyItemChanged(position);

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCategoryListBean == null ? 0 : mCategoryListBean.size();
        }
    }

    /**
     * Reads the activity's mDetailListBean directly. Each row shows either an SVGA animation or a
     * static image, plus the product name and a horizontal list of prices.
     */
    class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {

        private String mTypeName;

        class CategoryDetailViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_decorate_icon)
            ImageView mIvDecorateIcon;
            @BindView(R.id.sv_decorate_icon)
            SVGAImageView mSvDecorateIcon;
            @BindView(R.id.tv_decorate_name)
            TextView mTvDecorateName;
            @BindView(R.id.rv_money)
            RecyclerView mRvMoney;
            @BindView(R.id.ll_decorate)
            LinearLayout mLlDecorate;

            public CategoryDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        @Override
        public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryDetailViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category_detail_store, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final CategoryDetailViewHolder holder, int position) {
            // Set visible on every bind, which is the condition onViewDetachedFromWindow checks
            // before it loads the icon again.
            holder.mLlDecorate.setVisibility(View.VISIBLE);
            String picUrl = mDetailListBean.get(position).getPicUrl();
            // The URL is stored as a tag on the view, so a decode that finishes after the holder
            // was rebound to another product sees a different tag and is ignored.
            holder.mSvDecorateIcon.setTag(R.id.sv_decorate_icon, picUrl);
            // The view is chosen by the URL's suffix only. A URL ending in "svga" goes to the SVGA
            // player, anything else is loaded into the plain ImageView through Glide, and the view
            // not used is hidden.
            if (picUrl.endsWith("svga")) {
                holder.mSvDecorateIcon.setVisibility(View.VISIBLE);
                holder.mIvDecorateIcon.setVisibility(View.GONE);
                // A new parser is made for every bind; the result is set only if the holder still
                // shows the same URL.
                SVGAParser parser = new SVGAParser(mActivity);
                try {
                    parser.decodeFromURL(new URL(picUrl), new SVGAParser.ParseCompletion() {
                        @RequiresApi(api = Build.VERSION_CODES.P)
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            if (holder.mSvDecorateIcon != null && picUrl.equals(holder.mSvDecorateIcon.getTag(R.id.sv_decorate_icon))) {
                                holder.mSvDecorateIcon.setVideoItem(svgaVideoEntity);
                                holder.mSvDecorateIcon.stepToFrame(0, true);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    // If new URL rejects the string, the SVGA view stays visible but shows
                    // nothing.
                    e.printStackTrace();
                }
            } else {
                holder.mSvDecorateIcon.setVisibility(View.GONE);
                holder.mIvDecorateIcon.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(mDetailListBean.get(position).getPicUrl()).into(holder.mIvDecorateIcon);
            }

            holder.mTvDecorateName.setText(mDetailListBean.get(position).getProductName());
            // Only the first PricesBean's price list is shown, and products with null or empty
            // prices skip this block.
            List<CategoryDetail.ListBean.PricesBean> prices = mDetailListBean.get(position).getPrices();
            if (prices != null && prices.size() > 0) {
                List<CategoryDetail.ListBean.PricesBean.PriceListBean> priceList = prices.get(0).getPriceList();
                holder.mRvMoney.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                // A new layout manager and a new price adapter are created on every bind of the
                // row.
                CategoryMoneyAdapter adapter = new CategoryMoneyAdapter(priceList);
                holder.mRvMoney.setAdapter(adapter);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position, so the popup receives whichever product sits at
                    // that index of the shared list when the row is tapped.
                    StoreGamePopup mPopup = new StoreGamePopup(mActivity, mDetailListBean.get(position));
                    mPopup.showPopupWindow();
                    mPopup.setListener(new StoreGamePopup.onListener() {
                        @Override
                        public void onClick(int productId, int priceId, int payType) {
                            if (mPresenter != null) {
                                PayWriteBean bean = new PayWriteBean();
                                bean.setUserId(mUserId);
                                bean.setPayType(payType);//支付方式
                                bean.setAmount("1");
                                bean.setPriceId(priceId);
                                bean.setProductId(productId);
                                showLoading();
                                mPresenter.payStore(mToken, bean);
                            }
                        }
                    });
                }
            });
        }

        /**
         * When a row leaves the window, its icon is loaded again from the URL at its current
         * adapter position, using the same suffix rule as onBindViewHolder.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull CategoryDetailViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder.mLlDecorate.getVisibility() == View.VISIBLE) {
                // getAdapterPosition can return -1 (RecyclerView.NO_POSITION), or an index past
                // the end after the list was cleared. The index is therefore checked against both
                // bounds before the list is read.
                if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mDetailListBean.size()) {
                    String picUrl = mDetailListBean.get(holder.getAdapterPosition()).getPicUrl();
                    if (picUrl.endsWith("svga")) {
                        holder.mSvDecorateIcon.setVisibility(View.VISIBLE);
                        holder.mIvDecorateIcon.setVisibility(View.GONE);
                        // The tag is not set again here, so the decoded animation is applied only
                        // if the tag left by the last bind still equals this URL.
                        SVGAParser parser = new SVGAParser(mActivity);
                        try {
                            parser.decodeFromURL(new URL(picUrl), new SVGAParser.ParseCompletion() {
                                @RequiresApi(api = Build.VERSION_CODES.P)
                                @Override
                                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                    if (holder.mSvDecorateIcon != null && picUrl.equals(holder.mSvDecorateIcon.getTag(R.id.sv_decorate_icon))) {
                                        holder.mSvDecorateIcon.setVideoItem(svgaVideoEntity);
                                        holder.mSvDecorateIcon.stepToFrame(0, true);
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.mSvDecorateIcon.setVisibility(View.GONE);
                        holder.mIvDecorateIcon.setVisibility(View.VISIBLE);
                        Glide.with(mActivity).load(picUrl).into(holder.mIvDecorateIcon);
                    }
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
            return mDetailListBean == null ? 0 : mDetailListBean.size();
        }
    }

    /**
     * Keeps the list reference passed to its constructor and shows one currency icon and price for
     * each entry.
     */
    class CategoryMoneyAdapter extends RecyclerView.Adapter<CategoryMoneyAdapter.CateGoryMoneyViewHolder> {

        private List<CategoryDetail.ListBean.PricesBean.PriceListBean> mPricesBeans;

        public CategoryMoneyAdapter(List<CategoryDetail.ListBean.PricesBean.PriceListBean> pricesBeans) {
            this.mPricesBeans = pricesBeans;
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

        @NonNull
        @Override
        public CateGoryMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CateGoryMoneyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category_money, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CateGoryMoneyViewHolder holder, int position) {
            int payType = mPricesBeans.get(position).getPayType();
            // payType 2 shows the diamond icon, and every other value shows the gold icon.
            if (payType == 2) {
                holder.mIvMoneyIcon.setImageResource(R.mipmap.ic_store_diamond);
            } else {
                holder.mIvMoneyIcon.setImageResource(R.mipmap.ic_store_gold);
            }
            holder.mTvMoney.setText(mPricesBeans.get(position).getPrice());
            // mView is hidden on every price row.
            holder.mView.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return mPricesBeans == null ? 0 : mPricesBeans.size();
        }
    }

    /**
     * Replacing the list and notifying rebinds the row at mChoicePosition, which starts the first
     * detail request. Example: for categories [A, B], row 0 binds, mCategoryId becomes A's
     * categoryType, and categoryDetail(that type, gameCode) is sent.
     */
    @Override
    public void categoryGoodListSuccess(List<Category> categoryListBeans) {
        hideLoading();
        this.mCategoryListBean = categoryListBeans;
        if (mCategoryAdapter != null) {
            mCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void categoryGoodListFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void categoryDetailSuccess(CategoryDetail categoryDetail, String msg) {
        hideLoading();
        mDetailListBean.clear();
        mDetailListBean.addAll(categoryDetail.getData());
        if (mDetailAdapter != null) {
            mRvDetail.setVisibility(View.VISIBLE);
            mDetailAdapter.notifyDataSetChanged();
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void categoryDetailFail(String msg) {
        hideLoading();
        showToast(msg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void payStoreSuccess(PayBean payBean) {
        hideLoading();
        ToastUtil.show("\u5151\u6362\u6210\u529f");

        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.storefront.example/userApi/user/getDetail", json.toString(), new BaseCallback() {
            @Override
            public void onFailure(String msg) {
                // Results are handed over with runOnUiThread, because Android views and toasts
                // must only be changed on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // The response is parsed inside the posted Runnable. Diamond and gold fill
                        // the two balance views, and the diamond value is also kept in mDiamond.
                        HttpResponseUserCenter mHttpResponseUserCenter = (HttpResponseUserCenter) HttpUtil.parseData(json, HttpResponseUserCenter.class);
                        mTvDiamond.setText(String.valueOf(mHttpResponseUserCenter.getDataBean().getDiamond()));
                        mTvGold.setText(String.valueOf(mHttpResponseUserCenter.getDataBean().getGold()));
                        mDiamond = mHttpResponseUserCenter.getDataBean().getDiamond();
                    }
                });
            }
        });
    }

    @Override
    public void payStoreFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Makes the same user detail request as payStoreSuccess, but keyed by the mUserId string from
     * preferences. onStart calls it, so the balances reload whenever the screen becomes visible
     * again, for example after returning from WalletActivity.
     */
    public void getUserData() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", mUserId);
        HttpUtil.doPost("https://api.storefront.example/userApi/user/getDetail", json.toString(), new BaseCallback() {
            @Override
            public void onFailure(String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        HttpResponseUserCenter mHttpResponseUserCenter = (HttpResponseUserCenter) HttpUtil.parseData(json, HttpResponseUserCenter.class);
                        mTvDiamond.setText(String.valueOf(mHttpResponseUserCenter.getDataBean().getDiamond()));
                        mTvGold.setText(String.valueOf(mHttpResponseUserCenter.getDataBean().getGold()));
                        mDiamond = mHttpResponseUserCenter.getDataBean().getDiamond();
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        getUserData();
    }
}
