/*
 * Handles a successful rebundle by recording event "196" and the response's resource id. Unless
 * the activity is finishing, it then hides loading and shows a non-cancelable notice whose only
 * button closes the activity with result 122.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

class RebundleSuccessCallback implements MsdkRebundleAccount.SuccessCallback {
    final Aty_FaceDetect activity;

    RebundleSuccessCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject object) {
        this.activity.mEAnalytics.addEvent("196");
        // Analytics are logged even when the activity is finishing, because they come before the
        // isFinishing check.
        this.activity.mEAnalytics.addResourceid(object.optString("resource_id"));
        if (!this.activity.isFinishing()) {
            this.activity.mLoadingView.hideLoading(this.activity, false);
            this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_rebundleapplication")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_sure"), new RebundleOkExitListener(this)).show();
        }
    }
}
