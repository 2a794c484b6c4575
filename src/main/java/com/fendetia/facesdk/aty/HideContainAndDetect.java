package com.fendetia.facesdk.aty;

import android.view.View;

/**
 * Hides the container view and restarts face detection. It is posted as a Runnable so it can run
 * later on the activity's thread.
 */
class HideContainAndDetect implements Runnable {
    final Aty_FaceDetect activity;

    HideContainAndDetect(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void run() {
        // The container must be gone before detection starts again.
        this.activity.mViewContain.setVisibility(View.GONE);
        this.activity.faceDetection();
    }
}
