/*
 * Sends a POST to app_token with the app id, app key and android key that SuperID.requestApptoken
 * reads. Its FailCallback carries no error code, so AppTokenCacheCallback can only report that the
 * request failed.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Gets an app token for the app's credentials; android_key is the MD5 of its signing certificate.
 */
public class MsdkAppToken {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail();
	}

	public MsdkAppToken(Context context, String appId, String appKey, String androidKey, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.POST, "app_token", null, null,
				new AppTokenSuccessCallback(this, successCallback, failCallback), new AppTokenFailCallback(this, failCallback),
				"app_id", appId, "app_key", appKey, "android_key", androidKey);
	}
}
