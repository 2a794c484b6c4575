/*
 * Parses the app-token check response: status 200 passes the data object to the success callback,
 * and any other status calls the code-less fail callback. The server's message is printed to
 * standard error only after a fail callback has run.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class CheckAppTokenSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkCheckAppToken token;
    final MsdkCheckAppToken.SuccessCallback successCallback;
    final MsdkCheckAppToken.FailCallback failCallback;

    CheckAppTokenSuccessCallback(MsdkCheckAppToken msdkCheckAppToken, MsdkCheckAppToken.SuccessCallback successCallback, MsdkCheckAppToken.FailCallback failCallback){
        this.token = msdkCheckAppToken;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            if (json.optInt("status") == 200) {
                if (successCallback != null)
                    successCallback.onSuccess(json.optJSONObject("data"));
            }else{
                if (failCallback != null){
                    failCallback.onFail();
                    // With a null fail callback the message is not printed either.
                    System.err.println(json.optString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
