/*
 * Launches the system camera as soon as it is created, waits for its answer, writes the returned
 * Bitmap as a JPEG into the app's cache and finishes, passing the file's path back to whoever
 * called start. Control runs start, then onCreate, then the camera app, then onActivityResult,
 * then finish. The camera request uses its own code 1, kept apart from the caller's requestCode.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照: takes a picture with the camera and hands its file back to the caller as
 * "pic_or_video_path". Nothing comes back when the shot is cancelled or can't be saved.
 */
public class PhotoAndVideoActivity extends AppCompatActivity {

    private static final int CAMERA_REQUEST_CODE = 1;

    /**
     * onlyPhoto: the caller wants a picture, not a video; pictures are all this screen takes.
     */
    public static void start(Activity activity, int requestCode, boolean onlyPhoto) {
        Intent intent = new Intent(activity, PhotoAndVideoActivity.class);
        intent.putExtra("onlyPhoto", onlyPhoto);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch only on a fresh start: after a recreation the camera request is still pending and
        // its answer still reaches onActivityResult, so launching again would open a second
        // camera.
        if (savedInstanceState == null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no app able to take pictures, finishing without setResult leaves the caller
            // with RESULT_CANCELED.
            if (camera.resolveActivity(getPackageManager()) == null) {
                finish();
                return;
            }
            startActivityForResult(camera, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof test also rejects a null extra, so the cast below cannot fail; without
        // EXTRA_OUTPUT the camera returns only a small thumbnail under "data".
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The millisecond timestamp keeps each new shot from overwriting an earlier one in the
            // cache directory.
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                Intent result = new Intent();
                result.putExtra("pic_or_video_path", file.getAbsolutePath());
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on every path, including other request codes, so the screen closes whether or
        // not a result was set.
        finish();
    }
}
