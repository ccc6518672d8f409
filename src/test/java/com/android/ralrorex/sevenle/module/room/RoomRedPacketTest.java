/*
 * Exercises red packets through an OpenRoomRig harness: sending gold or diamond packets from the
 * room's more menu, grabbing room and server-wide packets, and the overlay services the main
 * screen starts. Tests register answers per API path with ok or answer and open the room. They
 * then clear the recorded requests, so that take returns the request made by the action under
 * test, and await the resulting windows or toasts. The server-wide cases allow overlay drawing and
 * set up MainActivity so that an EventBus event or socket push reaches it. They then build the
 * started service by hand from the intent Robolectric recorded.
 */
package com.android.ralrorex.sevenle.module.room;

import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.answer;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.await;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.inWindows;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.tapMoreEntry;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.ok;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.event.ShowRoomRedPacketEvent;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.service.FallRedPacketService;
import com.android.ralrorex.sevenle.service.RoomRedPackQiangService;
import com.android.ralrorex.sevenle.service.RoomRedPackService;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * Red packets in a live room, sent from the "more" menu and grabbed from the grab icon; the
 * server-wide ones shown over any screen by the services the main screen's presenter starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRedPacketTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own rig and its own recorded
     * requests.
     */
    private final OpenRoomRig rig = new OpenRoomRig();

    @Before
    public void setUp() throws Exception {
        rig.start();
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /**
     * Opens the room, then the send popup through the more menu's red-packet entry. The
     * assertNotNull fails early if the popup's send button never appeared, before any send is
     * tried.
     */
    private RoomActivity openSendPopup() throws Exception {
        RoomActivity room = rig.open();
        tapMoreEntry(room, R.string.room_bottom_red_package);
        assertNotNull(inWindows(R.id.tv_give_red_package));
        return room;
    }

    /**
     * Fills the amount and count in whichever window holds those fields and taps send. Both the
     * client-side checks and the request follow from this one click.
     */
    private static void send(String gold, String number) {
        ((EditText) inWindows(R.id.et_gold)).setText(gold);
        ((EditText) inWindows(R.id.et_number)).setText(number);
        inWindows(R.id.tv_give_red_package).performClick();
    }

    @Test
    public void aGoldPacketIsSentForTheRoomAndThePopupCloses() throws Exception {
        // Only this successful answer, carrying id 3, is expected to close the popup, as the final
        // await checks.
        rig.answers.put("/voiceApi/redPackets/sendRed", ok("{\"id\":3}"));
        openSendPopup();
        // Drops the requests made while the room opened, so take below reads the send itself.
        rig.clearRequests();

        send("100", "10");

        JsonObject sent = rig.take("/voiceApi/redPackets/sendRed");
        // Room 12 and user 7 come from the rig's room and login. The amount 100 and count 10 are
        // the typed values, and rpType 3 is what the default gold tab sends.
        assertEquals(12, sent.get("roomId").getAsInt());
        assertEquals(7, sent.get("userId").getAsInt());
        assertEquals(100, sent.get("totalAmount").getAsInt());
        assertEquals(10, sent.get("rpNum").getAsInt());
        assertEquals(3, sent.get("rpType").getAsInt());
        await(() -> inWindows(R.id.tv_give_red_package) == null);
    }

    @Test
    public void anEmptyOrTooSmallPacketIsRefusedAndAServerRefusalIsShown() throws Exception {
        // The server refuses every send with code 7003. A valid send therefore ends in a toast of
        // the message with the code in brackets, and the popup stays open.
        rig.answers.put("/voiceApi/redPackets/sendRed", answer(7003, "Not enough gold", null));
        openSendPopup();

        // An empty amount and an amount of 5 are each refused with their own toast. The requests
        // are cleared only after these two, so take below reads the valid send.
        send("", "10");
        await(() -> toastShown("请输入金币数量和红包数量"));
        send("5", "10");
        await(() -> toastShown("金币不能低于10"));
        rig.clearRequests();

        send("100", "10");
        // The valid send has to reach the server before its refusal can be shown.
        rig.take("/voiceApi/redPackets/sendRed");
        await(() -> toastShown("Not enough gold(7003)"));
        assertNotNull(inWindows(R.id.tv_give_red_package));
    }

    @Test
    public void anAmountBeyondAnIntGetsTheMaximumMessage() throws Exception {
        openSendPopup();

        // 3000000000 is above Integer.MAX_VALUE, 2147483647. The gold tab still answers with its
        // 1000000 maximum toast and keeps the popup open.
        send("3000000000", "10");
        await(() -> toastShown("金币最高不能超过1000000"));
        assertNotNull(inWindows(R.id.tv_give_red_package));
    }

    @Test
    public void aDiamondAmountBeyondAnIntGetsTheMaximumMessage() throws Exception {
        openSendPopup();
        // tv_red_zuan switches to the diamond tab, whose maximum toast quotes 2147483647, the int
        // limit itself.
        inWindows(R.id.tv_red_zuan).performClick();

        send("3000000000", "10");
        await(() -> toastShown("钻石最高不能超过2147483647"));
        assertNotNull(inWindows(R.id.tv_give_red_package));
    }

    @Test
    public void aRoomPacketIsGrabbedFromTheGrabIcon() throws Exception {
        // One packet for room 12 with rpMethod 0 makes the grab icon appear. The next test uses
        // rpMethod 1, which opens a popup instead.
        rig.answers.put("/voiceApi/redPackets/list", ok("[{\"rpId\":\"31\",\"sendUserId\":\"9\",\"roomId\":\"12\","
                + "\"sendNickName\":\"Bob\",\"rpMethod\":0}]"));
        rig.answers.put("/voiceApi/redPackets/robRed", ok("{\"rp\":50,\"nickName\":\"Bob\",\"rpType\":3}"));
        RoomActivity room = rig.open();
        View grab = room.findViewById(R.id.iv_qiang);
        await(() -> grab.getVisibility() == View.VISIBLE);
        rig.clearRequests();

        // lastClickTime is a static field, so it keeps its value across tests in the same process;
        // it is set to 0 before every grab click in this class.
        StringUtils.lastClickTime = 0;
        grab.performClick();

        // The grab sends packet 31 and user 7 as strings. The 50 won then shows in tv_gold_number,
        // and the grab icon is no longer shown once its only packet is taken.
        JsonObject sent = rig.take("/voiceApi/redPackets/robRed");
        assertEquals("31", sent.get("rpId").getAsString());
        assertEquals("7", sent.get("userId").getAsString());
        await(() -> inWindows(R.id.tv_gold_number) != null);
        assertEquals("50", ((TextView) inWindows(R.id.tv_gold_number)).getText().toString());
        assertFalse(grab.isShown());
    }

    @Test
    public void aServerWidePacketInTheRoomIsGrabbedFromItsPopup() throws Exception {
        rig.answers.put("/voiceApi/redPackets/list", ok("[{\"rpId\":\"32\",\"sendUserId\":\"9\",\"roomId\":\"12\","
                + "\"sendNickName\":\"Bob\",\"rpMethod\":1}]"));
        rig.answers.put("/voiceApi/redPackets/robRed", ok("{\"rp\":80,\"nickName\":\"Bob\",\"rpType\":2}"));
        rig.open();
        // With rpMethod 1, opening the room shows the server-wide popup at once, titled with the
        // sender's nickname.
        await(() -> inWindows(R.id.iv_ok) != null);
        assertEquals("Bob 的全服红包", ((TextView) inWindows(R.id.tv_nickname)).getText().toString());
        rig.clearRequests();

        StringUtils.lastClickTime = 0;
        inWindows(R.id.iv_ok).performClick();

        JsonObject sent = rig.take("/voiceApi/redPackets/robRed");
        assertEquals("32", sent.get("rpId").getAsString());
        // The grab also sends rpMethod 1. After 80 is won, the popup's iv_ok window is gone.
        assertEquals(1, sent.get("rpMethod").getAsInt());
        await(() -> inWindows(R.id.tv_gold_number) != null);
        assertEquals("80", ((TextView) inWindows(R.id.tv_gold_number)).getText().toString());
        assertNull(inWindows(R.id.iv_ok));
    }

    @Test
    public void aFailedGrabShowsTheEmptyPacket() throws Exception {
        rig.answers.put("/voiceApi/redPackets/list", ok("[{\"rpId\":\"31\",\"sendUserId\":\"9\",\"roomId\":\"12\","
                + "\"sendNickName\":\"Bob\",\"rpMethod\":0}]"));
        // A 6001 refusal of the grab leads to the fail layout instead of an amount.
        rig.answers.put("/voiceApi/redPackets/robRed", answer(6001, "All taken", null));
        RoomActivity room = rig.open();
        View grab = room.findViewById(R.id.iv_qiang);
        await(() -> grab.getVisibility() == View.VISIBLE);

        StringUtils.lastClickTime = 0;
        grab.performClick();

        await(() -> inWindows(R.id.ll_fail) != null);
        assertTrue(inWindows(R.id.ll_fail).isShown());
    }

    /** Posts the socket's event to the main screen's presenter and returns the service it started. */
    private static Intent started(Object event, int waitMs) {
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void serverWidePacketsShowTheirOverlaysOverAnyScreen() throws Exception {
        // Overlay drawing is allowed so that the services can add their windows.
        ShadowSettings.setCanDrawOverlays(true);
        // MainActivity is set up so the ShowRoomRedPacketEvent posted below has a receiver.
        Robolectric.buildActivity(MainActivity.class).setup();
        SocketRoomRedPackageBean packet = new SocketRoomRedPackageBean();
        packet.setRpId("31");
        packet.setRoomId("12");
        packet.setRoomName("Night talk");
        packet.setSendNickName("Bob");
        packet.setRpMethod(1);

        // out of any room: the notice that leads to the packet's room
        NewRoomManager.getInstance().setRoomId("");
        // With an empty room id the event starts RoomRedPackService, whose notice names the sender
        // and the packet's room.
        Intent notice = started(new ShowRoomRedPacketEvent(packet), 0);
        assertEquals(RoomRedPackService.class.getName(), notice.getComponent().getClassName());
        // The service is built from the recorded intent, created, and given startCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(RoomRedPackService.class, notice).create().startCommand(0, 1);
        assertEquals("Bob", ((TextView) inWindows(R.id.tv_nickname)).getText().toString());
        assertTrue(((TextView) inWindows(R.id.tv_content)).getText().toString().contains("Night talk"));

        // inside a room: the grab notice for the first queued packet
        NewRoomManager.getInstance().setRoomId("12");
        // With room 12 set, the same event starts RoomRedPackQiangService instead.
        Intent grab = started(new ShowRoomRedPacketEvent(packet), 0);
        assertEquals(RoomRedPackQiangService.class.getName(), grab.getComponent().getClassName());
        Robolectric.buildService(RoomRedPackQiangService.class, grab).create().startCommand(0, 1);
        assertEquals("Bob 的全服红包", ((TextView) inWindows(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aServerWidePacketStillShownAfterLeavingTheRoomIsGrabbed() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        rig.answers.put("/voiceApi/redPackets/robRed", ok("{\"rp\":80,\"nickName\":\"Bob\",\"rpType\":2}"));
        RoomActivity room = rig.open();
        // MainActivity is set up while the room is open, so the event arrives with the room still
        // current.
        Robolectric.buildActivity(MainActivity.class).setup();
        SocketRoomRedPackageBean packet = new SocketRoomRedPackageBean();
        packet.setRpId("33");
        packet.setRoomId("12");
        packet.setSendNickName("Bob");
        packet.setRpMethod(1);
        Intent grab = started(new ShowRoomRedPacketEvent(packet), 0);
        Robolectric.buildService(RoomRedPackQiangService.class, grab).create().startCommand(0, 1);

        // back leaves the room for its float window; the grab notice stays over the screen
        room.onBackPressed();
        // Clears the requests made so far, so take reads only the grab from the notice's iv_ok.
        rig.clearRequests();
        StringUtils.lastClickTime = 0;
        inWindows(R.id.iv_ok).performClick();
        assertEquals("33", rig.take("/voiceApi/redPackets/robRed").get("rpId").getAsString());
    }

    @Test
    public void theServerNoticeOnTheSocketStartsTheRainAndATappedPacketIsGrabbed() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The Rob answer gives reward r1: two Rose with an empty picUrl.
        rig.answers.put("/voiceApi/springFestival/redPacket/Rob",
                ok("{\"rewardCode\":\"r1\",\"productName\":\"Rose\",\"picUrl\":\"\",\"number\":2}"));
        Robolectric.buildActivity(MainActivity.class).setup();

        // the server-wide notice on the room socket: the main screen starts the rain a second later
        rig.push(10004, 7, new byte[0]);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
        });
        Intent fall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FallRedPacketService.class.getName(), fall.getComponent().getClassName());
        // rl_wait shows first. After 5 seconds of looper time it is replaced by rl_falling.
        Robolectric.buildService(FallRedPacketService.class, fall).create().startCommand(0, 1);
        assertNotNull(inWindows(R.id.rl_wait));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(inWindows(R.id.rl_wait));
        assertNotNull(inWindows(R.id.rl_falling));

        // a tapped packet leaves the rain and is grabbed; the reward shows at once and in the prize rows
        ViewGroup rain = inWindows(R.id.v_falling);
        TextView result = inWindows(R.id.tv_result), prize = inWindows(R.id.tv_1), count = inWindows(R.id.tv_number_1);
        // The packet count is taken before the tap. Tapping one packet removes exactly that child
        // and sends Rob for user 7.
        int packets = rain.getChildCount();
        rig.clearRequests();
        rain.getChildAt(0).performClick();
        assertEquals(packets - 1, rain.getChildCount());
        assertEquals(7, rig.take("/voiceApi/springFestival/redPacket/Rob").get("userId").getAsInt());
        // The reward shows at once in tv_result as "Rose x 2". The prize row fills only after more
        // looper time, hence the idling loop, and by then the rain has no packets left.
        await(() -> "Rose x 2".equals(result.getText().toString()));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Rose".equals(prize.getText().toString());
        });
        assertTrue(prize.isShown());
        assertEquals("x 2", count.getText().toString());
        assertEquals(0, rain.getChildCount());
    }
}
