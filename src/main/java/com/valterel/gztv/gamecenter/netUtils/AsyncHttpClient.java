/*
 * Sends form-encoded POST requests on a bounded thread pool and hands each result back on the main
 * thread through a LoadCacheResponseLoginouthandler. post records the request under its Context in
 * requestMap, calls onStart at once, and submits it. The worker encodes the params, sends them,
 * reads the whole body as UTF-8, and posts either onSuccess or onFailure, always followed by
 * onFinish. cancelRequests drops a Context's list and marks each request cancelled; each delivery
 * first removes its request from the map and then runs the callbacks only if the request was not
 * cancelled, so cancelled requests never call back.
 */
package com.valterel.gztv.gamecenter.netUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valterel.gztv.util.Constant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

/**
 * 异步HTTP请求（HttpURLConnection）：参数以表单POST，回调在主线程；可按Context取消请求，取消后不再回调
 */
public class AsyncHttpClient {
	private final int socketTimeout;
	private final ThreadPoolExecutor threadPool;
	/**
	 * Keys are held weakly, so a collected Context's list goes away on its own; every access is
	 * synchronized on the map because workers, callers and the main thread all touch it.
	 */
	private final Map<Context, List<Request>> requestMap = new WeakHashMap<Context, List<Request>>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public AsyncHttpClient(int maxConnections, int socketTimeout) {
		this.socketTimeout = socketTimeout;
		// Core size 0 with a SynchronousQueue means no queuing: each submit needs a free or new
		// thread, up to maxConnections, and idle threads end after 60 s. When all threads are
		// busy, submit throws RejectedExecutionException under the default rejection policy.
		this.threadPool = new ThreadPoolExecutor(0, maxConnections, 60, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>());
	}

	/**
	 * headers为附加的请求头（可为null）；contentType为期望的返回类型
	 */
	public void post(Context context, String url, Header[] headers, Map<String, Object> params, String contentType,
			LoadCacheResponseLoginouthandler responseHandler) {
		Request request = new Request(context, url, headers, params, contentType, responseHandler);
		// Registered before submission, so a cancelRequests call for this Context can find it even
		// before the worker starts.
		synchronized (requestMap) {
			List<Request> list = requestMap.get(context);
			if (list == null) {
				list = new ArrayList<Request>();
				requestMap.put(context, list);
			}
			list.add(request);
		}
		// Runs on the caller's thread before the request is queued, so onStart always precedes
		// onSuccess or onFailure.
		responseHandler.onStart();
		// Assigned only after submit returns; a cancel that comes earlier sees null, and the
		// cancelled flag alone then stops the callbacks.
		request.future = threadPool.submit(request);
	}

	public void post01(Context context, String url, Header[] headers, Map<String, Object> params,
			String contentType, LoadCacheResponseLoginouthandler responseHandler) {
		// Same behavior as post.
		post(context, url, headers, params, contentType, responseHandler);
	}

	/**
	 * 取消context发起的请求
	 */
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		List<Request> list;
		synchronized (requestMap) {
			// Taking the whole list out means a later deliver finds nothing to remove for these
			// requests.
			list = requestMap.remove(context);
		}
		if (list != null) {
			for (Request request : list) {
				// The flag is set before cancelling the future, so a result already posted to the
				// main thread is suppressed even when the worker cannot be interrupted.
				request.cancelled = true;
				if (request.future != null) {
					request.future.cancel(mayInterruptIfRunning);
				}
			}
		}
	}

	private class Request implements Runnable {
		private final Context context;
		private final String url;
		private final Header[] headers;
		private final Map<String, Object> params;
		private final String contentType;
		private final LoadCacheResponseLoginouthandler responseHandler;
		/**
		 * Both are written on one thread and read on another, so volatile makes the new values
		 * visible.
		 */
		volatile boolean cancelled;
		volatile Future<?> future;

		Request(Context context, String url, Header[] headers, Map<String, Object> params, String contentType,
				LoadCacheResponseLoginouthandler responseHandler) {
			this.context = context;
			this.url = url;
			this.headers = headers;
			this.params = params;
			this.contentType = contentType;
			this.responseHandler = responseHandler;
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			try {
				StringBuilder body = new StringBuilder();
				if (params != null) {
					for (Map.Entry<String, Object> entry : params.entrySet()) {
						// Joins pairs in the map's iteration order, e.g. {a=1, b="x y"} becomes
						// a=1&b=x+y; null params send an empty body.
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
					}
				}
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(socketTimeout);
				conn.setReadTimeout(socketTimeout);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				// Always form-encoded; contentType only sets the Accept header, and headers from
				// the caller are applied last, so they can override both.
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				if (contentType != null) {
					conn.setRequestProperty("Accept", contentType);
				}
				if (headers != null) {
					for (Header header : headers) {
						conn.setRequestProperty(header.getName(), header.getValue());
					}
				}
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
				int code = conn.getResponseCode();
				// Any status other than 200, including other 2xx codes, is reported as a failure
				// such as "HTTP 404", and the body is not read.
				if (code != HttpURLConnection.HTTP_OK) {
					deliverFailure("HTTP " + code);
					return;
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) != -1) {
					bos.write(buf, 0, len);
				}
				in.close();
				// The whole body is buffered in memory before being decoded as UTF-8.
				final String content = bos.toString("UTF-8");
				deliver(new Runnable() {
					@Override
					public void run() {
						responseHandler.onSuccess(content);
						responseHandler.onFinish();
					}
				});
			} catch (Exception e) {
				// Covers encoding, connect, timeout and read errors alike; the error text is the
				// exception's toString.
				deliverFailure(String.valueOf(e));
			} finally {
				if (conn != null) {
					// Runs on every path, including the early return for a non-200 status.
					conn.disconnect();
				}
			}
		}

		private void deliverFailure(final String error) {
			deliver(new Runnable() {
				@Override
				public void run() {
					// The message passed on is always the generic network-failure text, whatever
					// the actual cause.
					responseHandler.onFailure(error, Constant.NetworkFeedback.NETWORK_FAILED.getValue());
					responseHandler.onFinish();
				}
			});
		}

		private void deliver(final Runnable callback) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Every delivery removes its own request, cancelled or not, so finished
					// requests do not pile up under a long-lived Context.
					synchronized (requestMap) {
						List<Request> list = requestMap.get(context);
						if (list != null) {
							list.remove(Request.this);
						}
					}
					// Checked on the main thread, the same thread where cancelRequests is expected
					// to be called for the UI, so a cancel before this point silences both
					// callbacks.
					if (!cancelled) {
						callback.run();
					}
				}
			});
		}
	}
}
