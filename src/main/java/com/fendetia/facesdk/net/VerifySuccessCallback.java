/*
 * Reads the verify reply as JSON and sends it to the success or fail callback according to its
 * status field.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status 200 passes the data object on; any other status hands the whole response to the fail
 * callback, which reads error_code and data from it.
 */
class VerifySuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkVerify verify;
    final MsdkVerify.SuccessCallback successCallback;
    final MsdkVerify.FailCallback failCallback;

    VerifySuccessCallback(MsdkVerify msdkVerify, MsdkVerify.SuccessCallback successCallback, MsdkVerify.FailCallback failCallback){
        this.verify = msdkVerify;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            // A missing or non-numeric status reads as 0 and so counts as a failure.
            if (json.optInt("status") == 200) {
                // If data is missing or not an object, onSuccess receives null.
                if (successCallback != null)
                    successCallback.onSuccess(json.optJSONObject("data"));
            } else if (failCallback != null)
                failCallback.onFail(json);
        } catch (JSONException e) {
            // A reply that is not JSON is only printed, and no caller callback is told.
            e.printStackTrace();
        }
    }
}
