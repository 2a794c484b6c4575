/*
 * Parses the get-attributes response. Status 200 with a non-empty data field caches the
 * resource_id from data and hands the data object to the success callback. Anything else maps the
 * server error_code to 1006, 1016 or 1000 for the fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class AppGetAttributesSuccessCallback implements HttpRequest.SuccessCallback {

    final MsdkAppGetAttributes attributes;
    final Context context;
    final MsdkAppGetAttributes.SuccessCallback successCallback;
    final MsdkAppGetAttributes.FailCallback failCallback;

    AppGetAttributesSuccessCallback(MsdkAppGetAttributes msdkAppGetAttributes, Context context, MsdkAppGetAttributes.SuccessCallback successCallback, MsdkAppGetAttributes.FailCallback failCallback){
        this.attributes = msdkAppGetAttributes;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            // Both checks are needed: a 200 whose data field is missing reads as an empty string,
            // so it goes to the error branch instead of caching.
            if (json.optInt("status") == 200 && !json.optString("data").equals("")) {
                Cache.saveCached(context, "resource_id", json.optJSONObject("data").optString("resource_id"));
                // With no success callback the fail callback receives 1000 instead, after
                // resource_id has already been cached.
                if (successCallback != null)
                    successCallback.onSuccess(json.optJSONObject("data"));
                else if (failCallback != null)
                    failCallback.onFail(1000);
            } else{
                // A null fail callback means no mapping is done at all.
                if (failCallback != null){
                    switch (json.optInt("error_code")) {
                        case 1006:
                            failCallback.onFail(1006);
                            break;
                        case 1016:
                            failCallback.onFail(1016);
                            break;
                        default:
                            failCallback.onFail(1000);
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
