/*
 * Reports a transport failure, which RequestTask signals when a request returns no body, to
 * MsdkAuthorized's fail callback as code 1000.
 */
package com.fendetia.facesdk.net;

class AuthorizedFailCallback implements HttpRequest.FailCallback {

    final MsdkAuthorized authorized;
    final MsdkAuthorized.FailCallback failCallback;

    AuthorizedFailCallback(MsdkAuthorized msdkAuthorized, MsdkAuthorized.FailCallback failCallback){
        this.authorized = msdkAuthorized;
        this.failCallback = failCallback;
    }
    
    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail(1000);
    }
}
