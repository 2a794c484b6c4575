/*
 * Back button of the verify path's token-error dialog: sets result 106 and finishes; unlike
 * NetErrorBackExitListener, it logs no event.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

class VerifyFailBackExitListener implements DialogInterface.OnClickListener {
    final VerifyFailCallback callback;

    VerifyFailBackExitListener(VerifyFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.setResult(106);
        this.callback.activity.finish();
    }
}
