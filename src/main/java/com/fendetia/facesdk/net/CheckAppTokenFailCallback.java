/*
 * Forwards a transport failure, which RequestTask signals when a request returns no body, to
 * MsdkCheckAppToken's fail callback, which takes no error code.
 */
package com.fendetia.facesdk.net;

class CheckAppTokenFailCallback implements HttpRequest.FailCallback {

    final MsdkCheckAppToken token;
    final MsdkCheckAppToken.FailCallback failCallback;

    CheckAppTokenFailCallback(MsdkCheckAppToken msdkCheckAppToken, MsdkCheckAppToken.FailCallback failCallback){
        this.token = msdkCheckAppToken;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail();
    }

}
