/*
 * Sends a POST to active with the app token, and with the device model and OS release from Build.
 * Only a success callback is taken, so a failure goes to ActiveFailCallback alone.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * Reports that the SDK is active on this device.
 */
public class MsdkActive {

	public interface SuccessCallback {
		void onSuccess(JSONObject response);
	}

	public MsdkActive(Context context, String appToken, SuccessCallback successCallback) {
		new HttpRequest(context).send(HttpMethod.POST, "active", null, null,
				new ActiveSuccessCallback(this, successCallback), new ActiveFailCallback(this),
				"app_token", appToken, "device", Build.MODEL, "os", Build.VERSION.RELEASE);
	}
}
