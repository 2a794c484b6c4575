/*
 * Handles a completed verify response. A true "verify" flag shows the success message and closes
 * with result 125 after 800 ms. A false flag counts a failure, shows the fail message and, 800 ms
 * later, lets VerifyFailRunnable retry detection or give up.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

class VerifySuccessCallback implements MsdkVerify.SuccessCallback {
    final Aty_FaceDetect activity;

    VerifySuccessCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject object) {
        if (!this.activity.isFinishing()) {
            // optBoolean gives false when the key is missing, so such a response counts as a
            // failed verify.
            if (object.optBoolean("verify")) {
                this.activity.mEAnalytics.addEvent("190");
                this.activity.mLoadingView.showLoadingNext(this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_verifysuccess")), this.activity.mLoadingView.mResAlertSuccessImg);
                this.activity.mHandler.postDelayed(new VerifySuccessFinishRunnable(this), 800);
                return;
            }
            this.activity.failCount++;
            this.activity.mLoadingView.showLoadingNext(this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_verifyfail")), this.activity.mLoadingView.mResAlertFailImg);
            this.activity.mLoadingView.hideLoading(this.activity, true);
            this.activity.mHandler.postDelayed(new VerifyFailRunnable(this), 800);
        }
    }
}
