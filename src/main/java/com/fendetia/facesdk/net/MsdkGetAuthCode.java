/*
 * Sends a POST to auth_code with the face file under the form field face, plus the app token,
 * phone and access token. Aty_FaceDetect.requestAuthCode sets either phone or access token and
 * passes null for the other. Answers go through GetAuthCodeSuccessCallback and
 * GetAuthCodeFailCallback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

/**
 * Gets an auth code for the face picture and a phone, or the access token when no phone is given.
 */
public class MsdkGetAuthCode {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(int errorCode);
	}

	public MsdkGetAuthCode(Context context, String appToken, String phone, String accessToken, File face, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.POST, "auth_code", face, "face",
				new GetAuthCodeSuccessCallback(this, successCallback, failCallback), new GetAuthCodeFailCallback(this, failCallback),
				"app_token", appToken, "phone", phone, "access_token", accessToken);
	}
}
