/*
 * Reads the auth-code server answer as JSON and routes it. Status 200 hands the data object to the
 * success callback, and any other status hands error_code to the fail callback. Null callbacks are
 * skipped.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status 200 passes the data object (code, phone, name) on; any other status passes the server's
 * error_code, 0 when it is missing.
 */
class GetAuthCodeSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkGetAuthCode authCode;
    final MsdkGetAuthCode.SuccessCallback successCallback;
    final MsdkGetAuthCode.FailCallback failCallback;

    GetAuthCodeSuccessCallback(MsdkGetAuthCode msdkGetAuthCode, MsdkGetAuthCode.SuccessCallback successCallback, MsdkGetAuthCode.FailCallback failCallback){
        this.authCode = msdkGetAuthCode;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            // optInt gives 0 for a missing status, so an answer without one takes the fail path. A
            // missing data object is passed on as null.
            if (json.optInt("status") == 200) {
                if (successCallback != null)
                    successCallback.onSuccess(json.optJSONObject("data"));
            } else if (failCallback != null)
                failCallback.onFail(json.optInt("error_code"));
        } catch (JSONException e) {
            // An answer that is not JSON is only printed, and neither callback is called.
            e.printStackTrace();
        }
    }
}
