/*
 * Back button of the network-error dialog from AuthCodeFailHandler: logs event "304", sets result
 * 106 and finishes the face-detect activity without retrying.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class NetErrorBackExitListener implements DialogInterface.OnClickListener {
    final AuthCodeFailHandler failHandler;

    NetErrorBackExitListener(AuthCodeFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.failHandler.activity.mEAnalytics.addEvent("304");
        this.failHandler.activity.setResult(106);
        this.failHandler.activity.finish();
    }
}
