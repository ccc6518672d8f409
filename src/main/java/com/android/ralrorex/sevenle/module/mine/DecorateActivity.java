/*
 * Shows decoration items grouped by category: a vertical list of category names beside a
 * two-column grid of all items. Each time the screen starts it sends a decorate request through
 * the presenter, and decorateSuccess flattens the returned categories into one row list that the
 * grid adapter reads. Tapping a category scrolls the grid to that category's header. Confirming an
 * item's popup sends a consumption request, and when it succeeds a new decorate request reloads
 * the data. The token and user id read from shared preferences go with every request.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.module.mine.contract.DecorateContract;
import com.android.ralrorex.sevenle.module.mine.presenter.DecoratePresenter;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.DecorateWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.DecoratePopup;
import com.module.tools.util.Logger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 装扮
 */
public class DecorateActivity extends BaseActivity implements DecorateContract.View {

    /**
     * Trace handle kept public for the NBS instrumentation calls that wrap this activity's
     * lifecycle methods below.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.iv_store)
    ImageView mIvStore;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds both lists; it and ll_empty are toggled so that exactly one of them is visible after
     * each decorate response.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;


    /**
     * Read once in initData and sent with every decorate and consumption request made from this
     * screen.
     */
    private String mToken;
    private String mUserId;

    private CategoryAdapter mCategoryAdapter;
    private DecoratePresenter mPresenter;
    /**
     * Categories in server order; the category adapter and the per-category adapter both index
     * this list by adapter position, so the first rows of each match it one to one.
     */
    private List<DecorateBean.DataBean> mBeanList = new ArrayList<>();

    /**
     * Filled from the launch extras in initData and left at 0 when the intent carries no extras.
     */
    private int mGold, mDiamond;
    private static final String KEY_GOLD = "gold";
    private static final String KEY_DIAMOND = "diamond";

    /**
     * Puts gold and diamond into the intent under the keys that initData reads back.
     */
    public static void start(Activity activity, int gold, int diamond) {
        Intent intent = new Intent(activity, DecorateActivity.class);
        intent.putExtra(KEY_GOLD, gold);
        intent.putExtra(KEY_DIAMOND, diamond);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This call replaces the whole system UI visibility value, so any flag set earlier on
            // the decor view is cleared here.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_decorate;
    }

    @Override
    public void initPresenter() {
        mPresenter = new DecoratePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The null checks keep gold and diamond at 0 when the activity is started without extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mGold = getIntent().getExtras().getInt(KEY_GOLD);
            mDiamond = getIntent().getExtras().getInt(KEY_DIAMOND);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        mCategoryAdapter = new CategoryAdapter();
        mRvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCategory.setAdapter(mCategoryAdapter);

        // The grid uses DecorateIconAdapter2 over the flat list field, so every category shares
        // one scrolling grid instead of nesting one grid per category.
        mDecorateIconAdapter2 = new DecorateIconAdapter2();
        // Two columns per row: the flattened list is padded so that each category header and its
        // items fill whole rows.
        mRvDetail.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvDetail.setAdapter(mDecorateIconAdapter2);
    }

    @OnClick({R.id.iv_back, R.id.iv_store})
    public void onClick(View view) {
        // The NBS enter and exit calls bracket the whole switch, so any new case must stay between
        // them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                // The fast-click check drops repeated taps, so a double tap cannot finish the
                // screen or open the store twice.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;

            case R.id.iv_store:
                if (StringUtils.isNotFastClick()) {
                    StoreActivity.start(getActivity());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // Requesting here rather than in initData means the data reloads each time the activity
        // comes back to the foreground, for example on return from StoreActivity.
        DecorateWriteBean beans = new DecorateWriteBean();
        beans.setUserId(mUserId);
        mPresenter.decorate(mToken, beans);
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void decorateSuccess(DecorateBean bean) {
        // Hides any loading indicator that showLoading started, for example after a consumption
        // round trip.
        hideLoading();
        mBeanList.clear();
        mBeanList.addAll(bean.getData());
        // Entries in mBeanList decide the view: with at least one category the content shows and
        // the flat list is rebuilt, otherwise only the empty view shows.
        if (mBeanList != null && mBeanList.size() > 0) {
            ll_content.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            // Rebuilt from scratch each time, so repeated responses never add duplicate rows.
            list.clear();
            // For each category the list gets a title entry, a "temp" entry, then its items.
            // Example: A with 3 items and B with 2 give [A, temp, a1, a2, a3, temp, B, temp, b1,
            // b2], which the two-column grid lays out as the rows [A, temp] [a1, a2] [a3, temp]
            // [B, temp] [b1, b2].
            for (int i = 0; i < mBeanList.size(); i++) {
                DecorateBean.DataBean.ListBean listBean = new DecorateBean.DataBean.ListBean();
                listBean.setTitle(mBeanList.get(i).getCategoryName());
                // The "temp" entry has a non-empty title, so it is drawn as a header cell with
                // blank text. That places the category title alone on its grid row.
                DecorateBean.DataBean.ListBean listBean2 = new DecorateBean.DataBean.ListBean();
                listBean2.setTitle("temp");
                list.add(listBean);
                list.add(listBean2);
                list.addAll(mBeanList.get(i).getList());

                // An odd item count would push the next category's header into the second column,
                // so the "temp" entry is added again to fill the row.
                if (mBeanList.get(i).getList().size() % 2 == 1) {
                    DecorateBean.DataBean.ListBean icontemp = new DecorateBean.DataBean.ListBean();
                    icontemp.setTitle("tempIcon");

                    list.add(listBean2);
                }
            }
        } else {
            ll_content.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
        // Both adapters are refreshed only when categories exist, so on an empty response the grid
        // keeps its previous adapter state behind the empty view.
        if (mBeanList != null && mBeanList.size() > 0 && mCategoryAdapter != null) {
            mCategoryAdapter.notifyDataSetChanged();
            mDecorateIconAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void decorateFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Runs after a successful consumption request. It asks for the decorate list again so that
     * statuses such as the in-use label are redrawn from the new data.
     */
    @Override
    public void consumptionSuccess() {
        // onDestroyActivity nulls the presenter, so a response that arrives after destruction does
        // nothing here.
        if (mPresenter == null) {
            return;
        }

        DecorateWriteBean beans = new DecorateWriteBean();
        beans.setUserId(mUserId);
        mPresenter.decorate(mToken, beans);
    }

    @Override
    public void consumptionFail(String msg) {
        // Clears the indicator that showLoading started in the popup confirm.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Every popup callback and consumptionSuccess checks for null, so no new request starts
        // once the activity is destroyed.
        mPresenter = null;
    }

    /**
     * Lists one row per category name and keeps one of them marked as selected. Tapping a row
     * moves the selection and scrolls the shared grid to that category.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        /**
         * Starts at 0, so the first category is shown as selected before any tap.
         */
        private int mChoicePosition = 0;

        @NonNull
        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryAdapter.CategoryViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryAdapter.CategoryViewHolder holder, int position) {
            holder.mTvTitle.setText(mBeanList.get(position).getCategoryName());

            // The selected state is set in both branches because holders are recycled and may
            // still hold another row's state.
            if (position == mChoicePosition) {
                holder.mLl.setSelected(true);
            } else {
                holder.mLl.setSelected(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Tapping the selected row again does nothing. Otherwise the old and new rows
                    // are both redrawn so their selected states swap.
                    if (mChoicePosition != position) {
                        notifyItemChanged(mChoicePosition);
                        mChoicePosition = position;
                        notifyItemChanged(mChoicePosition);
                        mDecorateIconAdapter2.notifyDataSetChanged();
                        // Scans the flat list for the first entry whose title equals the chosen
                        // category name. If two categories share a name, the first one wins.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getTitle() != null && list.get(i).getTitle().equals(mBeanList.get(mChoicePosition).getCategoryName())) {
                                // The grid's GridLayoutManager extends LinearLayoutManager, so the
                                // cast holds. An offset of 0 puts the category's header row at the
                                // top of the grid.
                                LinearLayoutManager layoutManager = ((LinearLayoutManager)mRvDetail.getLayoutManager());
                                layoutManager.scrollToPositionWithOffset(i, 0);
                                mDecorateIconAdapter2.notifyDataSetChanged();
                                break;
                            }
                        }

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.ll)
            LinearLayout mLl;

            CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    DecorateIconAdapter2 mDecorateIconAdapter2;

    /**
     * Renders one row per category with its own nested two-column grid; each bind gives the nested
     * grid a new DecorateIconAdapter over that category's items.
     */
    class DecorateDetailAdapter extends RecyclerView.Adapter<DecorateDetailAdapter.DecorateDetailViewHolder> {

        @NonNull
        @Override
        public DecorateDetailAdapter.DecorateDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DecorateDetailAdapter.DecorateDetailViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_decorate_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DecorateDetailAdapter.DecorateDetailViewHolder holder, int position) {
            holder.mTvTitle.setText(mBeanList.get(position).getCategoryName());
            // Setting a new layout manager and adapter on each bind replaces whatever a recycled
            // holder showed for an earlier category.
            holder.mRvItem.setLayoutManager(new GridLayoutManager(mActivity, 2));
            List<DecorateBean.DataBean.ListBean> list = mBeanList.get(position).getList();
            DecorateIconAdapter adapter = new DecorateIconAdapter(list);
            holder.mRvItem.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class DecorateDetailViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.rv_item)
            RecyclerView mRvItem;

            public DecorateDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The flattened rows of headers, "temp" spacers and product items built in decorateSuccess.
     * DecorateIconAdapter2 and the category click scroll both read it.
     */
    List<DecorateBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Draws each entry of the flat list as either a header cell or a product card in the shared
     * grid. Which one depends only on whether the entry's title is empty.
     */
    class DecorateIconAdapter2 extends RecyclerView.Adapter<DecorateIconAdapter2.DecorateIconViewHolder> {

        @NonNull
        @Override
        public DecorateIconAdapter2.DecorateIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DecorateIconAdapter2.DecorateIconViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_decorate_icon_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DecorateIconAdapter2.DecorateIconViewHolder holder, int position) {
            // All three views are hidden first because recycled holders may still show a header or
            // the in-use label from another entry.
            holder.tv_title.setVisibility(View.GONE);
            holder.ll_content.setVisibility(View.GONE);
            holder.mTvUsing.setVisibility(View.GONE);
            // Any entry with a non-empty title is drawn as a header, which covers both the
            // category titles and the "temp" spacers.
            if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                holder.tv_title.setVisibility(View.VISIBLE);
                if (list.get(position).getTitle().equals("temp")) {
                    holder.tv_title.setText("");
                } else {
                    holder.tv_title.setText(list.get(position).getTitle());
                }

            } else {
                // Entries with an empty title are the product items copied from each category's
                // list, so they get the card background, icon, name and term text.
                holder.ll_content.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.get(position).getTitle()) && list.get(position).getTitle().equals("tempIcon")) {
                    holder.ll_content.setBackgroundResource(R.color.bg_F6F6F6);
                } else {
                    holder.ll_content.setBackgroundResource(R.drawable.shape_write_bg_r10);
                    String url = list.get(position).getPicUrl();
                    holder.mSvIcon.setViewData(url, 2);
                    holder.mTvName.setText(list.get(position).getProductName());
                    holder.mTvTime.setText(list.get(position).getTermDescribe());
                    // Status 2 is the only value that shows the in-use label. Any other status
                    // keeps it hidden.
                    if (list.get(position).getProductStatus() == 2) {
                        holder.mTvUsing.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvUsing.setVisibility(View.GONE);
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (StringUtils.isNotFastClick()) {
                        // A popup opens only for entries with a non-empty picture URL, so the
                        // header cells built in decorateSuccess open nothing when they carry no
                        // URL.
                        if (!TextUtils.isEmpty(list.get(position).getPicUrl())) {
                            DecoratePopup popup = new DecoratePopup(mActivity, list.get(position));
                            popup.showPopupWindow();
                            popup.setListener(new DecoratePopup.onListener() {
                                @Override
                                public void onClick() {
                                    if (mPresenter == null) {
                                        return;
                                    } else {
                                        ConsumptionWriteBean bean = new ConsumptionWriteBean();
                                        bean.setId(list.get(position).getId());
                                        bean.setUserId(mUserId);
                                        bean.setAmount(1);
                                        showLoading();
                                        mPresenter.consumption(mToken, bean);
                                    }
                                }
                            });
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public void onViewAttachedToWindow(@NonNull DecorateIconAdapter2.DecorateIconViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < list.size()) {
                Logger.d("pos===>" + holder.getAdapterPosition());
                String url = list.get(holder.getAdapterPosition()).getPicUrl();
                // Header entries with no URL are skipped, so their holders keep the icon state
                // they already had.
                if (!TextUtils.isEmpty(url)) {
                    holder.mSvIcon.setViewData(url, 2);
                }
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class DecorateIconViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.sv_icon)
            SvgaAndImageView mSvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.tv_using)
            TextView mTvUsing;
            @BindView(R.id.ll_content)
            LinearLayout ll_content;
            @BindView(R.id.tv_title)
            TextView tv_title;

            public DecorateIconViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows one category's items as product cards backed by the list passed in. It holds that list
     * as given, so later changes to the list appear only after a notify call.
     */
    class DecorateIconAdapter extends RecyclerView.Adapter<DecorateIconAdapter.DecorateIconViewHolder> {

        /**
         * This field hides the activity's category list of the same name, so mBeanList inside this
         * adapter always means the item list.
         */
        private List<DecorateBean.DataBean.ListBean> mBeanList;

        public DecorateIconAdapter(List<DecorateBean.DataBean.ListBean> mBeanList) {
            this.mBeanList = mBeanList;
        }

        @NonNull
        @Override
        public DecorateIconAdapter.DecorateIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DecorateIconAdapter.DecorateIconViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_decorate_icon_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DecorateIconAdapter.DecorateIconViewHolder holder, int position) {
            String url = mBeanList.get(position).getPicUrl();
            holder.mSvIcon.setViewData(url);
            holder.mTvName.setText(mBeanList.get(position).getProductName());
            holder.mTvTime.setText(mBeanList.get(position).getTermDescribe());
            if (mBeanList.get(position).getProductStatus() == 2) {
                holder.mTvUsing.setVisibility(View.VISIBLE);
            } else {
                holder.mTvUsing.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (StringUtils.isNotFastClick()) {

                        // Unlike the flat grid, every card here opens the popup, whatever its
                        // picture URL.
                        DecoratePopup popup = new DecoratePopup(mActivity, mBeanList.get(position));
                        popup.showPopupWindow();
                        popup.setListener(new DecoratePopup.onListener() {
                            @Override
                            public void onClick() {
                                if (mPresenter == null) {
                                    return;
                                }

                                ConsumptionWriteBean Bean = new ConsumptionWriteBean();
                                Bean.setId(mBeanList.get(position).getId());
                                Bean.setUserId(mUserId);
                                Bean.setAmount(1);
                                showLoading();
                                mPresenter.consumption(mToken, Bean);
                            }
                        });
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull DecorateIconAdapter.DecorateIconViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mBeanList.size()) {
                String s = mBeanList.get(holder.getAdapterPosition()).getPicUrl();
                holder.mSvIcon.setViewData(s);
            }
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class DecorateIconViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.sv_icon)
            SvgaAndImageView mSvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.ll_content)
            LinearLayout ll_content;
            @BindView(R.id.tv_using)
            TextView mTvUsing;
            @BindView(R.id.tv_title)
            TextView tv_title;
            public DecorateIconViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class setup, including the layout
        // and initData, falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Reports the stop before super.onStop, matching the start report that onStart sends before
     * calling its super method.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
