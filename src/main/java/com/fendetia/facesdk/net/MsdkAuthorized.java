/*
 * Sends a GET to authorized with the app token and the access token. The success callback receives
 * an int state, and the success wrapper also gets the context.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

/**
 * Asks whether the access token still authorizes the app: 1 yes, 2 no, 3 no such user.
 */
public class MsdkAuthorized {

	public interface SuccessCallback {
		void onSuccess(int state);
	}

	public interface FailCallback {
		void onFail(int errorCode);
	}

	public MsdkAuthorized(Context context, String appToken, String accessToken, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.GET, "authorized", null, null,
				new AuthorizedSuccessCallback(this, context, successCallback, failCallback), new AuthorizedFailCallback(this, failCallback),
				"app_token", appToken, "access_token", accessToken);
	}
}
