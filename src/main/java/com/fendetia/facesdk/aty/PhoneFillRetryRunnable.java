/*
 * Delayed follow-up for state 2 in StateMachineRunnable. In bundle mode it verifies with the
 * stored bundleParam. Otherwise it fills the phone field from the cache, sets state to 1 and shows
 * the phone input.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.Cache;

class PhoneFillRetryRunnable implements Runnable {
    final StateMachineRunnable stateRunnable;

    PhoneFillRetryRunnable(StateMachineRunnable stateRunnable) {
        this.stateRunnable = stateRunnable;
    }

    public void run() {
        // Skipped if the activity started finishing during the 800 ms delay before this runs.
        if (!this.stateRunnable.activity.isFinishing()) {
            if (this.stateRunnable.activity.bundleMode) {
                this.stateRunnable.activity.verifyWithBundle(this.stateRunnable.activity.bundleParam);
                return;
            }
            this.stateRunnable.activity.phoneInputView.edphoneSetText(Cache.getCached(this.stateRunnable.activity.mContext, "phone"));
            this.stateRunnable.activity.state = 1;
            this.stateRunnable.activity.showPhoneInput();
        }
    }
}
