package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.SuperID;

/**
 * A failed token refresh takes no action here. The loading shown by the retry button stays
 * visible.
 */
class RetryTokenFailCallback implements SuperID.FailCallback {
    final RetryTokenClickListener listener;

    RetryTokenFailCallback(RetryTokenClickListener listener) {
        this.listener = listener;
    }

    public void onFail() {
    }
}
