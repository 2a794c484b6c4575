/*
 * Captures the face picture from the camera preview. Frames during the countdown are dropped, and
 * the first one after it is written raw to faceFile. The preview then stops, and
 * StateMachineRunnable runs on the same thread to send the picture.
 */
package com.fendetia.facesdk.aty;

import android.hardware.Camera;

import com.fendetia.facesdk.common.DebugMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the first preview frame after the countdown, as the camera gives it, as the face picture;
 * then stops the preview, shows loading and runs the state machine.
 */
class FacePreviewCallback implements Camera.PreviewCallback {
    final Aty_FaceDetect activity;

    FacePreviewCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        // The countdown leaves remainingSeconds at -1 once it has run out.
        if (this.activity.remainingSeconds >= 0)
            return;
        // Clearing the callback first keeps later frames from rewriting the file or starting a
        // second request.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        try {
            // The preview bytes go into the file unchanged, overwriting any earlier capture. A
            // write error is only logged, and the flow goes on.
            FileOutputStream out = new FileOutputStream(this.activity.faceFile);
            out.write(data);
            out.close();
        } catch (IOException e) {
            DebugMode.error(e.toString());
        }
        this.activity.mLoadingView.showLoading("");
        new StateMachineRunnable(this.activity).run();
    }
}
