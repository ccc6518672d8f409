/*
 * Shows the rewards for reaching a level in a popup, with a confirm button whose label depends on
 * whether the reward can be claimed. The constructor looks up the views of the popup_level layout,
 * then splits the reward list between a single highlighted row and a grid RecyclerView. setOneData
 * fills the single row from the first reward, and LevelPopupAdapter fills the grid rows with
 * nearly the same display rules. A confirm click dismisses the popup and can report the level back
 * through onListener.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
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

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.bumptech.glide.Glide;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LevelPopup  extends BasePopupWindow {
    private onListener mListener;
    private Context mContext;
    private final TextView mTvLevelTitle;
    private final RecyclerView mRvItem;
    private final LinearLayout mLlConfirm;
    private final TextView tv_confirm;
    private final RelativeLayout rl_one;
    private int mLevel;
    private List<LevelAwardBean.DataBean> mDataBeans;

    public void setListener(onListener listener) {
        mListener = listener;
    }

    /**
     * isGot selects the button text: 0 and 1 get their own strings, and any other value gets the
     * plain OK string. dataBeans must hold at least one reward, because both the one-item and the
     * many-item layouts read its first element.
     */
    public LevelPopup(Context context, int level,int isGot, List<LevelAwardBean.DataBean> dataBeans) {
        super(context);
        mContext = context;
        mLevel = level;
        mDataBeans = dataBeans;

        mTvLevelTitle = findViewById(R.id.tv_level_title);
        mRvItem = findViewById(R.id.rv_item);
        mLlConfirm = findViewById(R.id.ll_confirm);
        tv_confirm = findViewById(R.id.tv_confirm);
        rl_one = findViewById(R.id.rl_one);
        rl_one.setVisibility(View.GONE);
        mTvLevelTitle.setText("Lv"+level+getContext().getString(R.string.level_center_award));
        // These views belong to the rl_one single row in the popup layout, not to a list row;
        // setOneData writes into them.
        mIvIcon = findViewById(R.id.iv_icon);
        iv_num = findViewById(R.id.iv_num);
        mTvMoney = findViewById(R.id.tv_money);
        tv_life = findViewById(R.id.tv_life);
        if(isGot==0){
            tv_confirm.setText(getContext().getString(R.string.sign_award_get));
        }else if(isGot==1){
            tv_confirm.setText(getContext().getString(R.string.achievement_get2));
        }else {
            tv_confirm.setText(getContext().getString(R.string.ok));
        }


        mLlConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, not even dismiss. With isGot equal to
                // 1 the popup only closes and the level is not reported.
                if (mListener != null) {
                    dismiss();
                    if(isGot!=1){
                        mListener.onClick(level);
                    }

                }
            }
        });
        // The reward count picks the layout. One reward uses only the single row. Two rewards sit
        // side by side in a two-column grid. Three or more put the first in the single row and the
        // rest in a grid with one column per remaining item, so five rewards give the single row
        // plus a four-column grid.
        if(mDataBeans.size()==1){
            mRvItem.setVisibility(View.GONE);
            rl_one.setVisibility(View.VISIBLE);
            setOneData();
        }else if(mDataBeans.size()==2){
            mDataBeans1 = new ArrayList<>();
            mDataBeans1.addAll(mDataBeans);
            mRvItem.setLayoutManager(new GridLayoutManager(mContext,2));
            mRvItem.setAdapter(new LevelPopupAdapter(mDataBeans1));
            rl_one.setVisibility(View.GONE);
        }else {
            rl_one.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.VISIBLE);
            mDataBeans2 = new ArrayList<>();
            setOneData();
            for(int i=1;i<mDataBeans.size();i++){
                mDataBeans2.add(mDataBeans.get(i));
            }
            mRvItem.setLayoutManager(new GridLayoutManager(mContext,mDataBeans2.size()));
            mRvItem.setAdapter(new LevelPopupAdapter(mDataBeans2));
        }

    }
    /**
     * These are the lists handed to the grid adapter; mDataBeans2 leaves out the first reward,
     * which the single row already shows.
     */
    private List<LevelAwardBean.DataBean> mDataBeans1,mDataBeans2;
    ImageView mIvIcon,iv_num;
    TextView mTvMoney,tv_life;

    private void setOneData(){
        if(!TextUtils.isEmpty(mDataBeans.get(0).getUrl())){
            Glide.with(mContext).load(mDataBeans.get(0).getUrl()).into(mIvIcon);
        }
        // Categories 2 and 5 show the count joined directly to the name, so number 50 gives "50"
        // followed by the name, and they hide the badge. Category 100 shows the name plus a
        // drawable looked up by the name mine_level_x followed by the number, e.g. mine_level_x3
        // for 3. Other categories show the name and leave the badge as the layout set it.
        if(mDataBeans.get(0).getCategoryId()==2||mDataBeans.get(0).getCategoryId()==5){
            mTvMoney.setText(mDataBeans.get(0).getNumber()+mDataBeans.get(0).getRewardName());
            iv_num.setVisibility(View.GONE);
        }else {
            mTvMoney.setText(mDataBeans.get(0).getRewardName());
            if(mDataBeans.get(0).getCategoryId()==100){
                iv_num.setVisibility(View.VISIBLE);
                iv_num.setImageResource(GetResourcesUtils. getDrawableId(mContext,"mine_level_x"+mDataBeans.get(0).getNumber()));
            }
        }

        // A positive life is converted with TimeUtils.second2Days and shown with the day suffix
        // only when the result is above zero and the category is not 100. In other positive cases
        // tv_life keeps its layout visibility, while zero or less hides it.
        if(mDataBeans.get(0).getLife()>0){
            long days2 = TimeUtils.second2Days(mDataBeans.get(0).getLife());
            if(days2>0&&mDataBeans.get(0).getCategoryId()!=100){
                tv_life.setText(days2 +getContext().getString(R.string.sign_day));
                tv_life.setVisibility(View.VISIBLE);
            }
        }else {
            tv_life.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateContentView() {
        // Supplies the popup_level layout whose views the constructor looks up.
        return createPopupById(R.layout.popup_level);
    }
    class LevelPopupAdapter extends RecyclerView.Adapter<LevelPopupAdapter.LevelPopupViewHolder>{
        private List<LevelAwardBean.DataBean> mDataBeans;

        public LevelPopupAdapter(List<LevelAwardBean.DataBean> dataBeans) {
            mDataBeans = dataBeans;
        }

        @NonNull
        @Override
        public LevelPopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Lists of more than two rewards use the item_level_popup3 row layout, which happens
            // when four or more rewards leave at least three for the grid.
            if(mDataBeans.size()>2){
                return new LevelPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_level_popup3,parent,false));
            }
            return new LevelPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_level_popup,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull LevelPopupViewHolder holder, int position) {
            if(!TextUtils.isEmpty(mDataBeans.get(position).getUrl())){
                Glide.with(mContext).load(mDataBeans.get(position).getUrl()).into(holder.mIvIcon);
            }
            if(mDataBeans.get(position).getCategoryId()==2||mDataBeans.get(position).getCategoryId()==5){
                holder.mTvMoney.setText(mDataBeans.get(position).getNumber()+mDataBeans.get(position).getRewardName());
                holder.iv_num.setVisibility(View.GONE);
            }else {
                holder.mTvMoney.setText(mDataBeans.get(position).getRewardName());
                if(mDataBeans.get(position).getCategoryId()==100){
                    holder.iv_num.setVisibility(View.VISIBLE);
                    holder.iv_num.setImageResource(GetResourcesUtils. getDrawableId(mContext,"mine_level_x"+mDataBeans.get(position).getNumber()));
                }
            }

            // Unlike setOneData, this test checks category 100 together with life, so a
            // category-100 reward always hides tv_life in a grid row.
            if(mDataBeans.get(position).getLife()>0&&mDataBeans.get(position).getCategoryId()!=100){
                long days2 = TimeUtils.second2Days(mDataBeans.get(position).getLife());
                if(days2>0){
                    holder.tv_life.setText(days2 +getContext().getString(R.string.sign_day));
                    holder.tv_life.setVisibility(View.VISIBLE);
                }
            }else {
                holder.tv_life.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mDataBeans==null?0:mDataBeans.size();
        }

        class LevelPopupViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_num)
            ImageView iv_num;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.tv_life)
            TextView tv_life;

            public LevelPopupViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the @BindView fields through the matching ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * onClick receives the popup's level.
     */
    public interface onListener {
        void onClick(int type);
    }
}
