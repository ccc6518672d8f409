package com.android.ralrorex.sevenle.utils;

import android.content.Context;

import com.module.tools.util.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's caches: the cache folders, and the downloaded games under
 * ".game" in the app's files folder.
 */
public class CacheClearUtils {

    /** The size of the cache folders, e.g. "12.5KB" or "3.2MB". */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() is null when external storage is unavailable; it then counts as 0.
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    /** The size of the downloaded games. */
    public static String getTotalGameCacheSize(Context context) {
        return getFormatSize(getFolderSize(getGameDir(context)));
    }

    /** Empties the cache folders. */
    public static void cleanAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** Deletes the downloaded games. */
    public static void cleanAllCacheGame(Context context) {
        deleteContents(getGameDir(context));
    }

    private static File getGameDir(Context context) {
        return new File(FileUtils.getAvaliableFilePath(context) + File.separator + ".game");
    }

    /**
     * Counts files recursively; a folder that cannot be listed counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Only the contents go; the folder itself stays.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    FileUtils.deleteDir(child.getAbsolutePath());
                } else {
                    // A file that cannot be deleted is left without notice.
                    child.delete();
                }
            }
        }
    }

    /** Bytes in KB below 1 MB, then MB, then GB, to one decimal: 0 gives "0.0KB". */
    static String getFormatSize(long size) {
        // Locale.US keeps the decimal point a dot: 1,536 bytes gives "1.5KB", 1,048,576 gives
        // "1.0MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
