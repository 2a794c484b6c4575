/*
 * Shows a short toast for each network-error code RequestTask posts to its HttpRequest's handler,
 * looking the text up by resource name through MResource with the HttpRequest's context. Any other
 * code shows nothing.
 */
package com.fendetia.facesdk.net;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;

class ToastErrorHandler extends Handler {
	
	final HttpRequest httpRequest;
	
	ToastErrorHandler(HttpRequest httpRequest){
		this.httpRequest = httpRequest;
	}

	@Override
	public void handleMessage(Message msg){
		//网络错误的提示消息
		switch(msg.what){
			case 1:
				Toast.makeText(httpRequest.context, MResource.getIdByName(this.httpRequest.context, "string", "superid_tips_connecttimeout"), Toast.LENGTH_SHORT)
				.show();
				break;
			case 2:
				Toast.makeText(httpRequest.context, MResource.getIdByName(this.httpRequest.context, "string", "superid_tips_sockettimeout"), Toast.LENGTH_SHORT)
						.show();
				break;
			case 3:
				Toast.makeText(httpRequest.context, MResource.getIdByName(this.httpRequest.context, "string", "superid_tips_sslnotsafe"), Toast.LENGTH_SHORT)
						.show();
				break;
			// Code 4, an unknown host, reuses the connect-timeout text.
			case 4:
				Toast.makeText(httpRequest.context, MResource.getIdByName(this.httpRequest.context, "string", "superid_tips_connecttimeout"), Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
		}
	}
}
