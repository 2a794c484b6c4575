/*
 * Sends a GET to check_secure_email with the app token, the access token and the email to test. A
 * success gives the caller the answer as JSON, and a failure gives an error code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks whether the email is the secure email of the user of the access token.
 */
public class MsdkCheckSecureEmail {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(int errorCode);
	}

	public MsdkCheckSecureEmail(Context context, String appToken, String accessToken, String email, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.GET, "check_secure_email", null, null,
				new CheckSecureEmailSuccessCallback(this, successCallback, failCallback), new CheckSecureEmailFailCallback(this, failCallback),
				"app_token", appToken, "access_token", accessToken, "email", email);
	}
}
