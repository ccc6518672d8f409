/*
 * Sets Glide's app-wide configuration, and the @GlideModule annotation makes Glide's annotation
 * processor generate the GlideApp entry point that ImageLoad and GlideUtils call. It fixes the
 * disk cache size, sizes the bitmap pool from a MemorySizeCalculator, and installs default request
 * options that each request inherits unless it overrides them.
 */
package com.android.ralrorex.sevenle.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MyGlideModule extends AppGlideModule {


    /**
     * 传入的context是application级别的，不用担心内存泄露
     *
     * @param context
     * @param builder
     */
    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        // The calculator bases its sizes on one screen's worth of pixels and at most 0.25 of the
        // app's memory class, or 0.125 on low-memory devices.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(1)
                .setMaxSizeMultiplier(0.25f)
                .setLowMemoryMaxSizeMultiplier(0.125f)
                .build();
        // 内部存储磁盘缓存，500M byte
        int diskCacheSizeBytes = 1024 * 1024 * 500;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));

        // The pool gets 60% of the calculated size, truncated to int: e.g. 10,000,000 bytes gives
        // 6,000,000.
        int bitmapPoolSize = (int) (calculator.getBitmapPoolSize() * 0.6);
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

        // Each request's own options override these, so a load skips the memory cache unless it
        // says otherwise, and PREFER_RGB_565 decodes opaque images at 2 bytes per pixel instead of
        // 4.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(true)// 禁用内存
                .diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565);//设置格式
        builder.setDefaultRequestOptions(requestOptions);

    }

    /**
     * @return 默认false如果为true则会解析androidManifest中的Glidemodule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from also scanning AndroidManifest meta-data for older-style modules.
        return false;
    }
}
