/*
 * Shows a bottom popup that pages a track list in from the presenter, sorts it on the client and
 * plays it through the application-wide XmPlayerManager. Row taps, the play button and the
 * prev/next buttons change the shared fields isPlaying, playDataId, resumePlay and mMusicName, and
 * drive the player. The player's status listener then brings those fields and the progress bar
 * back in line with what the player actually did. When the current user is the room master, start,
 * resume and pause are passed on to the onListener. stopPull and activePull show or hide the
 * floating music view through PlayMusicService and toggle the room subscription for users who are
 * not the master.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.OverlyDialog;
import com.android.ralrorex.sevenle.event.UpdateProgresRadioEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.service.PlayMusicService;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.contract.RoomRadioMusicPopupContract;
import com.android.ralrorex.sevenle.view.popup.presenter.RoomRadioMusicPopupPresenter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.opensdk.util.NetworkType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.ali.ContextUtils;

/**
 * Also acts as the callback for the overlay-permission dialog, so both of its buttons come back to
 * this popup.
 */
public class RoomRadioMusicPopup extends BottomPopupView implements RoomRadioMusicPopupContract.View, OverlyDialog.OverlyDialogCallback {
    private static final String TAG = "RoomRadioMusicPopup";
    private Activity mContext;
    private RoomRadioMusicPopupPresenter mPresenter;
    private TextView mTvSongNumber;
    private LinearLayout ll_music_paixu;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvSong;
    /**
     * One-based page index: a pull-to-refresh resets it to 1, and each load-more call raises it by
     * one.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    private String mUserId;

    private List<Track> mBeanList = new ArrayList<>();
    /**
     * Total page count taken from the last list response; load-more stops asking once mPageNum
     * reaches it.
     */
    private int mAllPages;
    private int mTotal;

    private MusicPopupAdapter mPopupAdapter;
    private TextView mTvProgressTime;
    private SeekBar mSeekBarMusic;
    private TextView mTvTotalTime;
    private ImageView mIvRight;
    private ImageView mIvLeft;
    private ImageView mIvPlaying;

    /**
     * Tracks what the UI thinks is playing; the click handlers set it before the player confirms,
     * and the listener callbacks correct it.
     */
    private boolean isPlaying;
    public int duration;

    private XmPlayerManager mPlayerManager;
    private LinearLayout mLlMusicOperstor;
    private onListener mOnListener;
    private MaterialHeader mMaterialHeader;
    private long playDataId;// 播放歌曲的id
    /**
     * Either "time_asc" or "playCount"; it is sent to the presenter and also picks the client-side
     * ordering in currentData.
     */
    String sort = "time_asc";
    private TextView tv_room_name;
    private TextView tv_paixu;

    /**
     * The Activity is kept because the code later uses it to start services, build dialogs and
     * cast to RoomActivity.
     */
    public RoomRadioMusicPopup(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.radio_room_music;
    }

    /**
     * Runs when the overlay permission is declined: it pauses playback through the same steps as
     * the pause button and tells the master's listener. The type argument is ignored.
     */
    @Override
    public void overlayCancel(int type) {
        isPlaying = false;
        mIvPlaying.setSelected(false);
        resumePlay = false;
        mPlayerManager.pause();
        activePull();
        if (NewRoomManager.getInstance().isMaster(UserCache.userId)) {
            mOnListener.onPausePlay(((Track) mPlayerManager.getCurrSound()).getDownloadUrl(), mMusicName);
        }
        if (mPopupAdapter != null) {
            mPopupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands the permission request to the host activity, so the popup must have been built with a
     * RoomActivity or this cast throws.
     */
    @Override
    public void overlayOk(int type) {
        ((RoomActivity) mContext).startOverlay();
    }

    /**
     * Binds rows from mBeanList; the row that matches playDataId is highlighted and shows a pause
     * icon while isPlaying is true.
     */
    class MusicPopupAdapter extends RecyclerView.Adapter<MusicPopupAdapter.MusicPopupViewHolder> {

        @NonNull
        @Override
        public MusicPopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MusicPopupViewHolder musicPopupViewHolder = new MusicPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_radio_music, parent, false));
            return musicPopupViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MusicPopupViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Track item = mBeanList.get(position);
            holder.mTvSongName.setText(item.getTrackTitle());
            ImageLoad.loadImage(mContext, item.getCoverUrlMiddle(), holder.mIvCover);

            // The track duration is multiplied by 1000 before formatting, so 215 becomes 215000
            // for formatTime.
            holder.mtvDuration.setText(TimeUtils.formatTime(item.getDuration() * 1000));

            holder.tv_play_count.setText(String.valueOf(item.getPlayCount()));

            // createdAt is divided by 1000 before it is formatted as a yyyy-MM-dd date.
            holder.tv_time.setText(TimeUtils.timeStamp2Date(item.getCreatedAt() / 1000, "yyyy-MM-dd"));

            if (playDataId == item.getDataId()) {
                if (isPlaying) {
                    ImageLoad.loadImage(mContext, R.drawable.radio_pause_ic, holder.mIvPlaying);
                } else {
                    ImageLoad.loadImage(mContext, R.drawable.radio_play_ic, holder.mIvPlaying);
                }
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.bg_ffeaedf6));
            } else {
                ImageLoad.loadImage(mContext, R.drawable.radio_play_ic, holder.mIvPlaying);
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.bg_FFFFFF));
            }

            // The listener captures the bound position, which stays valid because every list
            // change here calls notifyDataSetChanged and rebinds all rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive too soon after the last one are dropped, and nothing
                    // happens when no onListener has been set.
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    if (mOnListener == null) {
                        return;
                    }

                    mMusicName = mBeanList.get(position).getTrackTitle();

                    if (isPlaying && playDataId == item.getDataId()) {// 说明在播放中
                        resumePlay = false;
                        isPlaying = false;
                        mIvPlaying.setSelected(false);
                        mPlayerManager.pause();
                        activePull();
                        if (NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                            mOnListener.onPausePlay(item.getDownloadUrl(), mMusicName);
                        }
                        notifyDataSetChanged();
                    } else if (!isPlaying && playDataId == item.getDataId()) {// 停止状态--切换到播放状态
                        isPlaying = true;
                        resumePlay = true;
                        mPlayerManager.play();
                        stopPull(item.getCoverUrlMiddle(), item.getDuration());
                        mIvPlaying.setSelected(true);
                        playDataId = item.getDataId();
                        if (NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                            mOnListener.onResumePlay(item.getDownloadUrl(), mMusicName);
                        }
                        notifyDataSetChanged();
                    } else {
                        // Switching to another track stops the player and hands it the whole list
                        // from this position, which lets next/prev walk the same list. Because
                        // resumePlay is false, onPlayStart reports a start.
                        mPlayerManager.stop();
                        mIvPlaying.setSelected(false);
                        isPlaying = true;// 开始播放是执行的statuslistener里的onplaystart()
                        resumePlay = false;
                        mPlayerManager.playList(mBeanList, position);
                        playDataId = item.getDataId();
                        mIvPlaying.setSelected(true);
                        stopPull(item.getCoverUrlMiddle(), item.getDuration());
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class MusicPopupViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvSongName;// 歌曲名
            private ImageView mIvPlaying;// 是否正在播放
            private ImageView mIvCover;// 封面
            private TextView mtvDuration;//时长
            private TextView tv_play_count;//播放量
            private TextView tv_time;//创建日期


            public MusicPopupViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvSongName = itemView.findViewById(R.id.tv_song_name);
                mIvPlaying = itemView.findViewById(R.id.iv_playing);
                mIvCover = itemView.findViewById(R.id.iv_cover);
                mtvDuration = itemView.findViewById(R.id.tv_duration);
                mtvDuration = itemView.findViewById(R.id.tv_duration);
                tv_play_count = itemView.findViewById(R.id.tv_play_count);
                tv_time = itemView.findViewById(R.id.tv_time);
            }
        }


    }

    /**
     * Looks up the views, hooks the player, asks for page 1, and wires up refresh, load-more and
     * the playback buttons.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        mPresenter = new RoomRadioMusicPopupPresenter(this);
        mTvSongNumber = findViewById(R.id.tv_song_number);
        ll_music_paixu = findViewById(R.id.ll_music_paixu);
        mRefreshLayout = findViewById(R.id.page_refreshLayout);
        mRvSong = findViewById(R.id.rv_song);
        mLlMusicOperstor = findViewById(R.id.ll_music_operator);
        mTvProgressTime = findViewById(R.id.tv_progress_time);
        mSeekBarMusic = findViewById(R.id.seek_bar_music);
        mTvTotalTime = findViewById(R.id.tv_total_time);
        mIvLeft = findViewById(R.id.iv_left_music);
        mIvPlaying = findViewById(R.id.iv_playing_radio);
        mIvRight = findViewById(R.id.iv_right_music);
        tv_room_name = findViewById(R.id.tv_room_name);
        tv_paixu = findViewById(R.id.tv_paixu);
        // Progress is shown only; the seek bar accepts no input, and its listener methods are
        // empty.
        mSeekBarMusic.setEnabled(false);
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        mTvProgressTime.setText("00:00");
        mTvTotalTime.setText("00:00");
        tv_room_name.setText(NewRoomManager.getInstance().getCurrentRoomInfo().getName());
        // Each tap switches between the two sort keys and sorts the loaded list again at once. The
        // label is set to the other ordering, the one the next tap selects.
        ll_music_paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sort.equals("time_asc")) {
                    sort = "playCount";
                    tv_paixu.setText("时间");
                } else {
                    sort = "time_asc";
                    tv_paixu.setText("播放量");
                }
                currentData();
            }
        });
        // The player is hooked before the first request so that the highlighted row and button
        // state match any sound already playing.
        initPlayer();
        RoomMusicListWriteBean bean = new RoomMusicListWriteBean();
        bean.setPageNum(mPageNum);
        bean.setPageSize(mPageSize);
        bean.setUserId(mUserId);
        // The request is sent before the adapter exists, so code run by the response has to allow
        // a null mPopupAdapter.
        mPresenter.roomMusicList(mPageNum, sort);

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // A refresh goes back to page 1, and roomMusicListSuccess clears the list for page 1
            // before adding to it.
            mPageNum = 1;
            mPresenter.roomMusicList(mPageNum, sort);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }

            // With mAllPages = 3, pages 2 and 3 are loaded; once mPageNum is 3, a further pull
            // only closes the footer after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum++;
                mPresenter.roomMusicList(mPageNum, sort);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });

        mRvSong.setLayoutManager(new LinearLayoutManager(mContext));
        mPopupAdapter = new MusicPopupAdapter();
        mRvSong.setAdapter(mPopupAdapter);

        // The shared play button either pauses, starts the first track when nothing has been
        // chosen yet (playDataId 0), or resumes the player's current sound.
        mIvPlaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                if (isPlaying) {// 点击播放按钮播放切换
                    isPlaying = false;
                    mIvPlaying.setSelected(false);
                    resumePlay = false;
                    mPlayerManager.pause();
                    activePull();
                    if (NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                        mOnListener.onPausePlay(((Track) mPlayerManager.getCurrSound()).getDownloadUrl(), mMusicName);
                    }
                } else {
                    // With an empty list there is nothing to start, so the tap does nothing.
                    if (mBeanList.size() == 0) {
                        return;
                    }
                    if (playDataId == 0 && mBeanList.size() > 0) {
                        resumePlay = false;
                        mMusicName = mBeanList.get(0).getTrackTitle();
                        mPlayerManager.stop();
                        mIvPlaying.setSelected(false);
                        mPlayerManager.playList(mBeanList, 0);
                        playDataId = mBeanList.get(0).getDataId();
                        mIvPlaying.setSelected(true);
                        stopPull(mBeanList.get(0).getCoverUrlMiddle(), mBeanList.get(0).getDuration());
                        isPlaying = true;// 开始播放是执行的statuslistener里的onplaystart()

                        mPopupAdapter.notifyDataSetChanged();
                    } else {
                        // Resuming reads the cover, duration and id back from the player's current
                        // sound, which lets it follow a track changed by next/prev.
                        isPlaying = true;
                        resumePlay = true;
                        mPlayerManager.play();
                        Track currSound = (Track) mPlayerManager.getCurrSound();
                        stopPull(currSound.getCoverUrlMiddle(), currSound.getDuration());
                        mIvPlaying.setSelected(true);
                        playDataId = mPlayerManager.getCurrSound().getDataId();
                    }
                }
                if (mPopupAdapter != null) {
                    mPopupAdapter.notifyDataSetChanged();
                }
            }
        });

        // Next and previous only step when the player has a neighbouring sound in its list. The
        // state updates are left to onSoundSwitch.
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mPlayerManager == null) {
                    return;
                }
                if (mPlayerManager.hasNextSound()) {
                    mPlayerManager.playNext();
                }
            }
        });
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mPlayerManager == null) {
                    return;
                }
                if (mPlayerManager.hasPreSound()) {
                    mPlayerManager.playPre();
                }
            }
        });

        mSeekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Uses the player shared by the whole app. The listener is removed before it is added so that
     * it is never registered twice.
     */
    private void initPlayer() {
        mPlayerManager = BaseApplication.getInstance().mPlayerManager;
        mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        // Picks up a sound that was already playing before the popup opened. For example, 30000 ms
        // played of 120000 ms puts the bar at 25.
        if (mPlayerManager != null && mPlayerManager.getCurrSound() != null) {
            mIvPlaying.setSelected(mPlayerManager.isPlaying());
            playDataId = mPlayerManager.getCurrSound().getDataId();
            isPlaying = mPlayerManager.isPlaying();
            resumePlay = false;
            // A zero duration is skipped to avoid dividing by zero.
            if (mPlayerManager.getDuration() != 0) {
                mSeekBarMusic.setProgress((int) ((float) (mPlayerManager.getCurrentTrackPlayedDuration() * 100L) / mPlayerManager.getDuration()));
            }
        }
    }

    private String mMusicName;
    /**
     * Set to true only on resume paths, so onPlayStart can tell the listener a resume apart from a
     * new start.
     */
    boolean resumePlay;
    /**
     * Keeps the popup's state in step with the player. It is registered in initPlayer and removed
     * in onDestroy.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {

        @Override
        public void onSoundPrepared() {
            Log.i(TAG, "onSoundPrepared");
        }

        // Runs on next/prev and automatic advance: it takes the new sound's id and title, marks it
        // as playing, rewinds it to 0 %, and refreshes the floating view and the list.
        @Override
        public void onSoundSwitch(PlayableModel oldModel, PlayableModel newModel) {
            Log.i(TAG, "onSoundSwitch index:" + newModel);
            try {
                resumePlay = false;
                PlayableModel currSound = mPlayerManager.getCurrSound();
                playDataId = currSound.getDataId();
                mMusicName = ((Track) currSound).getTrackTitle();
                isPlaying = true;// 开始播放是执行的statuslistener里的onplaystart()
                mIvPlaying.setSelected(true);
                // The event carries the played time and duration before the seek to zero.
                EventBus.getDefault().post(new UpdateProgresRadioEvent(mPlayerManager.getCurrentTrackPlayedDuration(), mPlayerManager.getDuration()));
                mPlayerManager.seekToByPercent(0);
                Track currSound1 = (Track) mPlayerManager.getCurrSound();
                stopPull(currSound1.getCoverUrlMiddle(), currSound1.getDuration());
                mPopupAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPlayStop() {
            Log.i(TAG, "onPlayStop");
        }

        // Time of the last handled onPlayStart, used to drop repeat callbacks that come within 500
        // ms.
        long reciveTime;

        @Override
        public void onPlayStart() {
            Log.i(TAG, "onPlayStart==>" + mPlayerManager.getDuration());
            // The progress event is posted on every call, including repeats that the debounce
            // below drops.
            EventBus.getDefault().post(new UpdateProgresRadioEvent(mPlayerManager.getCurrentTrackPlayedDuration(), mPlayerManager.getDuration()));

            // 500ms内的重复回调忽略
            if (System.currentTimeMillis() - reciveTime < 500) {
                return;
            }
            reciveTime = System.currentTimeMillis();
            // A sound that has played for less than 1000 ms is sent back to its start.
            if (mPlayerManager.getCurrentTrackPlayedDuration() < 1000) {
                mPlayerManager.seekToByPercent(0);
            }
            // Only the room master reports to the listener; resumePlay decides whether it sees a
            // resume or a start.
            if (resumePlay) {
                if (NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                    mOnListener.onResumePlay(((Track) mPlayerManager.getCurrSound()).getDownloadUrl(), mMusicName);
                }
            } else {
                if (NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                    mOnListener.onStartPlay(((Track) mPlayerManager.getCurrSound()).getDownloadUrl(), mMusicName);//播放流服务
                }
            }
            mIvPlaying.setSelected(true);
        }

        // For example, currPos 45000 with duration 180000 gives progress 25. A zero duration
        // leaves the bar where it was.
        @Override
        public void onPlayProgress(int currPos, int duration) {
            mPlayerManager.getCurrSound();
            mTvProgressTime.setText(com.module.tools.util.TimeUtils.formatTime(currPos));
            mTvTotalTime.setText(com.module.tools.util.TimeUtils.formatTime(duration));

            if (duration != 0) {
                mSeekBarMusic.setProgress((int) ((float) (currPos * 100) / duration));
            }
        }

        @Override
        public void onPlayPause() {
            Log.i(TAG, "onPlayPause");
        }

        // At the end of a track only the play flag and the button are cleared; the highlighted row
        // keeps playDataId.
        @Override
        public void onSoundPlayComplete() {
            Log.i(TAG, "onSoundPlayComplete");
            isPlaying = false;
            mIvPlaying.setSelected(false);
        }

        // Clears the play state, and shows a toast when the failure came with no network.
        @Override
        public boolean onError(XmPlayerException e) {
            System.out.println("MainFragmentActivity.onError   " + e);
            isPlaying = false;
            mIvPlaying.setSelected(false);
            if (!NetworkType.isConnectTONetWork(mContext)) {
                ToastUtil.show("没有网络导致停止播放");
            }
            return false;
        }

        @Override
        public void onBufferProgress(int progress) {
            System.out.println("MainFragmentActivity.onBufferProgress   " + progress);
        }

        @Override
        public void onBufferingStart() {
            Log.i(TAG, "onBufferingStart   ");
        }

        @Override
        public void onBufferingStop() {
            Log.i(TAG, "onBufferingStop");

        }
    };

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    /**
     * The player outlives the popup, so the listener must be removed here or callbacks would keep
     * reaching this closed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
    }

    /**
     * The popup is limited to 65 % of the window height.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }


    /**
     * 音乐列表回调
     */
    @Override
    public void roomMusicListSuccess(TrackList musicList) {
        // Both the header and the footer are closed, since the response can come from either a
        // refresh or a load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        mAllPages = musicList.getTotalPage();
        // The playback controls are hidden when a page comes back with no tracks, including a
        // later page that is empty.
        if (musicList.getTracks() != null && musicList.getTracks().size() > 0) {
            mLlMusicOperstor.setVisibility(View.VISIBLE);
        } else {
            mLlMusicOperstor.setVisibility(View.GONE);
        }
        // Page 1 replaces the list and later pages are added to it; then the whole list is sorted
        // again under the current key.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        if (musicList.getTracks() != null) {
            mBeanList.addAll(musicList.getTracks());
        }
        currentData();
        // The label shows the server's total count, which can be larger than the number of rows
        // loaded.
        mTotal = musicList.getTotalCount();
        mTvSongNumber.setText("共" + mTotal + "首");
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    /**
     * Events that reach the host. onStopPlay is never called in this class.
     */
    public interface onListener {
        /** 开始播放 */
        void onStartPlay(String path, String musicName);

        /** 继续播放 */
        void onResumePlay(String path, String musicName);

        /** 暂停播放 */
        void onPausePlay(String path, String musicName);

        /** 停止播放 */
        void onStopPlay(String path);
    }

    /**
     * Undoes stopPull: for users who are not the master it calls cancelOrstartSubscribe(true), and
     * it always asks the service to hide the floating view. Failures are logged only.
     */
    private void activePull() {
        try {
            if (!NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                NewRoomManager.getInstance().cancelOrstartSubscribe(true);
            }
            /** 隐藏音乐悬浮球 */
            hideMusicFloatView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created on first use and then reused; it is shown again only when it is not already showing.
     */
    private OverlyDialog mOverlyDialog;

    /**
     * 显示悬浮框权限申请弹框
     */
    private void showOverlayDialog() {
        if (mOverlyDialog == null) {
            mOverlyDialog = new OverlyDialog(mContext);
            mOverlyDialog.setCallback(this);
        }
        if (!mOverlyDialog.isShowing()) {
            mOverlyDialog.show(R.id.dialog_overly);
        }
    }

    /**
     * Cover URL of the last track passed to stopPull, kept next to the public duration field.
     */
    public String nusicIcon;

    /**
     * Called whenever a track starts or resumes. It stores the cover and duration, and while
     * isPlaying is true shows the floating view, or first the permission dialog on API 23 and up
     * when overlays are not allowed.
     */
    private void stopPull(String musicIconUrl, int mDuration) {
        nusicIcon = musicIconUrl;
        duration = mDuration;
        if (isPlaying) {
            /** 显示音乐悬浮球 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(mContext)) {
                    showOverlayDialog();
                } else {
                    showMusicFloatView(musicIconUrl, mDuration);
                }
            } else {
                showMusicFloatView(musicIconUrl, mDuration);
            }
        }

        // Users who are not the master get cancelOrstartSubscribe(false), the opposite of the call
        // in activePull.
        if (!NewRoomManager.getInstance().isMaster(UserCache.userId)) {
            NewRoomManager.getInstance().cancelOrstartSubscribe(false);
        }
    }

    /**
     * 显示音乐悬浮球
     */
    public void showMusicFloatView(String musicIconUrl, int mDuration) {
        // PlayMusicService reads the "command", "duration" and "musicIconUrl" extras;
        // hideMusicFloatView sends only "command".
        Intent intent = new Intent(mContext, PlayMusicService.class);
        intent.putExtra("command", "show");
        intent.putExtra("duration", mDuration);
        intent.putExtra("musicIconUrl", musicIconUrl);
        mContext.startService(intent);
    }

    /**
     * 隐藏音乐悬浮球
     */
    private void hideMusicFloatView() {
        Intent intent = new Intent(mContext, PlayMusicService.class);
        intent.putExtra("command", "hide");
        mContext.startService(intent);
    }

    /**
     * 按当前排序方式对列表降序排列
     */
    private void currentData() {
// 插入排序--直接插入
        if (sort.equals("playCount")) {
            // Sorts by play count in place. Each element at i is walked back through the earlier
            // ones, and wherever an earlier element has a smaller count, temp is moved ahead of
            // it.
            for (int i = 1; i < mBeanList.size(); i++) {
                // 待排数据：arr[i]
                Track temp = mBeanList.get(i);
                int j;
                // The upper-bound test can never fail here, since j starts at i - 1, which is
                // below size.
                for (j = i - 1; j < mBeanList.size() && j >= 0; j--) {
                    if (mBeanList.get(j).getPlayCount() < temp.getPlayCount()) {
                        mBeanList.set(j + 1, mBeanList.get(j));
                        mBeanList.set(j, temp);
                    }
                }
                // The adapter is refreshed after each outer pass. With fewer than two tracks the
                // loop never runs, so no refresh happens here.
                if (mPopupAdapter != null) {
                    mPopupAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // The same walk as above, keyed on createdAt, so tracks with larger timestamps are
            // moved to the front.
            for (int i = 1; i < mBeanList.size(); i++) {
                // 待排数据：arr[i]
                Track temp = mBeanList.get(i);
                int j;
                for (j = i - 1; j >= 0; j--) {
                    if (mBeanList.get(j).getCreatedAt() < temp.getCreatedAt()) {
                        mBeanList.set(j + 1, mBeanList.get(j));
                        mBeanList.set(j, temp);
                    }
                }
                if (mPopupAdapter != null) {
                    mPopupAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * Reports true only when a process named after this package is listed with foreground
     * importance; a null process list gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) ContextUtils.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = ContextUtils.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
