/*
 * A first pass over the entries sums their declared sizes, and a second pass extracts them, so
 * progress is the bytes written against that sum. Every listener call is made on the thread
 * running run(), so a listener that updates views must post to the UI thread itself.
 */
package com.module.tools.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.io.InputStream;

/**
 * Unpacks a zip file into a folder on its own thread, telling the listener its start, progress
 * (percent of the unpacked bytes) and end.
 */
public class UnZipMainThread extends Thread {

    private final String zipFilePath;
    private final String unzipPath;
    private final ZipProgressUtil.ZipListener listener;

    public UnZipMainThread(String zipFilePath, String unzipPath, ZipProgressUtil.ZipListener listener) {
        this.zipFilePath = zipFilePath;
        this.unzipPath = unzipPath;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.zipStart();
        File target = new File(unzipPath);
        try (ZipFile zipFile = new ZipFile(zipFilePath)) {
            // The trailing separator makes the prefix check below match only paths inside the
            // folder, not a sibling folder such as out2 next to out.
            String root = target.getCanonicalPath() + File.separator;
            long total = 0;
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                // getSize() gives -1 when a size is unknown, and such entries count as 0; if the
                // total ends up 0, progress stays 0.
                total += Math.max(0, e.nextElement().getSize());
            }
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File file = new File(target, entry.getName());
                // An entry whose name resolves outside the target folder, such as one using ../,
                // fails the whole unzip, and files already written remain.
                if (!file.getCanonicalPath().startsWith(root)) {
                    listener.zipFail();
                    return;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Entries can arrive without their folder entries, so parent folders are made
                // here.
                file.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // With a total of 2000 and 500 bytes done this gives 25, and min keeps it
                        // at most 100; the listener hears only when the whole percent changes.
                        int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.zipProgress(progress);
                        }
                    }
                }
            }
            listener.zipSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            // Any read or write error ends the run with zipFail, and zipSuccess is then not sent.
            listener.zipFail();
        }
    }
}
