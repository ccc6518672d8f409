/*
 * Installs an app update once its download finishes. When the download completes it looks up the
 * file's URI and starts the install, but on Android O and later without install permission it
 * posts a VersionEvent with the URI on the default EventBus instead. A click on the download
 * notification opens the system downloads screen.
 */
package com.android.ralrorex.sevenle.receive;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.android.ralrorex.sevenle.event.VersionEvent;
import com.android.ralrorex.sevenle.tool.version.DownloadUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is only the fallback when the broadcast has no id extra.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager dm = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
            if (dm != null) {
                Uri fileUri = dm.getUriForDownloadedFile(id);
                if (fileUri != null) {
                    // From Android O the user must let this app request package installs, so the
                    // install starts only when that is already granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (context.getPackageManager().canRequestPackageInstalls()) {
                            DownloadUtils.installUri(context, fileUri);
                        } else {
                            EventBus.getDefault().post(new VersionEvent(fileUri));
                        }
                    } else {
                        DownloadUtils.installUri(context, fileUri);
                    }
                } else {
                    // A null URI means there is no file to install, so only a short toast is
                    // shown.
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is required because a receiver's context is not an activity.
            viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewDownloadIntent);
        }
    }
}
