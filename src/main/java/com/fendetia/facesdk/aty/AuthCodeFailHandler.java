/*
 * Reacts to a failed auth-code request for one phone by mapping the error code to a recovery step
 * on Aty_FaceDetect. Some codes finish the activity with a result code, one hides loading and
 * shows the code-retry view, and the rest open a non-cancelable dialog. Each dialog's button
 * listeners hold this handler to reach the activity and the phone. Every path logs an analytics
 * event except 1010, where the dialog's button does the logging.
 */
package com.fendetia.facesdk.aty;

import android.app.AlertDialog;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAuthCode;

class AuthCodeFailHandler implements MsdkGetAuthCode.FailCallback {
    final Aty_FaceDetect activity;
    final String phone;

    AuthCodeFailHandler(Aty_FaceDetect activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public void onFail(int error_code) {
        // A new builder is stored on the activity on every failure, even when the activity is
        // finishing and no dialog follows; RebundleFailCallback and VerifyFailCallback later reuse
        // activity.alertBuilder.
        this.activity.alertBuilder = new AlertDialog.Builder(this.activity);
        // Once the activity is finishing, a late callback shows nothing and finishes nothing.
        if (!this.activity.isFinishing()) {
            switch (error_code) {
                // Refreshes the app token. On success the same phone is retried; on failure
                // the network-error dialog shows.
                case 1006:
                    this.activity.mEAnalytics.addEvent("406");
                    SuperID.requestApptoken(this.activity.mContext, new AppTokenSuccessCallback(this), new AppTokenFailCallback(this));
                    return;
                // The code-over-limit dialog has only one button, which closes the activity with
                // result 108.
                case 1010:
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_codeoverlimit")).setCancelable(false).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_sure"), new CodeOverlimitOkListener(this)).show();
                    return;
                case 1016:
                    this.activity.mEAnalytics.addEvent("409");
                    this.activity.setResult(117);
                    this.activity.finish();
                    return;
                case 1017:
                    this.activity.mEAnalytics.addEvent("402");
                    this.activity.mLoadingView.hideLoading(this.activity, false);
                    this.activity.showCodeRetry(this.phone);
                    return;
                case 1018:
                    this.activity.mEAnalytics.addEvent("403");
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_auditing")).setCancelable(false).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_sure"), new ConfirmExitListener(this)).show();
                    return;
                // Any other code, including the 1000 sent by AppTokenFailCallback, shows the
                // network-error dialog. Retry asks for a code again for the same phone, and Back
                // closes the activity with result 106.
                default:
                    this.activity.mEAnalytics.addEvent("410");
                    this.activity.alertBuilder.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_retry"), new NetErrorRetryListener(this)).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_back"), new NetErrorBackExitListener(this)).show();
                    return;
            }
        }
    }
}
