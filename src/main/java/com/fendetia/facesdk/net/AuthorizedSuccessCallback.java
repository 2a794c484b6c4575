/*
 * Parses the authorization check and reports most outcomes as result codes on the success
 * callback: 1 for authorized, 2 for not authorized, 3 for server error 1003. Status 200 also
 * caches the phone from data, and outcome 2 removes the cached access token. Errors 1006 and 1016
 * pass through to the fail callback, and anything else becomes 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class AuthorizedSuccessCallback implements HttpRequest.SuccessCallback{

    final MsdkAuthorized authorized;
    final Context context;
    final MsdkAuthorized.SuccessCallback successCallback;
    final MsdkAuthorized.FailCallback failCallback;

    AuthorizedSuccessCallback(MsdkAuthorized msdkAuthorized, Context context, MsdkAuthorized.SuccessCallback successCallback, MsdkAuthorized.FailCallback failCallback){
        this.authorized = msdkAuthorized;
        this.context = context;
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
                // The phone is cached before the authorized flag is read, so it is stored for both
                // outcomes 1 and 2; a missing phone is stored as an empty string.
                Cache.saveCached(context, "phonefromtoken", dataObj.optString("phone"));
                // A missing authorized flag reads as false, and the access token is then removed.
                if (dataObj.optBoolean("authorized")){
                    if (successCallback != null)
                        successCallback.onSuccess(1);
                } else {
                    //未授权，删除accessToken
                    Cache.deleCached(context, "access_token");
                    if (successCallback != null)
                        successCallback.onSuccess(2);
                }
            } else{
                switch (json.optInt("error_code")) {
                    // Server error 1003 is not treated as a failure: the success callback receives
                    // 3, and the cached token is left in place.
                    case 1003:
                        if (successCallback != null)
                            successCallback.onSuccess(3);
                        break;
                    case 1006:
                        if (failCallback != null)
                            failCallback.onFail(1006);
                        break;
                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(1016);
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
