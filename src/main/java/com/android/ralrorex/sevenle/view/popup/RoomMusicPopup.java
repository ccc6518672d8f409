/*
 * Shows the room's song list in a popup and plays the chosen song through the room's audio mixing,
 * while a one-second timer moves a progress bar the user cannot drag. The presenter loads the list
 * page by page into mBeanList: page one clears it, later pages append, and if a song is already
 * playing the result highlights it or keeps fetching pages until it is found. Play, pause, next,
 * previous and row taps all go through playMusic, pauseMusic, resumePlay and stopPlay, which keep
 * currentPos, mMusicPlayUrl, mIsPlaying and the play button's selected state in step. Playback
 * state, the handler, the timer and the progress views are static, so every instance shares them
 * and they outlive one popup. When progress reaches the song's length, the progress bar listener
 * plays the next song, wrapping to the first.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.VerticalSeekBar;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomMusicLibraryActivity;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.tool.room.MusicManager;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.contract.RoomMusicPopupContract;
import com.android.ralrorex.sevenle.view.popup.presenter.RoomMusicPopupPresenter;
import com.bumptech.glide.Glide;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomMusicPopup extends BasePopupWindow implements RoomMusicPopupContract.View {
    private RoomMusicPopupPresenter mPresenter;

    /**
     * Page last requested, starting at 1; getData only loads while it is still 1, refresh resets
     * it to 1, and load-more and the search for the playing song raise it.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    private Context mContext;
    private TextView mTvSongNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvSong;
    /**
     * Static so the static mRunnable can reach it; each onCreate points it at the newest popup's
     * view.
     */
    private static TextView mTvProgressTime;
    private static SeekBar mSeekBarMusic;
    private TextView mTvTotalTime;
    private ImageView mIvLeft;
    private ImageView mIvPlaying;
    private ImageView mIvRight;
    private ImageView blank;
    private MusicPopupAdapter mPopupAdapter;
    /**
     * URL of the current song; null or empty means no song has been picked yet. stopPlay and
     * deleting the playing row clear it, while pauseMusic keeps it so resumePlay can continue the
     * same song.
     */
    public static String mMusicPlayUrl;
    private String mToken;
    private String mUserId;
    private int mTotal;
    /**
     * Page count from the last successful list response; load-more and the automatic search for
     * the playing song stop once mPageNum reaches it.
     */
    private int mAllPages;
    /**
     * Length of the current song in whole seconds, set when the probe player in mediaData is
     * prepared; it is also the progress bar's maximum, which the end-of-song check compares
     * against.
     */
    public static int duration;

    private List<RoomMusicListBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    /**
     * Index in mBeanList of the current song; deleting a row above it moves it down by one so it
     * still points at the same song.
     */
    private int currentPos = 0;
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayout mLlMusicOperstor;
    /**
     * Elapsed seconds of the current song, raised by one on each timer tick and reset to 0 by
     * playMusic.
     */
    public static int mProgress = 0;
    /**
     * True while a song plays; startTimerTask only posts the timer when it is set, so callers set
     * it first.
     */
    public static boolean mIsPlaying;
    private ImageView iv_music_labrary;
    private ImageView iv_voice;
    private RelativeLayout ll_music_voice;
    private VerticalSeekBar seek_bar_music_voice;
    private RelativeLayout rl_content;
    private ImageView iv_blank;

    public RoomMusicPopup(@NonNull Context context) {
        super(context);
        mContext = context;
        this.onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_music);
    }

    protected void onCreate() {
        mPresenter = new RoomMusicPopupPresenter(this);
        mTvSongNumber = (TextView) findViewById(R.id.tv_song_number);
        blank = (ImageView) findViewById(R.id.blank);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv_music_labrary = (ImageView) findViewById(R.id.iv_music_labrary);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.page_refreshLayout);
        mRvSong = (RecyclerView) findViewById(R.id.rv_song);
        mLlMusicOperstor = (LinearLayout) findViewById(R.id.ll_music_operator);
        mTvProgressTime = (TextView) findViewById(R.id.tv_progress_time);
        mSeekBarMusic = (SeekBar) findViewById(R.id.seek_bar_music);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvPlaying = (ImageView) findViewById(R.id.iv_playing);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        ll_music_voice = findViewById(R.id.rl_music_voice);
        seek_bar_music_voice = findViewById(R.id.seek_bar_music_voice);
        iv_blank = findViewById(R.id.iv_blank);
        // The progress bar only shows progress: the timer moves it, and touching it does nothing.
        mSeekBarMusic.setClickable(false);
        mSeekBarMusic.setEnabled(false);
        mSeekBarMusic.setFocusable(false);

        // Token and user id are read once here and sent with every list and delete request.
        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");

        mTvProgressTime.setText("00:00");
        mTvTotalTime.setText("00:00");
        // 适配布局
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        // The content panel takes the full screen width and 65% of the height, for example 1300 px
        // on a 2000 px tall screen.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (0.65 * ScreenUtils.getScreenHeight(getContext()));
        rl_content.setLayoutParams(layoutParams);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_music_voice.setVisibility(View.GONE);
            }
        });

        // 点击空白区域隐藏拉伸页面
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 音乐库
        iv_music_labrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomMusicLibraryActivity.start((Activity) mContext);
            }
        });
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The volume icon toggles the volume panel; tapping iv_blank also hides it.
                if (ll_music_voice.getVisibility() == View.GONE) {
                    ll_music_voice.setVisibility(View.VISIBLE);
                } else {
                    ll_music_voice.setVisibility(View.GONE);
                }
            }
        });
        seek_bar_music_voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress (0 to 100) goes straight to the room's playout volume, so each step of
                // the bar changes the volume at once.
                NewRoomManager.getInstance().setPlayoutVolum(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // 初始化
        getData();
        // The volume bar starts at the room manager's current mixing volume; onShowing repeats
        // this so the bar matches whenever the popup opens.
        seek_bar_music_voice.setMax(100);
        seek_bar_music_voice.setProgress(NewRoomManager.getInstance().audioMixingPlayoutVolume);
        // 刷新
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh starts again from page one, so roomMusicListSuccess clears the list
        // before adding the new page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            mPageNum = 1;
            RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
            roomMusicListWriteBean.setPageNum(mPageNum);
            roomMusicListWriteBean.setPageSize(mPageSize);
            roomMusicListWriteBean.setUserId(mUserId);
            roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
            mPresenter.roomMusicList(mToken, roomMusicListWriteBean);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // More pages are only requested while some remain; with mAllPages 3 and mPageNum 3 the
            // spinner just closes after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum++;
                RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
                roomMusicListWriteBean.setPageNum(mPageNum);
                roomMusicListWriteBean.setPageSize(mPageSize);
                roomMusicListWriteBean.setUserId(mUserId);
                roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                mPresenter.roomMusicList(mToken, roomMusicListWriteBean);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        mRvSong.setLayoutManager(new LinearLayoutManager(mContext));
        mPopupAdapter = new MusicPopupAdapter();
        mRvSong.setAdapter(mPopupAdapter);
        // With no song picked yet the button starts the first row; otherwise its selected state
        // means "playing", so a tap resumes when it is not selected and pauses when it is.
        mIvPlaying.setOnClickListener(v -> {
            if (mBeanList.size() == 0) {
                return;
            }
            if (TextUtils.isEmpty(mMusicPlayUrl)) {
                playMusic(0);
            } else {
                if (!mIvPlaying.isSelected()) {// onclick state  begin play
                    resumePlay();
                } else {
                    // onclick state  stop play
                    pauseMusic();
                }
            }
        });
        mIvRight.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mMusicPlayUrl)) {
                showToast("请先选择一首歌来播放");
                return;
            }
            // Next plays the following row; at the last row it goes back to index 0.
            if (StringUtils.isNotFastClick() && this.mBeanList != null && this.mBeanList.size() > 0) {
                if (mBeanList.size() > currentPos + 1) {
                    stopPlay();
                    playMusic(currentPos + 1);
                } else {
                    playMusic(0);
                }
            }
        });
        mIvLeft.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mMusicPlayUrl)) {
                showToast("请先选择一首歌来播放");
                return;
            }
            if (StringUtils.isNotFastClick()) {
                // At the first row (currentPos 0, so currentPos - 1 is -1) or on an empty list
                // there is no previous song, so it only shows a toast.
                if (mBeanList.size() <= 0 || currentPos - 1 <= -1) {
                    ToastUtil.show("没有上一首了");
                } else {
                    stopPlay();
                    playMusic(currentPos - 1);
                }
            }
        });
        // Carries the auto-advance: the timer moves this bar every second, and only the tick that
        // reaches the song's duration does anything here.
        mSeekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Acts only when the duration is known and progress has reached it, for example
                // progress 215 of duration 215.
                if (!(duration > 0 && progress >= duration)) {
                    return;
                }
                if (!mIsPlaying) {
                    return;
                }
                // Stops the timer and clears the playing state first, so later ticks cannot fire
                // this end-of-song branch again for the same song.
                mHandler.removeCallbacks(mRunnable);
                mIsPlaying = false;
                mIvPlaying.setSelected(false);
                mPopupAdapter.notifyItemChanged(currentPos);

                //当这首歌播放完的时候，自动播放下一首歌
                int toPos = -1;
                // The next index is found by matching the current URL rather than trusting
                // currentPos; with 3 songs and the current URL at index 1, toPos becomes 2.
                for (int j = 0; j < mBeanList.size(); j++) {
                    if (mMusicPlayUrl.equals(mBeanList.get(j).getMusicUrl())) {
                        toPos = j + 1;
                        break;
                    }
                }
                // Wraps around: if the current song was the last (index 2 of 3), toPos is 3, equal
                // to the size, so it becomes 0.
                if (mBeanList.size() == toPos) {
                    toPos = 0;
                }
                // If the current URL is not in the list, toPos stays -1 and nothing more is
                // played.
                if (toPos >= 0) {
                    mMusicPlayUrl = mBeanList.get(toPos).getMusicUrl();
                    playMusic(toPos);
                }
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
     * Reads the song's length with a short-lived MediaPlayer that is only prepared, never started;
     * the sound itself comes from MusicManager's audio mixing in playMusic.
     */
    private void mediaData(String url) {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {   //prepare完成回调接口
                    //加载完成后再获取时间
                    duration = mp.getDuration() / 1000;     //获取时间，并转化为整数
                    // Duration is in whole seconds, for example 215000 ms gives 215, shown as
                    // "03:35", and it becomes the progress bar maximum so ticks and the end check
                    // use seconds.
                    mSeekBarMusic.setMax(duration);    //设置进度条最大值
                    String time = DateUtil.getStringByFormat(duration * 1000, "mm:ss");
                    mTvTotalTime.setText(time);
                    //释放音乐的资源
                    mp.stop();
                    // Once the length is known the probe player is not needed, so it is stopped
                    // and released inside its own callback.
                    mp.release();
                }
            });
            mMediaPlayer.setDataSource(getActivity(), Uri.parse(url));     //解析
            //播放准备
            mMediaPlayer.prepareAsync();
            // When a song was already running (for example after the list reloads), the saved
            // elapsed seconds are put back on the bar and the time label; prepareAsync does not
            // block, so this runs before onPrepared.
            if (mProgress <= 0 || TextUtils.isEmpty(mMusicPlayUrl)) {
                return;
            }
            mSeekBarMusic.setProgress(mProgress);
            mTvProgressTime.setText(DateUtil.getStringByFormat(mProgress * 1000, "mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long setTime = 0;

    /**
     * One timer tick per second: it raises mProgress, updates the bar and label, then posts itself
     * again; the bar's listener handles the end of the song.
     */
    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that comes less than 900 ms after the previous one returns without posting
            // again, so if two chains were posted only one keeps running; pauseMusic and playMusic
            // reset setTime to 0 so the next tick passes at once.
            if (System.currentTimeMillis() - setTime < 900) {
                return;
            }
            Logger.e("handleMessage==>" + mProgress);
            setTime = System.currentTimeMillis();
            mProgress++;
            mSeekBarMusic.setProgress(mProgress);
            mTvProgressTime.setText(DateUtil.getStringByFormat(mProgress * 1000, "mm:ss"));
            mHandler.postDelayed(this, 1000); //1秒更新进度信息
        }
    };

    /**
     * Each time the popup opens, the volume bar is synced, the play controls are shown only to
     * master, manager, system users or the user on mic slot 0, and the first page is loaded if
     * paging has not moved past page one.
     */
    @Override
    public void onShowing() {
        super.onShowing();
        seek_bar_music_voice.setMax(100);
        seek_bar_music_voice.setProgress(NewRoomManager.getInstance().audioMixingPlayoutVolume);
        if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() ||
                NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
            mLlMusicOperstor.setVisibility(View.VISIBLE);
        } else {
            mLlMusicOperstor.setVisibility(View.GONE);
        }
        // getData does nothing when mPageNum is above 1, so once more pages have loaded, reopening
        // keeps the current list.
        getData();
    }

    @Override
    public void roomMusicListSuccess(RoomMusicListBean roomMusicListBean) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        // mAllPages is stored before the check for getData() being null, so this line needs the
        // data object to be present.
        mAllPages = roomMusicListBean.getData().getPages();
        // Controls show only for the same roles as in onShowing, and only when the page returned
        // songs.
        if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() ||
                NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
            if (roomMusicListBean.getData() != null && roomMusicListBean.getData().getList().size() > 0) {
                mLlMusicOperstor.setVisibility(View.VISIBLE);
            } else {
                mLlMusicOperstor.setVisibility(View.GONE);
            }
        } else {
            mLlMusicOperstor.setVisibility(View.GONE);
        }
        // Page one replaces the list; any later page is appended after the rows already loaded.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(roomMusicListBean.getData().getList());
        mTotal = roomMusicListBean.getData().getTotal();
        mTvSongNumber.setText(getContext().getString(R.string.room_music_gong) + mTotal + getContext().getString(R.string.room_music_shou));
        // 当前播放的音乐在歌单中高亮显示或者播放下一页
        boolean isSelect = false;
        // With nothing picked, the button and both time labels are reset to their idle state.
        if (TextUtils.isEmpty(mMusicPlayUrl)) {
            mIvPlaying.setSelected(false);
            mTvProgressTime.setText("00:00");
            mTvTotalTime.setText("00:00");
            mSeekBarMusic.setProgress(0);
        } else {
            for (int i = 0; i < mBeanList.size(); i++) {
                if (TextUtils.isEmpty(mBeanList.get(i).getMusicUrl())) {
                    continue;
                }
                // A match makes it the current row and calls mediaData again to restore its length
                // and elapsed time on the bar.
                if (mBeanList.get(i).getMusicUrl().equals(mMusicPlayUrl)) {
                    currentPos = i;
                    mBeanList.get(i).setSelect(true);
                    mediaData(mMusicPlayUrl);
                    if (mIsPlaying) {
                        mIvPlaying.setSelected(true);
                    }
                    isSelect = true;
                    break;
                }
            }
            if (!isSelect) {
                // The playing song is not on the loaded pages, so the next page is requested; this
                // repeats until it is found or mAllPages is reached, for example a song on page 3
                // makes pages 2 and 3 load one after the other.
                if (mPageNum < mAllPages) {
                    mPageNum++;
                    RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
                    roomMusicListWriteBean.setPageNum(mPageNum);
                    roomMusicListWriteBean.setPageSize(mPageSize);
                    roomMusicListWriteBean.setUserId(mUserId);
                    roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                    mPresenter.roomMusicList(mToken, roomMusicListWriteBean);
                }
            } else {
                // The scroll waits 200 ms so it runs after notifyDataSetChanged below has filled
                // the list.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRvSong.scrollToPosition(currentPos);
                    }
                }, 200);
            }
        }
        if (mPopupAdapter != null) {
            mPopupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void roomMusicListFail(String error) {
        // A failed next page steps mPageNum back, so the next load-more asks for it again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        showToast(error);

        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void roomAddOrDeleteMusicSuccess() {

    }

    @Override
    public void roomAddOrDeleteMusicFail(String error) {
        showToast(error);
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Posts the first tick at once, and only while mIsPlaying is true; callers set that flag
     * before calling this.
     */
    private void startTimerTask() {
        if (mIsPlaying) {
            mHandler.postDelayed(mRunnable, 0);
        }
    }

    public void getData() {
        // Loads only from page one and only when the room id is known, since the id is parsed to
        // an int for the request.
        if (mPageNum != 1 || TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            return;
        }
        RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
        roomMusicListWriteBean.setPageNum(mPageNum);
        roomMusicListWriteBean.setPageSize(mPageSize);
        roomMusicListWriteBean.setUserId(mUserId);
        roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
        mPresenter.roomMusicList(mToken, roomMusicListWriteBean);
    }

    private MediaPlayer mMediaPlayer;

    /**
     * Pause keeps mMusicPlayUrl and mProgress so resumePlay can continue; resetting setTime lets
     * the first tick after resuming pass the 900 ms check.
     */
    private void pauseMusic() {
        setTime = 0;
        mHandler.removeCallbacks(mRunnable);
        mIsPlaying = false;
        mIvPlaying.setSelected(false);
        MusicManager.getInstance().pauseAudioMixing();
        mPopupAdapter.notifyItemChanged(currentPos);
    }

    /**
     * Unlike pause, this forgets the song by clearing mMusicPlayUrl and unmarking its row; the
     * mixer and timer are stopped only if it was playing.
     */
    private void stopPlay() {
        if (mIsPlaying) {
            mHandler.removeCallbacks(mRunnable);
            NewRoomManager.getInstance().rtcEngine().stopAudioMixing();
        }
        this.mMusicPlayUrl = null;
        mIsPlaying = false;
        mIvPlaying.setSelected(false);
        if (mBeanList.size() > currentPos) {
            mBeanList.get(currentPos).setSelect(false);
            mPopupAdapter.notifyItemChanged(currentPos);
        }
    }

    private String mMusicName;

    /**
     * Resumes the mixing and restarts the timer from the saved mProgress; mIsPlaying is set first
     * because startTimerTask checks it.
     */
    private void resumePlay() {
        mIsPlaying = true;
        mIvPlaying.setSelected(true);// onclick state  begin play
        if (TextUtils.isEmpty(mMusicName)) {
            mMusicName = mBeanList.get(currentPos).getMusicName();
        }
        MusicManager.getInstance().resumeAudioMixing();
        mPopupAdapter.notifyItemChanged(currentPos);
        startTimerTask();
    }

    /**
     * Starts the row at pos from zero: it unmarks the old row, records the new URL and name,
     * resets progress, reads the length with mediaData, starts the timer and then the audio
     * mixing. A pos at or past the list size is ignored.
     */
    public void playMusic(int pos) {
        setTime = 0;
        if (mBeanList.size() <= pos) {
            return;
        }
        // The old row is unmarked only when it is a different, valid index, so replaying the same
        // row keeps it selected.
        if (currentPos != pos && currentPos != -1 && currentPos < mBeanList.size()) {
            mBeanList.get(currentPos).setSelect(false);
            mPopupAdapter.notifyItemChanged(currentPos);
        }

        this.currentPos = pos;
        mIvPlaying.setSelected(true);// onclick state  begin play
        mMusicPlayUrl = mBeanList.get(currentPos).getMusicUrl();
        mMusicName = mBeanList.get(currentPos).getMusicName();
        // mIsPlaying must be true before startTimerTask below, which posts nothing otherwise.
        mIsPlaying = true;
        mBeanList.get(currentPos).setSelect(true);
        mPopupAdapter.notifyItemChanged(currentPos);
        mProgress = 0;
        mSeekBarMusic.setProgress(mProgress);
        mediaData(mMusicPlayUrl);
        startTimerTask();
        MusicManager.getInstance().startAudioMixing(mMusicPlayUrl);
    }

    /**
     * Binds the song rows from mBeanList; each row's click and delete handlers read the list at
     * the row's bound position.
     */
    class MusicPopupAdapter extends RecyclerView.Adapter<MusicPopupAdapter.MusicPopupViewHolder> {

        @NonNull
        @Override
        public MusicPopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_popup_music, parent, false);
            return new MusicPopupViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MusicPopupViewHolder holder, int position) {
            holder.mTvSinger.setText(mBeanList.get(position).getMusicSinger());
            holder.mTvSongName.setText(mBeanList.get(position).getMusicName());
            holder.mTvUploader.setText("上传：" + mBeanList.get(position).getUserName());
            holder.mIvPlaying.setVisibility(View.GONE);

            // Deleting removes the row locally right away and sends the delete request; if the
            // deleted song is the current one, playback stops and the progress display is reset
            // first.
            holder.mIvDelete.setOnClickListener(v -> {
                if (mPresenter == null || mBeanList.size() <= position) {
                    return;
                }
                if (StringUtils.isNotFastClick()) {
                    RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean = new RoomAddOrDeleteMusicWriteBean();
                    roomAddOrDeleteMusicWriteBean.setUserId(mUserId);
                    roomAddOrDeleteMusicWriteBean.setId(mBeanList.get(position).getId());
                    roomAddOrDeleteMusicWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                    // The current song is found by URL, so stopping affects only the row being
                    // deleted; currentPos is reset to 0 because that song is gone.
                    if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl())) {
                        holder.mIvPlaying.setVisibility(View.GONE);
                        if (mIsPlaying) {
                            stopPlay();
                            MusicManager.getInstance().stopAudioMixing();
                        }
                        mTvProgressTime.setText("00:00");
                        mTvTotalTime.setText("00:00");
                        mSeekBarMusic.setProgress(0);
                        mMusicPlayUrl = null;
                        currentPos = 0;
                    }
                    mPresenter.roomAddOrDeleteMusic(mToken, roomAddOrDeleteMusicWriteBean);
                    // The count is lowered before the server answers, and the play controls hide
                    // once it reaches 0.
                    mTotal = mTotal - 1;
                    mTvSongNumber.setText("共" + mTotal + "首");
                    if (mTotal <= 0) {
                        mLlMusicOperstor.setVisibility(View.GONE);
                    }

                    notifyItemRemoved(position);
                    mBeanList.remove(position);
                    // Keeps currentPos on the same song: deleting row 2 while currentPos is 5
                    // makes it 4.
                    if (position < currentPos) {
                        currentPos--;
                    }
                    // Rows after the removed one are rebound so their handlers get the new
                    // positions they captured.
                    notifyItemRangeChanged(position, mBeanList.size());
                    if (mBeanList.size() <= 0) {
                        mLlMusicOperstor.setVisibility(View.GONE);
                    }
                }
            });

            // Only master, manager, system users or the user on mic slot 0 see the playing
            // highlight; others always get a plain white row.
            if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() ||
                    NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(UserCache.userId)) {
                if (mBeanList.size() <= position) {
                    return;
                }
                // With nothing picked, row 0 is highlighted because the play button starts index 0
                // in that case.
                if (position == 0 && TextUtils.isEmpty(mMusicPlayUrl)) {
                    holder.mIvPlaying.setVisibility(View.GONE);
                    holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.bg_ffeaedf6));
                } else if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && mIsPlaying) {
                    holder.mIvPlaying.setVisibility(View.VISIBLE);
                    Glide.with(mContext).asGif().load(R.drawable.ic_music_playing).into(holder.mIvPlaying);
                    holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.bg_ffeaedf6));
                } else if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && !mIsPlaying) {
                    holder.mIvPlaying.setVisibility(View.GONE);
                    holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.bg_ffeaedf6));
                } else {
                    holder.mIvPlaying.setVisibility(View.GONE);
                    holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                }
            } else {
                holder.mIvPlaying.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }

            // The delete icon shows only for the room master.
            if (UserRoleUtil.isMaster()) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mIvDelete.setVisibility(View.GONE);
            }

            // Tapping a row toggles the current song between pause and resume, or stops whatever
            // plays and starts the tapped song; only the roles above can do this.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBeanList.size() <= position) {
                        return;
                    }
                    if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() ||
                            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
                        mMusicName = mBeanList.get(position).getMusicName();
                        if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && mIsPlaying) {
                            pauseMusic();
                        } else if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && !mIsPlaying) {
                            resumePlay();
                        } else {
                            if (mBeanList.size() <= position) {
                                return;
                            }

                            // Another song is stopped first, so the old row is unmarked and its
                            // mixing ends before playMusic starts the new one.
                            if (mIsPlaying) {
                                stopPlay();
                            }
                            playMusic(position);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        /**
         * Holds the views of one row, found once when the row is created.
         */
        class MusicPopupViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvSongName;
            private ImageView mIvPlaying;
            private TextView mTvSinger;
            private TextView mTvUploader;
            private ImageView mIvDelete;

            public MusicPopupViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvSongName = (TextView) itemView.findViewById(R.id.tv_song_name);
                mIvPlaying = (ImageView) itemView.findViewById(R.id.iv_playing);
                mTvSinger = (TextView) itemView.findViewById(R.id.tv_singer);
                mTvUploader = (TextView) itemView.findViewById(R.id.tv_uploader);
                mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
