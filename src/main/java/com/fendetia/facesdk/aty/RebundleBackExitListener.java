/*
 * Leaves the screen from the rebind error dialog. It records event 304, which EAnalytics sends
 * when the screen is destroyed, and finishes with result 106 for the host app.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

/**
 * Back button on the rebundle network-error dialog. It records the event and exits with result 106.
 */
class RebundleBackExitListener implements DialogInterface.OnClickListener {
    final RebundleFailCallback callback;

    RebundleBackExitListener(RebundleFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("304");
        this.callback.activity.setResult(106);
        this.callback.activity.finish();
    }
}
