/*
 * Sends a POST to access_token with the app token and the auth code. AccessTokenSuccessCallback
 * and AccessTokenFailCallback take the answer and report to the caller's callbacks. The request
 * starts in the constructor, and the object keeps no state.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exchanges an auth code for the user's access token.
 */
public class MsdkAccessToken {

	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws JSONException;
	}

	public interface FailCallback {
		void onFail(int errorCode);
	}

	public MsdkAccessToken(Context context, String appToken, String code, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.POST, "access_token", null, null,
				new AccessTokenSuccessCallback(this, successCallback, failCallback), new AccessTokenFailCallback(this, failCallback),
				"app_token", appToken, "code", code);
	}
}
