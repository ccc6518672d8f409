/*
 * Drives a voice room's bottom-bar features under Robolectric, using the RoomScreen fixture for
 * canned HTTP answers, sent socket frames and pushed server frames. Each test enters the room and
 * taps through the emoji popup, the dice and action grids, a seated user's paid interaction, or
 * the sound-effect menu. It then parses the outgoing protobuf frame or HTTP body that the tap
 * produced. Sound-effect playback is observed by registering the test on the default EventBus,
 * which collects AudioEffectEvent posts. One test instead checks what a listener off the seats is
 * not offered.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.GameView;
import com.android.ralrorex.sevenle.dialog.RoomEffectDialog;
import com.android.ralrorex.sevenle.dialog.RoomInterActionDialog;
import com.android.ralrorex.sevenle.event.AudioEffectEvent;
import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.google.gson.JsonObject;
import com.module.tools.im.chat_room.bean.Game;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.live.proto.c20002msg.C20002;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Emoji, seat interactions and sound effects from the room's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnjoyTest {

    /**
     * The fixture's replies map builds a body from request args and answers holds fixed bodies per
     * path; it is started in setUp and stopped in tearDown.
     */
    private final RoomScreen screen = new RoomScreen();
    /**
     * Filled by onEffect in post order; the sound-effect test reads the first entry.
     */
    private final List<AudioEffectEvent> effects = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // category 0 lists the categories; a category lists its emoji
        screen.replies.put("/chatApi/emoticon/get", args -> args.get("categoryId").getAsInt() == 0
                ? "[{\"categoryId\":3,\"emName\":\"Cute\",\"emUrl\":\"https://img.example/cute.png\"}]"
                : "[{\"categoryId\":3,\"emName\":\"smile\",\"emUrl\":\"https://img.example/smile.png\",\"animUrl\":\"https://img.example/smile.gif\"}]");
        // The emoji reply is registered before start so it is in place from the first request.
        screen.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // The default bus is process-wide, so the instance is unregistered before the next test
        // registers its own.
        EventBus.getDefault().unregister(this);
        screen.stop();
    }

    @Subscribe
    public void onEffect(AudioEffectEvent event) {
        effects.add(event);
    }

    private static RecyclerView.ViewHolder item(RecyclerView list, int position) throws InterruptedException {
        return RoomScreen.item(list, position);
    }

    /** The bottom bar's popup shown last (XPopup popups and the app's dialogs each stand in a dialog). */
    private static Dialog openedDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the labels of the room's more menu; the listener test passes null for tap and only
     * reads them.
     */
    private static List<String> more(RoomActivity room, String tap) throws Exception {
        return RoomScreen.more(room, tap);
    }

    @Test
    public void aSeatGameWithoutAResultPlaysOnlyItsAnimation() {
        // A plain activity is enough to host a GameView built and created by hand.
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameView game = new GameView(room);
        game.setActivity(room);
        game.onCreate(null, null);
        room.setContentView(game);

        game.show(new Game(0, 1, 0)); // game 1 has no result image
        // The animation shows right after show.
        assertEquals(View.VISIBLE, game.gif.getVisibility());
        // Advances the main looper clock 4.1 s, running every task due by then; the hide falls in
        // that window.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, game.gif.getVisibility());
    }

    @Test
    public void anEmojiIsSentAndTheRoomShowsIt() throws Exception {
        RoomActivity room = screen.enter();
        RoomScreen.tap(room.findViewById(R.id.iv_bottom_enjoy));
        // Reads the latest dialog and takes the root view of its emoji list to search the whole
        // popup.
        View popup = openedDialog().findViewById(R.id.rv_emoji).getRootView();
        RecyclerView emoji = popup.findViewById(R.id.rv_emoji);
        // Any non-zero category gets one emoji, so a count of 1 means the emoji list has loaded.
        RoomScreen.await(() -> emoji.getAdapter().getItemCount() == 1);
        item(emoji, 0).itemView.performClick();

        // Frame 20001/2 carries room 12 and takes the emoji's animUrl and name from the reply.
        C20001.C200012c2s sent = C20001.C200012c2s.parseFrom(screen.sentFrame(20001, 2));
        assertEquals(12, sent.getRoomId());
        assertEquals("https://img.example/smile.gif", sent.getEmojiInfo().getAnimURL());
        assertEquals("smile", sent.getEmojiInfo().getEmName());
        // The popup closes after sending.
        RoomScreen.await(() -> !openedDialog().isShowing());

        RecyclerView chat = room.findViewById(R.id.rv_chat);
        int before = chat.getAdapter().getItemCount();
        // The server echo arrives as 20001/3 with the same message id and emoji, and the chat
        // grows by exactly one row.
        screen.push(20001, 3, C20001.C200013s2c.newBuilder().setRoomId(12).setUserId(7).setAlias("Ann")
                .setMessageType(1).setMessageId(sent.getMessageId()).setEmojiInfo(sent.getEmojiInfo()).build());
        RoomScreen.await(() -> chat.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void aSeatedUserRollsTheDiceAndPlaysASoundEffect() throws Exception {
        // Room info from roomInfo("7") is answered before entering; 7 is then asserted as the
        // dice's user id.
        screen.answers.put("/voiceApi/room/info", RoomScreen.roomInfo("7"));
        RoomActivity room = screen.enter();
        RoomScreen.tap(room.findViewById(R.id.iv_bottom_enjoy));
        View popup = openedDialog().findViewById(R.id.tv_enjoy).getRootView();
        // The tv_enjoy tab shows the seat grid; its item 1 sends the dice.
        popup.findViewById(R.id.tv_enjoy).performClick();
        item(popup.findViewById(R.id.rv_enjoy), 1).itemView.performClick();

        C20002.C200023c2s dice = C20002.C200023c2s.parseFrom(screen.sentFrame(20002, 3));
        assertEquals(12, dice.getRoomId());
        assertEquals(7, dice.getUserId());
        // The dice goes out as face type 21 with a result from 1 to 6.
        assertEquals(21, dice.getFaceType());
        assertTrue(dice.getResultIndex() >= 1 && dice.getResultIndex() <= 6);

        more(room, room.getString(R.string.room_bottom_sound_effect));
        RoomEffectDialog sounds = (RoomEffectDialog) openedDialog();
        RecyclerView.ViewHolder first = item(sounds.findViewById(R.id.rv_enjoy), 0);
        // Tapping the first sound's ll_item posts an AudioEffectEvent for the asset path and shows
        // its sv view.
        first.itemView.findViewById(R.id.ll_item).performClick();
        assertEquals("/assets/es_effect_1.mp3", effects.get(0).filePath);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.sv).getVisibility());
    }

    @Test
    public void theActionGridSendsTheTappedAction() throws Exception {
        RoomActivity room = screen.enter();
        // The action dialog is shown directly for room "12" with two default actions; tapping the
        // first sends face type 20 and closes it.
        RoomInterActionDialog actions = new RoomInterActionDialog(room);
        actions.show("12", Arrays.asList(new RoomAction(), new RoomAction()));
        item(actions.findViewById(R.id.rv_enjoy), 0).itemView.performClick();

        C20002.C200023c2s sent = C20002.C200023c2s.parseFrom(screen.sentFrame(20002, 3));
        assertEquals(12, sent.getRoomId());
        assertEquals(20, sent.getFaceType());
        assertFalse(actions.isShowing());
    }

    @Test
    public void aSeatedUserIsSentAPaidInteractionFromTheirProfile() throws Exception {
        // Profile answer: user 11 is in the room on seat 1 and not banned; the emoticon list has
        // one item, id 3, price 5, and giving it answers an empty object.
        screen.answers.put("/voiceApi/room/userInfo", "{\"userId\":\"11\",\"nickName\":\"Cat\",\"isInRoom\":1,\"isOnSeat\":1,\"seatId\":1,\"isBanned\":{\"isBanned\":0}}");
        screen.answers.put("/voiceApi/gift/getEmoticonList", "[{\"emId\":3,\"emName\":\"hug\",\"emPrice\":5,"
                + "\"emUrl\":\"https://img.example/hug.png\",\"moveAnimToLeft\":\"ml.svga\",\"moveAnimToRight\":\"mr.svga\","
                + "\"endAnimToLeft\":\"el.svga\",\"endAnimToRight\":\"er.svga\"}]");
        screen.answers.put("/voiceApi/gift/giveEmoticon", "{}");
        RoomActivity room = screen.enter();
        // The seat avatar opens the profile, whose iv_interact button opens the emoticon list.
        RoomScreen.tap(room.mic1.avatar);
        RoomScreen.await(() -> RoomScreen.shown(R.id.iv_interact) != null);
        RoomScreen.tap(RoomScreen.shown(R.id.iv_interact));
        RoomScreen.await(() -> RoomScreen.shown(R.id.rv_gift) != null
                && ((RecyclerView) RoomScreen.shown(R.id.rv_gift)).getAdapter().getItemCount() == 1);
        RoomScreen.tap(RoomScreen.shown(R.id.ll_gift));

        // One tap sends both the paid HTTP request and frame 20002/4 from user 7 to user 11.
        JsonObject paid = screen.sent("/voiceApi/gift/giveEmoticon");
        assertEquals("11", paid.get("receiveUserId").getAsString());
        assertEquals(3, paid.get("emId").getAsInt());
        C20002.C200024c2s hug = C20002.C200024c2s.parseFrom(screen.sentFrame(20002, 4));
        assertEquals(12, hug.getRoomId());
        assertEquals(7, hug.getFromUserId());
        assertEquals(11, hug.getToUserId());
        assertEquals("hug", hug.getFaceName());
        // The list closes once sent.
        RoomScreen.await(() -> RoomScreen.shown(R.id.rv_gift) == null);
    }

    @Test
    public void aListenerOffTheSeatsHasNoInteractionsOrSoundEffects() throws Exception {
        // No room/info answer is set here, unlike the dice test.
        RoomActivity room = screen.enter();
        RoomScreen.tap(room.findViewById(R.id.iv_bottom_enjoy));
        // The seat-interaction tab is hidden in the enjoy popup.
        assertEquals(View.GONE, openedDialog().findViewById(R.id.tv_enjoy).getVisibility());
        openedDialog().dismiss();

        List<String> labels = more(room, null);
        // Sound effect is missing from the more menu while red package is still listed.
        assertFalse(labels.contains(room.getString(R.string.room_bottom_sound_effect)));
        assertTrue(labels.contains(room.getString(R.string.room_bottom_red_package)));
    }
}
