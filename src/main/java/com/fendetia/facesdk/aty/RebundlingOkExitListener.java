/*
 * The only button of the dialog that RebundleFailCallback shows on error 1021: logs event "308",
 * sets result 123 and finishes the face-detect activity.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class RebundlingOkExitListener implements DialogInterface.OnClickListener {
    final RebundleFailCallback callback;

    RebundlingOkExitListener(RebundleFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("308");
        this.callback.activity.setResult(123);
        this.callback.activity.finish();
    }
}
