/*
 * Sends a GET to app_attributes with the app token and the access token. A success gives the
 * caller a JSON object, and a failure gives an error code. As in every Msdk class, the request
 * starts when the object is constructed.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Gets the app's attributes of the user of the access token.
 */
public class MsdkAppGetAttributes {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(int errorCode);
	}

	public MsdkAppGetAttributes(Context context, String appToken, String accessToken, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.GET, "app_attributes", null, null,
				new AppGetAttributesSuccessCallback(this, context, successCallback, failCallback), new AppGetAttributesFailCallback(this, failCallback),
				"app_token", appToken, "access_token", accessToken);
	}
}
