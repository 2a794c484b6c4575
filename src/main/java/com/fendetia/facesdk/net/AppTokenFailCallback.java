/*
 * Forwards a transport failure, which RequestTask signals when a request returns no body, to
 * MsdkAppToken's fail callback, which takes no error code.
 */
package com.fendetia.facesdk.net;

class AppTokenFailCallback implements HttpRequest.FailCallback {

    final MsdkAppToken token;
    final MsdkAppToken.FailCallback failCallback;

    AppTokenFailCallback(MsdkAppToken msdkAppToken, MsdkAppToken.FailCallback failCallback){
        this.token = msdkAppToken;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail();
    }
}
