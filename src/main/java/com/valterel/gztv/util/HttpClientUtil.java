/*
 * HTTP helpers on HttpURLConnection: executePost sends a UTF-8 form body, executeGet appends the
 * same encoding to the address, and both return the body as a string through readResponse. toUrl
 * and readResponse are package-visible so HttpConnUtil can reuse them; every request gets
 * 20-second limits and its connection is disconnected in finally.
 */
package com.valterel.gztv.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求（HttpURLConnection，遵循系统代理设置）
 */
public class HttpClientUtil {

	private static final int TIMEOUT = 20000;

	/**
	 * 表单方式POST，返回响应内容；值为null的参数不发送
	 */
	public static String executePost(String url, HashMap<String, String> params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Encoding is done before the output stream is opened, so an encoding error stops the
			// call before anything is sent.
			byte[] body = encodeParams(params).getBytes("UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return readResponse(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * GET请求，params拼接到地址后（可为null）
	 */
	public static String executeGet(String url, Map<String, String> params) throws IOException {
		String query = encodeParams(params);
		if (query.length() > 0) {
			// Uses & when the address already has a query, e.g. "a?x=1" with {y: "2"} gives
			// "a?x=1&y=2"; an empty or null map leaves the address unchanged.
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) toUrl(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			return readResponse(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 地址中的非ASCII字符（如用户名）按UTF-8百分号编码，已编码的部分不变
	 */
	static URL toUrl(String url) throws IOException {
		try {
			// A space or other character the URI parser rejects raises URISyntaxException, which
			// callers receive as an IOException.
			return new URL(new URI(url).toASCIIString());
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
	}

	private static String encodeParams(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Skipping nulls before the separator check avoids a leading &, e.g. {a: null, b:
				// "1"} yields "b=1"; HashMap order decides the order of the pairs.
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	/**
	 * 读取响应内容（UTF-8）；非200时抛出IOException
	 */
	static String readResponse(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Any status other than 200, including other 2xx codes, becomes an IOException naming the
		// code and the address.
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code + " " + conn.getURL());
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			// Bytes are gathered first and decoded once, so multi-byte UTF-8 characters split
			// across reads stay intact.
			return bos.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
