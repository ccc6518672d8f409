package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomMusicNativeActivity;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;

import java.util.List;

/**
 * Lists music entries, each row showing song name, singer and uploader, in one of two modes chosen
 * at construction. Type 1 is upload mode: details and the add button are hidden, and the duration
 * and upload button are shown. Any other type shows the add button for entries whose isAdd is 0.
 * Tapping add marks the entry in the list and passes a request with user, music and current room
 * to the callback. Tapping upload hands the entry to the hosting RoomMusicNativeActivity.
 */
public class MusicLibraryAdapter extends RecyclerView.Adapter<MusicLibraryAdapter.MusicLibraryViewHolder> {

    /**
     * This may be left null; add taps then only update the row and the list entry.
     */
    public MusicLibraryAdapterCallBack mManageCallBack;
    private List<RoomMusicLibraryBean.DataBean.ListBean> mBeanList;
    private Context mContext;
    /**
     * This stays 0 with the two-argument constructor, which selects add mode.
     */
    private int type;

    public void setMusicLibraryAdapterCallBack(MusicLibraryAdapterCallBack callBack) {
        mManageCallBack = callBack;
    }

    public MusicLibraryAdapter(Context context, List<RoomMusicLibraryBean.DataBean.ListBean> list) {
        mBeanList = list;
        mContext = context;
    }

    public MusicLibraryAdapter(Context context, List<RoomMusicLibraryBean.DataBean.ListBean> list, int type) {
        mBeanList = list;
        mContext = context;
        this.type = type;
    }

    @NonNull
    @Override
    public MusicLibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicLibraryViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_music_library, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicLibraryViewHolder holder, final int position) {
        holder.mTvSongName.setText(mBeanList.get(position).getMusicName());
        holder.mTvSinger.setText(mBeanList.get(position).getMusicSinger());
        // The uploader name is shown after the label "上传：" (upload).
        holder.mTvUploader.setText("上传：" + mBeanList.get(position).getUserName());
        if (type == 1) {
            holder.ll_detail.setVisibility(View.GONE);
            holder.mIvAdd.setVisibility(View.GONE);
            holder.iv_upload.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(mBeanList.get(position).getDurationTime());
        } else {
            // A null uploader hides the detail area with INVISIBLE, so the row keeps its height.
            if (mBeanList.get(position).getUserName() == null) {
                holder.ll_detail.setVisibility(View.INVISIBLE);
            } else {
                holder.ll_detail.setVisibility(View.VISIBLE);
            }
            holder.mIvAdd.setVisibility(View.VISIBLE);
            holder.iv_upload.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);

            // This check settles the add button's final state in add mode: isAdd 0 shows it, and
            // any other value hides it.
            if (mBeanList.get(position).getIsAdd() == 0) {
                holder.mIvAdd.setVisibility(View.VISIBLE);
            } else {
                holder.mIvAdd.setVisibility(View.GONE);
            }

        }
        // Listeners are reassigned on every bind because holders are recycled; each listener
        // captures the position from this bind.
        holder.mIvAdd.setOnClickListener(v -> {
            // The button is hidden and isAdd is set to 1 before the request is built, so the row
            // stays hidden on rebind even when no callback is set.
            holder.mIvAdd.setVisibility(View.GONE);
            mBeanList.get(position).setIsAdd(1);

            if (mManageCallBack != null) {
                RoomAddOrDeleteMusicWriteBean bean = new RoomAddOrDeleteMusicWriteBean();
                // Concatenating with "" turns the cached user id into the String the request
                // expects.
                bean.setUserId(UserCache.userId + "");
                bean.setMusicId(mBeanList.get(position).getMusicId());
                // The room id is read from the NewRoomManager singleton at tap time, not at bind
                // time.
                bean.setRoomId(NewRoomManager.getInstance().getRoomId());
                mManageCallBack.roomAddOrDeleteMusic(bean);
            }
        });

        holder.iv_upload.setOnClickListener(v -> {
            ((RoomMusicNativeActivity) mContext).uploadMusic(mBeanList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * The bound fields are package-private rather than private, so the separate binding class can
     * assign them directly.
     */
    class MusicLibraryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_song_name)
        TextView mTvSongName;
        @BindView(R.id.tv_singer)
        TextView mTvSinger;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;
        @BindView(R.id.tv_uploader)
        TextView mTvUploader;
        @BindView(R.id.iv_upload)
        ImageView iv_upload;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;

        MusicLibraryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen here, before onBindViewHolder reads the fields, or they are
            // still null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The single method receives the add request built in the add-button listener, filled with
     * user id, music id and room id.
     */
    public interface MusicLibraryAdapterCallBack {

        //点击添加回调接口
        void roomAddOrDeleteMusic(RoomAddOrDeleteMusicWriteBean writeBean);
    }
}
