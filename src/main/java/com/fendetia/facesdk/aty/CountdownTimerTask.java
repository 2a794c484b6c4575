/*
 * A timer task that only moves each run onto the UI thread, because CountdownTick updates views.
 */
package com.fendetia.facesdk.aty;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final Aty_FaceDetect activity;

    CountdownTimerTask(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new CountdownTick(this));
    }
}
