package com.android.ralrorex.sevenle.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.mine.fragment.GiftWallFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

    private TestServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        JsonUtil.init();
        SharedPreferenceUtil.saveString("key_language", "en");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "7");
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).put("login_token", "t7");
        UserCache.userId = 7;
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
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** An answer as the server sends it: data AES-encrypted under the signature. */
    static String answer(int code, String msg, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        long signature = 1700000000L;
        json.addProperty("signature", signature);
        json.addProperty("data", data == null ? null : AESEncoder.encrypt(signature, data));
        return json.toString();
    }

    /** The arguments of a request, decrypted as the server reads them. */
    static JsonObject args(RecordedRequest request) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        return JsonParser.parseString(AESEncoder.decrypt(body.get("signature").getAsLong(),
                body.get("data").getAsString())).getAsJsonObject();
    }

    /** Opens the screen the host was asked to start. */
    private <T extends Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the app's answers arrive on OkHttp's thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The gift wall's pages (Glide adds a page-less fragment of its own). */
    private static List<Fragment> pages(GiftWallActivity wall) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftWallFragment) {
                pages.add(f);
            }
        }
        return pages;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Job 6: the level screen lists the levels and offers "claim all" while a reward is unclaimed.
    @Test
    public void level_listsLevelsAndOffersClaimAll() throws Exception {
        server.enqueue(answer(0, "ok", "[{\"level\":1,\"experience\":5,\"threshold\":10,\"isGot\":1},"
                + "{\"level\":2,\"experience\":0,\"threshold\":20,\"isGot\":0}]"));
        PersonCenterBean bean = new PersonCenterBean();
        bean.setNickName("Ann");
        LevelActivity.start(host, bean);
        LevelActivity level = opened(LevelActivity.class);

        RecordedRequest request = server.takeRequest();
        assertEquals("/userApi/level/bar", request.getPath());
        assertEquals(7, args(request).get("userId").getAsInt());
        await(() -> level.findViewById(R.id.btn_getAll).isEnabled());
        assertEquals("Ann", text(level, R.id.tv_name));
    }

    // Job 10: feedback is sent with the user's id and closes the screen; an empty one is refused.
    @Test
    public void advice_sendsFeedbackAndRefusesAnEmptyOne() throws Exception {
        AdviceActivity.start(host);
        AdviceActivity advice = opened(AdviceActivity.class);

        advice.findViewById(R.id.tv_commit).performClick();
        await(() -> advice.getString(R.string.help_input).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.getRequestCount());

        server.enqueue(answer(0, "ok", null));
        ((TextView) advice.findViewById(R.id.et_detail_desc)).setText("  too slow  ");
        advice.findViewById(R.id.tv_commit).performClick();
        RecordedRequest request = server.takeRequest();
        assertEquals("/manageApi/centerService/feedback", request.getPath());
        JsonObject sent = args(request);
        assertEquals("too slow", sent.get("content").getAsString());
        assertEquals(7, sent.get("userId").getAsInt());
        await(advice::isFinishing);
    }

    // Job 10: a server error keeps the feedback screen open and shows the server's message.
    @Test
    public void advice_serverErrorIsShown() throws Exception {
        server.enqueue(answer(3001, "too many", null));
        AdviceActivity.start(host);
        AdviceActivity advice = opened(AdviceActivity.class);
        ((TextView) advice.findViewById(R.id.et_detail_desc)).setText("hello");
        advice.findViewById(R.id.tv_commit).performClick();
        await(() -> "too many".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(advice.isFinishing());
    }

    // Job 7: the sign-in screen shows the month's calendar; tapping today signs it in.
    @Test
    public void signIn_showsTheCalendarAndSignsToday() throws Exception {
        server.enqueue(answer(0, "ok", "{\"constellation\":\"Leo\",\"signCount\":\"3\",\"templateCode\":\"T1\","
                + "\"calendar\":[{\"date\":\"2026-12-13\",\"signType\":0,\"isSign\":0}],\"signTaskList\":[]}"));
        SignInActivity.start(host);
        SignInActivity signIn = opened(SignInActivity.class);
        assertEquals(7, args(server.takeRequest()).get("userId").getAsInt());
        await(() -> "3".equals(text(signIn, R.id.tv_sign_day_number)));
        assertEquals("Leo", text(signIn, R.id.tv_constellation));

        server.enqueue(answer(0, "ok", "{}"));
        RecyclerView calendar = signIn.findViewById(R.id.rv_calender);
        layOut(calendar);
        calendar.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecordedRequest sign = server.takeRequest();
        assertEquals("/userApi/task/sign/daySign", sign.getPath());
        JsonObject sent = args(sign);
        assertEquals("2026-12-13", sent.get("signTime").getAsString());
        assertEquals("0", sent.get("signType").getAsString());
        assertEquals("T1", sent.get("templateCode").getAsString());
    }

    // Job 4: the gift wall shows the gifts received and, on its second page, says when none is
    // missing.
    @Test
    public void giftWall_showsReceivedGiftsAndMissingOnes() throws Exception {
        List<JsonObject> sent = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                JsonObject a = args(request);
                sent.add(a);
                return new MockResponse().setBody(a.get("type").getAsInt() == 0
                        ? answer(0, "ok", "[{\"giftId\":1,\"giftUrl\":\"rose.png\",\"giftName\":\"Rose\",\"giftNum\":2},{\"giftId\":2,\"giftUrl\":\"car.png\",\"giftName\":\"Car\",\"giftNum\":1}]")
                        : answer(0, "ok", "[]"));
            }
        });
        GiftWallActivity.start(host, 9);
        GiftWallActivity wall = opened(GiftWallActivity.class);
        await(() -> sent.size() == 2 && pages(wall).stream()
                .mapToInt(f -> ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter().getItemCount()).sum() == 2);
        for (JsonObject a : sent) {
            assertEquals("9", a.get("toUserId").getAsString());
            assertEquals(7, a.get("userId").getAsInt());
        }
        for (Fragment f : pages(wall)) {
            boolean received = f.getArguments().getInt("type") == 0;
            assertEquals(received ? 2 : 0, ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
            assertEquals(received ? View.GONE : View.VISIBLE, f.getView().findViewById(R.id.empty).getVisibility());
        }
    }

    // Job 8: the capsule egg record lists the draws, and its second tab the exchanges.
    @Test
    public void capsuleEggRecord_listsDrawsThenExchanges() throws Exception {
        String page = "{\"pages\":1,\"list\":[{\"rewardName\":\"Rose\",\"number\":1,\"url\":\"r.png\",\"createTime\":\"2026-12-13\"},"
                + "{\"rewardName\":\"Car\",\"number\":2,\"url\":\"c.png\",\"createTime\":\"2026-12-12\"}]}";
        server.enqueue(answer(0, "ok", page)).enqueue(answer(0, "ok", "{\"pages\":1,\"list\":[]}"));
        CapsuleEggRecordActivity.start(host, CapsuleEggRecordActivity.EGG);
        CapsuleEggRecordActivity record = opened(CapsuleEggRecordActivity.class);
        RecordedRequest draws = server.takeRequest();
        assertEquals("/userApi/gashapon/lotteryRecordPage", draws.getPath());
        JsonObject sent = JsonParser.parseString(draws.getBody().readUtf8()).getAsJsonObject();
        assertEquals("7", sent.get("userId").getAsString());
        assertEquals(1, sent.get("pageNum").getAsInt());
        RecyclerView list = record.findViewById(R.id.rv_capsule_egg);
        await(() -> list.getAdapter().getItemCount() == 2);

        record.findViewById(R.id.tv_exchange).performClick();
        assertEquals("/userApi/gashapon/exchangeRecordPage", server.takeRequest().getPath());
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    // Job 10: the common questions list by topic; a question opens its answer.
    @Test
    public void questions_listTopicsAndOpenAnAnswer() throws Exception {
        server.enqueue(answer(0, "ok", "[{\"category\":\"Account\",\"children\":"
                + "[{\"category\":\"How to rename?\",\"content\":\"Tap your name.\"}]}]"));
        CommentQuestionActivity.start(host);
        CommentQuestionActivity questions = opened(CommentQuestionActivity.class);
        assertEquals("/manageApi/centerService/findAllSolveProblem", server.takeRequest().getPath());
        RecyclerView topics = questions.findViewById(R.id.rv_item);
        await(() -> topics.getAdapter().getItemCount() == 1);
        layOut(topics);
        View topic = topics.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Account", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());

        topic.performClick();
        RecyclerView items = topic.findViewById(R.id.rv_item);
        layOut(items);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent answer = shadowOf(questions).getNextStartedActivity();
        assertEquals(CommentQuestionDetailActivity.class.getName(), answer.getComponent().getClassName());
        CommentQuestionDetailActivity detail = Robolectric.buildActivity(CommentQuestionDetailActivity.class, answer).setup().get();
        assertEquals("How to rename?", text(detail, R.id.tv_title));
        assertEquals("Tap your name.", text(detail, R.id.tv_content));
    }

    // Job 8: the capsule egg screen shows the user's eggs and the draws; joining one sends the
    // chosen count.
    @Test
    public void capsuleEgg_joinsADraw() throws Exception {
        List<JsonObject> joins = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/userApi/gashapon/num":
                        return new MockResponse().setBody(answer(0, "ok", "{\"gashapon\":5}"));
                    case "/userApi/gashapon/lotteryList":
                        return new MockResponse().setBody(answer(0, "ok", "[{\"code\":\"E1\",\"type\":0,\"rewardName\":\"Rose\","
                                + "\"number\":1,\"url\":\"r.png\",\"expend\":2,\"joinCount\":0,\"joinCountLine\":3,\"joinNum\":10,\"countdown\":600}]"));
                    case "/userApi/gashapon/join":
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
        await(() -> "5".equals(egg.mTvCapsuleEggNumber.getText().toString()) && draws.getAdapter().getItemCount() == 1);
        layOut(draws);
        draws.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchange).performClick();
        egg.popup.findViewById(R.id.iv_right).performClick();
        egg.popup.findViewById(R.id.tv_attend).performClick();
        await(() -> !joins.isEmpty());
        assertEquals("E1", joins.get(0).get("code").getAsString());
        assertEquals(2, joins.get(0).get("joinCount").getAsInt());
        assertEquals("7", joins.get(0).get("userId").getAsString());
    }

    // Job 6: the achievements page lists the achievement groups and the number reached.
    @Test
    public void achievements_listGroupsAndCount() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/userApi/achievement/list":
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
        await(() -> groups.getAdapter().getItemCount() == 1
                && text(achievements, R.id.tv_get_achievement_number).contains(" 4 "));
    }

    /** Lays a list out at phone size so its rows exist. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
}
