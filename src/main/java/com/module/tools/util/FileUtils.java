package com.module.tools.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File and folder helpers for downloaded games, music and voice files.
 */
public class FileUtils {

    /** The app's files folder on external storage when it is mounted, else the internal one. */
    public static String getAvaliableFilePath(Context context) {
        File dir = null;
        // External storage is used only when it is mounted. getExternalFilesDir can still return
        // null, so the internal folder is the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static File getFileByPath(String filePath) {
        // Null, empty and blank paths give null, and every helper below treats that as failure.
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    /** The files directly in a folder, or null when it is not a folder. */
    public static List<File> listFilesInDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error; that case gives an empty list instead.
        if (files != null) {
            for (File file : files) {
                list.add(file);
            }
        }
        return list;
    }

    /** Deletes a file; true when it is gone afterwards. */
    public static boolean deleteFile(String filePath) {
        File file = getFileByPath(filePath);
        // A missing file counts as deleted. A folder is never deleted here and gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    /** Deletes a folder with everything in it; true when it is gone afterwards. */
    public static boolean deleteDir(String dirPath) {
        return deleteDir(getFileByPath(dirPath));
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // This stops at the first entry that cannot be removed, leaving the remaining
                // entries in place.
                if (file.isFile() ? !file.delete() : !deleteDir(file)) {
                    return false;
                }
            }
        }
        // A folder can be deleted only once it is empty, so this step comes last.
        return dir.delete();
    }

    /** Makes an empty file at the path, deleting any old one and making its parent folders. */
    public static boolean createFileByDeleteOldFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) {
            return false;
        }
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        // Parent folders are made only when missing, and a failed mkdirs stops here.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The extension after the last dot of the file's name, or "" when it has none. */
    public static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A name ending in a dot gives "". A name with only a leading dot, such as .nomedia, gives
        // nomedia.
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    /** Copies a file to a new path, making its folders; false when anything fails. */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        File src = getFileByPath(srcFilePath);
        File dest = getFileByPath(destFilePath);
        // The destination is first recreated empty, so any old file there is lost even if the copy
        // then fails.
        if (src == null || dest == null || !src.isFile() || !createFileByDeleteOldFile(destFilePath)) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            // The copy runs in 8 KB chunks. try-with-resources closes both streams even when a
            // read or write fails.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
