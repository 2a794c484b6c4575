/*
 * Sends a PUT to app_behavior with the app token, the access token and the behavior text; Aty_Auth
 * sends its app info this way. The callback wrappers also receive the context, and both outcomes
 * carry an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

/**
 * Stores a behavior (the app's info) for the user of the access token.
 */
public class MsdkAppAddBehavior {

	public interface SuccessCallback {
		void onSuccess(int code);
	}

	public interface FailCallback {
		void onFail(int errorCode);
	}

	public MsdkAppAddBehavior(Context context, String appToken, String accessToken, String behavior, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.PUT, "app_behavior", null, null,
				new AppAddBehaviorSuccessCallback(this, context, successCallback, failCallback), new AppAddBehaviorFailCallback(this, failCallback),
				"app_token", appToken, "access_token", accessToken, "behavior", behavior);
	}
}
