// Stand-in for xUtils 2's HttpException: why HttpUtils.send failed (an error status or an I/O error).
package com.lidroid.xutils.exception;

/**
 * Unlike xUtils 2's HttpException, this keeps no status code.
 */
public class HttpException extends Exception {
	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
