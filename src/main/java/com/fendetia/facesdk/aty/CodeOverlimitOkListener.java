/*
 * The only button of the code-over-limit dialog from AuthCodeFailHandler (error 1010): logs event
 * "311", sets result code 108 and finishes the face-detect activity.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class CodeOverlimitOkListener implements DialogInterface.OnClickListener {
    final AuthCodeFailHandler failHandler;

    CodeOverlimitOkListener(AuthCodeFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.failHandler.activity.mEAnalytics.addEvent("311");
        this.failHandler.activity.setResult(108);
        this.failHandler.activity.finish();
    }
}
