/*
 * Button handler for the dialog that VerifyFailCallback shows on error 1020. It logs event "306",
 * hides the container view, re-enables the phone input widgets and restarts face detection.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;
import android.view.View;

class CodeMissingFaceRetryListener implements DialogInterface.OnClickListener {
    final VerifyFailCallback callback;

    CodeMissingFaceRetryListener(VerifyFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("306");
        this.callback.activity.mViewContain.setVisibility(View.GONE);
        this.callback.activity.phoneInputView.wigetEnable();
        this.callback.activity.faceDetection();
    }
}
