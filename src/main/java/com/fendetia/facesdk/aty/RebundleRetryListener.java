/*
 * Retries the rebind from its error dialog. It records event 303, shows loading and calls
 * rebundleAccount, which sends the same faceFile again instead of taking a new picture.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

/**
 * Retry button on the rebundle network-error dialog. It shows loading and rebundles again.
 */
class RebundleRetryListener implements DialogInterface.OnClickListener {
    final RebundleFailCallback callback;

    RebundleRetryListener(RebundleFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("303");
        this.callback.activity.mLoadingView.showLoading("");
        this.callback.activity.rebundleAccount();
    }
}
