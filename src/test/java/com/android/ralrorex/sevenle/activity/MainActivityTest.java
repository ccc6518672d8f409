package com.android.ralrorex.sevenle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.testing.TestServer;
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

/** The main screen: the bottom bar switches the five tabs; start picks the tab by index. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // the presenter's start-up calls get a server error, which the screen ignores
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        }).start();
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
        for (int index : new int[]{4, 1, 3, 2, 0}) {
            main.findViewById(items[index]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(main, index);
        }
    }

    @Test
    public void startOpensTheTabOfItsIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTab(main, 3);
    }

    /** The tab's bar item alone is selected, and only its fragment, if it has one, is visible. */
    private static void assertTab(MainActivity main, int index) {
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
}
