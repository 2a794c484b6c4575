/*
 * Drives Aty_FaceDetect by hand, configured through system properties, and narrates the run. Each
 * 50 ms pass runs the main looper, feeds the frame once the countdown is over, and prints any
 * change in the countdown, loading text, phone input or toast. It then answers any new dialog,
 * types the input phone when asked, and plays through any authorisation step that was started.
 * This repeats until the screen finishes or 40 s pass; the screen is then destroyed and the
 * analytics it sent are printed.
 */
package com.fendetia.facesdk.aty;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.R;
import com.fendetia.facesdk.ServerTestBase;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.stub.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test (the default test run leaves it out): the start of the face screen. It starts the
 * stand-in server with one signed-in user, gets an app token as an app does, launches
 * Aty_FaceDetect in Robolectric (the Android host here) with the extras given on the command line,
 * hands the shadow camera a frame, runs the flow and prints what the screen shows. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceScreenLauncher extends ServerTestBase {

    static void say(String line) {
        System.out.println("[face screen] " + line);
    }

    @Test
    public void run() throws Exception {
        // phone falls back to input and then to a fixed number, so a typed phone also becomes the
        // registered user.
        String phone = System.getProperty("phone", System.getProperty("input", "13900000001"));
        // The user's stored face is these bytes, and the default frame sends exactly them, so a
        // match succeeds unless face=other.
        SignInServer.User user = server.addUser(phone, "user " + phone, "", ("face of " + phone).getBytes());
        appToken();
        // Unless signedin=no, the user's access token is cached as if the user had already signed
        // in.
        if (!"no".equals(System.getProperty("signedin")))
            Cache.saveCached(context, "access_token", user.accessToken);
        // Integer.getInteger reads a system property as a number; the defaults are state 1 and
        // maxFailCount 2.
        Intent intent = new Intent(context, Aty_FaceDetect.class).putExtra("state", Integer.getInteger("state", 1))
                .putExtra("maxFailCount", Integer.getInteger("maxFailCount", 2));
        for (String key : new String[]{"phone", "name", "redirect", "auth", "appinfo"})
            if (System.getProperty(key) != null)
                intent.putExtra(key, System.getProperty(key));
        // The bundle property acts only as a switch: whatever its value, the user's open_id is
        // what gets sent.
        if (System.getProperty("bundle") != null)
            intent.putExtra("bundle", user.openId);
        byte[] frame = "other".equals(System.getProperty("face")) ? "another face".getBytes() : user.face;
        say("started with " + intent.getExtras() + ", the camera shows " + ("other".equals(System.getProperty("face")) ? "another face" : "the user's face"));
        ActivityController<Aty_FaceDetect> controller = Robolectric.buildActivity(Aty_FaceDetect.class, intent).setup();
        Aty_FaceDetect screen = controller.get();
        TextView loadingText = screen.findViewById(R.id.superid_loading_text);
        String shown = "";
        AlertDialog dialog = null;
        // A frame is fed on every pass while remainingSeconds is negative, so after a failed match
        // and a new countdown the next frame arrives without extra steps.
        for (long end = System.currentTimeMillis() + 40000; !screen.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            if (screen.remainingSeconds < 0)
                shadowOf(screen.camera).invokePreviewCallback(frame);
            // Only visible parts are included, so the snapshot text changes whenever a part
            // appears, disappears or changes its text.
            String now = (screen.countdownView.getVisibility() == View.VISIBLE ? "countdown: " + screen.countdownView.getText() + "\n" : "")
                    + (screen.mLoadingView.getVisibility() == View.VISIBLE ? "loading: " + loadingText.getText() + "\n" : "")
                    + (screen.mViewContain.getVisibility() == View.VISIBLE ? "phone input: " + screen.phoneInputView.edPhone.getText() + "\n" : "")
                    + (ShadowToast.getTextOfLatestToast() != null ? "toast: " + ShadowToast.getTextOfLatestToast() + "\n" : "");
            // Prints only when the snapshot differs from the last one, one line per visible part.
            if (!now.equals(shown))
                for (String line : (shown = now).split("\n"))
                    if (!line.isEmpty())
                        say(line);
            // The assignment inside the condition records the dialog, so each dialog is answered
            // once and not clicked again on later passes.
            if (ShadowAlertDialog.getLatestAlertDialog() != dialog && (dialog = ShadowAlertDialog.getLatestAlertDialog()) != null) {
                // press=negative chooses the negative button; any other value, or none, chooses
                // the positive one.
                int button = "negative".equals(System.getProperty("press")) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE;
                say("dialog: " + shadowOf(dialog).getMessage() + ", pressed: " + dialog.getButton(button).getText());
                dialog.getButton(button).performClick();
            }
            // The phone is typed only while the confirm button is enabled, since the screen
            // disables it while a typed phone is being sent; this stops the same phone being sent
            // on every pass.
            if (System.getProperty("input") != null && screen.mViewContain.getVisibility() == View.VISIBLE && screen.phoneInputView.btnConfirm.isEnabled()) {
                say("typed " + System.getProperty("input") + " and pressed " + screen.phoneInputView.btnConfirm.getText());
                screen.phoneInputView.edPhone.setText(System.getProperty("input"));
                screen.phoneInputView.btnConfirm.performClick();
            }
            // A started intent with data is treated as a redirect target and is only printed. Any
            // other started intent is taken to be the authorisation step: it is run to its end,
            // and its result code is handed back to the screen as an activity result.
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null && started.getData() != null)
                say("opened " + started.getData());
            else if (started != null) {
                say("started the authorisation step with " + started.getExtras());
                Aty_Auth step = Robolectric.buildActivity(Aty_Auth.class, started).setup().get();
                waitFor(step::isFinishing);
                say("authorisation step ended with " + shadowOf(step).getResultCode() + ", access_token cached: " + Cache.getCached(context, "access_token"));
                shadowOf(screen).receiveResult(started, shadowOf(step).getResultCode(), null);
            }
        }
        say(screen.isFinishing() ? "result code: " + shadowOf(screen).getResultCode() : "still open after 40 s");
        // Analytics are awaited only after destroy, the same order the tests use when they check
        // analytics.
        controller.destroy();
        waitFor(() -> !server.analytics.isEmpty());
        say("analytics sent: " + server.analytics);
    }
}
