/*
 * Leaves the screen from the verify error dialog, the same way the rebind dialog does. It records
 * event 304 for EAnalytics to send on destroy and finishes with result 106.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

/**
 * Back button on the verify network-error dialog. It records the event and exits with result 106.
 */
class VerifyNetErrorBackExitListener implements DialogInterface.OnClickListener {
    final VerifyFailCallback callback;

    VerifyNetErrorBackExitListener(VerifyFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("304");
        this.callback.activity.setResult(106);
        this.callback.activity.finish();
    }
}
