/*
 * Confirm button of the dialog shown after a successful rebundle: logs event "307", sets result
 * 122 and finishes the face-detect activity.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class RebundleOkExitListener implements DialogInterface.OnClickListener {
    final RebundleSuccessCallback callback;

    RebundleOkExitListener(RebundleSuccessCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("307");
        this.callback.activity.setResult(122);
        this.callback.activity.finish();
    }
}
