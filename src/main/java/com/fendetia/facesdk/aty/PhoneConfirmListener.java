/*
 * Handles confirmation of a typed phone. Surrounding spaces are trimmed, so "  " counts as empty
 * and is ignored. The phone is stored on the screen and the static flag is cleared before
 * StateMachineRunnable runs, so that run sees a phone. Disabling the widgets keeps a second tap
 * from sending again.
 */
package com.fendetia.facesdk.aty;

import android.view.View;

/**
 * Confirm button of the phone input. It takes the phone, disables the widgets and runs the state
 * machine again; an empty phone does nothing.
 */
class PhoneConfirmListener implements View.OnClickListener {
    final Aty_FaceDetect activity;

    PhoneConfirmListener(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String phone = this.activity.phoneInputView.edPhone.getText().toString().trim();
        if (phone.equals(""))
            return;
        this.activity.phoneText = phone;
        Aty_FaceDetect.sIsPhoneNull = false;
        this.activity.phoneInputView.edPhone.setEnabled(false);
        this.activity.phoneInputView.btnConfirm.setEnabled(false);
        this.activity.mLoadingView.showLoading("");
        new StateMachineRunnable(this.activity).run();
    }
}
