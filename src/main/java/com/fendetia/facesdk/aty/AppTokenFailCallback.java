package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.SuperID;

/**
 * A failed token refresh takes no action here. The loading state and screen stay as they were.
 */
class AppTokenFailCallback implements SuperID.FailCallback {
    final AuthCodeFailHandler failHandler;

    AppTokenFailCallback(AuthCodeFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    public void onFail() {
    }
}
