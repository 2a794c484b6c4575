/*
 * Handles a failed account-rebundle request on Aty_FaceDetect. It first records any resource id
 * from the response. Then, unless the activity is finishing, it hides loading and picks a dialog
 * from error_code: 1012 asks for a new face capture, 1021 shows the rebundling notice with an exit
 * button, and any other code offers retry or back. The dialogs reuse the activity's alertBuilder,
 * and their listeners reach the activity through this callback.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

class RebundleFailCallback implements MsdkRebundleAccount.FailCallback {
    final Aty_FaceDetect activity;

    RebundleFailCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public void onFail(JSONObject respDatas) {
        // The id is recorded whenever a "data" object is present; a missing resource_id comes back
        // as "" from optString.
        if (!(respDatas.optJSONObject("data") == null || respDatas.optJSONObject("data").optString("resource_id") == null)) {
            this.activity.mEAnalytics.addResourceid(respDatas.optJSONObject("data").optString("resource_id"));
        }
        if (!this.activity.isFinishing()) {
            this.activity.mLoadingView.hideLoading(this.activity, false);
            // A response with no error_code gives 0 through optInt and so goes to the default
            // branch.
            switch (respDatas.optInt("error_code")) {
                case 1012:
                    this.activity.mEAnalytics.addEvent("404");
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_missingface")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_bundlemissingfaceoperate"), new RebundleMissingFaceRedetectListener(this)).show();
                    return;
                case 1021:
                    this.activity.mEAnalytics.addEvent("412");
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_rebundling")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_sure"), new RebundlingOkExitListener(this)).show();
                    return;
                default:
                    this.activity.mEAnalytics.addEvent("410");
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_retry"), new RebundleRetryListener(this)).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_back"), new RebundleBackExitListener(this)).show();
                    return;
            }
        }
    }
}
