package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.SuperID;

import org.json.JSONObject;

/**
 * A failed token refresh is handled as a network error: loading is hidden and the retry and back
 * dialog shows.
 */
class RetryTokenFailCallback implements SuperID.FailCallback {
    final RetryTokenClickListener listener;

    RetryTokenFailCallback(RetryTokenClickListener listener) {
        this.listener = listener;
    }

    public void onFail() {
        this.listener.callback.onFail(new JSONObject());
    }
}
