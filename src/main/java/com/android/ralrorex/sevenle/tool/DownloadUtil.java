/*
 * One shared downloader: get lazily creates a single instance holding one OkHttpClient, and
 * download enqueues a GET whose callback runs on OkHttp's thread. A bad URL fails at once on the
 * caller's thread. Otherwise a failed call, a non-success status, a missing body or any I/O error
 * reaches onDownloadFailed, and a completed copy reaches onDownloadSuccess with the file.
 */
package com.android.ralrorex.sevenle.tool;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder on OkHttp's thread, telling the listener the progress in percent
 * and the end; the listener is called on that thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * synchronized stops two first calls on different threads from each making an instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /** Saves the file at url as destFileDir/destFileName, making the folder when missing. */
    public void download(String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a string that is not an http
            // or https URL; that is reported here before any network work.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(destFileDir);
                File file = new File(dir, destFileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // The exists check comes first because mkdirs returns false when the folder is
                    // already there, which would wrongly count as a failure.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot make " + dir);
                    }
                    // -1 when the server sends no length, and then no progress is reported at all.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Multiplying before dividing, in long, keeps small steps from
                                // rounding to 0: 4096 of 16384 bytes gives 409600 / 16384 = 25.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                    // Reported after the streams close, so the file is complete and flushed when
                    // the listener sees it.
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /** progress in percent, 0 to 100. */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
