/*
 * Checks the room's team PK flow under Robolectric, driven through RoomScreen. It covers entering
 * room 12 as master, starting or ending a PK from the more menu, and the top bar and result shown
 * when the server pushes PK state as message 20002/15. Replies are queued by path in answers or
 * failures before entry, and sent reads back the body of a request.
 */
package com.android.ralrorex.sevenle.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.google.gson.JsonObject;
import com.ralrorex.live.proto.c20002msg.C20002;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A team PK in the room, started by its master from the bottom bar, its progress and result. */
@RunWith(RobolectricTestRunner.class)
public class RoomPkTest {

    private final RoomScreen screen = new RoomScreen();

    @Before
    public void setUp() throws Exception {
        screen.start();
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    /** Enters room 12 as its master (role 1). */
    private RoomActivity enterAsMaster() throws Exception {
        // Adds role 1 by rewriting the room info text, so this only takes effect if that text
        // contains "micMode":0.
        screen.answers.put("/voiceApi/room/info", RoomScreen.roomInfo("").replace("\"micMode\":0", "\"micMode\":0,\"role\":1"));
        return screen.enter();
    }

    private static String text(int id) {
        return ((TextView) RoomScreen.shown(id)).getText().toString();
    }

    /**
     * Builds the pushed PK state for room 12 from a status, both team scores, the seconds left and
     * the winning team.
     */
    private static C20002.C2000215s2c pk(int status, long teamA, long teamB, long remaining, int winner) {
        return C20002.C2000215s2c.newBuilder().setPkStatus(status).setRoomId(12).setTeamA(teamA).setTeamB(teamB)
                .setRemainingTime(remaining).setTeamWinner(winner).build();
    }

    @Test
    public void theMasterStartsAFifteenMinutePkAndTheRoomShowsItsScoresAndResult() throws Exception {
        screen.answers.put("/voiceApi/pk/createTeamPk", "{}");
        RoomActivity room = enterAsMaster();
        RoomScreen.more(room, room.getString(R.string.room_bottom_PK));
        RoomScreen.await(() -> RoomScreen.shown(R.id.tv_fifteen) != null);
        // Five minutes is preselected; tapping fifteen moves the selection to it.
        assertTrue(RoomScreen.shown(R.id.tv_five).isSelected());
        RoomScreen.tap(RoomScreen.shown(R.id.tv_fifteen));
        assertTrue(RoomScreen.shown(R.id.tv_fifteen).isSelected());
        assertFalse(RoomScreen.shown(R.id.tv_five).isSelected());
        RoomScreen.tap(RoomScreen.shown(R.id.tv_sure));

        JsonObject created = screen.sent("/voiceApi/pk/createTeamPk");
        assertEquals("12", created.get("roomId").getAsString());
        // The fifteen-minute choice is sent as type 2.
        assertEquals(2, created.get("type").getAsInt());
        RoomScreen.await(() -> RoomScreen.shown(R.id.tv_fifteen) == null);

        // the server tells the room the PK runs, then how it ended
        screen.push(20002, 15, pk(1, 30, 10, 900, 0));
        // Status 1 with 900 seconds left (fifteen minutes) shows the top bar, with teamA on the
        // left and teamB on the right; the clock is checked only for its mm:ss shape.
        RoomScreen.await(() -> room.findViewById(R.id.ll_pk_top).getVisibility() == View.VISIBLE);
        assertEquals("30", ((TextView) room.findViewById(R.id.tv_pk_left)).getText().toString());
        assertEquals("10", ((TextView) room.findViewById(R.id.tv_pk_right)).getText().toString());
        RoomScreen.await(() -> ((TextView) room.findViewById(R.id.tv_pk_time)).getText().toString().matches("\\d\\d:\\d\\d"));

        // Status 2 with winner 1 ends the PK: the top bar hides, and the team A win view shows the
        // final scores.
        screen.push(20002, 15, pk(2, 50, 40, 0, 1));
        RoomScreen.await(() -> RoomScreen.shown(R.id.ll_a_win) != null && RoomScreen.shown(R.id.ll_a_win).isShown());
        assertEquals("50", text(R.id.tv_pk_left));
        assertEquals("40", text(R.id.tv_pk_right));
        assertEquals(View.GONE, room.findViewById(R.id.ll_pk_top).getVisibility());
    }

    @Test
    public void aRunningPkShowsOnEntryAndAFailedEndShowsTheServersMessage() throws Exception {
        // A running PK returned by teamInfo on entry shows without any push.
        screen.answers.put("/voiceApi/pk/teamInfo", "{\"pkStatus\":1,\"roomId\":12,\"teamA\":7,\"teamB\":9,\"remainingTime\":300}");
        // endTeamPk fails with code 2001 and this message.
        screen.failures.put("/voiceApi/pk/endTeamPk", new Object[] {2001, "The PK cannot end yet"});
        RoomActivity room = enterAsMaster();
        RoomScreen.await(() -> room.findViewById(R.id.ll_pk_top).getVisibility() == View.VISIBLE);
        assertEquals("7", ((TextView) room.findViewById(R.id.tv_pk_left)).getText().toString());

        // the popup now offers to end it
        RoomScreen.more(room, room.getString(R.string.room_bottom_PK));
        RoomScreen.await(() -> RoomScreen.shown(R.id.tv_sure) != null);
        assertEquals(room.getString(R.string.room_pk_end), text(R.id.tv_sure));
        assertEquals(View.GONE, RoomScreen.shown(R.id.ll_time_select).getVisibility());
        RoomScreen.tap(RoomScreen.shown(R.id.tv_sure));

        assertEquals("12", screen.sent("/voiceApi/pk/endTeamPk").get("roomId").getAsString());
        RoomScreen.await(() -> "The PK cannot end yet".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed end, the popup stays open with its end button.
        assertTrue(RoomScreen.shown(R.id.tv_sure).isShown());
    }

    @Test
    public void aListenerIsNotOfferedAPk() throws Exception {
        RoomActivity room = screen.enter();
        // Entered without a role; the more menu's entries, read here without tapping any of them,
        // must lack the PK entry.
        assertFalse(RoomScreen.more(room, null).contains(room.getString(R.string.room_bottom_PK)));
    }
}
