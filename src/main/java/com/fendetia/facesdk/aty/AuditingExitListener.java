/*
 * Button handler for the auditing dialog that VerifyFailCallback shows on error 1018: logs event
 * "305", sets result code 121 and finishes the face-detect activity.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class AuditingExitListener implements DialogInterface.OnClickListener {
    final VerifyFailCallback callback;

    AuditingExitListener(VerifyFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("305");
        this.callback.activity.setResult(121);
        this.callback.activity.finish();
    }
}
