/*
 * Runs Aty_FaceDetect end to end against the local server for each state the intent selects: 1
 * sign-in by phone, 2 verify with a bundle, 3 verify with the cached access token, 4 redirect, 7
 * authorise and 8 rebind. Each test adds a fresh user with known face bytes and starts the screen
 * with intent extras. It then waits out the countdown, gives the shadow camera a frame, and waits
 * for a started activity, a dialog or the finishing result code. The failure tests also feed error
 * codes straight into the screen's fail handlers to check each branch's dialog and result.
 */
package com.fendetia.facesdk.aty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fendetia.facesdk.ServerTestBase;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.stub.SignInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FaceScreenTest extends ServerTestBase {

    SignInServer.User user;
    ActivityController<Aty_FaceDetect> controller;
    Intent started;

    @Before
    public void signedInUser() throws Exception {
        // A random 11-digit number from 13900000000 keeps this class's users apart on the shared
        // server.
        String phone = String.valueOf(13900000000L + (long) (Math.random() * 1e8));
        user = server.addUser(phone, "name" + phone, phone + "@mail.test", ("face of " + phone).getBytes());
        appToken();
    }

    /**
     * extras alternate key and value. Integer values become int extras and everything else is cast
     * to String, so a value of any other type fails the cast.
     */
    Aty_FaceDetect start(Object... extras) {
        Intent intent = new Intent(context, Aty_FaceDetect.class);
        for (int i = 0; i < extras.length; i += 2)
            if (extras[i + 1] instanceof Integer)
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
        controller = Robolectric.buildActivity(Aty_FaceDetect.class, intent).setup();
        return controller.get();
    }

    /** Waits for the countdown to run out, then the camera gives one preview frame. */
    void capture(Aty_FaceDetect screen, byte[] frame) throws Exception {
        // remainingSeconds goes below zero only when the countdown is over, and frames sent before
        // that are ignored.
        waitFor(() -> screen.remainingSeconds < 0);
        shadowOf(screen.camera).invokePreviewCallback(frame);
    }

    void waitForStarted(Aty_FaceDetect screen) throws Exception {
        // The assignment inside the lambda keeps the started intent in the field for the
        // assertions that follow.
        waitFor(() -> (started = shadowOf(screen).getNextStartedActivity()) != null);
    }

    /**
     * The action runs first, usually a dialog click, and the looper is then pumped until the
     * screen finishes itself.
     */
    int resultAfter(Aty_FaceDetect screen, Runnable action) throws Exception {
        action.run();
        waitFor(screen::isFinishing);
        return shadowOf(screen).getResultCode();
    }

    Runnable click(int button) {
        // Returns a Runnable so that the click happens inside resultAfter, before its wait.
        return () -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The phone input is made visible first so that the retry can be seen hiding it. A new
     * countdownTimer instance proves the countdown was started again.
     */
    void assertRedetects(Aty_FaceDetect screen) throws Exception {
        java.util.Timer countdown = screen.countdownTimer;
        screen.mViewContain.setVisibility(View.VISIBLE);
        click(DialogInterface.BUTTON_POSITIVE).run();
        waitFor(() -> screen.mViewContain.getVisibility() == View.GONE);
        assertNotSame(countdown, screen.countdownTimer);
    }

    String string(String name) {
        // Strings are looked up by name so the test compares against the screen's own text.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    @Test
    public void signInWithAPhoneEndsWith109ThroughTheAuthorisationStep() throws Exception {
        Aty_FaceDetect screen = start("state", 1, "phone", user.phone);
        capture(screen, user.face);
        // With a known phone and a matching face the screen skips the phone prompt and goes
        // straight to the authorisation step.
        waitForStarted(screen);
        assertEquals(Aty_Auth.class.getName(), started.getComponent().getClassName());
        assertEquals("name" + user.phone, started.getStringExtra("name"));
        // Robolectric only records the started intent, so the step is run here and its result code
        // is fed back to the screen; 109 then becomes the screen's own result.
        Aty_Auth step = Robolectric.buildActivity(Aty_Auth.class, started).setup().get();
        waitFor(step::isFinishing);
        assertEquals(user.accessToken, Cache.getCached(context, "access_token"));
        shadowOf(screen).receiveResult(started, shadowOf(step).getResultCode(), null);
        assertEquals(109, shadowOf(screen).getResultCode());
    }

    @Test
    public void withNoPhoneKnownThePhoneInputSendsTheTypedPhone() throws Exception {
        Aty_FaceDetect screen = start("state", 1);
        capture(screen, user.face);
        waitFor(() -> screen.mViewContain.getVisibility() == View.VISIBLE);
        // A click with the field empty leaves the button enabled. With a phone typed in, the click
        // disables the button while the request runs.
        screen.phoneInputView.btnConfirm.performClick();
        assertTrue(screen.phoneInputView.btnConfirm.isEnabled());
        screen.phoneInputView.edPhone.setText(user.phone);
        screen.phoneInputView.btnConfirm.performClick();
        assertFalse(screen.phoneInputView.btnConfirm.isEnabled());
        waitForStarted(screen);
        assertEquals(user.phone, started.getStringExtra("phone"));
    }

    @Test
    public void bundleVerifyEndsWith125() throws Exception {
        Aty_FaceDetect screen = start("state", 2, "bundle", user.openId);
        capture(screen, user.face);
        assertEquals(125, resultAfter(screen, () -> {}));
    }

    @Test
    public void verifyEndsWith125() throws Exception {
        // State 3 needs a cached access token; without one the screen ends with 124, as the next
        // tests show.
        Cache.saveCached(context, "access_token", user.accessToken);
        Aty_FaceDetect screen = start("state", 3);
        capture(screen, user.face);
        assertEquals(125, resultAfter(screen, () -> {}));
    }

    @Test
    public void aFailingFaceIsRetriedThen124PastMaxFailCount() throws Exception {
        Cache.saveCached(context, "access_token", user.accessToken);
        Aty_FaceDetect screen = start("state", 3, "maxFailCount", 1);
        // With maxFailCount 1, the first mismatch raises failCount to 1 and restarts the
        // countdown, and the second mismatch ends with 124.
        capture(screen, "someone else".getBytes());
        waitFor(() -> screen.failCount == 1 && screen.remainingSeconds >= 0);
        capture(screen, "someone else".getBytes());
        assertEquals(124, resultAfter(screen, () -> {}));
    }

    @Test
    public void verifyWithoutAnAccessTokenEndsWith124() throws Exception {
        Aty_FaceDetect screen = start("state", 3);
        capture(screen, user.face);
        assertEquals(124, resultAfter(screen, () -> {}));
    }

    @Test
    public void redirectOpensTheTargetAndEnds() throws Exception {
        Aty_FaceDetect screen = start("state", 4, "redirect", "https://example.test/next");
        capture(screen, user.face);
        waitForStarted(screen);
        assertEquals("https://example.test/next", started.getDataString());
        // The screen finishes right after opening the redirect target.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void authoriseStartsTheAuthorisationStepWithTheCode() throws Exception {
        Aty_FaceDetect screen = start("state", 7, "auth", "the-code", "appinfo", "vip");
        capture(screen, user.face);
        waitForStarted(screen);
        assertEquals("the-code", started.getStringExtra("auth"));
        assertEquals("vip", started.getStringExtra("appinfo"));
    }

    @Test
    public void rebindShowsTheApplicationThen122AndSendsTheEvents() throws Exception {
        Cache.saveCached(context, "access_token", user.accessToken);
        Aty_FaceDetect screen = start("state", 8);
        capture(screen, "new face".getBytes());
        // The new frame differs from the stored face. The screen asks for the rebind, the positive
        // button ends it with 122, and the server keeps the frame as the user's pending face.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string("superid_tips_rebundleapplication"), dialogMessage());
        assertEquals(122, resultAfter(screen, click(DialogInterface.BUTTON_POSITIVE)));
        assertArrayEquals("new face".getBytes(), user.pendingFace);
        controller.destroy();
        // Destroying the screen lets it send its analytics, and the wait ends once the recorded
        // analytics include the expected pair.
        waitFor(() -> server.analytics.contains("196,307"));
    }

    @Test
    public void theCountdownShows3To1AndFramesBeforeItsEndAreIgnored() throws Exception {
        Aty_FaceDetect screen = start("state", 3);
        // The countdown starts at 3. A frame sent while it runs leaves the screen open, and the
        // count goes on down to 1.
        waitFor(() -> "3".contentEquals(screen.countdownView.getText()));
        shadowOf(screen.camera).invokePreviewCallback(user.face);
        waitFor(() -> "1".contentEquals(screen.countdownView.getText()));
        assertFalse(screen.isFinishing());
        waitFor(() -> screen.countdownView.getVisibility() == View.GONE);
        capture(screen, user.face);
        // The frame matches the user, yet the result is 124 because this test caches no access
        // token.
        assertEquals(124, resultAfter(screen, () -> {}));
    }

    @Test
    public void authCodeFailures() throws Exception {
        // With a stale app_token the screen fetches a new one before asking for the code, so the
        // started step carries the refreshed token from the cache.
        Cache.saveCached(context, "app_token", "stale");
        Aty_FaceDetect screen = start("state", 1, "phone", user.phone);
        capture(screen, user.face);
        waitForStarted(screen);
        assertEquals(Cache.getCached(context, "app_token"), started.getStringExtra("app_token"));
        // With a wrong key the token refresh fails, and the screen shows the network error
        // message.
        setCredentials("test-app", "wrong-key");
        Cache.saveCached(context, "app_token", "stale");
        capture(start("state", 1, "phone", user.phone), user.face);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string("superid_tips_neterror"), dialogMessage());
        setCredentials("test-app", "test-key");
        // The remaining cases call AuthCodeFailHandler directly on a fresh screen. 1010 shows the
        // over-limit message and then 108, 1016 ends at once with 117, 1017 shows the phone input
        // filled with the given phone, 1018 leads to 121, and any other code shows the network
        // error and then 106.
        new AuthCodeFailHandler(screen = start(), "1").onFail(1010);
        assertEquals(string("superid_tips_codeoverlimit"), dialogMessage());
        assertEquals(108, resultAfter(screen, click(DialogInterface.BUTTON_NEGATIVE)));
        new AuthCodeFailHandler(screen = start(), "1").onFail(1016);
        assertEquals(117, resultAfter(screen, () -> {}));
        new AuthCodeFailHandler(screen = start(), "13911112222").onFail(1017);
        assertEquals("13911112222", screen.phoneInputView.edPhone.getText().toString());
        assertEquals(View.VISIBLE, screen.mViewContain.getVisibility());
        new AuthCodeFailHandler(screen = start(), "1").onFail(1018);
        assertEquals(121, resultAfter(screen, click(DialogInterface.BUTTON_NEGATIVE)));
        new AuthCodeFailHandler(screen = start(), "1").onFail(1000);
        assertEquals(string("superid_tips_neterror"), dialogMessage());
        assertEquals(106, resultAfter(screen, click(DialogInterface.BUTTON_NEGATIVE)));
        controller.destroy();
        // The last screen is destroyed so that its analytics are sent before the wait.
        waitFor(() -> server.analytics.contains("410,304"));
    }

    @Test
    public void verifyFailures() throws Exception {
        // The access token, a stale app_token and the phone are cached together; the stale app
        // token makes the first verify attempt end in a dialog.
        Cache.saveCached(context, "access_token", user.accessToken, "app_token", "stale", "phone", user.phone);
        Aty_FaceDetect screen = start("state", 3);
        capture(screen, user.face);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A failed token refresh hides loading and offers the retry again.
        AlertDialog tokenError = ShadowAlertDialog.getLatestAlertDialog();
        setCredentials("test-app", "wrong-key");
        // The positive button retries the refresh, which fails with the wrong key, so a new dialog
        // replaces the old one.
        click(DialogInterface.BUTTON_POSITIVE).run();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != tokenError);
        assertEquals(View.GONE, screen.mLoadingView.getVisibility());
        setCredentials("test-app", "test-key");
        AlertDialog netError = ShadowAlertDialog.getLatestAlertDialog();
        // With the right key restored the retry succeeds, and the positive button of the dialog
        // that follows leads to 125.
        click(DialogInterface.BUTTON_POSITIVE).run();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != netError);
        assertEquals(125, resultAfter(screen, click(DialogInterface.BUTTON_POSITIVE)));
        // From here the screen's VerifyFailCallback is fed error JSON directly. 1012 counts one
        // failure and lets the positive button restart detection, 1016 ends with 117, 1017 fills
        // in the cached phone, 1018 leads to 121, and an empty object leads to 106.
        new VerifyFailCallback(screen = start()).onFail(new JSONObject("{error_code:1012}"));
        assertEquals(1, screen.failCount);
        assertRedetects(screen);
        new VerifyFailCallback(screen = start()).onFail(new JSONObject("{error_code:1016}"));
        assertEquals(117, resultAfter(screen, () -> {}));
        new VerifyFailCallback(screen = start()).onFail(new JSONObject("{error_code:1017}"));
        assertEquals(user.phone, screen.phoneInputView.edPhone.getText().toString());
        new VerifyFailCallback(screen = start()).onFail(new JSONObject("{error_code:1018}"));
        assertEquals(121, resultAfter(screen, click(DialogInterface.BUTTON_NEGATIVE)));
        new VerifyFailCallback(screen = start()).onFail(new JSONObject());
        assertEquals(106, resultAfter(screen, click(DialogInterface.BUTTON_NEGATIVE)));
    }

    @Test
    public void rebundleFailures() throws Exception {
        Cache.saveCached(context, "access_token", user.accessToken);
        // A face already pending on the server makes the rebind show the rebundling message and
        // end with 123.
        user.pendingFace = user.face;
        Aty_FaceDetect screen = start("state", 8);
        capture(screen, "new face".getBytes());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string("superid_tips_rebundling"), dialogMessage());
        assertEquals(123, resultAfter(screen, click(DialogInterface.BUTTON_POSITIVE)));
        // 1012 with a resource id shows the missing-face message and lets detection start again;
        // an empty response ends with 106.
        new RebundleFailCallback(screen = start()).onFail(new JSONObject("{error_code:1012,data:{resource_id:'r1'}}"));
        assertEquals(string("superid_tips_missingface"), dialogMessage());
        assertRedetects(screen);
        new RebundleFailCallback(screen = start()).onFail(new JSONObject());
        assertEquals(106, resultAfter(screen, click(DialogInterface.BUTTON_NEGATIVE)));
        controller.destroy();
        waitFor(() -> server.analytics.contains("410,304"));
    }
}
