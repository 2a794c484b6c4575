/*
 * After a successful app-token refresh, reloads the cached "app_token" into the activity's
 * mAppToken and retries the auth-code request for the phone held by the originating
 * AuthCodeFailHandler; the tag argument is unused.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class AppTokenSuccessCallback implements SuperID.SuccessCallback {
    final AuthCodeFailHandler failHandler;

    AppTokenSuccessCallback(AuthCodeFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    public void onSuccess(String tag) {
        this.failHandler.activity.mAppToken = Cache.getCached(this.failHandler.activity.mContext, "app_token");
        this.failHandler.activity.requestAuthCode(this.failHandler.phone);
    }
}
