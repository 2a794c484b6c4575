/*
 * Parses the analytics response body and passes the whole JSON object to the MsdkAnalytics success
 * callback, whatever its status; no status or error code is checked here.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkAnalytics analytics;
    final MsdkAnalytics.SuccessCallback successCallback;

    AnalyticsSuccessCallback(MsdkAnalytics msdkAnalytics, MsdkAnalytics.SuccessCallback successCallback){
        this.analytics = msdkAnalytics;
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
