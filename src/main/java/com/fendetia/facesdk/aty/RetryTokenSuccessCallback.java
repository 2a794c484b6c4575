/*
 * After the verify path's retry button has refreshed the app token, reloads the cached "app_token"
 * into mAppToken and sends the verify request again; the tag is unused.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class RetryTokenSuccessCallback implements SuperID.SuccessCallback {
    final RetryTokenClickListener listener;

    RetryTokenSuccessCallback(RetryTokenClickListener listener) {
        this.listener = listener;
    }

    public void onSuccess(String tag) {
        this.listener.callback.activity.mAppToken = Cache.getCached(this.listener.callback.activity.mContext, "app_token");
        this.listener.callback.activity.requestVerify();
    }
}
