/*
 * Runs one HTTP request off the main thread and hands its body to callbacks afterwards.
 * sendRequest builds the request from the key-value params, executes it on the HttpRequest's
 * client and stores the response on that HttpRequest; network exceptions post a numbered message
 * to its handler and give null. handleResult then calls the fail callback for null, or caches
 * server-sent fields and passes the body string to the success callback for parsing.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

//处理网络请求，返回网络请求的字符串
class RequestTask extends AsyncTask{
	
	/**
	 * Supplies the client, the response field shared with it and the handler that receives
	 * network-error codes.
	 */
	final HttpRequest httpRequest;
	
	/**
	 * Alternating keys and values read two at a time, so the length must be even; a null value
	 * drops that pair from both query and body.
	 */
	final String[] params;
	final HttpMethod method;
	final String url;
	final File file;
	final String fileKey;
	final HttpRequest.SuccessCallback successCallback;
	final Context context;
	final HttpRequest.FailCallback failCallback;
	
	RequestTask(HttpRequest httpRequest, String[] params, HttpMethod method,String url, File file, String fileKey,
			 HttpRequest.SuccessCallback successCallback, Context context, HttpRequest.FailCallback failCallback){
			this.httpRequest = httpRequest;
			this.params = params;
			this.method = method;
			this.url = url;
			this.file = file;
			this.fileKey = fileKey;
			this.successCallback = successCallback;
			this.context = context;
			this.failCallback = failCallback;
	}
	
	protected String sendRequest(String... params) {
		// Query string for GET and PUT, values percent-encoded. The pairs {"a","1","b",null} give
		// "a=1&", so the URL becomes url + "?a=1&".
		StringBuffer sBuffer = new StringBuffer();
		int i = 0;
		while( i < this.params.length){
			if (this.params[i+1] != null)
				sBuffer.append(this.params[i]).append("=").append(Uri.encode(this.params[i+1])).append("&");
			i += 2;
		}
		try {
			switch (method) {
				case GET:
					// The "?" is always added, so empty params give url + "?".
					HttpGet httpGet = new HttpGet(url + "?" + sBuffer.toString());
					httpRequest.response = httpRequest.httpClient.execute(httpGet);
					break;
				case POST:
					HttpPost httpPost = new HttpPost(url);
					MultipartEntity multiPart = new MultipartEntity();
					i = 0;
					// POST sends the pairs only as multipart UTF-8 text parts, not in the URL.
					while (i < this.params.length) {
						if(this.params[i+1] != null)
							multiPart.addPart(this.params[i], new StringBody(this.params[i+1] ,Charset.forName("UTF-8")));
						i += 2;
					}
					if (file != null) {
						FileBody fileBody = new FileBody(file);
						multiPart.addPart(fileKey, fileBody);
					}
					httpPost.setEntity(multiPart);
					httpRequest.response = httpRequest.httpClient.execute(httpPost);
					break;
				case PUT:
					// PUT sends each pair twice: in the query string and again as a multipart
					// part.
					HttpPut httpPut = new HttpPut(url + "?" + sBuffer.toString());
					MultipartEntity multiPartPut = new MultipartEntity();
					i = 0;
					while (i < this.params.length) {
						if(this.params[i+1] != null)
							multiPartPut.addPart(this.params[i], new StringBody(this.params[i+1] ,Charset.forName("UTF-8")));
						i += 2;
					}
					httpPut.setEntity(multiPartPut);
					httpRequest.response = httpRequest.httpClient.execute(httpPut);
					break;
				default:
					break;
			}
			String sResult = EntityUtils.toString(httpRequest.response.getEntity());
			DebugMode.info(sResult);
			return sResult;
		} catch (ConnectTimeoutException e) {
			httpRequest.handler.sendEmptyMessage(1);
		} catch (SocketTimeoutException e) {
			httpRequest.handler.sendEmptyMessage(2);
		} catch (ClientProtocolException e) {
			// Protocol errors and other I/O errors post no message; like the others they end in
			// null.
			e.printStackTrace();
		} catch (SSLException e){
			httpRequest.handler.sendEmptyMessage(3);
		} catch (UnknownHostException e){
			httpRequest.handler.sendEmptyMessage(4);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return sendRequest((String[])params);
	}
	
	protected void handleResult(String result) {
		// A null result reaches only the fail callback; a non-null one reaches only the success
		// callback, and without a success callback the cache updates are skipped too.
		if (result != null) {
			if (successCallback != null){
				JSONObject json;
				try {
					json = new JSONObject(result);
					String app_action = json.optString("app_action");
					int app_token_expired = json.optInt("app_token_expired");
					// An absent app_action reads as an empty string and leaves the cached value as
					// it was.
					if (!app_action.equals("")) {
						Cache.saveCached(context, "app_action", app_action);
					}
					// optInt gives 0 when the field is absent, and 0 means the cached expiry is
					// not overwritten.
					if (app_token_expired != 0) {
						Cache.saveIntCached(context, "expired", app_token_expired);
					}
					if (json.optInt("error_code") != 0){
						DebugMode.error("netErrorCode:" + json.optInt("error_code") + " message:" + json.optString("message"));
					}
					// Error 1018 clears the cached access token and phone before the success
					// callback parses the body.
					if (json.optInt("error_code") == 1018){
						Cache.deleCached(context, "access_token", "phone");
					}
				} catch (JSONException e) {
					// The replacement text has error_code 1000 and no status, so callbacks that
					// check status read it as 0 and take their error branch.
					result = "{" +
							"error_code: 1000," +
							"message:\"502 Bad Gateway\"}";
				}
				successCallback.onSuccess(result);
			}
		} else
			if (this.failCallback != null)
				failCallback.onFail();

		super.onPostExecute(result);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs after doInBackground with the String from sendRequest or null.
		handleResult((String) result);
	}
}
