/*
 * Button handler for the missing-face dialog on the rebundle path. It logs event "306", hides the
 * container and restarts face detection; unlike MissingFaceRedetectListener, it leaves the phone
 * input alone.
 */
package com.fendetia.facesdk.aty;

import android.content.DialogInterface;
import android.view.View;

class RebundleMissingFaceRedetectListener implements DialogInterface.OnClickListener {
    final RebundleFailCallback callback;

    RebundleMissingFaceRedetectListener(RebundleFailCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.mEAnalytics.addEvent("306");
        this.callback.activity.mViewContain.setVisibility(View.GONE);
        this.callback.activity.faceDetection();
    }
}
