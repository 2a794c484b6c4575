/*
 * Sends a face picture, with the app token and the access token, as a POST to the rebundle
 * endpoint. The reply is routed through the two package wrappers to the caller's callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

/**
 * Applies to rebind the account of the access token to a new face picture.
 */
public class MsdkRebundleAccount {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(JSONObject response);
	}

	/**
	 * The request starts inside the constructor, so creating an instance is the whole call. Either
	 * caller callback may be null, because both wrappers check for null first.
	 */
	public MsdkRebundleAccount(Context context, String appToken, String accessToken, File face, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(context).send(HttpMethod.POST, "rebundle", face, "face",
				new RebundleAccountSuccessCallback(this, successCallback, failCallback), new RebundleAccountFailCallback(this, failCallback),
				"app_token", appToken, "access_token", accessToken);
	}
}
