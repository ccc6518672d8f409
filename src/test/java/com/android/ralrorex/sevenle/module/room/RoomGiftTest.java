/*
 * Sends a gift through the bottom bar's gift popup and checks the request, the popup afterwards,
 * and the chat row and animation for gift frames the server pushes. setUp answers one gift type
 * and one gift, gift 5 at price 10, plus a balance of 3 gold, then enters the room; tearDown stops
 * RoomScreen. pickAndSend is the shared path: open the popup, pick the gift, choose 10 in the
 * number dialog, pick the first seat and send. The request goes out whatever the balance, and what
 * follows depends only on the server's answer, success or failure.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.dialog.GiftNumSelectorDialog;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.google.gson.JsonObject;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.ralrorex.live.proto.c20002msg.C20002;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending a gift from the room's bottom bar, and the gift the room is told of. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    private final RoomScreen screen = new RoomScreen();
    /**
     * Entered in setUp and shared by the helper and the tests.
     */
    private RoomActivity room;

    @Before
    public void setUp() throws Exception {
        screen.answers.put("/voiceApi/gift/getTypes", "[{\"id\":1,\"name\":\"Hot\"}]");
        screen.answers.put("/voiceApi/gift/getListByType",
                "[{\"giftId\":5,\"giftName\":\"Rose\",\"giftPrice\":\"10\",\"charmValue\":2,\"giftUrl\":\"https://img.example/rose.png\",\"priceType\":1}]");
        screen.answers.put("/userApi/user/getDetail", "{\"gold\":3,\"diamond\":0,\"beansCoin\":0}");
        room = screen.start().enter();
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // Scrolled first, because the holder only exists once its row is on screen; the click time
        // is cleared so the tap is not debounced.
        list.scrollToPosition(position);
        RoomScreen.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        StringUtils.lastClickTime = 0;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the gift popup, picks the rose, ten of them and the room master, and sends. */
    private void pickAndSend() throws Exception {
        RoomScreen.tap(room.findViewById(R.id.iv_bottom_present));
        // The popup field is set only after the tap, so the wait covers its creation as well as
        // its gift pages.
        RoomScreen.await(() -> room.mRoomGiftPopup != null && room.findViewById(R.id.viewpager) != null);
        RoomScreen.await(() -> ((RecyclerView) room.findViewById(R.id.viewpager).findViewById(R.id.rv_gift)) != null);
        RecyclerView gifts = room.findViewById(R.id.viewpager).findViewById(R.id.rv_gift);
        RoomScreen.await(() -> gifts.findViewHolderForAdapterPosition(0) != null);
        // The click goes to the cell's ll view, which selects the gift.
        gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        TextView count = room.mRoomGiftPopup.findViewById(R.id.tv_gift_number2);
        StringUtils.lastClickTime = 0;
        count.performClick();
        GiftNumSelectorDialog numbers = (GiftNumSelectorDialog) ShadowDialog.getLatestDialog();
        // Position 5 of the number list is 10, as the next assertion confirms.
        click(numbers.findViewById(R.id.rv), 5);
        assertEquals("10", count.getText().toString());
        // Seat position 0 is the room master, who is user 9 in the sent receiverUserIds.
        click(room.mRoomGiftPopup.findViewById(R.id.rv_mic), 0);
        StringUtils.lastClickTime = 0;
        room.mRoomGiftPopup.findViewById(R.id.ll_gift).performClick();
    }

    @Test
    public void aGiftIsSentAndItsMessageAndAnimationShow() throws Exception {
        screen.answers.put("/voiceApi/gift/giveMulti", "{}");
        pickAndSend();

        JsonObject sent = screen.sent("/voiceApi/gift/giveMulti");
        assertEquals(5, sent.get("giftId").getAsInt());
        assertEquals("10", sent.get("giftNum").getAsString());
        assertEquals(9, sent.getAsJsonArray("receiveUserIds").get(0).getAsInt());
        assertEquals("12", sent.get("roomId").getAsString());
        // the popup closes and the repeat-send bubble shows
        RoomScreen.await(() -> room.rl_lian_song.getVisibility() == View.VISIBLE);
        assertFalse(room.mRoomGiftPopup.isShowing());

        RecyclerView chat = room.findViewById(R.id.rv_chat);
        int before = chat.getAdapter().getItemCount();
        // One builder serves both users; build() takes a snapshot, so the sender stays 7 while the
        // builder is then changed to 9. The charm of 20 stays on the builder for the later
        // receivers.
        C20002.ESRoomUserInfo.Builder user = C20002.ESRoomUserInfo.newBuilder();
        screen.push(20002, 2, C20002.C200022s2c.newBuilder().setRoomId(12)
                .setSenders(user.setUserId(7).setNickName("Ann").build())
                .addReceivers(user.setUserId(9).setNickName("Bob").setCharm(20).build())
                .setGiftName("Rose").setGiftNum(10).setGiftURL("https://img.example/rose.png").build());
        RoomScreen.await(() -> chat.getAdapter().getItemCount() == before + 1);
        // The newest history entry holds the gift just pushed, read back as its animation info.
        List<?> history = NewRoomManager.getInstance().getChatHistory();
        PresentAnimationInfo gift = ((SocketRoomChatBean) history.get(history.size() - 1)).getGiftInfo();
        assertEquals("Ann", gift.senders.nickName);
        assertEquals("Bob", gift.receivers.get(0).nickName);
        assertEquals("Rose", gift.giftName);
        assertEquals(10, gift.giftNum);
        // The horizontal gift animation is shown for the pushed gift.
        assertEquals(View.VISIBLE, room.findViewById(R.id.horizontal_animaiton).getVisibility());

        // each gift's row in the chat reads its own count
        for (int num : new int[] {3, 66}) {
            int rows = chat.getAdapter().getItemCount();
            screen.push(20002, 2, C20002.C200022s2c.newBuilder().setRoomId(12).setSenders(user.setUserId(7).setNickName("Ann").build())
                    .addReceivers(user.setUserId(9).setNickName("Bob").build()).setGiftName("Rose").setGiftNum(num).build());
            RoomScreen.await(() -> chat.getAdapter().getItemCount() == rows + 1);
            // the list laid out at a phone's height, as drawn with room for its rows
            chat.measure(View.MeasureSpec.makeMeasureSpec(chat.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            chat.layout(chat.getLeft(), chat.getTop(), chat.getRight(), chat.getTop() + 1920);
            // Index rows is the row just added, since before the push the list held rows items.
            TextView row = chat.findViewHolderForAdapterPosition(rows).itemView.findViewById(R.id.tv_to_name);
            assertTrue(row.getText().toString(), row.getText().toString().endsWith("Rose x" + num));
        }
    }

    @Test
    public void tooFewCoinsShowsTheServersMessage() throws Exception {
        // Failure code 2001 with its message; the toast shows the message as given, the popup
        // stays open and the repeat-send bubble does not show.
        screen.failures.put("/voiceApi/gift/giveMulti", new Object[] {2001, "Not enough gold"});
        pickAndSend();

        screen.sent("/voiceApi/gift/giveMulti");
        RoomScreen.await(() -> "Not enough gold".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(room.mRoomGiftPopup.isShowing());
        assertFalse(room.rl_lian_song.getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePanelClosesWhenItsGiftTypesFailedToLoad() throws Exception {
        // The type list fails with code 5001; the toast only needs to start with the message.
        screen.failures.put("/voiceApi/gift/getTypes", new Object[] {5001, "Busy"});
        RoomScreen.tap(room.findViewById(R.id.iv_bottom_present));
        screen.sent("/voiceApi/gift/getTypes");
        RoomScreen.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Busy"));

        // Tapping the blank area still closes the popup even though no gift types loaded.
        RoomScreen.tap(room.mRoomGiftPopup.findViewById(R.id.iv_blank));
        assertFalse(room.mRoomGiftPopup.isShowing());
    }
}
