/*
 * Declares a listener with start, progress, success and failure events. It begins extraction by
 * passing the zip path, the target folder and the listener to a new UnZipMainThread, then calling
 * its start.
 */
package com.module.tools.util;

/**
 * 带进度回调的压缩包解压
 */
public class ZipProgressUtil {
    public interface ZipListener {
        void zipStart();

        void zipProgress(int progress);

        void zipSuccess();

        void zipFail();
    }

    /**
     * @param ZIP_FILE_PATH 解压文件路径
     * @param UNZIP_FILE    目标文件夹路径
     */
    public static void UnZipFile(String ZIP_FILE_PATH, String UNZIP_FILE, ZipListener zipListener) {
        UnZipMainThread unZipMainThread = new UnZipMainThread(ZIP_FILE_PATH, UNZIP_FILE, zipListener);
        unZipMainThread.start();
    }
}
