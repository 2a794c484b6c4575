/*
 * Turns HttpRequest's argument-free failure into MsdkVerify.FailCallback with a fresh empty
 * JSONObject.
 */
package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * A failed request hands on an empty response, which the caller reads as error_code 0, the same
 * as an unrecognised server error.
 */
class VerifyFailCallback implements HttpRequest.FailCallback {

    final MsdkVerify verify;
    final MsdkVerify.FailCallback failCallback;

    VerifyFailCallback(MsdkVerify msdkVerify, MsdkVerify.FailCallback failCallback){
        this.verify = msdkVerify;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        // A null caller callback makes the failure silent.
        if (failCallback != null)
            failCallback.onFail(new JSONObject());
    }
}
