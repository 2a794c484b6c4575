package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.SuperID;

/**
 * A failed token refresh is handled as a network error: the dialog offers to retry the same phone
 * or to back out.
 */
class AppTokenFailCallback implements SuperID.FailCallback {
    final AuthCodeFailHandler failHandler;

    AppTokenFailCallback(AuthCodeFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    public void onFail() {
        this.failHandler.onFail(1000);
    }
}
