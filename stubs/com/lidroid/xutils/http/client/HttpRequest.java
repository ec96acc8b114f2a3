// Stand-in for xUtils 2's HttpRequest: only its HttpMethod, the method HttpUtils.send uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	/**
	 * Only POST here; xUtils 2 also defines GET, PUT, DELETE and other methods.
	 */
	public enum HttpMethod {
		POST
	}
}
