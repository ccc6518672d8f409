package com.android.ralrorex.sevenle.module.room;

import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.answer;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.await;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.ok;
import static com.android.ralrorex.sevenle.module.room.RoomRedPacketTest.inWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: the lottery games a room's activity banner opens (activity draw, wheel, bottle, star):
 * chances shown, a draw sent and its prizes shown, the pool, record and rank lists, the buy popup.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLotteryTest {

    private static final String PRIZES = "[{\"giftName\":\"Rose\",\"giftNum\":\"2\",\"giftUrl\":\"\"},"
            + "{\"giftName\":\"Star\",\"giftNum\":\"1\",\"giftUrl\":\"\"}]";
    private static final String RECORD = "{\"pages\":1,\"list\":[{\"giftName\":\"Rose\",\"giftNum\":\"2\",\"giftUrl\":\"\",\"ctime\":\"12-14\"}]}";
    private static final String RANK = "{\"pages\":1,\"list\":[{\"userInfo\":{\"nickName\":\"Cat\",\"sex\":1},\"gift\":[]}]}";

    private final OpenRoomRig rig = new OpenRoomRig();

    @Before
    public void setUp() throws Exception {
        rig.start();
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /** Opens the room and taps its banner of this activity type. */
    private RoomActivity openGame(String activityType) throws Exception {
        rig.answers.put("/voiceApi/treasure/activity/display", ok("[{\"activityType\":\"" + activityType
                + "\",\"place\":0,\"activityUrl\":\"https://files.example/banner.png\"}]"));
        RoomActivity room = rig.open();
        ViewGroup banner = room.findViewById(R.id.banner_active);
        await(() -> banner.isShown() && firstPage(banner) != null);
        StringUtils.lastClickTime = 0;
        firstPage(banner).performClick();
        return room;
    }

    private static View firstPage(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager && ((ViewPager) banner.getChildAt(i)).getChildCount() > 0) {
                return ((ViewPager) banner.getChildAt(i)).getChildAt(0);
            }
        }
        return null;
    }

    /** All texts shown under the view. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the view of the newest window and waits until the newest list shows the text. */
    private static void tapAndSee(int button, String text) throws InterruptedException {
        StringUtils.lastClickTime = 0;
        inWindows(button).performClick();
        await(() -> inWindows(R.id.rv) != null && texts(inWindows(R.id.rv)).contains(text));
    }

    @Test
    public void theActivityDrawShowsItsChancesAndPrizes() throws Exception {
        rig.answers.put("/voiceApi/midAutumn/chanceNum", ok("{\"diamond\":30,\"poolType\":1,\"billie\":40}"));
        rig.answers.put("/voiceApi/midAutumn/luckDraw", ok(PRIZES));
        openGame("5");

        TextView chances = inWindows(R.id.tv_num);
        await(() -> chances != null && "30".equals(chances.getText().toString()));
        assertEquals("40%", ((TextView) inWindows(R.id.tv_progress)).getText().toString());
        // each prize flies up through the popup's container
        List<View> flown = new ArrayList<>();
        ((ViewGroup) inWindows(R.id.container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        rig.clearRequests();

        StringUtils.lastClickTime = 0;
        inWindows(R.id.iv_ten).performClick();

        JsonObject sent = rig.take("/voiceApi/midAutumn/luckDraw");
        assertEquals(10, sent.get("num").getAsInt());
        assertEquals("12", sent.get("roomId").getAsString());
        await(() -> flown.size() == 2);
        rig.take("/voiceApi/midAutumn/chanceNum");
    }

    @Test
    public void theActivityDrawListsItsPoolRecordAndRankAndOffersToBuy() throws Exception {
        rig.answers.put("/voiceApi/midAutumn/chanceNum", ok("{\"diamond\":30,\"poolType\":1,\"billie\":40}"));
        rig.answers.put("/voiceApi/midAutumn/jackpot", ok(PRIZES));
        rig.answers.put("/voiceApi/midAutumn/Record", ok(RECORD));
        rig.answers.put("/voiceApi/midAutumn/rankingList", ok(RANK));
        openGame("5");
        View draw = inWindows(R.id.iv_pool).getRootView();

        tapAndSee(R.id.iv_pool, "Rose");
        draw.findViewById(R.id.iv_recorder).performClick();
        await(() -> texts(inWindows(R.id.rv)).contains("x 2"));
        draw.findViewById(R.id.iv_rank).performClick();
        await(() -> inWindows(R.id.rv) != null && texts(inWindows(R.id.rv)).contains("Cat"));
        draw.findViewById(R.id.iv_add).performClick();
        assertNotNull(inWindows(R.id.tv_pay));
    }

    @Test
    public void aDrawWithoutChancesOffersToBuyAndAnEmptyDrawSaysSo() throws Exception {
        rig.answers.put("/voiceApi/midAutumn/chanceNum", ok("{\"diamond\":0,\"poolType\":1,\"billie\":0}"));
        rig.answers.put("/voiceApi/midAutumn/luckDraw", answer(2012, "No chances left", null));
        openGame("5");
        View one = inWindows(R.id.iv_one);

        StringUtils.lastClickTime = 0;
        one.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("No chances left", ((TextView) offer.findViewById(R.id.info)).getText().toString());
        offer.findViewById(R.id.ok).performClick();
        assertNotNull(inWindows(R.id.tv_pay));

        rig.answers.put("/voiceApi/midAutumn/luckDraw", ok("[]"));
        StringUtils.lastClickTime = 0;
        one.performClick();
        await(() -> ShadowToast.showedToast("您没有抽到任何奖品"));
    }
}
