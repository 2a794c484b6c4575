/*
 * Sends a GET to check_app_token with only the app token. The caller gets the JSON answer on
 * success, and otherwise a plain onFail without a code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks whether an app token is still valid.
 */
public class MsdkCheckAppToken {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail();
	}

	public MsdkCheckAppToken(Context context, String appToken, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.GET, "check_app_token", null, null,
				new CheckAppTokenSuccessCallback(this, successCallback, failCallback), new CheckAppTokenFailCallback(this, failCallback),
				"app_token", appToken);
	}
}
