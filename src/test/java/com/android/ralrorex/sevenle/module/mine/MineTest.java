/*
 * Exercises the Mine tab's screens under Robolectric. Each test scripts the local server, starts a
 * screen through its static start method from a bare host activity, and opens the started intent
 * with opened. It then checks both what the screen sent and what it shows. answer seals the data
 * under a fixed signature, and args reverses that on a recorded request, so assertions work on the
 * decrypted arguments. Tests either enqueue answers in order and read requests with takeRequest,
 * or install serve's path map, which keeps each path's last decrypted arguments in sent. Because
 * answers arrive on OkHttp's thread, await runs the main looper until a condition holds or fails
 * the test.
 */
package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.ActiveListActivity;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.module.mine.fragment.GiftWallFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Mine tab's screens, each opened the way the program opens it (the screen's start call from
 * the screen that leads to it), against answers the test gives on the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Created in setUp rather than at field initialisation, because binding its port can fail and
     * must be retried.
     */
    private TestServer server;
    /**
     * An empty activity that only acts as the caller of each screen's start method. opened reads
     * the intent it was asked to start.
     */
    private AppCompatActivity host;
    /** The arguments of the last sealed request to each path, kept by {@link #serve}. */
    private final Map<String, JsonObject> sent = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Runs first, before any screen parses an answer.
        JsonUtil.init();
        // Fixes the language setting before any screen reads it.
        SharedPreferenceUtil.saveString("key_language", "en");
        SharedPreferenceUtil.saveString("user_id", "7");
        // The user id and token go into both SharedPreferenceUtil and SharedPreferenceUtils, so a
        // screen finds them whichever helper it reads.
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "t7");
        // Tests assert userId 7 in the sent arguments, which matches this value and the saved "7".
        UserCache.userId = 7;
        // Resets the static lastClickTime, so each test's first tap starts from the same state.
        StringUtils.lastClickTime = 0;
        // Port 443 is shared with the other test runs on this machine: wait for it.
        for (int i = 0; server == null; i++) {
            try {
                server = new TestServer().start();
            } catch (java.net.BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        // Built after the server is up, so any request fired while the host starts can reach it.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** An answer as the server sends it: data AES-encrypted under the signature. */
    static String answer(int code, String msg, String data) {
        // Builds the envelope the app expects: code, msg, signature and the sealed data.
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        // A fixed signature keeps every answer the same between runs. The same value is the key
        // passed to encrypt.
        long signature = 1700000000L;
        json.addProperty("signature", signature);
        // A null data becomes a JSON null, for answers that carry only a code and message.
        json.addProperty("data", data == null ? null : AESEncoder.encrypt(signature, data));
        return json.toString();
    }

    /** The arguments of a request, decrypted as the server reads them. */
    static JsonObject args(RecordedRequest request) {
        // readUtf8 consumes the recorded body, so args can read a request only once. It throws on
        // a body that is not JSON with signature and data fields.
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        // The data is decrypted under the request's own signature, the way the server reads it.
        return JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                body.get("data").getAsString())).getAsJsonObject();
    }

    /**
     * Answers each path with its body in the map (which the test may change meanwhile), any other
     * with a server error, and keeps the arguments sent.
     */
    private void serve(Map<String, String> answers) {
        // Replaces the dispatcher, so after serve the answers come from the map rather than from
        // enqueued responses.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The key is the path as received, query included. A later request to the same
                    // path overwrites the earlier arguments.
                    sent.put(request.getPath(), args(request));
                } catch (RuntimeException notSealed) {
                    // a plain body: nothing to keep
                }
                // The map is read on every request, so a test can swap an answer between two taps.
                String body = answers.get(request.getPath());
                // An unmapped path gets a 500 response.
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
    }

    /** Opens the screen the host was asked to start. */
    private <T extends Activity> T opened(Class<T> screen) {
        // Takes the host's next started intent and removes it. If nothing was started the intent
        // is null and the next line fails.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from that same intent, so the extras the start method set reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the app's answers arrive on OkHttp's thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks first, then up to 500 rounds of a 10 ms sleep followed by a main-looper idle,
        // about five seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Unlike a bare wait, a timeout fails here with the condition still false.
        assertTrue(condition.getAsBoolean());
    }

    /** The gift wall's pages (Glide adds a page-less fragment of its own). */
    private static List<Fragment> pages(GiftWallActivity wall) {
        // Only GiftWallFragment instances count as pages. Any other fragment is skipped.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftWallFragment) {
                pages.add(f);
            }
        }
        return pages;
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name a TextView in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The level screen lists the levels and offers "claim all" while a reward is unclaimed.
    @Test
    public void level_listsLevelsAndOffersClaimAll() throws Exception {
        // Level 1's reward is claimed (isGot 1) and level 2's is not (isGot 0).
        server.enqueue(answer(0, "ok", "[{\"level\":1,\"experience\":5,\"threshold\":10,\"isGot\":1},"
                + "{\"level\":2,\"experience\":0,\"threshold\":20,\"isGot\":0}]"));
        PersonCenterBean bean = new PersonCenterBean();
        bean.setNickName("Ann");
        LevelActivity.start(host, bean);
        LevelActivity level = opened(LevelActivity.class);

        // takeRequest blocks until the screen's first request reaches the server.
        RecordedRequest request = server.takeRequest();
        assertEquals("/userApi/level/bar", request.getPath());
        assertEquals(7, args(request).get("userId").getAsInt());
        // Polls, because the answer reaches the screen only once the main looper runs.
        await(() -> level.findViewById(R.id.btn_getAll).isEnabled());
        assertEquals("Ann", text(level, R.id.tv_name));
    }

    // Claiming the reward of one's level keeps that level on the gift label.
    @Test
    public void level_claimingTheRewardKeepsTheLevelShown() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        // Level 2 has 3 of 20 experience and an unclaimed reward.
        answers.put("/userApi/level/bar", answer(0, "ok", "[{\"level\":1,\"experience\":5,\"threshold\":10,\"isGot\":1},"
                + "{\"level\":2,\"experience\":3,\"threshold\":20,\"isGot\":0}]"));
        // The reward list the gift popup shows before the claim.
        answers.put("/userApi/level/reward", answer(0, "ok", "[{\"rewardName\":\"Rose\",\"categoryId\":2,\"number\":5}]"));
        answers.put("/userApi/level/toGet", answer(0, "ok", null));
        serve(answers);
        PersonCenterBean bean = new PersonCenterBean();
        bean.setNickName("Ann");
        // Level 2 is the user's level, so the claim below must send level 2 and the label must
        // read "Lv2".
        bean.setLevel(2);
        LevelActivity.start(host, bean);
        LevelActivity level = opened(LevelActivity.class);
        // two placeholders lead the levels
        RecyclerView levels = level.findViewById(R.id.rv_level_item);
        // The answer's 2 levels plus 2 placeholders make 4 items.
        await(() -> levels.getAdapter().getItemCount() == 4);

        Wire.tap(level.findViewById(R.id.rl_gift));
        // The latest popup window is the reward confirmation that the gift tap opened.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Dropped so that its reappearance proves the list was fetched again after the claim.
        sent.remove("/userApi/level/bar");
        Wire.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_confirm));
        // the claim's success reloads the list, right before it sets the label
        await(() -> sent.containsKey("/userApi/level/bar"));
        // The claim carried the user's level, 2.
        assertEquals(2, sent.get("/userApi/level/toGet").get("level").getAsInt());
        assertEquals("Lv2", text(level, R.id.tv_level));
    }

    // Feedback is sent with the user's id and closes the screen; an empty one is refused.
    @Test
    public void advice_sendsFeedbackAndRefusesAnEmptyOne() throws Exception {
        AdviceActivity.start(host);
        AdviceActivity advice = opened(AdviceActivity.class);

        // The description is still empty when commit is tapped.
        Wire.tap(advice.findViewById(R.id.tv_commit));
        await(() -> advice.getString(R.string.help_input).equals(ShadowToast.getTextOfLatestToast()));
        // No request at all, so the empty text is refused before anything is sent.
        assertEquals(0, server.getRequestCount());

        server.enqueue(answer(0, "ok", null));
        ((TextView) advice.findViewById(R.id.et_detail_desc)).setText("  too slow  ");
        Wire.tap(advice.findViewById(R.id.tv_commit));
        RecordedRequest request = server.takeRequest();
        assertEquals("/manageApi/centerService/feedback", request.getPath());
        JsonObject sent = args(request);
        // "  too slow  " arrives trimmed as "too slow".
        assertEquals("too slow", sent.get("content").getAsString());
        assertEquals(7, sent.get("userId").getAsInt());
        // The screen finishes once the success answer arrives.
        await(advice::isFinishing);
    }

    // A server error keeps the feedback screen open and shows the server's message.
    @Test
    public void advice_serverErrorIsShown() throws Exception {
        // A non-zero code, 3001, whose msg must appear as the toast text.
        server.enqueue(answer(3001, "too many", null));
        AdviceActivity.start(host);
        AdviceActivity advice = opened(AdviceActivity.class);
        ((TextView) advice.findViewById(R.id.et_detail_desc)).setText("hello");
        Wire.tap(advice.findViewById(R.id.tv_commit));
        await(() -> "too many".equals(ShadowToast.getTextOfLatestToast()));
        // The error leaves the screen open.
        assertFalse(advice.isFinishing());
    }

    // The sign-in screen shows the month's calendar; tapping today signs it in.
    @Test
    public void signIn_showsTheCalendarAndSignsToday() throws Exception {
        // One calendar day with signType 0 and isSign 0, a sign count of "3", and template T1.
        server.enqueue(answer(0, "ok", "{\"constellation\":\"Leo\",\"signCount\":\"3\",\"templateCode\":\"T1\","
                + "\"calendar\":[{\"date\":\"2026-12-13\",\"signType\":0,\"isSign\":0}],\"signTaskList\":[]}"));
        SignInActivity.start(host);
        SignInActivity signIn = opened(SignInActivity.class);
        // The month's load is the first request, sent with user 7.
        assertEquals(7, args(server.takeRequest()).get("userId").getAsInt());
        await(() -> "3".equals(text(signIn, R.id.tv_sign_day_number)));
        assertEquals("Leo", text(signIn, R.id.tv_constellation));

        server.enqueue(answer(0, "ok", "{}"));
        RecyclerView calendar = signIn.findViewById(R.id.rv_calender);
        // Lays out the calendar so its day rows have view holders.
        layOut(calendar);
        // Position 0 is the only calendar day. Clicking it sends that day's sign-in.
        calendar.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecordedRequest sign = server.takeRequest();
        assertEquals("/userApi/task/sign/daySign", sign.getPath());
        JsonObject sent = args(sign);
        // The sign request echoes the calendar entry's date and signType and the month's
        // templateCode.
        assertEquals("2026-12-13", sent.get("signTime").getAsString());
        assertEquals("0", sent.get("signType").getAsString());
        assertEquals("T1", sent.get("templateCode").getAsString());
    }

    // The gift wall shows the gifts received and, on its second page, says when none is
    // missing.
    @Test
    public void giftWall_showsReceivedGiftsAndMissingOnes() throws Exception {
        // A local list of every request's arguments. It hides the sent field, which this test does
        // not use.
        List<JsonObject> sent = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each gift-wall request is sealed, so args can read it. Its type field picks the
                // answer.
                JsonObject a = args(request);
                sent.add(a);
                // Type 0 gets two gifts and any other type an empty list.
                return new MockResponse().setBody(a.get("type").getAsInt() == 0
                        ? answer(0, "ok", "[{\"giftId\":1,\"giftUrl\":\"rose.png\",\"giftName\":\"Rose\",\"giftNum\":2},{\"giftId\":2,\"giftUrl\":\"car.png\",\"giftName\":\"Car\",\"giftNum\":1}]")
                        : answer(0, "ok", "[]"));
            }
        });
        // Opens the wall for user 9, which must come back as toUserId "9".
        GiftWallActivity.start(host, 9);
        GiftWallActivity wall = opened(GiftWallActivity.class);
        // Waits for both page requests and for the pages' lists to hold 2 items in total.
        await(() -> sent.size() == 2 && pages(wall).stream()
                .mapToInt(f -> ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter().getItemCount()).sum() == 2);
        for (JsonObject a : sent) {
            assertEquals("9", a.get("toUserId").getAsString());
            assertEquals(7, a.get("userId").getAsInt());
        }
        for (Fragment f : pages(wall)) {
            // Each page's "type" argument says which list it shows, and 0 is the received gifts.
            boolean received = f.getArguments().getInt("type") == 0;
            assertEquals(received ? 2 : 0, ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
            // The empty view is hidden on the page with gifts and shown on the page without.
            assertEquals(received ? View.GONE : View.VISIBLE, f.getView().findViewById(R.id.empty).getVisibility());
        }
    }

    // The capsule egg record lists the draws, and its second tab the exchanges.
    @Test
    public void capsuleEggRecord_listsDrawsThenExchanges() throws Exception {
        // One page of two draw records.
        String page = "{\"pages\":1,\"list\":[{\"rewardName\":\"Rose\",\"number\":1,\"url\":\"r.png\",\"createTime\":\"2026-12-13\"},"
                + "{\"rewardName\":\"Car\",\"number\":2,\"url\":\"c.png\",\"createTime\":\"2026-12-12\"}]}";
        // Queued in request order: the draws load first, then the exchange tab gets the empty
        // page.
        server.enqueue(answer(0, "ok", page)).enqueue(answer(0, "ok", "{\"pages\":1,\"list\":[]}"));
        CapsuleEggRecordActivity.start(host, CapsuleEggRecordActivity.EGG);
        CapsuleEggRecordActivity record = opened(CapsuleEggRecordActivity.class);
        RecordedRequest draws = server.takeRequest();
        assertEquals("/userApi/gashapon/lotteryRecordPage", draws.getPath());
        // Read as plain JSON rather than through args: the userId and pageNum are in the body as
        // sent.
        JsonObject sent = JsonParser.parseString(draws.getBody().readUtf8()).getAsJsonObject();
        assertEquals("7", sent.get("userId").getAsString());
        // The first load asks for page 1.
        assertEquals(1, sent.get("pageNum").getAsInt());
        RecyclerView list = record.findViewById(R.id.rv_capsule_egg);
        await(() -> list.getAdapter().getItemCount() == 2);

        // Switching to the exchange tab sends the exchange record request and refills the same
        // list.
        record.findViewById(R.id.tv_exchange).performClick();
        assertEquals("/userApi/gashapon/exchangeRecordPage", server.takeRequest().getPath());
        // The exchange answer's empty list leaves the list with 0 items.
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    // The common questions list by topic; a question opens its answer.
    @Test
    public void questions_listTopicsAndOpenAnAnswer() throws Exception {
        // One topic, "Account", with one child question and its answer.
        server.enqueue(answer(0, "ok", "[{\"category\":\"Account\",\"children\":"
                + "[{\"category\":\"How to rename?\",\"content\":\"Tap your name.\"}]}]"));
        CommentQuestionActivity.start(host);
        CommentQuestionActivity questions = opened(CommentQuestionActivity.class);
        assertEquals("/manageApi/centerService/findAllSolveProblem", server.takeRequest().getPath());
        RecyclerView topics = questions.findViewById(R.id.rv_item);
        await(() -> topics.getAdapter().getItemCount() == 1);
        layOut(topics);
        // Row 0 is the single topic. Its nested list holds the questions.
        View topic = topics.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Account", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());

        // Clicking the topic opens its question list inside the row.
        topic.performClick();
        // Searched from the row, so rv_item finds the nested list, not the outer one with the same
        // id.
        RecyclerView items = topic.findViewById(R.id.rv_item);
        layOut(items);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen is started from the questions screen, not from the host.
        Intent answer = shadowOf(questions).getNextStartedActivity();
        assertEquals(CommentQuestionDetailActivity.class.getName(), answer.getComponent().getClassName());
        // Built from the started intent, so the title and content must come through its extras.
        CommentQuestionDetailActivity detail = Robolectric.buildActivity(CommentQuestionDetailActivity.class, answer).setup().get();
        assertEquals("How to rename?", text(detail, R.id.tv_title));
        assertEquals("Tap your name.", text(detail, R.id.tv_content));
    }

    // The capsule egg screen shows the user's eggs and the draws; joining one sends the
    // chosen count.
    @Test
    public void capsuleEgg_joinsADraw() throws Exception {
        List<JsonObject> joins = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched on the exact path, so a query string would fall to the 500 default.
                switch (request.getPath()) {
                    case "/userApi/gashapon/num":
                        return new MockResponse().setBody(answer(0, "ok", "{\"gashapon\":5}"));
                    case "/userApi/gashapon/lotteryList":
                        return new MockResponse().setBody(answer(0, "ok", "[{\"code\":\"E1\",\"type\":0,\"rewardName\":\"Rose\","
                                + "\"number\":1,\"url\":\"r.png\",\"expend\":2,\"joinCount\":0,\"joinCountLine\":3,\"joinNum\":10,\"countdown\":600}]"));
                    case "/userApi/gashapon/join":
                        // The join body is read as plain JSON, not through args.
                        joins.add(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
                        return new MockResponse().setBody(answer(0, "ok", null));
                    default:
                        return new MockResponse().setResponseCode(500);
                }
            }
        });
        CapsuleEggActivity.start(host);
        CapsuleEggActivity egg = opened(CapsuleEggActivity.class);
        RecyclerView draws = egg.findViewById(R.id.rv_item);
        // Waits for both loads, the egg count "5" and the single draw E1.
        await(() -> "5".equals(egg.mTvCapsuleEggNumber.getText().toString()) && draws.getAdapter().getItemCount() == 1);
        layOut(draws);
        // The row's tv_exchange opens the join popup the screen keeps in popup.
        draws.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchange).performClick();
        // After one tap on iv_right the test expects a count of 2 in the join.
        egg.popup.findViewById(R.id.iv_right).performClick();
        egg.popup.findViewById(R.id.tv_attend).performClick();
        await(() -> !joins.isEmpty());
        assertEquals("E1", joins.get(0).get("code").getAsString());
        // The chosen count is sent as joinCount 2.
        assertEquals(2, joins.get(0).get("joinCount").getAsInt());
        assertEquals("7", joins.get(0).get("userId").getAsString());
    }

    // The achievements page lists the achievement groups and the number reached.
    @Test
    public void achievements_listGroupsAndCount() throws Exception {
        // Unlisted paths answer {"num":0} instead of an error, so the page's other loads succeed.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/userApi/achievement/list":
                        // The list is a list of groups. Here there is one group holding
                        // achievement A1.
                        return new MockResponse().setBody(answer(0, "ok", "{\"pages\":1,\"list\":[[{\"code\":\"A1\",\"title\":\"First\","
                                + "\"iconUrl\":\"a.png\",\"isGot\":0,\"line\":10,\"progress\":10,\"rewardList\":[]}]]}"));
                    case "/userApi/achievement/num":
                        return new MockResponse().setBody(answer(0, "ok", "{\"num\":4}"));
                    case "/userApi/badge/list":
                        return new MockResponse().setBody(answer(0, "ok", "{\"pages\":0,\"list\":[]}"));
                    default:
                        return new MockResponse().setBody(answer(0, "ok", "{\"num\":0}"));
                }
            }
        });
        AchievementActivity.start(host);
        AchievementActivity achievements = opened(AchievementActivity.class);
        RecyclerView groups = achievements.findViewById(R.id.rv_item);
        // The count 4 sits inside a longer text, so the check looks for it with a space on each
        // side.
        await(() -> groups.getAdapter().getItemCount() == 1
                && text(achievements, R.id.tv_get_achievement_number).contains(" 4 "));
    }

    // Another user's profile records the visit and offers "add friend"; adding turns it
    // into "chat", which opens the chat; from "more" the user is blocked once confirmed, or
    // reported.
    @Test
    public void profile_ofAnotherAddsFriendChatsAndBlocks() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("/userApi/user/getStrangerDetail", answer(0, "ok",
                "{\"userId\":9,\"nickName\":\"Bo\",\"sex\":1,\"level\":3,\"isFriend\":0,\"backgroundList\":[]}"));
        answers.put("/userApi/player/skills/info", answer(0, "ok", "[]"));
        // These three calls carry no data, so each gets an ok answer with null data.
        for (String path : new String[]{"/userApi/visitor/save", "/userApi/friend/makeFriend", "/userApi/blacklist/pullBlack"}) {
            answers.put(path, answer(0, "ok", null));
        }
        serve(answers);
        // Profile "9" differs from the signed-in user 7, so it is another user's profile.
        UserInfoActivity.start(host, "9");
        UserInfoActivity profile = opened(UserInfoActivity.class);
        View addFriend = profile.findViewById(R.id.ll_add_friend);
        // the bottom bar is set once both the user and the skills (which build the tabs) are in
        await(() -> "Bo".equals(profile.tvName.getText().toString()) && profile.tab.getTabCount() > 0);
        assertEquals(View.VISIBLE, addFriend.getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.iv_edit_paint).getVisibility());
        // Opening the profile recorded a visit to user 9.
        assertEquals("9", sent.get("/userApi/visitor/save").get("toUserId").getAsString());

        Wire.tap(addFriend);
        await(() -> profile.findViewById(R.id.ll_chat).getVisibility() == View.VISIBLE);
        // The friend request names both sides: friendId 9 and userId 7.
        assertEquals("9", sent.get("/userApi/friend/makeFriend").get("friendId").getAsString());
        assertEquals("7", sent.get("/userApi/friend/makeFriend").get("userId").getAsString());
        assertEquals(View.GONE, addFriend.getVisibility());
        Wire.tap(profile.findViewById(R.id.ll_chat));
        // The chat button starts ChatActivity.
        assertEquals(ChatActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        Wire.tap(profile.findViewById(R.id.iv_more));
        UserInfoSetActivity more = Wire.next(profile, UserInfoSetActivity.class);
        // its own look-up of the user (not a friend: no remark) comes first
        await(() -> more.findViewById(R.id.rl_remark).getVisibility() == View.GONE);
        Wire.tap(more.findViewById(R.id.iv_black));
        // The blacklist request is sent only after the dialog's ok is tapped.
        Wire.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // Once the blacklist answer succeeds, iv_black turns selected.
        await(() -> more.findViewById(R.id.iv_black).isSelected());
        assertEquals("9", sent.get("/userApi/blacklist/pullBlack").get("toUserId").getAsString());
        Wire.tap(more.findViewById(R.id.rl_report));
        // Report is started from the "more" screen.
        Intent report = shadowOf(more).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }

    // A friend request the server refuses shows its message and keeps "add friend".
    @Test
    public void profile_aRefusedFriendRequestKeepsAddFriend() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("/userApi/user/getStrangerDetail", answer(0, "ok",
                "{\"userId\":9,\"nickName\":\"Bo\",\"sex\":1,\"level\":3,\"isFriend\":0,\"backgroundList\":[]}"));
        answers.put("/userApi/player/skills/info", answer(0, "ok", "[]"));
        answers.put("/userApi/visitor/save", answer(0, "ok", null));
        // Code 3001 refuses the request, and its msg must appear as a toast.
        answers.put("/userApi/friend/makeFriend", answer(3001, "Bo takes no requests", null));
        serve(answers);
        UserInfoActivity.start(host, "9");
        UserInfoActivity profile = opened(UserInfoActivity.class);
        await(() -> "Bo".equals(profile.tvName.getText().toString()) && profile.tab.getTabCount() > 0);

        Wire.tap(profile.findViewById(R.id.ll_add_friend));
        await(() -> ShadowToast.showedToast("Bo takes no requests"));
        // After the refusal, "add friend" stays and "chat" stays hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_add_friend).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_chat).getVisibility());
    }

    // One's own profile offers "edit" and records no visit; the edit screen sends a new
    // nickname, and shows the server's refusal of an empty one.
    @Test
    public void profile_ownIsEditedAndAnEmptyNicknameRefused() throws Exception {
        // The profile's userId 7 matches the signed-in user.
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("/userApi/user/getStrangerDetail", answer(0, "ok",
                "{\"userId\":7,\"nickName\":\"Ann\",\"sex\":2,\"level\":3,\"backgroundList\":[]}"));
        answers.put("/userApi/player/skills/info", answer(0, "ok", "[]"));
        answers.put("/userApi/user/getBase", answer(0, "ok",
                "{\"nickName\":\"Ann\",\"iconUrl\":\"https://img.example/a.png\",\"sex\":2,\"birth\":\"2000-01-01\",\"area\":\"Lyon\",\"signature\":\"hi\",\"backgroundList\":[]}"));
        answers.put("/userApi/user/updateBase", answer(0, "ok", "{}"));
        serve(answers);
        // Started with the user's own id, 7.
        UserInfoActivity.start(host, "7");
        UserInfoActivity profile = opened(UserInfoActivity.class);
        await(() -> "Ann".equals(profile.tvName.getText().toString()) && profile.tab.getTabCount() > 0);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_edit_paint).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_add_friend).getVisibility());
        // Viewing one's own profile sends no visit record.
        assertFalse(sent.containsKey("/userApi/visitor/save"));

        Wire.tap(profile.findViewById(R.id.iv_edit_paint));
        UserEditActivity edit = Wire.next(profile, UserEditActivity.class);
        // The edit screen fills from getBase: nickname "Ann" and area "Lyon".
        await(() -> "Ann".equals(text(edit, R.id.tv_nickname)));
        assertEquals("Lyon", text(edit, R.id.tv_location));
        Wire.tap(edit.findViewById(R.id.rl_nickname));
        // The latest dialog is the nickname input that the rl_nickname tap opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.info)).setText("Cat");
        Wire.tap(input.findViewById(R.id.ok));
        // A success answer from updateBase shows the user_edit_success toast.
        await(() -> edit.getString(R.string.user_edit_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cat", sent.get("/userApi/user/updateBase").get("nickName").getAsString());
        // The update carries the new nickname "Cat" and userId 7.
        assertEquals(7, sent.get("/userApi/user/updateBase").get("userId").getAsInt());

        // Swapped in the map, so the next updateBase gets error 2001.
        answers.put("/userApi/user/updateBase", answer(2001, "Nickname required", null));
        Wire.tap(edit.findViewById(R.id.rl_nickname));
        // The new dialog's field is left empty, so an empty nickname is sent.
        Wire.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        await(() -> "Nickname required".equals(ShadowToast.getTextOfLatestToast()));
        // sent keeps the latest arguments for the path, so this reads the refused request.
        assertEquals("", sent.get("/userApi/user/updateBase").get("nickName").getAsString());
    }

    // The war record shows the totals per game and, on its second tab, the recent games.
    @Test
    public void warRecord_showsTotalsThenRecentGames() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        // Totals of 12 games and a 50% win rate, with one line for Chess.
        answers.put("/gameApi/personal/combatInfo", answer(0, "ok", "{\"userId\":9,\"nickName\":\"Bo\",\"totalNum\":12,"
                + "\"totalWinRate\":\"50%\",\"list\":[{\"gameName\":\"Chess\",\"num\":12,\"winRate\":\"50%\",\"gameCode\":3,"
                + "\"coverUrl\":\"https://img.example/chess.png\"}]}"));
        answers.put("/gameApi/personal/recentCombat", answer(0, "ok", "{\"pages\":1,\"list\":[{\"gameName\":\"Chess\","
                + "\"userResult\":1,\"createTime\":\"2026-12-13 10:00\",\"list\":[]}]}"));
        serve(answers);
        WarRecordActivity.start(host, "9");
        WarRecordActivity war = opened(WarRecordActivity.class);
        RecyclerView totals = war.findViewById(R.id.rv);
        RecyclerView games = war.findViewById(R.id.rv_recently);
        // Waits for all three: the total, the per-game list and the recent games list.
        await(() -> "12".equals(text(war, R.id.tv_all_num)) && totals.getAdapter().getItemCount() == 1
                && games.getAdapter().getItemCount() == 1);
        assertEquals("50%", text(war, R.id.tv_victory_num));
        assertEquals("Bo", text(war, R.id.tv_name));
        JsonObject recent = sent.get("/gameApi/personal/recentCombat");
        // The recent games request asks for user 9's page 1.
        assertEquals("9", recent.get("toUserId").getAsString());
        assertEquals(1, recent.get("pageNum").getAsInt());

        // tv_dynamic switches to recent games, which shows that list and hides the totals.
        Wire.tap(war.findViewById(R.id.tv_dynamic));
        assertEquals(View.VISIBLE, games.getVisibility());
        assertEquals(View.GONE, totals.getVisibility());
        assertEquals(1, games.getAdapter().getItemCount());
    }

    // Refreshing the totals leaves the recent games' paging as it was: back on the recent tab,
    // load more asks for the page after the last one shown.
    @Test
    public void warRecord_refreshingTheTotalsKeepsTheRecentPage() throws Exception {
        String combat = "/gameApi/personal/combatInfo";
        String recent = "/gameApi/personal/recentCombat";
        // pages 3 allows loading more up to page 3. Each answer adds one row.
        String game = "{\"pages\":3,\"list\":[{\"gameName\":\"Chess\",\"userResult\":1,\"createTime\":\"2026-12-13 10:00\",\"list\":[]}]}";
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put(combat, answer(0, "ok", "{\"totalNum\":12,\"list\":[]}"));
        answers.put(recent, answer(0, "ok", game));
        serve(answers);
        WarRecordActivity.start(host, "9");
        WarRecordActivity war = opened(WarRecordActivity.class);
        RecyclerView games = war.findViewById(R.id.rv_recently);
        SmartRefreshLayout refresh = war.findViewById(R.id.page_refreshLayout);
        await(() -> "12".equals(text(war, R.id.tv_all_num)) && games.getAdapter().getItemCount() == 1);

        // Load more works on the recent tab, so the test switches to it first.
        Wire.tap(war.findViewById(R.id.tv_dynamic));
        pullUp(refresh);
        // Page 2 adds one row to the first page's one, making 2.
        await(() -> games.getAdapter().getItemCount() == 2);
        assertEquals(2, sent.get(recent).get("pageNum").getAsInt());

        // Back on the totals tab, whose refresh reloads the totals.
        Wire.tap(war.findViewById(R.id.tv_persion));
        // The totals answer changes to 13, so the refresh is visible in tv_all_num.
        answers.put(combat, answer(0, "ok", "{\"totalNum\":13,\"list\":[]}"));
        refresh.autoRefresh();
        // The totals now read 13, so the refresh ran.
        await(() -> "13".equals(text(war, R.id.tv_all_num)));

        Wire.tap(war.findViewById(R.id.tv_dynamic));
        pullUp(refresh);
        // The third row comes from page 3. If the refresh had reset the recent paging, the request
        // would ask for page 2 again.
        await(() -> games.getAdapter().getItemCount() == 3);
        assertEquals(3, sent.get(recent).get("pageNum").getAsInt());
    }

    /** Pulls the content of a refresh layout up past its end, as a finger does to load more. */
    private static void pullUp(SmartRefreshLayout refresh) {
        // The down goes through onInterceptTouchEvent so the layout sees where the gesture starts.
        // The up 800 px higher, from y 1200 to 400, then reaches onTouchEvent.
        refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1200, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 400, 0));
    }

    // The task center lists the tasks; claiming a reward sends the task's code and reloads
    // the list; a refused claim shows the server's message.
    @Test
    public void taskCenter_claimsARewardAndShowsARefusal() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        // Task 31 is claimable (isGot 0) and task 32 has isGot -1.
        answers.put("/userApi/task/list", answer(0, "ok", "{\"pages\":1,\"list\":[{\"title\":\"Sign in\",\"isGot\":0,"
                + "\"exp\":\"5\",\"gold\":\"10\",\"code\":31},{\"title\":\"Play\",\"isGot\":-1,\"exp\":\"1\",\"gold\":\"2\",\"code\":32}]}"));
        answers.put("/userApi/task/toGet", answer(0, "ok", null));
        serve(answers);
        TaskCenterActivity.start(host);
        TaskCenterActivity tasks = opened(TaskCenterActivity.class);
        RecyclerView list = tasks.findViewById(R.id.rv_item);
        await(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sign in", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // A claimable task shows the task_get label.
        assertEquals(tasks.getString(R.string.task_get), ((TextView) first.findViewById(R.id.tv_status)).getText().toString());

        // Dropped so that its return proves the claim reloaded the list.
        sent.remove("/userApi/task/list");
        Wire.tap(first.findViewById(R.id.tv_status));
        await(() -> sent.containsKey("/userApi/task/list"));
        assertEquals(31, sent.get("/userApi/task/toGet").get("code").getAsInt());
        assertEquals("7", sent.get("/userApi/task/toGet").get("userId").getAsString());
        // The reload after a claim starts again from page 1.
        assertEquals(1, sent.get("/userApi/task/list").get("pageNum").getAsInt());

        // Code 4001 refuses the next claim.
        answers.put("/userApi/task/toGet", answer(4001, "Already claimed", null));
        // Laid out again, because the list was refilled after the claim.
        layOut(list);
        Wire.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status));
        // The refusal toast is the message with the code in parentheses: "Already claimed(4001)".
        await(() -> "Already claimed(4001)".equals(ShadowToast.getTextOfLatestToast()));
    }

    // The activity list shows the running activities and opens one in the browser with the
    // user's sealed login. Nothing in the program starts this screen, so the test opens it.
    @Test
    public void activityList_opensAnActivityInTheBrowser() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("/activityApi/activity/list", answer(0, "ok",
                "[{\"id\":1,\"title\":\"Winter\",\"iconUrl\":\"w.png\",\"toFinishPath\":\"https://web.example/winter\"}]"));
        serve(answers);
        // Built directly, with no intent from the host.
        ActiveListActivity activities = Robolectric.buildActivity(ActiveListActivity.class).setup().get();
        RecyclerView list = activities.findViewById(R.id.rv);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The activity list is requested for user 7.
        assertEquals(7, sent.get("/activityApi/activity/list").get("userId").getAsInt());
        assertEquals(View.GONE, activities.findViewById(R.id.empty).getVisibility());
        layOut(list);
        Wire.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent browser = shadowOf(activities).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The browser gets the activity's toFinishPath followed by a "?signature=" query.
        assertTrue(browser.getStringExtra("url").startsWith("https://web.example/winter?signature="));
    }

    // Reporting a user lists the reasons and asks for one; the report then goes out with
    // the user, the reason and the text, and a notice closes the screen.
    @Test
    public void report_asksForAReasonThenSendsTheReport() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        // Two causes, Spam with id 3 and Abuse with id 4.
        answers.put("/manageApi/tip-offs/getCauseList", answer(0, "ok", "[{\"cause\":\"Spam\",\"id\":3},{\"cause\":\"Abuse\",\"id\":4}]"));
        answers.put("/manageApi/tip-offs/report", answer(0, "ok", null));
        serve(answers);
        ReportActivity.start(host, "9");
        ReportActivity report = opened(ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.rv_report_reason);
        await(() -> reasons.getAdapter().getItemCount() == 2);
        // The cause list is requested with type 1.
        assertEquals(1, sent.get("/manageApi/tip-offs/getCauseList").get("type").getAsInt());

        ((EditText) report.findViewById(R.id.et_report_reason)).setText("Sends ads");
        // Text without a chosen reason gets the report_reson_select toast, and no report is sent.
        Wire.tap(report.findViewById(R.id.tv_commit));
        await(() -> report.getString(R.string.report_reson_select).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sent.containsKey("/manageApi/tip-offs/report"));

        layOut(reasons);
        ((CheckBox) reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_choice)).setChecked(true);
        Wire.tap(report.findViewById(R.id.tv_commit));
        await(() -> sent.containsKey("/manageApi/tip-offs/report"));
        JsonObject sentReport = sent.get("/manageApi/tip-offs/report");
        // The report names user 9 as targetId, with reportType 1.
        assertEquals(9, sentReport.get("targetId").getAsInt());
        assertEquals(1, sentReport.get("reportType").getAsInt());
        assertEquals("4", sentReport.get("reportCause").getAsString());
        assertEquals("Sends ads", sentReport.get("content").getAsString());
        assertEquals(7, sentReport.get("userId").getAsInt());
        // Waits until a dialog with tv_confirm is the latest one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Wire.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming the notice finishes the screen.
        assertTrue(report.isFinishing());
    }

    /** Lays a list out at phone size so its rows exist. */
    private static void layOut(RecyclerView list) {
        // Width is exactly 1080 and height at most 1920, so the list takes its rows' height, up to
        // a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laid out at the measured height, so only rows that fit get view holders.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
}
