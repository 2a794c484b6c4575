/*
 * Finishes Aty_Auth after the behavior upload, whatever its outcome. Both callbacks set result 109
 * and close the screen, so a refused or failed upload of the app info never blocks a sign-in that
 * already has its access token.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.net.MsdkAppAddBehavior;

/**
 * Ends the authorisation step with 109 once the app info is sent: the user is signed in either way.
 */
class AppInfoFinishCallback implements MsdkAppAddBehavior.SuccessCallback, MsdkAppAddBehavior.FailCallback {
    final Aty_Auth activity;

    AppInfoFinishCallback(Aty_Auth activity) {
        this.activity = activity;
    }

    public void onSuccess(int code) {
        this.activity.setResult(109);
        this.activity.finish();
    }

    public void onFail(int error_code) {
        this.activity.setResult(109);
        this.activity.finish();
    }
}
