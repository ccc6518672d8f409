/*
 * Drives MainActivity against a TestServer whose dispatcher decrypts each JSON request with
 * AESEncoder into sent. It answers from answers inside an encrypted envelope, and gives a 500 to
 * any path with no answer. The tab tests check the current tag, the bar selection and fragment
 * visibility through assertTab. The prompt tests wait for dialogs with shown and await, which poll
 * while draining the main looper, and read visible text with texts.
 */
package com.android.ralrorex.sevenle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.dialog.TipDialog;
import com.android.ralrorex.sevenle.dialog.VersionDialog;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** The main screen: the bottom bar switches the five tabs; start picks the tab by index; its start-up prompts (a room still live, a newer version). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final TestServer server = new TestServer();
    /** The server's answers (data) by path; other paths get a server error, which the screen ignores. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The app's requests by path, decrypted. */
    private final Map<String, JsonObject> sent = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // The dispatcher runs on the server's thread while the test reads on its own, which is why
        // both maps are concurrent.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                // Only bodies starting with "{" are treated as envelopes. The request's own
                // signature field is the first argument to decrypt, and the decrypted data is
                // parsed as JSON.
                if (body.startsWith("{")) {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    sent.put(request.getPath(), JsonParser.parseString(AESEncoder.decrypt(json.get("signature").getAsLong(),
                            json.get("data").getAsString())).getAsJsonObject());
                }
                String data = answers.get(request.getPath());
                if (data == null) {
                    return new MockResponse().setResponseCode(500);
                }
                JsonObject json = new JsonObject();
                json.addProperty("code", 0);
                json.addProperty("msg", "ok");
                // The envelope carries the same signature value that is passed to encrypt, since
                // the app decrypts with the signature it receives.
                json.addProperty("signature", 1700000000L);
                json.addProperty("data", AESEncoder.encrypt(1700000000L, data));
                return new MockResponse().setBody(json.toString());
            }
        }).start();
        // Saved before any screen is built in a test, so every MainActivity starts with a stored
        // user id and token.
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void barItemsSwitchTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTab(main, 0);
        int[] items = {R.id.item_voice, R.id.item_game, R.id.item_dynamic, R.id.item_message, R.id.item_mine};
        // This order reaches every tab, never clicks the tab already shown, and ends back on tab
        // 0.
        for (int index : new int[]{4, 1, 3, 2, 0}) {
            main.findViewById(items[index]).performClick();
            // Tab switches commit fragment transactions through the main looper, so idle() runs
            // them before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(main, index);
        }
    }

    @Test
    public void startOpensTheTabOfItsIndex() {
        // Index 3 is the message tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTab(main, 3);
    }

    /** The tab's bar item alone is selected, and only its fragment, if it has one, is visible. */
    private static void assertTab(MainActivity main, int index) {
        // mCurrentIndex holds the tab's tag from TABS, not its number.
        assertEquals(MainActivity.TABS[index], main.mCurrentIndex);
        assertEquals(index == 0, main.mItemVoice.isSelected());
        assertEquals(index == 1, main.mItemGame.isSelected());
        assertEquals(index == 2, main.mItemDynamic.isSelected());
        assertEquals(index == 3, main.mItemMessage.isSelected());
        assertEquals(index == 4, main.mItemMine.isSelected());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(MainActivity.TABS[index].equals(fragment.getTag()), fragment.isVisible());
        }
    }

    // The room left last time is still live: the main screen offers it; ok enters it.
    @Test
    public void aRoomStillLiveIsOfferedAndOkEntersIt() throws Exception {
        // The stored room id is what makes start-up look up room 12.
        SharedPreferenceUtil.saveInt("current_room_id", 12);
        answers.put("/voiceApi/room/baseInfo", "{\"roomId\":12,\"name\":\"Night talk\",\"status\":1,\"isLock\":0}");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog tip = shown(TipDialog.class, null);
        // texts() collects only TextViews that are shown, in layout order.
        assertEquals(Arrays.asList("Night talk", "OK"), texts(tip.getWindow().getDecorView()));
        assertEquals(12, sent.get("/voiceApi/room/baseInfo").get("roomId").getAsInt());

        tip.findViewById(R.id.ok).performClick();
        assertFalse(tip.isShowing());
        // Entering the room goes through the network, so the test waits until that request has
        // been recorded.
        await(() -> sent.containsKey("/voiceApi/room/in"));
        assertEquals(12, sent.get("/voiceApi/room/in").get("roomId").getAsInt());
    }

    // A newer version: the upgrade prompt shows its notes; cancel closes it, ok opens the download.
    @Test
    public void theUpgradePromptCancelsOrOpensTheDownload() throws Exception {
        answers.put("/manageApi/centerService/versionCheck", "{\"version\":\"2\",\"isMust\":0,"
                + "\"introduction\":\"<p>Faster rooms</p>\",\"downloadUrl\":\"https://dl.example/app.apk\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog upgrade = shown(VersionDialog.class, null);
        assertEquals(Arrays.asList("A new version is available", "Cancel", "Update now"), texts(upgrade.getWindow().getDecorView()));
        WebView notes = upgrade.findViewById(R.id.webview);
        // The release notes reach the WebView through loadDataWithBaseURL, unchanged.
        assertEquals("<p>Faster rooms</p>", shadowOf(notes).getLastLoadDataWithBaseURL().data);
        // (the start-up permission request)
        shadowOf(main).clearNextStartedActivities();
        upgrade.findViewById(R.id.cancel).performClick();
        assertFalse(upgrade.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The first dialog stays in Robolectric's shown list, so it is passed to shown() to be
        // skipped when finding the second screen's prompt.
        Dialog first = upgrade;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        upgrade = shown(VersionDialog.class, first);
        shadowOf(main).clearNextStartedActivities();
        upgrade.findViewById(R.id.ok).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.example/app.apk", download.getDataString());
        // the prompt makes way for the download's progress
        assertEquals(View.GONE, upgrade.findViewById(R.id.ll_update).getVisibility());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.ll_progress).getVisibility());
    }

    // The installed version (1, the manifest's): no prompt, not even a mandatory one.
    @Test
    public void theInstalledVersionPromptsNothing() throws Exception {
        answers.put("/manageApi/centerService/versionCheck", "{\"version\":\"1\",\"isMust\":1,"
                + "\"introduction\":\"<p>Same</p>\",\"downloadUrl\":\"https://dl.example/app.apk\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> sent.containsKey("/manageApi/centerService/versionCheck"));
        // await only proves the check was sent. This loop then gives the answer about 1 s (40 × 25
        // ms) of main-looper turns to raise a dialog before the check.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof VersionDialog);
        }
    }

    /** The dialog of the type shown (other than the one given), waited for; the teen-mode notice may show too. */
    private static Dialog shown(Class<? extends Dialog> type, Dialog other) throws InterruptedException {
        // A one-element array lets the lambda store its result. When several dialogs match, the
        // last one in the shown list wins.
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog != other && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 × 25 ms, about 5 s, idling the main looper each turn so posted work
        // runs; the final assert fails if the condition never became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts shown in the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown() leaves out hidden texts. Groups are walked depth-first in child order, so the
        // list follows the layout.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
