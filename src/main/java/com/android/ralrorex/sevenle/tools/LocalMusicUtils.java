package com.android.ralrorex.sevenle.tools;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the songs stored on the phone.
 */
public class LocalMusicUtils {

    /** Songs shorter than this (ms) are left out: ringtones and notification sounds. */
    private static final int MIN_DURATION = 60 * 1000;

    /**
     * The phone's songs from its media store, with name, singer, file path and duration in
     * seconds; an empty list when none can be read.
     */
    public static List<RoomMusicLibraryBean.DataBean.ListBean> getmusic(Context context) {
        List<RoomMusicLibraryBean.DataBean.ListBean> list = new ArrayList<>();
        // The column order fixes the indices 0 to 3 read below.
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // Only rows whose IS_MUSIC is not 0.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER)) {
            // query() returns null when the provider cannot be reached.
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                int duration = cursor.getInt(3);
                if (duration < MIN_DURATION) {
                    continue;
                }
                RoomMusicLibraryBean.DataBean.ListBean bean = new RoomMusicLibraryBean.DataBean.ListBean();
                bean.setMusicName(cursor.getString(0));
                bean.setMusicSinger(cursor.getString(1));
                bean.setMusicUrl(cursor.getString(2));
                // Whole seconds, cut down: 185,900 ms gives "185".
                bean.setDuration(String.valueOf(duration / 1000));
                list.add(bean);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }
}
