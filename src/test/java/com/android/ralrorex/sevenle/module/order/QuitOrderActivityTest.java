/*
 * Checks on Robolectric that the quit-order screen refuses to send without a photo. The mock
 * server gets no dispatcher, because no request is expected. Its request count, read at the end,
 * shows that nothing reached it.
 */
package com.android.ralrorex.sevenle.module.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Quitting an order (opened from the order card in a chat): the request is not sent
 * without a photo of the problem, even with a description.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitOrderActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void noPhotoIsRefused() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // A1 is the order number passed to the screen; the screen is taken from the intent the
        // bare chat activity started.
        QuitOrderActivity.start(chat, "A1");
        QuitOrderActivity quit = Wire.next(chat, QuitOrderActivity.class);
        ((EditText) quit.findViewById(R.id.ed)).setText("Did not show up");
        // A description is filled in but no photo is chosen, so the tap is expected to stop at the
        // photo check with the fixed toast text compared below.
        Wire.tap(quit.findViewById(R.id.btn_send));
        Wire.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        // Zero requests: the refusal happened in the app, before any call to the server.
        assertEquals(0, server.getRequestCount());
    }
}
