/*
 * Lists address-book contacts in a RecyclerView, each row with a round avatar, a display name, a
 * sex icon, a level and an optional check box. In select mode the check box flips a select flag
 * stored on the contact bean itself, so choices survive scrolling and can be read from the
 * caller's list. Outside select mode, tapping a row opens ChatActivity with that contact and the
 * game given to the constructor. mAllData is the caller's list and may be null, which gives zero
 * rows.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;

import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {

    private List<AddressBookBean.DataBean> mAllData;
    private Activity mActivity;
    private boolean showSelect;
    private GameInfoBean mGameInfoBean;

    /**
     * gameInfoBean may be null, and row taps then do nothing. showSelect is fixed for the
     * adapter's lifetime.
     */
    public AddressBookAdapter(List<AddressBookBean.DataBean> allData, Activity activity, boolean showSelect, GameInfoBean gameInfoBean) {
        mAllData = allData;
        mActivity = activity;
        this.showSelect = showSelect;
        this.mGameInfoBean = gameInfoBean;
    }

    @NonNull
    @Override
    public AddressBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching because RecyclerView adds the row to the parent itself.
        return new AddressBookViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_address_book_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressBookViewHolder holder, final int position) {
        ImageLoad.loadImageCircle(mActivity, mAllData.get(position).getThumbIconUrl(), holder.mIvIcon);
        String remark = mAllData.get(position).getRemark();
        // A non-empty remark is shown instead of the nickname. A null or empty remark falls back
        // to the nickname.
        if (TextUtils.isEmpty(remark)) {
            holder.mTvName.setText(mAllData.get(position).getNickName());
        } else {
            holder.mTvName.setText(remark);
        }
        // Only sex 1 gets the man icon. Any other value, such as 0 or 2, gets the woman icon.
        if (mAllData.get(position).getSex() == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        holder.cb_choice.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        // The box is reset on every bind because holders are recycled and would otherwise keep the
        // last row's state. A click listener is used rather than a checked-change listener, so
        // this setChecked never writes back to the bean.
        holder.cb_choice.setChecked(mAllData.get(position).isSelect());
        holder.cb_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bean first, then syncs the box to the bean so the two stay
                // equal.
                mAllData.get(position).setSelect(!mAllData.get(position).isSelect());
                holder.cb_choice.setChecked(mAllData.get(position).isSelect());
            }
        });
        holder.mLevelView.setLevelView(mAllData.get(position).getLevel());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode, or without a game, a row tap does nothing and only the check box
                // reacts.
                if (showSelect || mGameInfoBean == null) return;
                // Copies the game's name, code, cover and link into a new bean for the chat
                // screen.
                CommonPlayGameBean.DataBean gameInfo = new CommonPlayGameBean.DataBean();
                gameInfo.setGameName(mGameInfoBean.getGameName());
                gameInfo.setGameCode(mGameInfoBean.getGameCode());
                gameInfo.setGameCover(mGameInfoBean.getGameCover());
                gameInfo.setGameLink(mGameInfoBean.getGameLink());
                MessageListBean.DataBean.ChatListBean chatHead = new MessageListBean.DataBean.ChatListBean();
                chatHead.setGroupId(0);
                chatHead.setSort(1);
                // The chat alias is the nickname, even when the row shows a remark.
                chatHead.setAlias(mAllData.get(position).getNickName());
                chatHead.setTargetId(Integer.valueOf(mAllData.get(position).getUserId()));
                ChatActivity.start(mActivity, chatHead, gameInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return mAllData == null ? 0 : mAllData.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are non-null from
     * creation onward.
     */
    class AddressBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.level_view)
        LevelView mLevelView;
        @BindView(R.id.cb_choice)
        CheckBox cb_choice;

        AddressBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
