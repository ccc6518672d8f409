package com.android.ralrorex.sevenle.utils;

/**
 * File helpers of the app for downloaded game packages; the work is done by the tools module's
 * {@link com.module.tools.util.FileUtils}.
 */
public class FileUtils {

    public static boolean deleteFile(String filePath) {
        return com.module.tools.util.FileUtils.deleteFile(filePath);
    }

    public static boolean deleteDir(String dirPath) {
        return com.module.tools.util.FileUtils.deleteDir(dirPath);
    }

    public static boolean createFileByDeleteOldFile(String filePath) {
        return com.module.tools.util.FileUtils.createFileByDeleteOldFile(filePath);
    }
}
