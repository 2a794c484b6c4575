/*
 * Retry button of the network-error dialog on the verify path. It logs event "303" and shows
 * loading again, because VerifyFailCallback hid it, then calls requestVerify.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class NetErrorRetryLoadingListener implements DialogInterface.OnClickListener {
    final VerifyFailCallback callback;

    NetErrorRetryLoadingListener(VerifyFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("303");
        this.callback.activity.mLoadingView.showLoading("");
        this.callback.activity.requestVerify();
    }
}
