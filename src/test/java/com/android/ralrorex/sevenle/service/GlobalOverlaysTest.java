/*
 * Checks that, once MainActivity is set up, three events posted on the EventBus each start an
 * overlay service, and that each service shows its view in the WindowManager. post() delivers the
 * event, idles the main looper, and returns the next started-service intent. Each test checks that
 * intent's target, then builds and starts the service with the same intent. It reads texts from
 * the view most recently added to the window manager. setUp makes every server request fail with
 * 500 and grants overlay permission before the activity is built.
 */
package com.android.ralrorex.sevenle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.event.MasterCloseEvent;
import com.android.ralrorex.sevenle.event.RoomKickOutEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalVipEvent;
import com.android.ralrorex.sevenle.model.bean.room.VipGlobal;
import com.android.ralrorex.sevenle.testing.TestServer;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The server-wide overlays that the main screen's presenter starts, with overlay permission. */
@RunWith(RobolectricTestRunner.class)
public class GlobalOverlaysTest {

    private final TestServer server = new TestServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Answers every request, from any host, with 500, so calls made while MainActivity starts
        // get an answer instead of waiting on an empty queue.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        }).start();
        // Set before the activity is built, so the permission already holds when the events
        // arrive.
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Posts the socket's event and returns the service the presenter started for it. */
    private Intent post(Object event) {
        // Only the first started-service intent not yet taken is returned. If the event started no
        // service, this is null, and the test's getComponent call fails.
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static View overlay() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists the views added to it in order, so the last one is the
        // newest overlay. With no views, get(-1) throws.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return views.get(views.size() - 1);
    }

    @Test
    public void vipMessageShowsItsBanner() {
        VipGlobal vip = new VipGlobal();
        vip.nickName = "Ann";
        vip.vip = 3;
        Intent intent = post(new ShowGlobalVipEvent(vip));
        assertEquals(GlobalVipService.class.getName(), intent.getComponent().getClassName());

        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        Robolectric.buildService(GlobalVipService.class, intent).create().startCommand(0, 1);
        // The expected text is the nickname followed by ": "; the VIP level of 3 is set but not
        // checked here.
        assertEquals("Ann: ", ((TextView) overlay().findViewById(R.id.sender_name)).getText().toString());
    }

    @Test
    public void kickedOutShowsTheTipUntilOk() {
        Intent intent = post(new RoomKickOutEvent("Removed from the room"));
        assertEquals(KickedOutService.class.getName(), intent.getComponent().getClassName());

        ServiceController<KickedOutService> service = Robolectric.buildService(KickedOutService.class, intent).create().startCommand(0, 1);
        View notice = overlay();
        assertEquals("Removed from the room", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        // The confirm button must make the service call stopSelf, which the shadow reports through
        // isStoppedBySelf.
        notice.findViewById(R.id.tv_confirm).performClick();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void ownerLeavingShowsItsNotice() {
        Intent intent = post(new MasterCloseEvent());
        assertEquals(MasterOutService.class.getName(), intent.getComponent().getClassName());

        Robolectric.buildService(MasterOutService.class, intent).create().startCommand(0, 1);
        // Compared with the string resource rather than fixed text, so it follows whatever the
        // resource holds for the test's locale.
        assertEquals(main.getString(R.string.room_master_out),
                ((TextView) overlay().findViewById(R.id.tv_content)).getText().toString());
    }
}
