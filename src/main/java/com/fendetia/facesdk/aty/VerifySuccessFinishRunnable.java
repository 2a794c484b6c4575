/*
 * Runs 800 ms after a successful verify so the success message stays visible, then closes with
 * result 125.
 */
package com.fendetia.facesdk.aty;

class VerifySuccessFinishRunnable implements Runnable {
    final VerifySuccessCallback callback;

    VerifySuccessFinishRunnable(VerifySuccessCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.activity.setResult(125);
        this.callback.activity.finish();
    }
}
