/*
 * Prepares pictures for upload and unpacks archives. compressImage reads the picture's bounds
 * through getImageOutMarx_W_H, picks a power-of-two sample size, decodes, and writes a JPEG temp
 * file; any failure along the way returns the original path. assets2Bitmap decodes from the
 * application's assets through BaseApplication. unzip streams each entry into the target folder
 * and stops at any entry whose canonical path lies outside it.
 */
package com.android.ralrorex.sevenle.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * Image and zip helpers of the app: pictures are made smaller before upload, game packages are
 * unpacked into their folders.
 */
public class IOUtil {

    /** Longest side, in pixels, of a picture after {@link #compressImage(String)}. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of a compressed picture. */
    private static final int QUALITY = 80;

    /**
     * Writes a smaller JPEG copy of the picture (longest side at most {@link #MAX_SIDE}) into the
     * cache and returns its path; returns the path unchanged when the picture cannot be read.
     */
    public static String compressImage(String path) {
        MarxWH size = getImageOutMarx_W_H(path);
        if (size.width <= 0 || size.height <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: for 4000x3000 the size goes 1 (4000 > 1280), then 2 (2000 > 1280), then 4
        // ((4000+3)/4 = 1000), so the decode is about 1000x750.
        options.inSampleSize = 1;
        // Adding inSampleSize - 1 before dividing rounds the scaled side up, so a side that does
        // not divide evenly is never judged smaller than it is.
        while ((Math.max(size.width, size.height) + options.inSampleSize - 1) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            // Every call creates a new file, and nothing in this class deletes it.
            File out = File.createTempFile("compress_", ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // The bitmap is recycled on both the success path and the failure path, after the JPEG
            // bytes have been written.
            bitmap.recycle();
        }
    }

    /** The picture's width and height in pixels, read without loading it; 0 when unreadable. */
    public static MarxWH getImageOutMarx_W_H(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode decodeFile returns no bitmap and only fills outWidth and outHeight,
        // which are -1 when the file cannot be decoded. The max calls below turn that into 0,
        // which is the value compressImage tests for.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        MarxWH marxWH = new MarxWH();
        marxWH.width = Math.max(options.outWidth, 0);
        marxWH.height = Math.max(options.outHeight, 0);
        return marxWH;
    }

    /** A picture from the app's assets, e.g. "gamebg/bg_3.png"; null when it is missing. */
    public static Bitmap assets2Bitmap(String fileName) {
        // Try-with-resources closes the asset stream. decodeStream can also return null when the
        // bytes are not a picture.
        try (InputStream is = BaseApplication.getInstance().getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unpacks the zip file into the folder, making the folders it names; false when an entry
     * would land outside the folder, an IOException when the file cannot be read.
     */
    public static boolean unzip(String zipPath, String dir) throws IOException {
        File target = new File(dir);
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator keeps a sibling such as "dir2" from passing the prefix check
            // meant for "dir".
            String root = target.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    // Stops in mid-archive; entries already written stay on disk.
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // The parent folders are created for every file, because a file entry may come
                // before its folder entry or have none at all.
                file.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(file)) {
                    int len;
                    // zis.read returns -1 at the end of the current entry, not of the archive, so
                    // this loop copies exactly one entry.
                    while ((len = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            return true;
        }
    }
}
