/*
 * Parses the add-behavior response and keeps the cached access token in step with it. Status 200
 * stores the token expiry sent with the response and reports 200 to the success callback.
 * Otherwise the server's error_code is mapped to an SDK code for the fail callback, and code 1007,
 * or 1002 with an invalid access_token message, also clears the cached token and its expiry. Null
 * callbacks are skipped, but the cache changes happen regardless.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class AppAddBehaviorSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkAppAddBehavior behavior;
    final Context context;
    final MsdkAppAddBehavior.SuccessCallback successCallback;
    final MsdkAppAddBehavior.FailCallback failCallback;

    AppAddBehaviorSuccessCallback(MsdkAppAddBehavior msdkAppAddBehavior, Context context, MsdkAppAddBehavior.SuccessCallback successCallback, MsdkAppAddBehavior.FailCallback failCallback){
        this.behavior = msdkAppAddBehavior;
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
                // A missing access_token_expired field is stored as 0, overwriting any earlier
                // expiry.
                Cache.saveIntCached(context, "access_token_expired", json.optInt("access_token_expired"));
                if (successCallback != null)
                    successCallback.onSuccess(200);
            } else {
                // Traced mapping: 1006 stays 1006, 1007 stays 1007, 1016 becomes 117, and 1002
                // depends on the message.
                switch (json.optInt("error_code")) {
                    // For 1002 the two known messages are reported as 116 and 115, and any other
                    // message as 1000.
                    case 1002:
                        // An invalid access token is removed from the cache, with or without a fail
                        // callback.
                        if (json.optString("message").equals("invalid \"access_token\""))
                            Cache.deleCached(context, "access_token", "access_token_expired");
                        // The messages are compared exactly, so any difference in quoting or case
                        // falls through to 1000.
                        if (failCallback != null){
                            if (json.optString("message").equals("invalid \"access_token\"")) {
                                failCallback.onFail(116);
                            }else if (json.optString("message").equals("invalid \"app_token\"")) {//appToken失效
                                failCallback.onFail(115);
                            }else
                                failCallback.onFail(1000);
                        }
                        break;
                    case 1006:
                        if (failCallback != null)
                            failCallback.onFail(1006);
                        break;
                    case 1007:
                        // The cached token and its expiry are removed before the caller hears of
                        // 1007.
                        Cache.deleCached(context, "access_token", "access_token_expired");
                        if (failCallback != null)
                            failCallback.onFail(1007);
                        break;
                    // Server code 1016 is reported to the caller as 117, not passed through.
                    case 1016:
                        if (failCallback != null)
                            failCallback.onFail(117);
                        break;
                    // Any other server code, including a missing one read as 0, becomes 1000.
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
