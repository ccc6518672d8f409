/*
 * Drives the room screen's lottery popups end to end under Robolectric. Each test queues canned
 * server replies on the shared rig, keyed by API path. It then opens the room, taps the activity
 * banner of one game type, and works the popup's buttons. Finally it reads back both the JSON the
 * app sent and what the popup shows. Requests are matched by path through rig.take, so the request
 * log is cleared just before a tap whose request is checked. Replies come back asynchronously, so
 * every check of the screen goes through await.
 */
package com.android.ralrorex.sevenle.module.room;

import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.answer;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.await;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.ok;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.toastShown;
import static com.android.ralrorex.sevenle.module.room.OpenRoomRig.inWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The lottery games a room's activity banner opens (activity draw, wheel, bottle, star):
 * chances shown, a draw sent and its prizes shown, the pool, record and rank lists, the buy popup.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLotteryTest {

    /**
     * Two prizes, Rose with count 2 and Star with count 1, so a draw answered with this list
     * yields two flown views and two result rows, "X 2|" and "X 1|".
     */
    private static final String PRIZES = "[{\"giftName\":\"Rose\",\"giftNum\":\"2\",\"number\":2,\"giftUrl\":\"\"},"
            + "{\"giftName\":\"Star\",\"giftNum\":\"1\",\"number\":1,\"giftUrl\":\"\"}]";
    /**
     * A one-page record list with a single Rose entry; the activity draw's record list is expected
     * to render its count as "x 2".
     */
    private static final String RECORD = "{\"pages\":1,\"list\":[{\"giftName\":\"Rose\",\"giftNum\":\"2\",\"giftUrl\":\"\",\"ctime\":\"12-14\"}]}";
    /**
     * A one-page ranking with one user, Cat, and an empty gift list; the list checks look only for
     * the nickname.
     */
    private static final String RANK = "{\"pages\":1,\"list\":[{\"userInfo\":{\"nickName\":\"Cat\",\"sex\":1},\"gift\":[]}]}";

    /**
     * One rig per test instance, started in setUp and stopped in tearDown; it holds the reply
     * table (answers) and the request log read by take and emptied by clearRequests.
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

    /** Opens the room and taps its banner of this activity type. */
    private RoomActivity openGame(String activityType) throws Exception {
        // The display reply lists a single banner of the given activityType at place 0, so the
        // banner's first page is the game to open; the image URL only has to be well formed.
        rig.answers.put("/voiceApi/treasure/activity/display", ok("[{\"activityType\":\"" + activityType
                + "\",\"place\":0,\"activityUrl\":\"https://files.example/banner.png\"}]"));
        RoomActivity room = rig.open();
        ViewGroup banner = room.findViewById(R.id.banner_active);
        // The banner is filled only after the display reply arrives, and firstPage returns null
        // until then; waiting here avoids tapping a page that does not exist yet.
        await(() -> banner.isShown() && firstPage(banner) != null);
        // lastClickTime is zeroed before each tap, so the time of an earlier tap cannot decide
        // whether this one is taken.
        StringUtils.lastClickTime = 0;
        firstPage(banner).performClick();
        return room;
    }

    /**
     * Looks only at the banner's direct children for a ViewPager that already has pages, and
     * returns that pager's child at index 0; returns null when no such pager exists yet.
     */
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
        // Walks the tree depth first, appending each TextView's text followed by '|'; a row
        // holding one TextView "X 2" gives "X 2|", the exact form the wheel test matches.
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

    /** Taps the game's button and waits until the list it opens (the newest) shows the text. */
    private void listShows(View game, int button, String path, String text) throws InterruptedException {
        // Clearing the log first makes take(path) match the request caused by this tap, not an
        // earlier one to the same path.
        rig.clearRequests();
        StringUtils.lastClickTime = 0;
        game.findViewById(button).performClick();
        rig.take(path);
        // inWindows is looked up again on each poll, because the list lives in a popup that only
        // exists once its reply has been shown.
        await(() -> inWindows(R.id.rv) != null && texts(inWindows(R.id.rv)).contains(text));
    }

    /** Taps the game's draw button and returns what was sent. */
    private JsonObject draw(View game, int button, String path) throws InterruptedException {
        // Same order as listShows without the wait: clear, tap, then take the body sent to path,
        // from which the tests read num and type.
        rig.clearRequests();
        StringUtils.lastClickTime = 0;
        game.findViewById(button).performClick();
        return rig.take(path);
    }

    @Test
    public void theActivityDrawShowsItsChancesAndPrizes() throws Exception {
        // diamond is what tv_num shows as the chance count (30); billie is shown in tv_progress
        // with a percent sign, so 40 becomes "40%".
        rig.answers.put("/voiceApi/midAutumn/chanceNum", ok("{\"diamond\":30,\"poolType\":1,\"billie\":40}"));
        rig.answers.put("/voiceApi/midAutumn/luckDraw", ok(PRIZES));
        openGame("5");

        TextView chances = inWindows(R.id.tv_num);
        // chances is looked up only once; the null check just keeps the poll from throwing if the
        // popup was not yet in a window at that moment.
        await(() -> chances != null && "30".equals(chances.getText().toString()));
        assertEquals("40%", ((TextView) inWindows(R.id.tv_progress)).getText().toString());
        // each prize flies up through the popup's container
        List<View> flown = new ArrayList<>();
        ((ViewGroup) inWindows(R.id.container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Every added child counts, so the test expects exactly one added view per prize
                // in PRIZES (two).
                flown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Cleared only after the chances have loaded, so the take of chanceNum below can only
        // match the reload that follows the draw.
        rig.clearRequests();

        StringUtils.lastClickTime = 0;
        // iv_ten is the ten-draw button: its request must carry num 10 and the rig's room id 12 as
        // a string.
        inWindows(R.id.iv_ten).performClick();

        JsonObject sent = rig.take("/voiceApi/midAutumn/luckDraw");
        assertEquals(10, sent.get("num").getAsInt());
        assertEquals("12", sent.get("roomId").getAsString());
        await(() -> flown.size() == 2);
        // This take checks that the popup asks for its chances again after the draw.
        rig.take("/voiceApi/midAutumn/chanceNum");
    }

    @Test
    public void theActivityDrawListsItsPoolRecordAndRankAndOffersToBuy() throws Exception {
        rig.answers.put("/voiceApi/midAutumn/chanceNum", ok("{\"diamond\":30,\"poolType\":1,\"billie\":40}"));
        rig.answers.put("/voiceApi/midAutumn/jackpot", ok(PRIZES));
        rig.answers.put("/voiceApi/midAutumn/Record", ok(RECORD));
        rig.answers.put("/voiceApi/midAutumn/rankingList", ok(RANK));
        openGame("5");
        // The popup's root view, reached through one of its buttons, so later lookups stay inside
        // the game and not in the list popups it opens.
        View game = inWindows(R.id.iv_pool).getRootView();

        listShows(game, R.id.iv_pool, "/voiceApi/midAutumn/jackpot", "Rose");
        // The activity draw's record rows show the count as "x 2", so that is matched instead of
        // the gift name.
        listShows(game, R.id.iv_recorder, "/voiceApi/midAutumn/Record", "x 2");
        listShows(game, R.id.iv_rank, "/voiceApi/midAutumn/rankingList", "Cat");
        // The add button opens the buy popup, recognised by its tv_pay button; no request is
        // checked here.
        game.findViewById(R.id.iv_add).performClick();
        assertNotNull(inWindows(R.id.tv_pay));
    }

    @Test
    public void aDrawWithoutChancesOffersToBuyAndAnEmptyDrawSaysSo() throws Exception {
        // Zero chances and a luckDraw refused with code 2012: the refusal's message must appear in
        // a dialog, and that dialog's ok button leads to the buy popup.
        rig.answers.put("/voiceApi/midAutumn/chanceNum", ok("{\"diamond\":0,\"poolType\":1,\"billie\":0}"));
        rig.answers.put("/voiceApi/midAutumn/luckDraw", answer(2012, "No chances left", null));
        openGame("5");
        // Kept so the same draw button can be tapped again after the dialog and the buy popup have
        // opened over it.
        View one = inWindows(R.id.iv_one);

        StringUtils.lastClickTime = 0;
        one.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("No chances left", ((TextView) offer.findViewById(R.id.info)).getText().toString());
        offer.findViewById(R.id.ok).performClick();
        assertNotNull(inWindows(R.id.tv_pay));

        // The reply is replaced mid-test: the next draw gets an empty prize list, which must bring
        // up the no-prize toast.
        rig.answers.put("/voiceApi/midAutumn/luckDraw", ok("[]"));
        StringUtils.lastClickTime = 0;
        one.performClick();
        await(() -> toastShown("您没有抽到任何奖品"));
    }

    @Test
    public void theWheelDrawIsSentAndItsListsShow() throws Exception {
        // The wheel's chance reply uses chanceNum, not diamond, and tv_num shows the number as it
        // is.
        rig.answers.put("/voiceApi/ferrisWheel/chanceNum", ok("{\"chanceNum\":4}"));
        rig.answers.put("/voiceApi/ferrisWheel/luckDraw", ok(PRIZES));
        rig.answers.put("/voiceApi/ferrisWheel/jackpot", ok(PRIZES));
        rig.answers.put("/voiceApi/ferrisWheel/Record", ok(RECORD));
        rig.answers.put("/voiceApi/ferrisWheel/rankingList", ok(RANK));
        openGame("1");
        TextView chances = inWindows(R.id.tv_num);
        await(() -> "4".equals(chances.getText().toString()));
        View game = chances.getRootView();

        // each prize gets a row in the results once the wheel's spin has ended
        List<String> rows = new ArrayList<>();
        ((RecyclerView) game.findViewById(R.id.rv_result)).addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                rows.add(texts(row));
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });

        // iv_one sends a single draw (num 1).
        assertEquals(1, draw(game, R.id.iv_one, "/voiceApi/ferrisWheel/luckDraw").get("num").getAsInt());
        // The chance count is fetched again after the draw.
        rig.take("/voiceApi/ferrisWheel/chanceNum");
        // Each row's texts string holds exactly one TextView's text, so there is one row per
        // prize: Rose gives "X 2|" and Star gives "X 1|".
        await(() -> rows.contains("X 2|") && rows.contains("X 1|"));
        listShows(game, R.id.iv_pool, "/voiceApi/ferrisWheel/jackpot", "Rose");
        listShows(game, R.id.iv_recorder, "/voiceApi/ferrisWheel/Record", "Rose");
        listShows(game, R.id.iv_rank, "/voiceApi/ferrisWheel/rankingList", "Cat");
    }

    @Test
    public void theWheelOffersToBuyWhenItsChancesAreRefused() throws Exception {
        // Here the refusal comes on the chance request itself, so the dialog shows as soon as the
        // game opens, without any draw tap.
        rig.answers.put("/voiceApi/ferrisWheel/chanceNum", answer(2012, "No chances left", null));
        openGame("1");

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertNotNull(inWindows(R.id.tv_pay));
    }

    @Test
    public void theBottleDrawShowsItsPrizesAndDiamondsBuyChances() throws Exception {
        // The bottle reply carries diamond for tv_num plus junior and senior values; junior's "5"
        // is what tv_tishen shows as "5钻/次".
        rig.answers.put("/voiceApi/driftBottle/chanceNum", ok("{\"diamond\":30,\"junior\":\"5\",\"senior\":\"20\"}"));
        rig.answers.put("/voiceApi/driftBottle/luckDraw", ok(PRIZES));
        rig.answers.put("/voiceApi/driftBottle/exchange/chance", ok(null));
        openGame("4");
        TextView chances = inWindows(R.id.tv_num);
        await(() -> "30".equals(chances.getText().toString()));
        View game = chances.getRootView();
        assertEquals("5钻/次", ((TextView) game.findViewById(R.id.tv_tishen)).getText().toString());

        // The ten-draw carries type 1 alongside num 10.
        JsonObject sent = draw(game, R.id.iv_ten, "/voiceApi/driftBottle/luckDraw");
        assertEquals(10, sent.get("num").getAsInt());
        assertEquals(1, sent.get("type").getAsInt());
        // Prizes show in a pager popup; "Rose x" is matched because the count follows the name.
        await(() -> inWindows(R.id.bottle_award_mViewPager) != null
                && texts(inWindows(R.id.bottle_award_mViewPager)).contains("Rose x"));

        game.findViewById(R.id.iv_add).performClick();
        // Cleared after the buy popup has opened, so the take below can only match the exchange
        // sent by tv_pay.
        rig.clearRequests();
        StringUtils.lastClickTime = 0;
        // One tap on iv_right before paying makes the exchange send num 1.
        inWindows(R.id.iv_right).performClick();
        inWindows(R.id.tv_pay).performClick();
        sent = rig.take("/voiceApi/driftBottle/exchange/chance");
        assertEquals(1, sent.get("num").getAsInt());
        await(() -> toastShown("购买成功"));
        // A successful buy makes the popup fetch its chances again.
        rig.take("/voiceApi/driftBottle/chanceNum");
    }

    @Test
    public void aBottleDrawAnsweredWithoutDataLeavesTheDrawButtonsWorking() throws Exception {
        rig.answers.put("/voiceApi/driftBottle/chanceNum", ok("{\"diamond\":30,\"junior\":\"5\",\"senior\":\"20\"}"));
        // luckDraw answers success with no data.
        rig.answers.put("/voiceApi/driftBottle/luckDraw", ok(null));
        openGame("4");
        TextView chances = inWindows(R.id.tv_num);
        await(() -> "30".equals(chances.getText().toString()));
        View game = chances.getRootView();

        draw(game, R.id.iv_one, "/voiceApi/driftBottle/luckDraw");
        // Waits until OkHttp has no running call, meaning the empty reply has been handled, before
        // tapping again. The second draw must still send a request, so an answer without data must
        // not stop the button from drawing.
        await(() -> HttpUtil.getDefaultOkHttp(null).dispatcher().runningCallsCount() == 0);
        draw(game, R.id.iv_one, "/voiceApi/driftBottle/luckDraw");
    }

    @Test
    public void theBottleListsItsPoolRecordAndRank() throws Exception {
        rig.answers.put("/voiceApi/driftBottle/chanceNum", ok("{\"diamond\":30,\"junior\":\"5\",\"senior\":\"20\"}"));
        rig.answers.put("/voiceApi/driftBottle/jackpot", ok(PRIZES));
        rig.answers.put("/voiceApi/driftBottle/Record", ok(RECORD));
        rig.answers.put("/voiceApi/driftBottle/rankingList", ok(RANK));
        openGame("4");
        TextView chances = inWindows(R.id.tv_num);
        await(() -> "30".equals(chances.getText().toString()));
        View game = chances.getRootView();

        listShows(game, R.id.iv_pool, "/voiceApi/driftBottle/jackpot", "Rose");
        listShows(game, R.id.iv_recorder, "/voiceApi/driftBottle/Record", "Rose");
        listShows(game, R.id.iv_rank, "/voiceApi/driftBottle/rankingList", "Cat");
    }

    @Test
    public void theStarDrawShowsItsPrizesAndItsLists() throws Exception {
        // The star reply gives chanceNum 6 for tv_num and a price of "10".
        rig.answers.put("/voiceApi/interstellar/chanceNum", ok("{\"chanceNum\":6,\"price\":\"10\"}"));
        rig.answers.put("/voiceApi/interstellar/luckDraw", ok(PRIZES));
        rig.answers.put("/voiceApi/interstellar/jackpot", ok(PRIZES));
        rig.answers.put("/voiceApi/interstellar/Record", ok(RECORD));
        rig.answers.put("/voiceApi/interstellar/rankingList", ok(RANK));
        openGame("10");
        TextView chances = inWindows(R.id.tv_num);
        await(() -> "6".equals(chances.getText().toString()));
        View game = chances.getRootView();

        assertEquals(1, draw(game, R.id.iv_one, "/voiceApi/interstellar/luckDraw").get("num").getAsInt());
        await(() -> inWindows(R.id.star_award_mViewPager) != null
                && texts(inWindows(R.id.star_award_mViewPager)).contains("Rose x"));
        listShows(game, R.id.iv_pool, "/voiceApi/interstellar/jackpot", "Rose");
        listShows(game, R.id.iv_recorder, "/voiceApi/interstellar/Record", "Rose");
        listShows(game, R.id.iv_rank, "/voiceApi/interstellar/rankingList", "Cat");
    }

    @Test
    public void theStarRulesTappedBeforeItsChancesLoadDoNotCrash() throws Exception {
        // The chance request fails with code 1, so the popup has only shown a "Busy" toast and
        // holds no chance data when its intro and add buttons are tapped.
        rig.answers.put("/voiceApi/interstellar/chanceNum", answer(1, "Busy", null));
        openGame("10");
        await(() -> toastShown("Busy"));

        StringUtils.lastClickTime = 0;
        inWindows(R.id.iv_intro).performClick();
        inWindows(R.id.iv_add).performClick();
        // Runs the main looper's pending tasks, so anything those taps posted runs inside the
        // test; there is no assertion, and the test passes if nothing throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theStarPoolShowsWithoutPrizes() throws Exception {
        rig.answers.put("/voiceApi/interstellar/chanceNum", ok("{\"chanceNum\":6,\"price\":\"10\"}"));
        // An empty prize pool: the pool list must still open.
        rig.answers.put("/voiceApi/interstellar/jackpot", ok("[]"));
        openGame("10");
        TextView chances = inWindows(R.id.tv_num);
        await(() -> "6".equals(chances.getText().toString()));

        rig.clearRequests();
        StringUtils.lastClickTime = 0;
        inWindows(R.id.iv_pool).performClick();
        rig.take("/voiceApi/interstellar/jackpot");
        // Waits for the reply's call to finish and then drains the main looper, so the empty list
        // has been applied before rv is looked up.
        await(() -> HttpUtil.getDefaultOkHttp(null).dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        assertNotNull(inWindows(R.id.rv));
    }
}
