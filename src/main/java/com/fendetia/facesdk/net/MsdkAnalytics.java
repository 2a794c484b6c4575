/*
 * Sends a POST to analytics with the app token and the two comma-joined lists from EAnalytics.
 * EAnalytics passes null as the success callback, so it does not use the answer.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Sends a screen's events and resource ids, each list joined with commas.
 */
public class MsdkAnalytics {

	public interface SuccessCallback {
		void onSuccess(JSONObject response);
	}

	public MsdkAnalytics(Context context, String appToken, String events, String resourceIds, SuccessCallback successCallback) {
		new HttpRequest(context).send(HttpMethod.POST, "analytics", null, null,
				new AnalyticsSuccessCallback(this, successCallback), new AnalyticsFailCallback(this),
				"app_token", appToken, "events", events, "resource_ids", resourceIds);
	}
}
