/*
 * Links the app-token request to the host app's SuperID callbacks. On a server success it stores
 * the token under app_token in Cache, then hands the same string to the caller. A failure passes
 * straight through. One instance serves as both MsdkAppToken callbacks.
 */
package com.fendetia.facesdk;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkAppToken;

import org.json.JSONObject;

/**
 * Caches a new app token before the caller hears of it; a refusal reaches the caller's onFail.
 */
class AppTokenCacheCallback implements MsdkAppToken.SuccessCallback, MsdkAppToken.FailCallback {
    final Context context;
    final SuperID.SuccessCallback successCallback;
    final SuperID.FailCallback failCallback;

    AppTokenCacheCallback(Context context, SuperID.SuccessCallback successCallback, SuperID.FailCallback failCallback) {
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    public void onSuccess(JSONObject data) {
        // Saving comes first so that screens reading app_token from Cache see the token by the
        // time the caller's onSuccess runs. A missing field is saved and passed on as "".
        Cache.saveCached(context, "app_token", data.optString("app_token"));
        if (successCallback != null)
            successCallback.onSuccess(data.optString("app_token"));
    }

    public void onFail() {
        if (failCallback != null)
            failCallback.onFail();
    }
}
