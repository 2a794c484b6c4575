/*
 * Reports a transport failure, which RequestTask signals when a request returns no body, to
 * MsdkAppAddBehavior's fail callback as code 1000, skipping a null callback.
 */
package com.fendetia.facesdk.net;

class AppAddBehaviorFailCallback implements HttpRequest.FailCallback {

    final MsdkAppAddBehavior behavior;
    final MsdkAppAddBehavior.FailCallback failCallback;

    AppAddBehaviorFailCallback(MsdkAppAddBehavior msdkAppAddBehavior, MsdkAppAddBehavior.FailCallback failCallback){
        this.behavior = msdkAppAddBehavior;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null)
            failCallback.onFail(1000);
    }

}
