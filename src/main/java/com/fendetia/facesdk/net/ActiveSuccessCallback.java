/*
 * Parses the activation response body and passes the whole JSON object to the MsdkActive success
 * callback, whatever its status; no status or error code is checked here.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkActive active;
    final MsdkActive.SuccessCallback successCallback;

    ActiveSuccessCallback(MsdkActive msdkActive, MsdkActive.SuccessCallback successCallback){
        this.active = msdkActive;
        this.successCallback = successCallback;
    }
    
    @Override
    public void onSuccess(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            if (successCallback != null)
                successCallback.onSuccess(json);
        } catch (JSONException e) {
            // On a parse failure the callback is not called.
            e.printStackTrace();
        }
    }
}
