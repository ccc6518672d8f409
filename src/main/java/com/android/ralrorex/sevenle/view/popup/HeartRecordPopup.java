/*
 * Bottom popup for recording a voice clip of up to 30 seconds, or replaying one passed in as data,
 * and handing the result back through InputPopupCallback. onCreate finds the views and calls
 * refreshUI, which shows either the empty recording state or the existing clip with its length.
 * Taps on iv_recorder use the button's selected flag as a start/stop toggle and the state label's
 * text to pick recording or playback. startRecorder, a one-second Handler tick and stopRecorder
 * share the MediaRecorder, the temp file, the tag on tv_second and the duration field; iv_gou
 * uploads the new file, delete clears it or asks the callback to remove the existing clip, and
 * onDismiss stops whatever is still running.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.view.CircleWithRedBoradeProgressBar2;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;

public class HeartRecordPopup extends BottomPopupView implements View.OnClickListener {
    Context context;
    /**
     * id and data go back unchanged to the callback; a non-null data is an existing clip, read
     * through Uri.parse(data.toString()) for playback and for the length lookup.
     */
    public int id;
    public Object data;
    public TextView tv_state;//状态
    public TextView tv_second;
    public ImageView delete;
    public ImageView iv_recorder;
    public ImageView iv_gou;
    public InputPopupCallback callback;

    /**
     * Index 0 is the storage permission and index 1 the microphone; startRecorder checks both by
     * index.
     */
    private String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private MediaRecorder mediaRecorder;
    MediaPlayer mediaPlayer;
    // 当前文件状态
    private boolean isRecordering = false;
    /**
     * isPlaying and isRecordering let the delete handler and onDismiss stop only what is actually
     * running.
     */
    boolean isPlaying;
    /**
     * Set when recording starts and cleared when a delete is confirmed; while non-null, playback,
     * upload and delete act on this new recording instead of data.
     */
    private File audioFile;
    private long voiceStartTime;
    /**
     * durationLast is the existing clip's length in seconds as given by the caller; duration is
     * the new recording's length in seconds, counted by mRunnable.
     */
    int durationLast;
    int duration;
    public CircleWithRedBoradeProgressBar2 progress;

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_state = findViewById(R.id.tv_state);
        tv_second = findViewById(R.id.tv_second);
        iv_gou = findViewById(R.id.iv_gou);
        iv_recorder = findViewById(R.id.iv_recorder);
        delete = findViewById(R.id.delete);
        progress = findViewById(R.id.progress);
        delete.setOnClickListener(this);
        iv_gou.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        // refreshUI touches the views found above, so it has to run after them.
        refreshUI();
    }

    public HeartRecordPopup(@NonNull Context context, int id, Object data, int durationLast) {
        super(context);
        this.context = context;
        this.id = id;
        this.data = data;
        this.durationLast = durationLast;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_recorder:
                // Record mode applies only when there is no existing clip and the label does not
                // read the try-listen text; stopRecorder sets that text after a kept recording, so
                // later taps on this button switch to playback.
                if (data == null && !tv_state.getText().toString().equals(getContext().getString(R.string.user_edit_try_listen))) {
                    // 录音
                    if (!iv_recorder.isSelected()) {
                        // Recording is refused while NewRoomManager reports a live session, before
                        // the selected flag is flipped, so the button stays unselected.
                        if(NewRoomManager.getInstance().isLive()){
                            ToastUtil.show(getContext().getString(R.string.voice_recorder_ing));
                            return;
                        }
                        // The selected flag is the toggle: unselected means start, selected means
                        // stop.
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        startRecorder();
                    } else {
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        stopRecorder();
                    }
                } else {
                    // 试听
                    if (!iv_recorder.isSelected()) {
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        playRecorder();
                    } else {
                        iv_recorder.setSelected(!iv_recorder.isSelected());
                        stopPlayRecorder();
                    }
                }
                break;
            case R.id.delete:
                ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getContext());
                dialog.show(view.getId(), getContext().getString(R.string.user_edit_clear_audio), null, null, null);
                dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int id, Object data) {
                        // Active playback or recording is stopped first; any exception is only
                        // printed, so the reset below still runs.
                        try {
                            // 暂停播放
                            if (isPlaying) {
                                stopPlayRecorder();
                            }
                            // 暂停录音
                            if (isRecordering) {
                                stopRecorder();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 空录音
                        if (audioFile != null) {
                            // A new recording exists, so it is forgotten and the popup returns to
                            // the empty recording state with the counter at 00:00.
                            audioFile = null;
                            tv_state.setText(getContext().getString(R.string.voice_click_start));
                            tv_second.setTag(0);
                            tv_second.setText("00:00");
                            iv_recorder.setImageResource(R.drawable.selector_auth_play);
                            iv_recorder.setSelected(false);
                            delete.setVisibility(View.GONE);
                            iv_gou.setVisibility(View.GONE);
                        } else {
                            // With no new recording, confirming delete targets the existing clip:
                            // the popup closes and the caller removes it, but only when a callback
                            // is set.
                            if (callback != null) {
                                dismiss();
                                // The ok method's own id and data parameters shadow the popup's
                                // fields, so the fields are named through HeartRecordPopup.this.
                                callback.delete(HeartRecordPopup.this.id, HeartRecordPopup.this.data);
                            }
                        }

                    }

                    @Override
                    public void cancel(int id, Object data) {

                    }
                });
                break;
            case R.id.iv_gou:
                // Uploads the new file with the timer's second count; with no new recording
                // nothing is sent, but the popup closes either way.
                if (callback != null && audioFile != null) {
                    callback.uploadHeart(id, data, audioFile.getAbsolutePath(), duration);
                }
                dismiss();
                break;
        }
    }

    public void refreshUI() {
        // The progress ring is shown only while a recording runs.
        progress.setVisibility(GONE);
        if (data != null) {
            // 有录音
            delete.setVisibility(View.VISIBLE);
            iv_gou.setVisibility(View.VISIBLE);
            tv_state.setText(getContext().getString(R.string.user_edit_try_listen));
            iv_recorder.setImageResource(R.drawable.selector_auth_play_recorder);
            // A known length is padded to two digits, e.g. 7 gives 00:07 and 25 gives 00:25.
            if (durationLast > 0) {
                tv_second.setText("00:" + (durationLast < 10 ? "0" + durationLast : durationLast));
            } else {
                // Without a known length, a separate MediaPlayer prepares the clip asynchronously
                // only to read its duration, then stops and releases itself in onPrepared.
                MediaPlayer player = new MediaPlayer();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Integer division drops the milliseconds, e.g. 12345 ms becomes 12000 ms,
                        // before it is formatted as mm:ss.
                        int duration = (mediaPlayer.getDuration() / 1000) * 1000;
                        String time = DateUtil.getStringByFormat(duration, "mm:ss");
                        tv_second.setText(time);
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                });
                try {
                    player.setDataSource(getContext(), Uri.parse(data.toString()));
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            delete.setVisibility(View.GONE);
            iv_gou.setVisibility(View.GONE);
            tv_state.setText(getContext().getString(R.string.user_edit_start_audio));
            iv_recorder.setImageResource(R.drawable.selector_auth_play);
        }
    }

    public void setCallback(InputPopupCallback callback) {
        this.callback = callback;
    }

    public interface InputPopupCallback {
        void uploadHeart(int id, Object data, String filePath, int duration);

        void delete(int id, Object data);
    }

    private void startRecorder() {
        // Runtime permissions apply from API 23; if either permission is denied a toast is shown
        // and nothing starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 录音权限
            int p1 = ContextCompat.checkSelfPermission(getContext(), mPermission[0]);
            int p2 = ContextCompat.checkSelfPermission(getContext(), mPermission[1]);
            if (p1 == PackageManager.PERMISSION_DENIED || p2 == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getContext().getString(R.string.voice_recorder_permission));
                return;
            }
        }
        // The start time feeds the one-second minimum checked in stopRecorder.
        voiceStartTime = System.currentTimeMillis();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs the source, output format and encoder set in this order, then the
        // output file, prepare and start.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            isRecordering = true;
            progress.setVisibility(VISIBLE);
            // The ring spans 30000 ms, matching the 30-tick cap in mRunnable.
            progress.startProgress(0, 30000);

            // Each recording goes to a new temp file with the record_ prefix and .amr suffix in
            // the default temp directory.
            audioFile = File.createTempFile("record_", ".amr");
            Log.e("TAG", audioFile.getAbsolutePath());

            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();

            tv_state.setText(getContext().getString(R.string.user_edit_end_audio));
            startTimer();
        } catch (Exception e) {
            // Any setup failure rolls back the changes made above, so the popup is idle again with
            // the button unselected and the recorder released.
            e.printStackTrace();
            isRecordering = false;
            progress.setVisibility(GONE);
            iv_recorder.setSelected(false);
            audioFile = null;
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void startTimer() {
        // The tag on tv_second holds the elapsed seconds as an Integer; mRunnable reads and writes
        // it on each tick, the first one second after start.
        tv_second.setTag(0);
        tv_second.setText("00:00");
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Static, so one Handler serves all instances; removeCallbacks(mRunnable) still removes only
     * this popup's runnable.
     */
    static Handler mHandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            int count = Integer.parseInt(tv_second.getTag().toString());
            count++;
            tv_second.setText(TimeUtils.ChangeMinuteToTime(count));
            tv_second.setTag(count);
            duration = count;
            // Counting stops at 30: the 30th tick shows the final time, sets duration to 30 and
            // calls stopRecorder instead of posting again.
            if(count == 30){
                stopRecorder();
            }else{
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Dismissing, including through iv_gou or the delete path, ends playback and recording so
        // the player and recorder are not left running.
        try {
            // 暂停播放
            if (isPlaying) {
                stopPlayRecorder();
            }
            // 暂停录音
            if (isRecordering) {
                stopRecorder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRecorder() {
        isRecordering = false;
        // The pending tick is removed first so the counter stops advancing.
        mHandler.removeCallbacks(mRunnable);
        progress.setVisibility(GONE);
        // A recording under one second is dropped: a stop 800 ms after start shows the failure
        // toast and resets the counter and label, while one at 4500 ms is kept with duration 4
        // from four ticks.
        if (System.currentTimeMillis() - voiceStartTime < 1000) { // 录音太短了
            ToastUtil.show(getContext().getString(R.string.user_edit_recorder_fail));
            tv_second.setTag(0);
            tv_second.setText("00:00");
            mediaRecorder.reset();
            mediaRecorder.release();
            tv_state.setText(getContext().getString(R.string.user_edit_start_audio));
        } else {
            // Setting the try-listen label switches the next iv_recorder tap to playback, and the
            // confirm and delete buttons appear.
            tv_state.setText(getContext().getString(R.string.user_edit_try_listen));
            iv_gou.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            iv_recorder.setImageResource(R.drawable.selector_auth_play_recorder);
            iv_recorder.setSelected(false);
            if (audioFile != null && mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
            }
        }
    }

    private void playRecorder() {
        // The new recording takes priority over the existing clip; with neither, nothing plays and
        // isPlaying stays false.
        if (audioFile != null) {
            isPlaying = true;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                // prepare runs synchronously before start; an IOException is only printed.
                mediaPlayer.prepare();
                mediaPlayer.start();
                iv_recorder.setSelected(true);
                // On completion the flag and button are reset, so the next tap starts playback
                // again.
                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    isPlaying = false;
                    iv_recorder.setSelected(false);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (data != null) {
            isPlaying = true;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(getContext(), Uri.parse(data.toString()));
                mediaPlayer.prepare();
                mediaPlayer.start();
                iv_recorder.setSelected(true);
                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    isPlaying = false;
                    iv_recorder.setSelected(false);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopPlayRecorder() {
        // Only a player that is currently playing is stopped and released; after completion
        // isPlaying is already false.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            isPlaying = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            iv_recorder.setSelected(false);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_heart_record;
    }
}
