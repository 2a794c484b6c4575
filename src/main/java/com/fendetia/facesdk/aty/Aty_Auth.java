/*
 * Runs the second half of sign-in without a layout of its own. onCreate sends the code from the
 * face screen to MsdkAccessToken, and the answer goes to AuthSuccessCallback or AuthFailCallback.
 * updateAppInfo then sends the app info with the access token found in Cache.
 * AppInfoFinishCallback or AuthFailCallback end the screen, and Aty_FaceDetect passes the result
 * code on to the host app.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.os.Bundle;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.EAnalytics;
import com.fendetia.facesdk.net.MsdkAccessToken;
import com.fendetia.facesdk.net.MsdkAppAddBehavior;

/**
 * The authorisation step: exchanges the code (extra "auth") for the user's access token, then
 * sends the app info that the app gave, if any. It ends with 109, or with a refusal's code.
 */
public class Aty_Auth extends Activity {

    EAnalytics mEAnalytics;
    String mAppToken;
    String phoneNumber;
    String mName;
    String pendingAppInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEAnalytics = new EAnalytics(this);
        mAppToken = getIntent().getStringExtra("app_token");
        phoneNumber = getIntent().getStringExtra("phone");
        mName = getIntent().getStringExtra("name");
        pendingAppInfo = getIntent().getStringExtra("appinfo");
        // An absent extra becomes "", so the behavior parameter is never null when sent.
        if (pendingAppInfo == null)
            pendingAppInfo = "";
        new MsdkAccessToken(this, mAppToken, getIntent().getStringExtra("auth"), new AuthSuccessCallback(this), new AuthFailCallback(this));
    }

    /**
     * Sends the pending app info for the new user, with its new access token; ends with 109.
     */
    void updateAppInfo() {
        AppInfoFinishCallback callback = new AppInfoFinishCallback(this);
        // The access token is read from Cache, not from a field, so it must be saved there before
        // this runs. An absent key gives "".
        new MsdkAppAddBehavior(this, mAppToken, Cache.getCached(this, "access_token"), pendingAppInfo, callback, callback);
    }

    @Override
    protected void onDestroy() {
        // Events collected during this step go out when the screen is destroyed, whichever way it
        // ended.
        mEAnalytics.send();
        super.onDestroy();
    }
}
