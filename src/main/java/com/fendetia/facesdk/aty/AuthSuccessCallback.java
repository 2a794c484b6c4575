/*
 * Caches the credentials from a successful access-token response, together with the activity's
 * phone and name. It then finishes Aty_Auth with result 109, or calls updateAppInfo when
 * pendingAppInfo is not empty.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAccessToken;

import org.json.JSONException;
import org.json.JSONObject;

class AuthSuccessCallback implements MsdkAccessToken.SuccessCallback {
    final Aty_Auth activity;

    AuthSuccessCallback(Aty_Auth activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject respData) throws JSONException {
        this.activity.mEAnalytics.addEvent("198");
        // A missing key becomes "" through optString and 0 through optInt, so an incomplete
        // response is still cached rather than throwing.
        Cache.saveCached(this.activity, "uid", respData.optString("app_uid"), "open_id", respData.optString("open_id"), "access_token", respData.optString("access_token"), "phone", this.activity.phoneNumber, "name", this.activity.mName, "info", respData.optString("info"));
        Cache.saveIntCached(this.activity, "access_token_expired", respData.optInt("expired"));
        SuperIDUtils.writeSth("a089ddpew3fd0m8hg.bin", respData.optString("access_token"));
        if (this.activity.pendingAppInfo.equals("")) {
            this.activity.setResult(109);
            this.activity.finish();
            return;
        }
        this.activity.updateAppInfo();
    }
}
