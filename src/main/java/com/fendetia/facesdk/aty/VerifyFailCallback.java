/*
 * Maps a failed verify response's error_code to the next step on Aty_FaceDetect. On 1006 a retry
 * refreshes the app token first, and the face errors 1012 and 1020 raise failCount and ask for a
 * new capture. 1016 closes with result 117, 1017 shows the code-retry view for the cached phone
 * and 1018 shows the auditing exit dialog. Any other code offers to retry the verify request or go
 * back. Dialogs reuse the activity's alertBuilder and are skipped once the activity is finishing.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

class VerifyFailCallback implements MsdkVerify.FailCallback {
    final Aty_FaceDetect activity;

    VerifyFailCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void onFail(JSONObject respData) {
        // RetryTokenFailCallback passes an empty JSONObject, which gives error_code 0 through
        // optInt, so it goes to the default network-error branch.
        switch (respData.optInt("error_code")) {
            case 1006:
                this.activity.mEAnalytics.addEvent("406");
                this.activity.mLoadingView.hideLoading(this.activity, false);
                if (!this.activity.isFinishing()) {
                    // Retry refreshes the app token before verifying again, through
                    // RetryTokenClickListener; Back closes with result 106.
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_retry"), new RetryTokenClickListener(this)).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_back"), new VerifyFailBackExitListener(this)).show();
                }
                return;
            case 1012:
                // This branch does not compare failCount with maxFailCount; only
                // VerifyFailRunnable does that, after a negative verify result.
                this.activity.failCount++;
                this.activity.mLoadingView.hideLoading(this.activity, false);
                if (!this.activity.isFinishing())
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_missingface")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_bundlemissingfaceoperate"), new MissingFaceRedetectListener(this)).show();
                return;
            case 1016:
                this.activity.mEAnalytics.addEvent("409");
                this.activity.setResult(117);
                this.activity.finish();
                return;
            case 1017:
                this.activity.mEAnalytics.addEvent("402");
                this.activity.mLoadingView.hideLoading(this.activity, false);
                // The phone is taken from the cache, whereas AuthCodeFailHandler passes the phone
                // it was created with.
                this.activity.showCodeRetry(Cache.getCached(this.activity, "phone"));
                return;
            case 1018:
                this.activity.mEAnalytics.addEvent("403");
                if (!this.activity.isFinishing())
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_auditing")).setCancelable(false).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_sure"), new AuditingExitListener(this)).show();
                return;
            case 1020:
                // Handled like 1012: failCount rises and the missing-face dialog offers a new
                // capture.
                this.activity.failCount++;
                this.activity.mLoadingView.hideLoading(this.activity, false);
                if (!this.activity.isFinishing())
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_missingface")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_bundlemissingfaceoperate"), new CodeMissingFaceRetryListener(this)).show();
                return;
            default:
                // The retry button here shows loading and resends the verify request; unlike the
                // 1006 branch, it does not refresh the token.
                this.activity.mEAnalytics.addEvent("410");
                if (!this.activity.isFinishing()) {
                    this.activity.mLoadingView.hideLoading(this.activity, false);
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_retry"), new NetErrorRetryLoadingListener(this)).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_back"), new VerifyNetErrorBackExitListener(this)).show();
                }
                return;
        }
    }
}
