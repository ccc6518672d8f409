// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.media.record.AudioRecorder): its recording engine
// is not in this build, so a recording fails at once, and a cancelled one reports onRecordCancel.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;

public class AudioRecorder {
    private final IAudioRecordCallback callback;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordFail();
    }

    public void completeRecord(boolean cancel) {
        if (cancel) {
            callback.onRecordCancel();
        }
    }
}
