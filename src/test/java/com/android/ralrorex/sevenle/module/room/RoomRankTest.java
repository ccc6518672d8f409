/*
 * Drives the room screen's rank popup and VIP popup against canned server replies from a
 * RoomScreen harness, checking both the requests they send and what they show. Each test starts
 * the harness and seeds the room-info answer so its charm ranking holds one entry. It then enters
 * the room and registers reply functions per path that pick a body from the request's arguments.
 * Replies render asynchronously, so every view assertion comes after a RoomScreen.await on the
 * expected state. The harness is stopped after every test.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's charm and contribution ranks, and its user and VIP lists. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {

    /**
     * JUnit builds a new instance for each test, so the answers and replies put into this harness
     * never carry over to the next test.
     */
    private final RoomScreen screen = new RoomScreen();
    private RoomActivity room;

    @Before
    public void setUp() throws Exception {
        screen.start();
        // The room-info answer must be in place before enter(), which opens the room.
        // String.replace leaves the text unchanged when the exact empty "charmRanking" literal is
        // absent, and the charm ranking would then stay empty.
        screen.answers.put("/voiceApi/room/info", RoomScreen.roomInfo("").replace("\"charmRanking\":[]",
                "\"charmRanking\":[{\"nickName\":\"A1\",\"thumbIconUrl\":\"https://img.example/a1.png\"}]"));
        room = screen.enter();
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    /**
     * Builds a four-entry rank list. For board "C" the entries are userId 21 to 24, nickName C1 to
     * C4, charmValue "99" down to "96" and level 1 to 4. Only the first entry gets no leading
     * comma.
     */
    private static String ranks(String board) {
        StringBuilder list = new StringBuilder("[");
        for (int i = 1; i <= 4; i++) {
            list.append(i == 1 ? "" : ",").append("{\"userId\":").append(20 + i).append(",\"nickName\":\"").append(board)
                    .append(i).append("\",\"charmValue\":\"").append(100 - i).append("\",\"level\":").append(i).append('}');
        }
        return list.append(']').toString();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * with that id is under the parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theRankPopupShowsTheCharmAndContributionBoards() throws Exception {
        // the all-time contribution board is empty
        screen.replies.put("/voiceApi/room/ranking/charm", args -> ranks("C"));
        // Type 0 gets an empty list and any other type gets the four D entries, so the popup's
        // empty state can be reached later through the total tab.
        screen.replies.put("/voiceApi/room/ranking/dedicate", args -> args.get("type").getAsInt() == 0 ? "[]" : ranks("D"));
        View rank = room.findViewById(R.id.ll_rank);
        assertEquals(View.VISIBLE, rank.getVisibility());
        RoomScreen.tap(rank);

        // Opening the popup requests the charm board at once, for room 12 and with type 1.
        JsonObject charm = screen.sent("/voiceApi/room/ranking/charm");
        assertEquals(12, charm.get("roomId").getAsInt());
        assertEquals(1, charm.get("type").getAsInt());
        // shown can return null until the popup's window exists, so it is checked before its text
        // is read.
        RoomScreen.await(() -> RoomScreen.shown(R.id.tv_one_name) != null
                && "C1".equals(((TextView) RoomScreen.shown(R.id.tv_one_name)).getText().toString()));
        View popup = RoomScreen.shown(R.id.tv_one_name).getRootView();
        RecyclerView rest = popup.findViewById(R.id.rv_item);
        RoomScreen.await(() -> rest.findViewHolderForAdapterPosition(0) != null);
        // Of the four entries only one reaches rv_item, and its rank is "4"; the first three are
        // shown outside that list.
        assertEquals(1, rest.getAdapter().getItemCount());
        assertEquals("4", text(rest.findViewHolderForAdapterPosition(0).itemView, R.id.tv_rank));
        assertEquals("C4", text(rest.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));

        // The contribution tab asks for the dedicate board with type 1, and the top name turns to
        // D1.
        RoomScreen.tap(popup.findViewById(R.id.tv_contribute));
        assertEquals(1, screen.sent("/voiceApi/room/ranking/dedicate").get("type").getAsInt());
        RoomScreen.await(() -> "D1".equals(text(popup, R.id.tv_one_name)));

        // The total tab sends type 0, which the reply answers with [], so the empty view shows and
        // ntc is gone.
        RoomScreen.tap(popup.findViewById(R.id.ll_total));
        assertEquals(0, screen.sent("/voiceApi/room/ranking/dedicate").get("type").getAsInt());
        RoomScreen.await(() -> popup.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, popup.findViewById(R.id.ntc).getVisibility());
    }

    @Test
    public void theVipPopupListsTheRoomsUsersAndOffersMembershipWhereNoVipIsIn() throws Exception {
        // users (type 0) are listed; no VIP (type 1) is in
        screen.replies.put("/voiceApi/room/getRoomUserList", args -> args.get("type").getAsInt() == 0
                ? "{\"pages\":1,\"list\":[{\"userId\":11,\"nickName\":\"Cat\",\"thumbIconUrl\":\"https://img.example/c.png\"}]}"
                : "{\"pages\":1,\"list\":[]}");
        // iv_gui opens the VIP popup, which first lists the room's users with type 0.
        RoomScreen.tap(room.findViewById(R.id.iv_gui));

        JsonObject users = screen.sent("/voiceApi/room/getRoomUserList");
        assertEquals("12", users.get("roomId").getAsString());
        assertEquals(0, users.get("type").getAsInt());
        View popup = RoomScreen.shown(R.id.fl_room_vip_contain).getRootView();
        RecyclerView list = popup.findViewById(R.id.rv);
        RoomScreen.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Cat", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));

        RoomScreen.tap(popup.findViewById(R.id.ll_host));
        assertEquals(1, screen.sent("/voiceApi/room/getRoomUserList").get("type").getAsInt());
        // The VIP page is the second child of fl_room_vip_contain. The host tab requests type 1,
        // which gets an empty list, so the page shows the no-VIP text, the empty view and the
        // open-membership entry.
        View vip = ((android.view.ViewGroup) popup.findViewById(R.id.fl_room_vip_contain)).getChildAt(1);
        RoomScreen.await(() -> room.getString(R.string.no_data_vip_in_room).equals(text(vip, R.id.tv_empty_text)));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.empty).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_open_vip).getVisibility());
    }
}
