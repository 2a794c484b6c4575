/*
 * Runs the face-detect activity's next step, chosen by its state field. States 1 and 2 send an
 * auth code or lead to phone input. State 3 verifies with a cached access token or closes, 4
 * handles the redirect, 7 authorizes with the app token and 8 rebundles; any other state does
 * nothing. Nothing runs once the activity is finishing.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;

class StateMachineRunnable implements Runnable {
    final Aty_FaceDetect activity;

    StateMachineRunnable(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void run() {
        if (!this.activity.isFinishing()) {
            switch (this.activity.state) {
                // Uses the first phone source that is set: phoneText when sIsPhoneNull is false,
                // then pendingPhone, then the cached phone. After those comes a value read from a
                // local file, passed as sendAuthCode's second argument instead of a phone. If none
                // is set, loading is hidden and the phone input follows 800 ms later.
                case 1:
                    if (!Aty_FaceDetect.sIsPhoneNull) {
                        this.activity.sendAuthCode(this.activity.phoneText, null);
                        return;
                    } else if (!this.activity.pendingPhone.equals("")) {
                        this.activity.sendAuthCode(this.activity.pendingPhone, null);
                        // Cleared so that a later pass through state 1 does not send to the same
                        // pending phone again.
                        this.activity.pendingPhone = "";
                        return;
                    } else if (!Cache.getCached(this.activity.mContext, "phone").equals("")) {
                        this.activity.sendAuthCode(Cache.getCached(this.activity.mContext, "phone"), null);
                        return;
                    } else if (!SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin").equals("")) {
                        this.activity.sendAuthCode(null, SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin"));
                        return;
                    } else {
                        this.activity.mLoadingView.hideLoading(this.activity, false);
                        this.activity.mHandler.postDelayed(new PhoneFillRunnable(this), 800);
                        return;
                    }
                case 2:
                    if (Aty_FaceDetect.sIsPhoneNull || this.activity.bundleMode) {
                        this.activity.mLoadingView.hideLoading(this.activity, false);
                        this.activity.mHandler.postDelayed(new PhoneFillRetryRunnable(this), 800);
                        return;
                    } else {
                        this.activity.sendAuthCode(this.activity.phoneText, null);
                        return;
                    }
                case 3:
                    // With no cached access token there is nothing to verify, so the activity
                    // closes with result 124.
                    if (Cache.getCached(this.activity.mContext, "access_token").equals("")) {
                        this.activity.setResult(124);
                        this.activity.finish();
                        return;
                    } else {
                        this.activity.requestVerify();
                        return;
                    }
                case 4:
                    this.activity.handleRedirect(this.activity.redirectParam);
                    return;
                case 7:
                    this.activity.authAccount(this.activity.authParam, this.activity.mAppToken);
                    return;
                case 8:
                    this.activity.rebundleAccount();
                    break;
                default:
                    return;
            }
        }
    }
}
