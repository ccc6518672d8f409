/*
 * Shows the items a user owns for one game code in a three-column grid, with the user's diamond
 * and gold balances above it. onStart fetches the balances over HTTP and asks the presenter for
 * the item list. The presenter answers through the contract callbacks, which refill the shared
 * list mDetailListBean that the inner adapter reads by position. Tapping an item with sort 1 opens
 * a popup whose confirm action sends a consumption request; when that succeeds, the list is
 * reloaded. Pull-to-refresh repeats the list request, and load-more is turned off.
 */
package com.android.ralrorex.sevenle.module.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.store.PackBack;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.android.ralrorex.sevenle.module.game.contract.PackageGameContract;
import com.android.ralrorex.sevenle.module.game.presenter.PackageGamePresenter;
import com.android.ralrorex.sevenle.module.mine.WalletActivity;
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.PackageDaojuPopup;
import com.android.ralrorex.sevenle.view.popup.PackageDecoratePopup;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PackageGameActivity extends BaseActivity implements PackageGameContract.View {

    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_diamond)
    TextView mTvDiamond;
    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.iv_gold_add)
    ImageView iv_gold_add;
    @BindView(R.id.iv_diamond_add)
    ImageView iv_diamond_add;
    @BindView(R.id.iv_store)
    ImageView iv_store;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;

    private CategoryDetailAdapter mDetailAdapter;
    private String mCategoryId;
    private String mCategoryName;
    private String mToken;
    private int gameCode;
    private String mUserId;
    private int mDiamond;

    private List<PackBack> mDetailListBean = new ArrayList<>();

    private PackageGamePresenter mPresenter;

    /**
     * Puts the code in the "gameCode" extra. initData reads it back, and the list and store
     * requests are keyed by it.
     */
    public static void start(Context context, int code) {
        Intent intent = new Intent(context, PackageGameActivity.class);
        intent.putExtra("gameCode", code);
        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PackageGamePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        showLoading();

        // Without a "gameCode" extra the field keeps its default of 0, and 0 is then sent in every
        // list request.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("gameCode")) {
            gameCode = getIntent().getIntExtra("gameCode", -1);
        }

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // onDestroyActivity nulls the presenter, so a refresh that fires after teardown does
            // nothing.
            if (mPresenter == null) {
                return;
            }
            mPresenter.categoryGoodList(gameCode);
        });

        mDetailAdapter = new CategoryDetailAdapter();
        mRvDetail.setLayoutManager(new GridLayoutManager(this, 3));
        mRvDetail.setAdapter(mDetailAdapter);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * All four ids reach this one method through the binding's listeners. Only the back button
     * also passes the isNotFastClick check. The gold, diamond and store buttons open their screens
     * at once, and the store screen gets the same game code.
     */
    @OnClick({R.id.iv_back, R.id.iv_gold_add, R.id.iv_diamond_add, R.id.iv_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_gold_add:
                StoreNewActivity.start(this);
                break;
            case R.id.iv_diamond_add:
                WalletActivity.start(this);
                break;
            case R.id.iv_store:
                StoreGameActivity.start(this, gameCode);
                break;
        }
    }

    /**
     * Posts the current user id as JSON and parses the reply into a PersonCenterBean. It writes
     * the diamond and gold counts to the two labels and keeps the diamond count in mDiamond. A
     * failure only shows the message as a toast.
     */
    public void getUserData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);

        HttpUtil.doPost("https://api.example/userApi/user/getDetail", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // runOnUiThread runs the body on the main thread, either directly or by posting it
                // there. The view updates below need that thread.
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        HttpResponseUserCenter httpResponseUserCenter = (HttpResponseUserCenter) HttpUtil.parseData(result, HttpResponseUserCenter.class);
                        PersonCenterBean personCenterBean = httpResponseUserCenter.getDataBean();
                        mTvDiamond.setText(String.valueOf(personCenterBean.getDiamond()));
                        mTvGold.setText(String.valueOf(personCenterBean.getGold()));
                        mDiamond = personCenterBean.getDiamond();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    /**
     * Runs each time the screen becomes visible again, so balances and items are reloaded after
     * returning from the store or wallet screens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getUserData();
        mPresenter.categoryGoodList(gameCode);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_package_game;
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    /**
     * Copies the new items into the existing list instead of replacing the object, because the
     * adapter reads that same mDetailListBean instance.
     */
    @Override
    public void categoryGoodListSuccess(List<PackBack> packBackList) {
        hideLoading();

        mDetailListBean.clear();
        mDetailListBean.addAll(packBackList);

        if (packBackList == null || packBackList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvDetail.setVisibility(View.GONE);

            ImageLoad.loadImage(mActivity, R.drawable.sc_empty, ivEmptyIcon);
            tvEmptyText.setText(getString(R.string.no_data_decorate));
        } else {
            empty.setVisibility(View.GONE);
            mRvDetail.setVisibility(View.VISIBLE);
        }

        if (mDetailAdapter != null) {
            mRvDetail.setVisibility(View.VISIBLE);
            // Rebinds every cell from the refreshed list.
            mDetailAdapter.notifyDataSetChanged();
        }

        // Ends both the refresh and the load-more states, so the pull header collapses whether the
        // request came from onStart, a pull or a consumption.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * After a successful exchange, fetches the balances again. Unlike getUserData, it sends
     * UserCache.userId converted to an int. Integer.valueOf throws NumberFormatException if that
     * id is not numeric.
     */
    @Override
    public void payStoreSuccess(PayBean payBean) {
        hideLoading();
        ToastUtil.show("兑换成功");
        JsonObject jsonObject2 = new JsonObject();
        int userId1 = Integer.valueOf(UserCache.userId);
        jsonObject2.addProperty("userId", userId1);

        HttpUtil.doPost("https://api.example/userApi/user/getDetail", jsonObject2.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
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
            public void onFailure(String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Hides the loading indicator and shows the server message; the list and balances stay as they
     * were.
     */
    @Override
    public void payStoreFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Reloads the item list so the items reflect the consumption. The loading indicator set before
     * the request is hidden here and again when the list arrives.
     */
    @Override
    public void consumptionSuccess() {
        hideLoading();
        mPresenter.categoryGoodList(gameCode);
    }

    /**
     * Only hides the indicator; the grid keeps showing the old state.
     */
    @Override
    public void consumptionFail() {
        hideLoading();
    }

    /**
     * Keeps no data of its own. Its positions index directly into the activity's mDetailListBean,
     * so the list must be refilled before notifyDataSetChanged is called.
     */
    class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {

        @NonNull
        @Override
        public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryDetailViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_package_detail, parent, false));
        }

        /**
         * Binds one cell and sets the corner badge from sort. For sort 1, the badge text is shown
         * only when productStatus is 2. For sort 2, it shows the count: productNum 3 gives "x3",
         * and 0 hides the badge. For any other sort, the badge is left untouched.
         */
        @Override
        public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, int position) {
            holder.ll_content.setBackgroundResource(R.drawable.shape_write_bg_r10);
            String resourcePath = mDetailListBean.get(position).picUrl;
            holder.mSvIcon.setViewData(resourcePath, 2);
            holder.mSvIcon.setTag(R.id.sv_icon, position);
            holder.mTvName.setText(mDetailListBean.get(position).productName);
            holder.mTvTime.setText(mDetailListBean.get(position).termDescribe);
            if (mDetailListBean.get(position).sort == 1) {
                if (mDetailListBean.get(position).productStatus == 2) {
                    holder.mTvUsing.setVisibility(View.VISIBLE);
                    holder.mTvUsing.setText("使用中");
                } else {
                    holder.mTvUsing.setVisibility(View.GONE);
                }
            } else if (mDetailListBean.get(position).sort == 2) {
                int amount = mDetailListBean.get(position).productNum;
                if (amount > 0) {
                    holder.mTvUsing.setVisibility(View.VISIBLE);
                    holder.mTvUsing.setText("x" + amount);
                } else {
                    holder.mTvUsing.setVisibility(View.GONE);
                }
            }

            // The listener captures the position of this binding. Items whose picUrl is empty do
            // not react to taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick() && !TextUtils.isEmpty(mDetailListBean.get(position).picUrl)) {
                        if (mDetailListBean.get(position).sort == 1) {
                            // A sort 1 item opens the decoration popup. The listener is attached
                            // after the popup is shown, and its onClick starts the consumption
                            // request.
                            PackageDecoratePopup packageDecoratePopup = new PackageDecoratePopup(mActivity, mDetailListBean.get(position));
                            packageDecoratePopup.showPopupWindow();
                            packageDecoratePopup.setListener(new PackageDecoratePopup.onListener() {
                                @Override
                                public void onClick() {
                                    if (mPresenter != null) {
                                        // Requests consumption of one unit of this item, by its
                                        // id, for the current user, with sort 1. The result
                                        // arrives in consumptionSuccess or consumptionFail.
                                        ConsumptionWriteBean consumptionWriteBean = new ConsumptionWriteBean();
                                        consumptionWriteBean.setId(mDetailListBean.get(position).id);
                                        consumptionWriteBean.setUserId(mUserId);
                                        consumptionWriteBean.setAmount(1);
                                        consumptionWriteBean.setSort(1);
                                        showLoading();
                                        mPresenter.consumption(consumptionWriteBean);
                                    }
                                }
                            });
                        } else if (mDetailListBean.get(position).sort == 2) {
                            // A sort 2 item opens a popup with no listener, so nothing in this
                            // class reacts to it.
                            PackageDaojuPopup packageDaojuPopup = new PackageDaojuPopup(mActivity, mDetailListBean.get(position));
                            packageDaojuPopup.showPopupWindow();
                        }
                    }
                }
            });
        }

        /**
         * Reloads the icon whenever a cell is attached to the window again. The range check skips
         * holders with no adapter position (-1) and positions past the current list size, for
         * example after the list has shrunk. An empty picUrl is also skipped.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull CategoryDetailViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mDetailListBean.size()) {
                int itemPosition = holder.getAdapterPosition();
                String resourcePath = mDetailListBean.get(itemPosition).picUrl;
                if (!TextUtils.isEmpty(resourcePath)) {
                    holder.mSvIcon.setViewData(resourcePath, 2);
                }
            }

        }

        @Override
        public void onViewRecycled(@NonNull CategoryDetailViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so the grid stays empty instead of throwing.
            return mDetailListBean == null ? 0 : mDetailListBean.size();
        }

        /**
         * The five annotated fields are filled by ButterKnife.bind in the constructor through the
         * matching view-binding class, so they are available as soon as onCreateViewHolder
         * returns.
         */
        class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_using)
            TextView mTvUsing;
            @BindView(R.id.sv_icon)
            SvgaAndImageView mSvIcon;
            @BindView(R.id.ll_content)
            LinearLayout ll_content;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_time)
            TextView mTvTime;

            public CategoryDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
