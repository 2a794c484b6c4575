/*
 * Drives face sign-in and the related flows on one screen. onCreate reads the extras and views,
 * then posts HideContainAndDetect. faceDetection opens the front camera and counts down, and
 * FacePreviewCallback saves a frame to faceFile and runs StateMachineRunnable. The request methods
 * below send faceFile with the app token read from Cache, and their callback classes show dialogs,
 * retry or end the screen. The result of Aty_Auth is passed straight through onActivityResult.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.EAnalytics;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.net.MsdkRebundleAccount;
import com.fendetia.facesdk.net.MsdkVerify;
import com.fendetia.facesdk.view.CountdownView;
import com.fendetia.facesdk.view.LoadingView;
import com.fendetia.facesdk.view.PhoneInputView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * The face screen. The host app starts it with the extras "state" (1 sign in, 2 phone or bundle,
 * 3 verify, 4 redirect, 7 authorise, 8 rebind) and what that state needs: "phone", "name",
 * "bundle", "redirect", "auth", "appinfo", "maxFailCount". It ends with a result code.
 */
public class Aty_FaceDetect extends Activity {

    /**
     * Static, so the value outlives this instance. It is set true when the launch extras gave no
     * phone, and PhoneConfirmListener sets it false once the user enters one.
     */
    static boolean sIsPhoneNull = true;

    Context mContext;
    String mAppToken;
    AlertDialog.Builder alertBuilder;
    EAnalytics mEAnalytics;
    LoadingView mLoadingView;
    PhoneInputView phoneInputView;
    View mViewContain;
    CountdownView countdownView;
    Timer countdownTimer;
    /**
     * Seconds left in the countdown. FacePreviewCallback ignores frames until this is below zero.
     */
    int remainingSeconds;
    int state;
    String phoneText;
    String pendingPhone = "";
    String authName;
    boolean bundleMode;
    String bundleParam;
    String redirectParam;
    String authParam;
    int failCount;
    int maxFailCount;
    Handler mHandler;
    Camera camera;
    SurfaceView preview;
    File faceFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "superid_aty_facedetect"));
        mContext = this;
        Intent intent = getIntent();
        // Without these extras, state defaults to 1 and maxFailCount to 2.
        state = intent.getIntExtra("state", 1);
        phoneText = intent.getStringExtra("phone");
        sIsPhoneNull = TextUtils.isEmpty(phoneText);
        authName = intent.getStringExtra("name");
        bundleParam = intent.getStringExtra("bundle");
        // Bundle mode is on only when a non-empty bundle extra was given; both null and "" leave
        // it off.
        bundleMode = !TextUtils.isEmpty(bundleParam);
        redirectParam = intent.getStringExtra("redirect");
        authParam = intent.getStringExtra("auth");
        maxFailCount = intent.getIntExtra("maxFailCount", 2);
        // Read once here, so the token must already be cached by SuperID.requestApptoken;
        // otherwise every request from this screen sends "".
        mAppToken = Cache.getCached(this, "app_token");
        alertBuilder = new AlertDialog.Builder(this);
        mEAnalytics = new EAnalytics(this);
        mHandler = new Handler();
        // Ids are looked up by name at run time, so renaming a layout or view in the resources
        // makes these lookups return 0.
        mLoadingView = findViewById(MResource.getIdByName(this, "id", "superid_loading"));
        phoneInputView = findViewById(MResource.getIdByName(this, "id", "superid_phone_input"));
        mViewContain = findViewById(MResource.getIdByName(this, "id", "superid_contain"));
        countdownView = findViewById(MResource.getIdByName(this, "id", "superid_countdown"));
        preview = findViewById(MResource.getIdByName(this, "id", "superid_preview"));
        phoneInputView.btnConfirm.setOnClickListener(new PhoneConfirmListener(this));
        // Every request sends this one file, and each new capture overwrites it.
        faceFile = new File(getCacheDir(), "superid_face.bin");
        // Posting runs the first detection only after onCreate has returned.
        mHandler.post(new HideContainAndDetect(this));
    }

    /**
     * Counts down from 3 over the front camera's preview; the first frame after the countdown is
     * the face picture (FacePreviewCallback).
     */
    void faceDetection() {
        // The timer task runs at once and then every second, counting down from 3.
        remainingSeconds = 3;
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
        // The camera is opened only on the first call. A retry reuses it and just sets a new
        // callback and restarts the preview.
        if (camera == null) {
            // Camera 1 is the front camera.
            camera = Camera.open(1);
            try {
                camera.setPreviewDisplay(preview.getHolder());
            } catch (IOException e) {
                DebugMode.error(e.toString());
            }
        }
        // A new callback is set each time because FacePreviewCallback clears itself after the
        // frame it keeps.
        camera.setPreviewCallback(new FacePreviewCallback(this));
        camera.startPreview();
    }

    /**
     * Asks for an auth code with the face picture and the phone, or the access token when the
     * phone is null.
     */
    void sendAuthCode(String phone, String accessToken) {
        new MsdkGetAuthCode(this, mAppToken, phone, accessToken, faceFile, new AuthCodeSuccessCallback(this), new AuthCodeFailHandler(this, phone));
    }

    void requestAuthCode(String phone) {
        mLoadingView.showLoading("");
        // With no phone, the access token is read from a file in shared storage, and readSth gives
        // "" when the file is absent. With a phone, the access token is sent as null.
        sendAuthCode(phone, phone == null ? SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin") : null);
    }

    void showPhoneInput() {
        mViewContain.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the phone back in the input and enables it again, so the user can correct it and retry.
     */
    void showCodeRetry(String phone) {
        phoneInputView.edphoneSetText(phone);
        phoneInputView.wigetEnable();
        showPhoneInput();
    }

    void requestVerify() {
        // Sends the cached access token and no bundle. verifyWithBundle below does the reverse:
        // the bundle and no access token.
        new MsdkVerify(this, mAppToken, Cache.getCached(this, "access_token"), null, faceFile, new VerifySuccessCallback(this), new VerifyFailCallback(this));
    }

    void verifyWithBundle(String bundleParam) {
        mLoadingView.showLoading("");
        new MsdkVerify(this, mAppToken, null, bundleParam, faceFile, new VerifySuccessCallback(this), new VerifyFailCallback(this));
    }

    /**
     * Hands the address to whichever app can view it and ends this screen without setting a
     * result.
     */
    void handleRedirect(String redirectParam) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectParam)));
        finish();
    }

    /**
     * Starts the authorisation step with the code; this screen ends with its result code.
     */
    void authAccount(String authParam, String appToken) {
        // Request code 1. onActivityResult ignores the code, so any result ends this screen. The
        // appinfo extra is forwarded as given, possibly null, and Aty_Auth turns null into "".
        startActivityForResult(new Intent(this, Aty_Auth.class).putExtra("auth", authParam).putExtra("app_token", appToken)
                .putExtra("phone", phoneText).putExtra("name", authName).putExtra("appinfo", getIntent().getStringExtra("appinfo")), 1);
    }

    void rebundleAccount() {
        // Rebinding sends the face picture with the cached access token. RebundleRetryListener
        // calls this again after a failure.
        new MsdkRebundleAccount(this, mAppToken, Cache.getCached(this, "access_token"), faceFile, new RebundleSuccessCallback(this), new RebundleFailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Aty_Auth's result, such as 109, 106 or 117, becomes this screen's result; backing out of
        // Aty_Auth passes RESULT_CANCELED through.
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and frees the camera. The preview callback is cleared before release
        // so that no frame arrives afterwards.
        if (countdownTimer != null)
            countdownTimer.cancel();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        mEAnalytics.send();
        super.onDestroy();
    }
}
