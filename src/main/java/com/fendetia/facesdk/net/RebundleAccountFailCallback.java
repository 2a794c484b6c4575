/*
 * Adapts HttpRequest's failure signal, which carries no data, to MsdkRebundleAccount.FailCallback,
 * so the caller gets a JSONObject in every failure case.
 */
package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * A failed request hands on an empty response, which the caller reads as error_code 0, the same
 * as an unrecognised server error.
 */
class RebundleAccountFailCallback implements HttpRequest.FailCallback {

    final MsdkRebundleAccount rebundle;
    final MsdkRebundleAccount.FailCallback failCallback;

    RebundleAccountFailCallback(MsdkRebundleAccount msdkRebundleAccount, MsdkRebundleAccount.FailCallback failCallback){
        this.rebundle = msdkRebundleAccount;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        // With a null caller callback, a transport failure produces no callback at all.
        if (failCallback != null)
            failCallback.onFail(new JSONObject());
    }
}
