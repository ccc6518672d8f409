/*
 * Static Glide wrappers that show images in an ImageView from resource ids, urls, uris or bitmaps,
 * plus helpers that fetch a Bitmap or File synchronously. Most view loaders first return on a null
 * context or on an Activity that is finishing or destroyed, since Glide.with rejects a destroyed
 * Activity. Each then builds RequestOptions (placeholder and error image, priority, memory-cache
 * skipping, disk strategy, fixed size, and a crop, rounded, circle or blur transform) that layer
 * over the defaults set in MyGlideModule. Short overloads delegate to fuller ones with a default
 * image, and getBitmap and getFile block on a FutureTarget.
 */
package com.android.ralrorex.sevenle.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.R;
import com.module.tools.util.PXUtil;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoad {

    /**
     * Loads a drawable resource with no placeholder; RESOURCE writes only the decoded, transformed
     * image to disk, and skipMemoryCache keeps it out of the memory cache.
     */
    public static void loadImage(Context context, int id, ImageView iv) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            // isDestroyed exists only from API 17, so older devices get just the isFinishing
            // check; the same guard recurs in the other loaders.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // withCrossFade fades the new image in over whatever the view showed before.
        GlideApp.with(context).asDrawable().load(id).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(iv);

    }

    /**
     * Like the three-argument resource loader, but override decodes at width × height pixels
     * instead of the view's measured size.
     */
    public static void loadImage(Context context, int id, ImageView iv, int width, int height) {
        if (context == null)
            return;
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL).skipMemoryCache(true)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        GlideApp.with(context).asDrawable().load(id).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    /**
     * Uses ic_banner_loading as both placeholder and error image.
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        ImageLoad.loadImage(context, url, iv, R.mipmap.ic_banner_loading);
    }

    public static void loadImage(Context context, String url, ImageView iv, int defaultImgId) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }

        // ALL keeps both the downloaded source and the decoded result on disk, so a later request
        // with another size or transform can decode from the cached source without fetching it
        // again.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImgId)
                .error(defaultImgId)
                .priority(Priority.NORMAL) // 优先级   //设置此图片的加载优先级
                .skipMemoryCache(true)//不使用内存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The test is a substring match anywhere in the url, so "a.gif?w=10" and "x.gif.png" both
        // take the bitmap branch; asBitmap decodes only a single still frame.
        if (url != null && url.contains(".gif")){
            // The options built above apply to both branches, so placeholder, error and
            // cache settings take effect here.
            GlideApp.with(context).asBitmap().load(url).apply(options).into(iv);
        }else {
            // A null url also lands here; Glide treats a null model as a failed load and shows
            // defaultImgId as the error image.
            GlideApp.with(context).asDrawable().load(url).apply(options).into(iv);
        }

    }


    /**
     * Delegates with ic_banner_loading as the default image.
     */
    public static void loadImage(Context context, String url, int width, int height, ImageView iv) {
        loadImage(context, url, width, height, iv, R.mipmap.ic_banner_loading);
    }

    public static void loadImage(Context context, String url, int width, int height, ImageView iv, int defaultImgId) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        // Same as the four-argument url loader plus override, which fixes the decoded size at
        // width × height pixels.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImgId)
                .error(defaultImgId)
                .override(width, height)
                .skipMemoryCache(true)//不使用内存
                .priority(Priority.NORMAL) // 优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // As above, a url containing ".gif" shows a still frame; a null url takes the drawable branch.
        if (url != null && url.contains(".gif")) {
            GlideApp.with(context).asBitmap()
                    .load(url)
                    .apply(options)
                    .into(iv);
        } else {
            GlideApp.with(context).asDrawable()
                    .load(url)
                    .apply(options)
                    .into(iv);
        }

    }

    /**
     * 圆角
     */
    public static void loadImageRounder(Context context, String url, ImageView iv, int roundingRadius) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        // transform() replaces the transform set by centerCrop(), and the MultiTransformation
        // applies CenterCrop and then RoundedCorners; roundingRadius reaches RoundedCorners
        // unchanged, so it is a pixel radius, e.g. 8 rounds each corner by 8 px.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)

                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()

                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(roundingRadius)));
        GlideApp.with(context).asDrawable().load(url).apply(options).into(iv);
    }

    public static void loadImageRounder(Context context, int iv, ImageView imageView, int roundingRadius) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }

        // Resource version of the rounded loader; unlike the url version it uses
        // DiskCacheStrategy.ALL.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .centerCrop()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(roundingRadius)));

        GlideApp.with(context).asDrawable().load(iv)
                .apply(options).into(imageView);
    }

    public static void loadImageRound(Context context, String url, ImageView iv, int roundingRadius) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }

        // The radius goes through PXUtil.dip2px before reaching RoundedCornersTransform, unlike
        // loadImageRounder, which passes roundingRadius straight to RoundedCorners; any exception
        // while building or starting the load is printed and dropped, leaving the view as it was.
        try {
            RoundedCornersTransform transform = new RoundedCornersTransform(context, PXUtil.dip2px(context, roundingRadius));
            transform.setNeedCorner(true, true, true, true);
            // Only the transform is set per request, so caching and decode format come from the
            // defaults in MyGlideModule, and no placeholder is shown.
            RequestOptions options = new RequestOptions().transform(transform);
            GlideApp.with(context).asDrawable().load(url).apply(options).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageRound(Context context, Uri uri, ImageView imageView, int roundingRadius) {
        // Same all-corner transform as the url variant, but the load runs as a Bitmap with the
        // bg_E9E9E9 colour resource as placeholder.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, PXUtil.dip2px(context, roundingRadius));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.bg_E9E9E9)
                .transform(transform);
        GlideApp.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }

    public static void loadImageRound(Context context, int id, ImageView imageView, int roundingRadius) {
        // Resource-id counterpart of the Uri variant above.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, PXUtil.dip2px(context, roundingRadius));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.bg_E9E9E9)
                .transform(transform);
        GlideApp.with(context).asBitmap().load(id).apply(options).into(imageView);
    }

    public static void loadImageRounder(Context context, Uri uri, ImageView iv, int roundingRadius) {
        // No skipMemoryCache is set here, but the default options from MyGlideModule still skip
        // the memory cache.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(roundingRadius)));
        GlideApp.with(context).asDrawable().load(uri).apply(options).into(iv);
    }

    public static void loadImageRounder(Context context, String url, ImageView iv, int roundingRadius, int defaultImg) {

        // defaultImg serves as both placeholder and error image; the radius is in pixels, as in
        // the other loadImageRounder overloads.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()

                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(roundingRadius)));

        GlideApp.with(context).asDrawable().load(url).apply(options).into(iv);
    }

    public static void loadImageCircle(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {

            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        // Delegates with default_avater_gray as the default image; the delegate repeats these
        // lifecycle checks.
        loadImageCircle(context, url, iv, R.drawable.default_avater_gray);
    }

    public static void loadImageCircle(Context context, int imgId, ImageView iv) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {

            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        // circleCrop() replaces the transform from centerCrop(); CircleCrop itself scales and
        // crops the image to a centred circle.
        RequestOptions options = new RequestOptions()

                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .centerCrop()

                .circleCrop();
        GlideApp.with(context).asDrawable().load(imgId).apply(options).into(iv);
    }

    /**
     * Glide 圆形图片裁剪
     *
     * @param context       上下文
     * @param url           图片路径
     * @param imageView     显示图片
     * @param defaultImgRes 没有加载到图片时的默认图片
     */
    public static void loadImageCircle(Context context, String url, ImageView imageView, int defaultImgRes) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//保存采样后的图片到磁盘
                .skipMemoryCache(true) //禁用
                .placeholder(defaultImgRes)//图片加载出来前，显示的图片
                .error(defaultImgRes)//图片加载失败后，显示的图片
                .centerCrop()
                .circleCrop();//对图片进行圆形裁剪
        // An empty or null url skips the options and loads default_avater_gray directly, so
        // defaultImgRes is not used in that case.
        if (!TextUtils.isEmpty(url)) {
            // On an emulator, as DeviceUtil.isEmulator reports, the url first goes through
            // ChangeImgUrlRule.ChangeUrlWithRule with "100"; elsewhere it loads unchanged.
            GlideApp.with(context)
                    .asDrawable()
                    .load(DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(url, "100") : url)
                    .apply(options)
                    .into(imageView);
        } else {
            GlideApp.with(context).asDrawable().load(R.drawable.default_avater_gray).into(imageView);
        }
    }

    /**
     * Same as the four-argument loadImageCircle, except the url is never rewritten for emulators.
     */
    public static void loadImageCircle2(Context context, String url, ImageView iv, int defaultImgId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }

        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .placeholder(defaultImgId)
                .error(defaultImgId)
                .centerCrop()
                .circleCrop();
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context).asDrawable().load(url).apply(options).into(iv);
        } else {
            GlideApp.with(context).asDrawable().load(R.drawable.default_avater_gray).into(iv);
        }
    }

    public static void loadImageBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (((Activity) context).isDestroyed()) return;
        }

        // Loads an in-memory Bitmap; only the defaults from MyGlideModule apply.
        GlideApp.with(context).asDrawable().load(bitmap).into(imageView);
    }

    public static void loadImagGif(Context context, String url, ImageView imageView) {
        // Uses ic_banner_loading as placeholder and error image.
        loadImagGif(context, url, imageView, R.mipmap.ic_banner_loading);
    }

    public static void loadImagGif(Context context, String url, ImageView iv, int defaultImgId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) context).isDestroyed()) return;
            }
        }

        RequestOptions options = new RequestOptions()
                .placeholder(defaultImgId)
                .error(defaultImgId)
                .priority(Priority.NORMAL) // 优先级   //设置此图片的加载优先级
                .skipMemoryCache(true)//不使用内存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // asGif decodes GIF data only; any other format fails the load and shows defaultImgId.
        GlideApp.with(context).asGif()
                .apply(options)
                .load(url)
                .into(iv);
    }

    public static Bitmap getBitmap(Context context, String url) {
        try {
            // submit(120, 120).get() blocks until a 120 × 120 pixel circle-cropped bitmap is
            // ready, so this belongs off the main thread; called on the main thread, Glide's get
            // throws and this returns null, as it does for any other failure.
            Bitmap bitmap = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .submit(120, 120)
                    .get();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmap(Context context, String url, int dp) {
        try {
            // The argument named dp goes to submit unchanged, so it acts as a pixel size: 48 gives
            // a 48 × 48 bitmap.
            Bitmap bitmap = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .submit(dp, dp)
                    .get();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static File getFile(Context context, String url) {
        try {
            // downloadOnly at SIZE_ORIGINAL fetches the source into Glide's disk cache, and get()
            // blocks until that cached File is available; any failure returns null.
            FutureTarget future = GlideApp.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            return (File) future.get();
        } catch (Exception e) {
            return null;
        }
    }


    public static void loadImageBlurRounder(Context context, String url, ImageView iv) {
        // Placeholder and error both use selector_room_bg, and BlurTransformation blurs with a
        // fixed radius of 10.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.selector_room_bg)
                .error(R.drawable.selector_room_bg)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new BlurTransformation(10));
        GlideApp.with(context).asDrawable().load(url).apply(options).into(iv);
    }

    public static void loadImageBlurRounder(Context context, String url, ImageView iv, int radius) {
        // Same as the three-argument blur loader, with the blur radius supplied by the caller.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.selector_room_bg)
                .error(R.drawable.selector_room_bg)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new BlurTransformation(radius));
        GlideApp.with(context).asDrawable().load(url).apply(options).into(iv);
    }

    public static void loadImageBlurRounder(Context context, int url, ImageView iv, int radius) {
        // The resource is decoded at 400 × 400 pixels, then blurred by radius and cropped to a
        // circle, in the order the MultiTransformation lists them.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.selector_room_bg)
                .error(R.drawable.selector_room_bg)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(400, 400).circleCrop()
                .transform(new MultiTransformation<Bitmap>(new BlurTransformation(radius), new CircleCrop()));
        GlideApp.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 获取bitmap的alpha值，生成新的图
     *
     * @param bitmap
     * @param alpha  transparent：透明  new Color(51, 51, 51, 128)：半透
     * @return Bitmap
     */
    public static Bitmap getAlphaBitmap(Bitmap bitmap, int alpha) {
        // The drawing goes into a new ARGB_8888 bitmap of the source's size, so the source bitmap
        // itself is not drawn on.
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint();
        // The alpha argument is used as a full ARGB colour: extractAlpha yields an alpha-only
        // mask, and drawing a mask tints it with the paint colour. With 0x80333333, a fully opaque
        // source pixel becomes 0x80333333 and a transparent one stays transparent.
        paint.setColor(alpha);
        // 提取bitmap的alpha，用画笔颜色绘制
        canvas.drawBitmap(bitmap.extractAlpha(), 0, 0, paint);
        return alphaBitmap;
    }

    public static void clearMemoryCache(Context context, ImageView imageView){
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache(Context context) {

        /**
         *  这种方式必须在主线程中调用，Should only be called on the main thread
         *  这里只是清理内存里面的缓存图片 （内置缓存）
         */
        GlideApp.get(context).clearMemory();
    }

    /**
     * 清除本地缓存不在主线程执行
     */
    public static void clearFileCache(final Context context) {
        // Returns at once; the clearing finishes later on the new thread, so a caller cannot wait
        // here for the cache to be empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(context).clearDiskCache();
            }
        }).start();
    }
}
