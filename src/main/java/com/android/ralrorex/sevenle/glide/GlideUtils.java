/*
 * Static helpers that empty Glide's caches: the memory cache on the calling thread, one view's
 * request directly, and the disk cache on an AsyncTask worker, because Glide requires
 * clearDiskCache to run off the main thread.
 */
package com.android.ralrorex.sevenle.glide;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

public class GlideUtils {

    public static void clearMemoryCache(Context context) {
        /**
         *  这种方式必须在主线程中调用，Should only be called on the main thread
         *  这里只是清理内存里面的缓存图片 （内置缓存）
         */
        System.gc();
        GlideApp.get(context).clearMemory();
    }


    public static void clearMemoryImage(Context context, ImageView imageView){
        // clear cancels this view's pending load and frees the resource it holds.
        GlideApp.with(context).clear(imageView);

    }

    /**
     * 清除本地缓存不在主线程执行
     */
    public static void clearDiskCache(final Context context) {
        System.gc();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                GlideApp.get(context).clearDiskCache();
                return null;
            }
        }.execute();
    }
}
