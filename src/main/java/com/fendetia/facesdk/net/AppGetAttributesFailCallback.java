/*
 * Reports a transport failure, which RequestTask signals when a request returns no body, to
 * MsdkAppGetAttributes's fail callback as code 1000, skipping a null callback.
 */
package com.fendetia.facesdk.net;

class AppGetAttributesFailCallback implements HttpRequest.FailCallback {

    final MsdkAppGetAttributes attributes;
    final MsdkAppGetAttributes.FailCallback failCallback;

    AppGetAttributesFailCallback(MsdkAppGetAttributes msdkAppGetAttributes, MsdkAppGetAttributes.FailCallback failCallback){
        this.attributes = msdkAppGetAttributes;
        this.failCallback = failCallback;
    }
    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail(1000);
    }
}
