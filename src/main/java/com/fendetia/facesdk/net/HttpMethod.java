/*
 * The three HTTP verbs that the Msdk request classes pass to HttpRequest.send.
 */
package com.fendetia.facesdk.net;

enum HttpMethod {
	GET, POST, PUT
}
