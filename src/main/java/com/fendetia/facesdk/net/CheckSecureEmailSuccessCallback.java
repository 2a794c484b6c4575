/*
 * Parses the secure-email check response: status 200 passes the data object to the success
 * callback, which receives null if data is absent. Any other status maps the server error_code to
 * an SDK code for the fail callback: 1006 and 1011 pass through, 1016 becomes 117, 1002 depends on
 * the message, and the rest become 1000. Null callbacks are skipped.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class CheckSecureEmailSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkCheckSecureEmail email;
    final MsdkCheckSecureEmail.SuccessCallback successCallback;
    final MsdkCheckSecureEmail.FailCallback failCallback;

    CheckSecureEmailSuccessCallback(MsdkCheckSecureEmail msdkCheckSecureEmail, MsdkCheckSecureEmail.SuccessCallback successCallback, MsdkCheckSecureEmail.FailCallback failCallback){
        this.email = msdkCheckSecureEmail;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            if (json.optInt("status") == 200) {
                JSONObject dataObj = json.optJSONObject("data");
                if (successCallback != null)
                    successCallback.onSuccess(dataObj);
            } else{
                // A missing error_code reads as 0 and falls to the default case; the replacement
                // body RequestTask builds for an unparseable response carries 1000 and also ends
                // there as 1000.
                switch (json.optInt("error_code")) {
                    case 1002:
                        if (failCallback != null){
                            // An invalid app_token message is reported as 115, any other 1002
                            // message as 1000.
                            if (json.optString("message").equals("invalid \"app_token\""))
                                failCallback.onFail(115);
                            else
                                failCallback.onFail(1000);
                        }
                        break;
                    case 1006:
                        if (failCallback != null)
                            failCallback.onFail(1006);
                        break;
                    case 1011:
                        if (failCallback != null)
                            failCallback.onFail(1011);
                        break;
                    // Server 1016 is reported as 117, the same mapping the add-behavior callback
                    // uses.
                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(117);
                        break;
                    default:
                        if (failCallback != null)
                            failCallback.onFail(1000);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
