package com.android.ralrorex.sevenle.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen routes on the stored login token; the level and VIP flags are numbers. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilsTest {

    @Test
    public void missingTokenReadsEmptyAndNumbersReadBackAsNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(context);
        assertEquals("", prefs.getString("login_token"));
        prefs.put("LEVEL", 12);
        prefs.put("user_id", "1001");
        assertEquals(12, prefs.getInt("LEVEL"));
        assertEquals("1001", prefs.getString("user_id"));
    }
}
