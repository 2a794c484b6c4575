/*
 * Adapts a transport failure, which RequestTask signals when a request yields no body, into
 * MsdkAccessToken's fail callback with code 1000.
 */
package com.fendetia.facesdk.net;

class AccessTokenFailCallback implements HttpRequest.FailCallback {
    
    final MsdkAccessToken token;
    final MsdkAccessToken.FailCallback failCallback;

    AccessTokenFailCallback(MsdkAccessToken msdkAccessToken, MsdkAccessToken.FailCallback failCallback){
        this.token = msdkAccessToken;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail(1000);
    }
    
}
