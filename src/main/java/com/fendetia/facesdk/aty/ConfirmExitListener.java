/*
 * The only button of the auditing dialog from AuthCodeFailHandler (error 1018): logs event "305",
 * sets result 121 and finishes, the same as AuditingExitListener on the verify path.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener {
    final AuthCodeFailHandler failHandler;

    ConfirmExitListener(AuthCodeFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.failHandler.activity.mEAnalytics.addEvent("305");
        this.failHandler.activity.setResult(121);
        this.failHandler.activity.finish();
    }
}
