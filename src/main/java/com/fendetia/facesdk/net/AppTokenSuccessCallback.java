/*
 * Parses the app-token response: status 200 passes the data object to the success callback, and
 * any other status calls the code-less fail callback. An invalid android_key message also logs a
 * hint through DebugMode before the failure is reported.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.DebugMode;

import org.json.JSONException;
import org.json.JSONObject;

class AppTokenSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkAppToken token;
    final MsdkAppToken.SuccessCallback successCallback;
    final MsdkAppToken.FailCallback failCallback;

    AppTokenSuccessCallback(MsdkAppToken msdkAppToken, MsdkAppToken.SuccessCallback successCallback, MsdkAppToken.FailCallback failCallback){
        this.token = msdkAppToken;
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
                // The message must match exactly; the logged hint asks the developer to check the
                // app's MD5 signature.
                if (json.optString("message").equals("invalid \"android_key\"")){
                    DebugMode.error("请检查应用MD5签名是否有误");
                }
                if (failCallback != null)
                    failCallback.onFail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
