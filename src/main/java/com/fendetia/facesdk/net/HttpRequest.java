/*
 * Wraps one call to the sign-in server. The constructor builds an Apache HttpClient with its
 * timeouts, and send builds the full address and starts a RequestTask with execute. Answers return
 * through SuccessCallback with the body text, or through FailCallback with nothing. Each Msdk
 * class makes a new instance for each call.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.MResource;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * One request to the sign-in server. Its address is the string resource superid_server_url, which
 * a host app can override.
 */
class HttpRequest {

	interface SuccessCallback {
		void onSuccess(String data);
	}

	interface FailCallback {
		void onFail();
	}

	final Context context;
	final HttpClient httpClient;
	HttpResponse response;
	final ToastErrorHandler handler;

	HttpRequest(Context context) {
		this.context = context;
		HttpParams params = new BasicHttpParams();
		// Connecting may take up to 10 seconds, and a read may wait up to 15 seconds for data.
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 15000);
		this.httpClient = new DefaultHttpClient(params);
		this.handler = new ToastErrorHandler(this);
	}

	/**
	 * Sends the pairs (key, value, key, value) and the optional file to the path on the server.
	 */
	void send(HttpMethod method, String path, File file, String fileKey, SuccessCallback successCallback,
			FailCallback failCallback, String... params) {
		// The path is appended as it is, so superid_server_url must end with a slash for paths
		// like access_token to join correctly.
		String url = context.getString(MResource.getIdByName(context, "string", "superid_server_url")) + path;
		// The key/value pairs go both to the task's constructor and to execute.
		new RequestTask(this, params, method, url, file, fileKey, successCallback, context, failCallback).execute((Object[]) params);
	}
}
