/*
 * Posted 800 ms after state 1 finds no phone from any source. Unless the activity is finishing, it
 * fills the phone field from the cached value and shows the phone input.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.Cache;

class PhoneFillRunnable implements Runnable {
    final StateMachineRunnable stateRunnable;

    PhoneFillRunnable(StateMachineRunnable stateRunnable) {
        this.stateRunnable = stateRunnable;
    }

    public void run() {
        if (!this.stateRunnable.activity.isFinishing()) {
            this.stateRunnable.activity.phoneInputView.edphoneSetText(Cache.getCached(this.stateRunnable.activity.mContext, "phone"));
            this.stateRunnable.activity.showPhoneInput();
        }
    }
}
