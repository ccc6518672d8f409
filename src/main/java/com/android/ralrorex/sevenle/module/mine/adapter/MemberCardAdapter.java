/*
 * Shows one card per VipCategory in a horizontal gallery, with AdapterMeasureHelper sizing and
 * padding each card as it is created and bound. The card for the user's current level, or the
 * first card for non-members, gets the detailed layout: avatar, nickname, growth progress and
 * next-level name, all read from the public `bean`. Every other card gets the big layout with a
 * threshold or reached hint. `bean` must be assigned before the first bind. The attach and detach
 * callbacks share toPos and formPos to work out which card to report to the host through
 * typeSrcollView, so the context must be a MemberActivity.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.recyclerview_gallery.AdapterMeasureHelper;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.member.VipCategory;
import com.android.ralrorex.sevenle.module.mine.MemberActivity;
import com.android.ralrorex.sevenle.network.bean.MemberCenterBean;
import com.module.tools.util.Logger;

import java.util.List;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.ViewHolder> {
    private List<VipCategory> mList;
    private Context mContext;

    /**
     * Assigned from outside; onBindViewHolder reads its fields in the first condition, so a null
     * bean throws at bind time.
     */
    public MemberCenterBean bean;
    private AdapterMeasureHelper mCardAdapterHelper = new AdapterMeasureHelper();

    public MemberCardAdapter(Context context, List<VipCategory> list) {
        mList = list;
        mContext = context;
        // Fixed spacing values handed to the helper once; they apply to every card it measures.
        mCardAdapterHelper.setPagePadding(10);
        mCardAdapterHelper.setShowLeftCardWidth(20);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card, parent, false);
        // Lets the helper adjust the freshly inflated card's layout against the parent before the
        // holder wraps it.
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Runs on every bind, including recycled views, with the current position and the item
        // count.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // Chooses the detailed card. Card index is level minus one, so with isMember 1 and vip 3
        // only position 2 qualifies. A member with vip 0 gets none, and isMember 0 always uses
        // position 0.
        if (((bean.isMember == -1 || bean.isMember == 1) && bean.vip > 0 && bean.vip == position + 1)
                || (bean.isMember == 0 && position == 0)) {
            holder.rl_vip_desc.setVisibility(View.VISIBLE);
            holder.rl_vip_big.setVisibility(View.GONE);
            ImageLoad.loadImageCircle(mContext, bean.thumbIconUrl, holder.mIvIcon, -1);
            // The bar only displays growth; disabling it stops the user from dragging it.
            holder.mSeekBar.setEnabled(false);
            holder.mTvName.setText(bean.nickName);
            holder.mIvLevelIcon.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, bean.vipIconUrl, holder.mIvLevelIcon, -1);
            // Level vip sits at index vip-1, so index vip is the next level. When vip equals the
            // list size the user is at the top level, there is no next level, and the label is
            // blanked.
            if (bean.vip != bean.vipCategoryList.size()) {
                holder.mTvLevelArrive.setText(bean.vipCategoryList.get(bean.vip).name);
            } else {
                holder.mTvLevelArrive.setText("");
            }
            // Builds text such as "<vip_grow>：120/500" with a full-width colon between label and
            // numbers.
            holder.mTvGrowUp.setText(mContext.getString(R.string.vip_grow) + "：" + bean.growth + "/" + bean.growthLine);
            holder.mSeekBar.setVisibility(View.VISIBLE);
            // Max is set before progress because ProgressBar clamps progress to the current max;
            // the reverse order could cut growth to a stale max.
            holder.mSeekBar.setMax(bean.growthLine);
            holder.mSeekBar.setProgress(bean.growth);
            // Re-tests the member case to pick the start label and description; the else branch is
            // the isMember 0 card at position 0.
            if ((bean.isMember == -1 || bean.isMember == 1) && bean.vip > 0 && bean.vip == position + 1) {
                holder.mTvLevelStart.setText(bean.vipCategoryList.get(bean.vip-1).name);
                // isMember -1 shows a fixed "arrived" string; isMember 1 shows the expiration text
                // from the bean.
                if (bean.isMember == -1) {
                    holder.mTvDesc.setText(mContext.getString(R.string.vip_arrived));
                } else {
                    holder.mTvDesc.setText(bean.expiration);
                }
            } else {
                // For a non-member the first category's icon replaces the vipIconUrl image loaded
                // above, and the description names the threshold needed to reach it.
                ImageLoad.loadImage(mContext, mList.get(position).url, holder.mIvLevelIcon, -1);
                holder.mTvDesc.setText(mContext.getString(R.string.vip_grow_up) + " " + mList.get(position).threshold + " "
                        + mContext.getString(R.string.vip_arrive_get));
            }
        } else {
            holder.rl_vip_desc.setVisibility(View.GONE);
            holder.rl_vip_big.setVisibility(View.VISIBLE);
            if(bean == null){
                return;
            }
            if (bean.isMember == 0) {
                if(position != 0){
                    holder.tv_vip_name.setText(mContext.getString(R.string.vip_grow_up) + " " + mList.get(position).threshold + " " + mContext.getString(R.string.vip_arrive_get));
                }
            } else {
                // Cards below the member's level show the reached text, and cards from the current
                // level up show the threshold hint. With vip 3, positions 0 and 1 show reached, 2
                // is the detailed card, and 3 onward show thresholds.
                if (bean.vip > position + 1) {
                    holder.tv_vip_name.setText(mContext.getString(R.string.vip_arrive_up));
                } else {
                    holder.tv_vip_name.setText(mContext.getString(R.string.vip_grow_up) + " " + mList.get(position).threshold + " " + mContext.getString(R.string.vip_arrive_get));
                }
            }
            // The big card always shows that category's own icon, whichever text was chosen.
            ImageLoad.loadImage(mContext, mList.get(position).url, holder.iv_big, -1);
        }
    }

    /**
     * toPos is the layout position of the card attached last. formPos is the one detached last and
     * stays -1 until the first detach.
     */
    int toPos;
    int formPos = -1;
    /**
     * Reads a direction from the last detached card. If it sits three positions before the card
     * now attaching, the host gets toPos-1, and if three after, toPos+1. Example: card 4 attaches
     * after card 1 detached, so typeSrcollView(3) runs. Before any detach, positions 0 and 1
     * report 0 and position 2 reports 1. Pairs not listed report nothing.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger.d("onViewAttachedToWindow==>" + holder.getLayoutPosition());
        // Stored so the detach callback can combine it with the card leaving.
        toPos = holder.getLayoutPosition();
        if (toPos == 0) {
            if (formPos == -1) {
                Logger.d("onViewAttachedCurrent==>0");
                ((MemberActivity)mContext).typeSrcollView(0);
            } else if (formPos == 3) {
                Logger.d("onViewAttachedCurrent==>1");
                ((MemberActivity)mContext).typeSrcollView(1);
            }
        } else if (toPos == 1) {
            if (formPos == -1) {
                ((MemberActivity)mContext).typeSrcollView(0);
                Logger.d("onViewAttachedCurrent==>0");
            } else if (formPos == 4) {
                Logger.d("onViewAttachedCurrent==>2");
                ((MemberActivity)mContext).typeSrcollView(2);
            }
        } else if (toPos == 2) {
            if (formPos == -1 || formPos == 2) {
                Logger.d("onViewAttachedCurrent==>1");
                ((MemberActivity)mContext).typeSrcollView(1);
            } else if (formPos == 5) {
                Logger.d("onViewAttachedCurrent==>3");
                ((MemberActivity)mContext).typeSrcollView(3);
            }
        } else if (toPos == 3) {
            if (formPos == 0) {
                Logger.d("onViewAttachedCurrent==>2");
                ((MemberActivity)mContext).typeSrcollView(2);
            } else if (formPos == 6) {
                Logger.d("onViewAttachedCurrent==>4");
                ((MemberActivity)mContext).typeSrcollView(4);
            }
        } else if (toPos == 4) {
            if (formPos == 1) {
                Logger.d("onViewAttachedCurrent==>3");
                ((MemberActivity)mContext).typeSrcollView(3);
            } else if (formPos == 7) {
                Logger.d("onViewAttachedCurrent==>5");
                ((MemberActivity)mContext).typeSrcollView(5);
            }
        } else if (toPos == 5) {
            if (formPos == 2) {
                Logger.d("onViewAttachedCurrent==>4");
                ((MemberActivity)mContext).typeSrcollView(4);
            } else if (formPos == 8) {
                Logger.d("onViewAttachedCurrent==>6");
                ((MemberActivity)mContext).typeSrcollView(6);
            }
        } else if (toPos == 6) {
            if (formPos == 3) {
                Logger.d("onViewAttachedCurrent==>5");
                ((MemberActivity)mContext).typeSrcollView(5);
            } else if (formPos == 9) {
                Logger.d("onViewAttachedCurrent==>7");
                ((MemberActivity)mContext).typeSrcollView(7);
            }
        } else if (toPos == 7) {
            if (formPos == 4) {
                Logger.d("onViewAttachedCurrent==>6");
                ((MemberActivity)mContext).typeSrcollView(6);
            } else if (formPos == 7) {
                Logger.d("onViewAttachedCurrent==>8");
                ((MemberActivity)mContext).typeSrcollView(8);
            }
        } else if (toPos == 8) {
            if (formPos == 5) {
                Logger.d("onViewAttachedCurrent==>7");
                ((MemberActivity)mContext).typeSrcollView(7);
            }
        } else if (toPos == 9){
            if(formPos == 6){
                Logger.d("onViewAttachedCurrent==>8");
                ((MemberActivity)mContext).typeSrcollView(8);
            } else if(formPos == 7){
                Logger.d("onViewAttachedCurrent==>9");
                ((MemberActivity)mContext).typeSrcollView(9);
            }
        }
    }


    /**
     * Records the leaving card's position for the next attach. It also reports directly for a few
     * pairs: with toPos 9 and formPos 7 it sends 9, and with toPos 0 or 2 and formPos 2 it sends
     * 0.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.d("onViewAttachedFromWindow==>" + holder.getLayoutPosition());
        formPos = holder.getLayoutPosition();
        if (toPos == 9) {
            if(formPos == 7){
                Logger.d("onViewAttachedCurrent==>9");
                ((MemberActivity)mContext).typeSrcollView(9);
            }
        } else if (toPos == 2) {
            if (formPos == 2) {
                Logger.d("onViewAttachedCurrent==>0");
                ((MemberActivity)mContext).typeSrcollView(0);
            }
        }else if (toPos == 0) {
            if (formPos == 2) {
                Logger.d("onViewAttachedCurrent==>0");
                ((MemberActivity)mContext).typeSrcollView(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds both card layouts: ButterKnife fills the annotated fields, and the two big-layout
     * views are looked up by hand.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_big;
        private TextView tv_vip_name;

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.iv_level_icon)
        ImageView mIvLevelIcon;
        @BindView(R.id.tv_level_start)
        TextView mTvLevelStart;
        @BindView(R.id.tv_level_arrive)
        TextView mTvLevelArrive;
        @BindView(R.id.seek_bar)
        SeekBar mSeekBar;
        @BindView(R.id.tv_grow_up)
        TextView mTvGrowUp;
        @BindView(R.id.rl_vip_big)
        LinearLayout rl_vip_big;
        @BindView(R.id.rl_vip_desc)
        RelativeLayout rl_vip_desc;

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills every @BindView field through the generated binding; it must run before any of
            // those fields is used.
            ButterKnife.bind(this, rootView);
            // These two fields have no @BindView, so findViewById fills them right after binding.
            iv_big = rootView.findViewById(R.id.iv_level_icon_big);
            tv_vip_name = rootView.findViewById(R.id.tv_vip_name);
        }
    }
}
