/*
 * Reports a transport failure, which RequestTask signals when a request returns no body, to
 * MsdkCheckSecureEmail's fail callback as code 1000, skipping a null callback.
 */
package com.fendetia.facesdk.net;

class CheckSecureEmailFailCallback implements HttpRequest.FailCallback {

    final MsdkCheckSecureEmail email;
    final MsdkCheckSecureEmail.FailCallback failCallback;

    CheckSecureEmailFailCallback(MsdkCheckSecureEmail msdkCheckSecureEmail, MsdkCheckSecureEmail.FailCallback failCallback){
        this.email = msdkCheckSecureEmail;
        this.failCallback = failCallback;
    }
    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail(1000);
    }
}
