/*
 * Shows groups of achievements, where each row holds its own four-column grid of achievement
 * tiles. The outer adapter takes a list of lists and, for each row, builds an
 * AchievementChildAdapter over that row's inner list, passing the row index along. The child
 * adapter draws every tile in a mode picked by the outer type field: 0 shows progress and claim
 * state from isGot, and any other value shows wear state from isWear. Tapping a tile opens a
 * popup. The popup's confirm callback goes to OnclickListener with the tile's child and parent
 * positions, so the host can send the request and update the matching bean.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.WearBg;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementWearWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetAchievementWriteBean;
import com.android.ralrorex.sevenle.view.popup.AchievementPopup;
import com.android.ralrorex.sevenle.view.popup.WearBgPopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.module.tools.util.IOUtil;

import java.util.ArrayList;
import java.util.List;

public class AchievementListAdapter extends RecyclerView.Adapter<AchievementListAdapter.AchievementViewHolder> {

    /**
     * The outer index is the group (parentPos) and the inner index is the tile (childPos). The
     * constructor replaces this empty list with the caller's own list, so changes the caller makes
     * appear after a notify call on this adapter.
     */
    private List<List<AchievementListBean.DataBean.ListBean>> mDataBeanList = new ArrayList<>();
    /**
     * Used for inflating, Glide requests, popups and string lookups in both the outer and the
     * child adapter.
     */
    private Context mActivity;
    /**
     * Read on every child bind: 0 selects wall mode, and any other value selects skin mode.
     */
    private int type;

    /**
     * May stay null. Each call site checks it, so with no listener a popup confirm sends nothing.
     */
    public OnclickListener mOnclickListener;

    public void setOnclickListener(OnclickListener onclickListener) {
        mOnclickListener = onclickListener;
    }

    /**
     * Each callback gets a request bean already holding the tile code and the current user id as
     * text, plus childPos and parentPos, which address mDataBeanList.get(parentPos).get(childPos).
     */
    public interface OnclickListener {
        void getAchievement(GetAchievementWriteBean getAchievementWriteBean, int childPos, int parentPos);

        void achievementWear(AchievementWearWriteBean wearWriteBean, int childPos, int parentPos);
    }


    //type  0成就墙 1 成就皮肤
    public AchievementListAdapter(Context context, List<List<AchievementListBean.DataBean.ListBean>> listdt, int type) {
        mActivity = context;
        mDataBeanList = listdt;
        this.type = type;

    }

    @NonNull
    @Override
    public AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AchievementViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementViewHolder holder, final int position) {
        // A new GridLayoutManager and child adapter are made on every bind, so a recycled row
        // never keeps the previous group's tiles. With 4 spans, a group of 10 tiles lays out as
        // rows of 4, 4 and 2.
        holder.mRvChildItem.setLayoutManager(new GridLayoutManager(mActivity, 4));
        AchievementChildAdapter adapter = new AchievementChildAdapter(mDataBeanList.get(position), position);
        holder.mRvChildItem.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor counts as empty.
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    /**
     * This is an inner (non-static) class, so it reads type, mActivity and mOnclickListener from
     * the outer adapter each time it binds or handles a click.
     */
    class AchievementChildAdapter extends RecyclerView.Adapter<AchievementChildAdapter.AchievementChildViewHolder> {

        private List<AchievementListBean.DataBean.ListBean> mListBeans;

        private int parentPos;//所在父控件的位置


        public AchievementChildAdapter(List<AchievementListBean.DataBean.ListBean> listBean, int parentPos) {
            mListBeans = listBean;
            this.parentPos = parentPos;
        }

        @NonNull
        @Override
        public AchievementChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AchievementChildViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_achievement_child, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AchievementChildViewHolder holder, int position) {

            // In wall mode isGot picks the state: -1 not lit (shows progress), 0 lit and
            // claimable, and 1 shows the un-adorn row.
            int isGot = mListBeans.get(position).getIsGot();

            // Any exception during binding is printed and swallowed. The tile then keeps whatever
            // the steps before the failure set, and the list goes on.
            try {
                if (type == 0) {//成就墙
                    if (isGot == 1) {
                        holder.mIvIcon.clearColorFilter();
                        Glide.with(mActivity).load(mListBeans.get(position).getIconUrl()).into(holder.mIvIcon);
                    } else {
                        // Saturation 0 maps each pixel to a luminance-weighted gray. For example,
                        // pure red becomes about 54 of 255 and pure green about 182, so icons
                        // still differ in shade.
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0.0f);
                        ColorMatrixColorFilter colorMatrixfilter = new ColorMatrixColorFilter(
                                matrix);
                        // The filter is set here and cleared in the isGot == 1 branch, so a
                        // recycled view does not keep a gray icon from an earlier bind.
                        holder.mIvIcon.setColorFilter(colorMatrixfilter);

                        ImageLoad.loadImage(mActivity, mListBeans.get(position).getIconUrl(), holder.mIvIcon);
                    }
                    holder.mTvName.setText(mListBeans.get(position).getTitle());
                    // The bar is only a display. Turning off click, enable and focus stops the
                    // user from dragging the progress.
                    holder.mSeekBar.setClickable(false);
                    holder.mSeekBar.setEnabled(false);
                    holder.mSeekBar.setFocusable(false);
                    holder.mTvAdorn.setVisibility(View.GONE);
                    if (isGot == -1) {//未点亮-进度条显示进度
                        holder.mTvGet.setVisibility(View.GONE);
                        holder.mLlUnAdorn.setVisibility(View.GONE);
                        holder.ll_seek_bar.setVisibility(View.VISIBLE);
                        // Max comes from getLine and progress from getProgress, so a line of 10
                        // with progress 3 fills the bar to 30%. SeekBar clamps a progress above
                        // the max to the max.
                        holder.mSeekBar.setMax(mListBeans.get(position).getLine());
                        holder.mSeekBar.setProgress(mListBeans.get(position).getProgress());
                    } else if (isGot == 0) {//点亮则显示领取
                        holder.mTvGet.setVisibility(View.VISIBLE);
                        holder.mLlUnAdorn.setVisibility(View.GONE);
                        holder.ll_seek_bar.setVisibility(View.GONE);
                    } else if (isGot == 1) {
                        holder.mTvGet.setVisibility(View.GONE);
                        holder.ll_seek_bar.setVisibility(View.GONE);
                        holder.mLlUnAdorn.setVisibility(View.VISIBLE);

                    }
                    // position is the one captured at bind time; the popup gets the bean at that
                    // index when the tile is tapped.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AchievementPopup popup = new AchievementPopup(mActivity, mListBeans.get(position));
                            popup.showPopupWindow();
                            popup.setOutSideDismiss(true);
                            popup.setListener(new AchievementPopup.onListener() {
                                @Override
                                public void onClick(AchievementListBean.DataBean.ListBean listBean) {
                                    // Only a lit but unclaimed tile (isGot 0) sends a claim. A
                                    // confirm on any other state does nothing here.
                                    if (listBean.getIsGot() == 0) {
                                        GetAchievementWriteBean writeBean = new GetAchievementWriteBean();
                                        writeBean.setCode(listBean.getCode());
                                        // Concatenating with an empty string stores the numeric
                                        // user id as text in the request.
                                        writeBean.setUserId(UserCache.userId + "");
                                        if (mOnclickListener != null) {
                                            mOnclickListener.getAchievement(writeBean, position, parentPos);
                                        }

                                    }
                                }
                            });
                        }
                    });
                } else {//成就皮肤
                    // Skin mode uses isWear instead of isGot. Per the popup comment, 0 is not worn
                    // and 1 is worn; -1 is shown gray with no action label.
                    int isWear = mListBeans.get(position).getIsWear();
                    holder.mTvName.setText(mListBeans.get(position).getTitle());
                    // The progress bar is never shown in this mode, whatever the bean holds.
                    holder.ll_seek_bar.setVisibility(View.GONE);
                    if (isWear == -1) {
                        // For -1 the icon is fetched as a Bitmap and converted with
                        // IOUtil.toGrayscale before it is shown, instead of using a color filter
                        // as wall mode does.
                        Glide.with(mActivity)
                                .asBitmap()
                                .load(mListBeans.get(position).getIconUrl())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        Bitmap toGrayscale = IOUtil.toGrayscale(resource);
                                        ImageLoad.loadImageBitmap(mActivity, toGrayscale, holder.mIvIcon);
                                    }
                                });
                    } else {
                        Glide.with(mActivity).load(mListBeans.get(position).getIconUrl()).into(holder.mIvIcon);
                    }
                    if (isWear == -1) {
                        holder.mTvGet.setVisibility(View.GONE);
                        holder.mLlUnAdorn.setVisibility(View.GONE);
                        holder.mTvAdorn.setVisibility(View.GONE);
                    } else if (isWear == 0) {
                        holder.mLlUnAdorn.setVisibility(View.GONE);
                        holder.mTvAdorn.setVisibility(View.GONE);
                        holder.mTvGet.setVisibility(View.VISIBLE);
                        // mTvGet serves as the label for an unworn skin here, showing
                        // achievement_adorn2.
                        holder.mTvGet.setText(mActivity.getString(R.string.achievement_adorn2));
                    } else if (isWear == 1) {
                        holder.mTvGet.setVisibility(View.GONE);
                        holder.mLlUnAdorn.setVisibility(View.GONE);
                        // mTvAdorn is shown only for a worn skin (isWear 1); wall mode always
                        // hides it.
                        holder.mTvAdorn.setVisibility(View.VISIBLE);
                        holder.mTvAdorn.setText(mActivity.getString(R.string.achievement_adorn));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AchievementListBean.DataBean.ListBean listBean = mListBeans.get(position);
                            // The popup gets a WearBg copy of the bean's fields, and its callback
                            // reads isWear from that copy rather than from the list.
                            WearBg bg = new WearBg();
                            bg.name = mListBeans.get(position).getTitle();
                            bg.description = mListBeans.get(position).getDescription();
                            bg.isWear = mListBeans.get(position).getIsWear();
                            bg.url = mListBeans.get(position).getIconUrl();
                            bg.code = mListBeans.get(position).getCode();
                            WearBgPopup popup = new WearBgPopup(mActivity, bg);
                            popup.showPopupWindow();
                            popup.setOutSideDismiss(true);
                            popup.setListener(new WearBgPopup.onListener2() {
                                @Override
                                public void onClick(WearBg bg) {
                                    //0未穿戴 1穿戴中
                                    if (bg.isWear == 0 || bg.isWear == 1) {
                                        AchievementWearWriteBean writeBean = new AchievementWearWriteBean();
                                        writeBean.setCode(bg.code);
                                        writeBean.setUserId(UserCache.userId + "");
                                        if (mOnclickListener != null) {
                                            mOnclickListener.achievementWear(writeBean, position, parentPos);
                                        }
                                    }

                                }
                            });

                        }
                    });
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            return mListBeans == null ? 0 : mListBeans.size();
        }

        /**
         * ButterKnife assigns these fields directly from the binding class, so they must not be
         * private.
         */
        class AchievementChildViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_get)
            TextView mTvGet;
            @BindView(R.id.tv_adorn)
            TextView mTvAdorn;
            @BindView(R.id.seek_bar)
            SeekBar mSeekBar;
            @BindView(R.id.ll_un_adorn)
            LinearLayout mLlUnAdorn;
            @BindView(R.id.ll_seek_bar)
            LinearLayout ll_seek_bar;

            public AchievementChildViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Holds only the nested RecyclerView. Its layout manager and adapter are set again on each
     * outer bind.
     */
    class AchievementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_child_item)
        RecyclerView mRvChildItem;


        public AchievementViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
