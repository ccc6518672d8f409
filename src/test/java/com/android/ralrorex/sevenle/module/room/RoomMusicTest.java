/*
 * Tests a live room's music panel under Robolectric through OpenRoomRig. Each test first puts
 * canned server answers by request path, then opens the room and taps the music entry. It then
 * reads back the decoded requests the app sent with rig.take and polls the screens with await
 * until they settle. The rig is started before each test and stopped after it. The local-song test
 * also puts a song file path in the static Media.path before registering Media as the media store,
 * which the local songs screen then queries.
 */
package com.android.ralrorex.sevenle.module.room;

import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.answer;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.await;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.ok;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.toastShown;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.inWindows;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.tapMoreEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.tool.room.MusicManager;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.RoomRadioMusicPopup;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Music in a live room: the room's list, play and pause, the music library and local songs. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {

    /**
     * One page holding a single song, so the count label should read the prefix, then 1, then the
     * suffix.
     */
    private static final String SONGS = "{\"pages\":1,\"total\":1,\"list\":[{\"id\":5,\"musicName\":\"Moon\","
            + "\"musicSinger\":\"Lee\",\"userName\":\"Ann\",\"musicUrl\":\"https://files.example/moon.mp3\"}]}";

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rig and its own
     * recorded answers and requests.
     */
    private final OpenRoomRig rig = new OpenRoomRig();

    /** The phone's media store with one song (a file of the test). */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test must set it before
         * setupContentProvider so that query can hand it out.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, and addRow needs exactly
            // four values. The query therefore only works when the app asks for four columns,
            // filled in order with title, artist, file path and a duration of 180000 ms.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Sea", "Kim", path, 180000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The store is read-only: getType, insert, delete and update return null or 0 and
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        rig.start();
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    private RoomActivity openMusic() throws Exception {
        // Whatever answers the test needs must already be in rig.answers, because the room and its
        // song list are requested while opening.
        RoomActivity room = rig.open();
        tapMoreEntry(room, R.string.room_bottom_music);
        return room;
    }

    /** Opens the screen the activity was asked to start. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns. Building the screen from that same
        // intent passes its extras on, and setup takes the new screen through create, start and
        // resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView list) throws InterruptedException {
        // Rows appear only after the adapter is filled from a server answer, so this waits until
        // at least one child is laid out.
        await(() -> list.getChildCount() > 0);
        return list.getChildViewHolder(list.getChildAt(0));
    }

    @Test
    public void theRoomsSongsPlayPauseAndResume() throws Exception {
        rig.answers.put("/voiceApi/music/getUserMusics", ok(SONGS));
        RoomActivity room = openMusic();

        // The room opened by the rig has id 12, and the song list is asked for by that room.
        assertEquals(12, rig.take("/voiceApi/music/getUserMusics").get("roomId").getAsInt());
        TextView count = inWindows(R.id.tv_song_number);
        await(() -> count.getText().toString().equals(room.getString(R.string.room_music_gong) + 1 + room.getString(R.string.room_music_shou)));
        View play = inWindows(R.id.iv_playing);

        // The same button toggles: the first tap plays and selects it, the second pauses and
        // deselects it, and the third resumes.
        play.performClick();
        assertTrue(MusicManager.getInstance().isPlaying());
        assertTrue(play.isSelected());
        play.performClick();
        assertTrue(MusicManager.getInstance().isPaused());
        assertFalse(play.isSelected());
        play.performClick();
        assertTrue(MusicManager.getInstance().isPlaying());
    }

    /** The name on the row that shows the playing icon, or null. */
    private static String playingRow(RecyclerView list) {
        // Looks only at rows currently laid out, not at every adapter position, and returns the
        // first one whose playing icon is visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.iv_playing).getVisibility() == View.VISIBLE) {
                return ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void nextAfterDeletingASongAboveTheOnePlayingPlaysTheFollowingOne() throws Exception {
        rig.answers.put("/voiceApi/music/getUserMusics", ok("{\"pages\":1,\"total\":3,\"list\":["
                + "{\"id\":1,\"musicName\":\"Moon\",\"musicUrl\":\"https://files.example/moon.mp3\"},"
                + "{\"id\":2,\"musicName\":\"Sun\",\"musicUrl\":\"https://files.example/sun.mp3\"},"
                + "{\"id\":3,\"musicName\":\"Rain\",\"musicUrl\":\"https://files.example/rain.mp3\"}]}"));
        openMusic();
        RecyclerView songs = inWindows(R.id.rv_song);
        // At least two rows must be laid out, because the next line taps the second one.
        await(() -> songs.getAdapter().getItemCount() == 3 && songs.getChildCount() > 1);

        songs.getChildAt(1).performClick();
        await(() -> "Sun".equals(playingRow(songs)));
        // The shared last-click time is cleared before each tap that follows an earlier one, so
        // the next tap is not measured against the previous one.
        StringUtils.lastClickTime = 0;
        // Deleting Moon at row 0 moves the playing Sun from index 1 to 0. Next must then go to
        // index 1, which is now Rain, not to the old index 2.
        songs.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        await(() -> songs.getAdapter().getItemCount() == 2);
        StringUtils.lastClickTime = 0;
        inWindows(R.id.iv_right).performClick();
        await(() -> "Rain".equals(playingRow(songs)));
    }

    @Test
    public void theRadioPopupStopsListeningToThePlayerWithItsScreen() throws Exception {
        // The room info is set directly with a radio album, because this test opens no room
        // through the rig.
        NewRoomManager.getInstance().setRoomInfo(new Gson().fromJson("{\"name\":\"Night talk\",\"radioVO\":{\"albumId\":3}}",
                RoomInfoBean.class));
        // Reads the player manager's listener list by reflection. Showing the popup should add
        // exactly one listener, and destroying its activity should remove it again.
        List<?> listeners = ReflectionHelpers.getField(BaseApplication.getInstance().mPlayerManager, "listeners");
        int before = listeners.size();
        ActivityController<AppCompatActivity> room = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new XPopup.Builder(room.get()).asCustom(new RoomRadioMusicPopup(room.get())).show();
        assertEquals(before + 1, listeners.size());

        room.destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void aFailedSongListShowsTheServersMessage() throws Exception {
        // The answer carries an error code and message with no data, and that message should reach
        // the user as a toast.
        rig.answers.put("/voiceApi/music/getUserMusics", answer(5001, "No songs yet", null));
        openMusic();

        await(() -> toastShown("No songs yet"));
        inWindows(R.id.iv_playing).performClick();
        // With no songs loaded, tapping play leaves the player in its initial state.
        assertTrue(MusicManager.getInstance().isInit());
    }

    @Test
    public void aLibrarySongIsAddedToTheRoom() throws Exception {
        rig.answers.put("/voiceApi/music/getUserMusics", ok(SONGS));
        // One library song, musicId m9, with isAdd 0, so its row offers the add icon.
        rig.answers.put("/voiceApi/music/getMusics", ok("{\"pages\":1,\"list\":[{\"musicId\":\"m9\",\"musicName\":\"Rain\",\"isAdd\":0}]}"));
        rig.answers.put("/voiceApi/music/addUserMusics", ok(null));
        RoomActivity room = openMusic();
        inWindows(R.id.iv_music_labrary).performClick();
        RoomMusicLibraryActivity library = opened(room, RoomMusicLibraryActivity.class);
        // Drops requests made while opening the screens, so the following take finds only the
        // request sent by the tap.
        rig.clearRequests();

        RecyclerView.ViewHolder row = firstRow(library.findViewById(R.id.rv));
        assertEquals("Rain", ((TextView) row.itemView.findViewById(R.id.tv_song_name)).getText().toString());
        row.itemView.findViewById(R.id.iv_add).performClick();

        JsonObject sent = rig.take("/voiceApi/music/addUserMusics");
        assertEquals("m9", sent.get("musicId").getAsString());
        // Gson's getAsString gives "12" for both the number 12 and the string "12", so the test
        // accepts either form.
        assertEquals("12", sent.get("roomId").getAsString());
        await(() -> toastShown("添加成功"));
    }

    @Test
    public void aLocalSongIsUploadedToTheRoom() throws Exception {
        // A real temporary file with three bytes, so the upload has something to read.
        File song = File.createTempFile("sea", ".mp3");
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        Media.path = song.getPath();
        // Registered under MediaStore.AUTHORITY so that media store queries from the app reach
        // Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Both storage permissions are granted ahead of time so the local songs screen can read
        // the store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rig.answers.put("/voiceApi/music/getUserMusics", ok(SONGS));
        // This answer is written out raw, not wrapped by ok(), and carries the uploaded address in
        // data.picUrl, which upMusic must then send.
        rig.answers.put("/manageApi/files/uploadFile", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"picUrl\":\"https://files.example/sea.mp3\"}}");
        rig.answers.put("/voiceApi/music/upMusic", ok(null));
        RoomActivity room = openMusic();
        inWindows(R.id.iv_music_labrary).performClick();
        RoomMusicLibraryActivity library = opened(room, RoomMusicLibraryActivity.class);
        // the room's owner has the local tab, which leads to the phone's songs
        ((CommonTabLayout) library.findViewById(R.id.tab)).setCurrentTab(1);
        // A one-element array because the lambda cannot assign a local variable. Pages are scanned
        // on each poll, and any shown upload entry that is found is kept.
        View[] upload = new View[1];
        await(() -> {
            for (Fragment page : library.getSupportFragmentManager().getFragments()) {
                View entry = page.getView() == null ? null : page.getView().findViewById(R.id.ll_upload);
                upload[0] = entry != null && entry.isShown() ? entry : upload[0];
            }
            return upload[0] != null;
        });
        upload[0].performClick();
        RoomMusicNativeActivity local = opened(library, RoomMusicNativeActivity.class);
        rig.clearRequests();

        RecyclerView.ViewHolder row = firstRow(local.findViewById(R.id.rv_item));
        assertEquals("Sea", ((TextView) row.itemView.findViewById(R.id.tv_song_name)).getText().toString());
        row.itemView.findViewById(R.id.iv_upload).performClick();

        // Taking the upload request first checks that the file was uploaded before the song was
        // registered with the room.
        rig.take("/manageApi/files/uploadFile");
        JsonObject sent = rig.take("/voiceApi/music/upMusic");
        assertEquals("https://files.example/sea.mp3", sent.get("musicUrl").getAsString());
        assertEquals("12", sent.get("roomId").getAsString());
        // Media reports 180000 ms, which the app sends as 180 seconds.
        assertEquals("180", sent.get("duration").getAsString());
        await(() -> toastShown(local.getString(R.string.room_music_up_success)));
    }
}
