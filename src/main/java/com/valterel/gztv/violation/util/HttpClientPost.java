/*
 * Makes blocking HTTP calls for the violation interfaces and returns the body as UTF-8 text. GET
 * uses the timeouts from Constants. POST takes its own timeouts and turns any object into a JSON
 * body with Gson. Both share read, which rejects any status other than 200 and always disconnects.
 */
package com.valterel.gztv.violation.util;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 违章接口的HTTP请求: GET取内容, POST时请求体为参数对象的JSON.
 * 请求失败 (连接失败、非200) 时抛出IOException.
 */
public class HttpClientPost {

	public static String getHttpContent(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(Constants.CONNECTIMEOUT);
		conn.setReadTimeout(Constants.READTIMEOUT);
		return read(conn);
	}

	/**
	 * @param body
	 *            参数对象 (实体类或Map), 以JSON发送
	 * @param type
	 *            接口类别: "1" 违章查询接口 (/api/violate/post*), "2" 司机必备、加油站与投诉接口; 两者的请求体相同
	 */
	public static String executePost(String url, Object body, int connTimeout, int readTimeout, String type)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		// Writing and closing the body sends the request before the response is read.
		OutputStream out = conn.getOutputStream();
		out.write(new Gson().toJson(body).getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			// Only 200 is accepted; a 404, for example, raises an IOException carrying the code
			// and the URL.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads in 4096-byte chunks until the stream reports no more bytes.
			for (int n; (n = in.read(buf)) > 0;) {
				data.write(buf, 0, n);
			}
			in.close();
			return new String(data.toByteArray(), "UTF-8");
		} finally {
			// Runs even when the status check or reading throws, so the connection is released on
			// every path.
			conn.disconnect();
		}
	}
}
