/*
 * setUp opens the create screen through CreateGuildActivity.start from a bare host. Tests pass a
 * picked picture to onActivityResult as the picker would. The first test steps through the checks
 * in order: no icon, no name, then an eleven-character name. Each produces its own toast and sends
 * nothing. A valid name then sends the upload followed by the create request, which carries the
 * uploaded address. The second test uploads a wide picture and decodes the JPEG inside the upload
 * body to check its width. Replies are queued in the order the requests go out: upload first, then
 * create.
 */
package com.android.ralrorex.sevenle.module.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.login.Wire;
import com.android.ralrorex.sevenle.testing.TestServer;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Creating a guild needs an icon and a name of at most ten characters; the icon is
 * uploaded first, then the guild is asked for with the uploaded icon's address.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGuildActivityTest {

    private TestServer server;
    private CreateGuildActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CreateGuildActivity.start(from);
        screen = Wire.next(from, CreateGuildActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void createsTheGuildWithTheUploadedIcon() throws Exception {
        // No icon has been picked yet, so the first check fails.
        Wire.tap(screen.findViewById(R.id.btn_send));
        Wire.await(() -> screen.getString(R.string.guild_icon_select).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.guild_icon_select), ShadowToast.getTextOfLatestToast());

        // The picture picker's answer.
        File icon = File.createTempFile("icon", ".png");
        // The file holds three bytes rather than a real picture; this test checks only the
        // requests, not the picture's content.
        Files.write(icon.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(icon.getAbsolutePath());
        // Request code 105 and the "output" extra, a list of paths, form the picker's result.
        screen.onActivityResult(105, Activity.RESULT_OK, new Intent().putStringArrayListExtra("output", picked));

        Wire.tap(screen.findViewById(R.id.btn_send));
        Wire.await(() -> screen.getString(R.string.guild_name_enter).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.guild_name_enter), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_content)).setText("ABCDEFGHIJK");
        Wire.tap(screen.findViewById(R.id.btn_send));
        Wire.await(() -> screen.getString(R.string.guild_name_enter_length).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.guild_name_enter_length), ShadowToast.getTextOfLatestToast());
        // None of the failed checks reached the server.
        assertEquals(0, server.getRequestCount());

        // The upload reply is written out in full; its data.picUrl is the address the create
        // request must carry.
        server.enqueue("{\"code\":0,\"msg\":\"\",\"data\":{\"picUrl\":\"https://cdn.example/g.png\"}}");
        server.enqueue(Wire.ok("\"\""));
        ((EditText) screen.findViewById(R.id.et_content)).setText("Stars");
        Wire.tap(screen.findViewById(R.id.btn_send));
        // The upload must come before the create request.
        assertEquals("/manageApi/files/uploadFile", Wire.request(server).getPath());
        RecordedRequest create = Wire.request(server);
        assertEquals("/userApi/guild/create", create.getPath());
        JsonObject args = Wire.args(create);
        assertEquals("Stars", args.get("guildName").getAsString());
        assertEquals("https://cdn.example/g.png", args.get("guildIcon").getAsString());
        Wire.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLargeIconIsUploadedNoLongerThan1280Pixels() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        // 2000 px wide, more than 1280, so the screen has to scale the picture down before
        // uploading.
        ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", icon);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(icon.getAbsolutePath());
        screen.onActivityResult(105, Activity.RESULT_OK, new Intent().putStringArrayListExtra("output", picked));
        server.enqueue("{\"code\":0,\"msg\":\"\",\"data\":{\"picUrl\":\"https://cdn.example/g.png\"}}");
        server.enqueue(Wire.ok("\"\""));
        ((EditText) screen.findViewById(R.id.et_content)).setText("Stars");
        Wire.tap(screen.findViewById(R.id.btn_send));

        // The raw upload body, which includes the headers that come before the picture data.
        byte[] body = Wire.request(server).getBody().readByteArray();
        int jpeg = 0;
        while (!(body[jpeg] == (byte) 0xFF && body[jpeg + 1] == (byte) 0xD8)) jpeg++;
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(body, jpeg, body.length - jpeg));
        // Only the width limit is checked, not the height or the aspect ratio.
        assertTrue("sent " + sent.getWidth() + " px wide", sent.getWidth() <= 1280);
    }
}
