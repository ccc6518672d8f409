/*
 * Starts BrowserActivity from a plain host activity and takes the launched instance through
 * Wire.next. Robolectric's WebView shadow then confirms that the given address was loaded. The
 * test also checks that a title passed to the chrome client becomes the header text.
 */
package com.android.ralrorex.sevenle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The browser opens the page it is given and titles itself with the page's title.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTheUrlGivenAndShowsThePagesTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.start(host, "https://www.homepage.example/rules");
        BrowserActivity activity = Wire.next(host, BrowserActivity.class);

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://www.homepage.example/rules", shadowOf(webView).getLastLoadedUrl());
        // The shadow loads no real page, so the title callback is called by hand, the way a loaded
        // page would trigger it.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Rules");
        assertEquals("Rules", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
