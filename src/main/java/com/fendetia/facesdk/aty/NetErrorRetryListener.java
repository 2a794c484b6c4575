/*
 * Retry button of the network-error dialog from AuthCodeFailHandler: logs event "303" and asks
 * again for an auth code for the phone the failed request used.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class NetErrorRetryListener implements DialogInterface.OnClickListener {
    final AuthCodeFailHandler failHandler;

    NetErrorRetryListener(AuthCodeFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.failHandler.activity.mEAnalytics.addEvent("303");
        this.failHandler.activity.requestAuthCode(this.failHandler.phone);
    }
}
