/*
 * Reports a failed auth-code request to the caller as error 1000, with no server answer behind it.
 * With a null callback the failure is dropped.
 */
package com.fendetia.facesdk.net;

/**
 * A failed request is reported as 1000, the same code as an unrecognised server error.
 */
class GetAuthCodeFailCallback implements HttpRequest.FailCallback {

    final MsdkGetAuthCode authCode;
    final MsdkGetAuthCode.FailCallback failCallback;

    GetAuthCodeFailCallback(MsdkGetAuthCode msdkGetAuthCode, MsdkGetAuthCode.FailCallback failCallback){
        this.authCode = msdkGetAuthCode;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail(1000);
    }
}
