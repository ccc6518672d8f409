/*
 * Records voice clips with the SDK's AudioRecorder and passes finished files to a callback the
 * caller supplies. The pieces share static state, so the call order matters: init stores a
 * context, initAudioRecord then builds the recorder once with the single instance as its callback,
 * and after that the start and end calls drive that recorder. Starting checks permissions, stores
 * the caller's callback and keeps the screen on. Ending clears that flag and hands the cancel
 * choice to the recorder. Results come back through the SDK callbacks below: success is forwarded,
 * while failure, cancel and max time each show a toast.
 */
package com.module.tools.im.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ToastUtil;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

/**
 * 录制语音
 */
public class VoiceRecorder implements IAudioRecordCallback {
    private static Context context;
    public static AudioRecorder audioMessageHelper;

    public static VoiceRecorder voiceRecorder;

    // 获取单例对象
    public static VoiceRecorder getInstance() {
        if (voiceRecorder == null) {
            voiceRecorder = new VoiceRecorder();
        }
        return voiceRecorder;
    }

    /**
     * 初始化上下文
     */
    public static void init(Context context) {
        VoiceRecorder.context = context;
    }

    /**
     * 初始化录音对象
     */
    public static void initAudioRecord() {
        if (audioMessageHelper == null) {
            // Built only once, so later calls keep the first recorder, and a context passed to
            // init afterwards is not used by it.
            audioMessageHelper = new AudioRecorder(context, RecordType.AAC, 120, getInstance());
        }
    }

    /**
     * 开始录制
     */
    public static void onStartAudioRecord(Activity activity, VoiceRecorderCallBack voiceRecorderCallBack) {
        // 先判断有无权限
        if (PermissionUtil.haveAllPermissions(activity, new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
        })) {
            // Runs only when all four permissions are granted; otherwise nothing starts and the
            // previously stored callback stays in place.
            getInstance().voiceRecorderCallBack = voiceRecorderCallBack;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // initAudioRecord must have run before this, because audioMessageHelper is assigned
            // only there.
            audioMessageHelper.startRecord();
        }
    }

    /**
     * 结束录制
     *
     * @param cancel 是否取消
     */
    public static void onEndAudioRecord(Activity activity, boolean cancel) {
        // A mask with a zero value clears just the keep-screen-on bit that the start call set.
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The outcome of this call arrives later through the IAudioRecordCallback methods of the
        // shared instance.
        audioMessageHelper.completeRecord(cancel);
    }

    /**
     * 回调接口
     */
    public interface VoiceRecorderCallBack {
        void onRecordSuccess(File audioFile, long audioLength);
    }

    /**
     * 回调
     */
    public VoiceRecorderCallBack voiceRecorderCallBack;

    /**
     * 录音成功的回调
     */
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Checked because the callback is set only when a start call passed the permission check.
        if (voiceRecorderCallBack != null) {
            voiceRecorderCallBack.onRecordSuccess(audioFile, audioLength);
        }
    }

    // 录音准备回调
    @Override
    public void onRecordReady() {

    }

    // 录音开始回调
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {

    }

    // 录音失败回调
    @Override
    public void onRecordFail() {
        ToastUtil.show("\u5f55\u97f3\u5931\u8d25");
    }

    // 录音取消回调
    @Override
    public void onRecordCancel() {
        ToastUtil.show("\u5f55\u97f3\u53d6\u6d88");
    }

    // 录音达到最大时长回调
    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        // Uses integer division, so a maxTime of 120500 shows as 120.
        ToastUtil.show(String.format("\u5f55\u97f3\u5df2\u8fbe\u5230\u6700\u5927\u65f6\u95f4\uff1a%ds", maxTime / 1000));
    }
}
