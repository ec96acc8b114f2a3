// Stand-in for xUtils 2's HttpUtils: send(method, url, params, callBack) makes the request with HttpURLConnection on a
// background thread, the params as a multipart/form-data body (text and file parts), and calls back on the main thread:
// onStart, onLoading once the body is sent, then onSuccess with the reply text (status 2xx) or onFailure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * Returns nothing here; xUtils 2 returns an HttpHandler that can cancel the request.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread() {
			@Override
			public void run() {
				try {
					String boundary = "----standin" + System.nanoTime();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					params.writeMultipart(body, boundary);
					final long total = body.size();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						conn.setRequestMethod(method.name());
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
						conn.setFixedLengthStreamingMode(total);
						OutputStream out = conn.getOutputStream();
						body.writeTo(out);
						out.close();
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								// Called only once, after the whole body is written; xUtils 2
								// reports progress repeatedly, for both upload and download.
								callBack.onLoading(total, total, true);
							}
						});
						final int code = conn.getResponseCode();
						InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
						ByteArrayOutputStream reply = new ByteArrayOutputStream();
						if (in != null) {
							byte[] buf = new byte[8192];
							for (int n; (n = in.read(buf)) != -1;) {
								reply.write(buf, 0, n);
							}
							in.close();
						}
						final String text = reply.toString("UTF-8");
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (code / 100 == 2) {
									callBack.onSuccess(new ResponseInfo<String>(text));
								} else {
									// The message here is the status code plus the reply body;
									// xUtils 2 gives the status reason phrase instead.
									String msg = code + " " + text;
									callBack.onFailure(new HttpException(msg), msg);
								}
							}
						});
					} finally {
						conn.disconnect();
					}
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}.start();
	}
}
