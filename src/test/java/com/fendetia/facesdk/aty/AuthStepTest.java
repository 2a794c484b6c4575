/*
 * Tests Aty_Auth against the local server. Before each test a fresh user is added and a real auth
 * code is obtained for that user through MsdkGetAuthCode. Each test then launches the activity
 * with the code and the user's details and checks the result code, the cache and the server-side
 * user.
 */
package com.fendetia.facesdk.aty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendetia.facesdk.ServerTestBase;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.stub.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AuthStepTest extends ServerTestBase {

    SignInServer.User user;
    String code;

    @Before
    public void aCodeForAUser() throws Exception {
        // A random 11-digit number from 13700000000 to 13799999999 keeps users apart, because the
        // static server keeps the users of earlier tests.
        String phone = String.valueOf(13700000000L + (long) (Math.random() * 1e8));
        // The phone bytes are both the face stored for the user and the content of the uploaded
        // file, so the server's face match succeeds.
        user = server.addUser(phone, "name" + phone, "", phone.getBytes());
        File face = File.createTempFile("face", ".bin");
        Files.write(face.toPath(), phone.getBytes());
        // No fail callback is given, so a failure ends in the 20 s timeout rather than in an
        // error.
        new MsdkGetAuthCode(context, appToken(), phone, null, face, data -> code = data.optString("code"), null);
        waitFor(() -> code != null);
    }

    Aty_Auth step(String code, String appInfo) throws Exception {
        Intent intent = new Intent(context, Aty_Auth.class).putExtra("auth", code).putExtra("app_token", Cache.getCached(context, "app_token"))
                .putExtra("phone", user.phone).putExtra("name", user.name).putExtra("appinfo", appInfo);
        // setup() takes the activity through create, start and resume, and waitFor then pumps the
        // looper until the activity finishes itself.
        Aty_Auth step = Robolectric.buildActivity(Aty_Auth.class, intent).setup().get();
        waitFor(step::isFinishing);
        return step;
    }

    @Test
    public void theCodeGivesTheUsersTokensAnd109() throws Exception {
        user.info = "gold";
        // 109 means the code was accepted. The loop then checks that every user field, plus the
        // info set on the server beforehand, reached the cache.
        assertEquals(109, shadowOf(step(code, null)).getResultCode());
        String[][] cached = {{"uid", user.uid}, {"open_id", user.openId}, {"access_token", user.accessToken},
                {"phone", user.phone}, {"name", user.name}, {"info", "gold"}};
        for (String[] pair : cached)
            assertEquals(pair[1], Cache.getCached(context, pair[0]));
        // The access token is also written to a file, which SuperIDUtils.readSth reads back.
        assertEquals(user.accessToken, SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin"));
    }

    @Test
    public void updateAppInfoSendsThePendingInfoThen109() throws Exception {
        // With an appinfo extra the step sends that value to the server, which stores it as the
        // user's info before ending with 109.
        assertEquals(109, shadowOf(step(code, "vip")).getResultCode());
        assertEquals("vip", user.info);
    }

    @Test
    public void aRefusedCodeEndsWith106() throws Exception {
        // A code the server does not know ends with 106.
        assertEquals(106, shadowOf(step("not-a-code", null)).getResultCode());
    }
}
