/*
 * Covers the profile screen a new user fills in after an unknown phone. With an avatar, the avatar
 * is uploaded first, then the account is registered with a nested user object, then the base
 * profile is fetched and the main screen opens. Without an avatar, the screen only shows a toast
 * and sends nothing.
 */
package com.android.ralrorex.sevenle.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A new user registers a profile (avatar, nickname, sex, birthday) and reaches the main
 * screen; without an avatar nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterInfoActivityTest {

    private TestServer server;
    private RegisterInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // The phone passed here comes back as the phone argument of the register request.
        RegisterInfoActivity.start(login, "13800000001");
        screen = Wire.next(login, RegisterInfoActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void registersTheProfileAndOpensTheMainScreen() throws Exception {
        // the picture the album picker hands back
        File picture = File.createTempFile("avatar", ".jpg");
        // The file only has to exist with some content; its bytes are never checked.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // loadPath takes the path the way the album picker's result does.
        screen.loadPath(picture.getAbsolutePath());
        ((EditText) screen.findViewById(R.id.et_name)).setText("Ann");
        ((RadioButton) screen.findViewById(R.id.rb_man)).setChecked(true);
        ((TextView) screen.findViewById(R.id.tv_birthday)).setText("2000-01-02");

        // The upload answer is unsealed JSON with a plain data object, unlike Wire.ok answers;
        // three answers are queued for upload, register and profile, in that order.
        server.enqueue("{\"code\":0,\"data\":{\"picUrl\":\"https://img.example/a.jpg\",\"littlePicUrl\":\"https://img.example/a_s.jpg\"}}");
        server.enqueue(Wire.ok("{\"token\":\"tok-9\",\"userId\":9}"));
        server.enqueue(Wire.ok("{\"userId\":9,\"nickName\":\"Ann\",\"level\":\"1\",\"isMember\":\"0\"}"));
        Wire.tap(screen.findViewById(R.id.ll_enter));

        assertEquals("/manageApi/files/uploadFile", Wire.request(server).getPath());
        RecordedRequest regist = Wire.request(server);
        assertEquals("/userApi/account/regist", regist.getPath());
        JsonObject args = Wire.args(regist);
        assertEquals("13800000001", args.get("phone").getAsString());
        JsonObject user = args.getAsJsonObject("user");
        assertEquals("Ann", user.get("nickName").getAsString());
        // The rb_man button is sent as sex 1.
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("2000-01-02", user.get("birth").getAsString());
        // The full-size picUrl from the upload becomes iconUrl; littlePicUrl is not sent here.
        assertEquals("https://img.example/a.jpg", user.get("iconUrl").getAsString());
        assertEquals("/userApi/user/getBase", Wire.request(server).getPath());
        Wire.await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAvatarNothingIsSent() throws Exception {
        ((EditText) screen.findViewById(R.id.et_name)).setText("Ann");
        // With no avatar loaded, the enter tap stops at the register_head_select toast.
        Wire.tap(screen.findViewById(R.id.ll_enter));
        String ask = screen.getString(R.string.register_head_select);
        Wire.await(() -> ask.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(ask, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
