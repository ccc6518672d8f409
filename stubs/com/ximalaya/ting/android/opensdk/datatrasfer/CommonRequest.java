// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest): the content
// service is not reached from this build, so every request answers onError on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.Map;

public class CommonRequest {
    /** Error code of a request that was not carried out. */
    public static final int CODE_NOT_DONE = 604;

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(CODE_NOT_DONE, "content service not available"));
    }
}
