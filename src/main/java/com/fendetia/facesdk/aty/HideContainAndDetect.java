package com.fendetia.facesdk.aty;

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
        // 8 is View.GONE. The container must be gone before detection starts again.
        this.activity.mViewContain.setVisibility(8);
        this.activity.faceDetection();
    }
}
