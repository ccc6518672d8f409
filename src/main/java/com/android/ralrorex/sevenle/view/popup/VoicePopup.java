/*
 * Bottom sheet that records a voice clip from the microphone to a temporary AMR file and passes
 * its length in seconds and its path to AuthServerActivity. Tapping the recorder icon toggles its
 * selected state and calls startRecorder or stopRecorder. startRecorder checks permissions, starts
 * MediaRecorder and a one-second timer, and mRunnable counts seconds in tv_time's tag, stopping at
 * 300. stopRecorder rejects clips under a minute, otherwise reads the duration back with
 * MediaPlayer. onDismiss discards a recording still running, which it detects by tvState showing
 * the end-audio text.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.order.AuthServerActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 录音弹窗
 */

public class VoicePopup extends BottomPopupView implements View.OnClickListener {

    /**
     * Shared by all instances; mRunnable is posted on it and removed from it, one second apart.
     */
    private static Handler mHandler = new Handler();
    private TextView tv_time;
    private ImageView ivRecorder, ll_blank;
    private TextView tvState, tv_intro;
    private MediaRecorder mediaRecorder;
    private File audioFile;
    private String intro;

    /**
     * Wall-clock millis taken when startRecorder begins; stopRecorder compares against it to
     * enforce the one-minute minimum.
     */
    private long voiceStartTime;

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The tag holds elapsed whole seconds as an Integer, set to 0 by startTimer, so
            // toString followed by parseInt recovers the count, and the label is updated from the
            // same value.
            int time = Integer.parseInt(tv_time.getTag().toString()) + 1;
            // At tick 300, which is five minutes, recording stops by itself and no further tick is
            // posted.
            if (time >= 300) {
                stopRecorder();
            } else {
                tv_time.setText(TimeUtils.ChangeMinuteToTime(time));
                tv_time.setTag(time);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    public VoicePopup(@NonNull Context context, String intro) {
        super(context);
        this.intro = intro;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_time = (TextView) findViewById(R.id.tv_time);
        tvState = (TextView) findViewById(R.id.tv_state);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        ivRecorder = (ImageView) findViewById(R.id.iv_recorder);
        ll_blank = (ImageView) findViewById(R.id.ll_blank);
        ivRecorder.setOnClickListener(this);
        ll_blank.setOnClickListener(this);
        tv_intro.setText(intro);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recorder:
                if (!ivRecorder.isSelected()) {
                    // Recording cannot start while NewRoomManager reports a live session, and the
                    // button stays unselected.
                    if(NewRoomManager.getInstance().isLive()){
                        ToastUtil.show(getContext().getString(R.string.voice_recorder_ing));
                        return;
                    }
                    // Selected state marks recording in progress; it flips before startRecorder,
                    // so a start refused for permissions still leaves the button selected.
                    ivRecorder.setSelected(!ivRecorder.isSelected());
                    startRecorder();
                } else {
                    ivRecorder.setSelected(!ivRecorder.isSelected());
                    stopRecorder();
                }
                break;

            case R.id.ll_blank:
                dismiss();
                break;
        }
    }

    private void startTimer() {

        // The tag must be reset before the first post, because mRunnable parses it on every tick.
        tv_time.setTag(0);
        tv_time.setText("00:00");
        mHandler.postDelayed(mRunnable, 1000);
    }

    private void stopRecorder() {
        tvState.setText(getContext().getString(R.string.voice_click_start));

        mHandler.removeCallbacks(mRunnable);

        // Any clip shorter than 60000 ms is thrown away: the clock is reset, the recorder is reset
        // and released, and the popup stays open. For example, stopping after 45 s shows the
        // failure toast.
        if ((System.currentTimeMillis()-voiceStartTime)<(1000*60)) {
            ToastUtil.show(getContext().getString(R.string.user_edit_recorder_fail));
            tv_time.setTag(0);
            tv_time.setText("00:00");
            mediaRecorder.reset();
            mediaRecorder.release();
            return;
        }

        if (audioFile != null && mediaRecorder != null) {

            mediaRecorder.stop();//停止刻录
            mediaRecorder.release();
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepare();

                // getDuration is in milliseconds. Dividing by 1000 always terminates in
                // BigDecimal, and Math.round gives whole seconds, so 61500 ms becomes 61.5 and
                // then 62.
                BigDecimal dim = new BigDecimal(String.valueOf(mediaPlayer.getDuration()));
                mediaPlayer.release();
                BigDecimal div = new BigDecimal("1000");
                int bgLength = (int) Math.round(dim.divide(div).doubleValue());
                // The result is delivered only when the popup's context is AuthServerActivity;
                // with any other context the file is kept but no one is told.
                if (getContext() instanceof AuthServerActivity) {
                    ((AuthServerActivity) getContext()).refreshRecorder(bgLength, audioFile.getAbsolutePath());
                }
                // The state label was already reset at the top, so onDismiss sees no running
                // recording and does not release the recorder a second time.
                dismiss();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void startRecorder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(getContext(), mPermission[0]); //检测存储空间权限
            int permission2 = ContextCompat.checkSelfPermission(getContext(), mPermission[1]);   //检测录音权限
            // If either permission is denied, the method stops here with a toast; below Android M
            // no check is made.
            if ((permission == PackageManager.PERMISSION_DENIED || permission2 == PackageManager.PERMISSION_DENIED)) {
                ToastUtil.show(getContext().getString(R.string.room_permission_mic));
                return;
            }
        }
        // Taken before prepare, so the one-minute check counts from this point.
        voiceStartTime = System.currentTimeMillis();
        mediaRecorder = new MediaRecorder();//new出MediaRecorder对象
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置MediaRecorder的音频源为麦克风
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);//设置音频格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); //设置音频编码
        try {
            // createTempFile puts the file in the default temporary directory under a generated
            // name that starts with record_ and ends with .amr.
            audioFile = File.createTempFile("record_", ".amr");//创建录音文件
            Log.e("TAG", audioFile.getAbsolutePath());
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());//设置录音文件输出路径
            mediaRecorder.prepare();//准备录制
            mediaRecorder.start(); //开始录制
            tvState.setText(getContext().getString(R.string.user_edit_end_audio));
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            ivRecorder.setSelected(false);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // tvState shows the end-audio text only between a successful start and stopRecorder, which
        // makes it the marker for a recording still in progress.
        if (tvState.getText().toString().contains(getContext().getString(R.string.user_edit_end_audio))) {
            if(mediaRecorder != null){
                mHandler.removeCallbacks(mRunnable);
                tv_time.setTag(0);
                tv_time.setText("00:00");
                mediaRecorder.reset();
                mediaRecorder.release();
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.voice_popup;
    }
}
