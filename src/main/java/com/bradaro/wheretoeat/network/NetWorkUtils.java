/*
 * Static helpers that send a blocking HTTP request with a new SystemDefaultHttpClient on each call
 * and return the response body as text. Neither method checks the status code, so an error page
 * comes back like any other body. The exceptions they catch become fixed fallback strings, so
 * callers can only tell failure from content by the returned text. getImageUrl turns a relative
 * image path into a full address.
 */
package com.bradaro.wheretoeat.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetWorkUtils {
	
	/**
	 * 向服务器发送Get请求
	 * 
	 * @param url
	 * @return
	 */
	public static String httpGet(String url) {

		/* 建立HTTP Get对象 */
		HttpGet httpRequest = new HttpGet(url);

		// The result stays empty when the final catch takes a Throwable, because that block does
		// not assign it.
		String result = "";
		try {
			/* 取得HTTP response */
			HttpResponse httpResponse = new SystemDefaultHttpClient()
					.execute(httpRequest);

			/* 取得返回的字符串 */
			result = EntityUtils.toString(httpResponse.getEntity());
		} catch (UnsupportedEncodingException e) {
			result = "";
		} catch (ClientProtocolException e) {
			result = "";
		} catch (IOException e) {
			// An I/O failure, such as a failed connection, yields a different fixed text from the
			// other failures.
			result = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
		} catch (Throwable e) {
		}

		return result;
	}

	/**
	 * 向服务器提交post请求
	 * 
	 * @param url
	 * @param postParams
	 * @return
	 */
	public static String httpPost(String url, List<NameValuePair> postParams) {
		/* 建立HTTP Post对象 */
		HttpPost httpRequest = new HttpPost(url);

		String result = "";
		try {
			/* 添加请求参数到请求对象 */
			httpRequest.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));

			/* 发送请求并等待响应 */
			HttpResponse httpResponse = new SystemDefaultHttpClient()
					.execute(httpRequest);

			/* 读返回数据 */
			result = EntityUtils.toString(httpResponse.getEntity());
		} catch (UnsupportedEncodingException e) {
		} catch (ClientProtocolException e) {
			// This method has no catch-all, so unchecked exceptions reach the caller, unlike in
			// httpGet.
			result = "";
		} catch (IOException e) {
			result = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
		}

		return result;
	}

	/**
	 * 拼接完整的图片地址
	 * @param url
	 * @return
	 */
	public static String getImageUrl(String url){
		// The path is appended as given, with no slash handling. For example, "a/b.jpg" becomes
		// the image host followed by "a/b.jpg", and null appends the text "null".
		return "http://img.backend.example/"+url +"";
	}
}
