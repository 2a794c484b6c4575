/*
 * Posts a face picture to the verify endpoint with the app token, the access token and the bundle.
 * VerifySuccessCallback and VerifyFailCallback turn the reply into a call to the caller's success
 * or fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

/**
 * Verifies a face picture against the account of the access token, or of the bundle (an open_id)
 * when one is given.
 */
public class MsdkVerify {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(JSONObject response);
	}

	/**
	 * The trailing strings are read in pairs, each a parameter name followed by its value.
	 */
	public MsdkVerify(Context context, String appToken, String accessToken, String bundle, File face, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.POST, "verify", face, "face",
				new VerifySuccessCallback(this, successCallback, failCallback), new VerifyFailCallback(this, failCallback),
				"app_token", appToken, "access_token", accessToken, "bundle", bundle);
	}
}
