/*
 * Carries a successful auth-code answer into the authorisation step. The server's phone and name
 * replace the screen's values, so Aty_Auth receives the server's. The code goes to authAccount
 * with the cached app token. A missing field becomes "".
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.net.MsdkGetAuthCode;

import org.json.JSONObject;

/**
 * Takes the code, phone and name of the auth-code answer on to the authorisation step.
 */
class AuthCodeSuccessCallback implements MsdkGetAuthCode.SuccessCallback {
    final Aty_FaceDetect activity;

    AuthCodeSuccessCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject data) {
        this.activity.phoneText = data.optString("phone");
        this.activity.authName = data.optString("name");
        this.activity.authAccount(data.optString("code"), this.activity.mAppToken);
    }
}
