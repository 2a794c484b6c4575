/*
 * Runs 800 ms after a negative verify result. It closes with result 124 once failCount exceeds
 * maxFailCount, and otherwise restarts face detection.
 */
package com.fendetia.facesdk.aty;

import android.view.View;

class VerifyFailRunnable implements Runnable {
    final VerifySuccessCallback callback;

    VerifyFailRunnable(VerifySuccessCallback callback) {
        this.callback = callback;
    }

    public void run() {
        // The comparison is strict: with maxFailCount 3, a failCount of 3 still retries and a
        // failCount of 4 closes.
        if (this.callback.activity.failCount > this.callback.activity.maxFailCount) {
            this.callback.activity.setResult(124);
            this.callback.activity.finish();
            return;
        }
        // The container is hidden before detection restarts.
        this.callback.activity.mViewContain.setVisibility(View.GONE);
        this.callback.activity.faceDetection();
    }
}
