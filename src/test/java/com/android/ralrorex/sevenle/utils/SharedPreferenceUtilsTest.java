package com.android.ralrorex.sevenle.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.module.tools.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screens store the token through SharedPreferenceUtils, the network layer reads it
 * through SharedPreferenceUtil, logging out clears it there and the splash screen then finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilsTest {

    @Test
    public void tokenStoredAtLoginIsSeenByTheNetworkAndGoneAfterLogout() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.init(context);
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(context);
        assertEquals("", prefs.getString("login_token"));
        assertEquals("", SharedPreferenceUtil.getString("login_token"));

        prefs.put("login_token", "t-1");
        prefs.put("LEVEL", 12);
        assertEquals("t-1", SharedPreferenceUtil.getString("login_token"));
        assertEquals(12, prefs.getInt("LEVEL"));

        SharedPreferenceUtil.saveString("login_token", null);
        assertEquals("", prefs.getString("login_token"));
    }
}
