/*
 * Ends Aty_Auth when the access-token exchange fails, mapping the error code to a result. For
 * example, error 1016 gives 117 and error 1017 gives 106.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.net.MsdkAccessToken;

/**
 * A refused code ends the authorisation step: 1016 with result 117, any other code with 106.
 */
class AuthFailCallback implements MsdkAccessToken.FailCallback {
    final Aty_Auth activity;

    AuthFailCallback(Aty_Auth activity) {
        this.activity = activity;
    }

    public void onFail(int error_code) {
        this.activity.setResult(error_code == 1016 ? 117 : 106);
        this.activity.finish();
    }
}
