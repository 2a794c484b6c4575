/*
 * Parses the access-token response body and routes it: status 200 hands the "data" object to the
 * success callback, and any other status becomes an error code for the fail callback. Either
 * callback may be null and is then skipped.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenSuccessCallback implements HttpRequest.SuccessCallback{

	final MsdkAccessToken token;
	final MsdkAccessToken.SuccessCallback successCallback;
	final MsdkAccessToken.FailCallback failCallback;

	AccessTokenSuccessCallback(MsdkAccessToken msdkAccessToken, MsdkAccessToken.SuccessCallback successCallback, MsdkAccessToken.FailCallback failCallback){
		this.token = msdkAccessToken;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}
	
	@Override
	public void onSuccess(String data) {
		JSONObject json;
		try {
			json = new JSONObject(data);
			// optInt yields 0 when status is absent or not numeric, so such a body takes the error
			// branch.
			if (json.optInt("status") == 200) {
				if (successCallback != null)
					successCallback.onSuccess(json.optJSONObject("data"));
			}else{
				// Only 1011 and 1016 pass through. Any other code, including a missing one,
				// becomes 1000, as does an unparseable body, which RequestTask replaces.
				switch (json.optInt("error_code")) {
					case 1011:
						if (failCallback != null)
							failCallback.onFail(1011);
						break;
					case 1016:
						if (failCallback != null)
							failCallback.onFail(1016);
						break;
					default:
						if (failCallback != null)
							failCallback.onFail(1000);
				}
			}
		} catch (JSONException e) {
			// If parsing fails, neither callback runs.
			e.printStackTrace();
		}
	}

}
