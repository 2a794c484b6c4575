package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

/**
 * Retry button on the verify token-error dialog. It shows loading, then refreshes the app token
 * before verifying.
 */
class RetryTokenClickListener implements DialogInterface.OnClickListener {
    final VerifyFailCallback callback;

    RetryTokenClickListener(VerifyFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Loading stays visible until the verify result or a failed refresh replaces it.
        this.callback.activity.mLoadingView.showLoading("");
        SuperID.requestApptoken(this.callback.activity.mContext, new RetryTokenSuccessCallback(this), new RetryTokenFailCallback(this));
    }
}
