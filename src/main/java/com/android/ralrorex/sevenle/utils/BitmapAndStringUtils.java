/*
 * Turns a bitmap into Base64 text, recompressing it first when the encoded image is over about
 * 1000 KiB.
 */
package com.android.ralrorex.sevenle.utils;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapAndStringUtils {

    //将Bitmap 转换成字符串
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);  //参数100表示不压缩
        int options = 100;
        // Integer division means the limit is passed only from 1001 KiB, i.e. 1,025,024 bytes;
        // each pass recompresses the original bitmap as JPEG at a lower quality, never the
        // previous output.
        while (baos.toByteArray().length / 1024 > 1000) { // 循环判断如果压缩后图片是否大于1M,大于继续压缩
            baos.reset();      //重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;     //每次都减少10
            Log.i("Compress",baos.toByteArray().length+"");
        }
        byte[] bytes = baos.toByteArray();
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        return encoded;
    }

}
