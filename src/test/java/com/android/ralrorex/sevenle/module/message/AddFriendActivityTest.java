/*
 * Exercises the add-friend screens against a local server. The server answers the stranger lookup,
 * recommended users, friend roster and own-detail paths with data sealed by
 * AESEncoder.encryptArgs, and any other path with a bare code of 0. Tests build a screen and read
 * requests off the server's queue with takeRequest, in the order the screen sent them. Popups are
 * found through the application's shadow. waitFor idles the main looper and polls a condition for
 * up to five seconds; the tests use it wherever a result appears only after an answer is handled.
 */
package com.android.ralrorex.sevenle.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.function.BooleanSupplier;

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

/**
 * Adding a friend: a user found by ID, or by the QR code the scanner reads, gets a friend request;
 * an empty ID looks nobody up; my QR code carries my ID; the address book finds friends by name;
 * recommended users page on and open their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    private final TestServer server = new TestServer();
    /** The page of recommended users last asked for. */
    private volatile int recommendedPage;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/userApi/user/getStrangerDetail")) {
                    return answer("{\"userId\":42,\"nickName\":\"Bob\",\"sex\":1,\"isFriend\":0}");
                } else if (path.endsWith("/userApi/recommend/getUser")) {
                    // Written on the server's dispatch thread and read by the test, which is why
                    // the field is volatile.
                    recommendedPage = Wire.args(request).get("pageNum").getAsInt();
                    // Every page request gets the same two users and a page count of 2. A third
                    // slot on the recommended screen therefore stays empty, and paging on can ask
                    // for page 2.
                    return answer("{\"pages\":2,\"list\":[{\"userId\":42,\"nickName\":\"Bob\",\"sex\":1},"
                            + "{\"userId\":43,\"nickName\":\"Cy\",\"sex\":2}]}");
                } else if (path.endsWith("/userApi/friend/roster")) {
                    return answer("{\"friendList\":[{\"userId\":\"42\",\"nickName\":\"Bob\",\"letter\":\"B\"},"
                            + "{\"userId\":\"43\",\"nickName\":\"Cy\",\"letter\":\"C\"}]}");
                } else if (path.endsWith("/userApi/user/getDetail")) {
                    return answer("{\"userId\":7,\"nickName\":\"Me\"}");
                }
                // Any other path, makeFriend included, gets a plain unencrypted body holding only
                // code 0.
                return new MockResponse().setBody("{\"code\":0}");
            }
        }).start();
        SharedPreferenceUtil.saveString("user_id", "7");
        SharedPreferenceUtil.saveString("login_token", "token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse answer(String data) {
        return new MockResponse().setBody(AESEncoder.encryptArgs(data));
    }

    @Test
    public void aUserFoundByIdGetsAFriendRequest() throws Exception {
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // Opening the screen first requests the user's own detail. Consuming that request here
        // makes the next takeRequest return the search.
        assertTrue(server.takeRequest().getPath().endsWith("/userApi/user/getDetail"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("42");
        screen.findViewById(R.id.tv_search).performClick();
        // takeRequest blocks until the search arrives; its toUserId is the typed text as a string.
        assertEquals("42", Wire.args(server.takeRequest()).get("toUserId").getAsString());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        // The result popup is the latest PopupWindow tracked by the application's shadow.
        PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Thread.sleep(600); // taps within half a second of each other count as one
        result.getContentView().findViewById(R.id.tv_confirm).performClick();
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().endsWith("/userApi/friend/makeFriend"));
        JsonObject args = Wire.args(request);
        // makeFriend names the searched user as friendId.
        assertEquals("42", args.get("friendId").getAsString());
        assertEquals(2, args.get("type").getAsInt());
    }

    @Test
    public void anEmptyIdLooksNobodyUp() throws Exception {
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // Consumes the own-detail request, so a total count of 1 afterwards means the empty search
        // sent nothing.
        server.takeRequest();
        screen.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An absence cannot be awaited, so a short sleep lets any stray request arrive before the
        // count is read.
        Thread.sleep(200);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void myQrCodeCarriesMyIdAndAScannedCodeGetsAFriendRequest() throws Exception {
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        assertTrue(server.takeRequest().getPath().endsWith("/userApi/user/getDetail"));
        waitFor(() -> {
            // The tap runs inside the condition, so it is repeated on each poll until a popup
            // appears instead of being made only once.
            screen.findViewById(R.id.ll_qr_code).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        ImageView qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.iv_qr_code);
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The popup's bitmap is read into an ARGB pixel array, binarized, and decoded back to text
        // with ZXing.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The code's text is a JSON object with signature and data. Decrypting data with that
        // signature yields an object whose userId must be 7, the logged-in user.
        JsonObject sealed = JsonParser.parseString(code).getAsJsonObject();
        String mine = AESEncoder.decrypt(sealed.get("signature").getAsLong(), sealed.get("data").getAsString());
        assertEquals(7, JsonParser.parseString(mine).getAsJsonObject().get("userId").getAsInt());

        // the scanner, opened from this screen, reads the code of user 42 as the popup makes it
        screen.findViewById(R.id.ll_scan).performClick();
        ZXingActivity scanner = Wire.next(screen, ZXingActivity.class);
        // The scanner's callback is called directly with text sealed by encryptArgs, so no camera
        // or image is involved.
        scanner.analyzeCallback.onAnalyzeSuccess(null, AESEncoder.encryptArgs("{\"userId\":42}"));
        // The scan is followed by two requests in this order: first one carrying userId 42, then
        // one carrying toUserId 42.
        assertEquals("42", Wire.args(Wire.request(server)).get("userId").getAsString());
        assertEquals("42", Wire.args(Wire.request(server)).get("toUserId").getAsString());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_result_desc) != null);
        // The confirm button is looked up again in the newest popup, the one the scan's lookup
        // opened.
        Thread.sleep(600); // taps within half a second of each other count as one
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().endsWith("/userApi/friend/makeFriend"));
        assertEquals("42", Wire.args(request).get("friendId").getAsString());
    }

    @Test
    public void theAddressBookFindsFriendsByName() {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called from a bare host activity, and the intent it started builds the address
        // book.
        AddressBookActivity.start(tab, true); // the message tab's head icon
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        RecyclerView friends = book.findViewById(R.id.rv_data);
        // The roster answer holds two friends, so two items mark the list as loaded.
        waitFor(() -> friends.getAdapter().getItemCount() == 2);

        EditText search = book.findViewById(R.id.et_search);
        // Filtering happens as the text changes, with no wait: "Bo" matches one friend, shown in
        // the search list.
        search.setText("Bo");
        RecyclerView found = book.findViewById(R.id.rv_search_data);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, found.getVisibility());
        search.setText("Zed");
        // A name that matches nobody shows the no-result view.
        assertEquals(View.VISIBLE, book.findViewById(R.id.tv_no_search_result).getVisibility());
        search.setText("");
        // Clearing the text brings the full friend list back into view.
        assertEquals(View.VISIBLE, friends.getVisibility());
    }

    @Test
    public void recommendedUsersPageOnAndOpenTheirProfile() throws Exception {
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        Wire.tap(screen.findViewById(R.id.ll_commend));
        CommendFriendActivity commend = Wire.next(screen, CommendFriendActivity.class);
        // "Bob" in the first slot marks page 1 as loaded. Since the answer holds only two users,
        // the third slot is invisible.
        waitFor(() -> "Bob".equals(commend.mTv1.getText().toString()));
        assertEquals(1, recommendedPage);
        assertEquals(View.INVISIBLE, commend.mLlItem3.getVisibility());

        Wire.tap(commend.findViewById(R.id.ib_switch));
        // The switch button requests the next page, and waitFor holds until the dispatcher has
        // recorded page 2.
        waitFor(() -> recommendedPage == 2);
        assertEquals(2, recommendedPage);
        // Tapping the first slot starts the profile screen, read from the commend screen's shadow.
        Wire.tap(commend.mLlItem1);
        assertEquals(UserInfoActivity.class.getName(),
                shadowOf(commend).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idling comes before each check, so callbacks already queued run before the condition
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // On success it returns at once. On timeout the loop simply ends without failing,
                // leaving the test's own asserts to report the problem.
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt also ends the wait early without failing.
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
